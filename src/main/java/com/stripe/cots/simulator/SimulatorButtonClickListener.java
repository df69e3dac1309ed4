/*
 * Click handler that ignores the clicked view and calls onSimulatorButtonClicked on the activity
 * it was built with, keeping a reference to that activity.
 */
package com.stripe.cots.simulator;

import android.view.View;

final class SimulatorButtonClickListener implements View.OnClickListener {
  private final SimulatedContactlessPaymentActivity activity;

  public SimulatorButtonClickListener(SimulatedContactlessPaymentActivity simulatedContactlessPaymentActivity) {
    this.activity = simulatedContactlessPaymentActivity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.onSimulatorButtonClicked();
  }
}
