package be.pellatix.streamz.theme.gen;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.sqlite.SQLite;
import androidx.work.Constraints$$ExternalSyntheticOutline0;

import be.pellatix.lfvp.config.LfvpConfigParserKt$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.designsystem.Brush;
import be.pellatix.lfvp.designsystem.Brush$LinearGradient;
import be.pellatix.lfvp.designsystem.Brush$SolidColor;
import be.pellatix.lfvp.designsystem.GapKt;
import be.pellatix.lfvp.designsystem.StyleDictionary;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt__IteratorsJVMKt;
import kotlin.math.MathKt;

/**
 * Every getter switches on classId with cases 0 and 1 and a default branch. Any classId other than
 * 0 or 1 receives the default branch's values, and only the typography getters differ there.
 */
public final class LargeStyleDictionary implements StyleDictionary {

    // Selects which theme variant this instance returns values for.
    public final int classId;
    /**
     * Every TextStyle getter calls resolve() on this field each time, so all typography tokens
     * take their font family from it.
     */
    public final LfvpConfigParserKt$$ExternalSyntheticLambda0 fontFamilyByNameResolver;

    /**
     * Two-stop gradient at -90 degrees, identical in all branches. Each call builds a new list and
     * gradient rather than returning a shared instance.
     */
    @Override
    public final Brush$LinearGradient getBaseColorGradient7() {
        switch (this.classId) {
            case 0:
                Iterable iterable = SQLite.listOf(new Pair[]{new Pair(0.0F, new Brush$SolidColor(ColorKt.Color(131090))), new Pair(1.0F, new Brush$SolidColor(ColorKt.Color(4278321170L)))});
                // Presized from the source's size when it is a Collection, otherwise for 10
                // entries. Here that is 2 stops.
                ArrayList colorStops = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable, 10));

