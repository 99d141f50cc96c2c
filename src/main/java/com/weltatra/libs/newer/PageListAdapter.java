/*
 * Feeds a ViewPager from a list of Page objects, each of which supplies its own view. The adapter
 * registers itself as the listener of every page it adds, so a removable page that reports
 * becoming hidden is removed from the list. Because getItemPosition always answers POSITION_NONE,
 * each notifyDataSetChanged makes the pager rebuild every item instead of keeping stale positions.
 */
package com.weltatra.libs.newer;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.weltatra.libs.newer.pages.Page;

import java.util.ArrayList;

public class PageListAdapter extends PagerAdapter implements Page.PageListener
{
    private Context context;
    private ArrayList<Page> pages;

    public PageListAdapter(Context cx)
    {
        super();
        context = cx;
        pages = new ArrayList<Page>();
    }

    @Override
    public void onPageRemoved(Page page)
    {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // The page's view doubles as the item key that isViewFromObject compares by identity.
        View view = pages.get(position).getView();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }


    public <T extends Page> void addPage(T page)
    {
        // The listener is attached before the page enters the list, so visibility changes reach
        // this adapter from the start.
        page.setListener(this);
        pages.add(page);
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return pages.size();
    }

    @Override
    public void onPageChanged(boolean visible, Page p)
    {
        // Only a page that is removable and has just become hidden is dropped; a page that is not
        // in the list is ignored.
        if (p.isRemovable() && !visible)
        {
            for (Page child : pages)
            {
                if (child.equals(p))
                {
                    removePage(p);
                    break;
                }
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    public Page getPage(int position)
    {
        // Out-of-range positions, such as -1 or the list size, return null instead of throwing.
        return (position < 0 || position >= pages.size()) ? null : pages.get(position);
    }

    @Override
    public int getItemPosition(Object object)
    {
        return PagerAdapter.POSITION_NONE;
    }

    public <T extends Page> void removePage(T page)
    {
        if (pages.contains(page))
        {
            // remove(Object) drops only the first equal entry, so a page that was added twice
            // stays in the list once.
            pages.remove(page);
            notifyDataSetChanged();
        }
    }
}
