/*
 * Exercises the library's date, e-mail, drawable and log helpers under Robolectric and prints each
 * result rather than asserting it. It prints the current time in two zones, two e-mail checks, a
 * rounded rectangle's size and radii, a selector's drawable in two states, and the output of two
 * log calls.
 */
package apps.sunshade.com.utilitislibs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import apps.sunshade.com.utilitislibs.ui.DrawableUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * Calls the library as an app would and prints what comes back.
 * Run by the README: mvn -q test -Dtest=LibraryExample. Its name keeps it out of the plain test
 * run.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // The same instant is formatted in each zone, so the two lines can show different times.
        for (String zone : new String[]{"Asia/Jerusalem", "America/New_York"})
            System.out.println("Now in " + zone + ": " + UtilitiesDate.getStringDateUserFormat(context, now, zone)
                    + ", " + UtilitiesDate.getTimeFromDateUserFormat(context, now, zone));

        for (String email : new String[]{"rider@example.com", "rider@example"})
            System.out.println(email + " is a valid e-mail: " + UtilitiesString.isEmailValid(email));

        // The last four numbers set the corners. By the mapping UtilitiesTest checks, they round
        // the top-left and top-right corners by 8 and leave the bottom corners square, so the
        // radii print as 8, 8, 8, 8, 0, 0, 0, 0.
        GradientDrawable shape = (GradientDrawable) DrawableUtils.generateRectangularShape(120, 40,
                GradientDrawable.Orientation.BOTTOM_TOP, 0xFF2E7D32, 0xFF2E7D32, 2, 0xFF000000, 8, 8, 0, 0);
        System.out.println("Rounded rectangle: " + shape.getIntrinsicWidth() + "x" + shape.getIntrinsicHeight()
                + ", corner radii " + Arrays.toString(shape.getCornerRadii()));

        Drawable pressed = new ColorDrawable(0xFF2E7D32);
        Drawable normal = new ColorDrawable(0xFFFFFFFF);
        Drawable selector = DrawableUtils.generateSelectorFromDrawables(pressed, normal, new ColorDrawable(0xFF9E9E9E));
        selector.setState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed});
        System.out.println("Selector when pressed shows the pressed drawable: " + (selector.getCurrent() == pressed));
        selector.setState(new int[]{android.R.attr.state_enabled});
        System.out.println("Selector when enabled shows the normal drawable: " + (selector.getCurrent() == normal));

        // Sending Robolectric's log stream to standard output makes the written line appear on the
        // console; the call with false writes nothing.
        ShadowLog.stream = System.out;
        UtilitiesLog.logD("LibraryExample", "a log line, written because it was asked for", true);
        UtilitiesLog.logD("LibraryExample", "a log line that is not written", false);
    }
}
