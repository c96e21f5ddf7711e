package be.pellatix.streamz.theme.gen;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.TextStyle;
import androidx.sqlite.SQLite;
import androidx.work.Constraints$$ExternalSyntheticOutline0;
import be.pellatix.lfvp.designsystem.Brush;
import be.pellatix.lfvp.designsystem.GapKt;
import be.pellatix.lfvp.designsystem.StyleDictionary;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt__IteratorsJVMKt;

/**
 * Holds design values for one dictionary variant. Most colour getters switch on classId and call
 * the core colour getter for that variant: the plain name for 0, "$1" for 1, "$2" for any other
 * value. Sizes scale by a per-variant factor where one is shown.
 */
public final class LargeStyleDictionary implements StyleDictionary {
    // Selects the dictionary variant: 0, 1, or any other value for the default one.
    public final int classId;

    @Override
    public Brush.SolidColor getGenreFilterColorNormal() {
        switch (classId) {
            case 0: return getCoreColorNeutrals15();
            case 1: return getCoreColorNeutrals15$1();
            default: return getCoreColorNeutrals15$2();
        }
    }

    @Override
    public double getIconButtonBorderRadius() {
        return 9999;
    }

    @Override
    public double getIconButtonSmallWidth() {
        // Two sides of 8 plus 24 gives 40.
        return 8.0 * 2 + 24.0;
    }

    @Override
    public float getInputDefaultBorderWidth_D9Ej5fM() {
        return 3;
    }

    @Override
    public Brush.SolidColor getLiveTileNormalTextColor() {
        switch (classId) {
            case 0: return getCoreColorNeutrals100();
            case 1: return getCoreColorNeutrals100$1();
            default: return getCoreColorNeutrals100$2();
        }
    }

