/*
 * Holds typed references to the thirteen child views of one laid-out tap zone container, found by
 * id under a root ConstraintLayout. bind is the only way to get a binding: it looks up each child
 * in a fixed order and uses the private constructor only when all of them are present. A missing
 * child stops the lookup at that view and raises a NullPointerException that names its resource.
 * getRoot returns the root view that was passed to bind.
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

/**
 * Binding for cots_tap_zone_container: the box a tap zone places (container) and the panels
 * around it.
 */
public final class TapZoneContainerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout contentRow;

  @NonNull
  public final View highlight;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView label;

  @NonNull
  public final View leftZone;

  @NonNull
  public final ConstraintLayout middlePanel;

  @NonNull
  public final ConstraintLayout outerPanel;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final View rightZone;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final View touchArea;

  /**
   * Private, so a binding only exists after bind has found every view.
   */
  private TapZoneContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomPanel, @NonNull ConstraintLayout container,
      @NonNull LinearLayout contentRow, @NonNull View highlight, @NonNull View indicator,
      @NonNull TextView label, @NonNull View leftZone, @NonNull ConstraintLayout middlePanel,
      @NonNull ConstraintLayout outerPanel, @NonNull ConstraintLayout panel,
      @NonNull View rightZone, @NonNull ConstraintLayout topPanel, @NonNull View touchArea) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.container = container;
    this.contentRow = contentRow;
    this.highlight = highlight;
    this.indicator = indicator;
    this.label = label;
    this.leftZone = leftZone;
    this.middlePanel = middlePanel;
    this.outerPanel = outerPanel;
    this.panel = panel;
    this.rightZone = rightZone;
    this.topPanel = topPanel;
    this.touchArea = touchArea;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The lookups run in field order, and each records its id before searching, so a failure reports
   * the view being searched.
   */
  @NonNull
  public static TapZoneContainerBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first missing view.
    int id;
    // Returning from inside this block is the only way to succeed; any break falls through to the
    // error after it.
    missingId: {
      id = R.id.bottomPanel;
      // findChildViewById returns null when no view below rootView has the id.
      ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentRow;
      LinearLayout contentRow = ViewBindings.findChildViewById(rootView, id);
      if (contentRow == null) {
        break missingId;
      }

      id = R.id.highlight;
      View highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.leftZone;
      View leftZone = ViewBindings.findChildViewById(rootView, id);
      if (leftZone == null) {
        break missingId;
      }

      id = R.id.middlePanel;
      ConstraintLayout middlePanel = ViewBindings.findChildViewById(rootView, id);
      if (middlePanel == null) {
        break missingId;
      }

      id = R.id.outerPanel;
      ConstraintLayout outerPanel = ViewBindings.findChildViewById(rootView, id);
      if (outerPanel == null) {
        break missingId;
      }

      id = R.id.panel;
      ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.rightZone;
      View rightZone = ViewBindings.findChildViewById(rootView, id);
      if (rightZone == null) {
        break missingId;
      }

      id = R.id.topPanel;
      ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // touchArea is the last lookup, so getting past it means every view was found.
      id = R.id.touchArea;
      View touchArea = ViewBindings.findChildViewById(rootView, id);
      if (touchArea == null) {
        break missingId;
      }

      // The cast takes the root to be a ConstraintLayout; any other root type raises
      // ClassCastException.
      return new TapZoneContainerBinding((ConstraintLayout) rootView, bottomPanel, container,
          contentRow, highlight, indicator, label, leftZone, middlePanel, outerPanel, panel,
          rightZone, topPanel, touchArea);
    }
    // getResourceName gives the full package:type/entry name, ending in id/label when label is the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
