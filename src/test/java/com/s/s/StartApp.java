/*
 * Launches the app's launcher activity under Robolectric with native graphics, copying any amount,
 * currency, layout and zone system properties into the launch intent. It then walks the window's
 * view tree, printing each shown, non-empty text in child order. Last it draws the whole decor
 * view into a bitmap and saves it as a PNG.
 */
package com.s.s;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app from its launcher activity, prints the texts on its screen and writes a
 * screenshot to target/screen.png. Run by the README's start command only; -Damount=1099
 * -Dcurrency=eur -Dlayout=0..2 -Dzone=0..4 go into the launch intent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        for (String key : new String[] {"amount", "currency", "layout", "zone"}) {
            String value = System.getProperty(key);
            // An unset property adds no extra, so the activity sees only the keys that were given.
            if (value == null) {
                continue;
            }
            if (key.equals("currency")) {
                launch.putExtra(key, value);
            } else if (key.equals("amount")) {
                // Amount goes in as a long and layout and zone as ints, the same types
                // HostActivityTest puts in its requests; a non-numeric value throws
                // NumberFormatException.
                launch.putExtra(key, Long.parseLong(value));
            } else {
                launch.putExtra(key, Integer.parseInt(value));
            }
        }
        // The activity class is looked up from the launch component, so whichever activity the
        // manifest marks as launcher is the one started.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().visible().get();
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory has to exist already, or opening the stream fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    private static void printTexts(View view) {
        // isShown also checks every ancestor, so text inside a hidden group is skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
