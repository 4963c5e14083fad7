package com.elbebex.bikeotlv.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.elbebex.bikeotlv.MainApplication;
import com.elbebex.bikeotlv.classes.BikeStation;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;

import stubs.StationsPageServer;

@RunWith(RobolectricTestRunner.class)
public class WebServicesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MainApplication app;
    private Path stationsFile;
    private HttpServer page;

    @Before
    public void servePage() throws Exception {
        app = MainApplication.getApp();
        stationsFile = folder.newFile().toPath();
        serve("1;Rothschild;Rothschild 10, Tel Aviv;32.0636;34.7745;20;5;1",
                "2;Habima;Tarsat 2;32.0726;34.7794;10;10;0",
                "3;Port;Hata arucha 4;32.0975;34.7737;12;0;1");
        page = StationsPageServer.start(stationsFile, StationsPageServer.DIV_ID);
    }

    @After
    public void stopPage() {
        page.stop(0);
    }

    private void serve(String... stations) throws Exception {
        Files.write(stationsFile, Arrays.asList(stations));
    }

    @Test
    public void downloadStoresAndArchivesTheStations() {
        ContentValues favorite = new ContentValues();
        favorite.put("id", "2");
        try (LocalDB localDB = new LocalDB(app)) {
            localDB.getWritableDatabase().insert(LocalDB.FAVORITES_TABLE, null, favorite);
        }
        app.setFavStations(LocalDB.getFavStations(app));

        WebServices.downloadingStations();

        assertStations(app.getStations());
        assertStations(LocalDB.getStations(app));
    }

    private static void assertStations(HashMap<String, BikeStation> stations) {
        assertEquals(3, stations.size());
        BikeStation rothschild = stations.get("1");
        assertEquals("Rothschild", rothschild.getName());
        assertEquals("Rothschild 10 Tel Aviv", rothschild.getAddress());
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
        serve("1;Old;Street 1;32.1;34.7;10;5;1", "1;New;Street 2;32.1;34.7;10;5;1");
        WebServices.downloadingStations();
        assertEquals(1, app.getStations().size());
        assertEquals("New", app.getStations().get("1").getName());
    }

    @Test
    public void freeSpacesThatFailToParseLeaveNoBikes() throws Exception {
        serve("1;Broken;Street 1;32.1;34.7;10;x;1");
        WebServices.downloadingStations();
        assertEquals(10, app.getStations().get("1").getPolesAmount());
        assertEquals(0, app.getStations().get("1").getAvailableBikes());
    }

    @Test
    public void aFailedDownloadKeepsThePreviousStations() throws Exception {
        HashMap<String, BikeStation> previous = new HashMap<>();
        app.setStations(previous);
        page.stop(0);
        page = StationsPageServer.start(stationsFile, "another_div");
        WebServices.downloadingStations();
        assertSame(previous, app.getStations());

        page.stop(0);
        WebServices.downloadingStations();
        assertSame(previous, app.getStations());
    }

    @Test
    public void onlyAWholeTrimmedIntIsParsable() {
        assertTrue(WebServices.isParsable("12"));
        assertFalse(WebServices.isParsable(" 12"));
        assertFalse(WebServices.isParsable("Tel Aviv"));
    }
}
