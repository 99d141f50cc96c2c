/*
 * Lists movies for one selected item and offers search and a way back home. onCreate reads the
 * "Id" and "name" extras and sets up the toolbar, the grid and a banner ad whose ids come from
 * TypeDbHelper. When online, it then starts HotMoviesTask. The task shows the spinner, fetches the
 * response off the main thread and parses its "HOTMOV" array into the shared movies list.
 * showMovies then binds that list through a ChannelAdapter.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends AppCompatActivity {
    TypeDbHelper configStore;
    StringCipher stringDecoder=new StringCipher();
    /**
     * Static and overwritten by every onCreate. It is appended to the request URL as the playmovie
     * parameter.
     */
    public static String packageName;
    String bannerAdUnitId;
    String adAppId;
    @Override
    public void onBackPressed() {

        // Does not call super. Instead it starts AdHelper with CLEAR_TOP and SINGLE_TOP, so an
        // existing AdHelper in the task is reused and the activities above it are cleared.
        Intent intent=new Intent (DetailActivity.this,AdHelper.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

    }
    ChannelAdapter adapter;
    ArrayList<Movie> movies;
    public RecyclerView recyclerView;
    private LinearLayout notFoundLayout;
    String movieId,movieName;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.powuaalks);
        configStore = new TypeDbHelper(this);
        packageName=getApplicationContext().getPackageName();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        Intent intent=getIntent();
        movieId =intent.getStringExtra("Id");

        movieName=intent.getStringExtra("name");
        setTitle(movieName);

        // Created before the task starts, because parseMovies appends straight into this list.
        movies =new ArrayList<>();
        notFoundLayout =findViewById(R.id.lyt_not_found);
        progressBar =findViewById(R.id.progressBar);
        recyclerView =findViewById(R.id.vertical_courses_list);
        int numberOfColumns = getResources().getInteger(R.integer.number_of_column);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this,numberOfColumns));
        SpaceItemDecoration decoration =new SpaceItemDecoration(this,R.dimen.item_offset);
        recyclerView.addItemDecoration(decoration);
        // Both ids are read from configStore first, because MobileAds.initialize needs the app id
        // and the AdView needs the unit id before loadAd.
        bannerAdUnitId=configStore.getIdByType("BANNER");
        adAppId=configStore.getIdByType("ID");
        MobileAds.initialize(this,adAppId);
        final AdView mAdView=new AdView(this);
        mAdView.setAdUnitId(bannerAdUnitId);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        final RelativeLayout banner = findViewById(R.id.bannerss);
        banner.addView(mAdView);
        mAdView.loadAd(new AdRequest.Builder().build());

        // The banner is made visible only here, so this code never reveals it when an ad fails to
        // load.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                banner.setVisibility(View.VISIBLE);

            }
        });
        // Load the movie list only when a connection is available
        if(NetworkUtil.isOnline(this)) {
            // The URL is the decrypt result, then movieId, then "&playmovie=" and the package
            // name. A missing "Id" extra becomes the text "null". When offline no task runs, so
            // the spinner never appears.
            new HotMoviesTask().execute(stringDecoder.decrypt("\u01c0\u01de\u01d0\u01dc\u0120\u01c2\u0150\u01d6\u0216\u023e\u01d8\u01cc\u0204\u0204\u01ea\u01ba\u014c\u01e0\u01f8\u0194\u0158\u01bc\u01e4\u01ec\u015a\u0182\u01d6\u0268\u0228\u019a\u0222\u0240\u021e\u01d0\u0102\u01e0\u0216\u01e0\u0178\u01ca\u016e\u01da\u01fa\u01f8\u0192\u016a","77316e82afe633b4476000")+movieId+"&playmovie="+packageName);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        final MenuItem searchItem = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                Intent intent=new Intent(DetailActivity.this,SearchActivity.class);

                intent.putExtra("search",query);
                startActivity(intent);
                searchView.clearFocus();
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus, collapses the item and empties the query without submitting it.
                if (!hasFocus) {
                    MenuItemCompat.collapseActionView(searchItem);
                    searchView.setQuery("",false);
                }
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home button goes through onBackPressed, so both paths lead to
                // AdHelper.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @SuppressLint("StaticFieldLeak")
    private class HotMoviesTask extends AsyncTask<String,String,String> {
        /**
         * Only the first parameter is used.
         */
        protected String fetchJson(String... params) {
            return NetworkUtil.fetchUrl(params[0]);
        }

        protected void parseMovies(String jsonString) {
            // Runs on the UI thread from onPostExecute. showLoading(false) first hides the spinner
            // and shows the grid. A null or empty response then shows the not-found view and never
            // calls showMovies.
            super.onPostExecute( jsonString);
            showLoading(false);
            if(jsonString==null || jsonString.length()==0 ){

                notFoundLayout.setVisibility(View.VISIBLE);
            }
            else {
                try {
                    JSONObject parent=new JSONObject(jsonString);

                    // A missing "HOTMOV" key, or a missing field in any item, throws a
                    // JSONException that ends the loop. Movies added before that point stay in the
                    // list.
                    JSONArray jsonArray=parent.getJSONArray("HOTMOV");

                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject=jsonArray.getJSONObject(i);

                        Movie movie=new Movie();

                        movie.setId(jsonObject.getInt("id"));
                        movie.setTitle(jsonObject.getString("channel_title"));
                        movie.setRating(jsonObject.getString("channel_rating"));
                        movie.setTrailerUrl(jsonObject.getString("channel_trailer"));

                        movie.setCounter(jsonObject.getString("Counter"));
                        movie.setThumbnail(jsonObject.getString("channel_thumbnail"));

                        DetailActivity.this.movies.add(movie);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs even after a JSONException, so a partial list is shown. If nothing was
                // parsed, showMovies shows the not-found view.
                showMovies();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            return fetchJson(params);
        }

        @Override
        protected void onPostExecute(String jsonString) {
            parseMovies(jsonString);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading(true);
        }
    }
    private void showMovies(){
        // Builds a new adapter on each call. The not-found view is visible exactly when
        // adapter.getItemCount() returns 0.
        adapter=new ChannelAdapter(this,movies);
        recyclerView.setAdapter(adapter);
        if(adapter.getItemCount()==0 ){
            notFoundLayout.setVisibility(View.VISIBLE);
        }
        else {
            notFoundLayout.setVisibility(View.GONE);
        }
    }
    /**
     * true shows only the spinner. false hides the spinner and shows the grid but leaves the
     * not-found view alone, so the caller decides it.
     */
    private void showLoading(boolean loading){
        if(loading){
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            notFoundLayout.setVisibility(View.GONE);
        }
        else {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


}
