/*
 * Inflates the bottom variant of the contactless payment fragment layout and exposes its cancel
 * area, tap zone, tap-zone text and transaction include as typed fields. inflate looks up each
 * required view in order and hands the cancel box, tap-zone container and transaction include to
 * their own binding classes. A missing view at either level therefore stops inflation with
 * NullPointerException. A binding is returned only when every lookup and nested bind has
 * succeeded.
 */
package com.s.ah;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class ContactlessPaymentFragmentBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CancelButtonBinding cancelBinding;

  @NonNull
  public final TapZoneBinding tapZone;

  @NonNull
  public final TextView tapZoneText;

  @NonNull
  public final TransactionIncludeBinding transaction;

  private ContactlessPaymentFragmentBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull CancelButtonBinding cancelBinding, @NonNull TapZoneBinding tapZone,
      @NonNull TextView tapZoneText, @NonNull TransactionIncludeBinding transaction) {
    this.rootView = rootView;
    this.cancelBinding = cancelBinding;
    this.tapZone = tapZone;
    this.tapZoneText = tapZoneText;
    this.transaction = transaction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactlessPaymentFragmentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false, so the root gets layout parameters generated from parent
    // without being added to it; attaching is done by hand below.
    View rootView = inflater.inflate(R.layout.contactless_payment_fragment_bottom, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException. The view is
    // attached before the lookups, so a later missing view throws while the view is already in
    // parent.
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

      id = R.id.tapZoneContainer;
      View tapZone = ViewBindings.findChildViewById(rootView, id);
      if (tapZone == null) {
        break missingId;
      }
      // A failure inside TapZoneBinding.bind names the missing inner view, such as mainRipple, not
      // tapZoneContainer.
      TapZoneBinding tapZone_ = TapZoneBinding.bind(tapZone);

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

      return new ContactlessPaymentFragmentBottomBinding((ConstraintLayout) rootView, cancelBinding,
          tapZone_, tapZoneText, transaction_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
