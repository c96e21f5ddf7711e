/*
 * Logs configuration changes at debug level and low-memory events at warning level through Timber,
 * and ignores memory trim requests.
 */
package be.pellatix.lfvp.common;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import timber.log.Timber;

public final class LogUserActivity$ConfigurationChanges implements ComponentCallbacks2 {
    public static final LogUserActivity$ConfigurationChanges INSTANCE = new LogUserActivity$ConfigurationChanges();

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        Timber.Forest.d("onConfiguration change", new Object[0]);
    }

    @Override
    public final void onLowMemory() {
        Timber.Forest.w("onLowMemory", new Object[0]);
    }

    /**
     * Every trim level is ignored, and only the full low-memory callback is logged.
     */
    @Override
    public final void onTrimMemory(int level) {
    }
}
