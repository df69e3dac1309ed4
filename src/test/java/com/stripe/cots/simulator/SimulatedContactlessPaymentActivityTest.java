/*
 * Drives SimulatedContactlessPaymentActivity through Robolectric by starting it with amount and
 * currency extras and clicking its views. A tap on either the simulate button or the tap zone
 * shows the spinner at once. The main looper is then moved forward by READ_MILLIS, and the box
 * shown next depends on the amount: 1099 shows the success box with the cost, while 0 shows the
 * error box. The cancel button finishes the activity.
 */
package com.stripe.cots.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.stripe.cots.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimulatedContactlessPaymentActivityTest {

    /**
     * Builds the intent the activity reads, with the amount in minor units, so 1099 with usd is
     * shown as $10.99; setup() runs the lifecycle up to a resumed, visible activity before get()
     * returns it.
     */
    private static SimulatedContactlessPaymentActivity start(long amount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimulatedContactlessPaymentActivity.class)
                .putExtra("amount", amount).putExtra("currency", "usd");
        return Robolectric.buildActivity(SimulatedContactlessPaymentActivity.class, intent).setup().get();
    }

    private static boolean shown(SimulatedContactlessPaymentActivity activity, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both return false.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aSimulatedTapReadsThenApprovesTheAmount() {
        SimulatedContactlessPaymentActivity activity = start(1099);
        assertEquals("$10.99", ((TextView) activity.findViewById(R.id.amountTextView)).getText().toString());

        activity.findViewById(R.id.simulate_tap_button).performClick();
        assertTrue(shown(activity, R.id.spinnerBox));

        // Robolectric's main looper does not run delayed work on its own; idleFor moves its clock
        // forward by READ_MILLIS so that work posted with that delay or less runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SimulatedContactlessPaymentActivity.READ_MILLIS));
        assertTrue(shown(activity, R.id.successBox));
        assertEquals("$10.99", ((TextView) activity.findViewById(R.id.successCost)).getText().toString());
    }

    @Test
    public void tappingTheZoneWithNothingToCollectShowsTheError() {
        // An amount of 0 takes the error branch after the same delay as a paid tap.
        SimulatedContactlessPaymentActivity activity = start(0);

        activity.findViewById(R.id.tapZoneBox).performClick();
        assertTrue(shown(activity, R.id.spinnerBox));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SimulatedContactlessPaymentActivity.READ_MILLIS));
        assertTrue(shown(activity, R.id.errorBox));
        // The success box must be GONE, not merely invisible, while the error is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.successBox).getVisibility());
    }

    @Test
    public void cancelEndsIt() {
        SimulatedContactlessPaymentActivity activity = start(1099);

        activity.findViewById(R.id.cancelButton).performClick();

        // isFinishing is checked right after the click with no looper idling, so the click itself
        // must finish the activity.
        assertTrue(activity.isFinishing());
    }
}
