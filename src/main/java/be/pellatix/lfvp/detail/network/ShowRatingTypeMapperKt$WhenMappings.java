/*
 * Gives each ShowRatingType ordinal a case number: UNKNOWN 1, LIKE 2, DISLIKE 3, SUPER_LIKE 4.
 */
package be.pellatix.lfvp.detail.network;

import garnolin.lfvp.api.components.userdata.ShowRatingType;

public abstract class ShowRatingTypeMapperKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ShowRatingType.values().length];
        try {
            // UNKNOWN gets 1 rather than 0, so a 0 in the table only ever means a constant this
            // initialiser did not assign.
            mapping[ShowRatingType.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShowRatingType.LIKE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShowRatingType.DISLIKE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShowRatingType.SUPER_LIKE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
