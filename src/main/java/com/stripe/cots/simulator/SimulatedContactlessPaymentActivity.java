package com.stripe.cots.simulator;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.s.ah.ActivitySimulatedContactlessPaymentBinding;
import com.s.ah.TapZoneBinding;
import com.s.ah.TransactionIncludeBinding;
import com.s.model.Payload;
import com.s.s.OutcomeLoader;
import com.stripe.cots.R;

/**
 * Simulates a card held to the device: shows the amount of its request, and a simulated tap
 * reads for a moment, then approves the amount, or fails when there is nothing to collect.
 */
public final class SimulatedContactlessPaymentActivity extends ComponentActivity {
  static final long READ_MILLIS = 1000L;

  private final Handler handler = new Handler(Looper.getMainLooper());
  private Payload payload;
  private TapZoneBinding tapZone;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivitySimulatedContactlessPaymentBinding binding =
        ActivitySimulatedContactlessPaymentBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    payload = OutcomeLoader.read(getIntent().getExtras());
    TransactionIncludeBinding.bind(findViewById(R.id.transactionInclude)).amountTextView
        .setText(payload.formattedAmount());
    tapZone = TapZoneBinding.bind(findViewById(R.id.tapZoneContainer));
    binding.simulateTapButton.setOnClickListener(new SimulatorButtonClickListener(this));
    tapZone.tapZoneBox.setOnClickListener(new SimulatorActionClickListener(this));
    binding.cancelBinding.cancelButton.setOnClickListener(view -> finish());
  }

  @Override
  protected void onDestroy() {
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  void onSimulatorButtonClicked() {
    simulateTap();
  }

  static void runSimulatorAction(SimulatedContactlessPaymentActivity activity) {
    activity.simulateTap();
  }

  private void simulateTap() {
    show(tapZone.spinnerBox);
    handler.postDelayed(this::finishReading, READ_MILLIS);
  }

  private void finishReading() {
    if (payload.isBuilt() && payload.getAmount() > 0) {
      tapZone.successCost.setText(payload.formattedAmount());
      show(tapZone.successBox);
    } else {
      show(tapZone.errorBox);
    }
  }

  /** Shows one of the tap zone, the reading circle, the success box and the error box. */
  private void show(View box) {
    for (View view : new View[] {tapZone.tapZoneBox, tapZone.spinnerBox, tapZone.successBox,
        tapZone.errorBox}) {
      view.setVisibility(view == box ? View.VISIBLE : View.GONE);
    }
  }
}
