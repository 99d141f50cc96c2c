package com.weltatra.libs.newer.b;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.weltatra.libs.newer.pages.Page;

/**
 * Base slide: carries a Bundle (g()), a click listener (a(listener)) and how its image is scaled
 * (a(scale)). The view is built by the subclass.
 */
public abstract class a extends Page {

    public interface b {
        void a(a slider);
    }

    public enum c { Fit, CenterCrop, CenterInside }

    protected final Context context;
    private final Bundle bundle = new Bundle();
    protected b clickListener;
    protected c scale = c.Fit;

    public a(Context context) {
        this.context = context;
    }

    public Bundle g() {
        return bundle;
    }

    public a a(b listener) {
        clickListener = listener;
        return this;
    }

    public a a(c scale) {
        this.scale = scale;
        return this;
    }

    protected ImageView.ScaleType scaleType() {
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
                if (clickListener != null) clickListener.a(a.this);
            }
        });
    }
}