    /**
     * Fades from opaque at position 0 through a middle stop at 0.5 to fully transparent at 1, at
     * angle 0.
     */
    @Override
    public Brush.LinearGradient getMidBannerBottomGradient() {
        // The middle stop is fully transparent for variant 0 and half transparent otherwise.
        Brush.SolidColor middleColor;
        // The alpha byte of the middle stop is 0x00 for variant 0 and 0x80 (128 of 255, about 50%)
        // for the rest. The RGB part is the same as the other two stops.
        switch (classId) {
            case 0: middleColor = new Brush.SolidColor(ColorKt.Color(0x00020012)); break;
            default: middleColor = new Brush.SolidColor(ColorKt.Color(0x80020012L)); break;
        }
        // The stops are listed in ascending position, 0.0, 0.5, 1.0.
        Pair[] pairs = new Pair[3];
        pairs[0] = new Pair(0.0F, new Brush.SolidColor(ColorKt.Color(0xff020012L)));
        pairs[1] = new Pair(0.5F, middleColor);
        pairs[2] = new Pair(1.0F, new Brush.SolidColor(ColorKt.Color(0x00020012)));
        Iterable iterable = SQLite.listOf(pairs);
        // collectionSizeOrDefault presizes the list to the iterable's size when it is a collection
        // (3 here) and to 10 otherwise.
        ArrayList list = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable, 10));
        for (Pair pair : (Iterable<Pair>) iterable) {
            // Each stop's brush is reduced to its plain colour, so the gradient gets (position,
            // Color) entries rather than brushes.
            long color = GapKt.getColor((Brush) pair.getSecond());
            Constraints$$ExternalSyntheticOutline0.m(pair.getFirst(), new Color(color), list);
        }
        return new Brush.LinearGradient(0.0F, list);
    }

    /**
     * The return type is Brush, not a subtype, because variant 0 gets a gradient and every other
     * variant gets a solid colour.
     */
    @Override
    public Brush getMidBannerLeftGradient() {
        switch (classId) {
            case 0: {
                // Opaque at 0, already fully transparent by 0.5, and still transparent at 1. The
                // right half therefore carries no colour.
                Pair[] pairs = new Pair[3];
                pairs[0] = new Pair(0.0F, new Brush.SolidColor(ColorKt.Color(0xff020012L)));
                pairs[1] = new Pair(0.5F, new Brush.SolidColor(ColorKt.Color(0x00020012)));
                pairs[2] = new Pair(1.0F, new Brush.SolidColor(ColorKt.Color(0x00020012)));
                Iterable iterable = SQLite.listOf(pairs);
                ArrayList list = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable, 10));
                for (Pair pair : (Iterable<Pair>) iterable) {
                    long color = GapKt.getColor((Brush) pair.getSecond());
                    Constraints$$ExternalSyntheticOutline0.m(pair.getFirst(), new Color(color), list);
                }
                // This gradient uses an angle of 90, while the bottom gradient uses 0.
                return new Brush.LinearGradient(90.0F, list);
            }
            default:
                // Opaque black for every variant except 0.
                return new Brush.SolidColor(ColorKt.Color(0xff000000L));
        }
    }

    @Override
    public TextStyle getMidBannerTitle() {
        return getBaseTypographyTitleLevel8();
    }

    /**
     * Scales 16 by the variant factor: 19.2 for 0, 17.6 for 1, 16 otherwise.
     */
    @Override
    public double getModalBorderRadius() {
        float f;
        switch (classId) {
            case 0: f = 1.2F; break;
            case 1: f = 1.1F; break;
            default: f = 1.0F; break;
        }
        // The product is taken in float and then widened to double. For variant 0 this gives about
        // 19.2000008, not exactly 19.2.
        return 16 * f;
    }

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

    @Override
    public double getModalMargin() {
        return 8;
    }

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

    @Override
    public Brush.SolidColor getModalTransparentTextColor() {
        switch (classId) {
            case 0: return getCoreColorNeutrals100();
            case 1: return getCoreColorNeutrals100$1();
            default: return getCoreColorNeutrals100$2();
        }
    }

    @Override
    public double getModalWidth() {
        return 640;
    }

    @Override
    public double getPillMediumBorderRadius() {
        return getBaseUiBorderRadiusFlexBr2();
    }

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

    @Override
    public double getPillMediumHorizontalPadding() {
        return getPillMediumFontSize() / 2;
    }

    @Override
    public double getPillSmallBorderRadius() {
        return getBaseUiBorderRadiusFlexBr2();
    }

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

    @Override
    public double getProgressBarBorderRadius() {
        return 9999;
    }

    @Override
    public Brush.SolidColor getProgressBarBackgroundColor() {
        // The alpha byte 0x4d is 77 of 255, about 30% white.
        return new Brush.SolidColor(ColorKt.Color(0x4dffffff));
    }

    @Override
    public Brush.SolidColor getProgressBarDisabledProgressColor() {
        return getBaseColorUiWhite$1();
    }

    @Override
    public Brush.SolidColor getInputActiveBackgroundColor() {
        return getBaseColorUiWhite$1();
    }

    @Override
    public Brush.SolidColor getInputActiveBorderColor() {
        return getBaseColorUiWhite$1();
    }

    @Override
    public Brush.SolidColor getInputActiveTextColor() {
        return getBaseColorUiDark1();
    }

    @Override
    public Brush.SolidColor getInputFocusBackgroundColor() {
        return getBaseColorSetNeutralsDark2();
    }

    @Override
    public Brush.SolidColor getInputFocusBorderColor() {
        return getBaseColorUiWhite$1();
    }

    @Override
    public Brush.SolidColor getInputFocusTextColor() {
        switch (classId) {
            case 0: return getCoreColorNeutrals100();
            case 1: return getCoreColorNeutrals100$1();
            default: return getCoreColorNeutrals100$2();
        }
    }

    @Override
    public Brush.SolidColor getInputHoverBackgroundColor() {
        return getBaseColorSetNeutralsDark2();
    }

    @Override
    public Brush.SolidColor getInputHoverBorderColor() {
        switch (classId) {
            case 0: return getCoreColorNeutrals30();
            case 1: return getCoreColorNeutrals30$1();
            default: return getCoreColorNeutrals30$2();
        }
    }

    @Override
    public Brush.SolidColor getInputHoverTextColor() {
        switch (classId) {
            case 0: return getCoreColorNeutrals100();
            case 1: return getCoreColorNeutrals100$1();
            default: return getCoreColorNeutrals100$2();
        }
    }

    @Override
    public Brush.SolidColor getInputNormalBackgroundColor() {
        return getBaseColorSetNeutralsDark2();
    }

    @Override
    public Brush.SolidColor getInputNormalBorderColor() {
        switch (classId) {
            case 0: return getCoreColorNeutrals15();
            case 1: return getCoreColorNeutrals15$1();
            default: return getCoreColorNeutrals15$2();
        }
    }

    @Override
    public Brush.SolidColor getInputNormalTextColor() {
        switch (classId) {
            case 0: return getCoreColorNeutrals100();
            case 1: return getCoreColorNeutrals100$1();
            default: return getCoreColorNeutrals100$2();
        }
    }

    @Override
    public Brush.SolidColor getModalDefaultOverlayColor() {
        return getBaseColorUiFade1();
    }

    @Override
    public Brush.SolidColor getModalTransparentBackgroundColor() {
        return getBaseColorTransparent();
    }

    @Override
    public Brush.SolidColor getPillHighlightBackgroundColor() {
        return getBaseColorUiWhite$1();
    }

    @Override
    public Brush.SolidColor getPillHighlightTextColor() {
        return getBaseColorUiDark1();
    }

    @Override
    public Brush.SolidColor getProgressBarProgressColor() {
        switch (classId) {
            case 0: return getCoreColorPrimary50();
            case 1: return getCoreColorPrimary50$1();
            default: return getCoreColorPrimary50$2();
        }
    }


    @Override
    public TextStyle getPillSmallText() {
      return getBaseTypographyTextBoldXSmall();
    }

    @Override
    public Brush.SolidColor getInputDisabledTextColor() {
      switch (classId) {
        case 0: return getCoreColorNeutrals60();
        case 1: return getCoreColorNeutrals60$1();
        default: return getCoreColorNeutrals60$2();
      }
    }

    @Override
    public Brush.SolidColor getInputNormalPlaceholderColor() {
      switch (classId) {
        case 0: return getCoreColorNeutrals60();
        case 1: return getCoreColorNeutrals60$1();
        default: return getCoreColorNeutrals60$2();
      }
    }

    @Override
    public double getInputDefaultBorderRadius() {
      return 4;
    }

    @Override
    public Brush.SolidColor getPillPrimaryTextColor() {
      switch (classId) {
        case 0: return getCoreColorNeutrals100();
        case 1: return getCoreColorNeutrals100$1();
        default: return getCoreColorNeutrals100$2();
      }
    }

    @Override
    public Brush.SolidColor getInputDisabledBackgroundColor() {
      switch (classId) {
        case 0: return getCoreColorSoftAlpha20();
        case 1: return getCoreColorSoftAlpha20$1();
        default: return getCoreColorSoftAlpha20$2();
      }
    }

    @Override
    public Brush.SolidColor getInputDisabledBorderColor() {
      return getBaseColorTransparent();
    }

    @Override
    public Brush.SolidColor getModalDarkBackgroundColor() {
      return getBaseColorSetNeutralsDark2();
    }

    @Override
    public Brush.SolidColor getModalDarkTextColor() {
      switch (classId) {
        case 0: return getCoreColorNeutrals100();
        case 1: return getCoreColorNeutrals100$1();
        default: return getCoreColorNeutrals100$2();
      }
    }

    @Override
    public Brush.SolidColor getModalLightTextColor() {
      return getBaseColorUiDark1();
    }

    @Override
    public Brush.SolidColor getPillDefaultBackgroundColor() {
      switch (classId) {
        case 0: return getCoreColorNeutrals15();
        case 1: return getCoreColorNeutrals15$1();
        default: return getCoreColorNeutrals15$2();
      }
    }

    @Override
    public Brush.SolidColor getPillDefaultTextColor() {
      switch (classId) {
        case 0: return getCoreColorNeutrals100();
        case 1: return getCoreColorNeutrals100$1();
        default: return getCoreColorNeutrals100$2();
      }
    }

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

    @Override
    public TextStyle getPillMediumText() {
      return getBaseTypographyTextBoldMedium();
    }

    @Override
    public Brush.SolidColor getPillPrimaryBackgroundColor() {
      switch (classId) {
        case 0: return getCoreColorPrimary50();
        case 1: return getCoreColorPrimary50$1();
        default: return getCoreColorPrimary50$2();
      }
    }

    @Override
    public TextStyle getModalText() {
      return getBaseTypographyTextRegularMedium();
    }

    @Override
    public TextStyle getModalTitle() {
      return getBaseTypographyTitleLevel9();
    }
}
