/*
 * Maps each CompatibilityMode, indexed by its ordinal, to a case number from 1 to 5 for switch
 * statements on that enum; any slot left unfilled stays 0.
 */
package be.pellatix.lfvp.features.videoplayer;

import net.pellatix.popcorn.player.featureflags.CompatibilityMode;

public abstract class AppCommonCompatibilityModeRepositoryKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[CompatibilityMode.values().length];
        // Each assignment is guarded on its own, so a constant missing from the enum at runtime
        // leaves only its slot at 0 and does not fail class initialisation.
        try {
            mapping[CompatibilityMode.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CompatibilityMode.SYNC_QUEUEING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CompatibilityMode.FORCE_L3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CompatibilityMode.LIMIT_RESOLUTION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CompatibilityMode.SOFTW_RENDERING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
