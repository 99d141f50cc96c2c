/*
 * Shows Category records as poster tiles with a name and an image loaded by Picasso, and opens
 * DetailActivity for the tapped tile. The RecyclerView callbacks pass to inflateHolder and
 * bindItem. bindItem sets the views and attaches a fresh click listener. The image address is a
 * decrypted prefix plus the category's image path, and it is rebuilt on each bind.
 */
package com.services.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.brivilix.newapp.AdHelper;
import com.brivilix.newapp.DetailActivity;
import com.brivilix.newapp.R;
import com.brivilix.newapp.StringCipher;
import com.services.model.Category;

import java.util.ArrayList;

public class PosterAdapter extends RecyclerView.Adapter {
    private Context context;
    private StringCipher decoder = new StringCipher();
    private ArrayList<Category> items;

    public PosterAdapter(Context context, ArrayList<Category> categories) {
        this.items = categories;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so bindItem is never reached without a list to index.
        return this.items != null ? this.items.size() : 0;
    }

    public ItemHolder inflateHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lsajoijwanka, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateHolder is the only source of holders for this adapter.
        bindItem((ItemHolder) holder, position);
    }

    public void bindItem(ItemHolder holder, int position) {
        // The category is final so the listener can capture it, and rebinding replaces the
        // listener on recycled tiles.
        final Category category = items.get(position);

        holder.title.setText(category.getName());
        // Unlike the channel rows, this request has no fit() call, so Picasso loads the image at
        // its own size and the ImageView scales it. The primary colour shows both while the image
        // loads and when loading fails.
        Picasso.with(this.context).load(decoder.decrypt("\u0214\u0256\u0232\u01da\u0114\u01b6\u0140\u01d2\u0216\u0258\u01d6\u0222\u0284\u0266\u0186\u01b2\u01a2\u01d2\u01ec\u01f6\u01de\u0224\u0238\u0264\u01bc\u0172\u01cc\u025c\u01f4\u0186\u022a\u01cc", "asd00_00asd") + category.getImage()).placeholder(R.color.colorPrimary).error(R.color.colorPrimary).into(holder.image);
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailActivity.class);
                // This uses the same "Id" and "name" keys as the category rows, with the numeric
                // id turned into a String.
                intent.putExtra("Id", String.valueOf(category.getId()));
                intent.putExtra("name", category.getName());
                context.startActivity(intent);
                // The ad call follows startActivity, in the same order as the other adapters.
                AdHelper.showInterstitial();
            }
        });
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public LinearLayout rootLayout;
        public TextView title;

        public ItemHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.image);
            this.title = itemView.findViewById(R.id.text);
            this.rootLayout = itemView.findViewById(R.id.rootLayout);
        }
    }
}
