/*
 * Binds cots_fixed_zone. It takes the shared title, message and button from ZoneBinding, plus nine
 * further views by id, and inflate builds the view tree and wraps it.
 */
package com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.stripe.cots.R;

/** Binding for cots_fixed_zone: a tap zone box with one touch area, laid out flat. */
public final class FixedZoneBinding extends ZoneBinding {
  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout contentRow;

  @NonNull
  public final TextView label;

  @NonNull
  public final View leftZone;

  @NonNull
  public final ConstraintLayout middlePanel;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final View touchArea;

  private FixedZoneBinding(@NonNull View rootView) {
    // The base constructor runs first, so a layout missing title, messageLayout or buttonLayout
    // fails before any of the nine lookups below.
    super(rootView);
    // require's generic type is checked only at each assignment, so a view of another class under
    // one of these ids fails here with ClassCastException.
    this.bottomPanel = require(rootView, R.id.bottomPanel);
    this.container = require(rootView, R.id.container);
    this.contentRow = require(rootView, R.id.contentRow);
    this.label = require(rootView, R.id.label);
    this.leftZone = require(rootView, R.id.leftZone);
    this.middlePanel = require(rootView, R.id.middlePanel);
    this.panel = require(rootView, R.id.panel);
    this.topPanel = require(rootView, R.id.topPanel);
    this.touchArea = require(rootView, R.id.touchArea);
  }

  @NonNull
  public static FixedZoneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached first; attaching, when asked, happens in
    // ZoneBinding.inflate.
    return new FixedZoneBinding(inflate(inflater, R.layout.cots_fixed_zone, parent, attachToParent));
  }
}
