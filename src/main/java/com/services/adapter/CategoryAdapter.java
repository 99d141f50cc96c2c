/*
 * Shows a list of Category records as rows of text in a RecyclerView and opens DetailActivity for
 * the tapped row. onCreateViewHolder and onBindViewHolder only pass to the public inflateHolder
 * and bindItem, which work on the concrete CategoryHolder type. The adapter keeps the list and
 * Context it was given, reads the list directly at each bind, and uses the Context to start the
 * next activity.
 */
package com.services.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivilix.newapp.AdHelper;
import com.brivilix.newapp.DetailActivity;
import com.brivilix.newapp.R;
import com.services.model.Category;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<Category> items;

    public CategoryAdapter(Context context, ArrayList<Category> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is created. bindItem has no such check and relies
        // on never being called when the count is zero.
        return items != null ? items.size() : 0;
    }

    public CategoryHolder inflateHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself, while the
        // parent still supplies the layout parameters.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lajlsajs, parent, false);
        CategoryHolder holder = new CategoryHolder(view);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever makes CategoryHolder instances for
        // this adapter.
        bindItem((CategoryHolder) holder, position);
    }

    public void bindItem(CategoryHolder holder, int position) {
        // The record is final so the click listener below can capture it. Each bind replaces the
        // listener, so a recycled row opens the category it shows now, not the one it showed
        // before.
        final Category model = items.get(position);

        holder.categoryText.setText(model.getName());

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailActivity.class);
                // Any reader of this Intent must use the keys "Id" and "name" and read the id as a
                // String, not as an int.
                intent.putExtra("Id", String.valueOf(model.getId()));
                intent.putExtra("name", model.getName());
                context.startActivity(intent);
                // AdHelper.showInterstitial is called only after startActivity has been requested
                // for the detail screen.
                AdHelper.showInterstitial();
            }
        });
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {

        private LinearLayout rootLayout;
        public TextView categoryText;

        private CategoryHolder(View itemView) {
            super(itemView);
            categoryText = itemView.findViewById(R.id.cat_text);
            rootLayout = itemView.findViewById(R.id.rootLayout);
        }
    }
}
