package be.pellatix.streamz.theme.gen;

import androidx.annotation.NonNull;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import be.pellatix.lfvp.designsystem.Brush;
import be.pellatix.lfvp.designsystem.BrushKt;
import be.pellatix.lfvp.designsystem.FontFamilyByNameResolver;
import be.pellatix.lfvp.designsystem.GapKt;
import be.pellatix.lfvp.designsystem.StyleDictionary;
import be.pellatix.lfvp.designsystem.StyleValues;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import kotlin.Pair;

/**
 * Implements StyleDictionary as a flat list of getters with classId as the only switch between
 * variants; there is no lookup table, so adding or changing a token means editing a getter and
 * each of its switch branches. The static getCore* methods need no instance and exist in three
 * copies (plain, $1, $2) built from equal arguments; instance getters pick the copy that matches
 * classId 0, 1 or the default, so an edit made to one copy changes only that variant.
 */
public final class LargeStyleDictionary implements StyleDictionary {
    // Selects which of the merged dictionary variants this instance represents.
    public final int classId;
    /**
     * Consulted by every text style getter at the moment it builds a style, never in the
     * constructor, so a resolver whose answer changes over time yields different families on later
     * calls; a null resolver is accepted here and fails only once a text style getter calls
     * resolve() on it.
     */
    public final FontFamilyByNameResolver fontFamilyByNameResolver;

    /**
     * Only stores its two arguments, with no checks: any int is accepted as classId, and every
     * value other than 0 and 1 lands in the default branch of each switch, so 2, -1 and 99 all
     * yield identical tokens.
     */
    public LargeStyleDictionary(FontFamilyByNameResolver fontFamilyByNameResolver, int classId) {
        this.classId = classId;
        this.fontFamilyByNameResolver = fontFamilyByNameResolver;
    }

