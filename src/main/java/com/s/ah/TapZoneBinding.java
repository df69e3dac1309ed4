/*
 * Binds an existing tap-zone view tree, such as the tapZoneContainer view passed in by
 * ContactlessPaymentFragmentBottomBinding. It exposes the tree's error, spinner and success boxes,
 * reading and tap-zone circles and outlines, pulse view and success text as fields. bind does not
 * inflate anything. It looks up thirteen descendant ids of the given root in a fixed order and
 * builds the binding only once all of them are present.
 */
package com.s.ah;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class TapZoneBinding implements ViewBinding {
  /**
   * Public, so callers can reach the container view directly as well as through getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout errorBox;

  @NonNull
  public final ConstraintLayout mainRipple;

  @NonNull
  public final View readingCircle;

  @NonNull
  public final View readingOutline;

  @NonNull
  public final ConstraintLayout spinnerBox;

  @NonNull
  public final ConstraintLayout successBox;

  @NonNull
  public final TextView successCost;

  @NonNull
  public final LinearLayout successTextContainer;

  @NonNull
  public final View tapPulse;

  @NonNull
  public final ConstraintLayout tapZoneBox;

  @NonNull
  public final View tapZoneCircle;

  @NonNull
  public final View tapZoneOutline;

  private TapZoneBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout errorBox,
      @NonNull ConstraintLayout mainRipple, @NonNull View readingCircle,
      @NonNull View readingOutline, @NonNull ConstraintLayout spinnerBox,
      @NonNull ConstraintLayout successBox, @NonNull TextView successCost,
      @NonNull LinearLayout successTextContainer, @NonNull View tapPulse,
      @NonNull ConstraintLayout tapZoneBox, @NonNull View tapZoneCircle,
      @NonNull View tapZoneOutline) {
    this.rootView = rootView;
    this.errorBox = errorBox;
    this.mainRipple = mainRipple;
    this.readingCircle = readingCircle;
    this.readingOutline = readingOutline;
    this.spinnerBox = spinnerBox;
    this.successBox = successBox;
    this.successCost = successCost;
    this.successTextContainer = successTextContainer;
    this.tapPulse = tapPulse;
    this.tapZoneBox = tapZoneBox;
    this.tapZoneCircle = tapZoneCircle;
    this.tapZoneOutline = tapZoneOutline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView is a ConstraintLayout that contains every id below somewhere in its
   * subtree. The root's own id is not matched, because findChildViewById only searches its
   * children and their descendants.
   */
  @NonNull
  public static TapZoneBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first missing view.
    int id;
    missingId: {
      // The first lookup that returns null leaves the block with id set to that view, so the order
      // of these steps decides which name the exception reports.
      id = R.id.errorBox;
      ConstraintLayout errorBox = ViewBindings.findChildViewById(rootView, id);
      if (errorBox == null) {
        break missingId;
      }

      id = R.id.mainRipple;
      ConstraintLayout mainRipple = ViewBindings.findChildViewById(rootView, id);
      if (mainRipple == null) {
        break missingId;
      }

      id = R.id.readingCircle;
      View readingCircle = ViewBindings.findChildViewById(rootView, id);
      if (readingCircle == null) {
        break missingId;
      }

      id = R.id.readingOutline;
      View readingOutline = ViewBindings.findChildViewById(rootView, id);
      if (readingOutline == null) {
        break missingId;
      }

      id = R.id.spinnerBox;
      ConstraintLayout spinnerBox = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBox == null) {
        break missingId;
      }

      id = R.id.successBox;
      ConstraintLayout successBox = ViewBindings.findChildViewById(rootView, id);
      if (successBox == null) {
        break missingId;
      }

      id = R.id.successCost;
      TextView successCost = ViewBindings.findChildViewById(rootView, id);
      if (successCost == null) {
        break missingId;
      }

      // successInfo is required here too, but as in the default fragment binding no field keeps
      // it.
      id = R.id.successInfo;
      TextView successInfo = ViewBindings.findChildViewById(rootView, id);
      if (successInfo == null) {
        break missingId;
      }

      // Stored under its id name, successTextContainer, whereas the default fragment binding
      // stores the same id as successTextLayout.
      id = R.id.successTextContainer;
      LinearLayout successTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (successTextContainer == null) {
        break missingId;
      }

      id = R.id.tapPulse;
      View tapPulse = ViewBindings.findChildViewById(rootView, id);
      if (tapPulse == null) {
        break missingId;
      }

      id = R.id.tapZoneBox;
      ConstraintLayout tapZoneBox = ViewBindings.findChildViewById(rootView, id);
      if (tapZoneBox == null) {
        break missingId;
      }

      id = R.id.tapZoneCircle;
      View tapZoneCircle = ViewBindings.findChildViewById(rootView, id);
      if (tapZoneCircle == null) {
        break missingId;
      }

      id = R.id.tapZoneOutline;
      View tapZoneOutline = ViewBindings.findChildViewById(rootView, id);
      if (tapZoneOutline == null) {
        break missingId;
      }

      // The cast is reached only after all thirteen lookups succeed; a root that is not a
      // ConstraintLayout then throws ClassCastException rather than the missing-view
      // NullPointerException.
      return new TapZoneBinding((ConstraintLayout) rootView, errorBox, mainRipple, readingCircle,
          readingOutline, spinnerBox, successBox, successCost, successTextContainer, tapPulse,
          tapZoneBox, tapZoneCircle, tapZoneOutline);
    }
    // getResourceName turns id into a package:type/entry name. For example, a missing
    // readingOutline gives a message ending in id/readingOutline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
