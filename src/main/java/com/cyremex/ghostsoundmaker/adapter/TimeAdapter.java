/*
 * Shows stored Alarm entries in a RecyclerView as cards inflated from view_time_card, each with
 * the alarm's sound name and its time text. Cards are built in onCreateViewHolder and filled in
 * onBindViewHolder. Tapping a card passes its list position to the hosting HomeActivity's
 * confirmDelete method.
 */
package com.cyremex.ghostsoundmaker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyremex.ghostsoundmaker.R;
import com.cyremex.ghostsoundmaker.data.model.Alarm;
import com.cyremex.ghostsoundmaker.features.home.HomeActivity;

import java.util.List;

public class TimeAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept by reference; getItemCount and every bind read this list, so its size bounds the
     * positions the RecyclerView asks for.
     */
    private List<Alarm> times;

    public TimeAdapter(Context context, List<Alarm> times) {
        this.context = context;
        this.times = times;
    }

    @Override
    public int getItemCount() {
        return times.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTimeCard(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createTimeCard is the only holder type this adapter creates.
        bindTimeCard((TimeViewHolder) holder, position);
    }

    public void bindTimeCard(TimeViewHolder holder, final int position) {
        // The context must be a HomeActivity, or the tap fails with ClassCastException. The
        // position handed over is an index into times as of this bind, not the alarm's stored id.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeActivity) context).confirmDelete(position);
            }
        });
        holder.nameText.setText(times.get(position).getSoundName());
        // The time string is shown exactly as stored, with no formatting here.
        holder.timeText.setText(times.get(position).getTime());
    }

    public TimeViewHolder createTimeCard(ViewGroup parent, int viewType) {
        View cardView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_time_card, parent, false);
        return new TimeViewHolder(cardView);
    }

    public class TimeViewHolder extends RecyclerView.ViewHolder {
        public final View cardView;
        public final TextView nameText;
        public final TextView timeText;

        public TimeViewHolder(View cardView) {
            super(cardView);
            this.cardView = cardView;
            this.nameText = cardView.findViewById(R.id.sound_name);
            // Both text views are found once per card here, so binding only sets their text.
            this.timeText = cardView.findViewById(R.id.sound_time);
        }
    }
}
