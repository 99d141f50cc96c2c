/*
 * Shows a grid of categories loaded from a remote JSON feed. onCreateView builds the grid and
 * starts a CategoriesTask only when a connected network is reported; the task's URL is a decoded
 * string with the app's package name appended. The task downloads on a background thread, then on
 * the main thread parses the "HOTMOV" array into the shared categories list and calls
 * updateAdapter. The empty view appears when the download gives nothing or the parsed list is
 * empty, and the back key replaces this fragment with a new HomeFragment in the Container view.
 */
package com.services.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brivilix.newapp.R;
import com.brivilix.newapp.StringCipher;
import com.services.adapter.PosterAdapter;
import com.services.model.Category;
import com.services.util.NetworkUtil;
import com.services.util.SpaceItemDecoration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoriesFragment extends Fragment {

    /**
     * Filled only by the task's parse step; a new list is made in each onCreateView, so a
     * recreated view starts empty before the download finishes.
     */
    ArrayList<Category> categories;
    public RecyclerView recyclerView;
    PosterAdapter adapter;
    private LinearLayout emptyView;
    /**
     * Static, so the last onCreateView of any instance sets it; it must be set before the task
     * starts because it forms the tail of the request URL.
     */
    public static String packageName;
    StringCipher decoder = new StringCipher();




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.roworwrec, container, false);
        packageName =  getContext().getPackageName();

        categories = new ArrayList<>();
        emptyView = rootView.findViewById(R.id.lyt_not_found);
        recyclerView = rootView.findViewById(R.id.vertical_courses_list);
        // Column count comes from a resource, so it can differ between screen configurations.
        int mNoOfColumns = getResources().getInteger(R.integer.number_of_column) ;

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumns));
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getActivity(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);

        // The request URL is decoded at runtime and the package name appended
        if (NetworkUtil.isOnline(getActivity())) {
            new CategoriesTask().execute( decoder.decrypt("\u0210\u0244\u0242\u0260\u0188\u01ba\u01b6\u01da\u0216\u01d8\u01d6\u01cc\u0208\u0262\u01ee\u0210\u01a2\u0246\u0264\u021a\u01cc\u021e\u024c\u01e6\u01b6\u0186\u0232\u020a\u0222\u01fa\u0228\u0232\u0212\u0238\u0174\u0260\u0226\u023a\u01e6\u01de\u01da\u01ba\u0296\u020c\u01a4\u0232\u0222\u020a\u01d2","_jlsjak4a3d65bd_")+packageName);
        }


        // Back key returns to the home fragment
        rootView.setFocusableInTouchMode(true);
        // The view needs focus to receive key events, so the listener below sees the back key.
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                boolean result = true;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:

                        HomeFragment fragment = new HomeFragment();
                        FragmentTransaction fragmentManager = getFragmentManager().beginTransaction();
                        fragmentManager.replace(R.id.Container, fragment);
                        fragmentManager.commit();
                        break;

                    default:
                        // Returning false lets every other key go on to its normal handling.
                        result = false;
                        break;
                }

                return result;

            }
        });


        return rootView;

    }



    /**
     * Builds a new adapter over the current list on each call, then shows the empty view only when
     * the adapter has no items.
     */
    private void updateAdapter() {

        adapter = new PosterAdapter(getActivity(), categories);
        recyclerView.setAdapter(adapter);
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }



    /**
     * Inner class, so it reaches the enclosing fragment's categories, updateAdapter and emptyView
     * directly.
     */
    @SuppressLint("StaticFieldLeak")
    private class CategoriesTask extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... param) {
            return download(param);
        }

        protected String download(String... param) {
            // Only the first argument is used; fetchUrl gives null on a non-200 response or any
            // exception.
            return NetworkUtil.fetchUrl(param[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            parseCategories(result);
        }

        protected void parseCategories(String output) {
            super.onPostExecute(output);

            // Null or empty output means the fetch produced nothing, so only the empty view is
            // shown and no adapter is set.
            if (output != null && output.length() != 0 ) {

                try {

                    JSONObject response = new JSONObject(output);
                    JSONArray array = response.getJSONArray("HOTMOV");

                    // Items are appended one at a time, so a JSONException part way through keeps
                    // the ones already added; with three items and the second missing "cid", one
                    // category is shown.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        Category category = new Category();
                        category.setId(object.getInt("cid"));
                        category.setName(object.getString("category_name"));
                        category.setImage(object.getString("category_image"));
                        categories.add(category);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Also runs after a parse error, so a reply without the array ends with an empty
                // list and the visible empty view.
                updateAdapter();

            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }



    }
}
