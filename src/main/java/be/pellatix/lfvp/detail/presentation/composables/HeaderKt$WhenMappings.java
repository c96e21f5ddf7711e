/*
 * Maps each SizeClass$Width constant's ordinal to a switch index: Compact to 1, Medium to 2,
 * Expanded to 3. A NoSuchFieldError for a constant absent at run time is caught and leaves its
 * slot 0, as for any other constant.
 */
package be.pellatix.lfvp.detail.presentation.composables;

import be.pellatix.lfvp.designsystem.SizeClass$Width;

public abstract class HeaderKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[SizeClass$Width.values().length];
        try {
            mapping[SizeClass$Width.Compact.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SizeClass$Width.Medium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SizeClass$Width.Expanded.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
