/*
 * Binds the contactless payment layout's child views into typed fields. inflate builds the layout
 * and passes its root to bind. bind finds each required child by ID, wraps the cancel box, tap
 * zone container and transaction section in their own binding classes, and keeps the tap zone text
 * as a plain TextView. A missing child makes bind throw rather than return a partly filled
 * binding. The root is cast to ConstraintLayout, so the layout's top element must be one.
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

public final class ContactlessPaymentFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is private, so callers reach the children through the public fields
     * below.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CancelButtonBinding cancelBox;

    @NonNull
    public final TapZoneContainerBinding tapZoneContainer;

    @NonNull
    public final TextView tapZoneText;

    @NonNull
    public final TransactionIncludeBinding transactionInclude;

    private ContactlessPaymentFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull CancelButtonBinding cancelBox, @NonNull TapZoneContainerBinding tapZoneContainer,
            @NonNull TextView tapZoneText, @NonNull TransactionIncludeBinding transactionInclude) {
        this.rootView = rootView;
        this.cancelBox = cancelBox;
        this.tapZoneContainer = tapZoneContainer;
        this.tapZoneText = tapZoneText;
        this.transactionInclude = transactionInclude;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactlessPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view afterwards. With attach true,
        // LayoutInflater would return the parent, and bind would then search the wrong root.
        View root = inflater.inflate(R.layout.contactless_payment_fragment_top, parent, false);
        // When attachToParent is true, parent must be non-null, or addView cannot be called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactlessPaymentFragmentBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its ID.
        int id;
        // id is updated before each lookup, so after a break it holds the ID that was not found.
        // The code after this labeled block runs only through a break.
        missingId: {
            id = R.id.cancelBox;
            View cancelBox = ViewBindings.findChildViewById(rootView, id);
            if (cancelBox == null) {
                break missingId;
            }
            CancelButtonBinding binding_cancelBox = CancelButtonBinding.bind(cancelBox);

            id = R.id.tapZoneContainer;
            View tapZoneContainer = ViewBindings.findChildViewById(rootView, id);
            if (tapZoneContainer == null) {
                break missingId;
            }
            TapZoneContainerBinding binding_tapZoneContainer = TapZoneContainerBinding.bind(tapZoneContainer);

            id = R.id.tapZoneText;
            TextView tapZoneText = ViewBindings.findChildViewById(rootView, id);
            if (tapZoneText == null) {
                break missingId;
            }
            TransactionIncludeBinding binding_transactionInclude;

            id = R.id.transactionInclude;
            View transactionInclude = ViewBindings.findChildViewById(rootView, id);
            if (transactionInclude == null) {
                break missingId;
            }
            // TransactionIncludeBinding.bind throws its own NullPointerException, naming the
            // child, if any of its six children is missing.
            binding_transactionInclude = TransactionIncludeBinding.bind(transactionInclude);

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ContactlessPaymentFragmentBinding((ConstraintLayout) rootView, binding_cancelBox, binding_tapZoneContainer,
                    tapZoneText, binding_transactionInclude);
        }
        // getResourceName gives the full name in package:type/entry form, such as the package
        // followed by id/tapZoneText, which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
