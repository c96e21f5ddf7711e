package be.pellatix.streamz.theme.gen;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import be.pellatix.lfvp.config.LfvpConfigParserKt$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.designsystem.StyleDictionary;
import kotlin.math.MathKt;

/**
 * Supplies StyleDictionary values chosen by classId. Title sizes are a base times 1.2f and text
 * sizes a base times 1.1f when classId is 0 or 1, and times 1.0f otherwise. Weight and line height
 * never depend on classId. Every call builds a new TextStyle and calls the resolver again, so
 * nothing is cached in this class.
 */
public final class LargeStyleDictionary implements StyleDictionary {

    /**
     * Called once for each TextStyle built, and every style here uses the family it returns,
     * whatever that style's size or weight.
     */
    public final LfvpConfigParserKt$$ExternalSyntheticLambda0 fontFamilyByNameResolver;
    // Selects which of the merged style variants this instance provides.
    public final int classId;

    @Override
    public TextStyle getBaseTypographyTitleLevel6() {
        // In every typography getter, cases 0 and 1 build identical styles, and only the default
        // branch differs by using the factor 1.0f. Any classId other than 0 or 1, negatives
        // included, falls to default and gets the unscaled base size.
        switch (classId) {
            case 0:
                // 1.2f widens to about 1.2000000477 as a double, so the value handed to getSp is
                // about 38.4000015, not exactly 38.4. A comparison against a literal 38.4 would
                // not match.
                long fontSize = MathKt.getSp(32.0 * 1.2f);
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.W800;
                // The line height takes no classId factor. Only the font size is scaled, so line
                // height stays the same across all branches.
                long lineHeight = MathKt.getEm(1.2);
                // The trailing constant and the zero arguments are the same in every style in this
                // class. Only size, weight, family and line height vary between getters.
                return new TextStyle(0L, fontSize, fontWeight, fontFamily, 0L, 0, lineHeight, 16646105);
            case 1:
                long fontSize2 = MathKt.getSp(32.0 * 1.2f);
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.W800;
                long lineHeight2 = MathKt.getEm(1.2);
                return new TextStyle(0L, fontSize2, fontWeight2, fontFamily2, 0L, 0, lineHeight2, 16646105);
            default:
                // The default branch gives the plain base of 32, so it is smaller by the whole 1.2
                // factor than cases 0 and 1.
                long fontSize3 = MathKt.getSp(32.0 * 1.0f);
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.W800;
                long lineHeight3 = MathKt.getEm(1.2);
                return new TextStyle(0L, fontSize3, fontWeight3, fontFamily3, 0L, 0, lineHeight3, 16646105);
        }
    }

    @Override
    public TextStyle getBaseTypographyTitleLevel7() {
        switch (classId) {
            case 0:
                long fontSize = MathKt.getSp(28.0 * 1.2f);
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.W800;
                long lineHeight = MathKt.getEm(1.2);
                return new TextStyle(0L, fontSize, fontWeight, fontFamily, 0L, 0, lineHeight, 16646105);
            case 1:
                long fontSize2 = MathKt.getSp(28.0 * 1.2f);
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.W800;
                long lineHeight2 = MathKt.getEm(1.2);
                return new TextStyle(0L, fontSize2, fontWeight2, fontFamily2, 0L, 0, lineHeight2, 16646105);
            default:
                long fontSize3 = MathKt.getSp(28.0 * 1.0f);
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.W800;
                long lineHeight3 = MathKt.getEm(1.2);
                return new TextStyle(0L, fontSize3, fontWeight3, fontFamily3, 0L, 0, lineHeight3, 16646105);
        }
    }

    @Override
    public TextStyle getBaseTypographyTitleLevel8() {
        switch (classId) {
            case 0:
                long fontSize = MathKt.getSp(24.0 * 1.2f);
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.W800;
                long lineHeight = MathKt.getEm(1.2);
                return new TextStyle(0L, fontSize, fontWeight, fontFamily, 0L, 0, lineHeight, 16646105);
            case 1:
                long fontSize2 = MathKt.getSp(24.0 * 1.2f);
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.W800;
                long lineHeight2 = MathKt.getEm(1.2);
                return new TextStyle(0L, fontSize2, fontWeight2, fontFamily2, 0L, 0, lineHeight2, 16646105);
            default:
                long fontSize3 = MathKt.getSp(24.0 * 1.0f);
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.W800;
                long lineHeight3 = MathKt.getEm(1.2);
                return new TextStyle(0L, fontSize3, fontWeight3, fontFamily3, 0L, 0, lineHeight3, 16646105);
        }
    }

