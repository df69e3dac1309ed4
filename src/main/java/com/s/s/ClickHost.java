package com.s.s;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.s.state.State;
import com.stripe.cots.simulator.SimulatedContactlessPaymentActivity;

/**
 * The payment screen's click side: a click anywhere on a loaded screen opens the simulated
 * contactless payment for the same request, standing in for a card held to the device.
 */
public abstract class ClickHost extends ComponentActivity {

    protected abstract State getState();

    private void onHostClicked() {
        if (getState() instanceof State.Loaded) {
            startActivity(new Intent(this, SimulatedContactlessPaymentActivity.class).putExtras(getIntent()));
        }
    }

    static void handleClick(ClickHost host) {
        host.onHostClicked();
    }
}
