/*
 * Base for slides: holds the context, a Bundle of its own, an optional click listener and a scale
 * choice, which subclasses turn into an ImageView scale type and a click hook when they build
 * their view. The setters return this so calls can be chained, typed as BaseSlide.
 */
package com.weltatra.libs.newer.b;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.weltatra.libs.newer.pages.Page;

/**
 * Base slide: carries a Bundle, a click listener and how its image is scaled. The view is built by the subclass.
 */
public abstract class BaseSlide extends Page {

    public interface OnSlideClickListener {
        void onSlideClick(BaseSlide slide);
    }

    public enum ScaleType { Fit, CenterCrop, CenterInside }

    protected final Context context;
    private final Bundle bundle = new Bundle();
    protected OnSlideClickListener clickListener;
    protected ScaleType scale = ScaleType.Fit;

    public BaseSlide(Context context) {
        this.context = context;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public BaseSlide setOnSlideClickListener(OnSlideClickListener listener) {
        clickListener = listener;
        return this;
    }

    public BaseSlide setScaleType(ScaleType scale) {
        this.scale = scale;
        return this;
    }

    protected ImageView.ScaleType scaleType() {
        // Fit, and any value not listed, maps to FIT_XY, which stretches the image to fill the
        // view.
        switch (scale) {
            case CenterCrop: return ImageView.ScaleType.CENTER_CROP;
            case CenterInside: return ImageView.ScaleType.CENTER_INSIDE;
            default: return ImageView.ScaleType.FIT_XY;
        }
    }

    protected void bindClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the view is built still
                // takes effect; with none set, the click does nothing.
                if (clickListener != null) clickListener.onSlideClick(BaseSlide.this);
            }
        });
    }
}