    @Override
    public TextStyle getBaseTypographyTitleLevel9() {
        switch (classId) {
            case 0:
                long fontSize = MathKt.getSp(20.0 * 1.2f);
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.W800;
                // From this title level down, line height rises from 1.2 to 1.3, while the weight
                // stays W800.
                long lineHeight = MathKt.getEm(1.3);
                return new TextStyle(0L, fontSize, fontWeight, fontFamily, 0L, 0, lineHeight, 16646105);
            case 1:
                long fontSize2 = MathKt.getSp(20.0 * 1.2f);
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.W800;
                long lineHeight2 = MathKt.getEm(1.3);
                return new TextStyle(0L, fontSize2, fontWeight2, fontFamily2, 0L, 0, lineHeight2, 16646105);
            default:
                long fontSize3 = MathKt.getSp(20.0 * 1.0f);
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.W800;
                long lineHeight3 = MathKt.getEm(1.3);
                return new TextStyle(0L, fontSize3, fontWeight3, fontFamily3, 0L, 0, lineHeight3, 16646105);
        }
    }

    @Override
    public TextStyle getBaseTypographyTitleLevel10() {
        switch (classId) {
            case 0:
                long fontSize = MathKt.getSp(18.0 * 1.2f);
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.W800;
                long lineHeight = MathKt.getEm(1.3);
                return new TextStyle(0L, fontSize, fontWeight, fontFamily, 0L, 0, lineHeight, 16646105);
            case 1:
                long fontSize2 = MathKt.getSp(18.0 * 1.2f);
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.W800;
                long lineHeight2 = MathKt.getEm(1.3);
                return new TextStyle(0L, fontSize2, fontWeight2, fontFamily2, 0L, 0, lineHeight2, 16646105);
            default:
                long fontSize3 = MathKt.getSp(18.0 * 1.0f);
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.W800;
                long lineHeight3 = MathKt.getEm(1.3);
                return new TextStyle(0L, fontSize3, fontWeight3, fontFamily3, 0L, 0, lineHeight3, 16646105);
        }
    }

    @Override
    public TextStyle getBaseTypographyTitleLevel11() {
        switch (classId) {
            case 0:
                long fontSize = MathKt.getSp(16.0 * 1.2f);
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.W800;
                long lineHeight = MathKt.getEm(1.3);
                return new TextStyle(0L, fontSize, fontWeight, fontFamily, 0L, 0, lineHeight, 16646105);
            case 1:
                long fontSize2 = MathKt.getSp(16.0 * 1.2f);
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.W800;
                long lineHeight2 = MathKt.getEm(1.3);
                return new TextStyle(0L, fontSize2, fontWeight2, fontFamily2, 0L, 0, lineHeight2, 16646105);
            default:
                long fontSize3 = MathKt.getSp(16.0 * 1.0f);
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.W800;
                long lineHeight3 = MathKt.getEm(1.3);
                return new TextStyle(0L, fontSize3, fontWeight3, fontFamily3, 0L, 0, lineHeight3, 16646105);
        }
    }

    @Override
    public TextStyle getBaseTypographyTitleLevel12() {
        switch (classId) {
            case 0:
                // 14 times 1.2f is about 16.8000002, which is larger than TextBoldSmall's 14 times
                // 1.1f of about 15.4000003, although both start from the same base of 14.
                long fontSize = MathKt.getSp(14.0 * 1.2f);
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.W800;
                long lineHeight = MathKt.getEm(1.3);
                return new TextStyle(0L, fontSize, fontWeight, fontFamily, 0L, 0, lineHeight, 16646105);
            case 1:
                long fontSize2 = MathKt.getSp(14.0 * 1.2f);
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.W800;
                long lineHeight2 = MathKt.getEm(1.3);
                return new TextStyle(0L, fontSize2, fontWeight2, fontFamily2, 0L, 0, lineHeight2, 16646105);
            default:
                long fontSize3 = MathKt.getSp(14.0 * 1.0f);
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.W800;
                long lineHeight3 = MathKt.getEm(1.3);
                return new TextStyle(0L, fontSize3, fontWeight3, fontFamily3, 0L, 0, lineHeight3, 16646105);
        }
    }

