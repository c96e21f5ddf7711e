package be.pellatix.streamz.theme.gen;

import androidx.annotation.NonNull;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.TextStyle;
import androidx.sqlite.SQLite;
import be.pellatix.lfvp.designsystem.Brush;
import be.pellatix.lfvp.designsystem.GapKt;
import be.pellatix.lfvp.designsystem.StyleDictionary;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt__IteratorsJVMKt;

/**
 * This class holds theme values for one variant, chosen by classId. Every getter switches on it: 0
 * and 1 have their own branches, and any other value, negative ones included, takes the default
 * branch. Where all branches are equal, a change meant for one variant only has to touch that
 * branch.
 */
public final class LargeStyleDictionary implements StyleDictionary {

  /**
   * This value is fixed for the life of the instance, so every getter answers for the same
   * variant. A different variant needs a different instance.
   */
  public final int classId;

  /**
   * A new SolidColor is built on every call, so two calls give distinct objects with the same
   * color value. Identity comparisons between results will not match.
   */
  @Override
  public @NonNull Brush.SolidColor getPromoBoxBackgroundColor() {
    switch (classId) {
    case 0: return new Brush.SolidColor(ColorKt.Color(4283108208L));
    case 1: return new Brush.SolidColor(ColorKt.Color(4283108208L));
    default: return new Brush.SolidColor(ColorKt.Color(4283108208L));
    }
  }

  @Override
  public @NonNull Brush.SolidColor getPromoBoxBorderColor() {
    switch (classId) {
    case 0: return getBaseColorUiFade4();
    case 1: return getBaseColorUiFade4();
    default: return getBaseColorUiFade4();
    }
  }

  /**
   * Variant 0 scales the 8.0 base by 1.2 and variant 1 by 1.1, while the default keeps 8.0. The
   * float factor is widened to double before the multiply, so the results carry float rounding:
   * 8.0 * 1.2f is about 9.6000004 and 8.0 * 1.1f about 8.8000002. An exact equality test against
   * 9.6 or 8.8 will not match.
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
   * This width is not switched on classId, so every variant gets 2.0. The other border width
   * getters in this class are fixed in the same way.
   */
  @Override
  public float getPromoBoxBorderWidth_D9Ej5fM() {
    return (float) 2.0;
  }

  /**
   * This uses the same 8.0 base and per-variant factors as the promo box border radius, so padding
   * and radius grow together for each variant.
   */
  @Override
  public double getPromoBoxSmallHorizontalPadding() {
    switch (classId) {
    case 0: return 8.0 * 1.2f;
    case 1: return 8.0 * 1.1f;
    default: return 8.0;
    }
  }

  @Override
  public @NonNull TextStyle getPromoBoxSmallText() {
    switch (classId) {
    case 0: return getBaseTypographyTextRegularXSmall();
    case 1: return getBaseTypographyTextRegularXSmall();
    default: return getBaseTypographyTextRegularXSmall();
    }
  }

  @Override
  public @NonNull TextStyle getPromoBoxSmallTitle() {
    switch (classId) {
    case 0: return getBaseTypographyTextBoldXSmall();
    case 1: return getBaseTypographyTextBoldXSmall();
    default: return getBaseTypographyTextBoldXSmall();
    }
  }

