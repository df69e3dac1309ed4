/*
 * Starts HostActivity with a payment request in its intent and checks what it shows. A known
 * currency gives a loaded state with the formatted amount and a tap zone, and an unknown one gives
 * a failed state with neither. It also measures where each of the five tap zones sits inside its
 * parent. Finally it checks that a click on the screen opens the simulated tap activity only when
 * loading succeeded.
 */
package com.s.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.s.state.State;
import com.stripe.cots.R;
import com.stripe.cots.simulator.SimulatedContactlessPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HostActivityTest {

    private static HostActivity start(Intent intent) {
        // The intent is pointed at HostActivity explicitly, and setup then visible run the
        // lifecycle and attach the window so views are measured and laid out.
        intent.setClass(RuntimeEnvironment.getApplication(), HostActivity.class);
        return Robolectric.buildActivity(HostActivity.class, intent).setup().visible().get();
    }

    private static Intent request(long amount, int layout, int zone) {
        return new Intent().putExtra("amount", amount).putExtra("currency", "usd")
                .putExtra("layout", layout).putExtra("zone", zone);
    }

    private static View screen(HostActivity activity) {
        // The first child of the content frame is the activity's own root view, the one the click
        // tests press.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void loadsTheRequestAndShowsItsAmountAndTapZone() {
        HostActivity activity = start(request(1099, 0, 0));

        State state = activity.getState();
        assertTrue(state instanceof State.Loaded);
        assertEquals(1099, ((State.Loaded) state).getPayload().getAmount());
        // 1099 in usd is in minor units, shown as $10.99.
        assertEquals("$10.99", ((TextView) activity.findViewById(R.id.amountTextView)).getText().toString());
        assertTrue(activity.getTapZone() instanceof TapZoneHolder.FixedZone);
        assertTrue(activity.getTapZone().getContainer().isShown());
    }

    @Test
    public void anUnknownCurrencyFailsTheScreen() {
        HostActivity activity = start(request(1099, 0, 0).putExtra("currency", "zzz"));

        assertSame(State.Failed.INSTANCE, activity.getState());
        assertNull(activity.getTapZone());
        assertNull(activity.findViewById(R.id.amountTextView));
    }

    @Test
    public void eachTapZoneSitsAtItsPlaceInEachLayout() {
        int margin = (int) RuntimeEnvironment.getApplication().getResources().getDimension(R.dimen.cots_large_margin);
        int small = (int) RuntimeEnvironment.getApplication().getResources().getDimension(R.dimen.cots_tap_zone_small_margin);
        for (int zone = 0; zone <= 4; zone++) {
            // zone % 3 spreads the five zones over layouts 0, 1, 2, 0 and 1. The biases ask for
            // bottom left, which only the center and configurable zones follow.
            Intent intent = request(500, zone % 3, zone).putExtra("vertical_bias", 1f).putExtra("horizontal_bias", 0f);
            View container = start(intent).getTapZone().getContainer();
            View parent = (View) container.getParent();
            // Free width and height are the room left around the container, the range a bias can
            // move it across.
            int freeWidth = parent.getWidth() - container.getWidth();
            int freeHeight = parent.getHeight() - container.getHeight();
            switch (zone) {
                case 0: // fixed: centred, a fifth of the way down, 60% wide
                    // A delta of 1 absorbs the rounding of fractional positions to whole pixels.
                    assertEquals(freeWidth / 2, container.getLeft(), 1);
                    assertEquals(0.2f * freeHeight, container.getTop(), 1);
                    assertEquals(0.6f * parent.getWidth(), container.getWidth(), 1);
                    break;
                case 1: // start: left edge, top
                    assertEquals(margin, container.getLeft());
                    assertEquals(small, container.getTop());
                    // The start zone is 60% of the width left inside the two margins, not of the
                    // whole parent as the fixed zone is.
                    assertEquals(0.6f * (parent.getWidth() - 2 * margin), container.getWidth(), 1);
                    break;
                case 2: // end: right edge, top
                    assertEquals(margin, parent.getWidth() - container.getRight());
                    assertEquals(small, container.getTop());
                    break;
                case 3: // center: horizontally centred at the given vertical bias (bottom)
                    assertEquals(freeWidth / 2, container.getLeft(), 1);
                    assertEquals(small, parent.getHeight() - container.getBottom());
                    break;
                default: // configurable: at both given biases (bottom left)
                    assertEquals(margin, container.getLeft());
                    assertEquals(small, parent.getHeight() - container.getBottom());
            }
        }
    }

    @Test
    public void aClickOnALoadedScreenOpensTheSimulatedTap() {
        HostActivity activity = start(request(1099, 0, 0));
        screen(activity).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimulatedContactlessPaymentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1099, started.getLongExtra("amount", 0));

        HostActivity failed = start(request(1099, 0, 0).putExtra("currency", "zzz"));
        screen(failed).performClick();
        // A failed screen ignores the click, so no activity is started.
        assertNull(shadowOf(failed).getNextStartedActivity());
    }
}
