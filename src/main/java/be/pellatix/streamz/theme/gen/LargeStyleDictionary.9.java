package be.pellatix.streamz.theme.gen;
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

// Style getters; each one picks its value by the variant (classId) this dictionary was built for.
public final class LargeStyleDictionary implements StyleDictionary {
    /**
     * This value is fixed for the life of the instance. Every getter switches on it: 0 and 1 are
     * matched explicitly, and every other value, including negatives, falls to the default branch.
     */
    public final int classId;
    /**
     * The resolver is called again each time a TextStyle is built. Nothing here caches its result.
     */
    public final LfvpConfigParserKt$$ExternalSyntheticLambda0 fontFamilyByNameResolver;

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

    @Override
    public final Brush.SolidColor getTopNavigationItemHoverBorderColor() {
        switch (classId) {
            case 0:
                // The helper must match the variant: case 0 uses the unsuffixed helper, 1 uses $1
                // and the default uses $2. Mixing them would give one variant another variant's
                // color.
                return getCoreColorSoftAlpha50();
            case 1:
                return getCoreColorSoftAlpha50$1();
            default:
                return getCoreColorSoftAlpha50$2();
        }
    }

    @Override
    public final Brush.SolidColor getTopNavigationItemHoverTextColor() {
        switch (classId) {
            case 0:
                // All three variants share the $1 helper here, unlike the suffixed helpers
                // elsewhere, which are picked per variant.
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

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

    @Override
    public final TextStyle getTopNavigationItemText() {
        switch (classId) {
            case 0:
                {
                    // 1.5 em at 16 sp gives 24 sp. The values are the same in every variant.
                    long sp = MathKt.getSp(16.0);
                    FontFamily family = fontFamilyByNameResolver.resolve();
                    FontWeight weight = FontWeight.W600;
                    long em = MathKt.getEm(1.5);
                    // Each call returns a new TextStyle. The trailing int constant is the same in
                    // every TextStyle built in this class, so keep it unchanged when copying a
                    // branch.
                    return new TextStyle(0L, sp, weight, family, 0L, 0, em, 16646105);
                }
            case 1:
                {
                    long sp = MathKt.getSp(16.0);
                    FontFamily family = fontFamilyByNameResolver.resolve();
                    FontWeight weight = FontWeight.W600;
                    long em = MathKt.getEm(1.5);
                    return new TextStyle(0L, sp, weight, family, 0L, 0, em, 16646105);
                }
            default:
                {
                    long sp = MathKt.getSp(16.0);
                    FontFamily family = fontFamilyByNameResolver.resolve();
                    FontWeight weight = FontWeight.W600;
                    long em = MathKt.getEm(1.5);
                    return new TextStyle(0L, sp, weight, family, 0L, 0, em, 16646105);
                }
        }
    }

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

    @Override
    public final double getTopNavigationLogoHeightFull() {
        // Only variant 0 differs here (32). Variant 1 and every other classId get 24.
        switch (classId) {
            case 0:
                return 32.0;
            case 1:
                return 24.0;
            default:
                return 24.0;
        }
    }

    @Override
    public final double getTopNavigationLogoHeightSmall() {
        // All variants use 40. This is larger than every full logo height above.
        switch (classId) {
            case 0:
                return 40.0;
            case 1:
                return 40.0;
            default:
                return 40.0;
        }
    }

    @Override
    public final Brush.SolidColor getTopOfScreenBackground() {
        switch (classId) {
            case 0:
                // ColorKt.Color takes a packed ARGB value, alpha in the top byte. The long
                // overload is needed once that top byte reaches 0x80 or more, because the value no
                // longer fits in a positive int.
                return new Brush.SolidColor(ColorKt.Color(4288217138L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4288217138L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4288217138L));
        }
    }

    @Override
    public final TextStyle getTvHeroTitle() {
        switch (classId) {
            case 0:
                {
                    // 28.0 * 1.2F is computed in double from the float 1.2F, so variants 0 and 1
                    // get about 33.6000001 sp rather than exactly 33.6. Any classId other than 0
                    // or 1 gets the plain 28 sp.
                    long sp = MathKt.getSp(28.0 * 1.2F);
                    FontFamily family = fontFamilyByNameResolver.resolve();
                    FontWeight weight = FontWeight.W800;
                    // An em value scales with the font size, so this is about 40.3 sp for variants
                    // 0 and 1 and 33.6 sp for the default variant.
                    long em = MathKt.getEm(1.2);
                    return new TextStyle(0L, sp, weight, family, 0L, 0, em, 16646105);
                }
            case 1:
                {
                    long sp = MathKt.getSp(28.0 * 1.2F);
                    FontFamily family = fontFamilyByNameResolver.resolve();
                    FontWeight weight = FontWeight.W800;
                    long em = MathKt.getEm(1.2);
                    return new TextStyle(0L, sp, weight, family, 0L, 0, em, 16646105);
                }
            default:
                {
                    long sp = MathKt.getSp(28.0 * 1.0F);
                    FontFamily family = fontFamilyByNameResolver.resolve();
                    FontWeight weight = FontWeight.W800;
                    long em = MathKt.getEm(1.2);
                    return new TextStyle(0L, sp, weight, family, 0L, 0, em, 16646105);
                }
        }
    }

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
     * The style comes from a shared base typography getter, so changing that getter also changes
     * this item.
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

    @Override
    public final Brush.SolidColor getTvSelectableButtonListSelectedActiveTextColor() {
        switch (classId) {
            case 0:
                // The helper must match the variant: unsuffixed for 0, $1 for 1 and $2 for the
                // default. The same pairing is repeated in every TvSelectableButtonList text color
                // getter below.
                return getCoreColorNeutrals100();
            case 1:
                return getCoreColorNeutrals100$1();
            default:
                return getCoreColorNeutrals100$2();
        }
    }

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

    @Override
    public final Brush.SolidColor getTvSelectableButtonListSelectedNormalBackgroundColor() {
        switch (classId) {
            case 0:
                // This background follows the same per-variant pairing of the SoftAlpha50 helpers
                // as the top navigation hover border.
                return getCoreColorSoftAlpha50();
            case 1:
                return getCoreColorSoftAlpha50$1();
            default:
                return getCoreColorSoftAlpha50$2();
        }
    }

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

    @Override
    public final Brush.SolidColor getTvSelectableButtonListUnselectedNormalBackgroundColor() {
        switch (classId) {
            case 0:
                // The int overload of Color is used here, unlike the long literals elsewhere. The
                // value is the same for every variant.
                return new Brush.SolidColor(ColorKt.Color(0));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(0));
            default:
                return new Brush.SolidColor(ColorKt.Color(0));
        }
    }

    @Override
    public final Brush.SolidColor getTvSelectableButtonListUnselectedNormalTextColor() {
        switch (classId) {
            case 0:
                // The same literal is used for the inactive side navigation icon and text colors.
                // Change all of them together to keep these states consistent.
                return new Brush.SolidColor(ColorKt.Color(3019898879L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(3019898879L));
            default:
                return new Brush.SolidColor(ColorKt.Color(3019898879L));
        }
    }

    @Override
    public final Brush.LinearGradient getTvSideNavigationBackgroundColor() {
        switch (classId) {
            case 0:
                {
                    // The three stops must stay in rising offset order (0, 0.5, 1), because the
                    // list below keeps the array order. Variants 0 and 1 and the default are
                    // identical, so a change here has to be copied into all three blocks.
                    Pair[] pairs = new Pair[3];
                    Float f = 0.0F;
                    // This first stop uses the int overload of Color, while the later stops need
                    // long literals for their larger packed values.
                    Brush.SolidColor color = new Brush.SolidColor(ColorKt.Color(131090));
                    pairs[0] = new Pair(f, color);
                    Float f1 = 0.5F;
                    Brush.SolidColor color1 = new Brush.SolidColor(ColorKt.Color(3858890770L));
                    pairs[1] = new Pair(f1, color1);
                    Float f2 = 1.0F;
                    Brush.SolidColor color2 = new Brush.SolidColor(ColorKt.Color(4278321170L));
                    pairs[2] = new Pair(f2, color2);
                    Iterable iterable = SQLite.listOf(pairs);
                    // The list is sized from the iterable, so it holds exactly 3 entries here. The
                    // 10 applies only when the size cannot be read.
                    ArrayList list = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable, 10));
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        Object first = pair.getFirst();
                        // The cast works only because every second element built above is a Brush.
                        // Adding a stop that holds something else would fail here when the
                        // gradient is requested.
                        long color3 = GapKt.getColor((Brush) pair.getSecond());
                        Constraints$$ExternalSyntheticOutline0.m(first, new Color(color3), list);
                    }
                    // A new gradient and stop list are built on every call. No instance is shared
                    // between callers.
                    return new Brush.LinearGradient(-90.0F, list);
                }
            case 1:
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
                    Iterable iterable = SQLite.listOf(pairs);
                    ArrayList list = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable, 10));
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        Object first = pair.getFirst();
                        long color3 = GapKt.getColor((Brush) pair.getSecond());
                        Constraints$$ExternalSyntheticOutline0.m(first, new Color(color3), list);
                    }
                    return new Brush.LinearGradient(-90.0F, list);
                }
            default:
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
                    Iterable iterable = SQLite.listOf(pairs);
                    ArrayList list = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable, 10));
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        Object first = pair.getFirst();
                        long color3 = GapKt.getColor((Brush) pair.getSecond());
                        Constraints$$ExternalSyntheticOutline0.m(first, new Color(color3), list);
                    }
                    return new Brush.LinearGradient(-90.0F, list);
                }
        }
    }

    @Override
    public final Brush.SolidColor getTvSideNavigationItemActiveBackgroundColor() {
        // Each variant uses its own SoftAlpha50 helper, as in the selected-normal button
        // background.
        switch (classId) {
            case 0:
                return getCoreColorSoftAlpha50();
            case 1:
                return getCoreColorSoftAlpha50$1();
            default:
                return getCoreColorSoftAlpha50$2();
        }
    }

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
     * The focused icon uses the per-variant Neutrals100 helpers, while the focused text uses the
     * shared white helper. The two can differ per variant.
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
