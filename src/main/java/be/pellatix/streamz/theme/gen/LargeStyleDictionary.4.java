package be.pellatix.streamz.theme.gen;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Shadow;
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

// Style dictionary for large screens: each getter picks its colour, size, shadow
// or text style according to the variant index.
public final class LargeStyleDictionary implements StyleDictionary {
    /**
     * Only 0 and 1 have their own branches. Every other value, negative ones included, falls to
     * the default branch in every getter.
     */
    public final int variant;
    public final LfvpConfigParserKt$$ExternalSyntheticLambda0 fontFamilyByNameResolver;

    @Override
    public final double getBaseUiFocusOffset() {
        // All branches return 3.0, so the variant does not change the focus offset.
        switch (variant) {
            case 0:
                return 3.0;
            case 1:
                return 3.0;
            default:
                return 3.0;
        }
    }

    @Override
    public final double getBaseUiSpacingFixedSp5() {
        // All branches return 24.0 whatever the variant.
        switch (variant) {
            case 0:
                return 24.0;
            case 1:
                return 24.0;
            default:
                return 24.0;
        }
    }

    @Override
    public final TextStyle getBillboardDescription() {
        switch (variant) {
            case 0:
                return getBaseTypographyTextRegularMedium();
            case 1:
                return getBaseTypographyTextRegularMedium();
            default:
                return getBaseTypographyTextRegularMedium();
        }
    }

