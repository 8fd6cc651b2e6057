package com.cyremex.ghostsoundmaker.common.helper;

import android.content.Context;

/**
 * Holds the Context handed out by {@link ContextFactory}.
 */
public class ContextModule {

    /**
     * Fixed at construction. getContext is package-private, so ContextFactory in this package can
     * read it.
     */
    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }
}