    @Override
    public TextStyle getBaseTypographyTextRegularXSmall() {
        switch (classId) {
            case 0:
                // 13 times 1.1f comes to about 14.3000003. Text styles use the 1.1f factor where
                // titles use 1.2f.
                long fontSize = MathKt.getSp(13.0 * 1.1f);
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                // Regular and bold text share sizes and line height, so the two sets differ only
                // in weight, W600 against W800.
                FontWeight fontWeight = FontWeight.W600;
                long lineHeight = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize, fontWeight, fontFamily, 0L, 0, lineHeight, 16646105);
            case 1:
                long fontSize2 = MathKt.getSp(13.0 * 1.1f);
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.W600;
                long lineHeight2 = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize2, fontWeight2, fontFamily2, 0L, 0, lineHeight2, 16646105);
            default:
                long fontSize3 = MathKt.getSp(13.0 * 1.0f);
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.W600;
                long lineHeight3 = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize3, fontWeight3, fontFamily3, 0L, 0, lineHeight3, 16646105);
        }
    }

    @Override
    public TextStyle getBaseTypographyTextRegularSmall() {
        switch (classId) {
            case 0:
                long fontSize = MathKt.getSp(14.0 * 1.1f);
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.W600;
                long lineHeight = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize, fontWeight, fontFamily, 0L, 0, lineHeight, 16646105);
            case 1:
                long fontSize2 = MathKt.getSp(14.0 * 1.1f);
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.W600;
                long lineHeight2 = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize2, fontWeight2, fontFamily2, 0L, 0, lineHeight2, 16646105);
            default:
                long fontSize3 = MathKt.getSp(14.0 * 1.0f);
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.W600;
                long lineHeight3 = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize3, fontWeight3, fontFamily3, 0L, 0, lineHeight3, 16646105);
        }
    }

    @Override
    public TextStyle getBaseTypographyTextRegularMedium() {
        switch (classId) {
            case 0:
                long fontSize = MathKt.getSp(16.0 * 1.1f);
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.W600;
                long lineHeight = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize, fontWeight, fontFamily, 0L, 0, lineHeight, 16646105);
            case 1:
                long fontSize2 = MathKt.getSp(16.0 * 1.1f);
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.W600;
                long lineHeight2 = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize2, fontWeight2, fontFamily2, 0L, 0, lineHeight2, 16646105);
            default:
                long fontSize3 = MathKt.getSp(16.0 * 1.0f);
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.W600;
                long lineHeight3 = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize3, fontWeight3, fontFamily3, 0L, 0, lineHeight3, 16646105);
        }
    }

    @Override
    public TextStyle getBaseTypographyTextRegularLarge() {
        switch (classId) {
            case 0:
                long fontSize = MathKt.getSp(18.0 * 1.1f);
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.W600;
                long lineHeight = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize, fontWeight, fontFamily, 0L, 0, lineHeight, 16646105);
            case 1:
                long fontSize2 = MathKt.getSp(18.0 * 1.1f);
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.W600;
                long lineHeight2 = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize2, fontWeight2, fontFamily2, 0L, 0, lineHeight2, 16646105);
            default:
                long fontSize3 = MathKt.getSp(18.0 * 1.0f);
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.W600;
                long lineHeight3 = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize3, fontWeight3, fontFamily3, 0L, 0, lineHeight3, 16646105);
        }
    }

    @Override
    public TextStyle getBaseTypographyTextBoldXSmall() {
        switch (classId) {
            case 0:
                long fontSize = MathKt.getSp(13.0 * 1.1f);
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.W800;
                long lineHeight = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize, fontWeight, fontFamily, 0L, 0, lineHeight, 16646105);
            case 1:
                long fontSize2 = MathKt.getSp(13.0 * 1.1f);
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.W800;
                long lineHeight2 = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize2, fontWeight2, fontFamily2, 0L, 0, lineHeight2, 16646105);
            default:
                long fontSize3 = MathKt.getSp(13.0 * 1.0f);
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.W800;
                long lineHeight3 = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize3, fontWeight3, fontFamily3, 0L, 0, lineHeight3, 16646105);
        }
    }

    @Override
    public TextStyle getBaseTypographyTextBoldSmall() {
        switch (classId) {
            case 0:
                long fontSize = MathKt.getSp(14.0 * 1.1f);
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.W800;
                long lineHeight = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize, fontWeight, fontFamily, 0L, 0, lineHeight, 16646105);
            case 1:
                long fontSize2 = MathKt.getSp(14.0 * 1.1f);
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.W800;
                long lineHeight2 = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize2, fontWeight2, fontFamily2, 0L, 0, lineHeight2, 16646105);
            default:
                long fontSize3 = MathKt.getSp(14.0 * 1.0f);
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.W800;
                long lineHeight3 = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize3, fontWeight3, fontFamily3, 0L, 0, lineHeight3, 16646105);
        }
    }

    @Override
    public TextStyle getBaseTypographyTextBoldMedium() {
        switch (classId) {
            case 0:
                long fontSize = MathKt.getSp(16.0 * 1.1f);
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.W800;
                long lineHeight = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize, fontWeight, fontFamily, 0L, 0, lineHeight, 16646105);
            case 1:
                long fontSize2 = MathKt.getSp(16.0 * 1.1f);
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.W800;
                long lineHeight2 = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize2, fontWeight2, fontFamily2, 0L, 0, lineHeight2, 16646105);
            default:
                long fontSize3 = MathKt.getSp(16.0 * 1.0f);
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.W800;
                long lineHeight3 = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize3, fontWeight3, fontFamily3, 0L, 0, lineHeight3, 16646105);
        }
    }

    @Override
    public TextStyle getBaseTypographyTextBoldLarge() {
        switch (classId) {
            case 0:
                long fontSize = MathKt.getSp(18.0 * 1.1f);
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.W800;
                long lineHeight = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize, fontWeight, fontFamily, 0L, 0, lineHeight, 16646105);
            case 1:
                long fontSize2 = MathKt.getSp(18.0 * 1.1f);
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.W800;
                long lineHeight2 = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize2, fontWeight2, fontFamily2, 0L, 0, lineHeight2, 16646105);
            default:
                long fontSize3 = MathKt.getSp(18.0 * 1.0f);
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.W800;
                long lineHeight3 = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize3, fontWeight3, fontFamily3, 0L, 0, lineHeight3, 16646105);
        }
    }

    /**
     * XLarge exists only as a bold style here. 20 times 1.1f is about 22.0000005 for classId 0 and
     * 1, and exactly 20 for every other classId.
     */
    @Override
    public TextStyle getBaseTypographyTextBoldXLarge() {
        switch (classId) {
            case 0:
                long fontSize = MathKt.getSp(20.0 * 1.1f);
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.W800;
                long lineHeight = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize, fontWeight, fontFamily, 0L, 0, lineHeight, 16646105);
            case 1:
                long fontSize2 = MathKt.getSp(20.0 * 1.1f);
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.W800;
                long lineHeight2 = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize2, fontWeight2, fontFamily2, 0L, 0, lineHeight2, 16646105);
            default:
                long fontSize3 = MathKt.getSp(20.0 * 1.0f);
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.W800;
                long lineHeight3 = MathKt.getEm(1.4);
                return new TextStyle(0L, fontSize3, fontWeight3, fontFamily3, 0L, 0, lineHeight3, 16646105);
        }
    }

    /**
     * Same size and weight as TextRegularMedium, but the line height is 1.5 instead of 1.4.
     */
    @Override
    public TextStyle getBaseTypographyUiButton() {
        switch (classId) {
            case 0:
                long fontSize = MathKt.getSp(16.0 * 1.1f);
                FontFamily fontFamily = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight = FontWeight.W600;
                long lineHeight = MathKt.getEm(1.5);
                return new TextStyle(0L, fontSize, fontWeight, fontFamily, 0L, 0, lineHeight, 16646105);
            case 1:
                long fontSize2 = MathKt.getSp(16.0 * 1.1f);
                FontFamily fontFamily2 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight2 = FontWeight.W600;
                long lineHeight2 = MathKt.getEm(1.5);
                return new TextStyle(0L, fontSize2, fontWeight2, fontFamily2, 0L, 0, lineHeight2, 16646105);
            default:
                long fontSize3 = MathKt.getSp(16.0 * 1.0f);
                FontFamily fontFamily3 = fontFamilyByNameResolver.resolve();
                FontWeight fontWeight3 = FontWeight.W600;
                long lineHeight3 = MathKt.getEm(1.5);
                return new TextStyle(0L, fontSize3, fontWeight3, fontFamily3, 0L, 0, lineHeight3, 16646105);
        }
    }

    /**
     * Returns 8.0 for every classId. Unlike Br2, this radius takes no scale factor.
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

    @Override
    public double getBaseUiBorderRadiusFlexBr2() {
        switch (classId) {
            case 0:
                // The float factor is widened to double before the multiply, so this returns about
                // 4.8000001907 rather than exactly 4.8, and case 1 gives about 4.4000000954. This
                // is the only getter where classId 0 and 1 differ: 1.2 against 1.1 times the 4.0
                // base, while every other classId gets exactly 4.0.
                return 1.2f * 4.0d;
            case 1:
                return 1.1f * 4.0d;
            default:
                return 1.0f * 4.0d;
        }
    }

    /**
     * The 3.0 width and the colour are the same for every classId, and the width is not scaled the
     * way the flex radius is. A new BorderStroke is built and toComposeBrush is called on every
     * call.
     */
    @Override
    public BorderStroke getBaseUiFocusBorder() {
        switch (classId) {
            case 0:
                // The double literal is narrowed to float because that is the type BorderStroke
                // takes for its width.
                return new BorderStroke((float) 3.0d, getBaseColorUiWhite$1().toComposeBrush());
            case 1:
                return new BorderStroke((float) 3.0d, getBaseColorUiWhite$1().toComposeBrush());
            default:
                return new BorderStroke((float) 3.0d, getBaseColorUiWhite$1().toComposeBrush());
        }
    }
}