    @Override
    public final Brush.LinearGradient getBillboardOverlay() {
        switch (variant) {
            case 0: {
                // Each stop pairs a float offset with a SolidColor, and stops are listed in
                // ascending offset order.
                Pair[] stops = new Pair[2];
                stops[0] = new Pair(0.0F, new Brush.SolidColor(ColorKt.Color(4279373604L)));
                stops[1] = new Pair(1.0F, new Brush.SolidColor(ColorKt.Color(131090)));
                Iterable stopList = SQLite.listOf(stops);
                // The list is presized from the stop count, which is two here.
                // collectionSizeOrDefault uses the fallback of 10 only when the iterable is not a
                // collection.
                ArrayList colorStops = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(stopList, 10));
                // This cast is unchecked. Every element must be a Pair or the loop throws a
                // ClassCastException.
                for (Pair stop : (Iterable<Pair>) stopList) {
                    Object offset = stop.getFirst();
                    // Each stop's Brush is reduced to a plain colour while its offset passes
                    // through unchanged. The second element must therefore be a Brush. Offsets 0.0
                    // and 1.0 mark the two ends.
                    long color = GapKt.getColor((Brush) stop.getSecond());
                    Constraints$$ExternalSyntheticOutline0.m(offset, new Color(color), colorStops);
                }
                return new Brush.LinearGradient(90.0F, colorStops);
            }
            case 1: {
                Pair[] stops = new Pair[2];
                stops[0] = new Pair(0.0F, new Brush.SolidColor(ColorKt.Color(4279373604L)));
                stops[1] = new Pair(1.0F, new Brush.SolidColor(ColorKt.Color(131090)));
                Iterable stopList = SQLite.listOf(stops);
                ArrayList colorStops = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(stopList, 10));
                for (Pair stop : (Iterable<Pair>) stopList) {
                    Object offset = stop.getFirst();
                    long color = GapKt.getColor((Brush) stop.getSecond());
                    Constraints$$ExternalSyntheticOutline0.m(offset, new Color(color), colorStops);
                }
                return new Brush.LinearGradient(90.0F, colorStops);
            }
            // Variants 0 and 1 build identical stops at an angle of 90. The default branch swaps
            // the two stop colours and passes 180 instead, so it is the only variant with a
            // different overlay.
            default: {
                Pair[] stops = new Pair[2];
                stops[0] = new Pair(0.0F, new Brush.SolidColor(ColorKt.Color(131090)));
                stops[1] = new Pair(1.0F, new Brush.SolidColor(ColorKt.Color(4279373604L)));
                Iterable stopList = SQLite.listOf(stops);
                ArrayList colorStops = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(stopList, 10));
                for (Pair stop : (Iterable<Pair>) stopList) {
                    Object offset = stop.getFirst();
                    long color = GapKt.getColor((Brush) stop.getSecond());
                    Constraints$$ExternalSyntheticOutline0.m(offset, new Color(color), colorStops);
                }
                return new Brush.LinearGradient(180.0F, colorStops);
            }
        }
    }

    @Override
    public final TextStyle getBillboardTitle() {
        switch (variant) {
            case 0:
                return getBaseTypographyTitleLevel8();
            case 1:
                return getBaseTypographyTitleLevel8();
            default:
                return getBaseTypographyTitleLevel8();
        }
    }

    /**
     * All branches return 8.0, unlike getButtonMediumBorderRadius, which scales its 8.0 by
     * variant.
     */
    @Override
    public final double getBoxDefaultBorderRadius() {
        switch (variant) {
            case 0:
                return 8.0;
            case 1:
                return 8.0;
            default:
                return 8.0;
        }
    }

    @Override
    public final Brush.SolidColor getBoxLevel1BackgroundColor() {
        // The variant also picks the core token getter. Variant 0 uses the plain name, variant 1
        // the $1 form and the default the $2 form. The colour and shadow getters below keep this
        // same pairing, so a new variant needs its own token getter.
        switch (variant) {
            case 0:
                return getCoreColorNeutrals10();
            case 1:
                return getCoreColorNeutrals10$1();
            default:
                return getCoreColorNeutrals10$2();
        }
    }

    @Override
    public final double getBoxSmallHorizontalPadding() {
        switch (variant) {
            case 0:
                return 16.0;
            case 1:
                return 16.0;
            default:
                return 16.0;
        }
    }

    @Override
    public final double getBoxSmallVerticalPadding() {
        switch (variant) {
            case 0:
                return 12.0;
            case 1:
                return 12.0;
            default:
                return 12.0;
        }
    }

    @Override
    public final Brush.SolidColor getButtonDefaultProgressColor() {
        switch (variant) {
            case 0:
                // A new SolidColor is created on every call, and all variants share one literal.
                return new Brush.SolidColor(ColorKt.Color(1291976722));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(1291976722));
            default:
                return new Brush.SolidColor(ColorKt.Color(1291976722));
        }
    }

    @Override
    public final double getButtonGroupMediumGap() {
        switch (variant) {
            case 0:
                return 8.0;
            case 1:
                return 8.0;
            default:
                return 8.0;
        }
    }

    @Override
    public final double getButtonGroupSmallGap() {
        switch (variant) {
            case 0:
                return 8.0;
            case 1:
                return 8.0;
            default:
                return 8.0;
        }
    }

    @Override
    public final double getButtonMediumBorderRadius() {
        // Radius scales with the variant
        float scale;
        switch (variant) {
            case 0:
                // The scale is a float, so it widens to a double that is not exactly 1.2. Variant
                // 0 returns about 9.6000004 instead of 9.6 (8 × 1.2000000477), and variant 1
                // returns about 8.8000002 (8 × 1.1000000238). Only the default gives exactly 8.0,
                // so any exact comparison of these radii sees the small excess.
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

    @Override
    public final double getButtonMediumGap() {
        switch (variant) {
            case 0:
                return 8.0;
            case 1:
                return 8.0;
            default:
                return 8.0;
        }
    }

    @Override
    public final double getButtonMediumHeight() {
        switch (variant) {
            default:
                // The switch has only a default branch, so every variant gets 12 × 2 + 24 = 48.
                // The terms are literals, not calls. Changing getBoxSmallVerticalPadding (12) or
                // getButtonMediumIconSize (24) leaves this height at 48.
                return 12.0 * 2 + 24.0;
        }
    }

    @Override
    public final double getButtonMediumHorizontalPadding() {
        switch (variant) {
            case 0:
                return 16.0;
            case 1:
                return 16.0;
            default:
                return 16.0;
        }
    }

    @Override
    public final double getButtonMediumIconSize() {
        switch (variant) {
            case 0:
                return 24.0;
            case 1:
                return 24.0;
            default:
                return 24.0;
        }
    }

    @Override
    public final TextStyle getButtonMediumLabel() {
        switch (variant) {
            case 0: {
                long fontSize = MathKt.getSp(16.0);
                // The font family is resolved on every call, and a new TextStyle is built each
                // time rather than reused.
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.W600;
                // A 1.5 em line height on 16 sp text gives a 24 sp line. All three branches build
                // the same style, so a change has to be made in each of them.
                long lineHeight = MathKt.getEm(1.5);
                return new TextStyle(0L, fontSize, fontWeight, fontFamily, 0L, 0, lineHeight, 16646105);
            }
            case 1: {
                long fontSize = MathKt.getSp(16.0);
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.W600;
                long lineHeight = MathKt.getEm(1.5);
                return new TextStyle(0L, fontSize, fontWeight, fontFamily, 0L, 0, lineHeight, 16646105);
            }
            default: {
                long fontSize = MathKt.getSp(16.0);
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.W600;
                long lineHeight = MathKt.getEm(1.5);
                return new TextStyle(0L, fontSize, fontWeight, fontFamily, 0L, 0, lineHeight, 16646105);
            }
        }
    }

    /**
     * Every naked-button background on dark, in every state, resolves to the transparent base
     * colour.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnDarkActiveBackgroundColor() {
        switch (variant) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    @Override
    public final Brush.SolidColor getButtonNakedOnDarkActiveTextColor() {
        switch (variant) {
            case 0:
                // All variants share this literal. The other NakedOnDark text colours use
                // per-variant core neutrals instead.
                return new Brush.SolidColor(ColorKt.Color(4293190632L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4293190632L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4293190632L));
        }
    }

    @Override
    public final Brush.SolidColor getButtonNakedOnDarkDisabledBackgroundColor() {
        switch (variant) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    @Override
    public final Brush.SolidColor getButtonNakedOnDarkDisabledTextColor() {
        switch (variant) {
            case 0:
                return getCoreColorNeutrals60();
            case 1:
                return getCoreColorNeutrals60$1();
            default:
                return getCoreColorNeutrals60$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonNakedOnDarkFocusBackgroundColor() {
        switch (variant) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    @Override
    public final Brush.SolidColor getButtonNakedOnDarkFocusTextColor() {
        switch (variant) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonNakedOnDarkHoverBackgroundColor() {
        switch (variant) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    @Override
    public final Brush.SolidColor getButtonNakedOnDarkHoverTextColor() {
        switch (variant) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonNakedOnDarkNormalBackgroundColor() {
        switch (variant) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    @Override
    public final Brush.SolidColor getButtonNakedOnDarkNormalTextColor() {
        switch (variant) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Naked-button backgrounds on light are transparent for every state and variant as well.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnLightActiveBackgroundColor() {
        switch (variant) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    @Override
    public final Brush.SolidColor getButtonNakedOnLightActiveTextColor() {
        switch (variant) {
            case 0:
                return getCoreColorNeutrals30();
            case 1:
                return getCoreColorNeutrals30$1();
            default:
                return getCoreColorNeutrals30$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonNakedOnLightDisabledBackgroundColor() {
        switch (variant) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    @Override
    public final Brush.SolidColor getButtonNakedOnLightDisabledTextColor() {
        switch (variant) {
            case 0:
                return getCoreColorNeutrals60();
            case 1:
                return getCoreColorNeutrals60$1();
            default:
                return getCoreColorNeutrals60$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonNakedOnLightFocusBackgroundColor() {
        switch (variant) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * Focus, hover and normal text on light use getBaseColorUiDark1 for every variant. Active and
     * disabled text pick a per-variant core neutral instead.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnLightFocusTextColor() {
        switch (variant) {
            case 0:
                return getBaseColorUiDark1();
            case 1:
                return getBaseColorUiDark1();
            default:
                return getBaseColorUiDark1();
        }
    }

    @Override
    public final Brush.SolidColor getButtonNakedOnLightHoverBackgroundColor() {
        switch (variant) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    @Override
    public final Brush.SolidColor getButtonNakedOnLightHoverTextColor() {
        switch (variant) {
            case 0:
                return getBaseColorUiDark1();
            case 1:
                return getBaseColorUiDark1();
            default:
                return getBaseColorUiDark1();
        }
    }

    @Override
    public final Brush.SolidColor getButtonNakedOnLightNormalBackgroundColor() {
        switch (variant) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    @Override
    public final Brush.SolidColor getButtonNakedOnLightNormalTextColor() {
        switch (variant) {
            case 0:
                return getBaseColorUiDark1();
            case 1:
                return getBaseColorUiDark1();
            default:
                return getBaseColorUiDark1();
        }
    }

    @Override
    public final Brush.SolidColor getButtonPrimaryActiveBackgroundColor() {
        switch (variant) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(4288217138L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4288217138L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4288217138L));
        }
    }

    @Override
    public final Brush.SolidColor getButtonPrimaryActiveTextColor() {
        switch (variant) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonPrimaryDisabledBackgroundColor() {
        switch (variant) {
            case 0:
                // Primary and secondary disabled backgrounds both use the SoftAlpha20 token of the
                // same variant.
                return getCoreColorSoftAlpha20();
            case 1:
                return getCoreColorSoftAlpha20$1();
            default:
                return getCoreColorSoftAlpha20$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonPrimaryDisabledTextColor() {
        switch (variant) {
            case 0:
                return getCoreColorNeutrals60();
            case 1:
                return getCoreColorNeutrals60$1();
            default:
                return getCoreColorNeutrals60$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonPrimaryFocusBackgroundColor() {
        switch (variant) {
            case 0:
                // Focus and hover backgrounds repeat the same literal in separate getters. Editing
                // one leaves the other unchanged.
                return new Brush.SolidColor(ColorKt.Color(4291559491L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4291559491L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4291559491L));
        }
    }

    @Override
    public final Brush.SolidColor getButtonPrimaryFocusTextColor() {
        switch (variant) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonPrimaryHoverBackgroundColor() {
        switch (variant) {
            case 0:
                // This literal duplicates the focus background above, and the two stay alike only
                // if both are edited together.
                return new Brush.SolidColor(ColorKt.Color(4291559491L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4291559491L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4291559491L));
        }
    }

    @Override
    public final Brush.SolidColor getButtonPrimaryHoverTextColor() {
        switch (variant) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * The normal background uses one base token for every variant. Active, focus and hover
     * backgrounds use literals, so changing this token does not move them.
     */
    @Override
    public final Brush.SolidColor getButtonPrimaryNormalBackgroundColor() {
        switch (variant) {
            case 0:
                return getBaseColorSetInteractionNormal();
            case 1:
                return getBaseColorSetInteractionNormal();
            default:
                return getBaseColorSetInteractionNormal();
        }
    }

    @Override
    public final Brush.SolidColor getButtonPrimaryNormalTextColor() {
        switch (variant) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * The shadow follows the same plain, $1 and $2 token pairing as the colours.
     */
    @Override
    public final Shadow getButtonPrimaryTextShadow() {
        switch (variant) {
            case 0:
                return getCoreBoxShadow0();
            case 1:
                return getCoreBoxShadow0$1();
            default:
                return getCoreBoxShadow0$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonSecondaryActiveBackgroundColor() {
        switch (variant) {
            case 0:
                return getCoreColorNeutrals30();
            case 1:
                return getCoreColorNeutrals30$1();
            default:
                return getCoreColorNeutrals30$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonSecondaryActiveTextColor() {
        switch (variant) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonSecondaryDisabledBackgroundColor() {
        switch (variant) {
            case 0:
                return getCoreColorSoftAlpha20();
            case 1:
                return getCoreColorSoftAlpha20$1();
            default:
                return getCoreColorSoftAlpha20$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonSecondaryDisabledTextColor() {
        switch (variant) {
            case 0:
                return getCoreColorNeutrals60();
            case 1:
                return getCoreColorNeutrals60$1();
            default:
                return getCoreColorNeutrals60$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonSecondaryFocusBackgroundColor() {
        switch (variant) {
            case 0:
                return getCoreColorNeutrals15();
            case 1:
                return getCoreColorNeutrals15$1();
            default:
                return getCoreColorNeutrals15$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonSecondaryFocusTextColor() {
        switch (variant) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    /**
     * The hover background is a literal shared by all variants. Active and focus backgrounds come
     * from per-variant core neutrals.
     */
    @Override
    public final Brush.SolidColor getButtonSecondaryHoverBackgroundColor() {
        switch (variant) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(4280886848L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4280886848L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4280886848L));
        }
    }

    @Override
    public final Brush.SolidColor getButtonSecondaryHoverTextColor() {
        switch (variant) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }
}
