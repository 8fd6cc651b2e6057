/*
 * Dagger-style factory that hands out the Context held by a ContextModule. get delegates to
 * provideContext, which checks the module's value. If the module holds null, it throws a
 * NullPointerException with a message instead of returning null.
 */
package com.cyremex.ghostsoundmaker.common.helper;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final ContextModule module;

    public ContextFactory(ContextModule module) {
        this.module = module;
    }

    public static Context provideContext(ContextModule instance) {
        return provideNonNullContext(instance);
    }

    public static Context provideNonNullContext(ContextModule instance) {
        return Preconditions.checkNotNull(
                instance.getContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
