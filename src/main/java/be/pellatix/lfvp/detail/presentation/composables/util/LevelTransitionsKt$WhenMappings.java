/*
 * Maps each Direction ordinal to a case number, ENTER to 1 and EXIT to 2. A constant missing at
 * run time leaves its slot at 0.
 */
package be.pellatix.lfvp.detail.presentation.composables.util;

public abstract class LevelTransitionsKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Direction.values().length];
        try {
            mapping[Direction.ENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Direction.EXIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
