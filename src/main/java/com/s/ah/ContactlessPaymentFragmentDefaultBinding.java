/*
 * Inflates the default contactless payment fragment layout and exposes its cancel area, error and
 * success boxes, ripple and pulse views, tap-zone views and transaction include as fields. Unlike
 * the bottom variant, it finds the tap-zone children directly under this root instead of through a
 * TapZoneBinding. inflate checks thirteen ids in a fixed order and returns a binding only when all
 * of them exist. The first missing id, or a failure inside a nested bind, ends in
 * NullPointerException.
 */
package com.s.ah;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class ContactlessPaymentFragmentDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CancelButtonBinding cancelBinding;

  @NonNull
  public final ConstraintLayout errorBox;

  /**
   * Looked up by the ignoredForDefault id and required like every other view, so the layout must
   * contain it.
   */
  @NonNull
  public final View ignoredForDefault;

  @NonNull
  public final ConstraintLayout mainRipple;

  @NonNull
  public final ConstraintLayout successBox;

  @NonNull
  public final TextView successCost;

  /**
   * The field name differs from its id: this view is looked up as successTextContainer.
   */
  @NonNull
  public final LinearLayout successTextLayout;

  @NonNull
  public final View tapPulse;

  @NonNull
  public final ConstraintLayout tapZoneBox;

  /**
   * Holds the view with id tapZoneContainer as a plain ConstraintLayout, whereas the bottom
   * variant wraps the same id in a TapZoneBinding.
   */
  @NonNull
  public final ConstraintLayout tapZoneContainer;

  @NonNull
  public final TextView tapZoneText;

  @NonNull
  public final TransactionIncludeBinding transaction;

  private ContactlessPaymentFragmentDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CancelButtonBinding cancelBinding, @NonNull ConstraintLayout errorBox,
      @NonNull View ignoredForDefault, @NonNull ConstraintLayout mainRipple,
      @NonNull ConstraintLayout successBox, @NonNull TextView successCost,
      @NonNull LinearLayout successTextLayout, @NonNull View tapPulse,
      @NonNull ConstraintLayout tapZoneBox, @NonNull ConstraintLayout tapZoneContainer,
      @NonNull TextView tapZoneText, @NonNull TransactionIncludeBinding transaction) {
    this.rootView = rootView;
    this.cancelBinding = cancelBinding;
    this.errorBox = errorBox;
    this.ignoredForDefault = ignoredForDefault;
    this.mainRipple = mainRipple;
    this.successBox = successBox;
    this.successCost = successCost;
    this.successTextLayout = successTextLayout;
    this.tapPulse = tapPulse;
    this.tapZoneBox = tapZoneBox;
    this.tapZoneContainer = tapZoneContainer;
    this.tapZoneText = tapZoneText;
    this.transaction = transaction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactlessPaymentFragmentDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the bottom variant, parent only supplies layout parameters here; the view is added to
    // parent below.
    View rootView = inflater.inflate(R.layout.contactless_payment_fragment_default, parent, false);
    // Needs a non-null parent when true. Attaching happens before any lookup, so a thrown
    // NullPointerException leaves the view inside parent.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Leaving the block keeps the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancelBox;
      View cancelBox = ViewBindings.findChildViewById(rootView, id);
      if (cancelBox == null) {
        break missingId;
      }
      CancelButtonBinding cancelBinding = CancelButtonBinding.bind(cancelBox);

      id = R.id.errorBox;
      ConstraintLayout errorBox = ViewBindings.findChildViewById(rootView, id);
      if (errorBox == null) {
        break missingId;
      }

      id = R.id.ignoredForDefault;
      View ignoredForDefault = ViewBindings.findChildViewById(rootView, id);
      if (ignoredForDefault == null) {
        break missingId;
      }

      id = R.id.mainRipple;
      ConstraintLayout mainRipple = ViewBindings.findChildViewById(rootView, id);
      if (mainRipple == null) {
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

      // successInfo has no field, yet this lookup still makes it required: without it inflate
      // throws.
      id = R.id.successInfo;
      TextView successInfo = ViewBindings.findChildViewById(rootView, id);
      if (successInfo == null) {
        break missingId;
      }

      // The LinearLayout found here is stored in successTextLayout.
      id = R.id.successTextContainer;
      LinearLayout successTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (successTextLayout == null) {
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

      // findChildViewById searches every descendant, so tapZoneBox and this container resolve
      // wherever they sit below the root.
      id = R.id.tapZoneContainer;
      ConstraintLayout tapZoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (tapZoneContainer == null) {
        break missingId;
      }

      id = R.id.tapZoneText;
      TextView tapZoneText = ViewBindings.findChildViewById(rootView, id);
      if (tapZoneText == null) {
        break missingId;
      }

      id = R.id.transactionInclude;
      View transaction = ViewBindings.findChildViewById(rootView, id);
      if (transaction == null) {
        break missingId;
      }
      TransactionIncludeBinding transaction_ = TransactionIncludeBinding.bind(transaction);

      // The cast requires the layout's root element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new ContactlessPaymentFragmentDefaultBinding((ConstraintLayout) rootView, cancelBinding,
          errorBox, ignoredForDefault, mainRipple, successBox, successCost, successTextLayout,
          tapPulse, tapZoneBox, tapZoneContainer, tapZoneText, transaction_);
    }
    // For example, if errorBox and tapPulse are both absent, id still holds R.id.errorBox, so only
    // errorBox is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
