/*
 * Builds a lookup table from each LfvpBrand ordinal to a case number: VtmGo 1, Streamz 2, RtlPlay
 * 3, Videoland 4, and 0 for any other constant. Each assignment sits in its own try so that a
 * missing constant skips only its own entry.
 */
package garnolin.lfvp.api;

import garnolin.lfvp.LfvpBrand;

public abstract class AndroidAppIdMapper$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by values().length, so every ordinal is a valid index and unlisted ones keep the
        // default 0.
        int[] mapping = new int[LfvpBrand.values().length];
        try {
            mapping[LfvpBrand.VtmGo.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[LfvpBrand.Streamz.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[LfvpBrand.RtlPlay.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[LfvpBrand.Videoland.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
