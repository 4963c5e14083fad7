/*
 * Polls a launched splash screen until it hands off or closes. Each pass runs the main looper and
 * then checks, in this order, for a newly started activity, a showing dialog or a finishing
 * splash; otherwise it waits. launch and printVisibleText print each opened screen's class name
 * and its visible text.
 */
package com.elbebex.bikeotlv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.ShadowGoogleApiAvailability;

/**
 * Starts the app on its Robolectric device as the launcher does, and prints what the user sees:
 * the splash screen, any dialog (whose positive button it presses) and the next screen.
 * Run by the README: mvn -q test -Dtest=StartApp [-Dnetwork=off]. Its name keeps it out of the
 * plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With -Dnetwork=off the active network is cleared before launch, so the app starts as if
        // offline.
        if ("off".equals(System.getProperty("network")))
            shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Activity splash = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // 300 passes, with a 100 ms sleep on each idle pass, give the roughly 30 seconds named in
        // the closing message.
        for (int tries = 0; tries < 300; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The latest dialog stays reported after it is dismissed, so the isShowing check keeps
            // a pressed dialog from being pressed again.
            if (next != null) {
                launch(next);
                return;
            } else if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog: " + shadowOf(dialog).getMessage() + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]");
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            } else if (splash.isFinishing()) {
                System.out.println("The app closed.");
                return;
            } else {
                Thread.sleep(100);
            }
        }
        System.out.println("Still waiting after 30 seconds.");
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent names its target class, which is loaded and built with Robolectric's full
        // create-to-resume setup.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(screen.getSimpleName() + ":");
        printVisibleText(activity.getWindow().getDecorView());
        return activity;
    }

    private static void printVisibleText(View view) {
        // Buttons are TextViews too, so their labels print as well. Hidden and empty views are
        // skipped, and groups are walked depth first.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printVisibleText(((ViewGroup) view).getChildAt(i));
    }
}
