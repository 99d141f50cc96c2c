/*
 * Shows slides one page at a time in a ViewPager backed by PageListAdapter, with a text indicator
 * laid over the pager in the same frame. Adding a slide and every page selection both refresh the
 * indicator, so it reads "position / count" for the page in view. The indicator's horizontal place
 * comes from a preset, and the page transformer can be swapped.
 */
package com.weltatra.libs.newer;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Pages through its slides with a ViewPager fed by PageListAdapter, with an indicator of the
 * current slide at a preset position.
 */
public class SliderLayout extends FrameLayout {

    public enum PresetIndicators { Center_Bottom, Right_Bottom, Left_Bottom }

    private final ViewPager pager;
    private final PageListAdapter adapter;
    private final TextView indicator;

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // A generated id lets the pager save and restore its state, which Android skips for views
        // without an id.
        pager.setId(generateViewId());
        adapter = new PageListAdapter(context);
        pager.setAdapter(adapter);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        // Added after the pager, so it draws on top; it starts bottom-centre with no text until
        // the first slide is added.
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator();
            }
        });
    }

    public <T extends com.weltatra.libs.newer.b.BaseSlide> void addSlide(T slide) {
        adapter.addPage(slide);
        // Refreshes after adding so the count includes the new slide; the first slide added shows
        // "1 / 1".
        showIndicator();
    }

    public void setPresetIndicator(PresetIndicators preset) {
        // Any preset other than the right and left ones, Center_Bottom included, centres the
        // indicator.
        int horizontal = preset == PresetIndicators.Right_Bottom ? Gravity.RIGHT : preset == PresetIndicators.Left_Bottom ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        indicator.requestLayout();
    }

    public void setCustomAnimation(com.weltatra.libs.newer.a.FadeAnimation animation) {
        pager.setPageTransformer(false, animation);
    }

    private void showIndicator() {
        // Pager positions are zero-based, hence the +1: the third of five slides reads "3 / 5".
        indicator.setText((pager.getCurrentItem() + 1) + " / " + adapter.getCount());
    }
}
