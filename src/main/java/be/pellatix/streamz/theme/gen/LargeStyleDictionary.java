package be.pellatix.streamz.theme.gen;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.TextStyle;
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
 * One class serves several dictionary variants. The switches branch on the stored id, with 0 and 1
 * matched explicitly and every other int taking the default branch. In the shown code the variants
 * differ only in the scale factors of getBadgeSmallFontSize and getBaseBorderRadiusButton.
 */
public final class LargeStyleDictionary implements StyleDictionary {
    // Selects which of the merged dictionary variants this instance represents.
    public final /* synthetic */ int $r8$classId;
    public final LfvpConfigParserKt$$ExternalSyntheticLambda0 fontFamilyByNameResolver;

    /**
     * classId is not range-checked, so any value other than 0 or 1 behaves as the default variant.
     */
    public LargeStyleDictionary(LfvpConfigParserKt$$ExternalSyntheticLambda0 fontFamilyByNameResolver, int classId) {
        this.$r8$classId = classId;
        this.fontFamilyByNameResolver = fontFamilyByNameResolver;
    }

    // The offset argument is a zero offset packed as two floats into one long.
    public static Shadow getCoreBoxShadow0() {
        return new Shadow(0.0f, ColorKt.Color(0),
                (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(0.0f) & 0xffffffffL);
    }

    /**
     * Identical to getCoreBoxShadow0. Keep the three shadow copies in step.
     */
    public static Shadow getCoreBoxShadow0$1() {
        return new Shadow(0.0f, ColorKt.Color(0),
                (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(0.0f) & 0xffffffffL);
    }

    public static Shadow getCoreBoxShadow0$2() {
        return new Shadow(0.0f, ColorKt.Color(0),
                (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(0.0f) & 0xffffffffL);
    }

    /**
     * This and the other core color accessors come in three identical copies (plain, $1 and $2).
     * Each call allocates a new SolidColor, so callers get distinct but equal instances, and an
     * edit must touch all three copies.
     */
    public static Brush.SolidColor getCoreColorNeutrals10() {
        return new Brush.SolidColor(ColorKt.Color(4279373604L));
    }

    public static Brush.SolidColor getCoreColorNeutrals10$1() {
        return new Brush.SolidColor(ColorKt.Color(4279373604L));
    }

    public static Brush.SolidColor getCoreColorNeutrals10$2() {
        return new Brush.SolidColor(ColorKt.Color(4279373604L));
    }

    public static Brush.SolidColor getCoreColorNeutrals100() {
        return new Brush.SolidColor(ColorKt.Color(4294967295L));
    }

    public static Brush.SolidColor getCoreColorNeutrals100$1() {
        return new Brush.SolidColor(ColorKt.Color(4294967295L));
    }

    public static Brush.SolidColor getCoreColorNeutrals100$2() {
        return new Brush.SolidColor(ColorKt.Color(4294967295L));
    }

    public static Brush.SolidColor getCoreColorNeutrals15() {
        return new Brush.SolidColor(ColorKt.Color(4280032050L));
    }

    public static Brush.SolidColor getCoreColorNeutrals15$1() {
        return new Brush.SolidColor(ColorKt.Color(4280032050L));
    }

    public static Brush.SolidColor getCoreColorNeutrals15$2() {
        return new Brush.SolidColor(ColorKt.Color(4280032050L));
    }

    public static Brush.SolidColor getCoreColorNeutrals30() {
        return new Brush.SolidColor(ColorKt.Color(4282465628L));
    }

    public static Brush.SolidColor getCoreColorNeutrals30$1() {
        return new Brush.SolidColor(ColorKt.Color(4282465628L));
    }

    public static Brush.SolidColor getCoreColorNeutrals30$2() {
        return new Brush.SolidColor(ColorKt.Color(4282465628L));
    }

    public static Brush.SolidColor getCoreColorNeutrals60() {
        return new Brush.SolidColor(ColorKt.Color(4287729571L));
    }

    public static Brush.SolidColor getCoreColorNeutrals60$1() {
        return new Brush.SolidColor(ColorKt.Color(4287729571L));
    }

    public static Brush.SolidColor getCoreColorNeutrals60$2() {
        return new Brush.SolidColor(ColorKt.Color(4287729571L));
    }

    public static Brush.SolidColor getCoreColorNeutrals80() {
        return new Brush.SolidColor(ColorKt.Color(4291348433L));
    }

    public static Brush.SolidColor getCoreColorNeutrals80$1() {
        return new Brush.SolidColor(ColorKt.Color(4291348433L));
    }

    public static Brush.SolidColor getCoreColorNeutrals80$2() {
        return new Brush.SolidColor(ColorKt.Color(4291348433L));
    }

    public static Brush.SolidColor getCoreColorPrimary50() {
        return new Brush.SolidColor(ColorKt.Color(4294904410L));
    }

    public static Brush.SolidColor getCoreColorPrimary50$1() {
        return new Brush.SolidColor(ColorKt.Color(4294904410L));
    }

    public static Brush.SolidColor getCoreColorPrimary50$2() {
        return new Brush.SolidColor(ColorKt.Color(4294904410L));
    }

    public static Brush.SolidColor getCoreColorSoftAlpha20() {
        return new Brush.SolidColor(ColorKt.Color(863400844));
    }

    public static Brush.SolidColor getCoreColorSoftAlpha20$1() {
        return new Brush.SolidColor(ColorKt.Color(863400844));
    }

    public static Brush.SolidColor getCoreColorSoftAlpha20$2() {
        return new Brush.SolidColor(ColorKt.Color(863400844));
    }

    public static Brush.SolidColor getCoreColorSoftAlpha50() {
        return new Brush.SolidColor(ColorKt.Color(2155246476L));
    }

    public static Brush.SolidColor getCoreColorSoftAlpha50$1() {
        return new Brush.SolidColor(ColorKt.Color(2155246476L));
    }

    public static Brush.SolidColor getCoreColorSoftAlpha50$2() {
        return new Brush.SolidColor(ColorKt.Color(2155246476L));
    }

    /**
     * The resolver is called on every invocation, so each call re-resolves the font family and
     * builds a new TextStyle. The 48 sp size, W800 weight and 1 em line height are the same for
     * every id.
     */
    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final TextStyle getAvatarText() {
        switch (this.$r8$classId) {
            case 0:
                return new TextStyle(0L, MathKt.getSp(48.0d), FontWeight.W800, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.0d), 16646105);
            case 1:
                return new TextStyle(0L, MathKt.getSp(48.0d), FontWeight.W800, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.0d), 16646105);
            default:
                return new TextStyle(0L, MathKt.getSp(48.0d), FontWeight.W800, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.0d), 16646105);
        }
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final Brush.SolidColor getBadgeDefaultBackgroundColor() {
        switch (this.$r8$classId) {
            case 0:
                return getBaseColorUiFade4();
            case 1:
                return getBaseColorUiFade4();
            default:
                return getBaseColorUiFade4();
        }
    }

    /**
     * Each variant reads its own copy of the primary color. The copies return equal values, so a
     * color change has to be made in all three.
     */
    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final Brush.SolidColor getBadgeDefaultIconColor() {
        switch (this.$r8$classId) {
            case 0:
                return getCoreColorPrimary50();
            case 1:
                return getCoreColorPrimary50$1();
            default:
                return getCoreColorPrimary50$2();
        }
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final Brush.SolidColor getBadgeDefaultTextColor() {
        switch (this.$r8$classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final Brush.SolidColor getBadgeHighlightBackgroundColor() {
        switch (this.$r8$classId) {
            case 0:
                // Builds a new instance on every call, with the same color for all ids.
                return new Brush.SolidColor(ColorKt.Color(4291559491L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4291559491L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4291559491L));
        }
    }

    /**
     * All ids share getBaseColorUiWhite$1 rather than a per-variant copy, so changing it affects
     * every variant at once.
     */
    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final Brush.SolidColor getBadgeHighlightIconColor() {
        switch (this.$r8$classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final Brush.SolidColor getBadgeHighlightTextColor() {
        switch (this.$r8$classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final double getBadgeSmallBorderRadius() {
        double badgeSmallFontSize;
        switch (this.$r8$classId) {
            case 0:
                badgeSmallFontSize = getBadgeSmallFontSize();
                break;
            case 1:
                badgeSmallFontSize = getBadgeSmallFontSize();
                break;
            default:
                badgeSmallFontSize = getBadgeSmallFontSize();
                break;
        }
        // This divides in double because the font size is a double. It gives about 4.4 for ids 0
        // and 1 and 4.0 otherwise.
        return badgeSmallFontSize / 3;
    }

    /**
     * Base size for every small-badge metric. Ids 0 and 1 scale 12 by 1.1f, and any other id uses
     * 1.0f. The float 1.1f widens to 1.100000023841858 as a double, so ids 0 and 1 get about
     * 13.2000002861 rather than exactly 13.2, while the other id gets exactly 12.0.
     */
    public final double getBadgeSmallFontSize() {
        float f;
        switch (this.$r8$classId) {
            case 0:
            case 1:
                f = 1.1f;
                break;
            default:
                f = 1.0f;
                break;
        }
        // Changing 12 or the scale here moves the small-badge radius, gap, height, paddings and
        // icon size together, because each of them is derived from this value alone.
        return 12.0d * f;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final double getBadgeSmallGap() {
        double badgeSmallFontSize;
        switch (this.$r8$classId) {
            case 0:
                badgeSmallFontSize = getBadgeSmallFontSize();
                break;
            case 1:
                badgeSmallFontSize = getBadgeSmallFontSize();
                break;
            default:
                badgeSmallFontSize = getBadgeSmallFontSize();
                break;
        }
        // Same formula as getBadgeSmallBorderRadius, so the gap and the radius stay equal unless
        // one of them is changed on its own.
        return badgeSmallFontSize / 3;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final double getBadgeSmallHeight() {
        double badgeSmallFontSize;
        switch (this.$r8$classId) {
            case 0:
                badgeSmallFontSize = getBadgeSmallFontSize();
                break;
            case 1:
                badgeSmallFontSize = getBadgeSmallFontSize();
                break;
            default:
                badgeSmallFontSize = getBadgeSmallFontSize();
                break;
        }
        // About 23.76 for ids 0 and 1, and 21.6 otherwise.
        return 1.8d * badgeSmallFontSize;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final double getBadgeSmallHorizontalPadding() {
        double badgeSmallFontSize;
        switch (this.$r8$classId) {
            case 0:
                badgeSmallFontSize = getBadgeSmallFontSize();
                break;
            case 1:
                badgeSmallFontSize = getBadgeSmallFontSize();
                break;
            default:
                badgeSmallFontSize = getBadgeSmallFontSize();
                break;
        }
        // About 5.28 for ids 0 and 1, and 4.8 otherwise.
        return badgeSmallFontSize / 2.5d;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final double getBadgeSmallIconSize() {
        double badgeSmallFontSize;
        switch (this.$r8$classId) {
            case 0:
                badgeSmallFontSize = getBadgeSmallFontSize();
                break;
            case 1:
                badgeSmallFontSize = getBadgeSmallFontSize();
                break;
            default:
                badgeSmallFontSize = getBadgeSmallFontSize();
                break;
        }
        // About 18.48 for ids 0 and 1, and 16.8 otherwise.
        return badgeSmallFontSize * 1.4d;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final TextStyle getBadgeSmallLabel() {
        switch (this.$r8$classId) {
            case 0:
                return getBaseTypographyMetaBold();
            case 1:
                return getBaseTypographyMetaBold();
            default:
                return getBaseTypographyMetaBold();
        }
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final double getBadgeSmallVerticalPadding() {
        double badgeSmallFontSize;
        switch (this.$r8$classId) {
            case 0:
                badgeSmallFontSize = getBadgeSmallFontSize();
                break;
            case 1:
                badgeSmallFontSize = getBadgeSmallFontSize();
                break;
            default:
                badgeSmallFontSize = getBadgeSmallFontSize();
                break;
        }
        // About 2.2 for ids 0 and 1, and 2.0 otherwise.
        return badgeSmallFontSize / 6;
    }

    /**
     * This is the only shown value where ids 0 and 1 differ. It is 8 times 1.2f, 1.1f or 1.0f,
     * giving about 9.6, about 8.8 and exactly 8.0.
     */
    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final double getBaseBorderRadiusButton() {
        float f;
        switch (this.$r8$classId) {
            case 0:
                f = 1.2f;
                break;
            case 1:
                f = 1.1f;
                break;
            default:
                f = 1.0f;
                break;
        }
        // The float factor widens to double before the multiply, so ids 0 and 1 carry a small
        // float error, for example 8 × 1.1f ≈ 8.8000001907.
        return 8.0d * f;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final Brush.SolidColor getBaseColorFunctionalFocus() {
        switch (this.$r8$classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final Brush.SolidColor getBaseColorFunctionalPressed() {
        switch (this.$r8$classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(1299608460));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(1299608460));
            default:
                return new Brush.SolidColor(ColorKt.Color(1299608460));
        }
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final Brush.LinearGradient getBaseColorGradient4() {
        switch (this.$r8$classId) {
            case 0: {
                // Stops sit at offsets 0, 0.5 and 1, and the first two share one color. The first
                // half of the gradient is therefore uniform, and the blend happens only in the
                // second half.
                Iterable stops = SQLite.listOf(new Pair[] {new Pair(Float.valueOf(0.0f), new Brush.SolidColor(ColorKt.Color(131090))), new Pair(Float.valueOf(0.5f), new Brush.SolidColor(ColorKt.Color(131090))), new Pair(Float.valueOf(1.0f), new Brush.SolidColor(ColorKt.Color(4278321170L)))});
                // stops is a list, so the capacity comes from its size, which is three here. The
                // 10 is only a fallback for iterables without a known size.
                ArrayList colorStops = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(stops, 10));
                for (Pair stop : (Iterable<Pair>) stops) {
                    Object offset = stop.getFirst();
                    // Each second element is cast to Brush, so an entry of another type would
                    // throw ClassCastException here.
                    long color = GapKt.getColor((Brush) stop.getSecond());
                    Constraints$$ExternalSyntheticOutline0.m(offset, new Color(color), colorStops);
                }
                // The angle is 180 here, while getBaseColorGradient6 uses -90. All three branches
                // build the same gradient.
                return new Brush.LinearGradient(180.0f, colorStops);
            }
            case 1: {
                Iterable stops = SQLite.listOf(new Pair[] {new Pair(Float.valueOf(0.0f), new Brush.SolidColor(ColorKt.Color(131090))), new Pair(Float.valueOf(0.5f), new Brush.SolidColor(ColorKt.Color(131090))), new Pair(Float.valueOf(1.0f), new Brush.SolidColor(ColorKt.Color(4278321170L)))});
                ArrayList colorStops = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(stops, 10));
                for (Pair stop : (Iterable<Pair>) stops) {
                    Object offset = stop.getFirst();
                    long color = GapKt.getColor((Brush) stop.getSecond());
                    Constraints$$ExternalSyntheticOutline0.m(offset, new Color(color), colorStops);
                }
                return new Brush.LinearGradient(180.0f, colorStops);
            }
            default: {
                Iterable stops = SQLite.listOf(new Pair[] {new Pair(Float.valueOf(0.0f), new Brush.SolidColor(ColorKt.Color(131090))), new Pair(Float.valueOf(0.5f), new Brush.SolidColor(ColorKt.Color(131090))), new Pair(Float.valueOf(1.0f), new Brush.SolidColor(ColorKt.Color(4278321170L)))});
                ArrayList colorStops = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(stops, 10));
                for (Pair stop : (Iterable<Pair>) stops) {
                    Object offset = stop.getFirst();
                    long color = GapKt.getColor((Brush) stop.getSecond());
                    Constraints$$ExternalSyntheticOutline0.m(offset, new Color(color), colorStops);
                }
                return new Brush.LinearGradient(180.0f, colorStops);
            }
        }
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final Brush.LinearGradient getBaseColorGradient6() {
        switch (this.$r8$classId) {
            case 0: {
                // Unlike gradient 4, all three stops have different colors, and this gradient is
                // built at -90 degrees.
                Iterable stops = SQLite.listOf(new Pair[] {new Pair(Float.valueOf(0.0f), new Brush.SolidColor(ColorKt.Color(436338706))), new Pair(Float.valueOf(0.5f), new Brush.SolidColor(ColorKt.Color(3858890770L))), new Pair(Float.valueOf(1.0f), new Brush.SolidColor(ColorKt.Color(4278321170L)))});
                ArrayList colorStops = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(stops, 10));
                for (Pair stop : (Iterable<Pair>) stops) {
                    Object offset = stop.getFirst();
                    long color = GapKt.getColor((Brush) stop.getSecond());
                    Constraints$$ExternalSyntheticOutline0.m(offset, new Color(color), colorStops);
                }
                return new Brush.LinearGradient(-90.0f, colorStops);
            }
            case 1: {
                Iterable stops = SQLite.listOf(new Pair[] {new Pair(Float.valueOf(0.0f), new Brush.SolidColor(ColorKt.Color(436338706))), new Pair(Float.valueOf(0.5f), new Brush.SolidColor(ColorKt.Color(3858890770L))), new Pair(Float.valueOf(1.0f), new Brush.SolidColor(ColorKt.Color(4278321170L)))});
                ArrayList colorStops = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(stops, 10));
                for (Pair stop : (Iterable<Pair>) stops) {
                    Object offset = stop.getFirst();
                    long color = GapKt.getColor((Brush) stop.getSecond());
                    Constraints$$ExternalSyntheticOutline0.m(offset, new Color(color), colorStops);
                }
                return new Brush.LinearGradient(-90.0f, colorStops);
            }
            default: {
                Iterable stops = SQLite.listOf(new Pair[] {new Pair(Float.valueOf(0.0f), new Brush.SolidColor(ColorKt.Color(436338706))), new Pair(Float.valueOf(0.5f), new Brush.SolidColor(ColorKt.Color(3858890770L))), new Pair(Float.valueOf(1.0f), new Brush.SolidColor(ColorKt.Color(4278321170L)))});
                ArrayList colorStops = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(stops, 10));
                for (Pair stop : (Iterable<Pair>) stops) {
                    Object offset = stop.getFirst();
                    long color = GapKt.getColor((Brush) stop.getSecond());
                    Constraints$$ExternalSyntheticOutline0.m(offset, new Color(color), colorStops);
                }
                return new Brush.LinearGradient(-90.0f, colorStops);
            }
        }
    }

}
