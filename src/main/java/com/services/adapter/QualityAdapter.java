/*
 * Lists quality options from KeyValue pairs, each showing its key as a label next to a radio
 * button, and keeps at most one button checked. The adapter tracks the chosen row in
 * selectedPosition. A click on a button writes that field and makes every row rebind. bindItem
 * then checks only the row whose position matches.
 */
package com.services.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivilix.newapp.R;
import com.services.model.KeyValue;

import java.util.List;

public class QualityAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<KeyValue> qualities;
    /**
     * -1 means no row is chosen yet. It matches no valid position, so every button starts
     * unchecked.
     */
    private int selectedPosition = -1;

    public QualityAdapter(List<KeyValue> qualities, Context context) {
        this.context = context;
        this.qualities = qualities;
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list passed to the constructor must not be null.
        return this.qualities.size();
    }

    public QualityHolder inflateHolder(ViewGroup parent, int viewType) {
        return new QualityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_quality, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((QualityHolder) holder, position);
    }

    public void bindItem(QualityHolder holder, int position) {
        // Only the key is shown; the value of the pair is not read in this adapter.
        KeyValue itemValue = qualities.get(position);
        holder.name.setText(itemValue.getKey());
        // The button is set both ways because holders are recycled, so a reused button that was
        // checked for an earlier row gets cleared. For example, with selectedPosition 2, only row
        // 2 is checked and rows 0, 1 and 3 are cleared.
        holder.radioButton.setChecked(position == selectedPosition);
    }

    public class QualityHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public RadioButton radioButton;

        public QualityHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.tvName);
            this.radioButton = itemView.findViewById(R.id.rbQlt);
            // getAdapterPosition is read at click time, not at construction, because one holder
            // serves many positions. If it returns NO_POSITION (-1) during a pending layout, the
            // selection is cleared.
            this.radioButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Stores the clicked row's position and then calls notifyDataSetChanged, so rows
                    // are redrawn against the new selection.
                    QualityAdapter.this.selectedPosition = QualityHolder.this.getAdapterPosition();
                    QualityAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }
}
