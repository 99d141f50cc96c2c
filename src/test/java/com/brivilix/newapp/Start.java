/*
 * Serves as the app's runnable start inside Robolectric: it starts the stub server itself,
 * launches the splash, follows it into the home screen once it finishes, waits for the home data
 * and prints the slide titles, the categories and each of the eight rows under its title. The
 * server is stopped in finally even if a step fails.
 */
package com.brivilix.newapp;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * The start: with the stub server up, launches the splash, goes on to the home screen and prints
 * what it shows. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        try {
            final _23987assaa48a5f4f571365edaa splash = Robolectric.buildActivity(_23987assaa48a5f4f571365edaa.class).setup().get();
            AppRun.until(() -> splash.isFinishing());
            // Starts the activity the splash asked for, the home screen, as the system would.
            final AdHelper home = AppRun.follow(splash);
            final RecyclerView rowOne = home.findViewById(R.id.rv_one);
            AppRun.until(() -> rowOne.getAdapter() != null);
            com.weltatra.libs.newer.PageListAdapter slides = (com.weltatra.libs.newer.PageListAdapter)
                    ((android.support.v4.view.ViewPager) ((android.view.ViewGroup) home.findViewById(R.id.slider)).getChildAt(0)).getAdapter();
            for (int i = 0; i < slides.getCount(); i++) {
                android.view.ViewGroup slide = (android.view.ViewGroup) slides.getPage(i).getView();
                // Child 1 of a slide view is its title, since TextSlide adds the image first; the
                // cast holds for slides built that way.
                System.out.println("Slide: " + ((TextView) slide.getChildAt(1)).getText());
            }
            RecyclerView categories = home.findViewById(R.id.cat_home);
            System.out.println("Categories: " + shown(categories, R.id.cat_text));
            // Titles and rows pair by index: txt_one heads rv_one, on through txt_eight and
            // rv_eight.
            int[] titles = {R.id.txt_one, R.id.txt_two, R.id.txt_three, R.id.txt_four, R.id.txt_five, R.id.txt_six, R.id.txt_seven, R.id.txt_eight};
            int[] rows = {R.id.rv_one, R.id.rv_two, R.id.rv_three, R.id.rv_four, R.id.rv_five, R.id.rv_six, R.id.rv_seven, R.id.rv_eight};
            for (int i = 0; i < titles.length; i++) {
                TextView title = home.findViewById(titles[i]);
                RecyclerView row = home.findViewById(rows[i]);
                System.out.println("Row " + title.getText() + ": " + shown(row, R.id.text));
            }
        } finally {
            server.stop();
        }
    }

    /** The texts that a list shows once laid out. */
    private static String shown(RecyclerView list, int textId) {
        // An exact 4000 by 400 size gives a wide row room to lay out its items; only laid-out
        // children are read, so items past that width are left out.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 400);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Puts ", " before every text but the first, e.g. "A, B, C".
            texts.append(i == 0 ? "" : ", ").append(((TextView) list.getChildAt(i).findViewById(textId)).getText());
        }
        return texts.toString();
    }
}
