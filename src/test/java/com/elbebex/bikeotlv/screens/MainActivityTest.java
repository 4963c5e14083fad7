/*
 * Tests MainActivity's list screen under Robolectric, with the StationsPage rule serving stations.
 * It covers rows built from stations put straight into MainApplication, a pull-to-refresh that
 * downloads again, and the empty view with its default and supplied messages. Robolectric gives
 * each test a fresh application, so the station map starts empty.
 */
package com.elbebex.bikeotlv.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elbebex.bikeotlv.MainApplication;
import com.elbebex.bikeotlv.R;
import com.elbebex.bikeotlv.StationsPage;
import com.elbebex.bikeotlv.classes.BikeStation;
import com.elbebex.bikeotlv.utils.WebServices;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public StationsPage page = new StationsPage();

    /**
     * Idling the main looper runs work posted during setup, so the list is laid out before it is
     * read.
     */
    private static MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String row(MainActivity activity, int position) {
        View row = list(activity).getChildAt(position);
        return ((TextView) row.findViewById(R.id.name)).getText() + " | " + ((TextView) row.findViewById(R.id.address)).getText()
                + " | " + ((TextView) row.findViewById(R.id.bikes)).getText();
    }

    private static RecyclerView list(MainActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void listsEveryStation() {
        MainApplication app = MainApplication.getApp();
        // Stations go into the map before the activity opens, since onCreate takes the IDs once.
        app.getStations().put("1", new BikeStation("1", "Rothschild", "Rothschild 10", 32.0636, 34.7745, 15, 20, true, -1));
        app.getStations().put("2", new BikeStation("2", "Habima", "Tarsat 2", 32.0726, 34.7794, 0, 10, false, -1));
        MainActivity activity = open();

        assertEquals(View.GONE, activity.findViewById(R.id.no_stations_view).getVisibility());
        assertEquals(2, list(activity).getChildCount());
        assertEquals("Rothschild | Rothschild 10 | 15 of 20 bikes", row(activity, 0));
        assertEquals("Habima | Tarsat 2 | 0 of 10 bikes", row(activity, 1));
    }

    @Test
    public void pullToRefreshDownloadsTheStationsAgain() throws Exception {
        // Called directly, this loads the three stations the rule serves before the screen opens.
        WebServices.downloadingStations();
        MainActivity activity = open();
        assertEquals(3, list(activity).getChildCount());

        page.serve("2;Habima;Tarsat 2;32.0726;34.7794;10;4;1");
        // AsyncTask background work now runs on the calling thread, and idling then runs
        // onPostExecute, which updates the list.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ((StationsListFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();

        // One row shows the map was replaced, not merged. The served 10 and 4 are expected to read
        // 6 of 10 bikes.
        assertEquals(1, list(activity).getChildCount());
        assertEquals("Habima | Tarsat 2 | 6 of 10 bikes", row(activity, 0));
    }

    @Test
    public void noStationsShowTheEmptyViewWithItsMessage() {
        MainActivity activity = open();
        // With nothing downloaded and no message given, the fragment hides the list and shows
        // R.string.no_stations.
        assertEquals(View.GONE, list(activity).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_stations_view).getVisibility());
        assertEquals(activity.getString(R.string.no_stations), ((TextView) activity.findViewById(R.id.empty_message)).getText().toString());

        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, StationsListFragment.newInstance("Favourites", new ArrayList<String>(), "No favourites yet"))
                .commitNow();
        assertEquals("No favourites yet", ((TextView) activity.findViewById(R.id.empty_message)).getText().toString());
    }
}
