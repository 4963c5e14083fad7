/*
 * Shows the station list as one StationsListFragment filled with the IDs in MainApplication. It
 * refreshes the list through RefreshStations: the background step reloads the stations and
 * markers, and the UI-thread step passes the fragment a fresh ID list.
 */
package com.elbebex.bikeotlv.screens;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.elbebex.bikeotlv.MainApplication;
import com.elbebex.bikeotlv.utils.MapUtilities;
import com.elbebex.bikeotlv.utils.WebServices;

import java.util.ArrayList;

/**
 * Lists every station in MainApplication in one StationsListFragment.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second list.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, StationsListFragment.newInstance(getTitle().toString(), getStationIDs(), null))
                    .commit();
    }

    private static ArrayList<String> getStationIDs() {
        // A copy of the keys, so the fragment's list doesn't follow later map changes.
        return new ArrayList<>(MainApplication.getApp().getStations().keySet());
    }

    /**
     * Downloads the stations again off the UI thread, then hands the fragment the new list.
     */
    public void refreshStations() {
        new RefreshStations().execute();
    }

    private class RefreshStations extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            WebServices.downloadingStations();
            // Markers are rebuilt only when stations were downloaded; otherwise the earlier
            // markers stay.
            if (MainApplication.getApp().getStations().size() > 0)
                MapUtilities.createStationsMarkers();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ((StationsListFragment) getSupportFragmentManager().findFragmentById(android.R.id.content)).updateList(getStationIDs());
        }
    }
}
