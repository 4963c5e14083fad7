/*
 * Stores stations and favourite IDs in an SQLite database so they can be read without a network.
 * archiveStations overwrites the stations table with MainApplication's current map inside one
 * transaction. getStations and getFavStations read the tables back into new collections. Each
 * static method opens its own helper and closes it when done, so callers hold no connection.
 */
package com.elbebex.bikeotlv.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elbebex.bikeotlv.MainApplication;
import com.elbebex.bikeotlv.classes.BikeStation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The offline cache: the stations of the last download and the favourite station IDs.
 */
public class LocalDB extends SQLiteOpenHelper {

    static final String STATIONS_TABLE = "stations";
    static final String FAVORITES_TABLE = "favorites";

    LocalDB(Context context) {
        super(context, "bikeotlv.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters: getStations reads by position, so id through fav must stay in this
        // order.
        db.execSQL("CREATE TABLE " + STATIONS_TABLE + " (id TEXT PRIMARY KEY, name TEXT, address TEXT, lat REAL,"
                + " longt REAL, bikes INTEGER, poles INTEGER, active INTEGER, fav INTEGER)");
        db.execSQL("CREATE TABLE " + FAVORITES_TABLE + " (id TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static ArrayList<String> getFavStations(Context context) {
        ArrayList<String> favStations = new ArrayList<>();
        // Resources close in reverse order: the cursor first, then the helper and its database.
        try (LocalDB localDB = new LocalDB(context);
             Cursor cursor = localDB.getReadableDatabase().query(FAVORITES_TABLE, new String[]{"id"}, null, null, null, null, null)) {
            while (cursor.moveToNext())
                favStations.add(cursor.getString(0));
        }
        // An empty table gives an empty list, never null.
        return favStations;
    }

    public static HashMap<String, BikeStation> getStations(Context context) {
        HashMap<String, BikeStation> stations = new HashMap<>();
        try (LocalDB localDB = new LocalDB(context);
             Cursor cursor = localDB.getReadableDatabase().query(STATIONS_TABLE, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                // Active is stored as an integer and only 1 reads as true. Distance isn't saved,
                // so every restored station starts at -1.
                BikeStation station = new BikeStation(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getDouble(3), cursor.getDouble(4), cursor.getInt(5), cursor.getInt(6), cursor.getInt(7) == 1, -1);
                station.setIsFav(cursor.getInt(8) == 1);
                stations.put(station.getId(), station);
            }
        }
        return stations;
    }

    /**
     * Replaces the saved stations with MainApplication's.
     */
    public static void archiveStations() {
        MainApplication app = MainApplication.getApp();
        try (LocalDB localDB = new LocalDB(app)) {
            SQLiteDatabase db = localDB.getWritableDatabase();
            // Clearing and refilling inside one transaction means a failure part way leaves the
            // old rows in place, because endTransaction rolls back unless setTransactionSuccessful
            // ran.
            db.beginTransaction();
            try {
                db.delete(STATIONS_TABLE, null, null);
                for (BikeStation station : app.getStations().values()) {
                    ContentValues values = new ContentValues();
                    values.put("id", station.getId());
                    values.put("name", station.getName());
                    values.put("address", station.getAddress());
                    values.put("lat", station.getLat());
                    values.put("longt", station.getLongt());
                    values.put("bikes", station.getAvailableBikes());
                    values.put("poles", station.getPolesAmount());
                    // Booleans go in as 1 or 0, matching the == 1 checks in getStations.
                    values.put("active", station.getIsActive());
                    values.put("fav", station.getIsFav());
                    db.insert(STATIONS_TABLE, null, values);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }
}
