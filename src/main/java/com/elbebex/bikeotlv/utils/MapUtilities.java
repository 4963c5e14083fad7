/*
 * A single step between the station map and the map screen: it reads stations from MainApplication
 * and writes the marker list back to it.
 */
package com.elbebex.bikeotlv.utils;

import com.elbebex.bikeotlv.MainApplication;
import com.elbebex.bikeotlv.classes.BikeStation;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class MapUtilities {

    /**
     * One marker per station in MainApplication, at its position and titled with its name, kept
     * on MainApplication for the map.
     */
    public static void createStationsMarkers() {
        MainApplication app = MainApplication.getApp();
        ArrayList<MarkerOptions> markers = new ArrayList<>();
        for (BikeStation station : app.getStations().values())
            markers.add(new MarkerOptions().position(new LatLng(station.getLat(), station.getLongt())).title(station.getName()));
        // The new list replaces the old one instead of being added to it; with no stations, the
        // markers become an empty list.
        app.setStationsMarkers(markers);
    }
}
