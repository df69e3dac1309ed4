/*
 * Click handler that ignores the clicked view and passes its stored activity to the static
 * runSimulatorAction, so the action acts on that activity.
 */
package com.stripe.cots.simulator;

import android.view.View;

final class SimulatorActionClickListener implements View.OnClickListener {
  private final SimulatedContactlessPaymentActivity activity;

  public SimulatorActionClickListener(SimulatedContactlessPaymentActivity simulatedContactlessPaymentActivity) {
    this.activity = simulatedContactlessPaymentActivity;
  }

  @Override
  public final void onClick(View view) {
    SimulatedContactlessPaymentActivity.runSimulatorAction(this.activity);
  }
}
