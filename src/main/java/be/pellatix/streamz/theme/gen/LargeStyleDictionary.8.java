package be.pellatix.streamz.theme.gen;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.sqlite.SQLite;
import androidx.work.Constraints$$ExternalSyntheticOutline0;

import be.pellatix.lfvp.config.LfvpConfigParserKt$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.designsystem.Brush;
import be.pellatix.lfvp.designsystem.GapKt;
import be.pellatix.lfvp.designsystem.StyleDictionary;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt__IteratorsJVMKt;
import kotlin.math.MathKt;

/**
 * Size-dependent style tokens for one of three variants chosen by classId. Most getters return the
 * same value in every branch. Only these differ by variant: the Top 10 border and text, the
 * default top-banner gradients, the navigation height, the item gap, the unchecked toggle handles
 * and the active navigation border. Within each switch, branch order is 0, 1, then default.
 */
public final class LargeStyleDictionary implements StyleDictionary {
    // Selects the size variant: 0, 1 or any other value.
    public final int classId;
    /**
     * Called on every getTop10Text call rather than once. Each returned TextStyle gets a freshly
     * resolved family, so results follow whatever the resolver returns at that moment.
     */
    public final LfvpConfigParserKt$$ExternalSyntheticLambda0 fontFamilyByNameResolver;

    @Override
    public final TextStyle getTileFallbackTitle() {
        switch (classId) {
            case 0:
                return getBaseTypographyTitleLevel11();
            case 1:
                return getBaseTypographyTitleLevel11();
            default:
                return getBaseTypographyTitleLevel11();
        }
    }

    @Override
    public final BorderStroke getTileHighlightBorder() {
        switch (classId) {
            case 0:
                // The width 3.0 is the same number getTileHighlightOffset returns in every
                // variant. Changing one leaves the other at 3.0.
                return new BorderStroke((float) 3.0, getBaseColorUiWhite$1().toComposeBrush());
            case 1:
                return new BorderStroke((float) 3.0, getBaseColorUiWhite$1().toComposeBrush());
            default:
                return new BorderStroke((float) 3.0, getBaseColorUiWhite$1().toComposeBrush());
        }
    }

    /**
     * The radius token is the same in all three branches, so only the 1.5 factor shapes the
     * result. For example, a token of 4.0 gives 6.0 and a token of 8.0 gives 12.0.
     */
    @Override
    public final double getTileHighlightBorderRadius() {
        double baseUiBorderRadiusFlexBr2;
        switch (classId) {
            case 0:
                baseUiBorderRadiusFlexBr2 = getBaseUiBorderRadiusFlexBr2();
                break;
            case 1:
                baseUiBorderRadiusFlexBr2 = getBaseUiBorderRadiusFlexBr2();
                break;
            default:
                baseUiBorderRadiusFlexBr2 = getBaseUiBorderRadiusFlexBr2();
                break;
        }
        // Scaling happens after the switch, so a branch that picked a different token would still
        // be multiplied by 1.5.
        return baseUiBorderRadiusFlexBr2 * 1.5;
    }

    @Override
    public final double getTileHighlightOffset() {
        switch (classId) {
            case 0:
                return 3.0;
            case 1:
                return 3.0;
            default:
                return 3.0;
        }
    }

