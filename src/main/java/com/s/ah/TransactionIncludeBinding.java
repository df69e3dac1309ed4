/*
 * Binds the transaction section of the payment screen. bind checks, in a fixed order, that six
 * child views exist: three image views, two text views and a linear layout. It then returns a
 * binding that holds only the root and the amount text. The other views are looked up only to
 * confirm that they are present. A missing one throws a NullPointerException naming its resource.
 * ContactlessPaymentFragmentBinding.bind calls this on its included transaction view.
 */
package com.s.ah;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class TransactionIncludeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView amountTextView;

    private TransactionIncludeBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView amountTextView) {
        this.rootView = rootView;
        this.amountTextView = amountTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionIncludeBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its ID.
        int id;
        missingId: {
            // Because of the fixed order, when several views are missing the message names the
            // first one checked. For example, amexImageView is reported before amountTextView.
            id = R.id.amexImageView;
            ImageView amexImageView = ViewBindings.findChildViewById(rootView, id);
            if (amexImageView == null) {
                break missingId;
            }

            id = R.id.amountTextView;
            TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
            if (amountTextView == null) {
                break missingId;
            }

            id = R.id.bottomCancel;
            LinearLayout bottomCancel = ViewBindings.findChildViewById(rootView, id);
            if (bottomCancel == null) {
                break missingId;
            }

            id = R.id.mastercardImageView;
            ImageView mastercardImageView = ViewBindings.findChildViewById(rootView, id);
            if (mastercardImageView == null) {
                break missingId;
            }

            id = R.id.totalTextView;
            TextView totalTextView = ViewBindings.findChildViewById(rootView, id);
            if (totalTextView == null) {
                break missingId;
            }

            id = R.id.visaImageView;
            ImageView visaImageView = ViewBindings.findChildViewById(rootView, id);
            if (visaImageView == null) {
                break missingId;
            }

            // Only amountTextView is kept. The other views found above are dropped, so callers can
            // reach them only through getRoot.
            return new TransactionIncludeBinding((ConstraintLayout) rootView, amountTextView);
        }
        // Converts the numeric ID into its resource name so the exception message identifies the
        // layout child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
