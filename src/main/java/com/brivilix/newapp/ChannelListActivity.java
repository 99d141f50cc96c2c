/*
 * Shows a grid of channels for the category passed in the "which" extra. onCreate reads ad ids
 * from TypeDbHelper, sets up the toolbar, an optional banner and the RecyclerView, then, when
 * online, starts a MovieListTask on a decrypted base URL with the package name appended. The task
 * fetches on a background thread, then on the UI thread parses the "HOTMOV" array into Movie
 * objects, adds them to the shared movies list and hands that list to a new ChannelAdapter.
 * setLoading and showMovies switch the progress bar, list and not-found layout between these
 * stages, submitted searches go to SearchActivity, and Back and Up both return to AdHelper.
 */
package com.brivilix.newapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.services.adapter.ChannelAdapter;
import com.services.database.TypeDbHelper;
import com.services.model.Movie;
import com.services.util.NetworkUtil;
import com.services.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelListActivity extends AppCompatActivity {

    /**
     * Turns the encoded literals in onCreate into request URLs; each call passes its own key
     * string.
     */
    StringCipher decoder = new StringCipher();

    /**
     * Static, so every instance shares it; onCreate sets it, and it becomes the last part of every
     * request URL.
     */
    public static String packageName;
    TypeDbHelper settings;
    /**
     * Read from TypeDbHelper under the types BANNER and ID; a null or empty bannerId skips all ad
     * setup.
     */
    String adMobAppId, bannerId;

    public RecyclerView moviesList;
    private ProgressBar progressBar;
    private LinearLayout notFoundLayout;

    ChannelAdapter adapter;
    /**
     * Created empty in onCreate and only ever appended to by parseMovies, so every task run on
     * this activity adds to the same list.
     */
    ArrayList<Movie> movies;
    /**
     * Value of the "which" extra; "0" through "7" each pick a request URL, and any other value, or
     * null, starts no request.
     */
    String category;

    /**
     * Each execute call runs one fetch: onPreExecute shows the spinner, doInBackground fetches the
     * first argument as a URL, and onPostExecute parses on the UI thread. As an inner class it
     * keeps a reference to the enclosing activity.
     */
    @SuppressLint("StaticFieldLeak")
    private class MovieListTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setLoading(true);
        }

        @Override
        protected String doInBackground(String... strings) {
            return fetchData(strings);
        }

        @Override
        protected void onPostExecute(String s) {
            parseMovies(s);
        }

        /**
         * Only uri[0] is used; further arguments are ignored, and an empty array would throw.
         */
        protected String fetchData(String... uri) {
            return NetworkUtil.fetchUrl(uri[0]);
        }

        protected void parseMovies(String response) {
            // Reaches AsyncTask's own onPostExecute, not the override above, so it does not
            // recurse.
            super.onPostExecute(response);
            // The spinner is hidden and the list shown before the body is checked, so the list is
            // visible even when the response is empty.
            setLoading(false);
            // A null or empty body, as from a failed fetch, skips parsing and shows only the
            // not-found layout.
            if (response != null && response.length() != 0) {
                try {
                    JSONObject jsob = new JSONObject(response);
                    JSONArray dataJsonArr = jsob.getJSONArray("HOTMOV");
                    // Each array element becomes one Movie.
                    for (int i = 0; i < dataJsonArr.length(); i++) {
                        JSONObject movieObj = dataJsonArr.getJSONObject(i);
                        Movie m = new Movie();
                        m.setId(movieObj.getInt("id"));
                        m.setTitle(movieObj.getString("channel_title"));
                        m.setRating(movieObj.getString("channel_rating"));
                        m.setCounter(movieObj.getString("Counter"));
                        m.setThumbnail(movieObj.getString("channel_thumbnail"));
                        movies.add(m);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a JSONException, so the not-found layout appears only when no
                // movie was parsed at all.
                showMovies();
            } else notFoundLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true shows only the spinner; false shows the list but leaves notFoundLayout unchanged, so
     * the caller sets it afterwards.
     */
    private void setLoading(boolean loading) {
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
            moviesList.setVisibility(View.GONE);
            notFoundLayout.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            moviesList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a fresh adapter over the whole list each time instead of updating the old one; the
     * not-found layout then follows the adapter's item count.
     */
    private void showMovies() {
        adapter = new ChannelAdapter(this, movies);
        moviesList.setAdapter(adapter);
        if (adapter.getItemCount() == 0) notFoundLayout.setVisibility(View.VISIBLE);
        else notFoundLayout.setVisibility(View.GONE);
    }

    /**
     * Does not call super; it always starts AdHelper with FLAG_ACTIVITY_CLEAR_TOP, which, when
     * AdHelper is already in the task, finishes the activities above it, this one included.
     */
    @Override
    public void onBackPressed() {
        Intent back = new Intent(ChannelListActivity.this, AdHelper.class);
        back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.powuaalks);
        settings = new TypeDbHelper(this);
        bannerId = settings.getIdByType("BANNER");
        adMobAppId = settings.getIdByType("ID");

        packageName = getApplicationContext().getPackageName();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent in = this.getIntent();
        // Null when the extra is absent; the Objects.equals tests below accept null without
        // throwing.
        category = in.getStringExtra("which");
        // Must exist before any MovieListTask runs, since parseMovies appends to it.
        movies = new ArrayList<>();

        notFoundLayout = findViewById(R.id.lyt_not_found);
        progressBar = findViewById(R.id.progressBar);

        if (!(bannerId == null || bannerId.isEmpty())) {

            // Ads are set up only when a banner unit id is stored, using the ID entry as the app
            // id.
            MobileAds.initialize(this, adMobAppId);
            AdView mAdView = new AdView(this);
            mAdView.setAdUnitId(bannerId);
            mAdView.setAdSize(AdSize.SMART_BANNER);

            final RelativeLayout banner = findViewById(R.id.bannerss);
            banner.addView(mAdView);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // The listener makes the banner container visible only once an ad loads, so a failed
            // request leaves it as the layout declares it.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    banner.setVisibility(View.VISIBLE);
                }
            });
        }

        moviesList = findViewById(R.id.vertical_courses_list);
        // The column count comes from a resource integer, so it can differ per screen
        // configuration.
        int mNoOfColumns = getResources().getInteger(R.integer.number_of_column);
        // Tells RecyclerView that item changes do not change its own size, so it can skip relaying
        // out its bounds.
        moviesList.setHasFixedSize(true);
        moviesList.setLayoutManager(new GridLayoutManager(this, mNoOfColumns));
        SpaceItemDecoration decoration = new SpaceItemDecoration(this, R.dimen.item_offset);
        moviesList.addItemDecoration(decoration);

        // When offline nothing is fetched and no message is shown.
        if (NetworkUtil.isOnline(this)) {
            // "0" and "1" share one branch that picks between two encoded URLs with different
            // keys; Objects.equals runs first, so category.equals inside is never reached with
            // null.
            if (Objects.equals(category, "0") || Objects.equals(category, "1")) {
                String api = category.equals("0")
                        ? decoder.decrypt("\u0214\u0232\u0234\u0240\u011e\u0158\u0152\u01d8\u021e\u023a\u016e\u0226\u020a\u0260\u01e8\u021c\u01aa\u01dc\u01ec\u01a6\u015e\u0226\u023e\u01de\u01ba\u018c\u022c\u0260\u0282\u01fc\u01ca\u01d4\u01c6\u01ca\u0166\u0242\u01b2\u023e\u017c\u0230\u01c4\u0244\u026c\u0216\u01a4\u016e\u014e\u01ac\u01ae\u0180\u0238\u01b0\u024c\u022e\u023e\u01f2\u01ce\u0206\u01b2", "aaec5093ed0c6")
                        : decoder.decrypt("\u0210\u01d4\u01d0\u01da\u0126\u01ba\u01c6\u0234\u0242\u0230\u0172\u01c6\u01fe\u0210\u01e8\u0238\u01a6\u0260\u024a\u0198\u015e\u01bc\u01e8\u0240\u01da\u01e2\u0258\u025c\u021c\u019c\u01c0\u01e6\u0216\u024a\u015e\u0268\u0210\u01dc\u0176\u01c2\u017c\u0216\u02aa\u0272\u022e\u020a\u01b4\u0162\u015a\u0112\u01bc\u01b4\u023a\u0258\u0216\u0196\u01d2\u021a\u0224\u01f0\u0232\u01c4", "_2309asaw");
                // Each request URL ends with the package name.
                new MovieListTask().execute(api + packageName);
            }
            // This chain is separate from the branch above, so "0" and "1" pass all its tests
            // untouched; each of "2" to "7" starts one task with its own URL under the same key.
            if (Objects.equals(category, "2")) {
                new MovieListTask().execute(decoder.decrypt("\u0214\u0232\u0234\u0240\u011e\u0158\u0152\u01d8\u021e\u023a\u016e\u0226\u020a\u0260\u01e8\u021c\u01aa\u01dc\u01ec\u01a6\u015e\u0226\u023e\u01de\u01ba\u018c\u022c\u0260\u0282\u01fc\u01ca\u01d4\u01c6\u01ca\u0166\u0242\u01b2\u023e\u017c\u0240\u01e6\u0226\u027e\u01f8\u018e\u01d0\u01bc\u01c6\u01c2\u0100\u01ac\u01ce\u0232\u0216\u0252\u01e0\u01da\u0228\u020a\u018c\u01c6", "aaec5093ed0c6")+packageName);
            } else if (Objects.equals(category, "3")) {
                new MovieListTask().execute(decoder.decrypt("\u0214\u0232\u0234\u0240\u011e\u0158\u0152\u01d8\u021e\u023a\u016e\u0226\u020a\u0260\u01e8\u021c\u01aa\u01dc\u01ec\u01a6\u015e\u0226\u023e\u01de\u01ba\u018c\u022c\u0260\u0282\u01fc\u01ca\u01d4\u01c6\u01ca\u0166\u0242\u01b2\u023e\u017c\u021a\u01c8\u0244\u0274\u020e\u0198\u016e\u014e\u01ac\u01ae\u0180\u0238\u01b0\u024c\u022e\u023e\u01f2\u01ce\u0206\u01b2", "aaec5093ed0c6")+packageName);
            } else if (Objects.equals(category, "4")) {
                new MovieListTask().execute(decoder.decrypt("\u0214\u0232\u0234\u0240\u011e\u0158\u0152\u01d8\u021e\u023a\u016e\u0226\u020a\u0260\u01e8\u021c\u01aa\u01dc\u01ec\u01a6\u015e\u0226\u023e\u01de\u01ba\u018c\u022c\u0260\u0282\u01fc\u01ca\u01d4\u01c6\u01ca\u0166\u0242\u01b2\u023e\u017c\u021a\u01de\u022e\u027c\u01f2\u01a4\u01c6\u01cc\u0228\u01dc\u0100\u01c0\u013a\u023a\u022c\u0222\u01f8\u01d6\u021a\u0224\u0194\u0216\u01ca", "aaec5093ed0c6")+packageName);
            } else if (Objects.equals(category, "5")) {
                new MovieListTask().execute(decoder.decrypt("\u0214\u0232\u0234\u0240\u011e\u0158\u0152\u01d8\u021e\u023a\u016e\u0226\u020a\u0260\u01e8\u021c\u01aa\u01dc\u01ec\u01a6\u015e\u0226\u023e\u01de\u01ba\u018c\u022c\u0260\u0282\u01fc\u01ca\u01d4\u01c6\u01ca\u0166\u0242\u01b2\u023e\u017c\u023e\u01c8\u022e\u026e\u0202\u0136\u0154\u014e\u0198\u0242\u0178\u0222\u01e0\u0234\u0232\u024c\u01d8\u01c6\u01b6", "aaec5093ed0c6")+packageName);
            } else if (Objects.equals(category, "6")) {
                new MovieListTask().execute(decoder.decrypt("\u0214\u0232\u0234\u0240\u011e\u0158\u0152\u01d8\u021e\u023a\u016e\u0226\u020a\u0260\u01e8\u021c\u01aa\u01dc\u01ec\u01a6\u015e\u0226\u023e\u01de\u01ba\u018c\u022c\u0260\u0282\u01fc\u01ca\u01d4\u01c6\u01ca\u0166\u0242\u01b2\u023e\u017c\u0240\u01d2\u0240\u0274\u0208\u0194\u01be\u01d2\u01c6\u01c2\u0100\u01ac\u01ce\u0232\u0216\u0252\u01e0\u01da\u0228\u020a\u018c\u01c6", "aaec5093ed0c6")+packageName);
            } else if (Objects.equals(category, "7")) {
                new MovieListTask().execute(decoder.decrypt("\u0214\u0232\u0234\u0240\u011e\u0158\u0152\u01d8\u021e\u023a\u016e\u0226\u020a\u0260\u01e8\u021c\u01aa\u01dc\u01ec\u01a6\u015e\u0226\u023e\u01de\u01ba\u018c\u022c\u0260\u0282\u01fc\u01ca\u01d4\u01c6\u01ca\u0166\u0242\u01b2\u023e\u017c\u023c\u01e0\u0236\u0264\u020c\u0182\u01be\u0168\u01ac\u01c2\u00ec\u0240\u01c6\u021c\u0246\u023a\u01e4\u01e8\u020e\u0202\u013c", "aaec5093ed0c6")+packageName);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        final MenuItem searchItem =  menu.findItem(R.id.search);
        // The action view collapses and clears its text when it loses focus, and a submitted query
        // opens SearchActivity with the text in the "search" extra.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public
            void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    MenuItemCompat.collapseActionView(searchItem);
                    searchView.setQuery("", false);
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Intent in = new Intent(ChannelListActivity.this, SearchActivity.class);
                in.putExtra("search", query);
                startActivity(in);
                // Dropping focus fires the focus listener above, which collapses the search item
                // and empties the query.
                searchView.clearFocus();
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // No live filtering; typing only edits the query text.
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar Up button takes the same path as Back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
