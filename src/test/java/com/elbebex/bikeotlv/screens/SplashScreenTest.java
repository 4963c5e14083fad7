/*
 * Tests SplashScreen's start-up paths under Robolectric, with the StationsPage rule and a shadowed
 * Play services check. It covers online starts with and without stations, offline starts with and
 * without an earlier start, missing Play services, and the language-change extra. Before each
 * test, AsyncTasks run inline and Play services report success, so each path finishes within one
 * looper idle.
 */
package com.elbebex.bikeotlv.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.elbebex.bikeotlv.MainApplication;
import com.elbebex.bikeotlv.R;
import com.elbebex.bikeotlv.StationsPage;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.HashMap;

import stubs.ShadowGoogleApiAvailability;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class SplashScreenTest {

    @Rule
    public StationsPage page = new StationsPage();
    private final MainApplication app = MainApplication.getApp();

    @Before
    public void runTasksAtOnceWithPlayServices() {
        // Runs AsyncTask work on the calling thread, so downloads finish before start returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowGoogleApiAvailability.setStatus(ConnectionResult.SUCCESS);
    }

    private SplashScreen start(Intent intent) {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private void networkOff() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Compares the latest alert dialog's message with a string resource, presses its positive
     * button and runs what that posts.
     */
    private static void assertDialogAndPressOk(Activity splash, int message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpened(Activity splash, Class<?> next) {
        // Passes only when the splash both started the expected screen and is finishing.
        assertEquals(next.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onlineWithStationsOpensTheListWithOneMarkerPerStation() {
        SplashScreen splash = start(null);

        assertOpened(splash, MainActivity.class);
        assertEquals(3, app.getStations().size());
        assertEquals(3, app.getStationsMarkers().size());
        // Each marker takes its station's coordinates unchanged from the served line.
        MarkerOptions marker = app.getStationsMarkers().stream().filter(m -> m.getTitle().equals("Habima")).findFirst().get();
        assertEquals(32.0726, marker.getPosition().latitude, 0);
        assertEquals(34.7794, marker.getPosition().longitude, 0);
    }

    @Test
    public void onlineWithNoStationsShowsTheDifficultiesAndOkCloses() throws Exception {
        // No lines means an empty page, so the download yields no stations.
        page.serve();
        SplashScreen splash = start(null);

        assertDialogAndPressOk(splash, R.string.wehavesomedificulties);
        assertTrue(splash.isFinishing());
        // OK closes the splash without opening another screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void offlineOnTheFirstLaunchOkCloses() {
        // With no earlier start and no network there is nothing to show, so the first-launch
        // message appears.
        networkOff();
        SplashScreen splash = start(null);

        assertDialogAndPressOk(splash, R.string.noInternetConnectionForSplashFirstLaunch);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void offlineAfterAnEarlierStartOkOpensTheCachedStations() {
        // The first, online start is what the later offline start recovers from. Emptying the
        // in-memory map means the three stations counted at the end were not simply left in
        // memory.
        start(null);
        app.setStations(new HashMap<>());
        networkOff();
        SplashScreen splash = start(null);

        assertDialogAndPressOk(splash, R.string.noInternetConnectionForSplash);
        assertOpened(splash, MainActivity.class);
        assertEquals(3, app.getStations().size());
    }

    @Test
    public void missingPlayServicesShowTheirDialogAndOnlyResultOkStartsTheDownloads() {
        // The status stays missing for both starts below.
        ShadowGoogleApiAvailability.setStatus(ConnectionResult.SERVICE_MISSING);
        SplashScreen splash = start(null);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // RESULT_OK from the Play services prompt lets the downloads run, ending in the station
        // list.
        splash.onActivityResult(255, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertOpened(splash, MainActivity.class);

        splash = start(null);
        // Cancelling instead closes the splash and starts nothing.
        splash.onActivityResult(255, Activity.RESULT_CANCELED, null);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void changeLanguageExtraReplacesTheLoadingMessage() {
        // Offline on a first launch, the splash stays open at its dialog, so the message view can
        // still be read.
        networkOff();
        SplashScreen splash = start(new Intent().putExtra(SplashScreen.CHANGE_LANG_INTENT, "Chargement…"));

        assertEquals("Chargement…", ((TextView) splash.findViewById(R.id.message)).getText().toString());
    }
}
