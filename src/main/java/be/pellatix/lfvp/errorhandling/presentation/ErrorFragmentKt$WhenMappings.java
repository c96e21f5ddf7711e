package be.pellatix.lfvp.errorhandling.presentation;

import be.pellatix.lfvp.errorhandling.domain.ErrorViewData$Button$Type;

/**
 * Same ordinal table as the dialog's: Primary is case 1, Secondary is case 2, anything else is 0.
 */
public abstract class ErrorFragmentKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ErrorViewData$Button$Type.values().length];
        try {
            mapping[ErrorViewData$Button$Type.Primary.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[ErrorViewData$Button$Type.Secondary.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
