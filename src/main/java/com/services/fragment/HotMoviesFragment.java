/*
 * Shows a grid of movies fetched from a remote JSON endpoint, with a "not found" layout when there
 * is nothing to list. onCreateView sets up the grid and, if the device is online, starts
 * LoadMoviesTask. The task downloads on a background thread, then on the UI thread parses the
 * "HOTMOV" array into the shared movies list and calls showMovies. The movies list and both views
 * must be assigned before the task is started, because the task's callback uses them.
 */
package com.services.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brivilix.newapp.R;
import com.brivilix.newapp.StringCipher;
import com.services.adapter.ChannelAdapter;
import com.services.model.Movie;
import com.services.util.NetworkUtil;
import com.services.util.SpaceItemDecoration;

public class HotMoviesFragment extends Fragment {
    /**
     * Static, so every instance shares it; it is overwritten on each onCreateView and appended to
     * the request URL.
     */
    public static String appPackage ;
    /**
     * Recreated empty on each onCreateView and filled only by parseMovies.
     */
    ArrayList<Movie> movies;
    ChannelAdapter adapter;
    public RecyclerView recyclerView;
    private LinearLayout notFoundLayout;
    StringCipher decoder= new StringCipher();



    /**
     * Builds a fresh adapter over the whole list each time; an empty list shows the not-found
     * layout instead of leaving a blank grid.
     */
    private void showMovies() {
        adapter = new ChannelAdapter(getActivity(), movies);
        recyclerView.setAdapter(adapter);
        if (adapter.getItemCount() == 0) {
            notFoundLayout.setVisibility(View.VISIBLE);
        } else {
            notFoundLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.roworwrec, container, false);
        appPackage = getContext().getPackageName();
        movies = new ArrayList<>();
        notFoundLayout = view . findViewById(R.id.lyt_not_found);
        recyclerView = view . findViewById(R.id.vertical_courses_list);
        // The column count comes from resources, so it can differ by device configuration.
        int numberOfColumns = getResources().getInteger(R.integer.number_of_column);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), numberOfColumns ));

        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getActivity(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);

        // When offline no request is made, so the not-found layout keeps the visibility set in the
        // layout file.
        if (NetworkUtil.isOnline(getActivity())) {
            // The request URL is stored encrypted; the app's package name is appended to it
            new LoadMoviesTask().execute(new String[]{decoder . decrypt("\u0210\u0232\u0250\u023c\u01a2\u01ba\u01a2\u023c\u021a\u01dc\u016e\u01d2\u025c\u025c\u01e8\u0238\u01a6\u0260\u024e\u01f6\u01c2\u0222\u01e0\u01de\u0166\u01de\u0228\u0260\u029e\u01f8\u024e\u0236\u0216\u022e\u0162\u01e4\u01b2\u01ea\u01ce\u022c\u01c4\u0260\u0268\u029a\u0206\u01be\u01b2\u0194\u01e4\u0178\u01ce\u0232\u0230\u0232\u0268\u01d4\u024a\u0218",
                    "_asawaaec509_")+appPackage});
        }

        view.setFocusableInTouchMode(true);
        // The view needs focus, or the key listener below never receives the back key.
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key returns to the home screen
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    HomeFragment fragment = new HomeFragment();
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    // Swaps the fragment held in R.id.Container rather than popping the back
                    // stack.
                    fragmentTransaction.replace(R.id.Container, fragment);
                    fragmentTransaction.commit();

                    return true;
                }
                return false;
            }
        });

        return view;

    }

    @SuppressLint("StaticFieldLeak")
    private class LoadMoviesTask extends AsyncTask {
        /**
         * Only the first URL passed to execute is fetched.
         */
        protected String fetchData(String... sUrl) {
            return NetworkUtil.fetchUrl(sUrl[0]);
        }

        protected void parseMovies(String result) {
            super.onPostExecute(result);

            // A null or empty response shows the not-found layout and returns without creating an
            // adapter.
            if (result == null || result.length() == 0) {
                notFoundLayout.setVisibility(View.VISIBLE);
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray array = jsonObject.getJSONArray("HOTMOV");
                // Each entry must have all five keys, and id must be an int. If the third entry
                // lacks "Counter", the exception ends the loop, the first two movies stay in the
                // list, and they are still shown.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    Movie movie = new Movie();
                    movie.setId(object.getInt("id"));
                    movie.setTitle(object.getString("channel_title"));
                    movie.setRating(object.getString("channel_rating"));
                    movie.setCounter(object.getString("Counter"));
                    movie.setThumbnail(object.getString("channel_thumbnail"));
                    movies.add(movie);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs after both a full parse and a parse error.
            showMovies();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // execute received a String[], so the varargs array is that same String[] and the cast
            // succeeds.
            return fetchData((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            // onPostExecute runs on the UI thread, which is why parseMovies can touch the views.
            parseMovies((String) o);
        }
    }
}
