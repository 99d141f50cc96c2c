/*
 * Shows a grid of movies that match a search text passed in the launching intent. onCreate reads
 * the "search" extra, sets up the list, progress bar and not-found views, and adds a banner ad. If
 * the device is online, it starts SearchTask with a request URL built from a decrypted prefix, the
 * query and the package name. SearchTask fetches the response off the main thread, parses the
 * "HOTMOV" array into the shared movies list, and calls showResults, which binds a new
 * ChannelAdapter and chooses between the grid and the not-found layout. Submitting the toolbar
 * search opens another SearchActivity, and back returns to AdHelper.
 */
package com.brivilix.newapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends AppCompatActivity {


    /**
     * Raw-typed AsyncTask: doInBackground passes its arguments to fetchInBackground on a worker
     * thread, while onPreExecute and onPostExecute run on the main thread, so the view changes in
     * showLoading and parseResult happen on the UI thread.
     */
    @SuppressLint("StaticFieldLeak")
    private class SearchTask extends AsyncTask {

        /**
         * Expects the URL as the first argument and returns NetworkUtil.fetchUrl's result
         * unchanged; parseResult treats a null or empty result as a failure.
         */
        protected String fetchInBackground(String... params) {
            String response = NetworkUtil.fetchUrl(params[0]);

            return response;
        }

        protected void parseResult(String result) {
            super.onPostExecute(result);
            showLoading(false);
            // A null or empty body shows the not-found layout and returns before showResults, so
            // no adapter is set for this search.
            if (result == null || result.length() == 0) {
                notFoundLayout.setVisibility(View.VISIBLE);
                return;
            }
            try {
                JSONObject response = new JSONObject(result);
                // Each array entry must have id, channel_title, channel_rating, Counter and
                // channel_thumbnail; a missing key throws JSONException, which is caught below,
                // and entries parsed before it stay in movies.
                JSONArray postArray = response.getJSONArray("HOTMOV");
                for (int i = 0; i < postArray.length(); i++) {
                    JSONObject post = postArray.getJSONObject(i);
                    Movie item = new Movie();
                    item.setId(post.getInt("id"));
                    item.setTitle(post.getString("channel_title"));
                    item.setRating(post.getString("channel_rating"));
                    item.setCounter(post.getString("Counter"));
                    item.setThumbnail(post.getString("channel_thumbnail"));
                    movies.add(item);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs after a parse error too, so a partly filled list is still shown and an empty
            // one brings up the not-found layout.
            showResults();
        }

        @Override
        protected void onPostExecute(Object o) {
            parseResult((String) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading(true);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return fetchInBackground((String[]) objects);
        }
    }

    /**
     * true hides the grid and the not-found view behind the progress bar; false shows the grid but
     * leaves notFoundLayout as it is, so the caller decides about it.
     */
    private void showLoading(boolean status) {
        if (status) {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            notFoundLayout.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a fresh adapter over the movies list on each call; with zero items the not-found
     * layout is shown over the empty grid.
     */
    private void showResults() {
        adapter = new ChannelAdapter(this, movies);
        recyclerView.setAdapter(adapter);
        if (adapter.getItemCount() == 0) {
            notFoundLayout.setVisibility(View.VISIBLE);
        } else {
            notFoundLayout.setVisibility(View.GONE);
        }
    }

    private LinearLayout notFoundLayout;
    private ProgressBar progressBar;
    String query;
    /**
     * Static and public, and overwritten on every onCreate; it is appended to the request as the
     * playmovie parameter.
     */
    public static String packageName;

    public RecyclerView recyclerView;
    ChannelAdapter adapter;
    ArrayList<Movie> movies;
    TypeDbHelper config;
    String bannerId;
    String adId;
    /**
     * Used once in onCreate to turn the two literal arguments into the URL prefix of the search
     * request.
     */
    StringCipher decryptor = new StringCipher();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.powuaalks);
        config = new TypeDbHelper( this);
        packageName= getApplicationContext().getPackageName();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.menu_search));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        Intent queryIntent = getIntent();
        // Requires a non-null "search" extra; both search submit listeners shown set it.
        query = queryIntent.getStringExtra("search");
        // Spaces become asterisks before the query goes into the URL, so "star wars" becomes
        // "star*wars"; other reserved characters are percent-encoded.
        query=Uri.encode(query.replace(" ","*"));

        movies = new ArrayList<>();
        notFoundLayout = findViewById(R.id.lyt_not_found);
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.vertical_courses_list);

        int numberOfColumns = getResources().getInteger(R.integer.number_of_column);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this,numberOfColumns));
        SpaceItemDecoration space = new SpaceItemDecoration(this, R.dimen.item_offset);
        recyclerView.addItemDecoration(space);
        // Ad ids are looked up by type in TypeDbHelper: "ID" initializes MobileAds, and "BANNER"
        // is the banner's unit id.
        bannerId = config.getIdByType("BANNER");
        adId = config.getIdByType("ID");
        MobileAds.initialize(this,adId);
        final AdView adView = new AdView(this);
        adView.setAdUnitId(bannerId);


        adView.setAdSize(AdSize.SMART_BANNER);
        // get bannerlayout & add view and load ad
        final RelativeLayout bannerLayout= findViewById(R.id.bannerss);
        bannerLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner container becomes visible only after an ad has loaded, so a failed load
        // leaves it at its layout visibility.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerLayout.setVisibility(View.VISIBLE);
            }
        });



        // When offline no task runs, so the progress bar, grid and not-found view keep their
        // layout defaults.
        if (NetworkUtil.isOnline(SearchActivity.this)) {
            SearchTask task = new SearchTask();
            // The request URL is the decrypted prefix, then the rewritten query, then
            // "&playmovie=" and the package name.
            task.execute(new String[]{decryptor.decrypt("\u0210\u01d0\u01dc\u01e8\u011a\u0166\u0146\u01e4\u01b6\u0246\u01d0\u0246\u020c\u0262\u01f0\u0210\u0144\u01e4\u01fa\u019a\u0166\u01c2\u01e8\u01e0\u01c8\u01e2\u0250\u020c\u027c\u0200\u021e\u01d4\u01c6\u01d2\u0102\u01e8\u01b8\u01ea\u0172\u0250\u01cc\u023a\u022e\u0250\u01f6\u01ba",
                    "_09737391jas7be") + query+"&playmovie="+packageName});
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        final MenuItem searchItem = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the search box loses focus its text is cleared without submitting.
                if (!hasFocus) {
                    MenuItemCompat.collapseActionView(searchItem);
                    searchView.setQuery("", false);
                }
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                Intent in = new Intent(SearchActivity.this, SearchActivity.class);
                in.putExtra("search", query);
                startActivity(in);
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        Intent in = new Intent(this, AdHelper.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(in);
    }
}
