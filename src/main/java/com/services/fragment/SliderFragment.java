/*
 * Builds an image slider from a list of banners and opens a banner's address when its slide is
 * tapped. newInstance puts the list in the arguments under "banners"; onCreateView reads it and
 * adds one slide per banner with its title, an image address made from a decoded prefix plus the
 * banner's image, and the banner URL stored under "extra" in the slide's bundle. onSlideClick
 * reads that value back from the tapped slide and starts an ACTION_VIEW intent.
 */
package com.services.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivilix.newapp.R;
import com.brivilix.newapp.StringCipher;
import com.weltatra.libs.newer.SliderLayout;
import com.services.model.Banner;

import java.util.ArrayList;

/**
 * Slider fragment; banners come through the arguments set by newInstance, so they are kept when
 * the system recreates it.
 */
public class SliderFragment extends Fragment implements com.weltatra.libs.newer.b.BaseSlide.OnSlideClickListener {

    StringCipher decoder = new StringCipher();
    /**
     * Used only as the loop variable in onCreateView; after the loop it holds the last banner and
     * the click handler does not read it.
     */
    Banner currentBanner ;
    ArrayList<Banner> banners;

    public static SliderFragment newInstance(ArrayList<Banner> all_banners) {

        SliderFragment fragment = new SliderFragment();
        Bundle args = new Bundle();
        args.putSerializable("banners", all_banners);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.comeocmoeha,container, false);

        SliderLayout banner =  rootView.findViewById(R.id.slider);
        banners = (ArrayList<Banner>) getArguments().getSerializable("banners");

        // One slide per banner; the banner URL travels in the slide's bundle
        for (int i = 0; i < banners.size(); i++) {
            currentBanner = banners.get(i);

            com.weltatra.libs.newer.b.TextSlide sliderView = new com.weltatra.libs.newer.b.TextSlide(getActivity());
            sliderView.title(currentBanner.getTitle());
            // The decoded prefix is prepended to every banner image.
            sliderView.image(decoder.decrypt("\u0214\u0256\u0232\u01da\u0114\u01b6\u0140\u01d2\u0216\u0258\u01d6\u0222\u0284\u0266\u0186\u01b2\u01a2\u01d2\u01ec\u01f6\u01de\u0224\u0238\u0264\u01bc\u0172\u01cc\u025c\u01f4\u0186\u022a\u01cc","asd00_00asd")+currentBanner.getImage());
            sliderView.setScaleType(com.weltatra.libs.newer.b.BaseSlide.ScaleType.Fit);
            // Storing the URL per slide is needed because currentBanner is overwritten on each
            // pass and would point at the last banner by the time a slide is tapped.
            sliderView.getBundle().putString("extra", currentBanner.getUrl());
            // This fragment is the one listener for every slide.
            sliderView.setOnSlideClickListener(this);

            banner.addSlide(sliderView);
        }

        banner.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        banner.setCustomAnimation(new com.weltatra.libs.newer.a.FadeAnimation());
        return rootView;
    }

    @Override
    public void onSlideClick(com.weltatra.libs.newer.b.BaseSlide slider) {
        // The system picks an app for the parsed address; if no app can handle it, startActivity
        // throws ActivityNotFoundException.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(slider.getBundle().getString("extra")));
        startActivity(browserIntent);
    }
}
