/*
 * Shows Movie records as channel rows with a title, a thumbnail loaded by Picasso, a star-prefixed
 * rating and a counter, and opens ChannelDetailActivity for the tapped row. The generic adapter
 * callbacks pass straight to inflateHolder and bindItem, which work on ChannelHolder. A
 * StringCipher held by the adapter yields the address prefix that is joined to each thumbnail path
 * at bind time.
 */
package com.services.adapter;

import android.annotation.SuppressLint;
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
import com.brivilix.newapp.ChannelDetailActivity;
import com.brivilix.newapp.R;
import com.brivilix.newapp.StringCipher;
import com.services.model.Movie;

import java.util.ArrayList;

/**
 * Binds Movie records to channel rows: title, thumbnail path, rating and view counter.
 */
public class ChannelAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * One decoder serves the whole adapter, but the prefix is decrypted again on every bind rather
     * than stored.
     */
    private StringCipher decoder = new StringCipher();
    private ArrayList<Movie> items;

    public ChannelAdapter(Context context, ArrayList<Movie> showcaseModels) {
        this.items = showcaseModels;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no position is bound and bindItem can index the list
        // without its own null check.
        return this.items != null ? this.items.size() : 0;
    }

    public ChannelHolder inflateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ChannelHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rowrwoit, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder returning only ChannelHolder instances.
        bindItem((ChannelHolder) holder, position);
    }

    @SuppressLint({"SetTextI18n"})
    public void bindItem(ChannelHolder holder, int position) {
        // The record is final so the click listener can capture it. A recycled holder gets a new
        // listener on each bind, so a tap always matches the record the row shows now.
        final Movie showcaseModel = this.items.get(position);
        holder.title.setText(showcaseModel.getTitle());
        // The image address is the decrypted prefix plus the thumbnail path.
        Picasso.with(this.context).load(decoder.decrypt("\u0214\u0256\u0232\u01da\u0114\u01b6\u0140\u01d2\u0216\u0258\u01d6\u0222\u0284\u0266\u0186\u01b2\u01a2\u01d2\u01ec\u01f6\u01de\u0224\u0238\u0264\u01bc\u0172\u01cc\u025c\u01f4\u0186\u022a\u01cc", "asd00_00asd") + showcaseModel.getThumbnail()).placeholder(R.color.colorPrimary).fit().error(R.color.colorPrimary).into(holder.image);
        // The displayed text is built by putting a star character before the rating, which is why
        // SetTextI18n is suppressed on this method.
        holder.rating.setText("\u2605" + showcaseModel.getRating());
        holder.viewCounter.setText(showcaseModel.getCounter());
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChannelDetailActivity.class);
                // Each extra goes through String.valueOf, so a null title or thumbnail arrives as
                // the text "null" rather than as a missing extra. The Image extra is the bare
                // thumbnail path, without the decrypted prefix used for loading.
                intent.putExtra("Id", String.valueOf(showcaseModel.getId()));
                intent.putExtra("ChannelName", String.valueOf(showcaseModel.getTitle()));
                intent.putExtra("Image", String.valueOf(showcaseModel.getThumbnail()));
                context.startActivity(intent);
                // The ad call comes after the channel screen has been requested, as in the other
                // adapters.
                AdHelper.showInterstitial();
            }
        });
    }

    public class ChannelHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public LinearLayout rootLayout;
        public TextView title;
        public TextView rating;
        public TextView viewCounter;

        /**
         * Each view is looked up once here, so bindItem only sets values on the stored references.
         */
        public ChannelHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.image);
            this.title = itemView.findViewById(R.id.text);
            this.rating = itemView.findViewById(R.id.rating);
            this.viewCounter = itemView.findViewById(R.id.view_counter);
            this.rootLayout = itemView.findViewById(R.id.rootLayout);
        }
    }
}
