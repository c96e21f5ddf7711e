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
 * Each getter is a pure function of id and the font resolver. Nothing is cached, so every call
 * builds or fetches a fresh value, and two instances with the same id give matching results.
 */
public final class LargeStyleDictionary implements StyleDictionary {

    // Selects which of the theme variants (0, 1 or any other value) the getters return.
    public final int id;
    /**
     * Resolved again on every text-style getter call, once per returned TextStyle. A resolver that
     * is slow or changes its answer affects every such call.
     */
    public final LfvpConfigParserKt$$ExternalSyntheticLambda0 fontFamilyByNameResolver;

    /**
     * Delegating getters follow one pattern: id 0 uses the unsuffixed core getter, id 1 the $1
     * variant, and every other id, including negatives, the $2 variant.
     */
    @Override
    public final Brush.SolidColor getButtonSecondaryNormalBackgroundColor() {
        switch (id) {
            case 0:
                return getCoreColorNeutrals15();
            case 1:
                return getCoreColorNeutrals15$1();
            default:
                return getCoreColorNeutrals15$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonSecondaryNormalTextColor() {
        switch (id) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    @Override
    public final Shadow getButtonSecondaryTextShadow() {
        switch (id) {
            case 0:
                return getCoreBoxShadow0();
            case 1:
                return getCoreBoxShadow0$1();
            default:
                return getCoreBoxShadow0$2();
        }
    }

    @Override
    public final double getButtonSmallBorderRadius() {
        // This is the only dimension getter here that scales per id. Ids 0 and 1 scale differently
        // here, while in the text-style getters they share one scale.
        float scale;
        switch (id) {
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
        // The float scale widens to double before multiplying. So id 0 gives about 9.6000004, not
        // exactly 9.6, and id 1 gives about 8.8000002. Id 0 and 1 results are not exact decimals,
        // so avoid exact comparison against them; the default gives exactly 8.0.
        return 8.0d * scale;
    }

    @Override
    public final double getButtonSmallGap() {
        // All three branches return the same value. Giving one id a different value means editing
        // only its case; the other cases stay as they are.
        switch (id) {
            case 0:
                return 8.0d;
            case 1:
                return 8.0d;
            default:
                return 8.0d;
        }
    }

    @Override
    public final double getButtonSmallHeight() {
        // Only a default branch exists, so every id gets 8 * 2 + 24 = 40. A per-id value needs
        // explicit cases added above it.
        switch (id) {
            default:
                return 8.0d * 2 + 24.0d;
        }
    }

    @Override
    public final double getButtonSmallHorizontalPadding() {
        switch (id) {
            case 0:
                return 12.0d;
            case 1:
                return 12.0d;
            default:
                return 12.0d;
        }
    }

    @Override
    public final double getButtonSmallIconSize() {
        switch (id) {
            case 0:
                return 24.0d;
            case 1:
                return 24.0d;
            default:
                return 24.0d;
        }
    }

    @Override
    public final TextStyle getButtonSmallLabel() {
        switch (id) {
            case 0:
                // Same size, weight and line height for every id. A new TextStyle is built, and
                // the font resolved, on each call.
                return new TextStyle(0L, MathKt.getSp(16.0d), FontWeight.W600, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.5d), 16646105);
            case 1:
                return new TextStyle(0L, MathKt.getSp(16.0d), FontWeight.W600, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.5d), 16646105);
            default:
                return new TextStyle(0L, MathKt.getSp(16.0d), FontWeight.W600, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.5d), 16646105);
        }
    }

    @Override
    public final Brush.SolidColor getButtonTransparentActiveBackgroundColor() {
        switch (id) {
            case 0:
                // The same literal for every id. It fits in an int, so the int overload of Color
                // is used.
                return new Brush.SolidColor(ColorKt.Color(1299608460));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(1299608460));
            default:
                return new Brush.SolidColor(ColorKt.Color(1299608460));
        }
    }