    // The offset argument is a zero offset packed as two floats into one long.
    public static Shadow getCoreBoxShadow0() {
        // The long is built by shifting the first float's raw bits into the high 32 bits and
        // masking the second float's int bits to the low 32 bits before OR-ing them, because a
        // negative int bit pattern would otherwise sign-extend over the high half; with both
        // coordinates 0.0f each raw bit pattern is 0, so the packed value is 0L.
        return StyleValues.shadow(0.0f, ColorKt.Color(0),
                (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(0.0f) & 0xffffffffL);
    }

    /**
     * Builds the same shadow from the same three arguments as getCoreBoxShadow0; the button text
     * shadow getters route classId 1 here, so editing only one copy makes variant 1 differ from
     * the others.
     */
    public static Shadow getCoreBoxShadow0$1() {
        return StyleValues.shadow(0.0f, ColorKt.Color(0),
                (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(0.0f) & 0xffffffffL);
    }

    /**
     * Default-branch copy of the zero shadow, selected by the button text shadow getters for every
     * classId other than 0 and 1; its arguments must be kept equal to the other two copies for all
     * variants to match.
     */
    public static Shadow getCoreBoxShadow0$2() {
        return StyleValues.shadow(0.0f, ColorKt.Color(0),
                (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(0.0f) & 0xffffffffL);
    }

    /**
     * Static copy picked for classId 0 by getBaseColorUiDark3, getBoxLevel1BackgroundColor and the
     * continue-watching focus, hover and normal backgrounds. The same number also appears inline
     * as a stop of getBillboardOverlay, which does not call this method, so editing one leaves the
     * other unchanged.
     */
    public static Brush.SolidColor getCoreColorNeutrals10() {
        return new Brush.SolidColor(ColorKt.Color(4279373604L));
    }

    /**
     * Variant-1 copy of getCoreColorNeutrals10; nothing ties its argument to the other two copies,
     * so they must be edited together to keep the variants equal.
     */
    public static Brush.SolidColor getCoreColorNeutrals10$1() {
        return new Brush.SolidColor(ColorKt.Color(4279373604L));
    }

    /**
     * Default-branch copy of getCoreColorNeutrals10, reached for every classId other than 0 and 1.
     */
    public static Brush.SolidColor getCoreColorNeutrals10$2() {
        return new Brush.SolidColor(ColorKt.Color(4279373604L));
    }

    /**
     * Widely referenced: default text, the text of every primary, secondary and transparent button
     * state, input, pill, modal, promo box and TV list text all route classId 0 here. Its argument
     * equals the one in getBaseColorUiWhite$1, but the two methods are independent, so changing
     * one does not change the other.
     */
    public static Brush.SolidColor getCoreColorNeutrals100() {
        return new Brush.SolidColor(ColorKt.Color(4294967295L));
    }

    /**
     * Variant-1 copy of getCoreColorNeutrals100 with the same argument; each getter that switches
     * to it must keep case 1 pointing here for variant 1 to follow edits made to this copy.
     */
    public static Brush.SolidColor getCoreColorNeutrals100$1() {
        return new Brush.SolidColor(ColorKt.Color(4294967295L));
    }

    /**
     * Default-branch copy of getCoreColorNeutrals100.
     */
    public static Brush.SolidColor getCoreColorNeutrals100$2() {
        return new Brush.SolidColor(ColorKt.Color(4294967295L));
    }

    /**
     * Backs secondary button normal and focus backgrounds, the genre filter normal color, input
     * normal border, pill default background, all springboard item backgrounds, the selectable box
     * unchecked border and the continue-watching active background for classId 0.
     */
    public static Brush.SolidColor getCoreColorNeutrals15() {
        return new Brush.SolidColor(ColorKt.Color(4280032050L));
    }

    /**
     * Variant-1 copy of getCoreColorNeutrals15 with an equal argument.
     */
    public static Brush.SolidColor getCoreColorNeutrals15$1() {
        return new Brush.SolidColor(ColorKt.Color(4280032050L));
    }

    /**
     * Default-branch copy of getCoreColorNeutrals15.
     */
    public static Brush.SolidColor getCoreColorNeutrals15$2() {
        return new Brush.SolidColor(ColorKt.Color(4280032050L));
    }

    /**
     * Backs getBaseColorUiAccent1, naked-on-light active text, secondary button active background,
     * input hover border, selected selectable button active text and unselected active background
     * for classId 0.
     */
    public static Brush.SolidColor getCoreColorNeutrals30() {
        return new Brush.SolidColor(ColorKt.Color(4282465628L));
    }

    /**
     * Variant-1 copy of getCoreColorNeutrals30.
     */
    public static Brush.SolidColor getCoreColorNeutrals30$1() {
        return new Brush.SolidColor(ColorKt.Color(4282465628L));
    }

    /**
     * Default-branch copy of getCoreColorNeutrals30.
     */
    public static Brush.SolidColor getCoreColorNeutrals30$2() {
        return new Brush.SolidColor(ColorKt.Color(4282465628L));
    }

    /**
     * Backs getBaseColorUiAccent2 and the disabled text of naked, primary, secondary and
     * transparent buttons, inputs and unselected selectable buttons, plus the unchecked toggle
     * active handle, for classId 0.
     */
    public static Brush.SolidColor getCoreColorNeutrals60() {
        return new Brush.SolidColor(ColorKt.Color(4287729571L));
    }

    /**
     * Variant-1 copy of getCoreColorNeutrals60.
     */
    public static Brush.SolidColor getCoreColorNeutrals60$1() {
        return new Brush.SolidColor(ColorKt.Color(4287729571L));
    }

    /**
     * Default-branch copy of getCoreColorNeutrals60.
     */
    public static Brush.SolidColor getCoreColorNeutrals60$2() {
        return new Brush.SolidColor(ColorKt.Color(4287729571L));
    }

    /**
     * Backs getBaseColorTextSubtle, the selected selectable button disabled background and the
     * unchecked toggle focus, hover and normal handles for classId 0.
     */
    public static Brush.SolidColor getCoreColorNeutrals80() {
        return new Brush.SolidColor(ColorKt.Color(4291348433L));
    }

    /**
     * Variant-1 copy of getCoreColorNeutrals80.
     */
    public static Brush.SolidColor getCoreColorNeutrals80$1() {
        return new Brush.SolidColor(ColorKt.Color(4291348433L));
    }

    /**
     * Default-branch copy of getCoreColorNeutrals80.
     */
    public static Brush.SolidColor getCoreColorNeutrals80$2() {
        return new Brush.SolidColor(ColorKt.Color(4291348433L));
    }

    /**
     * Backs the badge default icon, getBaseColorPrimaryDefault, the top navigation active border,
     * the progress bar progress color and the pill primary background for classId 0.
     */
    public static Brush.SolidColor getCoreColorPrimary50() {
        return new Brush.SolidColor(ColorKt.Color(4294904410L));
    }

    /**
     * Variant-1 copy of getCoreColorPrimary50.
     */
    public static Brush.SolidColor getCoreColorPrimary50$1() {
        return new Brush.SolidColor(ColorKt.Color(4294904410L));
    }

    /**
     * Default-branch copy of getCoreColorPrimary50.
     */
    public static Brush.SolidColor getCoreColorPrimary50$2() {
        return new Brush.SolidColor(ColorKt.Color(4294904410L));
    }

    /**
     * The literal has no L suffix and fits in an int, so the int overload of ColorKt.Color is
     * chosen. Backs the disabled backgrounds of primary, secondary and transparent buttons, inputs
     * and unselected selectable buttons, and the springboard normal border; the same number is the
     * last stop of getBaseColorTop10Border$1, written inline there.
     */
    public static Brush.SolidColor getCoreColorSoftAlpha20() {
        return new Brush.SolidColor(ColorKt.Color(863400844));
    }

    /**
     * Variant-1 copy of getCoreColorSoftAlpha20.
     */
    public static Brush.SolidColor getCoreColorSoftAlpha20$1() {
        return new Brush.SolidColor(ColorKt.Color(863400844));
    }

    /**
     * Default-branch copy of getCoreColorSoftAlpha20.
     */
    public static Brush.SolidColor getCoreColorSoftAlpha20$2() {
        return new Brush.SolidColor(ColorKt.Color(863400844));
    }

    /**
     * The literal 2155246476 is above the int maximum 2147483647, so it needs the L suffix and
     * goes to the long overload. Backs transparent button focus and normal backgrounds, the top
     * navigation hover border, the TV list selected normal background and the TV side navigation
     * active background.
     */
    public static Brush.SolidColor getCoreColorSoftAlpha50() {
        return new Brush.SolidColor(ColorKt.Color(2155246476L));
    }

    /**
     * Variant-1 copy of getCoreColorSoftAlpha50.
     */
    public static Brush.SolidColor getCoreColorSoftAlpha50$1() {
        return new Brush.SolidColor(ColorKt.Color(2155246476L));
    }

    /**
     * Default-branch copy of getCoreColorSoftAlpha50.
     */
    public static Brush.SolidColor getCoreColorSoftAlpha50$2() {
        return new Brush.SolidColor(ColorKt.Color(2155246476L));
    }

    /**
     * All three branches pass 48.0 with no variant factor, unlike the base typography getters that
     * scale by 1.1f or 1.2f, so avatar text keeps one size for every classId; its last argument is
     * 1.0, where the typography getters pass 1.2 to 1.5.
     */
    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final TextStyle getAvatarText() {
        switch (this.classId) {
            case 0:
                return StyleValues.textStyle((48.0d), FontWeight.Companion.getW800(), this.fontFamilyByNameResolver.resolve(), (1.0d));
            case 1:
                return StyleValues.textStyle((48.0d), FontWeight.Companion.getW800(), this.fontFamilyByNameResolver.resolve(), (1.0d));
            default:
                return StyleValues.textStyle((48.0d), FontWeight.Companion.getW800(), this.fontFamilyByNameResolver.resolve(), (1.0d));
        }
    }

    /**
     * Every branch delegates to getBaseColorUiFade4, which also ignores classId, so a
     * variant-specific badge background needs a differing branch here or there.
     */
    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final Brush.SolidColor getBadgeDefaultBackgroundColor() {
        switch (this.classId) {
            case 0:
                return getBaseColorUiFade4();
            case 1:
                return getBaseColorUiFade4();
            default:
                return getBaseColorUiFade4();
        }
    }

    /**
     * Picks the getCoreColorPrimary50 copy matching classId; since the copies share one argument,
     * the result is the same color for every variant unless a copy is edited on its own.
     */
    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final Brush.SolidColor getBadgeDefaultIconColor() {
        switch (this.classId) {
            case 0:
                return getCoreColorPrimary50();
            case 1:
                return getCoreColorPrimary50$1();
            default:
                return getCoreColorPrimary50$2();
        }
    }

    /**
     * Routes to the getCoreColorNeutrals100 copy matching classId, the same source used for
     * default text elsewhere.
     */
    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final Brush.SolidColor getBadgeDefaultTextColor() {
        switch (this.classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * The inline number is also written separately in getBaseColorPrimaryDarker and in the primary
     * button focus and hover backgrounds; none of them call each other, so each must be edited on
     * its own.
     */
    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final Brush.SolidColor getBadgeHighlightBackgroundColor() {
        switch (this.classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(4291559491L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4291559491L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4291559491L));
        }
    }

    /**
     * Calls getBaseColorUiWhite$1 directly rather than the interface getter getBaseColorUiWhite,
     * so an edit made only to getBaseColorUiWhite does not reach this token.
     */
    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final Brush.SolidColor getBadgeHighlightIconColor() {
        switch (this.classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    /**
     * Same source as the highlight icon color, so icon and text in a highlight badge stay equal
     * while both call getBaseColorUiWhite$1.
     */
    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final Brush.SolidColor getBadgeHighlightTextColor() {
        switch (this.classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    /**
     * Derived from getBadgeSmallFontSize rather than stored. For classId 0 or 1 the font size is
     * 12 × 1.1f ≈ 13.2000003 (the float widens to 1.100000023841858), so the radius is ≈
     * 4.4000001; the default gives 12 / 3 = 4. The int 3 divides a double, so nothing is
     * truncated.
     */
    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final double getBadgeSmallBorderRadius() {
        double badgeSmallFontSize;
        switch (this.classId) {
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
        return badgeSmallFontSize / 3;
    }

    /**
     * Base for every badge-small metric (border radius, gap, height, paddings, icon size), so
     * changing the 12.0 or the factor rescales all of them together. Unlike the border-radius
     * getters, classIds 0 and 1 share the factor 1.1f here; only the default uses 1.0f.
     */
    public final double getBadgeSmallFontSize() {
        float f;
        switch (this.classId) {
            // No break after case 0, so it falls through and takes case 1's factor.
            case 0:
            case 1:
                f = 1.1f;
                break;
            default:
                f = 1.0f;
                break;
        }
        // The float factor is widened to double before multiplying, so 12.0d * 1.1f is
        // 13.200000286102295 rather than exactly 13.2.
        return 12.0d * f;
    }

    /**
     * Same formula as getBadgeSmallBorderRadius (font size / 3), so the gap and radius stay equal:
     * ≈ 4.4 for classIds 0 and 1, 4.0 otherwise.
     */
    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final double getBadgeSmallGap() {
        double badgeSmallFontSize;
        switch (this.classId) {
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
        return badgeSmallFontSize / 3;
    }

    /**
     * Height is 1.8 × the badge font size: ≈ 23.76 for classIds 0 and 1 and 21.6 for the default,
     * so it grows with getBadgeSmallFontSize.
     */
    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final double getBadgeSmallHeight() {
        double badgeSmallFontSize;
        switch (this.classId) {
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
        return 1.8d * badgeSmallFontSize;
    }

    /**
     * Font size divided by 2.5: ≈ 5.28 for classIds 0 and 1, 4.8 otherwise.
     */
    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final double getBadgeSmallHorizontalPadding() {
        double badgeSmallFontSize;
        switch (this.classId) {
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
        return badgeSmallFontSize / 2.5d;
    }

    /**
     * Font size times 1.4: ≈ 18.48 for classIds 0 and 1, 16.8 otherwise.
     */
    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final double getBadgeSmallIconSize() {
        double badgeSmallFontSize;
        switch (this.classId) {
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
        return badgeSmallFontSize * 1.4d;
    }

    /**
     * Uses getBaseTypographyMetaBold, whose size is 12 × 1.1f for classIds 0 and 1, the same base
     * and factor as getBadgeSmallFontSize; label and badge metrics move in step only while both
     * getters keep those numbers, since neither calls the other.
     */
    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final TextStyle getBadgeSmallLabel() {
        switch (this.classId) {
            case 0:
                return getBaseTypographyMetaBold();
            case 1:
                return getBaseTypographyMetaBold();
            default:
                return getBaseTypographyMetaBold();
        }
    }

    /**
     * Font size divided by 6: ≈ 2.2 for classIds 0 and 1, 2.0 otherwise; the two vertical paddings
     * together make one third of the font size.
     */
    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final double getBadgeSmallVerticalPadding() {
        double badgeSmallFontSize;
        switch (this.classId) {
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
        return badgeSmallFontSize / 6;
    }

    /**
     * Three distinct factors: classId 0 gives 8 × 1.2f ≈ 9.6000004, classId 1 gives ≈ 8.8000002,
     * the default 8.0. getButtonMediumBorderRadius and getButtonSmallBorderRadius compute the same
     * numbers on their own, so changing this one does not move them.
     */
    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final double getBaseBorderRadiusButton() {
        float f;
        switch (this.classId) {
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
        return 8.0d * f;
    }

    /**
     * Delegates to getBaseColorUiWhite$1 for every classId.
     */
    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final Brush.SolidColor getBaseColorFunctionalFocus() {
        switch (this.classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    /**
     * Int literal, so the int overload of ColorKt.Color applies; the same number is written inline
     * in getButtonTransparentActiveBackgroundColor, which does not call this method.
     */
    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final Brush.SolidColor getBaseColorFunctionalPressed() {
        switch (this.classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(1299608460));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(1299608460));
            default:
                return new Brush.SolidColor(ColorKt.Color(1299608460));
        }
    }

    /**
     * Three stops at offsets 0, 0.5 and 1, the first two with the same color, so the blend covers
     * only the second half. Each SolidColor is turned into a long by GapKt.getColor before
     * StyleValues.colorStop, and the gradient angle is 180 for every classId.
     */
    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final Brush.LinearGradient getBaseColorGradient4() {
        switch (this.classId) {
            case 0: {
                // Arrays.asList wraps the fixed array; because the Iterable and Pair are raw, the
                // compiler does not check that each first is a Float and each second a Brush, so a
                // wrongly typed pair fails only at the casts inside the loop with a
                // ClassCastException.
                Iterable stops = Arrays.asList(new Pair[] {new Pair(Float.valueOf(0.0f), new Brush.SolidColor(ColorKt.Color(131090))), new Pair(Float.valueOf(0.5f), new Brush.SolidColor(ColorKt.Color(131090))), new Pair(Float.valueOf(1.0f), new Brush.SolidColor(ColorKt.Color(4278321170L)))});
                // Capacity equals the number of stops, so the list does not grow while it is
                // filled.
                ArrayList colorStops = new ArrayList<>(((Collection) stops).size());
                for (Pair stop : (Iterable<Pair>) stops) {
                    Object offset = stop.getFirst();
                    // The long from GapKt.getColor is passed to the colorStop overload that takes
                    // a long, as opposed to the overload taking a Brush used by other gradients
                    // here.
                    long color = GapKt.getColor((Brush) stop.getSecond());
                    colorStops.add(StyleValues.colorStop((Float) offset, color));
                }
                return new Brush.LinearGradient(180.0f, colorStops);
            }
            // Same stops and angle as case 0; all three blocks must be edited together to keep the
            // variants equal.
            case 1: {
                Iterable stops = Arrays.asList(new Pair[] {new Pair(Float.valueOf(0.0f), new Brush.SolidColor(ColorKt.Color(131090))), new Pair(Float.valueOf(0.5f), new Brush.SolidColor(ColorKt.Color(131090))), new Pair(Float.valueOf(1.0f), new Brush.SolidColor(ColorKt.Color(4278321170L)))});
                ArrayList colorStops = new ArrayList<>(((Collection) stops).size());
                for (Pair stop : (Iterable<Pair>) stops) {
                    Object offset = stop.getFirst();
                    long color = GapKt.getColor((Brush) stop.getSecond());
                    colorStops.add(StyleValues.colorStop((Float) offset, color));
                }
                return new Brush.LinearGradient(180.0f, colorStops);
            }
            // Default copy, identical to cases 0 and 1.
            default: {
                Iterable stops = Arrays.asList(new Pair[] {new Pair(Float.valueOf(0.0f), new Brush.SolidColor(ColorKt.Color(131090))), new Pair(Float.valueOf(0.5f), new Brush.SolidColor(ColorKt.Color(131090))), new Pair(Float.valueOf(1.0f), new Brush.SolidColor(ColorKt.Color(4278321170L)))});
                ArrayList colorStops = new ArrayList<>(((Collection) stops).size());
                for (Pair stop : (Iterable<Pair>) stops) {
                    Object offset = stop.getFirst();
                    long color = GapKt.getColor((Brush) stop.getSecond());
                    colorStops.add(StyleValues.colorStop((Float) offset, color));
                }
                return new Brush.LinearGradient(180.0f, colorStops);
            }
        }
    }

    /**
     * Three distinct stops at 0, 0.5 and 1 with angle -90; getTvSideNavigationBackgroundColor
     * writes the same stops and angle inline, so the two are equal only while both are kept in
     * sync.
     */
    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public final Brush.LinearGradient getBaseColorGradient6() {
        switch (this.classId) {
            case 0: {
                Iterable stops = Arrays.asList(new Pair[] {new Pair(Float.valueOf(0.0f), new Brush.SolidColor(ColorKt.Color(436338706))), new Pair(Float.valueOf(0.5f), new Brush.SolidColor(ColorKt.Color(3858890770L))), new Pair(Float.valueOf(1.0f), new Brush.SolidColor(ColorKt.Color(4278321170L)))});
                ArrayList colorStops = new ArrayList<>(((Collection) stops).size());
                for (Pair stop : (Iterable<Pair>) stops) {
                    Object offset = stop.getFirst();
                    long color = GapKt.getColor((Brush) stop.getSecond());
                    colorStops.add(StyleValues.colorStop((Float) offset, color));
                }
                // The angle -90 goes to Brush.LinearGradient as given, unlike the 180 of
                // getBaseColorGradient4.
                return new Brush.LinearGradient(-90.0f, colorStops);
            }
            case 1: {
                Iterable stops = Arrays.asList(new Pair[] {new Pair(Float.valueOf(0.0f), new Brush.SolidColor(ColorKt.Color(436338706))), new Pair(Float.valueOf(0.5f), new Brush.SolidColor(ColorKt.Color(3858890770L))), new Pair(Float.valueOf(1.0f), new Brush.SolidColor(ColorKt.Color(4278321170L)))});
                ArrayList colorStops = new ArrayList<>(((Collection) stops).size());
                for (Pair stop : (Iterable<Pair>) stops) {
                    Object offset = stop.getFirst();
                    long color = GapKt.getColor((Brush) stop.getSecond());
                    colorStops.add(StyleValues.colorStop((Float) offset, color));
                }
                return new Brush.LinearGradient(-90.0f, colorStops);
            }
            default: {
                Iterable stops = Arrays.asList(new Pair[] {new Pair(Float.valueOf(0.0f), new Brush.SolidColor(ColorKt.Color(436338706))), new Pair(Float.valueOf(0.5f), new Brush.SolidColor(ColorKt.Color(3858890770L))), new Pair(Float.valueOf(1.0f), new Brush.SolidColor(ColorKt.Color(4278321170L)))});
                ArrayList colorStops = new ArrayList<>(((Collection) stops).size());
                for (Pair stop : (Iterable<Pair>) stops) {
                    Object offset = stop.getFirst();
                    long color = GapKt.getColor((Brush) stop.getSecond());
                    colorStops.add(StyleValues.colorStop((Float) offset, color));
                }
                return new Brush.LinearGradient(-90.0f, colorStops);
            }
        }
    }

    /**
     * Two stops at 0 and 1, angle -90 for every classId. Brushes go straight to the colorStop
     * overload that takes a Brush instead of first calling GapKt.getColor;
     * getThumbnailLiveNormalOverlayColor has the same stops but angle 180.
     */
    @Override
    public final Brush.LinearGradient getBaseColorGradient7() {
        switch (this.classId) {
            case 0:
                // Pair(0.0F, ...) autoboxes the float to a Float, matching the (Float) cast in the
                // loop.
                Iterable iterable = Arrays.asList(new Pair[]{new Pair(0.0F, new Brush.SolidColor(ColorKt.Color(131090))), new Pair(1.0F, new Brush.SolidColor(ColorKt.Color(4278321170L)))});
                ArrayList colorStops = new ArrayList<>(((Collection) iterable).size());

                for (Pair pair : (Iterable<Pair>) iterable) {
                    colorStops.add(StyleValues.colorStop((Float) pair.getFirst(), (Brush) pair.getSecond()));
                }
                return new Brush.LinearGradient(-90.0F, colorStops);
            // Names carry a 2 suffix because switch cases without braces share one scope;
            // redeclaring iterable or colorStops in this case would not compile, while the
            // for-loop variable pair is scoped to its loop and can be reused.
            case 1:
                Iterable iterable2 = Arrays.asList(new Pair[]{new Pair(0.0F, new Brush.SolidColor(ColorKt.Color(131090))), new Pair(1.0F, new Brush.SolidColor(ColorKt.Color(4278321170L)))});
                ArrayList colorStops2 = new ArrayList<>(((Collection) iterable2).size());

                for (Pair pair : (Iterable<Pair>) iterable2) {
                    colorStops2.add(StyleValues.colorStop((Float) pair.getFirst(), (Brush) pair.getSecond()));
                }
                return new Brush.LinearGradient(-90.0F, colorStops2);
            // Default copy using suffix 3 for the same scoping reason.
            default:
                Iterable iterable3 = Arrays.asList(new Pair[]{new Pair(0.0F, new Brush.SolidColor(ColorKt.Color(131090))), new Pair(1.0F, new Brush.SolidColor(ColorKt.Color(4278321170L)))});
                ArrayList colorStops3 = new ArrayList<>(((Collection) iterable3).size());

                for (Pair pair : (Iterable<Pair>) iterable3) {
                    colorStops3.add(StyleValues.colorStop((Float) pair.getFirst(), (Brush) pair.getSecond()));
                }
                return new Brush.LinearGradient(-90.0F, colorStops3);
        }
    }

    /**
     * Inline number shared by value, not by call, with the badge highlight background and the
     * primary button focus and hover backgrounds.
     */
    @Override
    public final Brush.SolidColor getBaseColorPrimaryDarker() {
        switch (this.classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(4291559491L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4291559491L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4291559491L));
        }
    }

    /**
     * Picks the getCoreColorPrimary50 copy matching classId.
     */
    @Override
    public final Brush.SolidColor getBaseColorPrimaryDefault() {
        switch (this.classId) {
            case 0:
                return getCoreColorPrimary50();
            case 1:
                return getCoreColorPrimary50$1();
            default:
                return getCoreColorPrimary50$2();
        }
    }

    /**
     * Also reached through getBaseColorTextHighlight; the value is the same for every classId.
     */
    @Override
    public final Brush.SolidColor getBaseColorSetDefaultHighlight() {
        switch (this.classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(4294914934L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4294914934L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4294914934L));
        }
    }

    /**
     * Backs the primary button normal background and the TV selectable list and side navigation
     * active, focus and hover backgrounds, so editing it moves all of them.
     */
    @Override
    public final Brush.SolidColor getBaseColorSetInteractionNormal() {
        switch (this.classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(4293395019L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4293395019L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4293395019L));
        }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public final Brush.SolidColor getBaseColorSetInteractionOnNormal() {
        switch (this.classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    public final Brush.SolidColor getBaseColorSetNeutralsDark2() {
        switch (this.classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(4278781723L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4278781723L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4278781723L));
        }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public final Brush.SolidColor getBaseColorTextDefault() {
        switch (this.classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Two levels of delegation to getBaseColorSetDefaultHighlight; neither level varies by
     * classId.
     */
    @Override
    public final Brush.SolidColor getBaseColorTextHighlight() {
        switch (this.classId) {
            case 0:
                return getBaseColorSetDefaultHighlight();
            case 1:
                return getBaseColorSetDefaultHighlight();
            default:
                return getBaseColorSetDefaultHighlight();
        }
    }

    /**
     * Picks the getCoreColorNeutrals80 copy by classId.
     */
    @Override
    public final Brush.SolidColor getBaseColorTextSubtle() {
        switch (this.classId) {
            case 0:
                return getCoreColorNeutrals80();
            case 1:
                return getCoreColorNeutrals80$1();
            default:
                return getCoreColorNeutrals80$2();
        }
    }

    /**
     * Every branch forwards to getBaseColorTop10Border$1, which repeats the classId switch itself;
     * getTop10Border calls $1 directly, so both paths reach the same gradient.
     */
    @Override
    public final Brush.LinearGradient getBaseColorTop10Border() {
        switch (this.classId) {
            case 0:
                return getBaseColorTop10Border$1();
            case 1:
                return getBaseColorTop10Border$1();
            default:
                return getBaseColorTop10Border$1();
        }
    }

    /**
     * Three stops whose first number equals getCoreColorNeutrals100's and whose last equals
     * getCoreColorSoftAlpha20's, written inline; angle 90. Brushes go straight to the Brush
     * overload of colorStop.
     */
    public final Brush.LinearGradient getBaseColorTop10Border$1() {
        switch (this.classId) {
            case 0:
                Iterable iterable = Arrays.asList(new Pair[]{new Pair(0.0F, new Brush.SolidColor(ColorKt.Color(4294967295L))), new Pair(0.5F, new Brush.SolidColor(ColorKt.Color(3866522508L))), new Pair(1.0F, new Brush.SolidColor(ColorKt.Color(863400844)))});
                ArrayList colorStops = new ArrayList<>(((Collection) iterable).size());

                for (Pair pair : (Iterable<Pair>) iterable) {
                    colorStops.add(StyleValues.colorStop((Float) pair.getFirst(), (Brush) pair.getSecond()));
                }
                return new Brush.LinearGradient(90.0F, colorStops);
            // Suffixed names again come from the shared switch scope; stops and angle match case
            // 0.
            case 1:
                Iterable iterable2 = Arrays.asList(new Pair[]{new Pair(0.0F, new Brush.SolidColor(ColorKt.Color(4294967295L))), new Pair(0.5F, new Brush.SolidColor(ColorKt.Color(3866522508L))), new Pair(1.0F, new Brush.SolidColor(ColorKt.Color(863400844)))});
                ArrayList colorStops2 = new ArrayList<>(((Collection) iterable2).size());

                for (Pair pair : (Iterable<Pair>) iterable2) {
                    colorStops2.add(StyleValues.colorStop((Float) pair.getFirst(), (Brush) pair.getSecond()));
                }
                return new Brush.LinearGradient(90.0F, colorStops2);
            // Default copy of the same gradient.
            default:
                Iterable iterable3 = Arrays.asList(new Pair[]{new Pair(0.0F, new Brush.SolidColor(ColorKt.Color(4294967295L))), new Pair(0.5F, new Brush.SolidColor(ColorKt.Color(3866522508L))), new Pair(1.0F, new Brush.SolidColor(ColorKt.Color(863400844)))});
                ArrayList colorStops3 = new ArrayList<>(((Collection) iterable3).size());

                for (Pair pair : (Iterable<Pair>) iterable3) {
                    colorStops3.add(StyleValues.colorStop((Float) pair.getFirst(), (Brush) pair.getSecond()));
                }
                return new Brush.LinearGradient(90.0F, colorStops3);
        }
    }

    /**
     * Delegates to getBaseColorTransparent for every classId.
     */
    @Override
    public final Brush.SolidColor getBaseColorTop10Fill() {
        switch (this.classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    public final Brush.SolidColor getBaseColorTransparent() {
        switch (this.classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(0));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(0));
            default:
                return new Brush.SolidColor(ColorKt.Color(0));
        }
    }

    /**
     * Picks the getCoreColorNeutrals30 copy by classId.
     */
    @Override
    public final Brush.SolidColor getBaseColorUiAccent1() {
        switch (this.classId) {
            case 0:
                return getCoreColorNeutrals30();
            case 1:
                return getCoreColorNeutrals30$1();
            default:
                return getCoreColorNeutrals30$2();
        }
    }

    /**
     * Picks the getCoreColorNeutrals60 copy by classId.
     */
    @Override
    public final Brush.SolidColor getBaseColorUiAccent2() {
        switch (this.classId) {
            case 0:
                return getCoreColorNeutrals60();
            case 1:
                return getCoreColorNeutrals60$1();
            default:
                return getCoreColorNeutrals60$2();
        }
    }

    /**
     * Backs naked-on-light focus, hover and normal text, input active text, pill highlight text,
     * modal light text, selectable selected text and the checked icon; the same number is written
     * inline as a stop in several gradients, and 0xff020012L in the mid-banner gradients equals
     * it.
     */
    @Override
    public final Brush.SolidColor getBaseColorUiDark1() {
        switch (this.classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(4278321170L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4278321170L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4278321170L));
        }
    }

    /**
     * Delegates to getBaseColorSetNeutralsDark2 for every classId.
     */
    @Override
    public final Brush.SolidColor getBaseColorUiDark2() {
        switch (this.classId) {
            case 0:
                return getBaseColorSetNeutralsDark2();
            case 1:
                return getBaseColorSetNeutralsDark2();
            default:
                return getBaseColorSetNeutralsDark2();
        }
    }

    /**
     * Picks the getCoreColorNeutrals10 copy by classId.
     */
    @Override
    public final Brush.SolidColor getBaseColorUiDark3() {
        switch (this.classId) {
            case 0:
                return getCoreColorNeutrals10();
            case 1:
                return getCoreColorNeutrals10$1();
            default:
                return getCoreColorNeutrals10$2();
        }
    }

    /**
     * Picks the getCoreColorNeutrals15 copy by classId.
     */
    @Override
    public final Brush.SolidColor getBaseColorUiDark4() {
        switch (this.classId) {
            case 0:
                return getCoreColorNeutrals15();
            case 1:
                return getCoreColorNeutrals15$1();
            default:
                return getCoreColorNeutrals15$2();
        }
    }

    /**
     * getModalDefaultOverlayColor delegates here, while getTopNavigationBackgroundColor writes the
     * same number inline as its first stop.
     */
    @Override
    public final Brush.SolidColor getBaseColorUiFade1() {
        switch (this.classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(4060217362L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4060217362L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4060217362L));
        }
    }

    /**
     * Fixed value for every classId.
     */
    @Override
    public final Brush.SolidColor getBaseColorUiFade2() {
        switch (this.classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(2567045138L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(2567045138L));
            default:
                return new Brush.SolidColor(ColorKt.Color(2567045138L));
        }
    }

    /**
     * Both the badge default background and the promo box border delegate here, so they change
     * together.
     */
    @Override
    public final Brush.SolidColor getBaseColorUiFade4() {
        switch (this.classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(645297036));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(645297036));
            default:
                return new Brush.SolidColor(ColorKt.Color(645297036));
        }
    }

    /**
     * The same number is written inline as the 0.1 stop of getTopBannerBottomGradient for classIds
     * 0 and 1.
     */
    @Override
    public final Brush.SolidColor getBaseColorUiFade5() {
        switch (this.classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(637665298));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(637665298));
            default:
                return new Brush.SolidColor(ColorKt.Color(637665298));
        }
    }

    /**
     * The interface getter forwards to getBaseColorUiWhite$1, and the component tokens in this
     * class call $1 directly, so a change made only here reaches outside callers of this getter
     * but none of those tokens.
     */
    @Override
    public final Brush.SolidColor getBaseColorUiWhite() {
        switch (this.classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    /**
     * Shared white-like source for many tokens; a change here moves focus borders, highlight
     * colors, input, pill, selectable, toggle and navigation colors at once.
     */
    public final Brush.SolidColor getBaseColorUiWhite$1() {
        switch (this.classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(4294967295L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4294967295L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4294967295L));
        }
    }

    /**
     * Size is 14 × 1.1F ≈ 15.4000003 for classIds 0 and 1 and 14 otherwise, with W600 and last
     * argument 1.3; the double-times-float product widens the float first.
     */
    @Override
    public final TextStyle getBaseTypographyContentDescription() {
        switch (this.classId) {
            case 0:
                return StyleValues.textStyle((14.0 * 1.1F), FontWeight.Companion.getW600(), this.fontFamilyByNameResolver.resolve(), (1.3d));
            case 1:
                return StyleValues.textStyle((14.0 * 1.1F), FontWeight.Companion.getW600(), this.fontFamilyByNameResolver.resolve(), (1.3d));
            default:
                return StyleValues.textStyle((14.0 * 1.0F), FontWeight.Companion.getW600(), this.fontFamilyByNameResolver.resolve(), (1.3d));
        }
    }

    /**
     * Size 12 × 1.1F ≈ 13.2000003 for classIds 0 and 1, 12 otherwise; W600, 1.3.
     */
    @Override
    public final TextStyle getBaseTypographyContentFootnote() {
        switch (this.classId) {
            case 0:
                return StyleValues.textStyle((12.0 * 1.1F), FontWeight.Companion.getW600(), this.fontFamilyByNameResolver.resolve(), (1.3d));
            case 1:
                return StyleValues.textStyle((12.0 * 1.1F), FontWeight.Companion.getW600(), this.fontFamilyByNameResolver.resolve(), (1.3d));
            default:
                return StyleValues.textStyle((12.0 * 1.0F), FontWeight.Companion.getW600(), this.fontFamilyByNameResolver.resolve(), (1.3d));
        }
    }

    /**
     * Same size as the content description (≈ 15.4 or 14) but weight W800.
     */
    @Override
    public final TextStyle getBaseTypographyContentLabel() {
        switch (this.classId) {
            case 0:
                return StyleValues.textStyle((14.0 * 1.1F), FontWeight.Companion.getW800(), this.fontFamilyByNameResolver.resolve(), (1.3d));
            case 1:
                return StyleValues.textStyle((14.0 * 1.1F), FontWeight.Companion.getW800(), this.fontFamilyByNameResolver.resolve(), (1.3d));
            default:
                return StyleValues.textStyle((14.0 * 1.0F), FontWeight.Companion.getW800(), this.fontFamilyByNameResolver.resolve(), (1.3d));
        }
    }

    /**
     * Size ≈ 13.2 or 12, W800, last argument 1.4; getBadgeSmallLabel uses this style.
     */
    @Override
    public final TextStyle getBaseTypographyMetaBold() {
        switch (this.classId) {
            case 0:
                return StyleValues.textStyle((12.0 * 1.1F), FontWeight.Companion.getW800(), this.fontFamilyByNameResolver.resolve(), (1.4d));
            case 1:
                return StyleValues.textStyle((12.0 * 1.1F), FontWeight.Companion.getW800(), this.fontFamilyByNameResolver.resolve(), (1.4d));
            default:
                return StyleValues.textStyle((12.0 * 1.0F), FontWeight.Companion.getW800(), this.fontFamilyByNameResolver.resolve(), (1.4d));
        }
    }

    /**
     * Same numbers as getBaseTypographyMetaBold except weight W600.
     */
    @Override
    public final TextStyle getBaseTypographyMetaDefault() {
        switch (this.classId) {
            case 0:
                return StyleValues.textStyle((12.0 * 1.1F), FontWeight.Companion.getW600(), this.fontFamilyByNameResolver.resolve(), (1.4d));
            case 1:
                return StyleValues.textStyle((12.0 * 1.1F), FontWeight.Companion.getW600(), this.fontFamilyByNameResolver.resolve(), (1.4d));
            default:
                return StyleValues.textStyle((12.0 * 1.0F), FontWeight.Companion.getW600(), this.fontFamilyByNameResolver.resolve(), (1.4d));
        }
    }

    /**
     * 32 × 1.2f ≈ 38.4000015 (1.2f widens to 1.2000000476837158) for classIds 0 and 1, 32
     * otherwise. Here 0 and 1 share 1.2f, unlike the border radii where classId 1 gets 1.1f.
     * getTopBannerTitle uses this style.
     */
    @Override
    public TextStyle getBaseTypographyTitleLevel6() {
        // Locals carry 2 and 3 suffixes because the unbraced cases share one scope.
        switch (classId) {
            case 0:
                double fontSize = 32.0 * 1.2f;
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.Companion.getW800();
                double lineHeight = 1.2;
                return StyleValues.textStyle(fontSize, fontWeight, fontFamily, lineHeight);
            case 1:
                double fontSize2 = 32.0 * 1.2f;
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.Companion.getW800();
                double lineHeight2 = 1.2;
                return StyleValues.textStyle(fontSize2, fontWeight2, fontFamily2, lineHeight2);
            default:
                double fontSize3 = 32.0 * 1.0f;
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.Companion.getW800();
                double lineHeight3 = 1.2;
                return StyleValues.textStyle(fontSize3, fontWeight3, fontFamily3, lineHeight3);
        }
    }

    /**
     * 28 × 1.2f ≈ 33.6000013 for classIds 0 and 1, 28 otherwise; W800, 1.2.
     */
    @Override
    public TextStyle getBaseTypographyTitleLevel7() {
        switch (classId) {
            case 0:
                double fontSize = 28.0 * 1.2f;
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.Companion.getW800();
                double lineHeight = 1.2;
                return StyleValues.textStyle(fontSize, fontWeight, fontFamily, lineHeight);
            case 1:
                double fontSize2 = 28.0 * 1.2f;
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.Companion.getW800();
                double lineHeight2 = 1.2;
                return StyleValues.textStyle(fontSize2, fontWeight2, fontFamily2, lineHeight2);
            default:
                double fontSize3 = 28.0 * 1.0f;
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.Companion.getW800();
                double lineHeight3 = 1.2;
                return StyleValues.textStyle(fontSize3, fontWeight3, fontFamily3, lineHeight3);
        }
    }

    /**
     * 24 × 1.2f ≈ 28.8000011 or 24; backs the billboard, mid-banner and swimlane chapter titles.
     */
    @Override
    public TextStyle getBaseTypographyTitleLevel8() {
        switch (classId) {
            case 0:
                double fontSize = 24.0 * 1.2f;
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.Companion.getW800();
                double lineHeight = 1.2;
                return StyleValues.textStyle(fontSize, fontWeight, fontFamily, lineHeight);
            case 1:
                double fontSize2 = 24.0 * 1.2f;
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.Companion.getW800();
                double lineHeight2 = 1.2;
                return StyleValues.textStyle(fontSize2, fontWeight2, fontFamily2, lineHeight2);
            default:
                double fontSize3 = 24.0 * 1.0f;
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.Companion.getW800();
                double lineHeight3 = 1.2;
                return StyleValues.textStyle(fontSize3, fontWeight3, fontFamily3, lineHeight3);
        }
    }

    /**
     * 20 × 1.2f ≈ 24.000001 or 20, last argument 1.3 rather than 1.2; used by getModalTitle.
     */
    @Override
    public TextStyle getBaseTypographyTitleLevel9() {
        switch (classId) {
            case 0:
                double fontSize = 20.0 * 1.2f;
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.Companion.getW800();
                double lineHeight = 1.3;
                return StyleValues.textStyle(fontSize, fontWeight, fontFamily, lineHeight);
            case 1:
                double fontSize2 = 20.0 * 1.2f;
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.Companion.getW800();
                double lineHeight2 = 1.3;
                return StyleValues.textStyle(fontSize2, fontWeight2, fontFamily2, lineHeight2);
            default:
                double fontSize3 = 20.0 * 1.0f;
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.Companion.getW800();
                double lineHeight3 = 1.3;
                return StyleValues.textStyle(fontSize3, fontWeight3, fontFamily3, lineHeight3);
        }
    }

    /**
     * 18 × 1.2f ≈ 21.6000009 or 18; used by the toolbar title and the top banner subtitle.
     */
    @Override
    public TextStyle getBaseTypographyTitleLevel10() {
        switch (classId) {
            case 0:
                double fontSize = 18.0 * 1.2f;
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.Companion.getW800();
                double lineHeight = 1.3;
                return StyleValues.textStyle(fontSize, fontWeight, fontFamily, lineHeight);
            case 1:
                double fontSize2 = 18.0 * 1.2f;
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.Companion.getW800();
                double lineHeight2 = 1.3;
                return StyleValues.textStyle(fontSize2, fontWeight2, fontFamily2, lineHeight2);
            default:
                double fontSize3 = 18.0 * 1.0f;
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.Companion.getW800();
                double lineHeight3 = 1.3;
                return StyleValues.textStyle(fontSize3, fontWeight3, fontFamily3, lineHeight3);
        }
    }

    /**
     * 16 × 1.2f ≈ 19.2000008 or 16; backs the swimlane title and the tile title and fallback
     * title.
     */
    @Override
    public TextStyle getBaseTypographyTitleLevel11() {
        switch (classId) {
            case 0:
                double fontSize = 16.0 * 1.2f;
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.Companion.getW800();
                double lineHeight = 1.3;
                return StyleValues.textStyle(fontSize, fontWeight, fontFamily, lineHeight);
            case 1:
                double fontSize2 = 16.0 * 1.2f;
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.Companion.getW800();
                double lineHeight2 = 1.3;
                return StyleValues.textStyle(fontSize2, fontWeight2, fontFamily2, lineHeight2);
            default:
                double fontSize3 = 16.0 * 1.0f;
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.Companion.getW800();
                double lineHeight3 = 1.3;
                return StyleValues.textStyle(fontSize3, fontWeight3, fontFamily3, lineHeight3);
        }
    }

    /**
     * 14 × 1.2f ≈ 16.8000007 or 14; used by getTvNavigationItemText.
     */
    @Override
    public TextStyle getBaseTypographyTitleLevel12() {
        switch (classId) {
            case 0:
                double fontSize = 14.0 * 1.2f;
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.Companion.getW800();
                double lineHeight = 1.3;
                return StyleValues.textStyle(fontSize, fontWeight, fontFamily, lineHeight);
            case 1:
                double fontSize2 = 14.0 * 1.2f;
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.Companion.getW800();
                double lineHeight2 = 1.3;
                return StyleValues.textStyle(fontSize2, fontWeight2, fontFamily2, lineHeight2);
            default:
                double fontSize3 = 14.0 * 1.0f;
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.Companion.getW800();
                double lineHeight3 = 1.3;
                return StyleValues.textStyle(fontSize3, fontWeight3, fontFamily3, lineHeight3);
        }
    }

    /**
     * Regular text scales by 1.1f, not 1.2f: 13 × 1.1f ≈ 14.3000003 for classIds 0 and 1, 13
     * otherwise; W600, 1.4. Used by the promo box small text.
     */
    @Override
    public TextStyle getBaseTypographyTextRegularXSmall() {
        switch (classId) {
            case 0:
                double fontSize = 13.0 * 1.1f;
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.Companion.getW600();
                double lineHeight = 1.4;
                return StyleValues.textStyle(fontSize, fontWeight, fontFamily, lineHeight);
            case 1:
                double fontSize2 = 13.0 * 1.1f;
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.Companion.getW600();
                double lineHeight2 = 1.4;
                return StyleValues.textStyle(fontSize2, fontWeight2, fontFamily2, lineHeight2);
            default:
                double fontSize3 = 13.0 * 1.0f;
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.Companion.getW600();
                double lineHeight3 = 1.4;
                return StyleValues.textStyle(fontSize3, fontWeight3, fontFamily3, lineHeight3);
        }
    }

    /**
     * 14 × 1.1f ≈ 15.4000003 or 14; W600, 1.4.
     */
    @Override
    public TextStyle getBaseTypographyTextRegularSmall() {
        switch (classId) {
            case 0:
                double fontSize = 14.0 * 1.1f;
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.Companion.getW600();
                double lineHeight = 1.4;
                return StyleValues.textStyle(fontSize, fontWeight, fontFamily, lineHeight);
            case 1:
                double fontSize2 = 14.0 * 1.1f;
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.Companion.getW600();
                double lineHeight2 = 1.4;
                return StyleValues.textStyle(fontSize2, fontWeight2, fontFamily2, lineHeight2);
            default:
                double fontSize3 = 14.0 * 1.0f;
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.Companion.getW600();
                double lineHeight3 = 1.4;
                return StyleValues.textStyle(fontSize3, fontWeight3, fontFamily3, lineHeight3);
        }
    }

    /**
     * 16 × 1.1f ≈ 17.6000004 or 16; backs the billboard and top banner descriptions and the modal
     * text.
     */
    @Override
    public TextStyle getBaseTypographyTextRegularMedium() {
        switch (classId) {
            case 0:
                double fontSize = 16.0 * 1.1f;
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.Companion.getW600();
                double lineHeight = 1.4;
                return StyleValues.textStyle(fontSize, fontWeight, fontFamily, lineHeight);
            case 1:
                double fontSize2 = 16.0 * 1.1f;
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.Companion.getW600();
                double lineHeight2 = 1.4;
                return StyleValues.textStyle(fontSize2, fontWeight2, fontFamily2, lineHeight2);
            default:
                double fontSize3 = 16.0 * 1.0f;
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.Companion.getW600();
                double lineHeight3 = 1.4;
                return StyleValues.textStyle(fontSize3, fontWeight3, fontFamily3, lineHeight3);
        }
    }

    /**
     * 18 × 1.1f ≈ 19.8000004 or 18; W600, 1.4.
     */
    @Override
    public TextStyle getBaseTypographyTextRegularLarge() {
        switch (classId) {
            case 0:
                double fontSize = 18.0 * 1.1f;
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.Companion.getW600();
                double lineHeight = 1.4;
                return StyleValues.textStyle(fontSize, fontWeight, fontFamily, lineHeight);
            case 1:
                double fontSize2 = 18.0 * 1.1f;
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.Companion.getW600();
                double lineHeight2 = 1.4;
                return StyleValues.textStyle(fontSize2, fontWeight2, fontFamily2, lineHeight2);
            default:
                double fontSize3 = 18.0 * 1.0f;
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.Companion.getW600();
                double lineHeight3 = 1.4;
                return StyleValues.textStyle(fontSize3, fontWeight3, fontFamily3, lineHeight3);
        }
    }

    /**
     * Bold counterpart of the regular x-small style: ≈ 14.3 or 13 at W800; backs the pill small
     * text and promo box small title.
     */
    @Override
    public TextStyle getBaseTypographyTextBoldXSmall() {
        switch (classId) {
            case 0:
                double fontSize = 13.0 * 1.1f;
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.Companion.getW800();
                double lineHeight = 1.4;
                return StyleValues.textStyle(fontSize, fontWeight, fontFamily, lineHeight);
            case 1:
                double fontSize2 = 13.0 * 1.1f;
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.Companion.getW800();
                double lineHeight2 = 1.4;
                return StyleValues.textStyle(fontSize2, fontWeight2, fontFamily2, lineHeight2);
            default:
                double fontSize3 = 13.0 * 1.0f;
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.Companion.getW800();
                double lineHeight3 = 1.4;
                return StyleValues.textStyle(fontSize3, fontWeight3, fontFamily3, lineHeight3);
        }
    }

    /**
     * ≈ 15.4 or 14 at W800, 1.4.
     */
    @Override
    public TextStyle getBaseTypographyTextBoldSmall() {
        switch (classId) {
            case 0:
                double fontSize = 14.0 * 1.1f;
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.Companion.getW800();
                double lineHeight = 1.4;
                return StyleValues.textStyle(fontSize, fontWeight, fontFamily, lineHeight);
            case 1:
                double fontSize2 = 14.0 * 1.1f;
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.Companion.getW800();
                double lineHeight2 = 1.4;
                return StyleValues.textStyle(fontSize2, fontWeight2, fontFamily2, lineHeight2);
            default:
                double fontSize3 = 14.0 * 1.0f;
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.Companion.getW800();
                double lineHeight3 = 1.4;
                return StyleValues.textStyle(fontSize3, fontWeight3, fontFamily3, lineHeight3);
        }
    }

    /**
     * ≈ 17.6 or 16 at W800; backs the pill medium text and swimlane chapter subtitle.
     */
    @Override
    public TextStyle getBaseTypographyTextBoldMedium() {
        switch (classId) {
            case 0:
                double fontSize = 16.0 * 1.1f;
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.Companion.getW800();
                double lineHeight = 1.4;
                return StyleValues.textStyle(fontSize, fontWeight, fontFamily, lineHeight);
            case 1:
                double fontSize2 = 16.0 * 1.1f;
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.Companion.getW800();
                double lineHeight2 = 1.4;
                return StyleValues.textStyle(fontSize2, fontWeight2, fontFamily2, lineHeight2);
            default:
                double fontSize3 = 16.0 * 1.0f;
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.Companion.getW800();
                double lineHeight3 = 1.4;
                return StyleValues.textStyle(fontSize3, fontWeight3, fontFamily3, lineHeight3);
        }
    }

    /**
     * ≈ 19.8 or 18 at W800, 1.4.
     */
    @Override
    public TextStyle getBaseTypographyTextBoldLarge() {
        switch (classId) {
            case 0:
                double fontSize = 18.0 * 1.1f;
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.Companion.getW800();
                double lineHeight = 1.4;
                return StyleValues.textStyle(fontSize, fontWeight, fontFamily, lineHeight);
            case 1:
                double fontSize2 = 18.0 * 1.1f;
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.Companion.getW800();
                double lineHeight2 = 1.4;
                return StyleValues.textStyle(fontSize2, fontWeight2, fontFamily2, lineHeight2);
            default:
                double fontSize3 = 18.0 * 1.0f;
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.Companion.getW800();
                double lineHeight3 = 1.4;
                return StyleValues.textStyle(fontSize3, fontWeight3, fontFamily3, lineHeight3);
        }
    }

    /**
     * 20 × 1.1f ≈ 22.0000005 or 20 at W800, 1.4.
     */
    @Override
    public TextStyle getBaseTypographyTextBoldXLarge() {
        switch (classId) {
            case 0:
                double fontSize = 20.0 * 1.1f;
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.Companion.getW800();
                double lineHeight = 1.4;
                return StyleValues.textStyle(fontSize, fontWeight, fontFamily, lineHeight);
            case 1:
                double fontSize2 = 20.0 * 1.1f;
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.Companion.getW800();
                double lineHeight2 = 1.4;
                return StyleValues.textStyle(fontSize2, fontWeight2, fontFamily2, lineHeight2);
            default:
                double fontSize3 = 20.0 * 1.0f;
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.Companion.getW800();
                double lineHeight3 = 1.4;
                return StyleValues.textStyle(fontSize3, fontWeight3, fontFamily3, lineHeight3);
        }
    }

    /**
     * 16 × 1.1f ≈ 17.6 or 16 with W600 and 1.5; getButtonMediumLabel and getButtonSmallLabel build
     * 16.0 unscaled with the same weight and last argument, so they do not follow edits to this
     * style.
     */
    @Override
    public TextStyle getBaseTypographyUiButton() {
        switch (classId) {
            case 0:
                double fontSize = 16.0 * 1.1f;
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.Companion.getW600();
                double lineHeight = 1.5;
                return StyleValues.textStyle(fontSize, fontWeight, fontFamily, lineHeight);
            case 1:
                double fontSize2 = 16.0 * 1.1f;
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.Companion.getW600();
                double lineHeight2 = 1.5;
                return StyleValues.textStyle(fontSize2, fontWeight2, fontFamily2, lineHeight2);
            default:
                double fontSize3 = 16.0 * 1.0f;
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.Companion.getW600();
                double lineHeight3 = 1.5;
                return StyleValues.textStyle(fontSize3, fontWeight3, fontFamily3, lineHeight3);
        }
    }

    /**
     * Fixed 8 for every classId, unlike getBaseUiBorderRadiusFlexBr2, which scales.
     */
    @Override
    public double getBaseUiBorderRadiusFixedBr3() {
        switch (classId) {
            case 0:
                return 8.0d;
            case 1:
                return 8.0d;
            default:
                return 8.0d;
        }
    }

    /**
     * 4 × 1.2f ≈ 4.8000002 for classId 0, ≈ 4.4000001 for 1, 4 otherwise. Pill radii, the tile
     * radius and the tile highlight radius all derive from it.
     */
    @Override
    public double getBaseUiBorderRadiusFlexBr2() {
        switch (classId) {
            case 0:
                return 1.2f * 4.0d;
            case 1:
                return 1.1f * 4.0d;
            default:
                return 1.0f * 4.0d;
        }
    }

    /**
     * Width 3 is cast from a double literal to float; the brush is getBaseColorUiWhite$1 passed
     * through BrushKt.toComposeBrush. getTileHighlightBorder builds the same stroke on its own.
     */
    @Override
    public BorderStroke getBaseUiFocusBorder() {
        switch (classId) {
            case 0:
                return StyleValues.borderStroke((float) 3.0d, BrushKt.toComposeBrush(getBaseColorUiWhite$1()));
            case 1:
                return StyleValues.borderStroke((float) 3.0d, BrushKt.toComposeBrush(getBaseColorUiWhite$1()));
            default:
                return StyleValues.borderStroke((float) 3.0d, BrushKt.toComposeBrush(getBaseColorUiWhite$1()));
        }
    }

    /**
     * 3 for every classId, the same number getTileHighlightOffset returns separately.
     */
    @Override
    public final double getBaseUiFocusOffset() {
        switch (classId) {
            case 0:
                return 3.0;
            case 1:
                return 3.0;
            default:
                return 3.0;
        }
    }

    /**
     * 24 for every classId.
     */
    @Override
    public final double getBaseUiSpacingFixedSp5() {
        switch (classId) {
            case 0:
                return 24.0;
            case 1:
                return 24.0;
            default:
                return 24.0;
        }
    }

    /**
     * Delegates to getBaseTypographyTextRegularMedium in every branch.
     */
    @Override
    public final TextStyle getBillboardDescription() {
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
     * Cases 0 and 1 run from the getCoreColorNeutrals10 number at offset 0 to 131090 at offset 1
     * with angle 90; the default swaps the two colors and uses angle 180, so the default variant
     * differs in both stop order and direction.
     */
    @Override
    public final Brush.LinearGradient getBillboardOverlay() {
        switch (classId) {
            case 0: {
                // The array is filled by index and then wrapped by Arrays.asList; its length sets
                // the list capacity below.
                Pair[] stops = new Pair[2];
                stops[0] = new Pair(0.0F, new Brush.SolidColor(ColorKt.Color(4279373604L)));
                stops[1] = new Pair(1.0F, new Brush.SolidColor(ColorKt.Color(131090)));
                Iterable stopList = Arrays.asList(stops);
                ArrayList colorStops = new ArrayList<>(((Collection) stopList).size());
                for (Pair stop : (Iterable<Pair>) stopList) {
                    Object offset = stop.getFirst();
                    long color = GapKt.getColor((Brush) stop.getSecond());
                    colorStops.add(StyleValues.colorStop((Float) offset, color));
                }
                return new Brush.LinearGradient(90.0F, colorStops);
            }
            // Same as case 0 in stops and angle.
            case 1: {
                Pair[] stops = new Pair[2];
                stops[0] = new Pair(0.0F, new Brush.SolidColor(ColorKt.Color(4279373604L)));
                stops[1] = new Pair(1.0F, new Brush.SolidColor(ColorKt.Color(131090)));
                Iterable stopList = Arrays.asList(stops);
                ArrayList colorStops = new ArrayList<>(((Collection) stopList).size());
                for (Pair stop : (Iterable<Pair>) stopList) {
                    Object offset = stop.getFirst();
                    long color = GapKt.getColor((Brush) stop.getSecond());
                    colorStops.add(StyleValues.colorStop((Float) offset, color));
                }
                return new Brush.LinearGradient(90.0F, colorStops);
            }
            // Only branch with reversed stops and angle 180.
            default: {
                Pair[] stops = new Pair[2];
                stops[0] = new Pair(0.0F, new Brush.SolidColor(ColorKt.Color(131090)));
                stops[1] = new Pair(1.0F, new Brush.SolidColor(ColorKt.Color(4279373604L)));
                Iterable stopList = Arrays.asList(stops);
                ArrayList colorStops = new ArrayList<>(((Collection) stopList).size());
                for (Pair stop : (Iterable<Pair>) stopList) {
                    Object offset = stop.getFirst();
                    long color = GapKt.getColor((Brush) stop.getSecond());
                    colorStops.add(StyleValues.colorStop((Float) offset, color));
                }
                return new Brush.LinearGradient(180.0F, colorStops);
            }
        }
    }

    /**
     * Delegates to getBaseTypographyTitleLevel8, which applies classId itself.
     */
    @Override
    public final TextStyle getBillboardTitle() {
        switch (classId) {
            case 0:
                return getBaseTypographyTitleLevel8();
            case 1:
                return getBaseTypographyTitleLevel8();
            default:
                return getBaseTypographyTitleLevel8();
        }
    }

    /**
     * 8 for every classId.
     */
    @Override
    public final double getBoxDefaultBorderRadius() {
        switch (classId) {
            case 0:
                return 8.0;
            case 1:
                return 8.0;
            default:
                return 8.0;
        }
    }

    /**
     * Picks the getCoreColorNeutrals10 copy by classId.
     */
    @Override
    public final Brush.SolidColor getBoxLevel1BackgroundColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals10();
            case 1:
                return getCoreColorNeutrals10$1();
            default:
                return getCoreColorNeutrals10$2();
        }
    }

    /**
     * 16 for every classId.
     */
    @Override
    public final double getBoxSmallHorizontalPadding() {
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
     * 12 for every classId.
     */
    @Override
    public final double getBoxSmallVerticalPadding() {
        switch (classId) {
            case 0:
                return 12.0;
            case 1:
                return 12.0;
            default:
                return 12.0;
        }
    }

    /**
     * Int literal, so the int overload of ColorKt.Color is chosen.
     */
    @Override
    public final Brush.SolidColor getButtonDefaultProgressColor() {
        switch (classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(1291976722));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(1291976722));
            default:
                return new Brush.SolidColor(ColorKt.Color(1291976722));
        }
    }

    /**
     * 8 for every classId; the small group gap below returns the same number on its own.
     */
    @Override
    public final double getButtonGroupMediumGap() {
        switch (classId) {
            case 0:
                return 8.0;
            case 1:
                return 8.0;
            default:
                return 8.0;
        }
    }

    /**
     * 8 for every classId.
     */
    @Override
    public final double getButtonGroupSmallGap() {
        switch (classId) {
            case 0:
                return 8.0;
            case 1:
                return 8.0;
            default:
                return 8.0;
        }
    }

    /**
     * Worked values: classId 0 gives 8 × 1.2F ≈ 9.6000004, classId 1 ≈ 8.8000002, the default 8.0,
     * matching getBaseBorderRadiusButton without calling it.
     */
    @Override
    public final double getButtonMediumBorderRadius() {
        // Radius scales with the variant
        float scale;
        switch (classId) {
            case 0:
                scale = 1.2F;
                break;
            case 1:
                scale = 1.1F;
                break;
            default:
                scale = 1.0F;
                break;
        }
        return 8.0 * scale;
    }

    /**
     * 8 for every classId.
     */
    @Override
    public final double getButtonMediumGap() {
        switch (classId) {
            case 0:
                return 8.0;
            case 1:
                return 8.0;
            default:
                return 8.0;
        }
    }

    /**
     * The switch has only a default label, so every classId gets 12 × 2 + 24 = 48; the numbers are
     * literals, so the height does not follow edits to getButtonMediumIconSize or the paddings.
     */
    @Override
    public final double getButtonMediumHeight() {
        switch (classId) {
            default:
                return 12.0 * 2 + 24.0;
        }
    }

    /**
     * 16 for every classId.
     */
    @Override
    public final double getButtonMediumHorizontalPadding() {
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
     * 24 for every classId; the same 24 appears as a literal inside the button height getters.
     */
    @Override
    public final double getButtonMediumIconSize() {
        switch (classId) {
            case 0:
                return 24.0;
            case 1:
                return 24.0;
            default:
                return 24.0;
        }
    }

    /**
     * Fixed 16 with W600 and 1.5, not scaled by variant; braced cases let each block reuse the
     * local names.
     */
    @Override
    public final TextStyle getButtonMediumLabel() {
        switch (classId) {
            case 0: {
                double fontSize = 16.0;
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.Companion.getW600();
                double lineHeight = 1.5;
                return StyleValues.textStyle(fontSize, fontWeight, fontFamily, lineHeight);
            }
            case 1: {
                double fontSize = 16.0;
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.Companion.getW600();
                double lineHeight = 1.5;
                return StyleValues.textStyle(fontSize, fontWeight, fontFamily, lineHeight);
            }
            default: {
                double fontSize = 16.0;
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.Companion.getW600();
                double lineHeight = 1.5;
                return StyleValues.textStyle(fontSize, fontWeight, fontFamily, lineHeight);
            }
        }
    }

    /**
     * Naked buttons on dark use getBaseColorTransparent for every background state, so only their
     * text colors tell the states apart.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnDarkActiveBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * Inline number also written in getSelectableButtonSelectedHoverBackgroundColor.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnDarkActiveTextColor() {
        switch (classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(4293190632L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4293190632L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4293190632L));
        }
    }

    /**
     * Transparent like the other naked-on-dark backgrounds.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnDarkDisabledBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * Picks the getCoreColorNeutrals60 copy by classId.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnDarkDisabledTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals60();
            case 1:
                return getCoreColorNeutrals60$1();
            default:
                return getCoreColorNeutrals60$2();
        }
    }

    /**
     * Transparent for every classId.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnDarkFocusBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnDarkFocusTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Transparent for every classId.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnDarkHoverBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * Same source as the focus text color, so hover and focus text match.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnDarkHoverTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Transparent for every classId.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnDarkNormalBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * Same source as focus and hover text, so the normal, focus and hover states differ only from
     * the active state's inline color.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnDarkNormalTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Naked-on-light backgrounds are also transparent in every state.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnLightActiveBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * The active text uses getCoreColorNeutrals30, while focus, hover and normal text use
     * getBaseColorUiDark1, which ignores classId.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnLightActiveTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals30();
            case 1:
                return getCoreColorNeutrals30$1();
            default:
                return getCoreColorNeutrals30$2();
        }
    }

    /**
     * Transparent for every classId.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnLightDisabledBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * Picks the getCoreColorNeutrals60 copy by classId.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnLightDisabledTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals60();
            case 1:
                return getCoreColorNeutrals60$1();
            default:
                return getCoreColorNeutrals60$2();
        }
    }

    /**
     * Transparent for every classId.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnLightFocusBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * Delegates to getBaseColorUiDark1 in every branch.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnLightFocusTextColor() {
        switch (classId) {
            case 0:
                return getBaseColorUiDark1();
            case 1:
                return getBaseColorUiDark1();
            default:
                return getBaseColorUiDark1();
        }
    }

    /**
     * Transparent for every classId.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnLightHoverBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * Delegates to getBaseColorUiDark1 in every branch.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnLightHoverTextColor() {
        switch (classId) {
            case 0:
                return getBaseColorUiDark1();
            case 1:
                return getBaseColorUiDark1();
            default:
                return getBaseColorUiDark1();
        }
    }

    /**
     * Transparent for every classId.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnLightNormalBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * Delegates to getBaseColorUiDark1 in every branch.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnLightNormalTextColor() {
        switch (classId) {
            case 0:
                return getBaseColorUiDark1();
            case 1:
                return getBaseColorUiDark1();
            default:
                return getBaseColorUiDark1();
        }
    }

    /**
     * Inline number equal to the one getTopOfScreenBackground writes separately.
     */
    @Override
    public final Brush.SolidColor getButtonPrimaryActiveBackgroundColor() {
        switch (classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(4288217138L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4288217138L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4288217138L));
        }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public final Brush.SolidColor getButtonPrimaryActiveTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Picks the getCoreColorSoftAlpha20 copy by classId.
     */
    @Override
    public final Brush.SolidColor getButtonPrimaryDisabledBackgroundColor() {
        switch (classId) {
            case 0:
                return getCoreColorSoftAlpha20();
            case 1:
                return getCoreColorSoftAlpha20$1();
            default:
                return getCoreColorSoftAlpha20$2();
        }
    }

    /**
     * Picks the getCoreColorNeutrals60 copy by classId.
     */
    @Override
    public final Brush.SolidColor getButtonPrimaryDisabledTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals60();
            case 1:
                return getCoreColorNeutrals60$1();
            default:
                return getCoreColorNeutrals60$2();
        }
    }

    /**
     * Same inline number as the hover background and getBaseColorPrimaryDarker, written separately
     * in each.
     */
    @Override
    public final Brush.SolidColor getButtonPrimaryFocusBackgroundColor() {
        switch (classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(4291559491L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4291559491L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4291559491L));
        }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public final Brush.SolidColor getButtonPrimaryFocusTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Equal to the focus background, so hover and focus look alike.
     */
    @Override
    public final Brush.SolidColor getButtonPrimaryHoverBackgroundColor() {
        switch (classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(4291559491L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4291559491L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4291559491L));
        }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public final Brush.SolidColor getButtonPrimaryHoverTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Delegates to getBaseColorSetInteractionNormal, so the normal background follows edits to
     * that base color.
     */
    @Override
    public final Brush.SolidColor getButtonPrimaryNormalBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorSetInteractionNormal();
            case 1:
                return getBaseColorSetInteractionNormal();
            default:
                return getBaseColorSetInteractionNormal();
        }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public final Brush.SolidColor getButtonPrimaryNormalTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Picks the zero-argument shadow copy by classId; all three copies are built from zero values.
     */
    @Override
    public final Shadow getButtonPrimaryTextShadow() {
        switch (classId) {
            case 0:
                return getCoreBoxShadow0();
            case 1:
                return getCoreBoxShadow0$1();
            default:
                return getCoreBoxShadow0$2();
        }
    }

    /**
     * Picks the getCoreColorNeutrals30 copy by classId.
     */
    @Override
    public final Brush.SolidColor getButtonSecondaryActiveBackgroundColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals30();
            case 1:
                return getCoreColorNeutrals30$1();
            default:
                return getCoreColorNeutrals30$2();
        }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public final Brush.SolidColor getButtonSecondaryActiveTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Picks the getCoreColorSoftAlpha20 copy by classId.
     */
    @Override
    public final Brush.SolidColor getButtonSecondaryDisabledBackgroundColor() {
        switch (classId) {
            case 0:
                return getCoreColorSoftAlpha20();
            case 1:
                return getCoreColorSoftAlpha20$1();
            default:
                return getCoreColorSoftAlpha20$2();
        }
    }

    /**
     * Picks the getCoreColorNeutrals60 copy by classId.
     */
    @Override
    public final Brush.SolidColor getButtonSecondaryDisabledTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals60();
            case 1:
                return getCoreColorNeutrals60$1();
            default:
                return getCoreColorNeutrals60$2();
        }
    }

    /**
     * Uses the same core color as the normal background, so focus and normal share one background
     * value.
     */
    @Override
    public final Brush.SolidColor getButtonSecondaryFocusBackgroundColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals15();
            case 1:
                return getCoreColorNeutrals15$1();
            default:
                return getCoreColorNeutrals15$2();
        }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public final Brush.SolidColor getButtonSecondaryFocusTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Inline number also written in the genre filter hover color and the unselected selectable
     * button focus and hover backgrounds.
     */
    @Override
    public final Brush.SolidColor getButtonSecondaryHoverBackgroundColor() {
        switch (classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(4280886848L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4280886848L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4280886848L));
        }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public final Brush.SolidColor getButtonSecondaryHoverTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Picks the getCoreColorNeutrals15 copy by classId.
     */
    @Override
    public final Brush.SolidColor getButtonSecondaryNormalBackgroundColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals15();
            case 1:
                return getCoreColorNeutrals15$1();
            default:
                return getCoreColorNeutrals15$2();
        }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public final Brush.SolidColor getButtonSecondaryNormalTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Same shadow selection as the primary and transparent buttons.
     */
    @Override
    public final Shadow getButtonSecondaryTextShadow() {
        switch (classId) {
            case 0:
                return getCoreBoxShadow0();
            case 1:
                return getCoreBoxShadow0$1();
            default:
                return getCoreBoxShadow0$2();
        }
    }

    /**
     * Same factors as the medium radius: ≈ 9.6, ≈ 8.8 or 8.0.
     */
    @Override
    public final double getButtonSmallBorderRadius() {
        float scale;
        switch (classId) {
            case 0:
                scale = 1.2f;
                break;
            case 1:
                scale = 1.1f;
                break;
            default:
                scale = 1.0f;
                break;
        }
        return 8.0d * scale;
    }

    /**
     * 8 for every classId.
     */
    @Override
    public final double getButtonSmallGap() {
        switch (classId) {
            case 0:
                return 8.0d;
            case 1:
                return 8.0d;
            default:
                return 8.0d;
        }
    }

    /**
     * Default-only switch, so every classId gets 8 × 2 + 24 = 40, the same number
     * getIconButtonSmallWidth computes separately.
     */
    @Override
    public final double getButtonSmallHeight() {
        switch (classId) {
            default:
                return 8.0d * 2 + 24.0d;
        }
    }

    /**
     * 12 for every classId.
     */
    @Override
    public final double getButtonSmallHorizontalPadding() {
        switch (classId) {
            case 0:
                return 12.0d;
            case 1:
                return 12.0d;
            default:
                return 12.0d;
        }
    }

    /**
     * 24 for every classId.
     */
    @Override
    public final double getButtonSmallIconSize() {
        switch (classId) {
            case 0:
                return 24.0d;
            case 1:
                return 24.0d;
            default:
                return 24.0d;
        }
    }

    /**
     * Fixed 16 with W600 and 1.5, identical to getButtonMediumLabel.
     */
    @Override
    public final TextStyle getButtonSmallLabel() {
        switch (classId) {
            case 0:
                return StyleValues.textStyle((16.0d), FontWeight.Companion.getW600(), this.fontFamilyByNameResolver.resolve(), (1.5d));
            case 1:
                return StyleValues.textStyle((16.0d), FontWeight.Companion.getW600(), this.fontFamilyByNameResolver.resolve(), (1.5d));
            default:
                return StyleValues.textStyle((16.0d), FontWeight.Companion.getW600(), this.fontFamilyByNameResolver.resolve(), (1.5d));
        }
    }

    /**
     * Inline number equal to getBaseColorFunctionalPressed's, written separately.
     */
    @Override
    public final Brush.SolidColor getButtonTransparentActiveBackgroundColor() {
        switch (classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(1299608460));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(1299608460));
            default:
                return new Brush.SolidColor(ColorKt.Color(1299608460));
        }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public final Brush.SolidColor getButtonTransparentActiveTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Picks the getCoreColorSoftAlpha20 copy by classId.
     */
    @Override
    public final Brush.SolidColor getButtonTransparentDisabledBackgroundColor() {
        switch (classId) {
            case 0:
                return getCoreColorSoftAlpha20();
            case 1:
                return getCoreColorSoftAlpha20$1();
            default:
                return getCoreColorSoftAlpha20$2();
        }
    }

    /**
     * Picks the getCoreColorNeutrals60 copy by classId.
     */
    @Override
    public final Brush.SolidColor getButtonTransparentDisabledTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals60();
            case 1:
                return getCoreColorNeutrals60$1();
            default:
                return getCoreColorNeutrals60$2();
        }
    }

