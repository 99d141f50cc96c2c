/*
 * Builds the home screen: a category strip, a slider container and eight horizontal channel rows,
 * each with a title and a button that opens ChannelListActivity with a zero-based "which" index.
 * When NetworkUtil reports a connection, onCreateView adds a banner ad and starts HomeDataTask
 * with a URL made by decrypting a constant and appending the package name; otherwise it hides the
 * home layout and shows a toast. HomeDataTask fetches the JSON off the main thread, then
 * populateHome parses the "HOTMOV" object into categories, titles, banners, channel lists and a
 * message, attaches adapters, hands banners to SliderFragment and shows MessageDialog. The fields
 * are state shared by all three, so the views and empty lists must be set up in onCreateView
 * before the task's callbacks run.
 */
package com.services.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.brivilix.newapp.AdHelper;
import com.brivilix.newapp.ChannelListActivity;
import com.brivilix.newapp.R;
import com.brivilix.newapp.StringCipher;
import com.services.adapter.CategoryAdapter;
import com.services.adapter.ChannelAdapter;
import com.services.database.TypeDbHelper;
import com.services.model.Banner;
import com.services.model.Category;
import com.services.model.Movie;
import com.services.util.NetworkUtil;
import com.services.util.SpaceItemDecoration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps every view reference and data list as a field so the inner task and dialog classes can
 * reach them through the enclosing instance after onCreateView returns.
 */