    @Override
    public final Brush.SolidColor getButtonTransparentActiveTextColor() {
        switch (id) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonTransparentDisabledBackgroundColor() {
        switch (id) {
            case 0:
                return getCoreColorSoftAlpha20();
            case 1:
                return getCoreColorSoftAlpha20$1();
            default:
                return getCoreColorSoftAlpha20$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonTransparentDisabledTextColor() {
        switch (id) {
            case 0:
                return getCoreColorNeutrals60();
            case 1:
                return getCoreColorNeutrals60$1();
            default:
                return getCoreColorNeutrals60$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonTransparentFocusBackgroundColor() {
        switch (id) {
            case 0:
                return getCoreColorSoftAlpha50();
            case 1:
                return getCoreColorSoftAlpha50$1();
            default:
                return getCoreColorSoftAlpha50$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonTransparentFocusTextColor() {
        switch (id) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonTransparentHoverBackgroundColor() {
        switch (id) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(1719038860));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(1719038860));
            default:
                return new Brush.SolidColor(ColorKt.Color(1719038860));
        }
    }

    @Override
    public final Brush.SolidColor getButtonTransparentHoverTextColor() {
        switch (id) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonTransparentNormalBackgroundColor() {
        switch (id) {
            case 0:
                return getCoreColorSoftAlpha50();
            case 1:
                return getCoreColorSoftAlpha50$1();
            default:
                return getCoreColorSoftAlpha50$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonTransparentNormalTextColor() {
        switch (id) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    @Override
    public final Shadow getButtonTransparentTextShadow() {
        switch (id) {
            case 0:
                return getCoreBoxShadow0();
            case 1:
                return getCoreBoxShadow0$1();
            default:
                return getCoreBoxShadow0$2();
        }
    }

    @Override
    public final double getButtonVerticalBorderRadius() {
        switch (id) {
            case 0:
                return 4.0d;
            case 1:
                return 4.0d;
            default:
                return 4.0d;
        }
    }

    @Override
    public final double getButtonVerticalGap() {
        switch (id) {
            case 0:
                return 3.2d;
            case 1:
                return 3.2d;
            default:
                return 3.2d;
        }
    }

    @Override
    public final double getButtonVerticalHorizontalPadding() {
        switch (id) {
            case 0:
                return 4.0d;
            case 1:
                return 4.0d;
            default:
                return 4.0d;
        }
    }

    @Override
    public final double getButtonVerticalIconSize() {
        switch (id) {
            case 0:
                return 24.0d;
            case 1:
                return 24.0d;
            default:
                return 24.0d;
        }
    }

    @Override
    public final TextStyle getButtonVerticalLabel() {
        switch (id) {
            case 0:
                return new TextStyle(0L, MathKt.getSp(12.0d), FontWeight.W600, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.5d), 16646105);
            case 1:
                return new TextStyle(0L, MathKt.getSp(12.0d), FontWeight.W600, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.5d), 16646105);
            default:
                return new TextStyle(0L, MathKt.getSp(12.0d), FontWeight.W600, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.5d), 16646105);
        }
    }

    @Override
    public final double getButtonVerticalMaxHeight() {
        // Only a default branch exists, so every id gets 12 * 2 + 24 = 48.
        switch (id) {
            default:
                return 12.0d * 2 + 24.0d;
        }
    }

    /**
     * Builds a three-stop gradient at offsets 0, 0.5 and 1. The stop colors are the same for every
     * id; only the angle differs between ids.
     */
    @Override
    public final Brush.LinearGradient getChapterSwimlaneOverlayColor() {
        switch (id) {
            case 0: {
                // The first two literals exceed Integer.MAX_VALUE, so they need the long suffix.
                // Dropping the L would not compile; the third fits in an int.
                Pair[] pairArr = {new Pair(Float.valueOf(0.0f), new Brush.SolidColor(ColorKt.Color(4278321170L))), new Pair(Float.valueOf(0.5f), new Brush.SolidColor(ColorKt.Color(3422683154L))), new Pair(Float.valueOf(1.0f), new Brush.SolidColor(ColorKt.Color(855769106)))};
                // Map the design-system colors of each stop to Compose colors.
                Iterable iterable = SQLite.listOf(pairArr);
                // Presizes the list to the iterable's size when it is a Collection, otherwise to
                // 10. With three stops the capacity is 3.
                ArrayList list = new ArrayList(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable, 10));
                // Stop order follows the array order, so reordering the pairs reorders the
                // gradient stops.
                for (Pair pair : (Iterable<Pair>) iterable) {
                    Constraints$$ExternalSyntheticOutline0.m(pair.getFirst(), new Color(GapKt.getColor((Brush) pair.getSecond())), list);
                }
                // Ids 0 and 1 use an angle of -90; every other id uses 0 further down.
                return new Brush.LinearGradient(-90.0f, list);
            }
            case 1: {
                Pair[] pairArr2 = {new Pair(Float.valueOf(0.0f), new Brush.SolidColor(ColorKt.Color(4278321170L))), new Pair(Float.valueOf(0.5f), new Brush.SolidColor(ColorKt.Color(3422683154L))), new Pair(Float.valueOf(1.0f), new Brush.SolidColor(ColorKt.Color(855769106)))};
                Iterable iterable2 = SQLite.listOf(pairArr2);
                ArrayList list2 = new ArrayList(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable2, 10));
                for (Pair pair : (Iterable<Pair>) iterable2) {
                    Constraints$$ExternalSyntheticOutline0.m(pair.getFirst(), new Color(GapKt.getColor((Brush) pair.getSecond())), list2);
                }
                return new Brush.LinearGradient(-90.0f, list2);
            }
            default: {
                Pair[] pairArr3 = {new Pair(Float.valueOf(0.0f), new Brush.SolidColor(ColorKt.Color(4278321170L))), new Pair(Float.valueOf(0.5f), new Brush.SolidColor(ColorKt.Color(3422683154L))), new Pair(Float.valueOf(1.0f), new Brush.SolidColor(ColorKt.Color(855769106)))};
                Iterable iterable3 = SQLite.listOf(pairArr3);
                ArrayList list3 = new ArrayList(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable3, 10));
                for (Pair pair : (Iterable<Pair>) iterable3) {
                    Constraints$$ExternalSyntheticOutline0.m(pair.getFirst(), new Color(GapKt.getColor((Brush) pair.getSecond())), list3);
                }
                // The only branch with angle 0. Ids outside 0 and 1 get a gradient oriented
                // differently from the first two variants.
                return new Brush.LinearGradient(0.0f, list3);
            }
        }
    }

    @Override
    public final Brush.SolidColor getContinueWatchingTileActiveBackgroundColor() {
        switch (id) {
            case 0:
                return getCoreColorNeutrals15();
            case 1:
                return getCoreColorNeutrals15$1();
            default:
                return getCoreColorNeutrals15$2();
        }
    }

    @Override
    public final Brush.SolidColor getContinueWatchingTileFocusBackgroundColor() {
        switch (id) {
            case 0:
                return getCoreColorNeutrals10();
            case 1:
                return getCoreColorNeutrals10$1();
            default:
                return getCoreColorNeutrals10$2();
        }
    }

    @Override
    public final Brush.SolidColor getContinueWatchingTileHoverBackgroundColor() {
        switch (id) {
            case 0:
                return getCoreColorNeutrals10();
            case 1:
                return getCoreColorNeutrals10$1();
            default:
                return getCoreColorNeutrals10$2();
        }
    }

    @Override
    public final Brush.SolidColor getContinueWatchingTileNormalBackgroundColor() {
        switch (id) {
            case 0:
                return getCoreColorNeutrals10();
            case 1:
                return getCoreColorNeutrals10$1();
            default:
                return getCoreColorNeutrals10$2();
        }
    }

    @Override
    public final Brush.SolidColor getContinueWatchingTileNormalTextColor() {
        switch (id) {
            case 0:
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

    @Override
    public final TextStyle getDetailHeaderLevel1Title() {
        switch (id) {
            case 0:
                // Ids 0 and 1 share the 1.2 scale here: 24 * 1.2f is about 28.8 sp. The float
                // widens first, so the exact value is slightly above 28.8.
                return new TextStyle(0L, MathKt.getSp(24.0d * 1.2f), FontWeight.W800, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.2d), 16646105);
            case 1:
                return new TextStyle(0L, MathKt.getSp(24.0d * 1.2f), FontWeight.W800, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.2d), 16646105);
            default:
                // The default branch is unscaled, so it gives exactly 24 sp. Scaling other ids
                // here must change this factor, not the others.
                return new TextStyle(0L, MathKt.getSp(24.0d * 1.0f), FontWeight.W800, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.2d), 16646105);
        }
    }

    @Override
    public final TextStyle getDetailHeaderLevel2Title() {
        switch (id) {
            case 0:
                // 20 * 1.2f is about 24 sp for ids 0 and 1, versus exactly 20 sp for the default.
                return new TextStyle(0L, MathKt.getSp(20.0d * 1.2f), FontWeight.W800, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.2d), 16646105);
            case 1:
                return new TextStyle(0L, MathKt.getSp(20.0d * 1.2f), FontWeight.W800, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.2d), 16646105);
            default:
                return new TextStyle(0L, MathKt.getSp(20.0d * 1.0f), FontWeight.W800, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.2d), 16646105);
        }
    }

    @Override
    public final TextStyle getFormTypographyInput() {
        switch (id) {
            case 0:
                // The form text styles scale ids 0 and 1 by 1.1, not 1.2: 16 * 1.1f is about 17.6
                // sp, and the default stays at 16 sp.
                return new TextStyle(0L, MathKt.getSp(16.0d * 1.1f), FontWeight.W800, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.5d), 16646105);
            case 1:
                return new TextStyle(0L, MathKt.getSp(16.0d * 1.1f), FontWeight.W800, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.5d), 16646105);
            default:
                return new TextStyle(0L, MathKt.getSp(16.0d * 1.0f), FontWeight.W800, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.5d), 16646105);
        }
    }

    @Override
    public final TextStyle getFormTypographyLabel() {
        switch (id) {
            case 0:
                // Same size as the input style but with line height 1.3 instead of 1.5. Keep the
                // two in step if the font size changes.
                return new TextStyle(0L, MathKt.getSp(16.0d * 1.1f), FontWeight.W800, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.3d), 16646105);
            case 1:
                return new TextStyle(0L, MathKt.getSp(16.0d * 1.1f), FontWeight.W800, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.3d), 16646105);
            default:
                return new TextStyle(0L, MathKt.getSp(16.0d * 1.0f), FontWeight.W800, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.3d), 16646105);
        }
    }

    @Override
    public final TextStyle getFormTypographyPlaceholder() {
        switch (id) {
            case 0:
                // Same size as the input style but weight W600 instead of W800.
                return new TextStyle(0L, MathKt.getSp(16.0d * 1.1f), FontWeight.W600, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.5d), 16646105);
            case 1:
                return new TextStyle(0L, MathKt.getSp(16.0d * 1.1f), FontWeight.W600, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.5d), 16646105);
            default:
                return new TextStyle(0L, MathKt.getSp(16.0d * 1.0f), FontWeight.W600, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.5d), 16646105);
        }
    }

    @Override
    public final Brush.SolidColor getGenreFilterColorHover() {
        // The same color for every id, passed as a long literal because it exceeds
        // Integer.MAX_VALUE.
        switch (id) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(4280886848L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4280886848L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4280886848L));
        }
    }
}
