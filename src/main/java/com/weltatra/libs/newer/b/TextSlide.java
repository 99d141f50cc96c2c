/*
 * Builds its slide view once: a frame holding a full-size ImageView that Picasso fills from the
 * URL, and the white title along the bottom, with the click wired through the base class. Title,
 * URL and scale must be set before the first getView call, since later calls return the cached
 * frame.
 */
package com.weltatra.libs.newer.b;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Text slide: an image loaded through Picasso with its title over the bottom edge.
 */
public class TextSlide extends BaseSlide {
    private String title;
    private String imageUrl;
    private View view;

    public TextSlide(Context context) {
        super(context);
    }

    public TextSlide title(String title) {
        this.title = title;
        return this;
    }

    public TextSlide image(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    @Override
    public View getView() {
        // Later changes to title, image or scale do not reach this cached frame.
        if (view != null) return view;
        FrameLayout frame = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setScaleType(scaleType());
        frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView text = new TextView(context);
        text.setText(title);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0x99000000);
        // Added after the image, so it draws above it and is the frame's second child.
        frame.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // A null or empty URL leaves the image unset.
        if (imageUrl != null && !imageUrl.isEmpty()) Picasso.with(context).load(imageUrl).into(image);
        bindClick(frame);
        view = frame;
        return view;
    }
}
