/*
 * Main screen: a navigation drawer swaps content fragments into the Container view, a toolbar
 * search opens SearchActivity, and the activity shows a banner ad and keeps one interstitial ad
 * loaded. onCreate reads the banner, app and interstitial ad ids from TypeDbHelper, sets up
 * notifications, shows HomeFragment, loads the interstitial and, when online, adds the banner. The
 * interstitial lives in static fields so the static showInterstitial can be called from elsewhere,
 * and it reloads itself after each close. Back opens an exit dialog whose two buttons both finish
 * the activity.
 */
package com.brivilix.newapp;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;
import com.services.database.TypeDbHelper;
import com.services.fragment.GridFragment;
import com.services.fragment.HomeFragment;
import com.services.fragment.HotMoviesFragment;
import com.services.fragment.CategoriesFragment;
import com.services.util.NetworkUtil;

public class AdHelper extends android.support.v7.app.AppCompatActivity {

    private DrawerLayout drawerLayout;
    private FragmentManager fragmentManager;
    String bannerId;
    String adId;

    /**
     * Static, and filled in onCreate before loadInterstitial reads it; showInterstitial reaches
     * the ad through the class.
     */
    static String interstitialId;
    static InterstitialAd interstitialAd;
    TypeDbHelper config;
    RelativeLayout bannerLayout;

    /**
     * Shows the ad only once it has loaded and otherwise does nothing; loadInterstitial must have
     * run first so interstitialAd is not null.
     */
    public static void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Shares plain text made of the share_msg string followed directly by the package name.
     */
    private void shareApp() {
        Intent txtIntent = new Intent();
        txtIntent.setAction(Intent.ACTION_SEND);
        txtIntent.putExtra(Intent.EXTRA_TEXT,
                this.getResources().getString(R.string.share_msg) + getPackageName());
        txtIntent.setType("text/plain");
        startActivity(txtIntent);
    }

    /**
     * Tries the market scheme first; if no app handles it, the ActivityNotFoundException path
     * opens the Play Store web page for the same package id.
     */
    private void rateApp() {
        String appId = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appId)));
        }
    }

    /**
     * Uses ACTION_SENDTO with the address taken from the mail string resource, wrapped in a
     * chooser titled "Send feedback".
     */
    private void sendFeedback() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse(getString(R.string.mail)));
        startActivity(Intent.createChooser(emailIntent, "Send feedback"));
    }

    /**
     * Builds a dialog with the launcher icon in a custom view. "Yes" opens the store listing, with
     * the same web fallback as rateApp, before finishing; "No" only dismisses and finishes.
     */
    private void showExitDialog() {
        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(
                this);
        View view = LayoutInflater.from(this).inflate(R.layout.homehomeaisw, null);
        ImageButton image = view.findViewById(R.id.image);
        image.setImageResource(R.mipmap.ic_launcher);

        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                        dialog.dismiss();
                        // finish runs after startActivity, so the store opens and this screen
                        // closes behind it.
                        finish();

                    }
                }

        );
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        finish();
                    }
                }

        );
        // Setting the custom view of the dialog
        alertDialog.setView(view);
        alertDialog.show();
    }

    ///interstitial ads
    public void loadInterstitial() {
        // Each call replaces the static ad with a new InterstitialAd; interstitialId must already
        // be set.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitialId);
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
        // After each close a fresh request is loaded, so a later showInterstitial has an ad ready.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        });
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actactmaimai);
        config = new TypeDbHelper(this);
        bannerId = config.getIdByType("BANNER");
        adId = config.getIdByType("ID");
        // Must be read before loadInterstitial below, which uses this static id.
        interstitialId = config.getIdByType("INTERSTITIAL");
        bannerLayout = findViewById(R.id.banner1);



//notification onesignal

        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).init();


        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        fragmentManager = getSupportFragmentManager();
        HomeFragment homeFragment = new HomeFragment();
        // HomeFragment is shown at start, matching the drawer's home entry.
        fragmentManager.beginTransaction().replace(R.id.Container, homeFragment).commit();
        NavigationView navigationView = findViewById(R.id.navigation_view);
        drawerLayout = findViewById(R.id.drawer_layout);
        loadInterstitial();


// Set behavior of Navigation drawer
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // Every item first closes the drawers before the choice is handled.
                        drawerLayout.closeDrawers();

                        // This method will trigger on item Click of navigation menu
                        switch (menuItem.getItemId()) {
                            // For home
                            case R.id.menu_go_home:
                                // Each fragment case sets the toolbar title, builds a new fragment
                                // instance, and passes it with the Container id through the
                                // fragmentManager chain.
                                toolbar.setTitle(getString(R.string.menu_home));
                                HomeFragment homeItemFragment = new HomeFragment();
                                fragmentManager.beginTransaction().replace(R.id.Container, homeItemFragment).commit();
                                break;
                            case R.id.menu_go_latest:
                                toolbar.setTitle(getString(R.string.menu_latest));
                                HotMoviesFragment latestFragment = new HotMoviesFragment();
                                fragmentManager.beginTransaction().replace(R.id.Container, latestFragment).commit();
                                // The interstitial shows only for the latest section, and only if
                                // it has loaded.
                                showInterstitial();
                                break;
                            // For category
                            case R.id.menu_go_category:
                                toolbar.setTitle(getString(R.string.menu_category));
                                CategoriesFragment categoryFragment = new CategoriesFragment();
                                fragmentManager.beginTransaction().replace(R.id.Container, categoryFragment).commit();

                                break;

                            case R.id.menu_go_favourite:
                                toolbar.setTitle(getString(R.string.menu_favourite));
                                GridFragment favouriteFragment = new GridFragment();
                                fragmentManager.beginTransaction().replace(R.id.Container, favouriteFragment).commit();

                                break;
                            case R.id.menu_go_privacy:
                                // The privacy, rate, share and contact items leave the toolbar
                                // title and content fragment as they were.
                                Intent i = new Intent(AdHelper.this, PrivacyActivity.class);
                                startActivity(i);
                                break;
                            case R.id.menu_go_rate:
                                rateApp();
                                break;

                            case R.id.menu_go_share:
                                shareApp();
                                break;
                            case R.id.menu_go_contact:
                                sendFeedback();
                                break;
                        }

                        // Returns true for every item, whether or not a case matched.
                        return true;
                    }
                });

        // Without a connection no banner view is added, so bannerLayout stays empty at its layout
        // visibility.
        if (NetworkUtil.isOnline(this)) {

            final AdView adView = new AdView(this);
            adView.setAdUnitId(bannerId);
            adView.setAdSize(AdSize.SMART_BANNER);
            // get bannerlayout & add view and load ad
            bannerLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // bannerLayout becomes visible only after an ad has loaded.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            });
        }

        // Toggle that links drawerLayout to the toolbar with the open and close description
        // strings; its two overrides only call super.
        android.support.v7.app.ActionBarDrawerToggle mDrawerToggle = new android.support.v7.app.ActionBarDrawerToggle(
                this, drawerLayout,
                toolbar, R.string.drawer_open, R.string.drawer_close
        ) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Code here will execute once drawer is closed
                super.onDrawerClosed(drawerView);
            }
        };

        // Drawer Toggle Object Made
        drawerLayout.setDrawerListener(mDrawerToggle); // Drawer Listener set to the Drawer toggle
        mDrawerToggle.syncState();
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
                // Starts SearchActivity with the submitted text in the "search" extra, which
                // SearchActivity needs to be non-null; returning false keeps the SearchView's
                // default handling.
                Intent in = new Intent(AdHelper.this, SearchActivity.class);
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

}
