/*
 * Shows the splash screen, makes sure Google Play services are usable, then loads bike stations
 * and hands off to MainActivity. When Play services are usable, onCreate starts StartAppDownloads
 * directly. Otherwise the Play services error dialog runs, and onActivityResult either restarts
 * the load or closes the screen. StartAppDownloads fills the shared MainApplication with
 * favourites and stations from LocalDB, refreshes stations from the web when a network is
 * connected, and builds map markers. Its onPostExecute then opens MainActivity or shows a dialog,
 * depending on connectivity and whether any stations exist.
 */
package com.elbebex.bikeotlv.screens;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import apps.sunshade.com.utilitislibs.UtilitiesGeneral;
import apps.sunshade.com.utilitislibs.UtilitiesLog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.elbebex.bikeotlv.Constants;
import com.elbebex.bikeotlv.MainApplication;
import com.elbebex.bikeotlv.R;
import com.elbebex.bikeotlv.utils.CustomDialogInterface;
import com.elbebex.bikeotlv.utils.LocalDB;
import com.elbebex.bikeotlv.utils.MapUtilities;
import com.elbebex.bikeotlv.utils.UIUtils;
import com.elbebex.bikeotlv.utils.WebServices;

public class SplashScreen extends Activity implements Constants {

    /**
     * Extra key: when the launching intent carries it, its string value replaces the text of the
     * splash message view.
     */
    public static final String CHANGE_LANG_INTENT = "change_lang_intent";
    MainApplication mApp;

    /**
     * Request code given to the Play services error dialog; onActivityResult matches on it to know
     * the resolution flow has returned.
     */
    int SERVICES_CODE = 255;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // Hides the status and navigation bars, and the layout flags keep content laid out as if
        // those bars were absent.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        mApp = MainApplication.getApp();

        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey(CHANGE_LANG_INTENT)){
            String loadingString = getIntent().getExtras().getString(CHANGE_LANG_INTENT);
            ((TextView)findViewById(R.id.message)).setText(loadingString);
            UtilitiesLog.logD("BikeOAppFlow", "intent " + loadingString, DEBUG_MODE);
        }

        // Any code other than SUCCESS is handed to the error dialog below so it can offer the
        // matching resolution for that code.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);

        // if google play services are okay
        if (code == ConnectionResult.SUCCESS) {
            new StartAppDownloads().execute();
        }
        // google play services are not available
        else {

            // let the user resolve the problem, or close the app on cancel
            GoogleApiAvailability.getInstance().showErrorDialogFragment(this, code, SERVICES_CODE, new DialogInterface.OnCancelListener(){
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the Play services resolution is handled here: RESULT_OK starts the same load
        // onCreate would have started, and any other result closes the splash.
        if (requestCode == SERVICES_CODE) {

            if (resultCode == RESULT_OK) {
                new StartAppDownloads().execute();
            }
            else {
                finish();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Loads stations off the main thread, then picks where to go. The Boolean result only says
     * whether a network was connected when the download ran, not whether it produced stations,
     * because downloadingStations reports no failure; onPostExecute therefore checks the station
     * count as well.
     */
    private class StartAppDownloads extends AsyncTask<Void, Integer, Boolean> {

        private Boolean result;
        Context context;

        @Override
        protected Boolean doInBackground(Void...voids) {
            // Captured here and read again in onPostExecute, which AsyncTask runs after this
            // method, so it is set by then.
            context = SplashScreen.this;
            result = false;
            // Local data is loaded first so favourites are known when the download flags stations,
            // and so cached stations remain when there is no network or the download leaves them
            // unchanged.
            mApp.setFavStations(LocalDB.getFavStations(context));
            mApp.setStations(LocalDB.getStations(context));
            if (UtilitiesGeneral.isNetworkConnected(context)) {
                WebServices.downloadingStations();
                result = true;
            }

            // Markers are built from whichever list is present, downloaded or cached, and skipped
            // when there are none.
            if (mApp.getStations() != null && mApp.getStations().size() > 0)
                MapUtilities.createStationsMarkers();

            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // Four outcomes: connected but no stations gives an error dialog and exit; connected
            // with stations goes to the main screen; offline with no cached stations gives the
            // first-launch dialog and exit; offline with cached stations warns, then opens the
            // main screen on OK.
            if (result)
                if (mApp.getStations().size() == 0) {
                    UIUtils.getCustomAppDialog(
                            context,
                            null,
                            context.getResources().getString(R.string.wehavesomedificulties),
                            context.getResources().getString(R.string.ok), null, false,
                            new CustomDialogInterface() {
                                @Override
                                public void PositiveMethod() {
                                    finish();
                                }
                            }).show();
                }
                else {

                    startActivity(new Intent(context, MainActivity.class));

                    finish();
                }

            else {

                if (mApp.getStations().size() == 0) {
                    UIUtils.getCustomAppDialog(
                            context,
                            null,
                            context.getResources().getString(R.string.noInternetConnectionForSplashFirstLaunch),
                            context.getResources().getString(R.string.ok), null, false,
                            new CustomDialogInterface() {
                                @Override
                                public void PositiveMethod() {
                                    finish();
                                }
                            }).show();
                }
                else {
                    UIUtils.getCustomAppDialog(
                            context,
                            null,
                            context.getResources().getString(R.string.noInternetConnectionForSplash),
                            context.getResources().getString(R.string.ok), null, false,
                            new CustomDialogInterface() {
                                @Override
                                public void PositiveMethod() {
                                    startActivity(new Intent(context, MainActivity.class));
                                    finish();
                                }
                            }).show();
                }
            }
        }
    }
}
