/*
 * Feeds a list of Sound items into a RecyclerView as cards inflated from view_sound_card, each
 * showing the sound's name. The RecyclerView calls onCreateViewHolder to build a card and
 * onBindViewHolder to fill it. A tap on a card hands its list position back to the hosting
 * SoundActivity's playSound method.
 */
package com.cyremex.ghostsoundmaker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyremex.ghostsoundmaker.R;
import com.cyremex.ghostsoundmaker.SoundActivity;
import com.cyremex.ghostsoundmaker.data.model.Sound;

import java.util.List;

public class SoundAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept by reference, so the item count and the names shown come from whatever this list holds
     * when each card is bound.
     */
    private List<Sound> sounds;

    public SoundAdapter(Context context, List<Sound> sounds) {
        this.context = context;
        this.sounds = sounds;
    }

    @Override
    public int getItemCount() {
        return sounds.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSoundCard(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createSoundCard is the only way this adapter builds holders.
        bindSoundCard((SoundViewHolder) holder, position);
    }

    public void bindSoundCard(SoundViewHolder holder, final int position) {
        // The context must be a SoundActivity, or the cast in the click handler throws
        // ClassCastException on the first tap. The position passed to playSound is the one
        // captured when this card was bound.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SoundActivity) context).playSound(position);
            }
        });
        holder.nameText.setText(sounds.get(position).getName());
    }

    public SoundViewHolder createSoundCard(ViewGroup parent, int viewType) {
        View cardView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_sound_card, parent, false);
        return new SoundViewHolder(cardView);
    }

    public class SoundViewHolder extends RecyclerView.ViewHolder {
        public final View cardView;
        public final TextView nameText;

        public SoundViewHolder(View cardView) {
            super(cardView);
            this.cardView = cardView;
            // The name view is looked up once per card here, so binding does no view searches.
            this.nameText = cardView.findViewById(R.id.sound_name);
        }
    }
}
