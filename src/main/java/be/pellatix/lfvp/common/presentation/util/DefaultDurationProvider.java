/*
 * Keeps a Resources reference; both constructors store it the same way, and the two-argument one
 * ignores its boolean.
 */
package be.pellatix.lfvp.common.presentation.util;

import android.content.res.Resources;

public final class DefaultDurationProvider {
    public final Resources resources;

    public DefaultDurationProvider(Resources resources, boolean flag) {
        this.resources = resources;
    }

    public DefaultDurationProvider(Resources resources) {
        this.resources = resources;
    }

}
