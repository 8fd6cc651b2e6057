/*
 * Exercises the sound screen's grid and play button against Robolectric's media player shadow.
 * Every created player is recorded in creation order, so the indexes follow the taps: each tap or
 * play makes a new player and releases the previous one. Playback can run to its end because Flow
 * gives every source a duration of 1000 ms.
 */
package com.cyremex.ghostsoundmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoundScreenTest {
    /**
     * Shadows in creation order, so players.get(n) is the n-th player made; JUnit builds a new
     * instance for each test, so each test starts with an empty list.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void trackPlayers() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @Test
    public void cardsPlayTheirSoundAndThePlayButtonStopsIt() {
        SoundActivity sound = Flow.openSoundScreen(Flow.openHome(new Intent()).get());
        RecyclerView grid = sound.findViewById(R.id.rv_sound);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(12, grid.getAdapter().getItemCount());
        String[] names = sound.getResources().getStringArray(R.array.sound_name);
        TextView label = sound.findViewById(R.id.linearLayout).findViewById(R.id.sound_name);
        ImageButton play = sound.findViewById(R.id.btn_play);

        Flow.tap(grid, 0);
        // The second tap must release card 0's player before it starts card 3's.
        Flow.tap(grid, 3);

        assertEquals(View.VISIBLE, sound.findViewById(R.id.linearLayout).getVisibility());
        assertEquals(names[3], label.getText().toString());
        // While a sound plays, the play button shows the stop icon.
        assertEquals(R.drawable.ic_stop_white_48dp, shadowOf(play.getDrawable()).getCreatedFromResId());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(R.raw.ghost07, players.get(1).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());

        play.performClick();
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
        assertEquals(R.drawable.ic_play_arrow_white_48dp, shadowOf(play.getDrawable()).getCreatedFromResId());

        // Play after a stop creates a new player for the same sound instead of reusing the
        // released one.
        play.performClick();
        assertEquals(R.raw.ghost07, players.get(2).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(2).getState());

        // The sound plays to its end, then play starts it again with a new player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Completion alone resets the icon to play.
        assertEquals(R.drawable.ic_play_arrow_white_48dp, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        // Play after completion releases the finished player before it creates the next one.
        assertEquals(ShadowMediaPlayer.State.END, players.get(2).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(3).getState());

        // Pausing the screen releases whatever is playing.
        sound.onPause();
        assertEquals(ShadowMediaPlayer.State.END, players.get(3).getState());
    }
}
