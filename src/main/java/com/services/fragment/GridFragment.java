/*
 * Shows the favourites read through FavouritesDbHelper as a grid of movies. onCreateView only
 * builds the grid and the back-key handling; the list is loaded in onResume, so it is read again
 * each time the fragment comes back to the foreground and changes made elsewhere appear.
 * updateAdapter then binds a fresh adapter and shows or hides the empty view. The back key
 * replaces this fragment with a new HomeFragment.
 */
package com.services.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brivilix.newapp.R;
import com.services.adapter.ChannelAdapter;
import com.services.database.FavouritesDbHelper;
import com.services.model.Movie;
import com.services.util.SpaceItemDecoration;

import java.util.ArrayList;

public class GridFragment extends Fragment {

    /**
     * Replaced as a whole on each resume; the empty list made in onCreateView is never bound
     * because onResume runs after it.
     */
    ArrayList<Movie> movies ;
    public RecyclerView recyclerView;
    ChannelAdapter adapter;
    private LinearLayout emptyView;
    FavouritesDbHelper preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.roworwrec, container, false);

        movies = new ArrayList<>();
        preferences = new FavouritesDbHelper(getActivity());

        emptyView = rootView.findViewById(R.id.lyt_not_found);
        recyclerView = rootView.findViewById(R.id.vertical_courses_list);
        int mNoOfColumns = getResources().getInteger(R.integer.number_of_column) ;

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumns));
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getActivity(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);

        // Back key returns to the home fragment
        rootView.setFocusableInTouchMode(true);
        // Focus lets the key listener below receive the back key.
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event) {

                boolean result=true;
                switch (keyCode)
                {
                    case KeyEvent.KEYCODE_BACK:

                        HomeFragment fragment = new HomeFragment();
                        FragmentTransaction fragmentManager = getFragmentManager().beginTransaction();
                        fragmentManager.replace(R.id.Container, fragment);
                        fragmentManager.commit();
                        break;

                    default:
                        result=false;
                        break;
                }

                return result;

            }
        });


        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so recyclerView and emptyView are already set when
        // updateAdapter uses them.
        movies = preferences.getAllFavourites();
        updateAdapter();
    }



    private void updateAdapter() {

        // A new adapter on every resume keeps the grid matched to the list just read.
        adapter = new ChannelAdapter(getActivity(), movies);
        recyclerView.setAdapter(adapter);
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }


}