  /**
   * This uses the 4.0 base with the same 1.2f and 1.1f factors, giving about 4.8000002 for variant
   * 0 and 4.4000001 for variant 1, with the same float rounding as the border radius.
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
   * Each variant reads a separately named helper (no suffix, $1, $2), so changing this color for
   * all variants means editing all three helpers, not one.
   */
  @Override
  public @NonNull Brush.SolidColor getPromoBoxTextColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals100();
    case 1: return getCoreColorNeutrals100$1();
    default: return getCoreColorNeutrals100$2();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableBoxCheckedFocusBorderColor() {
    switch (classId) {
    case 0: return getBaseColorUiWhite$1();
    case 1: return getBaseColorUiWhite$1();
    default: return getBaseColorUiWhite$1();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableBoxCheckedNormalBackgroundColor() {
    switch (classId) {
    case 0: return getBaseColorSetNeutralsDark2();
    case 1: return getBaseColorSetNeutralsDark2();
    default: return getBaseColorSetNeutralsDark2();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableBoxCheckedNormalBorderColor() {
    switch (classId) {
    case 0: return getBaseColorUiWhite$1();
    case 1: return getBaseColorUiWhite$1();
    default: return getBaseColorUiWhite$1();
    }
  }

  /**
   * All variants return an unscaled 8.0, unlike the promo box radius. A scaled value would have to
   * be added per branch.
   */
  @Override
  public double getSelectableBoxDefaultBorderRadius() {
    switch (classId) {
    case 0: return 8.0;
    case 1: return 8.0;
    default: return 8.0;
    }
  }

  @Override
  public float getSelectableBoxDefaultBorderWidth_D9Ej5fM() {
    return (float) 3.0;
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableBoxDefaultFocusColor() {
    switch (classId) {
    case 0: return getBaseColorUiWhite$1();
    case 1: return getBaseColorUiWhite$1();
    default: return getBaseColorUiWhite$1();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableBoxUncheckedActiveBackgroundColor() {
    switch (classId) {
    case 0: return getBaseColorSetNeutralsDark2();
    case 1: return getBaseColorSetNeutralsDark2();
    default: return getBaseColorSetNeutralsDark2();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableBoxUncheckedNormalBorderColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals15();
    case 1: return getCoreColorNeutrals15$1();
    default: return getCoreColorNeutrals15$2();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableButtonSelectedActiveBackgroundColor() {
    switch (classId) {
    case 0: return getBaseColorUiWhite$1();
    case 1: return getBaseColorUiWhite$1();
    default: return getBaseColorUiWhite$1();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableButtonSelectedActiveTextColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals30();
    case 1: return getCoreColorNeutrals30$1();
    default: return getCoreColorNeutrals30$2();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableButtonSelectedDisabledBackgroundColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals80();
    case 1: return getCoreColorNeutrals80$1();
    default: return getCoreColorNeutrals80$2();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableButtonSelectedDisabledTextColor() {
    switch (classId) {
    case 0: return new Brush.SolidColor(ColorKt.Color(2147614738L));
    case 1: return new Brush.SolidColor(ColorKt.Color(2147614738L));
    default: return new Brush.SolidColor(ColorKt.Color(2147614738L));
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableButtonSelectedFocusBackgroundColor() {
    switch (classId) {
    case 0: return getBaseColorUiWhite$1();
    case 1: return getBaseColorUiWhite$1();
    default: return getBaseColorUiWhite$1();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableButtonSelectedFocusTextColor() {
    switch (classId) {
    case 0: return getBaseColorUiDark1();
    case 1: return getBaseColorUiDark1();
    default: return getBaseColorUiDark1();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableButtonSelectedHoverBackgroundColor() {
    switch (classId) {
    case 0: return new Brush.SolidColor(ColorKt.Color(4293190632L));
    case 1: return new Brush.SolidColor(ColorKt.Color(4293190632L));
    default: return new Brush.SolidColor(ColorKt.Color(4293190632L));
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableButtonSelectedHoverTextColor() {
    switch (classId) {
    case 0: return getBaseColorUiDark1();
    case 1: return getBaseColorUiDark1();
    default: return getBaseColorUiDark1();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableButtonSelectedNormalBackgroundColor() {
    switch (classId) {
    case 0: return getBaseColorUiWhite$1();
    case 1: return getBaseColorUiWhite$1();
    default: return getBaseColorUiWhite$1();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableButtonSelectedNormalTextColor() {
    switch (classId) {
    case 0: return getBaseColorUiDark1();
    case 1: return getBaseColorUiDark1();
    default: return getBaseColorUiDark1();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableButtonUnselectedActiveBackgroundColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals30();
    case 1: return getCoreColorNeutrals30$1();
    default: return getCoreColorNeutrals30$2();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableButtonUnselectedActiveTextColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals100();
    case 1: return getCoreColorNeutrals100$1();
    default: return getCoreColorNeutrals100$2();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableButtonUnselectedDisabledBackgroundColor() {
    switch (classId) {
    case 0: return getCoreColorSoftAlpha20();
    case 1: return getCoreColorSoftAlpha20$1();
    default: return getCoreColorSoftAlpha20$2();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableButtonUnselectedDisabledTextColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals60();
    case 1: return getCoreColorNeutrals60$1();
    default: return getCoreColorNeutrals60$2();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableButtonUnselectedFocusBackgroundColor() {
    switch (classId) {
    case 0: return new Brush.SolidColor(ColorKt.Color(4280886848L));
    case 1: return new Brush.SolidColor(ColorKt.Color(4280886848L));
    default: return new Brush.SolidColor(ColorKt.Color(4280886848L));
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableButtonUnselectedFocusTextColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals100();
    case 1: return getCoreColorNeutrals100$1();
    default: return getCoreColorNeutrals100$2();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableButtonUnselectedHoverBackgroundColor() {
    switch (classId) {
    case 0: return new Brush.SolidColor(ColorKt.Color(4280886848L));
    case 1: return new Brush.SolidColor(ColorKt.Color(4280886848L));
    default: return new Brush.SolidColor(ColorKt.Color(4280886848L));
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableButtonUnselectedHoverTextColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals100();
    case 1: return getCoreColorNeutrals100$1();
    default: return getCoreColorNeutrals100$2();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableButtonUnselectedNormalBackgroundColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals15();
    case 1: return getCoreColorNeutrals15$1();
    default: return getCoreColorNeutrals15$2();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableButtonUnselectedNormalTextColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals100();
    case 1: return getCoreColorNeutrals100$1();
    default: return getCoreColorNeutrals100$2();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableCheckedNormalBackgroundColor() {
    switch (classId) {
    case 0: return getBaseColorUiWhite$1();
    case 1: return getBaseColorUiWhite$1();
    default: return getBaseColorUiWhite$1();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableCheckedNormalIconColor() {
    switch (classId) {
    case 0: return getBaseColorUiDark1();
    case 1: return getBaseColorUiDark1();
    default: return getBaseColorUiDark1();
    }
  }

  @Override
  public double getSelectableMediumGap() {
    switch (classId) {
    case 0: return 12.0;
    case 1: return 12.0;
    default: return 12.0;
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSelectableUncheckedNormalBorderColor() {
    switch (classId) {
    case 0: return getBaseColorUiWhite$1();
    case 1: return getBaseColorUiWhite$1();
    default: return getBaseColorUiWhite$1();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSpringboardItemActiveBackgroundColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals15();
    case 1: return getCoreColorNeutrals15$1();
    default: return getCoreColorNeutrals15$2();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSpringboardItemActiveOverlayColor() {
    switch (classId) {
    case 0: return new Brush.SolidColor(ColorKt.Color(1711407122));
    case 1: return new Brush.SolidColor(ColorKt.Color(1711407122));
    default: return new Brush.SolidColor(ColorKt.Color(1711407122));
    }
  }

  @Override
  public float getSpringboardItemDefaultBorderWidth_D9Ej5fM() {
    return (float) 2.0;
  }

  @Override
  public @NonNull Brush.SolidColor getSpringboardItemFocusBackgroundColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals15();
    case 1: return getCoreColorNeutrals15$1();
    default: return getCoreColorNeutrals15$2();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSpringboardItemFocusOverlayColor() {
    switch (classId) {
    case 0: return new Brush.SolidColor(ColorKt.Color(1711407122));
    case 1: return new Brush.SolidColor(ColorKt.Color(1711407122));
    default: return new Brush.SolidColor(ColorKt.Color(1711407122));
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSpringboardItemHoverBackgroundColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals15();
    case 1: return getCoreColorNeutrals15$1();
    default: return getCoreColorNeutrals15$2();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSpringboardItemHoverOverlayColor() {
    switch (classId) {
    case 0: return new Brush.SolidColor(ColorKt.Color(1711407122));
    case 1: return new Brush.SolidColor(ColorKt.Color(1711407122));
    default: return new Brush.SolidColor(ColorKt.Color(1711407122));
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSpringboardItemNormalBackgroundColor() {
    switch (classId) {
    case 0: return getCoreColorNeutrals15();
    case 1: return getCoreColorNeutrals15$1();
    default: return getCoreColorNeutrals15$2();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSpringboardItemNormalBorderColor() {
    switch (classId) {
    case 0: return getCoreColorSoftAlpha20();
    case 1: return getCoreColorSoftAlpha20$1();
    default: return getCoreColorSoftAlpha20$2();
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSpringboardItemNormalOverlayColor() {
    switch (classId) {
    case 0: return new Brush.SolidColor(ColorKt.Color(131090));
    case 1: return new Brush.SolidColor(ColorKt.Color(131090));
    default: return new Brush.SolidColor(ColorKt.Color(131090));
    }
  }

  @Override
  public @NonNull Brush.SolidColor getSpringboardItemNormalTextColor() {
    switch (classId) {
    case 0: return getBaseColorUiWhite$1();
    case 1: return getBaseColorUiWhite$1();
    default: return getBaseColorUiWhite$1();
    }
  }

  @Override
  public @NonNull TextStyle getSwimlaneChapterSubtitle() {
    switch (classId) {
    case 0: return getBaseTypographyTextBoldMedium();
    case 1: return getBaseTypographyTextBoldMedium();
    default: return getBaseTypographyTextBoldMedium();
    }
  }

  @Override
  public @NonNull TextStyle getSwimlaneChapterTitle() {
    switch (classId) {
    case 0: return getBaseTypographyTitleLevel8();
    case 1: return getBaseTypographyTitleLevel8();
    default: return getBaseTypographyTitleLevel8();
    }
  }

  @Override
  public @NonNull TextStyle getSwimlaneTitle() {
    switch (classId) {
    case 0: return getBaseTypographyTitleLevel11();
    case 1: return getBaseTypographyTitleLevel11();
    default: return getBaseTypographyTitleLevel11();
    }
  }

  /**
   * The gradient has two stops, at positions 0.0 and 1.0, and is built with 180.0f. The three
   * branches are identical copies, so any change to the stops or the angle has to be made in each
   * branch.
   */
  @Override
  public @NonNull Brush.LinearGradient getThumbnailLiveNormalOverlayColor() {
    switch (classId) {
    case 0: {
      // The stops are listed in position order, and the loop below keeps that order in the
      // converted list.
      Iterable stops = SQLite.listOf(new Pair[] {new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(131090))), new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(4278321170L)))});
      // Each stop's brush is turned into its plain color
      ArrayList list = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(stops, 10));
      // Positions pass through unchanged and only the second element is converted. That element is
      // cast to Brush, so every stop's second value must be a Brush or the cast throws.
      for (Pair stop : (Iterable<Pair>) stops) {
        list.add(new Pair(stop.getFirst(), new Color(GapKt.getColor((Brush) stop.getSecond()))));
      }
      // By this point the list holds Color values rather than Brush values, and 180.0f is passed
      // the same way in every variant.
      return new Brush.LinearGradient(180.0f, list);
    }
    case 1: {
      Iterable stops = SQLite.listOf(new Pair[] {new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(131090))), new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(4278321170L)))});
      ArrayList list = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(stops, 10));
      for (Pair stop : (Iterable<Pair>) stops) {
        list.add(new Pair(stop.getFirst(), new Color(GapKt.getColor((Brush) stop.getSecond()))));
      }
      return new Brush.LinearGradient(180.0f, list);
    }
    default: {
      Iterable stops = SQLite.listOf(new Pair[] {new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(131090))), new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(4278321170L)))});
      ArrayList list = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(stops, 10));
      for (Pair stop : (Iterable<Pair>) stops) {
        list.add(new Pair(stop.getFirst(), new Color(GapKt.getColor((Brush) stop.getSecond()))));
      }
      return new Brush.LinearGradient(180.0f, list);
    }
    }
  }

  /**
   * Every variant delegates to the same radius helper, so a change there affects all variants
   * alike.
   */
  @Override
  public double getTileBorderRadius() {
    switch (classId) {
    case 0: return getBaseUiBorderRadiusFlexBr2();
    case 1: return getBaseUiBorderRadiusFlexBr2();
    default: return getBaseUiBorderRadiusFlexBr2();
    }
  }
}