    @Override
    public final Brush.SolidColor getTileNormalBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorSetNeutralsDark2();
            case 1:
                return getBaseColorSetNeutralsDark2();
            default:
                return getBaseColorSetNeutralsDark2();
        }
    }

    @Override
    public final TextStyle getTileTitle() {
        switch (classId) {
            case 0:
                return getBaseTypographyTitleLevel11();
            case 1:
                return getBaseTypographyTitleLevel11();
            default:
                return getBaseTypographyTitleLevel11();
        }
    }

    @Override
    public final Brush.SolidColor getToggleCheckedActiveHandleColor() {
        switch (classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    @Override
    public final Brush.SolidColor getToggleCheckedFocusHandleColor() {
        switch (classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    @Override
    public final Brush.SolidColor getToggleCheckedHoverHandleColor() {
        switch (classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    @Override
    public final Brush.SolidColor getToggleCheckedNormalHandleColor() {
        switch (classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    /**
     * Active takes the Neutrals60 getters, while focus, hover and normal below share the
     * Neutrals80 ones. Each variant calls its own getter of the pair, so 0, 1 and default can
     * diverge without touching this method.
     */
    @Override
    public final Brush.SolidColor getToggleUncheckedActiveHandleColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals60();
            case 1:
                return getCoreColorNeutrals60$1();
            default:
                return getCoreColorNeutrals60$2();
        }
    }

    @Override
    public final Brush.SolidColor getToggleUncheckedFocusHandleColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals80();
            case 1:
                return getCoreColorNeutrals80$1();
            default:
                return getCoreColorNeutrals80$2();
        }
    }

    @Override
    public final Brush.SolidColor getToggleUncheckedHoverHandleColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals80();
            case 1:
                return getCoreColorNeutrals80$1();
            default:
                return getCoreColorNeutrals80$2();
        }
    }

    @Override
    public final Brush.SolidColor getToggleUncheckedNormalHandleColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals80();
            case 1:
                return getCoreColorNeutrals80$1();
            default:
                return getCoreColorNeutrals80$2();
        }
    }

    @Override
    public final TextStyle getToolbarTitle() {
        switch (classId) {
            case 0:
                return getBaseTypographyTitleLevel10();
            case 1:
                return getBaseTypographyTitleLevel10();
            default:
                return getBaseTypographyTitleLevel10();
        }
    }

    /**
     * Stroke width steps down by 2 per variant: 8.0, then 6.0, then 4.0 for default. The color
     * getter is the same in all three.
     */
    @Override
    public final BorderStroke getTop10Border() {
        switch (classId) {
            case 0:
                return new BorderStroke((float) 8.0, getBaseColorTop10Border$1().toComposeBrush());
            case 1:
                return new BorderStroke((float) 6.0, getBaseColorTop10Border$1().toComposeBrush());
            default:
                return new BorderStroke((float) 4.0, getBaseColorTop10Border$1().toComposeBrush());
        }
    }

    @Override
    public final TextStyle getTop10Text() {
        switch (classId) {
            case 0:
                {
                    // Font size is 160, 120 or 80 sp, always 20 times the matching getTop10Border
                    // width (8, 6, 4). Line height stays at 1 em, so box height tracks font size.
                    long sp = MathKt.getSp(160.0);
                    FontFamily family = fontFamilyByNameResolver.resolve();
                    FontWeight weight = FontWeight.W800;
                    long em = MathKt.getEm(1.0);
                    // The first, fifth and sixth arguments are zero and the last constant is
                    // passed unchanged in every variant. Only size and family vary between
                    // branches.
                    return new TextStyle(0L, sp, weight, family, 0L, 0, em, 16646105);
                }
            case 1:
                {
                    long sp = MathKt.getSp(120.0);
                    FontFamily family = fontFamilyByNameResolver.resolve();
                    FontWeight weight = FontWeight.W800;
                    long em = MathKt.getEm(1.0);
                    return new TextStyle(0L, sp, weight, family, 0L, 0, em, 16646105);
                }
            default:
                {
                    long sp = MathKt.getSp(80.0);
                    FontFamily family = fontFamilyByNameResolver.resolve();
                    FontWeight weight = FontWeight.W800;
                    long em = MathKt.getEm(1.0);
                    return new TextStyle(0L, sp, weight, family, 0L, 0, em, 16646105);
                }
        }
    }

    /**
     * Three stops at positions 0, 0.1 and 1.0 in ascending order. Variants 0 and 1 build identical
     * lists. Default moves the middle stop to 0.5 and gives it a different color, so its fade
     * spreads over half the length instead of the first tenth.
     */
    @Override
    public final Brush.LinearGradient getTopBannerBottomGradient() {
        switch (classId) {
            case 0:
                {
                    Pair[] pairs = new Pair[3];
                    Float f = 0.0F;
                    Brush.SolidColor color = new Brush.SolidColor(ColorKt.Color(4278321170L));
                    pairs[0] = new Pair(f, color);
                    Float f1 = 0.1F;
                    Brush.SolidColor color1 = new Brush.SolidColor(ColorKt.Color(637665298));
                    pairs[1] = new Pair(f1, color1);
                    Float f2 = 1.0F;
                    Brush.SolidColor color2 = new Brush.SolidColor(ColorKt.Color(131090));
                    pairs[2] = new Pair(f2, color2);
                    Iterable iterable = SQLite.listOf(pairs);
                    // Turn each brush stop into a compose color stop.
                    ArrayList list = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable, 10));
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        Object first = pair.getFirst();
                        long color3 = GapKt.getColor((Brush) pair.getSecond());
                        Constraints$$ExternalSyntheticOutline0.m(first, new Color(color3), list);
                    }
                    // The first argument is 0 here, 90 for the left gradient and 180 for the
                    // navigation background. It is the only setting besides the stops that tells
                    // these builders apart.
                    return new Brush.LinearGradient(0.0F, list);
                }
            case 1:
                {
                    Pair[] pairs = new Pair[3];
                    Float f = 0.0F;
                    Brush.SolidColor color = new Brush.SolidColor(ColorKt.Color(4278321170L));
                    pairs[0] = new Pair(f, color);
                    Float f1 = 0.1F;
                    Brush.SolidColor color1 = new Brush.SolidColor(ColorKt.Color(637665298));
                    pairs[1] = new Pair(f1, color1);
                    Float f2 = 1.0F;
                    Brush.SolidColor color2 = new Brush.SolidColor(ColorKt.Color(131090));
                    pairs[2] = new Pair(f2, color2);
                    Iterable iterable = SQLite.listOf(pairs);
                    ArrayList list = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable, 10));
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        Object first = pair.getFirst();
                        long color3 = GapKt.getColor((Brush) pair.getSecond());
                        Constraints$$ExternalSyntheticOutline0.m(first, new Color(color3), list);
                    }
                    return new Brush.LinearGradient(0.0F, list);
                }
            default:
                {
                    Pair[] pairs = new Pair[3];
                    Float f = 0.0F;
                    Brush.SolidColor color = new Brush.SolidColor(ColorKt.Color(4278321170L));
                    pairs[0] = new Pair(f, color);
                    // Default-only stop: position and color both differ from variants 0 and 1,
                    // which use 0.1.
                    Float f1 = 0.5F;
                    Brush.SolidColor color1 = new Brush.SolidColor(ColorKt.Color(2147614738L));
                    pairs[1] = new Pair(f1, color1);
                    Float f2 = 1.0F;
                    Brush.SolidColor color2 = new Brush.SolidColor(ColorKt.Color(131090));
                    pairs[2] = new Pair(f2, color2);
                    Iterable iterable = SQLite.listOf(pairs);
                    ArrayList list = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable, 10));
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        Object first = pair.getFirst();
                        long color3 = GapKt.getColor((Brush) pair.getSecond());
                        Constraints$$ExternalSyntheticOutline0.m(first, new Color(color3), list);
                    }
                    return new Brush.LinearGradient(0.0F, list);
                }
        }
    }

    @Override
    public final TextStyle getTopBannerDescription() {
        switch (classId) {
            case 0:
                return getBaseTypographyTextRegularMedium();
            case 1:
                return getBaseTypographyTextRegularMedium();
            default:
                return getBaseTypographyTextRegularMedium();
        }
    }

    /**
     * Four stops at 0, 0.4, 0.6 and 1.0. Variants 0 and 1 are identical. Past 0.6 the last two
     * stops share one color, so the tail is flat.
     */
    @Override
    public final Brush.LinearGradient getTopBannerLeftGradient() {
        switch (classId) {
            case 0:
                {
                    Pair[] pairs = new Pair[4];
                    Float f = 0.0F;
                    Brush.SolidColor color = new Brush.SolidColor(ColorKt.Color(4278321170L));
                    pairs[0] = new Pair(f, color);
                    Float f1 = 0.4F;
                    Brush.SolidColor color1 = new Brush.SolidColor(ColorKt.Color(1711407122));
                    pairs[1] = new Pair(f1, color1);
                    Float f2 = 0.6F;
                    Brush.SolidColor color2 = new Brush.SolidColor(ColorKt.Color(131090));
                    pairs[2] = new Pair(f2, color2);
                    Float f3 = 1.0F;
                    Brush.SolidColor color3 = new Brush.SolidColor(ColorKt.Color(131090));
                    pairs[3] = new Pair(f3, color3);
                    Iterable iterable = SQLite.listOf(pairs);
                    ArrayList list = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable, 10));
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        Object first = pair.getFirst();
                        long color4 = GapKt.getColor((Brush) pair.getSecond());
                        Constraints$$ExternalSyntheticOutline0.m(first, new Color(color4), list);
                    }
                    return new Brush.LinearGradient(90.0F, list);
                }
            case 1:
                {
                    Pair[] pairs = new Pair[4];
                    Float f = 0.0F;
                    Brush.SolidColor color = new Brush.SolidColor(ColorKt.Color(4278321170L));
                    pairs[0] = new Pair(f, color);
                    Float f1 = 0.4F;
                    Brush.SolidColor color1 = new Brush.SolidColor(ColorKt.Color(1711407122));
                    pairs[1] = new Pair(f1, color1);
                    Float f2 = 0.6F;
                    Brush.SolidColor color2 = new Brush.SolidColor(ColorKt.Color(131090));
                    pairs[2] = new Pair(f2, color2);
                    Float f3 = 1.0F;
                    Brush.SolidColor color3 = new Brush.SolidColor(ColorKt.Color(131090));
                    pairs[3] = new Pair(f3, color3);
                    Iterable iterable = SQLite.listOf(pairs);
                    ArrayList list = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable, 10));
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        Object first = pair.getFirst();
                        long color4 = GapKt.getColor((Brush) pair.getSecond());
                        Constraints$$ExternalSyntheticOutline0.m(first, new Color(color4), list);
                    }
                    return new Brush.LinearGradient(90.0F, list);
                }
            default:
                {
                    // In the default variant all four stops carry the same color constant, so the
                    // gradient has no visible change along its length.
                    Pair[] pairs = new Pair[4];
                    Float f = 0.0F;
                    Brush.SolidColor color = new Brush.SolidColor(ColorKt.Color(131090));
                    pairs[0] = new Pair(f, color);
                    Float f1 = 0.4F;
                    Brush.SolidColor color1 = new Brush.SolidColor(ColorKt.Color(131090));
                    pairs[1] = new Pair(f1, color1);
                    Float f2 = 0.6F;
                    Brush.SolidColor color2 = new Brush.SolidColor(ColorKt.Color(131090));
                    pairs[2] = new Pair(f2, color2);
                    Float f3 = 1.0F;
                    Brush.SolidColor color3 = new Brush.SolidColor(ColorKt.Color(131090));
                    pairs[3] = new Pair(f3, color3);
                    Iterable iterable = SQLite.listOf(pairs);
                    ArrayList list = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable, 10));
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        Object first = pair.getFirst();
                        long color4 = GapKt.getColor((Brush) pair.getSecond());
                        Constraints$$ExternalSyntheticOutline0.m(first, new Color(color4), list);
                    }
                    return new Brush.LinearGradient(90.0F, list);
                }
        }
    }

    @Override
    public final TextStyle getTopBannerSubtitle() {
        switch (classId) {
            case 0:
                return getBaseTypographyTitleLevel10();
            case 1:
                return getBaseTypographyTitleLevel10();
            default:
                return getBaseTypographyTitleLevel10();
        }
    }

    @Override
    public final TextStyle getTopBannerTitle() {
        switch (classId) {
            case 0:
                return getBaseTypographyTitleLevel6();
            case 1:
                return getBaseTypographyTitleLevel6();
            default:
                return getBaseTypographyTitleLevel6();
        }
    }

    /**
     * Two stops, 0 and 1.0, with the same colors and first argument 180 in every variant. Editing
     * one branch alone makes the variants differ.
     */
    @Override
    public final Brush.LinearGradient getTopNavigationBackgroundColor() {
        switch (classId) {
            case 0:
                {
                    Pair[] pairs = new Pair[2];
                    Float f = 0.0F;
                    Brush.SolidColor color = new Brush.SolidColor(ColorKt.Color(4060217362L));
                    pairs[0] = new Pair(f, color);
                    Float f1 = 1.0F;
                    Brush.SolidColor color1 = new Brush.SolidColor(ColorKt.Color(131090));
                    pairs[1] = new Pair(f1, color1);
                    Iterable iterable = SQLite.listOf(pairs);
                    ArrayList list = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable, 10));
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        Object first = pair.getFirst();
                        long color2 = GapKt.getColor((Brush) pair.getSecond());
                        Constraints$$ExternalSyntheticOutline0.m(first, new Color(color2), list);
                    }
                    return new Brush.LinearGradient(180.0F, list);
                }
            case 1:
                {
                    Pair[] pairs = new Pair[2];
                    Float f = 0.0F;
                    Brush.SolidColor color = new Brush.SolidColor(ColorKt.Color(4060217362L));
                    pairs[0] = new Pair(f, color);
                    Float f1 = 1.0F;
                    Brush.SolidColor color1 = new Brush.SolidColor(ColorKt.Color(131090));
                    pairs[1] = new Pair(f1, color1);
                    Iterable iterable = SQLite.listOf(pairs);
                    ArrayList list = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable, 10));
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        Object first = pair.getFirst();
                        long color2 = GapKt.getColor((Brush) pair.getSecond());
                        Constraints$$ExternalSyntheticOutline0.m(first, new Color(color2), list);
                    }
                    return new Brush.LinearGradient(180.0F, list);
                }
            default:
                {
                    Pair[] pairs = new Pair[2];
                    Float f = 0.0F;
                    Brush.SolidColor color = new Brush.SolidColor(ColorKt.Color(4060217362L));
                    pairs[0] = new Pair(f, color);
                    Float f1 = 1.0F;
                    Brush.SolidColor color1 = new Brush.SolidColor(ColorKt.Color(131090));
                    pairs[1] = new Pair(f1, color1);
                    Iterable iterable = SQLite.listOf(pairs);
                    ArrayList list = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable, 10));
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        Object first = pair.getFirst();
                        long color2 = GapKt.getColor((Brush) pair.getSecond());
                        Constraints$$ExternalSyntheticOutline0.m(first, new Color(color2), list);
                    }
                    return new Brush.LinearGradient(180.0F, list);
                }
        }
    }

    @Override
    public final double getTopNavigationGap() {
        switch (classId) {
            case 0:
                return 16.0;
            case 1:
                return 16.0;
            default:
                return 16.0;
        }
    }

    /**
     * Variant 0 is 8 taller than the others: 88 against 80 for both 1 and default.
     */
    @Override
    public final double getTopNavigationHeight() {
        switch (classId) {
            case 0:
                return 88.0;
            case 1:
                return 80.0;
            default:
                return 80.0;
        }
    }

    @Override
    public final Brush.SolidColor getTopNavigationItemActiveBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    @Override
    public final Brush.SolidColor getTopNavigationItemActiveBorderColor() {
        switch (classId) {
            case 0:
                return getCoreColorPrimary50();
            case 1:
                return getCoreColorPrimary50$1();
            default:
                return getCoreColorPrimary50$2();
        }
    }

    @Override
    public final Brush.SolidColor getTopNavigationItemActiveTextColor() {
        switch (classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    /**
     * Only the bottom edge gets a width (2.0). Left, right and top return 0.0. Each switch has
     * only a default branch, so every classId gets the same value.
     */
    @Override
    public final float getTopNavigationItemBorderWidthBottom_D9Ej5fM() {
        switch (classId) {
            default:
                return (float) 2.0;
        }
    }

    @Override
    public final float getTopNavigationItemBorderWidthLeft_D9Ej5fM() {
        switch (classId) {
            default:
                return (float) 0.0;
        }
    }

    @Override
    public final float getTopNavigationItemBorderWidthRight_D9Ej5fM() {
        switch (classId) {
            default:
                return (float) 0.0;
        }
    }

    @Override
    public final float getTopNavigationItemBorderWidthTop_D9Ej5fM() {
        switch (classId) {
            default:
                return (float) 0.0;
        }
    }

    /**
     * The base gap of 8.0 is scaled per variant by 1.2, 1.1 or 1.0.
     */
    @Override
    public final double getTopNavigationItemGap() {
        float f;
        switch (classId) {
            case 0:
                f = 1.2F;
                break;
            case 1:
                f = 1.1F;
                break;
            default:
                f = 1.0F;
                break;
        }
        // The float factor widens to double before multiplying, so the result carries float
        // rounding. For example, 8.0 * 1.2F is about 9.6000004, and 8.0 * 1.1F is about 8.8000002.
        // Only the default gives exactly 8.0.
        return 8.0 * f;
    }
}
