/*
 * Shows one list of stations in a RecyclerView, with swipe-to-refresh and an empty-state view used
 * when the list has no entries. newInstance stores the title, station strings and empty message as
 * arguments, and onCreateView reads them to build the adapter and pick which view shows. Later
 * data arrives through updateList, and a pull-to-refresh is forwarded to the hosting MainActivity.
 */
package com.elbebex.bikeotlv.screens;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apps.sunshade.com.utilitislibs.UtilitiesLog;

import com.elbebex.bikeotlv.Constants;
import com.elbebex.bikeotlv.R;
import com.elbebex.bikeotlv.adapters.StationsRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StationsListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Constants {

    RecyclerView mRecyclerView;
    private StationsRecyclerAdapter mAdapter;
    static final String STATIONS_BUNDLE = "stations_bundle";
    static final String EMPTY_BUNDLE = "empty_bundle";
    static final String TITLE_BUNDLE = "title_bundle";
    private SwipeRefreshLayout mSwipeLayout;
    private View mEmptyView;
    private String mTitle;


    /**
     * Values travel in the arguments Bundle so the system can recreate the fragment with the same
     * title, list and empty message.
     */
    public static StationsListFragment newInstance(String title, ArrayList<String> stations, String message) {
        StationsListFragment fragment = new StationsListFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(STATIONS_BUNDLE, stations);
        args.putString(EMPTY_BUNDLE, message);
        args.putString(TITLE_BUNDLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.list_fragment, container, false);
        // Relies on the fragment having been created through newInstance, which sets the arguments
        // read here and in setEmptyMessage.
        mTitle = getArguments().getString(TITLE_BUNDLE);

        UtilitiesLog.logD("BikeOAppFlow", "Fragment: " + mTitle, DEBUG_MODE);

        setEmptyMessage(rootView);
        mSwipeLayout = rootView.findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.app_green, R.color.white, R.color.app_green, R.color.white);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mEmptyView = rootView.findViewById(R.id.no_stations_view);

        ArrayList<String> stationsList = getArguments().getStringArrayList(STATIONS_BUNDLE);
        // Runs after both views are looked up so the visibility toggle reaches them; a null or
        // empty list shows the empty view instead of the list.
        changeView(stationsList != null && stationsList.size() > 0);
        setupRecyclerView(stationsList);

        return rootView;
    }

    private void setupRecyclerView(List<String> list) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new StationsRecyclerAdapter(getActivity(), list);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setEmptyMessage(View rootView) {
        String message = getArguments().getString(EMPTY_BUNDLE);
        // Keeps the layout's default text when no message, or an empty one, was passed.
        if (message != null && !message.isEmpty())
            ((TextView) rootView.findViewById(R.id.empty_message)).setText(message);
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once and the reload is left to MainActivity, so the fragment must
        // be hosted by it or the cast throws ClassCastException.
        mSwipeLayout.setRefreshing(false);
        ((MainActivity)getActivity()).refreshStations();
    }

    /**
     * Exactly one of the list and the empty view is made visible; the null checks turn this into a
     * no-op before onCreateView has found the views.
     */
    private void changeView(Boolean showList) {
        if (mRecyclerView != null)
            mRecyclerView.setVisibility(showList ? View.VISIBLE : View.GONE);
        if (mEmptyView != null)
            mEmptyView.setVisibility(!showList ? View.VISIBLE : View.GONE);
    }

    /**
     * Before the view exists the adapter is null, so only the (no-op) visibility toggle runs; for
     * example an empty list hides the rows and shows the empty message.
     */
    public void updateList(ArrayList<String> list) {
        if (mAdapter != null)
            mAdapter.updateList(list);

        changeView(list != null && list.size() > 0);

    }

    /**
     * Redraws the adapter's current rows without replacing its data.
     */
    public void refreshUI(){
        if(mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }
}
