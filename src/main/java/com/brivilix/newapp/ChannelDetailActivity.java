/*
 * Shows one film or channel, fetched by id. onCreate reads the id, name and image from the
 * launching Intent and sets up the ad banner, the toolbar and the buttons. When the device is
 * online, it starts ChannelLoadTask on a URL built from a decoded prefix, the id and the package
 * name. The task parses the JSON reply on the UI thread into channelList, relatedChannels and the
 * subtitle lists, then calls bindChannel, which fills the views and builds the quality lists. The
 * play, favourite and download handlers read currentChannel and these lists, so they do nothing
 * until the load has set it (removing a favourite excepted).
 */
package com.brivilix.newapp;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.services.database.FavouritesDbHelper;
import com.services.database.TypeDbHelper;
import com.services.fragment.HorizontalListFragment;
import com.services.model.Movie;
import com.services.util.NetworkUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelDetailActivity extends AppCompatActivity {
    public static String packageName;
    ArrayList<Movie> recentChannels;
    ArrayList<Movie> relatedChannels;
    ScrollView contentScroll;
    ProgressBar loadingBar;
    Movie currentChannel;
    String channelId;
    String channelName;
    String channelImageUrl;
    FavouritesDbHelper favouritesDb;
    LinearLayout suggestionLayout;
    public RelativeLayout bannerLayout;
    private FragmentManager fragmentManager;
    TypeDbHelper settings;
    String bannerAdId;
    String adId;
    String interstitialAdId;
    ImageView channelImageView;
    ImageView playButton;
    ImageView shareButton;
    ImageView favouriteButton;
    ImageView downloadButton;
    TextView channelNameView;
    TextView detailsView;
    ArrayList<Movie> channelList;
    /**
     * Turns the encoded literals below into strings, given a key argument. Its output is used as
     * the address prefix for both the image and the data request.
     */
    StringCipher decoder = new StringCipher();
    /**
     * Parallel to subtitleUrls: index i in each list names and locates the same subtitle track.
     * parseResponse fills both lists, and the live branch of the play button passes both on.
     */
    ArrayList<String> subtitleLabels = new ArrayList<>();
    ArrayList<String> subtitleUrls = new ArrayList<>();
    
    /**
     * Parallel to filmUrls and filled by bindChannel with the highest quality first. Both lists go
     * to PlayerActivity as "film" and "film_url".
     */
    public ArrayList<String> filmTitles = new ArrayList<>();
    public ArrayList<String> filmUrls = new ArrayList<>();
    public AdView adView;
    public RelativeLayout topAdLayout;

    /**
     * Runs once, after parsing. It takes the first parsed entry as the current channel, so
     * channelList must hold at least one item. The description is rendered as HTML through
     * Html.fromHtml.
     */
    private void bindChannel() {
        currentChannel = channelList.get(0);
        channelNameView.setText(channelName);
        detailsView.setText(Html.fromHtml(currentChannel.getDescription()));
        String originalUrl = currentChannel.getUrl();
        // The URL must be at least two characters long, because the suffix is read from its last
        // two positions.
        char[] urlChars = originalUrl.toCharArray();
        // The last two characters of the URL select the available qualities
        String urlModifier = ""+urlChars[urlChars.length-2]+urlChars[urlChars.length-1];

        // A known suffix expands into that quality plus every lower one, made by swapping the last
        // two characters. For example, a URL ending in "22" gives base = the URL minus "22",
        // titles ["720","360"] and URLs [base+"22", base+"18"]. An ending of "37" puts "1080" and
        // base+"37" in front of those. Any other ending keeps the URL unchanged under the single
        // title "HD".
        switch (urlModifier){
            case "18":
                filmTitles.add("360");
                StringBuilder builder18 = new StringBuilder();
                for(int counter=0; counter<urlChars.length-2; counter++){
                    builder18.append(urlChars[counter]);
                }
                filmUrls.add(builder18+"18");
                break;
            case "22":
                filmTitles.add("720");
                filmTitles.add("360");
                StringBuilder builder22 = new StringBuilder();
                for(int counter=0; counter<urlChars.length-2; counter++){
                    builder22.append(urlChars[counter]);
                }
                filmUrls.add(builder22+"22");
                filmUrls.add(builder22+"18");
                break;
            case "37":
                filmTitles.add("1080");
                filmTitles.add("720");
                filmTitles.add("360");
                StringBuilder builder37 = new StringBuilder();
                for(int counter=0; counter<urlChars.length-2; counter++){
                    builder37.append(urlChars[counter]);
                }
                filmUrls.add(builder37+"37");
                filmUrls.add(builder37+"22");
                filmUrls.add(builder37+"18");
                break;
            default:
                filmTitles.add("HD");
                filmUrls.add(originalUrl);
        }


        // The address passed in is the decoded prefix followed by the image path from the Intent,
        // and channelImageView is the final argument.
        Picasso.with(this)
                .load(decoder.decrypt("\u0214\u0256\u0232\u01da\u0114\u01b6\u0140\u01d2\u0216\u0258\u01d6\u0222\u0284\u0266\u0186\u01b2\u01a2\u01d2\u01ec\u01f6\u01de\u0224\u0238\u0264\u01bc\u0172\u01cc\u025c\u01f4\u0186\u022a\u01cc", "asd00_00asd") + channelImageUrl)
                .fit()
                .placeholder(R.color.colorPrimary)
                .error(R.color.colorPrimary)
                .into(channelImageView);

        // The related-list fragment is added only when the reply held related entries. Otherwise
        // suggestionLayout is hidden, so no empty section is shown.
        if(!relatedChannels.isEmpty()){
            HorizontalListFragment fragment = HorizontalListFragment.newInstance(relatedChannels);
            fragmentManager.beginTransaction().replace(R.id.Container, fragment).commitAllowingStateLoss();
        }else{
            suggestionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moviawplayaw);

        Intent intent = getIntent();
        // These extras are read first because the favourite lookup, the favourite row and the
        // request URL all use them.
        channelId = intent.getStringExtra("Id");
        channelName = intent.getStringExtra("ChannelName");
        channelImageUrl = intent.getStringExtra("Image");

        fragmentManager = getSupportFragmentManager();

        settings = new TypeDbHelper(getApplicationContext());
        // Kept in the static packageName field and appended to the request URL as the playmovie
        // parameter.
        packageName = getApplicationContext().getPackageName();

        favouritesDb = new FavouritesDbHelper(getApplicationContext());


        // Ad unit ids come from the settings table under the keys "BANNER", "ID" and
        // "INTERSTITIAL".
        bannerAdId = settings.getIdByType("BANNER");
        adId = settings.getIdByType("ID");
        interstitialAdId =settings.getIdByType("INTERSTITIAL");


        topAdLayout = findViewById(R.id.atas);
        contentScroll = findViewById(R.id.scrollView);
        loadingBar = findViewById(R.id.progressBar1);
        suggestionLayout = findViewById(R.id.lyt_may_you);
        channelList = new ArrayList<>();
        recentChannels = new ArrayList<>();
        relatedChannels = new ArrayList<>();
        channelImageView = findViewById(R.id.img_channel);
        playButton = findViewById(R.id.img_play);
        shareButton = findViewById(R.id.image_share);
        favouriteButton = findViewById(R.id.image_favourite);
        downloadButton = findViewById(R.id.image_downl2);
        channelNameView = findViewById(R.id.txt_channelname);
        detailsView = findViewById(R.id.txt_details);



        // Create a banner ad. The ad size and ad unit ID must be set before calling loadAd.
        adView = new AdView(this);
        adView.setAdUnitId(bannerAdId);
        adView.setAdSize(AdSize.SMART_BANNER);

        bannerLayout = findViewById(R.id.bannerss);
       


        // Add the AdView to the view hierarchy.
        bannerLayout.addView(adView);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The banner container is made visible only here, after an ad has loaded.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerLayout.setVisibility(View.VISIBLE);
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Live entries (channel_type "live_url") open PlayerActivity with the quality
                // and subtitle lists built from the reply. Other entries open WebViewActivity with
                // the raw URL and subtitle string. currentChannel is set by bindChannel, so before
                // the load has completed the tap does nothing.
                if(currentChannel == null) {
                    return;
                }
                if(currentChannel.isLive()) {
                    Intent intent = new Intent(com.brivilix.newapp.ChannelDetailActivity.this,
                            PlayerActivity.class);
                    intent.putExtra("title", channelName);
                    intent.putExtra("subs", subtitleLabels);
                    intent.putExtra("subs_url", subtitleUrls);
                    intent.putExtra("film", filmTitles);
                    intent.putExtra("film_url", filmUrls);

                    startActivity(intent);
                }else {

                    Intent intent = new Intent(com.brivilix.newapp.ChannelDetailActivity.this,
                            WebViewActivity.class);

                    intent.putExtra("url", currentChannel.getUrl());
                    intent.putExtra("subtitle", currentChannel.getSubtitle());

                    startActivity(intent);
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareChannel();
            }
        });

        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentValues values = new ContentValues();
                // Toggles the favourite state. If a row exists it is removed; otherwise a row with
                // id, title, rating, view count and image is inserted into the "favouritesza"
                // table once the channel has loaded. The icon and the toast then follow the new
                // state.
                if (favouritesDb.isFavourite(channelId)){
                    favouritesDb.removeFavourite(channelId);
                    favouriteButton.setImageResource(R.drawable.btn_favourite);
                    com.sdsmdg.tastytoast.TastyToast.makeText(ChannelDetailActivity.this,
                            getString(R.string.favourite_remove), Toast.LENGTH_LONG, 1);
                }else if (currentChannel != null) {
                    values.put("id", channelId);
                    values.put("title", channelName);
                    values.put("rating", currentChannel.getRating());
                    values.put("liat", currentChannel.getCounter());
                    values.put("image", channelImageUrl);
                    favouritesDb.insertRow("favouritesza", values, null);
                    favouriteButton.setImageResource(R.drawable.btn_favourite_hover);
                    com.sdsmdg.tastytoast.TastyToast.makeText(ChannelDetailActivity.this,
                            getString(R.string.favourite_add), Toast.LENGTH_LONG, 1);
                }
            }
        });

        // Online: the request URL is the decoded base, then channelId, then "&playmovie=" and the
        // package name. Offline: the top ad area is hidden and a toast is shown, and no load is
        // started, so the content stays in its initial state.
        if(NetworkUtil.isOnline(this)) {
            new ChannelLoadTask().execute(decoder.decrypt("\u0214\u0256\u0232\u01da\u0114\u01ba\u01c6" +
                    "\u023a\u0216\u0258\u01d6\u01c0\u01fe\u0260\u020c\u021a\u01a6\u0258\u0254\u0194\u0158\u021e\u025c\u0246\u01b6\u0206\u0232\u01fe\u0218\u01f8\u0246\u023c\u0216\u024a\u0164\u01da\u01b2\u023a\u01f6" +
                    "\u0224\u01d2\u023a\u0280\u0202\u0186\u021c\u022c\u021c\u0224\u01a0", "asd00asd") + channelId + "&playmovie=" + packageName);

        }else{
            topAdLayout.setVisibility(View.GONE);
            com.sdsmdg.tastytoast.TastyToast.makeText(this, getString(R.string.conne_msg1), Toast.LENGTH_LONG
                    , 3);
        }

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the download URL to whatever app handles ACTION_VIEW for it, then calls
                // AdHelper.showInterstitial. Nothing is loaded yet while currentChannel is
                // null.
                if (currentChannel == null) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(currentChannel.getTrailerUrl()));
                startActivity(intent);

                AdHelper.showInterstitial();
            }
        });

        // Sets the icon from the database at startup, so it matches favourites saved in earlier
        // sessions.
        updateFavouriteIcon();

    }

    private void shareChannel() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The shared text is the share_msg string with the package name appended directly after
        // it.
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_msg) + getPackageName());
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    private void updateFavouriteIcon() {
        if(favouritesDb.isFavourite(channelId)) {favouriteButton.setImageResource(R.drawable.btn_favourite_hover);}else{
            favouriteButton.setImageResource(R.drawable.btn_favourite);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        final MenuItem searchItem = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView)searchItem.getActionView();
        // When the search field loses focus, the item is collapsed and the query is cleared
        // without submitting, so the next search starts empty.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(!hasFocus)
                {
                    MenuItemCompat.collapseActionView(searchItem);
                    searchView.setQuery("", false);
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // On submit, the query is sent to SearchActivity under the key "search", and
                // focus is then cleared from the field.
                Intent intent = new Intent(ChannelDetailActivity.this, SearchActivity.class);
                intent.putExtra("search", query);
                startActivity(intent);
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // Back always leads to AdHelper rather than finishing only this screen. CLEAR_TOP with
        // SINGLE_TOP reuses an existing AdHelper instance and finishes the activities above
        // it. super is not called.
        Intent intent = new Intent(this, AdHelper.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);  }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean res = false;
        switch (item.getItemId()) {
            // The toolbar's home arrow is routed to onBackPressed, so both paths lead to
            // AdHelper.
            case android.R.id.home:
                onBackPressed();
                res = true;
                break;
            default:
                res = super.onOptionsItemSelected(item);
                break;
        }
        return res;
    }

    /**
     * A non-static inner task, so its callbacks can reach the activity's views and lists directly.
     * The lint warning about that is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private class ChannelLoadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return download(params);
        }

        protected String download(String... params) {
            // Runs on the background thread; only the first parameter is used as the URL.
            return NetworkUtil.fetchUrl(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the UI thread, which parseResponse needs because it changes
            // views.
            parseResponse(result);
        }

        protected void parseResponse(String result){
            super.onPostExecute(result);
            // The spinner is hidden and the content shown before the reply is checked, so they
            // switch even when no data arrives.
            loadingBar.setVisibility(View.GONE);
            contentScroll.setVisibility(View.VISIBLE);
            com.sdsmdg.tastytoast.TastyToast.makeText(ChannelDetailActivity.this,
                    getString(R.string.report_channel), Toast.LENGTH_SHORT, 4);

            // A null or empty reply shows the nodata toast and returns before bindChannel, leaving
            // channelList empty and currentChannel null.
            if (result == null || result.length() == 0) {
                com.sdsmdg.tastytoast.TastyToast.makeText(ChannelDetailActivity.this,
                        getString(R.string.nodata), Toast.LENGTH_LONG, 3);
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(result);
                // Expects an object with a "HOTMOV" array. Every entry becomes a Movie appended to
                // channelList, though bindChannel reads only the first.
                JSONArray jsonArray = jsonObject.getJSONArray("HOTMOV");

                for (int counter = 0; counter < jsonArray.length(); counter++) {
                    JSONObject object = jsonArray.getJSONObject(counter);
                    Movie channel = new Movie();
                    channel.setId(object.getInt("id"));
                    channel.setUrl(object.getString("channel_url"));
                    channel.setDescription(object.getString("channel_desc"));
                    channel.setSubtitle(object.getString("channel_subtitle"));
                    // A star character and a space are put in front of the rating, so "4.5"
                    // becomes "★ 4.5".
                    channel.setRating("\u2605 "+object.getString("channel_rating"));
                    channel.setTrailerUrl(object.getString("channel_trailer"));
                    channel.setCounter(object.getString("Counter"));
                    // Only the exact value "live_url" marks an entry live; any other value leads
                    // to the WebViewActivity path.
                    channel.setLive(object.getString("channel_type").equals("live_url"));

                    channelList.add(channel);

                    JSONArray relatedJsonArray = object.getJSONArray("related");

                    // Related entries feed relatedChannels for the horizontal list fragment, and
                    // their rating is stored without the star prefix.
                    if(!(relatedJsonArray.length() == 0)){for (int counter2 = 0; counter2 < relatedJsonArray.length(); counter2++) {
                        JSONObject relatedObject = relatedJsonArray.getJSONObject(counter2);
                        Movie maybeYouLike = new Movie();
                        maybeYouLike.setId(relatedObject.getInt("rel_id"));
                        maybeYouLike.setTitle(relatedObject.getString("rel_channel_title"));
                        maybeYouLike.setRating(relatedObject.getString("rel_channel_rating"));
                        maybeYouLike.setCounter(relatedObject.getString("rel_Counter"));
                        maybeYouLike.setThumbnail(relatedObject.getString("rel_channel_thumbnail"));

                        relatedChannels.add(maybeYouLike);
                    }
                    }

                    JSONArray subsJsonArray = object.getJSONArray("subtitles");

                    // "Off" is put first with a fixed URL, so index 0 means no subtitles and every
                    // later label keeps the same index as its URL.
                    subtitleLabels.add("Off");
                    subtitleUrls.add("https://pastebin.com/raw/");
                    for(int arrayCounter = 0; arrayCounter<subsJsonArray.length(); arrayCounter++){
                        JSONObject subtitleObject = subsJsonArray.getJSONObject(arrayCounter);

                        subtitleLabels.add(subtitleObject.getString("sub_cc"));
                        subtitleUrls.add(subtitleObject.getString("sub_url"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A reply that held no usable entry is treated like an empty one.
            if (channelList.isEmpty()) {
                com.sdsmdg.tastytoast.TastyToast.makeText(ChannelDetailActivity.this,
                        getString(R.string.nodata), Toast.LENGTH_LONG, 3);
                return;
            }
            bindChannel();
        }
    }
}
