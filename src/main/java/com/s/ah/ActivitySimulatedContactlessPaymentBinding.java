/*
 * Inflates the simulated contactless payment layout and keeps typed references to its root, its
 * cancel-button sub-binding and its simulate-tap button. inflate checks each required child in a
 * fixed order and builds nested bindings for included layouts along the way. It either returns a
 * complete binding or throws NullPointerException naming the first missing view.
 */
package com.s.ah;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class ActivitySimulatedContactlessPaymentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CancelButtonBinding cancelBinding;

  @NonNull
  public final Button simulateTapButton;

  private ActivitySimulatedContactlessPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CancelButtonBinding cancelBinding, @NonNull Button simulateTapButton) {
    this.rootView = rootView;
    this.cancelBinding = cancelBinding;
    this.simulateTapButton = simulateTapButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimulatedContactlessPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout parameters from the XML are not applied, so the
    // caller must add getRoot() to a container itself.
    View rootView = inflater.inflate(R.layout.activity_simulated_contactless_payment, null, false);
    // Leaving the block keeps the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancelBox;
      View cancelBox = ViewBindings.findChildViewById(rootView, id);
      if (cancelBox == null) {
        break missingId;
      }
      CancelButtonBinding cancelBinding = CancelButtonBinding.bind(cancelBox);

      id = R.id.simulate_tap_button;
      Button simulateTapButton = ViewBindings.findChildViewById(rootView, id);
      if (simulateTapButton == null) {
        break missingId;
      }

      id = R.id.transactionInclude;
      View transaction = ViewBindings.findChildViewById(rootView, id);
      if (transaction == null) {
        break missingId;
      }
      // The include must exist and is passed to TransactionIncludeBinding.bind, but this binding
      // keeps no field for the result.
      TransactionIncludeBinding.bind(transaction);

      return new ActivitySimulatedContactlessPaymentBinding((ConstraintLayout) rootView, cancelBinding,
          simulateTapButton);
    }
    // Reached only through a break. For example, when simulate_tap_button is missing, id still
    // holds R.id.simulate_tap_button, so the message ends with that resource name, such as
    // ":id/simulate_tap_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