                for (Pair pair : (Iterable<Pair>) iterable) {
                    // Each pair becomes an offset plus a Color taken from its Brush through
                    // GapKt.getColor. Stops keep list order, so offsets stay ascending from 0.0 to
                    // 1.0.
                    Constraints$$ExternalSyntheticOutline0.m(pair.first, new Color(GapKt.getColor((Brush) pair.second)), colorStops);
                }
                return new Brush$LinearGradient(-90.0F, colorStops);
            case 1:
                Iterable iterable2 = SQLite.listOf(new Pair[]{new Pair(0.0F, new Brush$SolidColor(ColorKt.Color(131090))), new Pair(1.0F, new Brush$SolidColor(ColorKt.Color(4278321170L)))});
                ArrayList colorStops2 = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable2, 10));

                for (Pair pair : (Iterable<Pair>) iterable2) {
                    Constraints$$ExternalSyntheticOutline0.m(pair.first, new Color(GapKt.getColor((Brush) pair.second)), colorStops2);
                }
                return new Brush$LinearGradient(-90.0F, colorStops2);
            default:
                Iterable iterable3 = SQLite.listOf(new Pair[]{new Pair(0.0F, new Brush$SolidColor(ColorKt.Color(131090))), new Pair(1.0F, new Brush$SolidColor(ColorKt.Color(4278321170L)))});
                ArrayList colorStops3 = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable3, 10));

                for (Pair pair : (Iterable<Pair>) iterable3) {
                    Constraints$$ExternalSyntheticOutline0.m(pair.first, new Color(GapKt.getColor((Brush) pair.second)), colorStops3);
                }
                return new Brush$LinearGradient(-90.0F, colorStops3);
        }
    }

    @Override
    public final Brush$SolidColor getBaseColorPrimaryDarker() {
        switch (this.classId) {
            case 0:
                return new Brush$SolidColor(ColorKt.Color(4291559491L));
            case 1:
                return new Brush$SolidColor(ColorKt.Color(4291559491L));
            default:
                return new Brush$SolidColor(ColorKt.Color(4291559491L));
        }
    }

    /**
     * Unlike most tokens here, each classId routes to its own core getter (plain, $1, $2), so a
     * change to the primary colour must be made in all three.
     */
    @Override
    public final Brush$SolidColor getBaseColorPrimaryDefault() {
        switch (this.classId) {
            case 0:
                return getCoreColorPrimary50();
            case 1:
                return getCoreColorPrimary50$1();
            default:
                return getCoreColorPrimary50$2();
        }
    }

    @Override
    public final Brush$SolidColor getBaseColorSetDefaultHighlight() {
        switch (this.classId) {
            case 0:
                return new Brush$SolidColor(ColorKt.Color(4294914934L));
            case 1:
                return new Brush$SolidColor(ColorKt.Color(4294914934L));
            default:
                return new Brush$SolidColor(ColorKt.Color(4294914934L));
        }
    }

    @Override
    public final Brush$SolidColor getBaseColorSetInteractionNormal() {
        switch (this.classId) {
            case 0:
                return new Brush$SolidColor(ColorKt.Color(4293395019L));
            case 1:
                return new Brush$SolidColor(ColorKt.Color(4293395019L));
            default:
                return new Brush$SolidColor(ColorKt.Color(4293395019L));
        }
    }

    /**
     * Same per-variant routing as getBaseColorTextDefault, so both tokens change together when the
     * neutrals-100 getters change.
     */
    @Override
    public final Brush$SolidColor getBaseColorSetInteractionOnNormal() {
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
     * Not part of StyleDictionary. It serves as the source for getBaseColorUiDark2.
     */
    public final Brush$SolidColor getBaseColorSetNeutralsDark2() {
        switch (this.classId) {
            case 0:
                return new Brush$SolidColor(ColorKt.Color(4278781723L));
            case 1:
                return new Brush$SolidColor(ColorKt.Color(4278781723L));
            default:
                return new Brush$SolidColor(ColorKt.Color(4278781723L));
        }
    }

    @Override
    public final Brush$SolidColor getBaseColorTextDefault() {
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
     * Aliases getBaseColorSetDefaultHighlight for every classId, so editing that getter also
     * changes text highlight.
     */
    @Override
    public final Brush$SolidColor getBaseColorTextHighlight() {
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
     * Routes each classId to its own neutrals-80 getter, so all three must be kept consistent.
     */
    @Override
    public final Brush$SolidColor getBaseColorTextSubtle() {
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
     * Delegates to getBaseColorTop10Border$1 for every classId, so border changes belong in that
     * method, which switches on classId again.
     */
    @Override
    public final Brush$LinearGradient getBaseColorTop10Border() {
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
     * Three stops at offsets 0.0, 0.5 and 1.0 at 90 degrees, the opposite direction from
     * getBaseColorGradient7. The first stop uses the same value as getBaseColorUiWhite$1.
     */
    public final Brush$LinearGradient getBaseColorTop10Border$1() {
        switch (this.classId) {
            case 0:
                Iterable iterable = SQLite.listOf(new Pair[]{new Pair(0.0F, new Brush$SolidColor(ColorKt.Color(4294967295L))), new Pair(0.5F, new Brush$SolidColor(ColorKt.Color(3866522508L))), new Pair(1.0F, new Brush$SolidColor(ColorKt.Color(863400844)))});
                ArrayList colorStops = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable, 10));

                for (Pair pair : (Iterable<Pair>) iterable) {
                    Constraints$$ExternalSyntheticOutline0.m(pair.first, new Color(GapKt.getColor((Brush) pair.second)), colorStops);
                }
                return new Brush$LinearGradient(90.0F, colorStops);
            case 1:
                Iterable iterable2 = SQLite.listOf(new Pair[]{new Pair(0.0F, new Brush$SolidColor(ColorKt.Color(4294967295L))), new Pair(0.5F, new Brush$SolidColor(ColorKt.Color(3866522508L))), new Pair(1.0F, new Brush$SolidColor(ColorKt.Color(863400844)))});
                ArrayList colorStops2 = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable2, 10));

                for (Pair pair : (Iterable<Pair>) iterable2) {
                    Constraints$$ExternalSyntheticOutline0.m(pair.first, new Color(GapKt.getColor((Brush) pair.second)), colorStops2);
                }
                return new Brush$LinearGradient(90.0F, colorStops2);
            default:
                Iterable iterable3 = SQLite.listOf(new Pair[]{new Pair(0.0F, new Brush$SolidColor(ColorKt.Color(4294967295L))), new Pair(0.5F, new Brush$SolidColor(ColorKt.Color(3866522508L))), new Pair(1.0F, new Brush$SolidColor(ColorKt.Color(863400844)))});
                ArrayList colorStops3 = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable3, 10));

                for (Pair pair : (Iterable<Pair>) iterable3) {
                    Constraints$$ExternalSyntheticOutline0.m(pair.first, new Color(GapKt.getColor((Brush) pair.second)), colorStops3);
                }
                return new Brush$LinearGradient(90.0F, colorStops3);
        }
    }

    /**
     * Always transparent, taken from getBaseColorTransparent.
     */
    @Override
    public final Brush$SolidColor getBaseColorTop10Fill() {
        switch (this.classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * Color(0) packs zero alpha, so the brush is fully transparent whatever the other channels
     * hold.
     */
    public final Brush$SolidColor getBaseColorTransparent() {
        switch (this.classId) {
            case 0:
                return new Brush$SolidColor(ColorKt.Color(0));
            case 1:
                return new Brush$SolidColor(ColorKt.Color(0));
            default:
                return new Brush$SolidColor(ColorKt.Color(0));
        }
    }

    /**
     * Each classId uses its own neutrals-30 getter.
     */
    @Override
    public final Brush$SolidColor getBaseColorUiAccent1() {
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
     * Each classId uses its own neutrals-60 getter.
     */
    @Override
    public final Brush$SolidColor getBaseColorUiAccent2() {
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
     * Same value as the 1.0 stop of getBaseColorGradient7, so the two must be changed together to
     * stay matched.
     */
    @Override
    public final Brush$SolidColor getBaseColorUiDark1() {
        switch (this.classId) {
            case 0:
                return new Brush$SolidColor(ColorKt.Color(4278321170L));
            case 1:
                return new Brush$SolidColor(ColorKt.Color(4278321170L));
            default:
                return new Brush$SolidColor(ColorKt.Color(4278321170L));
        }
    }

    /**
     * Delegates to getBaseColorSetNeutralsDark2 for every classId.
     */
    @Override
    public final Brush$SolidColor getBaseColorUiDark2() {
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
     * Each classId uses its own neutrals-10 getter.
     */
    @Override
    public final Brush$SolidColor getBaseColorUiDark3() {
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
     * Each classId uses its own neutrals-15 getter.
     */
    @Override
    public final Brush$SolidColor getBaseColorUiDark4() {
        switch (this.classId) {
            case 0:
                return getCoreColorNeutrals15();
            case 1:
                return getCoreColorNeutrals15$1();
            default:
                return getCoreColorNeutrals15$2();
        }
    }

    @Override
    public final Brush$SolidColor getBaseColorUiFade1() {
        switch (this.classId) {
            case 0:
                return new Brush$SolidColor(ColorKt.Color(4060217362L));
            case 1:
                return new Brush$SolidColor(ColorKt.Color(4060217362L));
            default:
                return new Brush$SolidColor(ColorKt.Color(4060217362L));
        }
    }

    @Override
    public final Brush$SolidColor getBaseColorUiFade2() {
        switch (this.classId) {
            case 0:
                return new Brush$SolidColor(ColorKt.Color(2567045138L));
            case 1:
                return new Brush$SolidColor(ColorKt.Color(2567045138L));
            default:
                return new Brush$SolidColor(ColorKt.Color(2567045138L));
        }
    }

    @Override
    public final Brush$SolidColor getBaseColorUiFade4() {
        switch (this.classId) {
            case 0:
                return new Brush$SolidColor(ColorKt.Color(645297036));
            case 1:
                return new Brush$SolidColor(ColorKt.Color(645297036));
            default:
                return new Brush$SolidColor(ColorKt.Color(645297036));
        }
    }

    @Override
    public final Brush$SolidColor getBaseColorUiFade5() {
        switch (this.classId) {
            case 0:
                return new Brush$SolidColor(ColorKt.Color(637665298));
            case 1:
                return new Brush$SolidColor(ColorKt.Color(637665298));
            default:
                return new Brush$SolidColor(ColorKt.Color(637665298));
        }
    }

    /**
     * Delegates to getBaseColorUiWhite$1 for every classId.
     */
    @Override
    public final Brush$SolidColor getBaseColorUiWhite() {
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
     * Not part of StyleDictionary. It backs getBaseColorUiWhite and repeats the first stop value
     * of getBaseColorTop10Border$1.
     */
    public final Brush$SolidColor getBaseColorUiWhite$1() {
        switch (this.classId) {
            case 0:
                return new Brush$SolidColor(ColorKt.Color(4294967295L));
            case 1:
                return new Brush$SolidColor(ColorKt.Color(4294967295L));
            default:
                return new Brush$SolidColor(ColorKt.Color(4294967295L));
        }
    }

    /**
     * Size is 14.0 * 1.1F for classId 0 and 1 and 14.0 * 1.0F otherwise, so about 15.4 sp against
     * 14 sp. The float 1.1F widened to double makes the product slightly above 15.4. Line height
     * is 1.3 em in every branch.
     */
    @Override
    public final TextStyle getBaseTypographyContentDescription() {
        switch (this.classId) {
            case 0:
                return new TextStyle(0L, MathKt.getSp(14.0 * 1.1F), FontWeight.W600, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.3d), 16646105);
            case 1:
                return new TextStyle(0L, MathKt.getSp(14.0 * 1.1F), FontWeight.W600, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.3d), 16646105);
            default:
                return new TextStyle(0L, MathKt.getSp(14.0 * 1.0F), FontWeight.W600, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.3d), 16646105);
        }
    }

    /**
     * Same scaling as the description style: 12.0 * 1.1F gives about 13.2 sp for classId 0 and 1,
     * and the default branch stays at 12 sp.
     */
    @Override
    public final TextStyle getBaseTypographyContentFootnote() {
        switch (this.classId) {
            case 0:
                return new TextStyle(0L, MathKt.getSp(12.0 * 1.1F), FontWeight.W600, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.3d), 16646105);
            case 1:
                return new TextStyle(0L, MathKt.getSp(12.0 * 1.1F), FontWeight.W600, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.3d), 16646105);
            default:
                return new TextStyle(0L, MathKt.getSp(12.0 * 1.0F), FontWeight.W600, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.3d), 16646105);
        }
    }

    /**
     * Same size and line height as getBaseTypographyContentDescription. Only the weight differs
     * (W800 instead of W600), so a size change must be made in both.
     */
    @Override
    public final TextStyle getBaseTypographyContentLabel() {
        switch (this.classId) {
            case 0:
                return new TextStyle(0L, MathKt.getSp(14.0 * 1.1F), FontWeight.W800, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.3d), 16646105);
            case 1:
                return new TextStyle(0L, MathKt.getSp(14.0 * 1.1F), FontWeight.W800, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.3d), 16646105);
            default:
                return new TextStyle(0L, MathKt.getSp(14.0 * 1.0F), FontWeight.W800, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.3d), 16646105);
        }
    }

    /**
     * Sized like the footnote style (about 13.2 sp or 12 sp) but with a 1.4 em line height. It
     * differs from getBaseTypographyMetaDefault only in weight.
     */
    @Override
    public final TextStyle getBaseTypographyMetaBold() {
        switch (this.classId) {
            case 0:
                return new TextStyle(0L, MathKt.getSp(12.0 * 1.1F), FontWeight.W800, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.4d), 16646105);
            case 1:
                return new TextStyle(0L, MathKt.getSp(12.0 * 1.1F), FontWeight.W800, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.4d), 16646105);
            default:
                return new TextStyle(0L, MathKt.getSp(12.0 * 1.0F), FontWeight.W800, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.4d), 16646105);
        }
    }

    /**
     * Shares size and the 1.4 em line height with getBaseTypographyMetaBold and differs only by
     * W600.
     */
    @Override
    public final TextStyle getBaseTypographyMetaDefault() {
        switch (this.classId) {
            case 0:
                return new TextStyle(0L, MathKt.getSp(12.0 * 1.1F), FontWeight.W600, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.4d), 16646105);
            case 1:
                return new TextStyle(0L, MathKt.getSp(12.0 * 1.1F), FontWeight.W600, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.4d), 16646105);
            default:
                return new TextStyle(0L, MathKt.getSp(12.0 * 1.0F), FontWeight.W600, this.fontFamilyByNameResolver.resolve(), 0L, 0, MathKt.getEm(1.4d), 16646105);
        }
    }

}
