/*
 * Keeps two app-wide values in a private SharedPreferences file: a count under openCount, which
 * reads 0 until first set, and a rated flag under isRate, which reads false until set. Writes use
 * apply, so they are queued and saved asynchronously.
 */
package com.cyremex.ghostsoundmaker.data.local;

import android.content.Context;
import android.content.SharedPreferences;

public class AlarmDatabase {
    private final Context context;
    private final SharedPreferences prefs;

    public AlarmDatabase(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("ghost_sound_maker_pref_file", Context.MODE_PRIVATE);
    }

    public int getOpenCount() {
        return prefs.getInt("openCount", 0);
    }

    public void setOpenCount(int openCount) {
        prefs.edit().putInt("openCount", openCount).apply();
    }

    public void setRated(boolean rated) {
        prefs.edit().putBoolean("isRate", rated).apply();
    }

    public boolean isRated() {
        return prefs.getBoolean("isRate", false);
    }
}
