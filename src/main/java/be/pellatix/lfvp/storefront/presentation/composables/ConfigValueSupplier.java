/*
 * Supplies a float chosen by a fixed id and the current screen orientation, wherever a Kotlin
 * Function0 returning Float is expected. The id is set at construction, while the orientation is
 * read from the held Configuration on every invoke call.
 */
package be.pellatix.lfvp.storefront.presentation.composables;

import android.content.res.Configuration;

import kotlin.jvm.functions.Function0;

public final class ConfigValueSupplier implements Function0<Float> {
    /**
     * Selects the value pair: ids 0 to 7 have their own cases, and any other value, negative ones
     * included, takes the default pair.
     */
    public final int id;
    public final Configuration configuration;

    public ConfigValueSupplier(Configuration configuration, int id) {
        this.id = id;
        this.configuration = configuration;
    }

    // Returns the landscape value for ORIENTATION_LANDSCAPE, the portrait value otherwise
    @Override
    public final Float invoke() {
        // Every orientation other than landscape, including undefined, gets the portrait number.
        switch (id) {
            case 0:
                return Float.valueOf((configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ? 4.2f : 3.2f);
            case 1:
                return Float.valueOf((configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ? 5.2f : 3.2f);
            // For example, id 2 gives 5.3f in landscape and 4.2f in portrait.
            case 2:
                return Float.valueOf((configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ? 5.3f : 4.2f);
            case 3:
                return Float.valueOf((configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ? 3.2f : 2.4f);
            case 4:
                return Float.valueOf((configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ? 0.85f : 0.5f);
            case 5:
                return Float.valueOf((configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ? 5.3f : 4.3f);
            case 6:
                return Float.valueOf((configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ? 4.2f : 3.2f);
            case 7:
                return Float.valueOf((configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ? 4.2f : 3.2f);
            // The default pair matches case 3, so an unknown id behaves like id 3.
            default:
                return Float.valueOf((configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ? 3.2f : 2.4f);
        }
    }
}
