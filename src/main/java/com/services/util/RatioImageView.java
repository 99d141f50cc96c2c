/*
 * An ImageView that keeps the width from the normal measure pass and replaces the height with two
 * thirds of it, regardless of the height spec.
 */
package com.services.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RatioImageView  extends ImageView {
    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Height follows the width at a 3:2 ratio
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        // Example: width 300 gives 300 / 1.5 = 200; the cast truncates, so 301 also gives 200.
        setMeasuredDimension(width, (int) (width / 1.5));


    }
}
