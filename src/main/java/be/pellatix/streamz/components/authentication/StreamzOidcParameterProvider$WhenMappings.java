package be.pellatix.streamz.components.authentication;

import be.pellatix.lfvp.common.BuildType;

/**
 * Maps {@link BuildType} ordinals to the case indices used when switching on the build type.
 */
public abstract class StreamzOidcParameterProvider$WhenMappings {
    /**
     * Indexed by BuildType ordinal. Each entry is the case number of a switch on the build type,
     * and 0 means there is no matching case.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to the current constant count, so every ordinal at run time has a slot.
        int[] mapping = new int[BuildType.values().length];
        // Each constant is guarded separately. If one is missing at run time, only its slot stays
        // 0 and class initialisation still succeeds.
        try {
            mapping[BuildType.RELEASE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BuildType.QA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BuildType.DEBUG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
