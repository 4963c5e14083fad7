/*
 * Robolectric tests that run WebServices.downloadingStations against a page served on this machine
 * by the StationsPage rule, then check what ends up in the app's in-memory station map and in
 * LocalDB. The first test uses the rule's default data. The others swap in their own station lines
 * through page.serve, one id;name;address;latitude;longitude;poles;free;active record per
 * argument.
 */
package com.elbebex.bikeotlv.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.elbebex.bikeotlv.MainApplication;
import com.elbebex.bikeotlv.StationsPage;
import com.elbebex.bikeotlv.classes.BikeStation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class WebServicesTest {

    @Rule
    public StationsPage page = new StationsPage();
    private final MainApplication app = MainApplication.getApp();

    @Test
    public void downloadStoresAndArchivesTheStations() {
        // Stores station 2 as a favorite before the download, so the assertions can tell favorites
        // apart: station 2 is expected as a favorite and station 1 is not.
        ContentValues favorite = new ContentValues();
        favorite.put("id", "2");
        try (LocalDB localDB = new LocalDB(app)) {
            localDB.getWritableDatabase().insert(LocalDB.FAVORITES_TABLE, null, favorite);
        }
        // Copies the stored favorites into the app ahead of the download; the getIsFav checks
        // depend on this step coming first.
        app.setFavStations(LocalDB.getFavStations(app));

        WebServices.downloadingStations();

        assertStations(app.getStations());
        // Runs the same checks on what the download wrote to the local database, read back through
        // LocalDB.getStations.
        assertStations(LocalDB.getStations(app));
    }

    /**
     * Matches the rule's default page: three stations, with station 1 active with 15 bikes on 20
     * poles, and station 2 inactive with none.
     */
    private static void assertStations(HashMap<String, BikeStation> stations) {
        assertEquals(3, stations.size());
        BikeStation rothschild = stations.get("1");
        assertEquals("Rothschild", rothschild.getName());
        assertEquals("Rothschild 10 Tel Aviv", rothschild.getAddress());
        // A delta of 0 requires the coordinates to come through exactly as served.
        assertEquals(32.0636, rothschild.getLat(), 0);
        assertEquals(34.7745, rothschild.getLongt(), 0);
        assertEquals(15, rothschild.getAvailableBikes());
        assertEquals(20, rothschild.getPolesAmount());
        assertTrue(rothschild.getIsActive());
        assertFalse(rothschild.getIsFav());
        BikeStation habima = stations.get("2");
        assertEquals(0, habima.getAvailableBikes());
        assertFalse(habima.getIsActive());
        assertTrue(habima.getIsFav());
    }

    @Test
    public void aRepeatedIdReplacesTheEarlierStation() throws Exception {
        // Both lines share id 1. Only one entry remains, holding the later name, so the second
        // line replaces the first.
        page.serve("1;Old;Street 1;32.1;34.7;10;5;1", "1;New;Street 2;32.1;34.7;10;5;1");
        WebServices.downloadingStations();
        assertEquals(1, app.getStations().size());
        assertEquals("New", app.getStations().get("1").getName());
    }

    @Test
    public void freeSpacesThatFailToParseLeaveNoBikes() throws Exception {
        // The free-spaces field is "x". Poles (10) must still be read, and available bikes must
        // come out as 0.
        page.serve("1;Broken;Street 1;32.1;34.7;10;x;1");
        WebServices.downloadingStations();
        assertEquals(10, app.getStations().get("1").getPolesAmount());
        assertEquals(0, app.getStations().get("1").getAvailableBikes());
    }

    @Test
    public void aFailedDownloadKeepsThePreviousStations() throws Exception {
        HashMap<String, BikeStation> previous = new HashMap<>();
        app.setStations(previous);
        // First failure: the page is served, but under a div id other than the one expected, so no
        // stations can be found.
        page.stop();
        page.start("another_div");
        WebServices.downloadingStations();
        // assertSame demands the very same map object, not merely an equal one.
        assertSame(previous, app.getStations());

        // Second failure: nothing is listening on the port at all.
        page.stop();
        WebServices.downloadingStations();
        assertSame(previous, app.getStations());
    }

    @Test
    public void onlyAWholeTrimmedIntIsParsable() {
        assertTrue(WebServices.isParsable("12"));
        // The leading-space case fails, so the input is not trimmed before the number check.
        assertFalse(WebServices.isParsable(" 12"));
        assertFalse(WebServices.isParsable("Tel Aviv"));
    }
}
