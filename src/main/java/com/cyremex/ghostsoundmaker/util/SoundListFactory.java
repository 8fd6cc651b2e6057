/*
 * Builds the fixed list of twelve sounds, each pairing a raw audio resource with the display name
 * at the same position in the sound_name string array.
 */
package com.cyremex.ghostsoundmaker.util;

import android.content.Context;

import com.cyremex.ghostsoundmaker.R;
import com.cyremex.ghostsoundmaker.data.model.Sound;

import java.util.ArrayList;
import java.util.List;

public class SoundListFactory {


    /**
     * Create Sound objects for the sound list of the application
     *
     * @param context
     *            the context
     * @return the sound list
     */
    public static List<Sound> loadSounds(Context context) {
        List<Sound> sounds = new ArrayList<Sound>();
        // The array needs at least twelve entries; a shorter one throws
        // ArrayIndexOutOfBoundsException below, and extra names are ignored.
        String[] soundNames = context.getResources().getStringArray(R.array.sound_name);
        // Names match by index, so entry 0 goes with ghost03 and entry 11 with ghost16; reordering
        // the array changes which name each sound shows.
        sounds.add(new Sound(R.raw.ghost03, soundNames[0]));
        sounds.add(new Sound(R.raw.ghost04, soundNames[1]));
        sounds.add(new Sound(R.raw.ghost06, soundNames[2]));
        sounds.add(new Sound(R.raw.ghost07, soundNames[3]));
        sounds.add(new Sound(R.raw.ghost08, soundNames[4]));
        sounds.add(new Sound(R.raw.ghost10, soundNames[5]));
        sounds.add(new Sound(R.raw.ghost11, soundNames[6]));
        sounds.add(new Sound(R.raw.ghost12, soundNames[7]));
        sounds.add(new Sound(R.raw.ghost13, soundNames[8]));
        sounds.add(new Sound(R.raw.ghost14, soundNames[9]));
        sounds.add(new Sound(R.raw.ghost15, soundNames[10]));
        sounds.add(new Sound(R.raw.ghost16, soundNames[11]));

        // A new list is built on every call, so one caller's changes never reach another's list.
        return sounds;
    }

}
