/*
 * Keeps the app's station data in memory for the life of the process. onCreate stores the instance
 * in a static field, so screens and utilities reach the shared station map, favourite IDs and
 * markers through getApp(). The getters hand out the live collections, so a change made by one
 * caller is seen by all of them. The setters swap in a whole new collection.
 */
package com.elbebex.bikeotlv;

import android.app.Application;

import com.elbebex.bikeotlv.classes.BikeStation;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the stations, the favourite station IDs and the stations' map markers while the app runs.
 */
public class MainApplication extends Application {

    private static MainApplication sApp;
    private HashMap<String, BikeStation> mStations = new HashMap<>();
    private ArrayList<String> mFavStations = new ArrayList<>();
    private ArrayList<MarkerOptions> mStationsMarkers = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getApp() returns null.
        sApp = this;
    }

    public static MainApplication getApp() {
        return sApp;
    }

    public HashMap<String, BikeStation> getStations() {
        return mStations;
    }

    public void setStations(HashMap<String, BikeStation> stations) {
        mStations = stations;
    }

    public ArrayList<String> getFavStations() {
        return mFavStations;
    }

    public void setFavStations(ArrayList<String> favStations) {
        mFavStations = favStations;
    }

    public ArrayList<MarkerOptions> getStationsMarkers() {
        return mStationsMarkers;
    }

    public void setStationsMarkers(ArrayList<MarkerOptions> stationsMarkers) {
        mStationsMarkers = stationsMarkers;
    }
}