    /**
     * Same core color as the normal background, so focus and normal share one value.
     */
    @Override
    public final Brush.SolidColor getButtonTransparentFocusBackgroundColor() {
        switch (classId) {
            case 0:
                return getCoreColorSoftAlpha50();
            case 1:
                return getCoreColorSoftAlpha50$1();
            default:
                return getCoreColorSoftAlpha50$2();
        }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public final Brush.SolidColor getButtonTransparentFocusTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Int literal passed to the int overload; it is the only place this number appears.
     */
    @Override
    public final Brush.SolidColor getButtonTransparentHoverBackgroundColor() {
        switch (classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(1719038860));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(1719038860));
            default:
                return new Brush.SolidColor(ColorKt.Color(1719038860));
        }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public final Brush.SolidColor getButtonTransparentHoverTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Picks the getCoreColorSoftAlpha50 copy by classId.
     */
    @Override
    public final Brush.SolidColor getButtonTransparentNormalBackgroundColor() {
        switch (classId) {
            case 0:
                return getCoreColorSoftAlpha50();
            case 1:
                return getCoreColorSoftAlpha50$1();
            default:
                return getCoreColorSoftAlpha50$2();
        }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public final Brush.SolidColor getButtonTransparentNormalTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Same shadow selection as the other button text shadows.
     */
    @Override
    public final Shadow getButtonTransparentTextShadow() {
        switch (classId) {
            case 0:
                return getCoreBoxShadow0();
            case 1:
                return getCoreBoxShadow0$1();
            default:
                return getCoreBoxShadow0$2();
        }
    }

    /**
     * 4 for every classId.
     */
    @Override
    public final double getButtonVerticalBorderRadius() {
        switch (classId) {
            case 0:
                return 4.0d;
            case 1:
                return 4.0d;
            default:
                return 4.0d;
        }
    }

    /**
     * 3.2 for every classId, the only fractional spacing literal among the button getters.
     */
    @Override
    public final double getButtonVerticalGap() {
        switch (classId) {
            case 0:
                return 3.2d;
            case 1:
                return 3.2d;
            default:
                return 3.2d;
        }
    }

    /**
     * 4 for every classId.
     */
    @Override
    public final double getButtonVerticalHorizontalPadding() {
        switch (classId) {
            case 0:
                return 4.0d;
            case 1:
                return 4.0d;
            default:
                return 4.0d;
        }
    }

    /**
     * 24 for every classId.
     */
    @Override
    public final double getButtonVerticalIconSize() {
        switch (classId) {
            case 0:
                return 24.0d;
            case 1:
                return 24.0d;
            default:
                return 24.0d;
        }
    }

    /**
     * Fixed 12 with W600 and 1.5; not scaled by variant.
     */
    @Override
    public final TextStyle getButtonVerticalLabel() {
        switch (classId) {
            case 0:
                return StyleValues.textStyle((12.0d), FontWeight.Companion.getW600(), this.fontFamilyByNameResolver.resolve(), (1.5d));
            case 1:
                return StyleValues.textStyle((12.0d), FontWeight.Companion.getW600(), this.fontFamilyByNameResolver.resolve(), (1.5d));
            default:
                return StyleValues.textStyle((12.0d), FontWeight.Companion.getW600(), this.fontFamilyByNameResolver.resolve(), (1.5d));
        }
    }

    /**
     * Default-only switch giving 12 × 2 + 24 = 48 for every classId, the same number as
     * getButtonMediumHeight.
     */
    @Override
    public final double getButtonVerticalMaxHeight() {
        switch (classId) {
            default:
                return 12.0d * 2 + 24.0d;
        }
    }

    /**
     * All three branches use the same three stops, with brushes passed straight to colorStop;
     * cases 0 and 1 use angle -90 while the default uses 0, so only the direction differs between
     * variants.
     */
    @Override
    public final Brush.LinearGradient getChapterSwimlaneOverlayColor() {
        switch (classId) {
            case 0: {
                // The first stop's number equals getBaseColorUiDark1's; the last is small enough
                // for the int overload.
                Pair[] pairArr = {new Pair(Float.valueOf(0.0f), new Brush.SolidColor(ColorKt.Color(4278321170L))), new Pair(Float.valueOf(0.5f), new Brush.SolidColor(ColorKt.Color(3422683154L))), new Pair(Float.valueOf(1.0f), new Brush.SolidColor(ColorKt.Color(855769106)))};
                // Map the design-system colors of each stop to Compose colors.
                Iterable iterable = Arrays.asList(pairArr);
                ArrayList list = new ArrayList(((Collection) iterable).size());
                for (Pair pair : (Iterable<Pair>) iterable) {
                    list.add(StyleValues.colorStop((Float) pair.getFirst(), (Brush) pair.getSecond()));
                }
                return new Brush.LinearGradient(-90.0f, list);
            }
            case 1: {
                // Same stops and angle as case 0.
                Pair[] pairArr2 = {new Pair(Float.valueOf(0.0f), new Brush.SolidColor(ColorKt.Color(4278321170L))), new Pair(Float.valueOf(0.5f), new Brush.SolidColor(ColorKt.Color(3422683154L))), new Pair(Float.valueOf(1.0f), new Brush.SolidColor(ColorKt.Color(855769106)))};
                Iterable iterable2 = Arrays.asList(pairArr2);
                ArrayList list2 = new ArrayList(((Collection) iterable2).size());
                for (Pair pair : (Iterable<Pair>) iterable2) {
                    list2.add(StyleValues.colorStop((Float) pair.getFirst(), (Brush) pair.getSecond()));
                }
                return new Brush.LinearGradient(-90.0f, list2);
            }
            default: {
                // Same stops as the other cases.
                Pair[] pairArr3 = {new Pair(Float.valueOf(0.0f), new Brush.SolidColor(ColorKt.Color(4278321170L))), new Pair(Float.valueOf(0.5f), new Brush.SolidColor(ColorKt.Color(3422683154L))), new Pair(Float.valueOf(1.0f), new Brush.SolidColor(ColorKt.Color(855769106)))};
                Iterable iterable3 = Arrays.asList(pairArr3);
                ArrayList list3 = new ArrayList(((Collection) iterable3).size());
                for (Pair pair : (Iterable<Pair>) iterable3) {
                    list3.add(StyleValues.colorStop((Float) pair.getFirst(), (Brush) pair.getSecond()));
                }
                // Angle 0 only for the default classId.
                return new Brush.LinearGradient(0.0f, list3);
            }
        }
    }

    /**
     * The active background uses getCoreColorNeutrals15, while focus, hover and normal use
     * getCoreColorNeutrals10.
     */
    @Override
    public final Brush.SolidColor getContinueWatchingTileActiveBackgroundColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals15();
            case 1:
                return getCoreColorNeutrals15$1();
            default:
                return getCoreColorNeutrals15$2();
        }
    }

    /**
     * Picks the getCoreColorNeutrals10 copy by classId.
     */
    @Override
    public final Brush.SolidColor getContinueWatchingTileFocusBackgroundColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals10();
            case 1:
                return getCoreColorNeutrals10$1();
            default:
                return getCoreColorNeutrals10$2();
        }
    }

    /**
     * Picks the getCoreColorNeutrals10 copy by classId.
     */
    @Override
    public final Brush.SolidColor getContinueWatchingTileHoverBackgroundColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals10();
            case 1:
                return getCoreColorNeutrals10$1();
            default:
                return getCoreColorNeutrals10$2();
        }
    }

    /**
     * Picks the getCoreColorNeutrals10 copy by classId.
     */
    @Override
    public final Brush.SolidColor getContinueWatchingTileNormalBackgroundColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals10();
            case 1:
                return getCoreColorNeutrals10$1();
            default:
                return getCoreColorNeutrals10$2();
        }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public final Brush.SolidColor getContinueWatchingTileNormalTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * 24 × 1.2f ≈ 28.8000011 or 24, W800, 1.2: the same numbers as getBaseTypographyTitleLevel8,
     * but built inline, so the two do not move together.
     */
    @Override
    public final TextStyle getDetailHeaderLevel1Title() {
        switch (classId) {
            case 0:
                return StyleValues.textStyle((24.0d * 1.2f), FontWeight.Companion.getW800(), this.fontFamilyByNameResolver.resolve(), (1.2d));
            case 1:
                return StyleValues.textStyle((24.0d * 1.2f), FontWeight.Companion.getW800(), this.fontFamilyByNameResolver.resolve(), (1.2d));
            default:
                return StyleValues.textStyle((24.0d * 1.0f), FontWeight.Companion.getW800(), this.fontFamilyByNameResolver.resolve(), (1.2d));
        }
    }

    /**
     * 20 × 1.2f ≈ 24.000001 or 20 with last argument 1.2, whereas getBaseTypographyTitleLevel9
     * uses 1.3 for the same size.
     */
    @Override
    public final TextStyle getDetailHeaderLevel2Title() {
        switch (classId) {
            case 0:
                return StyleValues.textStyle((20.0d * 1.2f), FontWeight.Companion.getW800(), this.fontFamilyByNameResolver.resolve(), (1.2d));
            case 1:
                return StyleValues.textStyle((20.0d * 1.2f), FontWeight.Companion.getW800(), this.fontFamilyByNameResolver.resolve(), (1.2d));
            default:
                return StyleValues.textStyle((20.0d * 1.0f), FontWeight.Companion.getW800(), this.fontFamilyByNameResolver.resolve(), (1.2d));
        }
    }

    /**
     * 16 × 1.1f ≈ 17.6000004 or 16 at W800 with 1.5.
     */
    @Override
    public final TextStyle getFormTypographyInput() {
        switch (classId) {
            case 0:
                return StyleValues.textStyle((16.0d * 1.1f), FontWeight.Companion.getW800(), this.fontFamilyByNameResolver.resolve(), (1.5d));
            case 1:
                return StyleValues.textStyle((16.0d * 1.1f), FontWeight.Companion.getW800(), this.fontFamilyByNameResolver.resolve(), (1.5d));
            default:
                return StyleValues.textStyle((16.0d * 1.0f), FontWeight.Companion.getW800(), this.fontFamilyByNameResolver.resolve(), (1.5d));
        }
    }

    /**
     * Same size and weight as the input style but last argument 1.3.
     */
    @Override
    public final TextStyle getFormTypographyLabel() {
        switch (classId) {
            case 0:
                return StyleValues.textStyle((16.0d * 1.1f), FontWeight.Companion.getW800(), this.fontFamilyByNameResolver.resolve(), (1.3d));
            case 1:
                return StyleValues.textStyle((16.0d * 1.1f), FontWeight.Companion.getW800(), this.fontFamilyByNameResolver.resolve(), (1.3d));
            default:
                return StyleValues.textStyle((16.0d * 1.0f), FontWeight.Companion.getW800(), this.fontFamilyByNameResolver.resolve(), (1.3d));
        }
    }

    /**
     * Same size and last argument as the input style but weight W600.
     */
    @Override
    public final TextStyle getFormTypographyPlaceholder() {
        switch (classId) {
            case 0:
                return StyleValues.textStyle((16.0d * 1.1f), FontWeight.Companion.getW600(), this.fontFamilyByNameResolver.resolve(), (1.5d));
            case 1:
                return StyleValues.textStyle((16.0d * 1.1f), FontWeight.Companion.getW600(), this.fontFamilyByNameResolver.resolve(), (1.5d));
            default:
                return StyleValues.textStyle((16.0d * 1.0f), FontWeight.Companion.getW600(), this.fontFamilyByNameResolver.resolve(), (1.5d));
        }
    }

    /**
     * Same inline number as the secondary button hover background.
     */
    @Override
    public final Brush.SolidColor getGenreFilterColorHover() {
        switch (classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(4280886848L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4280886848L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4280886848L));
        }
    }

    /**
     * Picks the getCoreColorNeutrals15 copy by classId.
     */
    @Override
    public Brush.SolidColor getGenreFilterColorNormal() {
        switch (classId) {
            case 0: return getCoreColorNeutrals15();
            case 1: return getCoreColorNeutrals15$1();
            default: return getCoreColorNeutrals15$2();
        }
    }

    /**
     * No switch: the int 9999 is widened to double and returned for every classId;
     * getProgressBarBorderRadius returns the same number separately.
     */
    @Override
    public double getIconButtonBorderRadius() {
        return 9999;
    }

    /**
     * 8 × 2 + 24 = 40 for every classId.
     */
    @Override
    public double getIconButtonSmallWidth() {
        return 8.0 * 2 + 24.0;
    }

    /**
     * The int 3 is widened to float and returned for every classId.
     */
    @Override
    public float getInputDefaultBorderWidth_D9Ej5fM() {
        return 3;
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public Brush.SolidColor getLiveTileNormalTextColor() {
        switch (classId) {
            case 0: return getCoreColorNeutrals100();
            case 1: return getCoreColorNeutrals100$1();
            default: return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Only the middle stop depends on classId. 0x00020012 is the same number as the 131090 used in
     * other gradients, and 0xff020012L equals 4278321170L; the angle is 0 for every variant.
     */
    @Override
    public Brush.LinearGradient getMidBannerBottomGradient() {
        // The middle stop is fully transparent for variant 0 and half transparent otherwise.
        Brush.SolidColor middleColor;
        switch (classId) {
            case 0: middleColor = new Brush.SolidColor(ColorKt.Color(0x00020012)); break;
            // The L suffix makes 0x80020012L the positive long 2147614738; the same hex written
            // without L would be a negative int.
            default: middleColor = new Brush.SolidColor(ColorKt.Color(0x80020012L)); break;
        }
        // Stops at 0, 0.5 and 1 with colors converted by GapKt.getColor in the loop.
        Pair[] pairs = new Pair[3];
        pairs[0] = new Pair(0.0F, new Brush.SolidColor(ColorKt.Color(0xff020012L)));
        pairs[1] = new Pair(0.5F, middleColor);
        pairs[2] = new Pair(1.0F, new Brush.SolidColor(ColorKt.Color(0x00020012)));
        Iterable iterable = Arrays.asList(pairs);
        ArrayList list = new ArrayList<>(((Collection) iterable).size());
        for (Pair pair : (Iterable<Pair>) iterable) {
            long color = GapKt.getColor((Brush) pair.getSecond());
            list.add(StyleValues.colorStop((Float) pair.getFirst(), color));
        }
        return new Brush.LinearGradient(0.0F, list);
    }

    /**
     * Declared to return Brush because the default branch returns a SolidColor, not a gradient;
     * callers must not assume a LinearGradient. In case 0 the last two stops share one color, so
     * the blend covers only the first half at angle 90.
     */
    @Override
    public Brush getMidBannerLeftGradient() {
        switch (classId) {
            case 0: {
                Pair[] pairs = new Pair[3];
                pairs[0] = new Pair(0.0F, new Brush.SolidColor(ColorKt.Color(0xff020012L)));
                pairs[1] = new Pair(0.5F, new Brush.SolidColor(ColorKt.Color(0x00020012)));
                pairs[2] = new Pair(1.0F, new Brush.SolidColor(ColorKt.Color(0x00020012)));
                Iterable iterable = Arrays.asList(pairs);
                ArrayList list = new ArrayList<>(((Collection) iterable).size());
                for (Pair pair : (Iterable<Pair>) iterable) {
                    long color = GapKt.getColor((Brush) pair.getSecond());
                    list.add(StyleValues.colorStop((Float) pair.getFirst(), color));
                }
                return new Brush.LinearGradient(90.0F, list);
            }
            default:
                // Every classId other than 0 gets this single color instead of a gradient.
                return new Brush.SolidColor(ColorKt.Color(0xff000000L));
        }
    }

    /**
     * No switch here; getBaseTypographyTitleLevel8 applies classId itself.
     */
    @Override
    public TextStyle getMidBannerTitle() {
        return getBaseTypographyTitleLevel8();
    }

    /**
     * The int 16 times the float factor is computed in float and only then widened to double: ≈
     * 19.2 for classId 0, ≈ 17.6 for 1, 16 otherwise.
     */
    @Override
    public double getModalBorderRadius() {
        float f;
        switch (classId) {
            case 0: f = 1.2F; break;
            case 1: f = 1.1F; break;
            default: f = 1.0F; break;
        }
        return 16 * f;
    }

    /**
     * Same formula and values as getModalBorderRadius, computed separately.
     */
    @Override
    public double getModalGap() {
        float f;
        switch (classId) {
            case 0: f = 1.2F; break;
            case 1: f = 1.1F; break;
            default: f = 1.0F; break;
        }
        return 16 * f;
    }

    /**
     * 8 for every classId, with no switch.
     */
    @Override
    public double getModalMargin() {
        return 8;
    }

    /**
     * 24 × factor in float arithmetic: ≈ 28.8 for classId 0, ≈ 26.4 for 1, 24 otherwise.
     */
    @Override
    public double getModalPadding() {
        float f;
        switch (classId) {
            case 0: f = 1.2F; break;
            case 1: f = 1.1F; break;
            default: f = 1.0F; break;
        }
        return 24 * f;
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public Brush.SolidColor getModalTransparentTextColor() {
        switch (classId) {
            case 0: return getCoreColorNeutrals100();
            case 1: return getCoreColorNeutrals100$1();
            default: return getCoreColorNeutrals100$2();
        }
    }

    /**
     * 640 for every classId.
     */
    @Override
    public double getModalWidth() {
        return 640;
    }

    /**
     * Delegates to getBaseUiBorderRadiusFlexBr2: ≈ 4.8, ≈ 4.4 or 4.
     */
    @Override
    public double getPillMediumBorderRadius() {
        return getBaseUiBorderRadiusFlexBr2();
    }

    /**
     * Cases 0 and 1 fall through to 1.1f; 16 × 1.1f in float is ≈ 17.6, the default 16.
     * getPillMediumHorizontalPadding derives from it.
     */
    @Override
    public double getPillMediumFontSize() {
        float f;
        switch (classId) {
            case 0:
            case 1: f = 1.1F; break;
            default: f = 1.0F; break;
        }
        return 16 * f;
    }

    /**
     * Half the medium font size: ≈ 8.8 for classIds 0 and 1, 8 otherwise.
     */
    @Override
    public double getPillMediumHorizontalPadding() {
        return getPillMediumFontSize() / 2;
    }

    /**
     * Same flex radius as the medium pill.
     */
    @Override
    public double getPillSmallBorderRadius() {
        return getBaseUiBorderRadiusFlexBr2();
    }

    /**
     * 12 × 1.1f in float ≈ 13.2 for classIds 0 and 1, 12 otherwise; getPillSmallHorizontalPadding
     * derives from it.
     */
    @Override
    public double getPillSmallFontSize() {
        float f;
        switch (classId) {
            case 0:
            case 1: f = 1.1F; break;
            default: f = 1.0F; break;
        }
        return 12 * f;
    }

    /**
     * 9999 widened to double for every classId.
     */
    @Override
    public double getProgressBarBorderRadius() {
        return 9999;
    }

    /**
     * The hex literal fits in a positive int, so the int overload of ColorKt.Color is chosen.
     */
    @Override
    public Brush.SolidColor getProgressBarBackgroundColor() {
        return new Brush.SolidColor(ColorKt.Color(0x4dffffff));
    }

    /**
     * No switch; the color comes from getBaseColorUiWhite$1.
     */
    @Override
    public Brush.SolidColor getProgressBarDisabledProgressColor() {
        return getBaseColorUiWhite$1();
    }

    /**
     * The active input background and border both come from getBaseColorUiWhite$1, with text from
     * getBaseColorUiDark1.
     */
    @Override
    public Brush.SolidColor getInputActiveBackgroundColor() {
        return getBaseColorUiWhite$1();
    }

    /**
     * Same source as the active background.
     */
    @Override
    public Brush.SolidColor getInputActiveBorderColor() {
        return getBaseColorUiWhite$1();
    }

    /**
     * Delegates to getBaseColorUiDark1.
     */
    @Override
    public Brush.SolidColor getInputActiveTextColor() {
        return getBaseColorUiDark1();
    }

    /**
     * Focus, hover and normal input backgrounds all use getBaseColorSetNeutralsDark2; only borders
     * and text separate the states.
     */
    @Override
    public Brush.SolidColor getInputFocusBackgroundColor() {
        return getBaseColorSetNeutralsDark2();
    }

    /**
     * Delegates to getBaseColorUiWhite$1.
     */
    @Override
    public Brush.SolidColor getInputFocusBorderColor() {
        return getBaseColorUiWhite$1();
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public Brush.SolidColor getInputFocusTextColor() {
        switch (classId) {
            case 0: return getCoreColorNeutrals100();
            case 1: return getCoreColorNeutrals100$1();
            default: return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Same background source as the focus and normal states.
     */
    @Override
    public Brush.SolidColor getInputHoverBackgroundColor() {
        return getBaseColorSetNeutralsDark2();
    }

    /**
     * Picks the getCoreColorNeutrals30 copy by classId.
     */
    @Override
    public Brush.SolidColor getInputHoverBorderColor() {
        switch (classId) {
            case 0: return getCoreColorNeutrals30();
            case 1: return getCoreColorNeutrals30$1();
            default: return getCoreColorNeutrals30$2();
        }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public Brush.SolidColor getInputHoverTextColor() {
        switch (classId) {
            case 0: return getCoreColorNeutrals100();
            case 1: return getCoreColorNeutrals100$1();
            default: return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Delegates to getBaseColorSetNeutralsDark2.
     */
    @Override
    public Brush.SolidColor getInputNormalBackgroundColor() {
        return getBaseColorSetNeutralsDark2();
    }

    /**
     * Picks the getCoreColorNeutrals15 copy by classId.
     */
    @Override
    public Brush.SolidColor getInputNormalBorderColor() {
        switch (classId) {
            case 0: return getCoreColorNeutrals15();
            case 1: return getCoreColorNeutrals15$1();
            default: return getCoreColorNeutrals15$2();
        }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public Brush.SolidColor getInputNormalTextColor() {
        switch (classId) {
            case 0: return getCoreColorNeutrals100();
            case 1: return getCoreColorNeutrals100$1();
            default: return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Delegates to getBaseColorUiFade1.
     */
    @Override
    public Brush.SolidColor getModalDefaultOverlayColor() {
        return getBaseColorUiFade1();
    }

    /**
     * Delegates to getBaseColorTransparent.
     */
    @Override
    public Brush.SolidColor getModalTransparentBackgroundColor() {
        return getBaseColorTransparent();
    }

    /**
     * Delegates to getBaseColorUiWhite$1.
     */
    @Override
    public Brush.SolidColor getPillHighlightBackgroundColor() {
        return getBaseColorUiWhite$1();
    }

    /**
     * Delegates to getBaseColorUiDark1.
     */
    @Override
    public Brush.SolidColor getPillHighlightTextColor() {
        return getBaseColorUiDark1();
    }

    /**
     * Picks the getCoreColorPrimary50 copy by classId.
     */
    @Override
    public Brush.SolidColor getProgressBarProgressColor() {
        switch (classId) {
            case 0: return getCoreColorPrimary50();
            case 1: return getCoreColorPrimary50$1();
            default: return getCoreColorPrimary50$2();
        }
    }


    /**
     * Uses getBaseTypographyTextBoldXSmall (13 × 1.1f), which is independent of
     * getPillSmallFontSize (12 × 1.1f); the two sizes do not follow each other.
     */
    @Override
    public TextStyle getPillSmallText() {
      return getBaseTypographyTextBoldXSmall();
    }

    /**
     * Picks the getCoreColorNeutrals60 copy by classId.
     */
    @Override
    public Brush.SolidColor getInputDisabledTextColor() {
      switch (classId) {
        case 0: return getCoreColorNeutrals60();
        case 1: return getCoreColorNeutrals60$1();
        default: return getCoreColorNeutrals60$2();
      }
    }

    /**
     * Same core color as the disabled text.
     */
    @Override
    public Brush.SolidColor getInputNormalPlaceholderColor() {
      switch (classId) {
        case 0: return getCoreColorNeutrals60();
        case 1: return getCoreColorNeutrals60$1();
        default: return getCoreColorNeutrals60$2();
      }
    }

    /**
     * 4 for every classId.
     */
    @Override
    public double getInputDefaultBorderRadius() {
      return 4;
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public Brush.SolidColor getPillPrimaryTextColor() {
      switch (classId) {
        case 0: return getCoreColorNeutrals100();
        case 1: return getCoreColorNeutrals100$1();
        default: return getCoreColorNeutrals100$2();
      }
    }

    /**
     * Picks the getCoreColorSoftAlpha20 copy by classId.
     */
    @Override
    public Brush.SolidColor getInputDisabledBackgroundColor() {
      switch (classId) {
        case 0: return getCoreColorSoftAlpha20();
        case 1: return getCoreColorSoftAlpha20$1();
        default: return getCoreColorSoftAlpha20$2();
      }
    }

    /**
     * Delegates to getBaseColorTransparent.
     */
    @Override
    public Brush.SolidColor getInputDisabledBorderColor() {
      return getBaseColorTransparent();
    }

    /**
     * Delegates to getBaseColorSetNeutralsDark2.
     */
    @Override
    public Brush.SolidColor getModalDarkBackgroundColor() {
      return getBaseColorSetNeutralsDark2();
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public Brush.SolidColor getModalDarkTextColor() {
      switch (classId) {
        case 0: return getCoreColorNeutrals100();
        case 1: return getCoreColorNeutrals100$1();
        default: return getCoreColorNeutrals100$2();
      }
    }

    /**
     * Delegates to getBaseColorUiDark1.
     */
    @Override
    public Brush.SolidColor getModalLightTextColor() {
      return getBaseColorUiDark1();
    }

    /**
     * Picks the getCoreColorNeutrals15 copy by classId.
     */
    @Override
    public Brush.SolidColor getPillDefaultBackgroundColor() {
      switch (classId) {
        case 0: return getCoreColorNeutrals15();
        case 1: return getCoreColorNeutrals15$1();
        default: return getCoreColorNeutrals15$2();
      }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public Brush.SolidColor getPillDefaultTextColor() {
      switch (classId) {
        case 0: return getCoreColorNeutrals100();
        case 1: return getCoreColorNeutrals100$1();
        default: return getCoreColorNeutrals100$2();
      }
    }

    /**
     * Labels 2, 1, 0 and default all call getPillSmallFontSize, so case 2 gives the same result as
     * any other value; halving gives ≈ 6.6 for classIds 0 and 1 and 6 otherwise.
     */
    @Override
    public double getPillSmallHorizontalPadding() {
      double pillSmallFontSize;
      switch (classId) {
        case 2: pillSmallFontSize = getPillSmallFontSize(); break;
        case 1: pillSmallFontSize = getPillSmallFontSize(); break;
        case 0: pillSmallFontSize = getPillSmallFontSize(); break;
        default: pillSmallFontSize = getPillSmallFontSize(); break;
      }
      return pillSmallFontSize / 2;
    }

    /**
     * Uses getBaseTypographyTextBoldMedium, whose 16 × 1.1f matches getPillMediumFontSize's base
     * and factor only by equal literals.
     */
    @Override
    public TextStyle getPillMediumText() {
      return getBaseTypographyTextBoldMedium();
    }

    /**
     * Picks the getCoreColorPrimary50 copy by classId.
     */
    @Override
    public Brush.SolidColor getPillPrimaryBackgroundColor() {
      switch (classId) {
        case 0: return getCoreColorPrimary50();
        case 1: return getCoreColorPrimary50$1();
        default: return getCoreColorPrimary50$2();
      }
    }

    /**
     * Delegates to getBaseTypographyTextRegularMedium.
     */
    @Override
    public TextStyle getModalText() {
      return getBaseTypographyTextRegularMedium();
    }

    /**
     * Delegates to getBaseTypographyTitleLevel9.
     */
    @Override
    public TextStyle getModalTitle() {
      return getBaseTypographyTitleLevel9();
    }

  /**
   * Inline number used only here.
   */
  @Override
  public @NonNull Brush.SolidColor getPromoBoxBackgroundColor() {
    switch (classId) {
    case 0: return new Brush.SolidColor(ColorKt.Color(4283108208L));
    case 1: return new Brush.SolidColor(ColorKt.Color(4283108208L));
    default: return new Brush.SolidColor(ColorKt.Color(4283108208L));
    }
  }

  /**
   * Delegates to getBaseColorUiFade4, shared with the badge default background.
   */
  @Override
  public @NonNull Brush.SolidColor getPromoBoxBorderColor() {
    switch (classId) {
    case 0: return getBaseColorUiFade4();
    case 1: return getBaseColorUiFade4();
    default: return getBaseColorUiFade4();
    }
  }

  /**
   * 8 × 1.2f ≈ 9.6000004, 8 × 1.1f ≈ 8.8000002, or 8: the same numbers as
   * getBaseBorderRadiusButton, written separately.
   */
  @Override
  public double getPromoBoxBorderRadius() {
    switch (classId) {
    case 0: return 8.0 * 1.2f;
    case 1: return 8.0 * 1.1f;
    default: return 8.0;
    }
  }

  /**
   * 2.0 cast to float for every classId.
   */
  @Override
  public float getPromoBoxBorderWidth_D9Ej5fM() {
    return (float) 2.0;
  }

  /**
   * Same values as the promo box radius: ≈ 9.6, ≈ 8.8 or 8.
   */
  @Override
  public double getPromoBoxSmallHorizontalPadding() {
    switch (classId) {
    case 0: return 8.0 * 1.2f;
    case 1: return 8.0 * 1.1f;
    default: return 8.0;
    }
  }

  /**
   * Delegates to getBaseTypographyTextRegularXSmall.
   */
  @Override
  public @NonNull TextStyle getPromoBoxSmallText() {
    switch (classId) {
    case 0: return getBaseTypographyTextRegularXSmall();
    case 1: return getBaseTypographyTextRegularXSmall();
    default: return getBaseTypographyTextRegularXSmall();
    }
  }

  /**
   * Delegates to getBaseTypographyTextBoldXSmall.
   */
  @Override
  public @NonNull TextStyle getPromoBoxSmallTitle() {
    switch (classId) {
    case 0: return getBaseTypographyTextBoldXSmall();
    case 1: return getBaseTypographyTextBoldXSmall();
    default: return getBaseTypographyTextBoldXSmall();
    }
  }

  /**
   * 4 × 1.2f ≈ 4.8000002, 4 × 1.1f ≈ 4.4000001, or 4.
   */
  @Override
  public double getPromoBoxSmallVerticalPadding() {
    switch (classId) {
    case 0: return 4.0 * 1.2f;
    case 1: return 4.0 * 1.1f;
    default: return 4.0;
    }
  }

  /**
   * Picks the getCoreColorNeutrals100 copy by classId.
   */
  @Override
  public @NonNull Brush.SolidColor getPromoBoxTextColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals100();
    case 1: return getCoreColorNeutrals100$1();
    default: return getCoreColorNeutrals100$2();
    }
  }

  /**
   * Delegates to getBaseColorUiWhite$1.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableBoxCheckedFocusBorderColor() {
    switch (classId) {
    case 0: return getBaseColorUiWhite$1();
    case 1: return getBaseColorUiWhite$1();
    default: return getBaseColorUiWhite$1();
    }
  }

  /**
   * Delegates to getBaseColorSetNeutralsDark2.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableBoxCheckedNormalBackgroundColor() {
    switch (classId) {
    case 0: return getBaseColorSetNeutralsDark2();
    case 1: return getBaseColorSetNeutralsDark2();
    default: return getBaseColorSetNeutralsDark2();
    }
  }

  /**
   * Same white source as the checked focus border, so checked normal and focus borders match.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableBoxCheckedNormalBorderColor() {
    switch (classId) {
    case 0: return getBaseColorUiWhite$1();
    case 1: return getBaseColorUiWhite$1();
    default: return getBaseColorUiWhite$1();
    }
  }

  /**
   * 8 for every classId.
   */
  @Override
  public double getSelectableBoxDefaultBorderRadius() {
    switch (classId) {
    case 0: return 8.0;
    case 1: return 8.0;
    default: return 8.0;
    }
  }

  /**
   * 3.0 cast to float, the same width getBaseUiFocusBorder uses.
   */
  @Override
  public float getSelectableBoxDefaultBorderWidth_D9Ej5fM() {
    return (float) 3.0;
  }

  /**
   * Delegates to getBaseColorUiWhite$1.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableBoxDefaultFocusColor() {
    switch (classId) {
    case 0: return getBaseColorUiWhite$1();
    case 1: return getBaseColorUiWhite$1();
    default: return getBaseColorUiWhite$1();
    }
  }

  /**
   * Delegates to getBaseColorSetNeutralsDark2.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableBoxUncheckedActiveBackgroundColor() {
    switch (classId) {
    case 0: return getBaseColorSetNeutralsDark2();
    case 1: return getBaseColorSetNeutralsDark2();
    default: return getBaseColorSetNeutralsDark2();
    }
  }

  /**
   * Picks the getCoreColorNeutrals15 copy by classId.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableBoxUncheckedNormalBorderColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals15();
    case 1: return getCoreColorNeutrals15$1();
    default: return getCoreColorNeutrals15$2();
    }
  }

  /**
   * Selected selectable buttons use getBaseColorUiWhite$1 for active, focus and normal
   * backgrounds; hover uses an inline color instead.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableButtonSelectedActiveBackgroundColor() {
    switch (classId) {
    case 0: return getBaseColorUiWhite$1();
    case 1: return getBaseColorUiWhite$1();
    default: return getBaseColorUiWhite$1();
    }
  }

  /**
   * Picks the getCoreColorNeutrals30 copy by classId.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableButtonSelectedActiveTextColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals30();
    case 1: return getCoreColorNeutrals30$1();
    default: return getCoreColorNeutrals30$2();
    }
  }

  /**
   * Picks the getCoreColorNeutrals80 copy by classId.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableButtonSelectedDisabledBackgroundColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals80();
    case 1: return getCoreColorNeutrals80$1();
    default: return getCoreColorNeutrals80$2();
    }
  }

  /**
   * The literal equals 0x80020012L, the number used for the middle stop of
   * getMidBannerBottomGradient outside classId 0.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableButtonSelectedDisabledTextColor() {
    switch (classId) {
    case 0: return new Brush.SolidColor(ColorKt.Color(2147614738L));
    case 1: return new Brush.SolidColor(ColorKt.Color(2147614738L));
    default: return new Brush.SolidColor(ColorKt.Color(2147614738L));
    }
  }

  /**
   * Delegates to getBaseColorUiWhite$1.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableButtonSelectedFocusBackgroundColor() {
    switch (classId) {
    case 0: return getBaseColorUiWhite$1();
    case 1: return getBaseColorUiWhite$1();
    default: return getBaseColorUiWhite$1();
    }
  }

  /**
   * Delegates to getBaseColorUiDark1.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableButtonSelectedFocusTextColor() {
    switch (classId) {
    case 0: return getBaseColorUiDark1();
    case 1: return getBaseColorUiDark1();
    default: return getBaseColorUiDark1();
    }
  }

  /**
   * Same inline number as getButtonNakedOnDarkActiveTextColor.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableButtonSelectedHoverBackgroundColor() {
    switch (classId) {
    case 0: return new Brush.SolidColor(ColorKt.Color(4293190632L));
    case 1: return new Brush.SolidColor(ColorKt.Color(4293190632L));
    default: return new Brush.SolidColor(ColorKt.Color(4293190632L));
    }
  }

  /**
   * Delegates to getBaseColorUiDark1.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableButtonSelectedHoverTextColor() {
    switch (classId) {
    case 0: return getBaseColorUiDark1();
    case 1: return getBaseColorUiDark1();
    default: return getBaseColorUiDark1();
    }
  }

  /**
   * Delegates to getBaseColorUiWhite$1.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableButtonSelectedNormalBackgroundColor() {
    switch (classId) {
    case 0: return getBaseColorUiWhite$1();
    case 1: return getBaseColorUiWhite$1();
    default: return getBaseColorUiWhite$1();
    }
  }

  /**
   * Delegates to getBaseColorUiDark1.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableButtonSelectedNormalTextColor() {
    switch (classId) {
    case 0: return getBaseColorUiDark1();
    case 1: return getBaseColorUiDark1();
    default: return getBaseColorUiDark1();
    }
  }

  /**
   * Picks the getCoreColorNeutrals30 copy by classId.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableButtonUnselectedActiveBackgroundColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals30();
    case 1: return getCoreColorNeutrals30$1();
    default: return getCoreColorNeutrals30$2();
    }
  }

  /**
   * Picks the getCoreColorNeutrals100 copy by classId.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableButtonUnselectedActiveTextColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals100();
    case 1: return getCoreColorNeutrals100$1();
    default: return getCoreColorNeutrals100$2();
    }
  }

  /**
   * Picks the getCoreColorSoftAlpha20 copy by classId.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableButtonUnselectedDisabledBackgroundColor() {
    switch (classId) {
    case 0: return getCoreColorSoftAlpha20();
    case 1: return getCoreColorSoftAlpha20$1();
    default: return getCoreColorSoftAlpha20$2();
    }
  }

  /**
   * Picks the getCoreColorNeutrals60 copy by classId.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableButtonUnselectedDisabledTextColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals60();
    case 1: return getCoreColorNeutrals60$1();
    default: return getCoreColorNeutrals60$2();
    }
  }

  /**
   * Same inline number as the secondary button hover background; the hover state below repeats it.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableButtonUnselectedFocusBackgroundColor() {
    switch (classId) {
    case 0: return new Brush.SolidColor(ColorKt.Color(4280886848L));
    case 1: return new Brush.SolidColor(ColorKt.Color(4280886848L));
    default: return new Brush.SolidColor(ColorKt.Color(4280886848L));
    }
  }

  /**
   * Picks the getCoreColorNeutrals100 copy by classId.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableButtonUnselectedFocusTextColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals100();
    case 1: return getCoreColorNeutrals100$1();
    default: return getCoreColorNeutrals100$2();
    }
  }

  /**
   * Equal to the focus background, so hover and focus match.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableButtonUnselectedHoverBackgroundColor() {
    switch (classId) {
    case 0: return new Brush.SolidColor(ColorKt.Color(4280886848L));
    case 1: return new Brush.SolidColor(ColorKt.Color(4280886848L));
    default: return new Brush.SolidColor(ColorKt.Color(4280886848L));
    }
  }

  /**
   * Picks the getCoreColorNeutrals100 copy by classId.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableButtonUnselectedHoverTextColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals100();
    case 1: return getCoreColorNeutrals100$1();
    default: return getCoreColorNeutrals100$2();
    }
  }

  /**
   * Picks the getCoreColorNeutrals15 copy by classId.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableButtonUnselectedNormalBackgroundColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals15();
    case 1: return getCoreColorNeutrals15$1();
    default: return getCoreColorNeutrals15$2();
    }
  }

  /**
   * Picks the getCoreColorNeutrals100 copy by classId.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableButtonUnselectedNormalTextColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals100();
    case 1: return getCoreColorNeutrals100$1();
    default: return getCoreColorNeutrals100$2();
    }
  }

  /**
   * Delegates to getBaseColorUiWhite$1.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableCheckedNormalBackgroundColor() {
    switch (classId) {
    case 0: return getBaseColorUiWhite$1();
    case 1: return getBaseColorUiWhite$1();
    default: return getBaseColorUiWhite$1();
    }
  }

  /**
   * Delegates to getBaseColorUiDark1.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableCheckedNormalIconColor() {
    switch (classId) {
    case 0: return getBaseColorUiDark1();
    case 1: return getBaseColorUiDark1();
    default: return getBaseColorUiDark1();
    }
  }

  /**
   * 12 for every classId.
   */
  @Override
  public double getSelectableMediumGap() {
    switch (classId) {
    case 0: return 12.0;
    case 1: return 12.0;
    default: return 12.0;
    }
  }

  /**
   * Delegates to getBaseColorUiWhite$1.
   */
  @Override
  public @NonNull Brush.SolidColor getSelectableUncheckedNormalBorderColor() {
    switch (classId) {
    case 0: return getBaseColorUiWhite$1();
    case 1: return getBaseColorUiWhite$1();
    default: return getBaseColorUiWhite$1();
    }
  }

  /**
   * All four springboard background states use getCoreColorNeutrals15; the states differ only in
   * overlay color.
   */
  @Override
  public @NonNull Brush.SolidColor getSpringboardItemActiveBackgroundColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals15();
    case 1: return getCoreColorNeutrals15$1();
    default: return getCoreColorNeutrals15$2();
    }
  }

  /**
   * Same inline number as the focus and hover overlays and the 0.4 stop of
   * getTopBannerLeftGradient.
   */
  @Override
  public @NonNull Brush.SolidColor getSpringboardItemActiveOverlayColor() {
    switch (classId) {
    case 0: return new Brush.SolidColor(ColorKt.Color(1711407122));
    case 1: return new Brush.SolidColor(ColorKt.Color(1711407122));
    default: return new Brush.SolidColor(ColorKt.Color(1711407122));
    }
  }

  /**
   * 2.0 cast to float for every classId.
   */
  @Override
  public float getSpringboardItemDefaultBorderWidth_D9Ej5fM() {
    return (float) 2.0;
  }

  /**
   * Picks the getCoreColorNeutrals15 copy by classId.
   */
  @Override
  public @NonNull Brush.SolidColor getSpringboardItemFocusBackgroundColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals15();
    case 1: return getCoreColorNeutrals15$1();
    default: return getCoreColorNeutrals15$2();
    }
  }

  /**
   * Same inline number as the active overlay.
   */
  @Override
  public @NonNull Brush.SolidColor getSpringboardItemFocusOverlayColor() {
    switch (classId) {
    case 0: return new Brush.SolidColor(ColorKt.Color(1711407122));
    case 1: return new Brush.SolidColor(ColorKt.Color(1711407122));
    default: return new Brush.SolidColor(ColorKt.Color(1711407122));
    }
  }

  /**
   * Picks the getCoreColorNeutrals15 copy by classId.
   */
  @Override
  public @NonNull Brush.SolidColor getSpringboardItemHoverBackgroundColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals15();
    case 1: return getCoreColorNeutrals15$1();
    default: return getCoreColorNeutrals15$2();
    }
  }

  /**
   * Same inline number as the active and focus overlays.
   */
  @Override
  public @NonNull Brush.SolidColor getSpringboardItemHoverOverlayColor() {
    switch (classId) {
    case 0: return new Brush.SolidColor(ColorKt.Color(1711407122));
    case 1: return new Brush.SolidColor(ColorKt.Color(1711407122));
    default: return new Brush.SolidColor(ColorKt.Color(1711407122));
    }
  }

  /**
   * Picks the getCoreColorNeutrals15 copy by classId.
   */
  @Override
  public @NonNull Brush.SolidColor getSpringboardItemNormalBackgroundColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals15();
    case 1: return getCoreColorNeutrals15$1();
    default: return getCoreColorNeutrals15$2();
    }
  }

  /**
   * Picks the getCoreColorSoftAlpha20 copy by classId.
   */
  @Override
  public @NonNull Brush.SolidColor getSpringboardItemNormalBorderColor() {
    switch (classId) {
    case 0: return getCoreColorSoftAlpha20();
    case 1: return getCoreColorSoftAlpha20$1();
    default: return getCoreColorSoftAlpha20$2();
    }
  }

  /**
   * The normal overlay uses 131090, unlike the shared number of the other three overlay states.
   */
  @Override
  public @NonNull Brush.SolidColor getSpringboardItemNormalOverlayColor() {
    switch (classId) {
    case 0: return new Brush.SolidColor(ColorKt.Color(131090));
    case 1: return new Brush.SolidColor(ColorKt.Color(131090));
    default: return new Brush.SolidColor(ColorKt.Color(131090));
    }
  }

  /**
   * Delegates to getBaseColorUiWhite$1.
   */
  @Override
  public @NonNull Brush.SolidColor getSpringboardItemNormalTextColor() {
    switch (classId) {
    case 0: return getBaseColorUiWhite$1();
    case 1: return getBaseColorUiWhite$1();
    default: return getBaseColorUiWhite$1();
    }
  }

  /**
   * Delegates to getBaseTypographyTextBoldMedium.
   */
  @Override
  public @NonNull TextStyle getSwimlaneChapterSubtitle() {
    switch (classId) {
    case 0: return getBaseTypographyTextBoldMedium();
    case 1: return getBaseTypographyTextBoldMedium();
    default: return getBaseTypographyTextBoldMedium();
    }
  }

  /**
   * Delegates to getBaseTypographyTitleLevel8.
   */
  @Override
  public @NonNull TextStyle getSwimlaneChapterTitle() {
    switch (classId) {
    case 0: return getBaseTypographyTitleLevel8();
    case 1: return getBaseTypographyTitleLevel8();
    default: return getBaseTypographyTitleLevel8();
    }
  }

  /**
   * Delegates to getBaseTypographyTitleLevel11.
   */
  @Override
  public @NonNull TextStyle getSwimlaneTitle() {
    switch (classId) {
    case 0: return getBaseTypographyTitleLevel11();
    case 1: return getBaseTypographyTitleLevel11();
    default: return getBaseTypographyTitleLevel11();
    }
  }

  /**
   * Same two stops as getBaseColorGradient7 but angle 180. Braced case blocks give each case its
   * own scope, which is why stops and list can be redeclared in every case without suffixes.
   */
  @Override
  public @NonNull Brush.LinearGradient getThumbnailLiveNormalOverlayColor() {
    switch (classId) {
    case 0: {
      Iterable stops = Arrays.asList(new Pair[] {new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(131090))), new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(4278321170L)))});
      // Each stop's brush is turned into its plain color
      ArrayList list = new ArrayList<>(((Collection) stops).size());
      for (Pair stop : (Iterable<Pair>) stops) {
        list.add(StyleValues.colorStop((Float) stop.getFirst(), (Brush) stop.getSecond()));
      }
      // Angle 180 for every classId.
      return new Brush.LinearGradient(180.0f, list);
    }
    case 1: {
      // Same stops and angle as case 0.
      Iterable stops = Arrays.asList(new Pair[] {new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(131090))), new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(4278321170L)))});
      ArrayList list = new ArrayList<>(((Collection) stops).size());
      for (Pair stop : (Iterable<Pair>) stops) {
        list.add(StyleValues.colorStop((Float) stop.getFirst(), (Brush) stop.getSecond()));
      }
      return new Brush.LinearGradient(180.0f, list);
    }
    default: {
      // Same stops and angle as case 0.
      Iterable stops = Arrays.asList(new Pair[] {new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(131090))), new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(4278321170L)))});
      ArrayList list = new ArrayList<>(((Collection) stops).size());
      for (Pair stop : (Iterable<Pair>) stops) {
        list.add(StyleValues.colorStop((Float) stop.getFirst(), (Brush) stop.getSecond()));
      }
      return new Brush.LinearGradient(180.0f, list);
    }
    }
  }

  /**
   * Delegates to getBaseUiBorderRadiusFlexBr2 in every branch.
   */
  @Override
  public double getTileBorderRadius() {
    switch (classId) {
    case 0: return getBaseUiBorderRadiusFlexBr2();
    case 1: return getBaseUiBorderRadiusFlexBr2();
    default: return getBaseUiBorderRadiusFlexBr2();
    }
  }

    /**
     * Delegates to getBaseTypographyTitleLevel11.
     */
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

    /**
     * Width 3 with getBaseColorUiWhite$1 converted by BrushKt.toComposeBrush, built the same way
     * as getBaseUiFocusBorder but separately.
     */
    @Override
    public final BorderStroke getTileHighlightBorder() {
        switch (classId) {
            case 0:
                return StyleValues.borderStroke((float) 3.0, BrushKt.toComposeBrush(getBaseColorUiWhite$1()));
            case 1:
                return StyleValues.borderStroke((float) 3.0, BrushKt.toComposeBrush(getBaseColorUiWhite$1()));
            default:
                return StyleValues.borderStroke((float) 3.0, BrushKt.toComposeBrush(getBaseColorUiWhite$1()));
        }
    }

    /**
     * The flex radius times 1.5: ≈ 4.8000002 × 1.5 ≈ 7.2000003 for classId 0, ≈ 6.6000001 for 1,
     * 6.0 otherwise.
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
        return baseUiBorderRadiusFlexBr2 * 1.5;
    }

    /**
     * 3 for every classId, matching getBaseUiFocusOffset by value.
     */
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

    /**
     * Delegates to getBaseColorSetNeutralsDark2.
     */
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

    /**
     * Delegates to getBaseTypographyTitleLevel11, the same style as the fallback title.
     */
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

    /**
     * Every checked handle state uses getBaseColorUiWhite$1, so checked handles look alike in all
     * states.
     */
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

    /**
     * Delegates to getBaseColorUiWhite$1.
     */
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

    /**
     * Delegates to getBaseColorUiWhite$1.
     */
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

    /**
     * Delegates to getBaseColorUiWhite$1.
     */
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
     * The unchecked active handle uses getCoreColorNeutrals60, while focus, hover and normal use
     * getCoreColorNeutrals80.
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

    /**
     * Picks the getCoreColorNeutrals80 copy by classId.
     */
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

    /**
     * Picks the getCoreColorNeutrals80 copy by classId.
     */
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

    /**
     * Picks the getCoreColorNeutrals80 copy by classId.
     */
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

    /**
     * Delegates to getBaseTypographyTitleLevel10.
     */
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
     * The gradient is the same for every classId, but the stroke width differs: 8 for classId 0, 6
     * for 1, 4 otherwise, each cast from a double literal to float.
     */
    @Override
    public final BorderStroke getTop10Border() {
        switch (classId) {
            case 0:
                return StyleValues.borderStroke((float) 8.0, BrushKt.toComposeBrush(getBaseColorTop10Border$1()));
            case 1:
                return StyleValues.borderStroke((float) 6.0, BrushKt.toComposeBrush(getBaseColorTop10Border$1()));
            default:
                return StyleValues.borderStroke((float) 4.0, BrushKt.toComposeBrush(getBaseColorTop10Border$1()));
        }
    }

    /**
     * Each of the three variants has its own literal size (160, 120, 80) with no factor, W800 and
     * last argument 1.0; braced blocks let every case reuse the local names.
     */
    @Override
    public final TextStyle getTop10Text() {
        switch (classId) {
            case 0:
                {
                    double sp = 160.0;
                    FontFamily family = fontFamilyByNameResolver.resolve();
                    FontWeight weight = FontWeight.Companion.getW800();
                    double em = 1.0;
                    return StyleValues.textStyle(sp, weight, family, em);
                }
            case 1:
                {
                    double sp = 120.0;
                    FontFamily family = fontFamilyByNameResolver.resolve();
                    FontWeight weight = FontWeight.Companion.getW800();
                    double em = 1.0;
                    return StyleValues.textStyle(sp, weight, family, em);
                }
            default:
                {
                    double sp = 80.0;
                    FontFamily family = fontFamilyByNameResolver.resolve();
                    FontWeight weight = FontWeight.Companion.getW800();
                    double em = 1.0;
                    return StyleValues.textStyle(sp, weight, family, em);
                }
        }
    }

    /**
     * Cases 0 and 1 put the middle stop at offset 0.1 with the number getBaseColorUiFade5 uses;
     * the default moves it to 0.5 with the number equal to 0x80020012L. The angle is 0 throughout.
     */
    @Override
    public final Brush.LinearGradient getTopBannerBottomGradient() {
        switch (classId) {
            case 0:
                {
                    Pair[] pairs = new Pair[3];
                    // Each offset is boxed to a Float up front, matching the (Float) cast applied
                    // in the loop.
                    Float f = 0.0F;
                    Brush.SolidColor color = new Brush.SolidColor(ColorKt.Color(4278321170L));
                    pairs[0] = new Pair(f, color);
                    Float f1 = 0.1F;
                    Brush.SolidColor color1 = new Brush.SolidColor(ColorKt.Color(637665298));
                    pairs[1] = new Pair(f1, color1);
                    Float f2 = 1.0F;
                    Brush.SolidColor color2 = new Brush.SolidColor(ColorKt.Color(131090));
                    pairs[2] = new Pair(f2, color2);
                    Iterable iterable = Arrays.asList(pairs);
                    // Turn each brush stop into a compose color stop.
                    ArrayList list = new ArrayList<>(((Collection) iterable).size());
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        Object first = pair.getFirst();
                        long color3 = GapKt.getColor((Brush) pair.getSecond());
                        list.add(StyleValues.colorStop((Float) first, color3));
                    }
                    return new Brush.LinearGradient(0.0F, list);
                }
            case 1:
                {
                    // Same stops and angle as case 0.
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
                    Iterable iterable = Arrays.asList(pairs);
                    ArrayList list = new ArrayList<>(((Collection) iterable).size());
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        Object first = pair.getFirst();
                        long color3 = GapKt.getColor((Brush) pair.getSecond());
                        list.add(StyleValues.colorStop((Float) first, color3));
                    }
                    return new Brush.LinearGradient(0.0F, list);
                }
            default:
                {
                    // Only the middle stop differs from cases 0 and 1.
                    Pair[] pairs = new Pair[3];
                    Float f = 0.0F;
                    Brush.SolidColor color = new Brush.SolidColor(ColorKt.Color(4278321170L));
                    pairs[0] = new Pair(f, color);
                    Float f1 = 0.5F;
                    Brush.SolidColor color1 = new Brush.SolidColor(ColorKt.Color(2147614738L));
                    pairs[1] = new Pair(f1, color1);
                    Float f2 = 1.0F;
                    Brush.SolidColor color2 = new Brush.SolidColor(ColorKt.Color(131090));
                    pairs[2] = new Pair(f2, color2);
                    Iterable iterable = Arrays.asList(pairs);
                    ArrayList list = new ArrayList<>(((Collection) iterable).size());
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        Object first = pair.getFirst();
                        long color3 = GapKt.getColor((Brush) pair.getSecond());
                        list.add(StyleValues.colorStop((Float) first, color3));
                    }
                    return new Brush.LinearGradient(0.0F, list);
                }
        }
    }

    /**
     * Delegates to getBaseTypographyTextRegularMedium.
     */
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
     * Four stops at 0, 0.4, 0.6 and 1, angle 90. Cases 0 and 1 start from the getBaseColorUiDark1
     * number, pass the springboard overlay number at 0.4, and end in 131090 twice; the default
     * uses 131090 for all four stops, so its gradient holds one color throughout.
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
                    Iterable iterable = Arrays.asList(pairs);
                    ArrayList list = new ArrayList<>(((Collection) iterable).size());
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        Object first = pair.getFirst();
                        long color4 = GapKt.getColor((Brush) pair.getSecond());
                        list.add(StyleValues.colorStop((Float) first, color4));
                    }
                    return new Brush.LinearGradient(90.0F, list);
                }
            case 1:
                {
                    // Same stops and angle as case 0.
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
                    Iterable iterable = Arrays.asList(pairs);
                    ArrayList list = new ArrayList<>(((Collection) iterable).size());
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        Object first = pair.getFirst();
                        long color4 = GapKt.getColor((Brush) pair.getSecond());
                        list.add(StyleValues.colorStop((Float) first, color4));
                    }
                    return new Brush.LinearGradient(90.0F, list);
                }
            default:
                {
                    // Every stop in the default branch carries the same number.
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
                    Iterable iterable = Arrays.asList(pairs);
                    ArrayList list = new ArrayList<>(((Collection) iterable).size());
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        Object first = pair.getFirst();
                        long color4 = GapKt.getColor((Brush) pair.getSecond());
                        list.add(StyleValues.colorStop((Float) first, color4));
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
     * Two stops from the getBaseColorUiFade1 number to 131090 at angle 180, identical for every
     * classId.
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
                    Iterable iterable = Arrays.asList(pairs);
                    ArrayList list = new ArrayList<>(((Collection) iterable).size());
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        Object first = pair.getFirst();
                        long color2 = GapKt.getColor((Brush) pair.getSecond());
                        list.add(StyleValues.colorStop((Float) first, color2));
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
                    Iterable iterable = Arrays.asList(pairs);
                    ArrayList list = new ArrayList<>(((Collection) iterable).size());
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        Object first = pair.getFirst();
                        long color2 = GapKt.getColor((Brush) pair.getSecond());
                        list.add(StyleValues.colorStop((Float) first, color2));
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
                    Iterable iterable = Arrays.asList(pairs);
                    ArrayList list = new ArrayList<>(((Collection) iterable).size());
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        Object first = pair.getFirst();
                        long color2 = GapKt.getColor((Brush) pair.getSecond());
                        list.add(StyleValues.colorStop((Float) first, color2));
                    }
                    return new Brush.LinearGradient(180.0F, list);
                }
        }
    }

    /**
     * 16 for every classId.
     */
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
     * 88 for classId 0 and 80 for both classId 1 and the default, so here classId 1 matches the
     * default rather than sitting between the two.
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

    /**
     * Delegates to getBaseColorTransparent.
     */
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

    /**
     * Picks the getCoreColorPrimary50 copy by classId.
     */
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

    /**
     * Delegates to getBaseColorUiWhite$1.
     */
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
     * Default-only switch returning 2 for every classId; the left, right and top widths below
     * return 0, so only the bottom width is nonzero.
     */
    @Override
    public final float getTopNavigationItemBorderWidthBottom_D9Ej5fM() {
        switch (classId) {
            default:
                return (float) 2.0;
        }
    }

    /**
     * 0 for every classId.
     */
    @Override
    public final float getTopNavigationItemBorderWidthLeft_D9Ej5fM() {
        switch (classId) {
            default:
                return (float) 0.0;
        }
    }

    /**
     * 0 for every classId.
     */
    @Override
    public final float getTopNavigationItemBorderWidthRight_D9Ej5fM() {
        switch (classId) {
            default:
                return (float) 0.0;
        }
    }

    /**
     * 0 for every classId.
     */
    @Override
    public final float getTopNavigationItemBorderWidthTop_D9Ej5fM() {
        switch (classId) {
            default:
                return (float) 0.0;
        }
    }

    /**
     * 8 × factor with a double base: ≈ 9.6000004 for classId 0, ≈ 8.8000002 for 1, 8 otherwise.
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
        return 8.0 * f;
    }

    /**
     * 4 for every classId.
     */
    @Override
    public final double getTopNavigationItemHorizontalPadding() {
        switch (classId) {
            case 0:
                return 4.0;
            case 1:
                return 4.0;
            default:
                return 4.0;
        }
    }

    /**
     * Delegates to getBaseColorTransparent.
     */
    @Override
    public final Brush.SolidColor getTopNavigationItemHoverBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * Picks the getCoreColorSoftAlpha50 copy by classId.
     */
    @Override
    public final Brush.SolidColor getTopNavigationItemHoverBorderColor() {
        switch (classId) {
            case 0:
                return getCoreColorSoftAlpha50();
            case 1:
                return getCoreColorSoftAlpha50$1();
            default:
                return getCoreColorSoftAlpha50$2();
        }
    }

    /**
     * Delegates to getBaseColorUiWhite$1.
     */
    @Override
    public final Brush.SolidColor getTopNavigationItemHoverTextColor() {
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
     * Delegates to getBaseColorTransparent.
     */
    @Override
    public final Brush.SolidColor getTopNavigationItemNormalBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * Delegates to getBaseColorTransparent.
     */
    @Override
    public final Brush.SolidColor getTopNavigationItemNormalBorderColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * Delegates to getBaseColorUiWhite$1.
     */
    @Override
    public final Brush.SolidColor getTopNavigationItemNormalTextColor() {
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
     * Fixed 16, W600, 1.5 in every branch, the same numbers as getButtonMediumLabel.
     */
    @Override
    public final TextStyle getTopNavigationItemText() {
        switch (classId) {
            case 0:
                {
                    double sp = 16.0;
                    FontFamily family = fontFamilyByNameResolver.resolve();
                    FontWeight weight = FontWeight.Companion.getW600();
                    double em = 1.5;
                    return StyleValues.textStyle(sp, weight, family, em);
                }
            case 1:
                {
                    double sp = 16.0;
                    FontFamily family = fontFamilyByNameResolver.resolve();
                    FontWeight weight = FontWeight.Companion.getW600();
                    double em = 1.5;
                    return StyleValues.textStyle(sp, weight, family, em);
                }
            default:
                {
                    double sp = 16.0;
                    FontFamily family = fontFamilyByNameResolver.resolve();
                    FontWeight weight = FontWeight.Companion.getW600();
                    double em = 1.5;
                    return StyleValues.textStyle(sp, weight, family, em);
                }
        }
    }

    /**
     * 16 for every classId.
     */
    @Override
    public final double getTopNavigationItemVerticalPadding() {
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
     * 32 for classId 0 and 24 for classId 1 and the default.
     */
    @Override
    public final double getTopNavigationLogoHeightFull() {
        switch (classId) {
            case 0:
                return 32.0;
            case 1:
                return 24.0;
            default:
                return 24.0;
        }
    }

    /**
     * 40 for every classId.
     */
    @Override
    public final double getTopNavigationLogoHeightSmall() {
        switch (classId) {
            case 0:
                return 40.0;
            case 1:
                return 40.0;
            default:
                return 40.0;
        }
    }

    /**
     * Same inline number as getButtonPrimaryActiveBackgroundColor, written separately.
     */
    @Override
    public final Brush.SolidColor getTopOfScreenBackground() {
        switch (classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(4288217138L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4288217138L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4288217138L));
        }
    }

    /**
     * 28 × 1.2F ≈ 33.6000013 for classIds 0 and 1, 28 otherwise, W800, 1.2: the numbers of
     * getBaseTypographyTitleLevel7, built inline.
     */
    @Override
    public final TextStyle getTvHeroTitle() {
        switch (classId) {
            case 0:
                {
                    double sp = 28.0 * 1.2F;
                    FontFamily family = fontFamilyByNameResolver.resolve();
                    FontWeight weight = FontWeight.Companion.getW800();
                    double em = 1.2;
                    return StyleValues.textStyle(sp, weight, family, em);
                }
            case 1:
                {
                    double sp = 28.0 * 1.2F;
                    FontFamily family = fontFamilyByNameResolver.resolve();
                    FontWeight weight = FontWeight.Companion.getW800();
                    double em = 1.2;
                    return StyleValues.textStyle(sp, weight, family, em);
                }
            default:
                {
                    double sp = 28.0 * 1.0F;
                    FontFamily family = fontFamilyByNameResolver.resolve();
                    FontWeight weight = FontWeight.Companion.getW800();
                    double em = 1.2;
                    return StyleValues.textStyle(sp, weight, family, em);
                }
        }
    }

    /**
     * Delegates to getBaseColorSetNeutralsDark2.
     */
    @Override
    public final Brush.SolidColor getTvModalDefaultPaneColor() {
        switch (classId) {
            case 0:
                return getBaseColorSetNeutralsDark2();
            case 1:
                return getBaseColorSetNeutralsDark2();
            default:
                return getBaseColorSetNeutralsDark2();
        }
    }

    /**
     * Delegates to getBaseTypographyTitleLevel12.
     */
    @Override
    public final TextStyle getTvNavigationItemText() {
        switch (classId) {
            case 0:
                return getBaseTypographyTitleLevel12();
            case 1:
                return getBaseTypographyTitleLevel12();
            default:
                return getBaseTypographyTitleLevel12();
        }
    }

    /**
     * Selected TV list items use getBaseColorSetInteractionNormal for active, focus and hover
     * backgrounds, and getCoreColorSoftAlpha50 only for normal.
     */
    @Override
    public final Brush.SolidColor getTvSelectableButtonListSelectedActiveBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorSetInteractionNormal();
            case 1:
                return getBaseColorSetInteractionNormal();
            default:
                return getBaseColorSetInteractionNormal();
        }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public final Brush.SolidColor getTvSelectableButtonListSelectedActiveTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Delegates to getBaseColorSetInteractionNormal.
     */
    @Override
    public final Brush.SolidColor getTvSelectableButtonListSelectedFocusBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorSetInteractionNormal();
            case 1:
                return getBaseColorSetInteractionNormal();
            default:
                return getBaseColorSetInteractionNormal();
        }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public final Brush.SolidColor getTvSelectableButtonListSelectedFocusTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Delegates to getBaseColorSetInteractionNormal.
     */
    @Override
    public final Brush.SolidColor getTvSelectableButtonListSelectedHoverBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorSetInteractionNormal();
            case 1:
                return getBaseColorSetInteractionNormal();
            default:
                return getBaseColorSetInteractionNormal();
        }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public final Brush.SolidColor getTvSelectableButtonListSelectedHoverTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Picks the getCoreColorSoftAlpha50 copy by classId.
     */
    @Override
    public final Brush.SolidColor getTvSelectableButtonListSelectedNormalBackgroundColor() {
        switch (classId) {
            case 0:
                return getCoreColorSoftAlpha50();
            case 1:
                return getCoreColorSoftAlpha50$1();
            default:
                return getCoreColorSoftAlpha50$2();
        }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public final Brush.SolidColor getTvSelectableButtonListSelectedNormalTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Unselected items share getBaseColorSetInteractionNormal with the selected ones for active,
     * focus and hover, so only the normal state separates selected from unselected.
     */
    @Override
    public final Brush.SolidColor getTvSelectableButtonListUnselectedActiveBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorSetInteractionNormal();
            case 1:
                return getBaseColorSetInteractionNormal();
            default:
                return getBaseColorSetInteractionNormal();
        }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public final Brush.SolidColor getTvSelectableButtonListUnselectedActiveTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Delegates to getBaseColorSetInteractionNormal.
     */
    @Override
    public final Brush.SolidColor getTvSelectableButtonListUnselectedFocusBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorSetInteractionNormal();
            case 1:
                return getBaseColorSetInteractionNormal();
            default:
                return getBaseColorSetInteractionNormal();
        }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public final Brush.SolidColor getTvSelectableButtonListUnselectedFocusTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Delegates to getBaseColorSetInteractionNormal.
     */
    @Override
    public final Brush.SolidColor getTvSelectableButtonListUnselectedHoverBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorSetInteractionNormal();
            case 1:
                return getBaseColorSetInteractionNormal();
            default:
                return getBaseColorSetInteractionNormal();
        }
    }

    /**
     * Picks the getCoreColorNeutrals100 copy by classId.
     */
    @Override
    public final Brush.SolidColor getTvSelectableButtonListUnselectedHoverTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Builds its own brush with the same argument getBaseColorTransparent uses instead of calling
     * it.
     */
    @Override
    public final Brush.SolidColor getTvSelectableButtonListUnselectedNormalBackgroundColor() {
        switch (classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(0));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(0));
            default:
                return new Brush.SolidColor(ColorKt.Color(0));
        }
    }

    /**
     * Inline number shared by value with the TV side navigation inactive icon and text colors.
     */
    @Override
    public final Brush.SolidColor getTvSelectableButtonListUnselectedNormalTextColor() {
        switch (classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(3019898879L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(3019898879L));
            default:
                return new Brush.SolidColor(ColorKt.Color(3019898879L));
        }
    }

    /**
     * Same three stops and angle -90 as getBaseColorGradient6, written inline, for every classId.
     */
    @Override
    public final Brush.LinearGradient getTvSideNavigationBackgroundColor() {
        switch (classId) {
            case 0:
                {
                    Pair[] pairs = new Pair[3];
                    Float f = 0.0F;
                    Brush.SolidColor color = new Brush.SolidColor(ColorKt.Color(131090));
                    pairs[0] = new Pair(f, color);
                    Float f1 = 0.5F;
                    Brush.SolidColor color1 = new Brush.SolidColor(ColorKt.Color(3858890770L));
                    pairs[1] = new Pair(f1, color1);
                    Float f2 = 1.0F;
                    Brush.SolidColor color2 = new Brush.SolidColor(ColorKt.Color(4278321170L));
                    pairs[2] = new Pair(f2, color2);
                    Iterable iterable = Arrays.asList(pairs);
                    ArrayList list = new ArrayList<>(((Collection) iterable).size());
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        Object first = pair.getFirst();
                        long color3 = GapKt.getColor((Brush) pair.getSecond());
                        list.add(StyleValues.colorStop((Float) first, color3));
                    }
                    return new Brush.LinearGradient(-90.0F, list);
                }
            case 1:
                {
                    // Same stops and angle as case 0.
                    Pair[] pairs = new Pair[3];
                    Float f = 0.0F;
                    Brush.SolidColor color = new Brush.SolidColor(ColorKt.Color(131090));
                    pairs[0] = new Pair(f, color);
                    Float f1 = 0.5F;
                    Brush.SolidColor color1 = new Brush.SolidColor(ColorKt.Color(3858890770L));
                    pairs[1] = new Pair(f1, color1);
                    Float f2 = 1.0F;
                    Brush.SolidColor color2 = new Brush.SolidColor(ColorKt.Color(4278321170L));
                    pairs[2] = new Pair(f2, color2);
                    Iterable iterable = Arrays.asList(pairs);
                    ArrayList list = new ArrayList<>(((Collection) iterable).size());
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        Object first = pair.getFirst();
                        long color3 = GapKt.getColor((Brush) pair.getSecond());
                        list.add(StyleValues.colorStop((Float) first, color3));
                    }
                    return new Brush.LinearGradient(-90.0F, list);
                }
            default:
                {
                    // Same stops and angle as case 0.
                    Pair[] pairs = new Pair[3];
                    Float f = 0.0F;
                    Brush.SolidColor color = new Brush.SolidColor(ColorKt.Color(131090));
                    pairs[0] = new Pair(f, color);
                    Float f1 = 0.5F;
                    Brush.SolidColor color1 = new Brush.SolidColor(ColorKt.Color(3858890770L));
                    pairs[1] = new Pair(f1, color1);
                    Float f2 = 1.0F;
                    Brush.SolidColor color2 = new Brush.SolidColor(ColorKt.Color(4278321170L));
                    pairs[2] = new Pair(f2, color2);
                    Iterable iterable = Arrays.asList(pairs);
                    ArrayList list = new ArrayList<>(((Collection) iterable).size());
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        Object first = pair.getFirst();
                        long color3 = GapKt.getColor((Brush) pair.getSecond());
                        list.add(StyleValues.colorStop((Float) first, color3));
                    }
                    return new Brush.LinearGradient(-90.0F, list);
                }
        }
    }

    /**
     * Picks the getCoreColorSoftAlpha50 copy by classId.
     */
    @Override
    public final Brush.SolidColor getTvSideNavigationItemActiveBackgroundColor() {
        switch (classId) {
            case 0:
                return getCoreColorSoftAlpha50();
            case 1:
                return getCoreColorSoftAlpha50$1();
            default:
                return getCoreColorSoftAlpha50$2();
        }
    }

    /**
     * Delegates to getBaseColorUiWhite$1.
     */
    @Override
    public final Brush.SolidColor getTvSideNavigationItemActiveIconColor() {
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
     * Delegates to getBaseColorUiWhite$1.
     */
    @Override
    public final Brush.SolidColor getTvSideNavigationItemActiveTextColor() {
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
     * Delegates to getBaseColorSetInteractionNormal.
     */
    @Override
    public final Brush.SolidColor getTvSideNavigationItemFocusBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorSetInteractionNormal();
            case 1:
                return getBaseColorSetInteractionNormal();
            default:
                return getBaseColorSetInteractionNormal();
        }
    }

    /**
     * The focus icon uses getCoreColorNeutrals100 while the focus text uses getBaseColorUiWhite$1;
     * their arguments are equal, but editing one source leaves the other unchanged.
     */
    @Override
    public final Brush.SolidColor getTvSideNavigationItemFocusIconColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Delegates to getBaseColorUiWhite$1.
     */
    @Override
    public final Brush.SolidColor getTvSideNavigationItemFocusTextColor() {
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
     * Delegates to getBaseColorTransparent.
     */
    @Override
    public final Brush.SolidColor getTvSideNavigationItemInactiveBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * Same inline number as the inactive text color and the TV list unselected normal text color.
     */
    @Override
    public final Brush.SolidColor getTvSideNavigationItemInactiveIconColor() {
        switch (classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(3019898879L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(3019898879L));
            default:
                return new Brush.SolidColor(ColorKt.Color(3019898879L));
        }
    }

    /**
     * Same inline number as the inactive icon color.
     */
    @Override
    public final Brush.SolidColor getTvSideNavigationItemInactiveTextColor() {
        switch (classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(3019898879L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(3019898879L));
            default:
                return new Brush.SolidColor(ColorKt.Color(3019898879L));
        }
    }
}