public class HomeFragment extends Fragment {
    /**
     * Static, so it is shared by every instance and overwritten by each onCreateView; its value is
     * appended to the end of the decrypted request URL.
     */
    public static String packageName;
    /*
     *
     * For Category
     * */
    CategoryAdapter categoryAdapter;
    /**
     * Gets its adapter only in populateHome, so until data arrives the category strip has no
     * adapter and shows nothing.
     */
    RecyclerView categoryList;
    ArrayList<Category> categories;
    /*
     *
     * For Slider
     * */
    ArrayList<Banner> sliderItems;
    /**
     * The activity's support fragment manager, kept because populateHome uses it to place
     * SliderFragment into R.id.ContainerSlider after the data loads.
     */
    private FragmentManager fragmentManager;
    /**
     * Decrypts the request URL constant once per onCreateView, with the key passed beside it.
     */
    StringCipher decoder = new StringCipher();
    /**
     * Looks up ad unit ids by a type string such as "BANNER"; built from the application context
     * rather than the activity.
     */
    TypeDbHelper adConfig;
    /**
     * Filled from the first entry of "msgs_home" in populateHome and read by MessageDialog; they
     * keep any earlier value when parsing fails.
     */
    String messageText, messageUrl;
    TextView messageView;
    /*
     *
     * For Channel
     * */
    RecyclerView rowListOne, rowListTwo;
    /**
     * Adapters and lists pair by their number, so rowAdapterThree always wraps rowItemsThree and
     * is attached to rowListThree.
     */
    ChannelAdapter rowAdapterOne, rowAdapterTwo, rowAdapterThree, rowAdapterFour, rowAdapterFive, rowAdapterSix, rowAdapterSeven, rowAdapterEight;
    /**
     * Created empty in onCreateView and only appended to by populateHome, so each view creation
     * starts from empty rows.
     */
    ArrayList<Movie> rowItemsOne, rowItemsTwo, rowItemsThree, rowItemsFour, rowItemsFive, rowItemsSix, rowItemsSeven, rowItemsEight;
    /**
     * Button one sends "which" "0" and button eight sends "7", so the extra is one less than the
     * row number.
     */
    Button buttonOne, buttonTwo, buttonThree, buttonFour, buttonFive, buttonSix, buttonSeven, buttonEight;
    /**
     * Set from entries 0 to 7 of the "TXTUP" array, in order, so entry 0 titles row one.
     */
    TextView textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight;
    RecyclerView rowListThree, rowListFour, rowListFive, rowListSix, rowListSeven, rowListEight;
    /*
     *
     * For Main Layout
     * */
    LinearLayout rootLayout;
    ScrollView scrollView;
    ProgressBar progressBar;
    RelativeLayout homeLayout, bannerLayout;
    /**
     * Read from adConfig in onCreateView; bannerAdId sets the unit of the banner AdView created
     * there.
     */
    String bannerAdId, interstitialAdId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.sickhomesa, container, false);

        // getActivity() and getContext() are assumed non-null here, which holds while the fragment
        // is attached during onCreateView.
        fragmentManager = this.getActivity().getSupportFragmentManager();
        packageName = getContext().getPackageName();
        adConfig = new TypeDbHelper(this.getContext().getApplicationContext());
        // The ids are read on each view creation, so a changed value in the database is picked up
        // the next time the view is built.
        bannerAdId = adConfig.getIdByType("BANNER");
        interstitialAdId = adConfig.getIdByType("INTERSTITIAL");

        /*
         *
         * Main Layout
         * */
        homeLayout = (RelativeLayout) rootView.findViewById(R.id.layhome);
        bannerLayout = (RelativeLayout) rootView.findViewById(R.id.bannerss);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        rootLayout = (LinearLayout) rootView.findViewById(R.id.root_layout);

        /*
         *
         * For Channel
         * */
        textOne = (TextView) rootView.findViewById(R.id.txt_one);
        textTwo = (TextView) rootView.findViewById(R.id.txt_two);
        textThree = (TextView) rootView.findViewById(R.id.txt_three);
        textFour = (TextView) rootView.findViewById(R.id.txt_four);
        textFive = (TextView) rootView.findViewById(R.id.txt_five);
        textSix = (TextView) rootView.findViewById(R.id.txt_six);
        textSeven = (TextView) rootView.findViewById(R.id.txt_seven);
        textEight = (TextView) rootView.findViewById(R.id.txt_eight);

        buttonOne = (Button) rootView.findViewById(R.id.btn_one);
        buttonTwo = (Button) rootView.findViewById(R.id.btn_two);
        buttonThree = (Button) rootView.findViewById(R.id.btn_three);
        buttonFour = (Button) rootView.findViewById(R.id.btn_four);
        buttonFive = (Button) rootView.findViewById(R.id.btn_five);
        buttonSix = (Button) rootView.findViewById(R.id.btn_six);
        buttonSeven = (Button) rootView.findViewById(R.id.btn_seven);
        buttonEight = (Button) rootView.findViewById(R.id.btn_eight);

        rowListOne = (RecyclerView) rootView.findViewById(R.id.rv_one);
        rowListTwo = (RecyclerView) rootView.findViewById(R.id.rv_two);
        rowListThree = (RecyclerView) rootView.findViewById(R.id.rv_three);
        rowListFour = (RecyclerView) rootView.findViewById(R.id.rv_four);
        rowListFive = (RecyclerView) rootView.findViewById(R.id.rv_five);
        rowListSix = (RecyclerView) rootView.findViewById(R.id.rv_six);
        rowListSeven = (RecyclerView) rootView.findViewById(R.id.rv_seven);
        rowListEight = (RecyclerView) rootView.findViewById(R.id.rv_eight);

        // New lists on each onCreateView mean a recreated view does not carry items from an
        // earlier load.
        sliderItems = new ArrayList<Banner>();

        rowItemsOne = new ArrayList<Movie>();
        rowItemsTwo = new ArrayList<Movie>();
        rowItemsThree = new ArrayList<Movie>();
        rowItemsFour = new ArrayList<Movie>();
        rowItemsFive = new ArrayList<Movie>();
        rowItemsSix = new ArrayList<Movie>();
        rowItemsSeven = new ArrayList<Movie>();
        rowItemsEight = new ArrayList<Movie>();

        /*
         *
         * Channel one recyclerview layout manager
         * */
        rowListOne.setHasFixedSize(false);
        rowListOne.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rowListOne.setLayoutManager(layoutManager1);
        // One decoration instance, with spacing from R.dimen.item_offset, is shared by all eight
        // channel rows; the category list gets none.
        SpaceItemDecoration decoration = new SpaceItemDecoration(this.getActivity(), R.dimen.item_offset);
        rowListOne.addItemDecoration(decoration);

        /*
         *
         * Channel two recyclerview layout manager
         * */
        rowListTwo.setHasFixedSize(false);
        rowListTwo.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rowListTwo.setLayoutManager(layoutManager2);
        rowListTwo.addItemDecoration(decoration);

        /*
         *
         * Channel three recyclerview layout manager
         * */
        rowListThree.setHasFixedSize(false);
        rowListThree.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager3 = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rowListThree.setLayoutManager(layoutManager3);
        rowListThree.addItemDecoration(decoration);

        /*
         *
         * Channel four recyclerview layout manager
         * */
        rowListFour.setHasFixedSize(false);
        rowListFour.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager4 = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rowListFour.setLayoutManager(layoutManager4);
        rowListFour.addItemDecoration(decoration);

        /*
         *
         * Channel five recyclerview layout manager
         * */
        rowListFive.setHasFixedSize(false);
        rowListFive.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager5 = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rowListFive.setLayoutManager(layoutManager5);
        rowListFive.addItemDecoration(decoration);

        /*
         *
         * Channel six recyclerview layout manager
         * */
        rowListSix.setHasFixedSize(false);
        rowListSix.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager6 = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rowListSix.setLayoutManager(layoutManager6);
        rowListSix.addItemDecoration(decoration);

        /*
         *
         * Channel seven recyclerview layout manage
         * */
        rowListSeven.setHasFixedSize(false);
        rowListSeven.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager7 = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rowListSeven.setLayoutManager(layoutManager7);
        rowListSeven.addItemDecoration(decoration);

        /*
         *
         * Channel eight recyclerview layout manage
         * */
        rowListEight.setHasFixedSize(false);
        rowListEight.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager8 = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rowListEight.setLayoutManager(layoutManager8);
        rowListEight.addItemDecoration(decoration);

        /*
         *
         * For Category
         * */
        categories = new ArrayList<Category>();
        // Configured like the channel rows, horizontal and without nested scrolling, but it has no
        // item decoration.
        categoryList = (RecyclerView) rootView.findViewById(R.id.cat_home);
        categoryList.setHasFixedSize(false);
        categoryList.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager catLayoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
        categoryList.setLayoutManager(catLayoutManager);

        /*
         *
         * Channel one click listener
         * */
        buttonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index travels as a String extra, not an int, so the receiving side must read
                // it as a string; the interstitial is requested after the new activity is started.
                Intent i = new Intent(getActivity(), ChannelListActivity.class);
                i.putExtra("which", "0");
                startActivity(i);
                AdHelper.showInterstitial();
            }
        });

        /*
         *
         * Channel two click listener
         * */
        buttonTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as row one, with index "1".
                Intent i = new Intent(getActivity(), ChannelListActivity.class);
                i.putExtra("which", "1");
                startActivity(i);
                AdHelper.showInterstitial();
            }
        });

        /*
         *
         * Channel three click listener
         * */
        buttonThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern, index "2".
                Intent i = new Intent(getActivity(), ChannelListActivity.class);
                i.putExtra("which", "2");
                startActivity(i);
                AdHelper.showInterstitial();
            }
        });

        /*
         *
         * Channel four click listener
         * */
        buttonFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern, index "3".
                Intent i = new Intent(getActivity(), ChannelListActivity.class);
                i.putExtra("which", "3");
                startActivity(i);
                AdHelper.showInterstitial();
            }
        });

        /*
         *
         * Channel five click listener
         * */
        buttonFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern, index "4".
                Intent i = new Intent(getActivity(), ChannelListActivity.class);
                i.putExtra("which", "4");
                startActivity(i);
                AdHelper.showInterstitial();
            }
        });

        /*
         *
         * Channel six click listener
         * */
        buttonSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern, index "5".
                Intent i = new Intent(getActivity(), ChannelListActivity.class);
                i.putExtra("which", "5");
                startActivity(i);
                AdHelper.showInterstitial();
            }
        });

        /*
         *
         * Channel seven click listener
         * */
        buttonSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern, index "6".
                Intent i = new Intent(getActivity(), ChannelListActivity.class);
                i.putExtra("which", "6");
                startActivity(i);
                AdHelper.showInterstitial();
            }
        });

        /*
         *
         * Channel eight click listener
         * */
        buttonEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern, index "7", the last row.
                Intent i = new Intent(getActivity(), ChannelListActivity.class);
                i.putExtra("which", "7");
                startActivity(i);
                AdHelper.showInterstitial();
            }
        });

        /*
         *
         * Checking Internet Connection before call the data
         * */
        if (NetworkUtil.isOnline(this.getActivity())) {

            /*
             *
             * Admob integration with banner ad
             * */

            AdView adView = new AdView(this.getActivity());
            // The banner is built in code and added to bannerLayout instead of being declared in
            // the layout, so its unit id can come from the database.
            adView.setAdUnitId(bannerAdId);
            // SMART_BANNER lets the ad size itself to the screen width.
            adView.setAdSize(AdSize.SMART_BANNER);
            bannerLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);

            // The listener makes bannerLayout visible once an ad loads or opens; if no ad ever
            // loads, bannerLayout keeps whatever visibility the layout gave it.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    bannerLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            });

            /*
             *
             * Calling the async task for call the JSON data from server
             * */
            new HomeDataTask().execute(new String[]{decoder.decrypt("\u0210\u0256\u0250\u023c\u0176\u0160\u0150\u0234\u01be\u023e\u0176\u022c\u0208\u020c\u0188\u01b8\u0150\u0230\u024a\u021a\u01de\u021e\u0238\u01e6\u0164\u01e2\u01d4\u026a\u0220\u0202\u01ca\u01e2\u01b6\u01ca\u0108\u0238\u0210\u025e\u01f6\u0228\u01e0\u01d4\u0216\u0202\u0126\u01ae\u013c\u022e\u01dc\u0170\u01ee\u01c2\u01e2\u023c\u0226\u01f0\u01f2", "_ssaa48a5f4f57136_") + packageName});

        } else {
            /*
             *
             * Showing No Internet Connection
             * */
            homeLayout.setVisibility(View.GONE);
            // No task is started on this path, so the rows, categories and slider stay empty and
            // nothing retries when the connection returns.
            com.sdsmdg.tastytoast.TastyToast.makeText(this.getActivity(), getString(R.string.conne_msg1), Toast.LENGTH_LONG, 3);
        }

        return rootView;
    }

    /*
     *
     * Async task to get the JSON data from Server
     * */
    @SuppressLint("StaticFieldLeak")
    private class HomeDataTask extends AsyncTask {

        /**
         * Runs on the main thread before the fetch; the scroll view stays hidden until
         * populateHome shows it again.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);

        }

        /**
         * Only the first parameter is used; any further URLs passed to execute are ignored.
         */
        protected String fetchHomeJson(String... param) {
            return NetworkUtil.fetchUrl(param[0]);

        }

        /**
         * The raw AsyncTask type hands in Object[]; the cast to String[] works because execute
         * received a String[], which is itself used as the varargs array, so params[0] is the URL.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return fetchHomeJson((String[]) params);
        }

        /**
         * Does all the parsing and view updates on the main thread; the super call goes to
         * AsyncTask's own onPostExecute, which does nothing by default.
         */
        protected void populateHome(String result) {
            super.onPostExecute(result);

            // The progress bar is swapped for the scroll view before the result is checked, so
            // even an empty result leaves the content area visible with empty rows.
            progressBar.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            // A null or zero-length result shows the "nodata" toast and skips all parsing,
            // adapters and the message dialog.
            if (result == null || result.length() == 0) {
                com.sdsmdg.tastytoast.TastyToast.makeText(getActivity(), getString(R.string.nodata), Toast.LENGTH_LONG, 3);
            } else {

                // The response is parsed in three separate try blocks, so a JSONException only
                // stops the rest of its own block; for example, a missing "TXTUP" skips titles and
                // banners but channel rows still load.
                try {
                    /*
                     *
                     * Parsing the categories
                     * */
                    JSONObject jObj = new JSONObject(result).getJSONObject("HOTMOV");

                    // Each category needs an int "cid" and a string "category_name"; a missing key
                    // throws, and categories added before that point are kept.
                    JSONArray catArray = jObj.getJSONArray("cate");

                    for (int i = 0; i < catArray.length(); i++) {

                        JSONObject fObj1 = catArray.getJSONObject(i);
                        Category category = new Category();

                        category.setId(fObj1.getInt("cid"));
                        category.setName(fObj1.getString("category_name"));

                        categories.add(category);

                    }

                    /*
                     *
                     * Getting the array from JSON object
                     * */
                    JSONArray ch_name = jObj.getJSONArray("TXTUP");

                    /*
                     *
                     * Setting the channel title
                     * */
                    JSONObject ch_one = ch_name.getJSONObject(0);
                    // Exactly eight title entries are read by index; with only five entries,
                    // getJSONObject(5) throws, titles one to five are set, and slider parsing in
                    // this block is skipped.
                    textOne.setText(ch_one.getString("nama_text"));
                    JSONObject ch_two = ch_name.getJSONObject(1);
                    textTwo.setText(ch_two.getString("nama_text"));
                    JSONObject ch_three = ch_name.getJSONObject(2);
                    textThree.setText(ch_three.getString("nama_text"));
                    JSONObject ch_four = ch_name.getJSONObject(3);
                    textFour.setText(ch_four.getString("nama_text"));
                    JSONObject ch_five = ch_name.getJSONObject(4);
                    textFive.setText(ch_five.getString("nama_text"));
                    JSONObject ch_six = ch_name.getJSONObject(5);
                    textSix.setText(ch_six.getString("nama_text"));
                    JSONObject ch_seven = ch_name.getJSONObject(6);
                    textSeven.setText(ch_seven.getString("nama_text"));
                    JSONObject ch_eight = ch_name.getJSONObject(7);
                    textEight.setText(ch_eight.getString("nama_text"));

                    /*
                     *
                     * Getting the data into array from JSON object
                     * */
                    JSONArray sliderArray = jObj.getJSONArray("SLIDEME");

                    /**
                     * Parsing the JSON response
                     */
                    for (int i = 0; i < sliderArray.length(); i++) {
                        // Each banner needs "home_title", "home_banner" and "home_url" as strings;
                        // a missing key stops the loop, leaving earlier banners in the list.
                        JSONObject sliderObj = (JSONObject) sliderArray.getJSONObject(i);

                        Banner banner = new Banner();
                        banner.setTitle(sliderObj.getString("home_title"));
                        banner.setImage(sliderObj.getString("home_banner"));
                        banner.setUrl(sliderObj.getString("home_url"));

                        // adding banner to slider list
                        sliderItems.add(banner);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The adapter is set even after a parse failure, showing whatever categories were
                // collected before the exception.
                categoryAdapter = new CategoryAdapter(getActivity(), categories);
                categoryList.setAdapter(categoryAdapter);

                // The slider fragment is only created when at least one banner was parsed; replace
                // swaps out any fragment already in ContainerSlider.
                if (!sliderItems.isEmpty()) {
                    SliderFragment sliderFragment = SliderFragment.newInstance(sliderItems);
                    fragmentManager.beginTransaction().replace(R.id.ContainerSlider, sliderFragment).commit();
                }

                /*
                 *
                 * Parsing JSON response for Channel one
                 * */
                try {
                    // The JSON is parsed again from the raw string because jObj from the first
                    // block is out of scope; rows one to four use keys "HOMEE" to "HOMEEEEE", each
                    // one "E" longer than the one before.
                    JSONObject jObj = new JSONObject(result).getJSONObject("HOTMOV");
                    JSONArray feedArray = jObj.getJSONArray("HOMEE");
                    for (int i = 0; i < feedArray.length(); i++) {
                        JSONObject feedObj = (JSONObject) feedArray.getJSONObject(i);

                        Movie item = new Movie();
                        // Every channel item needs an int "id" and the strings "channel_title",
                        // "channel_rating", "Counter" (capital C) and "channel_thumbnail"; the
                        // same field set is read for all eight rows.
                        item.setId(feedObj.getInt("id"));
                        item.setTitle(feedObj.getString("channel_title"));
                        item.setRating(feedObj.getString("channel_rating"));
                        item.setCounter(feedObj.getString("Counter"));
                        item.setThumbnail(feedObj.getString("channel_thumbnail"));

                        // adding movie to movies array
                        rowItemsOne.add(item);
                    }

                    /*
                     *
                     * Parsing JSON response for Channel two
                     * */

                    JSONArray feedArray2 = jObj.getJSONArray("HOMEEE");
                    // Row two, key "HOMEEE"; a failure in row one already skipped this loop.
                    for (int i = 0; i < feedArray2.length(); i++) {
                        JSONObject feedObj = (JSONObject) feedArray2.getJSONObject(i);

                        Movie item = new Movie();
                        item.setId(feedObj.getInt("id"));
                        item.setTitle(feedObj.getString("channel_title"));
                        item.setRating(feedObj.getString("channel_rating"));
                        item.setCounter(feedObj.getString("Counter"));
                        item.setThumbnail(feedObj.getString("channel_thumbnail"));

                        // adding movie to movies array
                        rowItemsTwo.add(item);
                    }

                    /*
                     *
                     * Parsing JSON response for Channel three
                     * */

                    JSONArray feedArray3 = jObj.getJSONArray("HOMEEEE");
                    // Row three, key "HOMEEEE".
                    for (int i = 0; i < feedArray3.length(); i++) {
                        JSONObject feedObj = (JSONObject) feedArray3.getJSONObject(i);

                        Movie item = new Movie();
                        item.setId(feedObj.getInt("id"));
                        item.setTitle(feedObj.getString("channel_title"));
                        item.setRating(feedObj.getString("channel_rating"));
                        item.setCounter(feedObj.getString("Counter"));
                        item.setThumbnail(feedObj.getString("channel_thumbnail"));

                        // adding movie to movies array
                        rowItemsThree.add(item);
                    }

                    /*
                     *
                     * Parsing JSON response for Channel four
                     * */

                    JSONArray feedArray4 = jObj.getJSONArray("HOMEEEEE");
                    // Row four, key "HOMEEEEE"; rows one to four share this try, so an error here
                    // leaves rows one to three filled.
                    for (int i = 0; i < feedArray4.length(); i++) {
                        JSONObject feedObj = (JSONObject) feedArray4.getJSONObject(i);

                        Movie item = new Movie();
                        item.setId(feedObj.getInt("id"));
                        item.setTitle(feedObj.getString("channel_title"));
                        item.setRating(feedObj.getString("channel_rating"));
                        item.setCounter(feedObj.getString("Counter"));
                        item.setThumbnail(feedObj.getString("channel_thumbnail"));

                        // adding movie to movies array
                        rowItemsFour.add(item);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                /*
                 *
                 * Setting adapter for each channel
                 * */
                rowAdapterOne = new ChannelAdapter(getActivity(), rowItemsOne);
                rowListOne.setAdapter(rowAdapterOne);

                rowAdapterTwo = new ChannelAdapter(getActivity(), rowItemsTwo);
                rowListTwo.setAdapter(rowAdapterTwo);

                rowAdapterThree = new ChannelAdapter(getActivity(), rowItemsThree);
                rowListThree.setAdapter(rowAdapterThree);

                rowAdapterFour = new ChannelAdapter(getActivity(), rowItemsFour);
                rowListFour.setAdapter(rowAdapterFour);

                /*
                 *
                 * Parsing the home message and channels 5 to 8
                 * */
                try {
                    // Third parse of the raw string; the message and rows five to eight share this
                    // try, so a missing "msgs_home" also leaves rows five to eight empty.
                    JSONObject jObj = new JSONObject(result).getJSONObject("HOTMOV");

                    JSONArray textmsgs = jObj.getJSONArray("msgs_home");

                    // Only the first entry of "msgs_home" is read; any later entries are ignored.
                    JSONObject msgobj = textmsgs.getJSONObject(0);

                    // Both keys are read before any row is parsed, so a missing "url" keeps the
                    // earlier messageUrl and skips rows five to eight.
                    messageText = msgobj.getString("msg");
                    messageUrl = msgobj.getString("url");

                    /*
                     *
                     * Parsing JSON response for Channel five
                     * */

                    JSONArray feedArray5 = jObj.getJSONArray("HOMEEEEEE");
                    // Row five, key "HOMEEEEEE", the same item fields as rows one to four.
                    for (int i = 0; i < feedArray5.length(); i++) {
                        JSONObject feedObj1 = (JSONObject) feedArray5.getJSONObject(i);

                        Movie item1 = new Movie();
                        item1.setId(feedObj1.getInt("id"));
                        item1.setTitle(feedObj1.getString("channel_title"));
                        item1.setRating(feedObj1.getString("channel_rating"));
                        item1.setCounter(feedObj1.getString("Counter"));
                        item1.setThumbnail(feedObj1.getString("channel_thumbnail"));


                        // adding movie to movies array
                        rowItemsFive.add(item1);
                    }

                    /*
                     *
                     * Parsing JSON response for Channel six
                     * */

                    JSONArray feedArray6 = jObj.getJSONArray("HOMEEEEEEE");
                    // Row six, key "HOMEEEEEEE".
                    for (int i = 0; i < feedArray6.length(); i++) {
                        JSONObject feedObj2 = (JSONObject) feedArray6.getJSONObject(i);

                        Movie item2 = new Movie();
                        item2.setId(feedObj2.getInt("id"));
                        item2.setTitle(feedObj2.getString("channel_title"));
                        item2.setRating(feedObj2.getString("channel_rating"));
                        item2.setCounter(feedObj2.getString("Counter"));
                        item2.setThumbnail(feedObj2.getString("channel_thumbnail"));


                        // adding movie to movies array
                        rowItemsSix.add(item2);
                    }

                    /*
                     *
                     * Parsing JSON response for Channel seven
                     * */

                    JSONArray feedArray7 = jObj.getJSONArray("HOMEEEEEEEE");
                    // Row seven, key "HOMEEEEEEEE".
                    for (int i = 0; i < feedArray7.length(); i++) {
                        JSONObject feedObj3 = (JSONObject) feedArray7.getJSONObject(i);

                        Movie item3 = new Movie();
                        item3.setId(feedObj3.getInt("id"));
                        item3.setTitle(feedObj3.getString("channel_title"));
                        item3.setRating(feedObj3.getString("channel_rating"));
                        item3.setCounter(feedObj3.getString("Counter"));
                        item3.setThumbnail(feedObj3.getString("channel_thumbnail"));


                        // adding movie to movies array
                        rowItemsSeven.add(item3);
                    }

                    /*
                     *
                     * Parsing JSON response for Channel eight
                     * */

                    JSONArray feedArray8 = jObj.getJSONArray("HOMEEEEEEEEE");
                    // Row eight, key "HOMEEEEEEEEE", nine E's in all.
                    for (int i = 0; i < feedArray8.length(); i++) {
                        JSONObject feedObj4 = (JSONObject) feedArray8.getJSONObject(i);

                        Movie item4 = new Movie();
                        item4.setId(feedObj4.getInt("id"));
                        item4.setTitle(feedObj4.getString("channel_title"));
                        item4.setRating(feedObj4.getString("channel_rating"));
                        item4.setCounter(feedObj4.getString("Counter"));
                        item4.setThumbnail(feedObj4.getString("channel_thumbnail"));

                        // adding movie to movies array
                        rowItemsEight.add(item4);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                /*
                 *
                 * Setting adapter for each channel
                 * */
                rowAdapterFive = new ChannelAdapter(getActivity(), rowItemsFive);
                rowListFive.setAdapter(rowAdapterFive);

                rowAdapterSix = new ChannelAdapter(getActivity(), rowItemsSix);
                rowListSix.setAdapter(rowAdapterSix);

                rowAdapterSeven = new ChannelAdapter(getActivity(), rowItemsSeven);
                rowListSeven.setAdapter(rowAdapterSeven);

                rowAdapterEight = new ChannelAdapter(getActivity(), rowItemsEight);
                rowListEight.setAdapter(rowAdapterEight);

                // The dialog is shown after every non-empty result once getActivity() is non-null, even if
                // the message failed to parse. In that case the text and URL are whatever they
                // held before, null on the first load.
                if (getActivity() != null) {
                    new MessageDialog().showMessageDialog();
                }


            }

        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the main thread with the background result; the cast holds because
            // doInBackground returns fetchHomeJson's String or null.
            populateHome((String) result);
        }

    }

    /*
     *
     * Showing AlertDialog with the message from the server
     * */
    private class MessageDialog {

        /**
         * Inflates the dialog view with no parent because AlertDialog sets its own container;
         * messageView is reassigned on every call.
         */
        private void showMessageDialog() {
            android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(getContext());
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(R.layout.amazeezmaw, null);
            messageView = (TextView) view.findViewById(R.id.text_msg);
            // A null messageText, as on a first load whose message failed to parse, is passed to
            // setText as is.
            messageView.setText(messageText);
            Button message_ok = (Button) view.findViewById(R.id.ok);

            // "*" or no url means the message has no link
            if (messageUrl == null || messageUrl.equals("*")) {
                message_ok.setVisibility(View.GONE);
            } else {
                message_ok.setVisibility(View.VISIBLE);
            }

            // The listener is always attached but only reachable when the button is visible; it
            // does not dismiss the dialog, only starts an ACTION_VIEW for messageUrl.
            message_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(messageUrl)));
                }
            });

            // show() both creates and displays the dialog, using the context captured when the
            // builder was made.
            alertDialog.setView(view);
            alertDialog.show();
        }
    }

}
