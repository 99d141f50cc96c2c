/*
 * Renders one horizontally scrolling row of movies. newInstance stores the list in the argument
 * bundle under "movies", and onCreateView reads it back and binds it to a ChannelAdapter. The
 * fragment must be created through newInstance, since onCreateView relies on those arguments being
 * present.
 */
package com.services.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivilix.newapp.R;
import com.services.adapter.ChannelAdapter;
import com.services.model.Movie;
import com.services.util.SpaceItemDecoration;

import java.util.ArrayList;

/**
 * Horizontal row of movies; the list comes through the arguments set by newInstance, so each row
 * keeps its own and gets it back when the system recreates it.
 */
public class HorizontalListFragment extends Fragment {

    ArrayList<Movie> movies;
    public RecyclerView recyclerView;
    ChannelAdapter adapter;


    public static HorizontalListFragment newInstance(ArrayList<Movie> all_movies) {
        HorizontalListFragment fragment = new HorizontalListFragment();
        Bundle args = new Bundle();
        args.putSerializable("movies", all_movies);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wawawoure, container, false);

        recyclerView = rootView.findViewById(R.id.recycleView);
        // Size can change with the adapter contents, and nested scrolling is off so scrolls inside
        // the row are not passed up to an enclosing scrolling parent.
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getActivity(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);

        // The bundle returns a Serializable, hence the unchecked cast; the key must match the one
        // written in newInstance.
        movies = (ArrayList<Movie>) getArguments().getSerializable("movies");
        adapter = new ChannelAdapter(getActivity(), movies);
        recyclerView.setAdapter(adapter);

        return rootView;
    }


}
