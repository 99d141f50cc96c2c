package com.weltatra.libs.newer.a;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Slide animation: a page fades out as it moves away from the centre.
 */
public class FadeAnimation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
