/*
 * Builds a table from each ButtonIcon ordinal to a case number from 1 to 8. The numbers are fixed
 * by this code, so they stay the same if ButtonIcon's declaration order changes.
 */
package be.pellatix.lfvp.detail.network;

import garnolin.lfvp.api.features.detail3.ButtonIcon;

public abstract class ButtonMapperKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ButtonIcon.values().length];
        // If a constant is missing from the ButtonIcon loaded at run time, this line throws
        // NoSuchFieldError, which is caught. For example, without PASSPORT its slot stays 0 and
        // the other seven numbers are still set.
        try {
            mapping[ButtonIcon.PLAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ButtonIcon.BLOCKED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ButtonIcon.TVOD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ButtonIcon.RESTART.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ButtonIcon.UPSELL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ButtonIcon.PASSPORT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ButtonIcon.INFO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ButtonIcon.UNKNOWN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
