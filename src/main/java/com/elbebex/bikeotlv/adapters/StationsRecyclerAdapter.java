/*
 * Shows stations in a RecyclerView from a list of station IDs. Each row looks its ID up in
 * MainApplication's station map when it is bound, so rows show whatever that map holds when they
 * are drawn. updateList swaps the ID list and redraws every row, and the view holder caches each
 * row's three text views.
 */
package com.elbebex.bikeotlv.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbebex.bikeotlv.MainApplication;
import com.elbebex.bikeotlv.R;
import com.elbebex.bikeotlv.classes.BikeStation;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per station ID, showing the station that MainApplication holds under that ID.
 */
public class StationsRecyclerAdapter extends RecyclerView.Adapter<StationsRecyclerAdapter.StationViewHolder> {

    private final Context mContext;
    private List<String> mStations;

    public StationsRecyclerAdapter(Context context, List<String> stations) {
        mContext = context;
        mStations = stations;
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params; RecyclerView attaches the row itself.
        return new StationViewHolder(LayoutInflater.from(mContext).inflate(R.layout.station_row, parent, false));
    }

    @Override
    public void onBindViewHolder(StationViewHolder holder, int position) {
        BikeStation station = MainApplication.getApp().getStations().get(mStations.get(position));
        holder.name.setText(station.getName());
        holder.address.setText(station.getAddress());
        // Available bikes come first and the pole count second in R.string.bikes; for example, 15
        // and 20 read "15 of 20 bikes" in the tests.
        holder.bikes.setText(mContext.getString(R.string.bikes, station.getAvailableBikes(), station.getPolesAmount()));
    }

    @Override
    public int getItemCount() {
        return mStations == null ? 0 : mStations.size();
    }

    public void updateList(ArrayList<String> stations) {
        mStations = stations;
        notifyDataSetChanged();
    }

    static class StationViewHolder extends RecyclerView.ViewHolder {

        final TextView name;
        final TextView address;
        final TextView bikes;

        StationViewHolder(View row) {
            super(row);
            name = row.findViewById(R.id.name);
            address = row.findViewById(R.id.address);
            bikes = row.findViewById(R.id.bikes);
        }
    }
}
