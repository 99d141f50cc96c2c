package com.weltatra.libs.newer.pages;

import android.view.View;

/**
 * A page that PageListAdapter pages through: it supplies its own view and tells its listener when
 * it is removed or its visibility changes.
 */
public abstract class Page {

    public interface PageListener {
        void onPageRemoved(Page page);

        void onPageChanged(boolean visible, Page page);
    }

    protected PageListener listener;

    public abstract View getView();

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    public boolean isRemovable() {
        return false;
    }
}
