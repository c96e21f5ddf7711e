/*
 * Maps ErrorViewData$Button$Type ordinals to case numbers, Primary to 1 and Secondary to 2, with
 * other slots left at 0; a constant missing at run time is skipped through the caught
 * NoSuchFieldError.
 */
package be.pellatix.lfvp.errorhandling.presentation;

public abstract class ErrorDialogKt$WhenMappings {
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
