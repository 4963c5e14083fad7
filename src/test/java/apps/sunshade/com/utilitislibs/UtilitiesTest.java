/*
 * Checks the utilities library under Robolectric: date strings that depend on zone and locale, day
 * comparison across zones, conditional logging, whole-string e-mail matching, drawable shapes and
 * selectors, and the network check. Some tests change the JVM-wide default locale, so each test
 * that formats by locale sets it first.
 */
package apps.sunshade.com.utilitislibs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;

import apps.sunshade.com.utilitislibs.ui.DrawableUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    /**
     * Two fixed instants: one at noon UTC and one at 23:30 UTC, the latter already on the next day
     * in Asia/Jerusalem.
     */
    private static final long MARCH_5_2024_NOON_UTC = 1709640000000L;
    private static final long MARCH_5_2024_2330_UTC = 1709681400000L;

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void datesFollowTheirPatternAndZone() {
        Locale.setDefault(Locale.US);
        // This call takes no zone. Noon UTC keeps the same calendar day in every zone less than
        // twelve hours from UTC, so the expected day doesn't shift with the machine's zone.
        assertEquals("05/03/2024", UtilitiesDate.getFullDateStringFromMilliSeconds(MARCH_5_2024_NOON_UTC));
        assertEquals("3/5/24", UtilitiesDate.getStringDateUserFormat(context, MARCH_5_2024_2330_UTC, "UTC"));
        // Jerusalem is two hours ahead at this instant, so 23:30 UTC becomes 1:30 the next day and
        // the date moves forward by one.
        assertEquals("3/6/24", UtilitiesDate.getStringDateUserFormat(context, MARCH_5_2024_2330_UTC, "Asia/Jerusalem"));
        assertEquals("11:30 PM", UtilitiesDate.getTimeFromDateUserFormat(context, MARCH_5_2024_2330_UTC, "UTC"));
        assertEquals("1:30 AM", UtilitiesDate.getTimeFromDateUserFormat(context, MARCH_5_2024_2330_UTC, "Asia/Jerusalem"));
    }

    @Test
    public void shortDateIsDayFirstOnlyForRightToLeftLocales() {
        Locale.setDefault(Locale.US);
        assertFalse(UtilitiesGeneral.isRTL());
        assertEquals("Mar 5", UtilitiesDate.getShortStringDateFromDate(new Date(MARCH_5_2024_NOON_UTC)));

        Locale.setDefault(new Locale("he"));
        assertTrue(UtilitiesGeneral.isRTL());
        assertTrue(UtilitiesDate.getShortStringDateFromDate(new Date(MARCH_5_2024_NOON_UTC)).startsWith("5 "));
    }

    @Test
    public void sameDayIsReadInEachCalendarsZone() {
        // Same instant, different zones: each calendar is read in its own zone, so 23:30 UTC and
        // 1:30 the next day count as different days.
        assertFalse(UtilitiesDate.isCalendarsSameDay(UtilitiesDate.getCalendar(MARCH_5_2024_2330_UTC, "UTC"),
                UtilitiesDate.getCalendar(MARCH_5_2024_2330_UTC, "Asia/Jerusalem")));
        assertTrue(UtilitiesDate.isCalendarsSameDay(UtilitiesDate.getCalendar(MARCH_5_2024_NOON_UTC, "UTC"),
                UtilitiesDate.getCalendar(MARCH_5_2024_NOON_UTC, "Asia/Jerusalem")));
    }

    @Test
    public void logsOnlyWhenAsked() {
        UtilitiesLog.logD("flow", "shown", true);
        UtilitiesLog.logW("flow", "hidden", false);
        UtilitiesLog.logE("flow", "failed", new Exception("cause"), true);

        // Only the two calls passed true are recorded, and the logE entry carries the exception it
        // was given.
        assertEquals(2, ShadowLog.getLogsForTag("flow").size());
        assertEquals("shown", ShadowLog.getLogsForTag("flow").get(0).msg);
        assertEquals("cause", ShadowLog.getLogsForTag("flow").get(1).throwable.getMessage());
    }

    @Test
    public void emailMustMatchAsAWhole() {
        assertTrue(UtilitiesString.isEmailValid("rider@example.com"));
        // A valid address with text in front fails, so the pattern must match the whole string,
        // not a part of it.
        assertFalse(UtilitiesString.isEmailValid("mail rider@example.com"));
        assertFalse(UtilitiesString.isEmailValid("rider.example.com"));
    }

    @Test
    public void shapesTakeTheirSizeAndCornersClockwise() {
        GradientDrawable circle = (GradientDrawable) DrawableUtils.generateCircularShape(10, 20, 0xFF2E7D32);
        assertEquals(GradientDrawable.OVAL, circle.getShape());
        assertEquals(10, circle.getIntrinsicWidth());

        GradientDrawable rectangle = (GradientDrawable) DrawableUtils.generateRectangularShape(10, 20,
                GradientDrawable.Orientation.BOTTOM_TOP, 0xFF2E7D32, 0xFFFFFFFF, 1, 0xFF000000, 1, 2, 3, 4);
        assertEquals(GradientDrawable.RECTANGLE, rectangle.getShape());
        // Corner arguments 1, 2, 3, 4 give radii pairs top-left 1, top-right 2, bottom-right 4 and
        // bottom-left 3, since GradientDrawable lists corners clockwise from top-left in x, y
        // pairs.
        assertArrayEquals(new float[]{1, 1, 2, 2, 4, 4, 3, 3}, rectangle.getCornerRadii(), 0);
    }

    @Test
    public void selectorShowsPressedWhenPressedFocusedOrSelected() {
        Drawable pressed = new ColorDrawable(0xFF2E7D32);
        Drawable normal = new ColorDrawable(0xFFFFFFFF);
        Drawable selector = DrawableUtils.generateSelectorFromDrawables(pressed, normal, new ColorDrawable(0xFF9E9E9E));

        // Enabled alone matches no highlighted state, so the selector falls back to the normal
        // drawable.
        selector.setState(new int[]{android.R.attr.state_enabled});
        assertSame(normal, selector.getCurrent());
        for (int state : new int[]{android.R.attr.state_pressed, android.R.attr.state_focused, android.R.attr.state_selected}) {
            selector.setState(new int[]{android.R.attr.state_enabled, state});
            assertSame(pressed, selector.getCurrent());
        }
    }

    @Test
    public void networkCheckFollowsTheActiveNetwork() {
        // Robolectric starts with a connected active network; clearing it takes the null branch of
        // isNetworkConnected.
        assertTrue(UtilitiesGeneral.isNetworkConnected(context));
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(UtilitiesGeneral.isNetworkConnected(context));
    }
}
