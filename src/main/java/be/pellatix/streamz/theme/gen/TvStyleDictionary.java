/*
 * Supplies the TV theme's design tokens through the StyleDictionary getters: colour brushes,
 * linear gradients, sizes, border strokes, one shadow and text styles. Every getter builds a fresh
 * object or value on each call and nothing is cached, so results depend only on the constants
 * written here and on other getters they call. Many sizes are fixed ratios of a few base values,
 * such as the medium and small button font sizes, the small badge font size and the flex border
 * radius, so editing a base rescales everything derived from it. Colour getters often delegate to
 * a shared core or base colour instead of repeating a literal. Every text style asks the resolver
 * field for its font family and hands it to StyleValues.textStyle; the resolver is the only state,
 * and getters can be called in any order.
 */
package be.pellatix.streamz.theme.gen;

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
 * Apart from the resolver field the class reads and writes no state, so one instance can serve any
 * number of calls from any caller, and each token stays fixed for the life of the instance.
 */
public final class TvStyleDictionary implements StyleDictionary {
  /**
   * Supplies the FontFamily for every text-style getter. resolve() takes no arguments and is
   * called again on each such call, so all text styles share whatever family it returns, and any
   * cost of resolving is paid on every call.
   */
  public final FontFamilyByNameResolver fontFamilyByNameResolver;

  /**
   * Stores the resolver without checking it. A null resolver is accepted here and only fails, with
   * a NullPointerException, when a text-style getter first calls resolve(); colour, size, shadow
   * and gradient getters never touch the field.
   */
  public TvStyleDictionary(FontFamilyByNameResolver fontFamilyByNameResolver) {
    super();
    this.fontFamilyByNameResolver = fontFamilyByNameResolver;
  }

  /**
   * Built from a raw literal rather than a shared colour. ColorKt.Color reads it as a 32-bit ARGB
   * value, and because it is above Integer.MAX_VALUE the long overload is needed, hence the L
   * suffix. The secondary and transparent normal backgrounds repeat this literal separately.
   */
  @Override
  public Brush.SolidColor getButtonPrimaryNormalBackgroundColor() {
    return new Brush.SolidColor(ColorKt.Color(2574676876L));
  }

  /**
   * Delegates to the static core colour, so this text colour follows any edit to
   * getCoreColorNeutrals100.
   */
  @Override
  public Brush.SolidColor getButtonPrimaryNormalTextColor() {
    return getCoreColorNeutrals100();
  }

  /**
   * Returns the shared core shadow, as do the secondary and transparent button text shadows, so
   * all three change together.
   */
  @Override
  public Shadow getButtonPrimaryTextShadow() {
    return getCoreBoxShadow0();
  }

  /**
   * Base for the medium-button metrics. 1.8F is a float literal widened to double before
   * multiplying, and 1.8 has no exact binary form, so the result is about 14.3999996 rather than
   * exactly 14.4; values derived from it carry the same tiny error.
   */
  public double getButtonMediumFontSize() {
    return 8.0 * 1.8F;
  }

  /**
   * Half the medium font size, about 7.2 for a base of about 14.4.
   */
  @Override
  public double getButtonMediumGap() {
    return 0.5 * getButtonMediumFontSize();
  }

  /**
   * Three quarters of the font size: 0.75 × 14.4 ≈ 10.8.
   */
  @Override
  public double getButtonMediumHorizontalPadding() {
    return 0.75 * getButtonMediumFontSize();
  }

  /**
   * Font size plus half of it, so 1.5 × the font size: 14.4 + 7.2 ≈ 21.6.
   * getButtonVerticalIconSize gets the same value with the terms swapped.
   */
  @Override
  public double getButtonMediumIconSize() {
    return 0.5 * getButtonMediumFontSize() + getButtonMediumFontSize();
  }

  @Override
  public double getButtonMediumHeight() {
    // Padding is 0.6 × 14.4 ≈ 8.64 per side and the content band is 1.5 × 14.4 ≈ 21.6, so the
    // height is 2 × 8.64 + 21.6 ≈ 38.88. getButtonVerticalMaxHeight repeats this formula, so the
    // two stay equal only if both are edited together.
    double padding = 0.6 * getButtonMediumFontSize();

    return 2 * padding + getButtonMediumFontSize() * 1.5;
  }

  /**
   * The size is read from getButtonMediumFontSize rather than from a literal, so the label and the
   * button's spacing rescale together when that base changes.
   */
  @Override
  public TextStyle getButtonMediumLabel() {
    double _sp = getButtonMediumFontSize();
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW600();
    double _em = 1.5;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public Brush.SolidColor getBoxLevel1BackgroundColor() {
    return getCoreColorNeutrals10();
  }

  /**
   * Base for all small-badge metrics: 6.0 × 1.8F ≈ 10.8. Gap, paddings, icon, height and radius
   * are all fixed ratios of this value.
   */
  public double getBadgeSmallFontSize() {
    return 6.0 * 1.8F;
  }

  /**
   * 10.8 / 3 ≈ 3.6, the same ratio as getBadgeSmallBorderRadius, so gap and radius stay equal
   * while both divide by 3.
   */
  @Override
  public double getBadgeSmallGap() {
    return getBadgeSmallFontSize() / ((double)3);
  }

  /**
   * 10.8 / 2.5 ≈ 4.32.
   */
  @Override
  public double getBadgeSmallHorizontalPadding() {
    return getBadgeSmallFontSize() / ((double)2.5);
  }

  /**
   * 10.8 × 1.4 ≈ 15.12.
   */
  @Override
  public double getBadgeSmallIconSize() {
    return getBadgeSmallFontSize() * 1.4;
  }

  /**
   * 10.8 / 6 ≈ 1.8.
   */
  @Override
  public double getBadgeSmallVerticalPadding() {
    return getBadgeSmallFontSize() / ((double)6);
  }

  /**
   * 10.8 × 1.8 ≈ 19.44; this 1.8 is a double literal, unlike the 1.8F float in the font size.
   */
  @Override
  public double getBadgeSmallHeight() {
    return getBadgeSmallFontSize() * 1.8;
  }

  @Override
  public double getBadgeSmallBorderRadius() {
    return getBadgeSmallFontSize() / ((double)3);
  }

  /**
   * Reuses the bold meta style, whose size is also 6.0 × 1.8F, so the label matches the badge
   * metrics only while that expression and getBadgeSmallFontSize agree.
   */
  @Override
  public TextStyle getBadgeSmallLabel() {
    return getBaseTypographyMetaBold();
  }

  /**
   * A literal above Integer.MAX_VALUE, so the long overload of ColorKt.Color applies; the first
   * stop of getTopNavigationBackgroundColor uses the same literal inline.
   */
  @Override
  public Brush.SolidColor getBaseColorUiFade1() {
    return new Brush.SolidColor(ColorKt.Color(4060217362L));
  }

  @Override
  public Brush.SolidColor getBaseColorUiFade2() {
    return new Brush.SolidColor(ColorKt.Color(2567045138L));
  }

  /**
   * Static, so it can be used without an instance. The unchecked toggle handles, the subtle text
   * colour and the disabled selected-button background all return it.
   */
  public static Brush.SolidColor getCoreColorNeutrals80() {
    return new Brush.SolidColor(ColorKt.Color(4291348433L));
  }

  /**
   * 9.0 × 1.8F ≈ 16.2 at W600; the bold large style differs from this one only in weight.
   */
  @Override
  public TextStyle getBaseTypographyTextRegularLarge() {
    double _sp = 9.0 * 1.8F;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW600();
    double _em = 1.4;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  /**
   * Shared by the focus, hover and active backgrounds of the primary, secondary and transparent
   * buttons and by several TV list and side-navigation states, so this one literal recolours all
   * of them.
   */
  @Override
  public Brush.SolidColor getBaseColorSetInteractionNormal() {
    return new Brush.SolidColor(ColorKt.Color(4293395019L));
  }

  /**
   * Neutral behind the unselected selectable buttons, genre filter, pill default, springboard
   * items, continue-watching active tile, unselected selectable-box border and dark-4 UI colour.
   */
  public static Brush.SolidColor getCoreColorNeutrals15() {
    return new Brush.SolidColor(ColorKt.Color(4280032050L));
  }

  /**
   * Base for the small-button metrics and for the vertical button's gap and horizontal padding:
   * 7.0 × 1.8F ≈ 12.6.
   */
  public double getButtonSmallFontSize() {
    return 7.0 * 1.8F;
  }

  @Override
  public double getButtonSmallGap() {
    // 0.5 × 12.6 ≈ 6.3.
    return 0.5 * getButtonSmallFontSize();
  }

  @Override
  public double getButtonSmallHorizontalPadding() {
    // 0.75 × 12.6 ≈ 9.45.
    return 0.75 * getButtonSmallFontSize();
  }

  @Override
  public double getButtonSmallIconSize() {
    // 1.5 × the font size: 12.6 + 6.3 ≈ 18.9.
    return 0.5 * getButtonSmallFontSize() + getButtonSmallFontSize();
  }

  @Override
  public double getButtonSmallHeight() {
    double innerHeight = getButtonSmallFontSize() * 1.5;

    // Content band 1.5 × 12.6 ≈ 18.9 plus padding of 0.5 × the font size on each side, 2 × 0.5 ×
    // 12.6 = 12.6, gives about 31.5. The padding ratio is 0.5, not the 0.6 of the medium button.
    // getIconButtonSmallWidth repeats this formula.
    return innerHeight + 2 * 0.5 * getButtonSmallFontSize();
  }

  @Override
  public double getButtonSmallBorderRadius() {
    // 4.0 × 2.0F is exactly 8.0, since 2.0 is exact as a float; several radii, gaps and paddings
    // here use the same expression but are not linked to one another.
    return 4.0 * 2.0F;
  }

  /**
   * Sized from getButtonSmallFontSize, so the label follows the small-button metrics.
   */
  @Override
  public TextStyle getButtonSmallLabel() {
    double _sp = getButtonSmallFontSize();
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW600();
    double _em = 1.5;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public Brush.SolidColor getBadgeHighlightIconColor() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public Brush.SolidColor getTopNavigationItemActiveTextColor() {
    return getBaseColorUiWhiteSolid();
  }

  /**
   * Static core colour behind the primary default colour, progress bar progress, badge default
   * icon, primary pill background and active top-navigation border.
   */
  public static Brush.SolidColor getCoreColorPrimary50() {
    return new Brush.SolidColor(ColorKt.Color(4294904410L));
  }

  /**
   * Size 8.0 is passed as is, without the 1.8F or 2.0F factor the base typography styles apply, so
   * it is 8.0 where a scaled 8.0 would be about 14.4.
   */
  @Override
  public TextStyle getTopNavigationItemText() {
    double _sp = 8.0;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW600();
    double _em = 1.5;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public Brush.SolidColor getInputNormalTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getPromoBoxTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getBaseColorPrimaryDefault() {
    return getCoreColorPrimary50();
  }

  @Override
  public Brush.SolidColor getLiveTileNormalTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getBaseColorTextDefault() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getSelectableCheckedNormalBackgroundColor() {
    return getBaseColorUiWhiteSolid();
  }

  /**
   * An instance method, unlike the static core colours, though it reads no state. Its literal
   * equals that of getCoreColorNeutrals100, so the two give the same colour through separately
   * built brushes.
   */
  public Brush.SolidColor getBaseColorUiWhiteSolid() {
    return new Brush.SolidColor(ColorKt.Color(4294967295L));
  }

  @Override
  public double getPillMediumFontSize() {
    // Same expression as getButtonMediumFontSize, about 14.4, but computed on its own, so editing
    // one does not change the other.
    return 8.0 * 1.8F;
  }

  @Override
  public double getPillMediumHorizontalPadding() {
    // 14.4 / 2 ≈ 7.2.
    return getPillMediumFontSize() / ((double)2);
  }

  /**
   * Bold medium text is also 8.0 × 1.8F, so the pill text matches getPillMediumFontSize only while
   * the two expressions agree.
   */
  @Override
  public TextStyle getPillMediumText() {
    return getBaseTypographyTextBoldMedium();
  }

  /**
   * Unscaled 12.0 at W800 with 1.3; getTileTitle has the same values.
   */
  @Override
  public TextStyle getTileFallbackTitle() {
    double _sp = 12.0;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW800();
    double _em = 1.3;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public Brush.SolidColor getInputFocusBorderColor() {
    return getBaseColorUiWhiteSolid();
  }

  public static Shadow getCoreBoxShadow0() {
    // Builds the shared shadow from 0.0f, Color(0) and a long packing two float bit patterns: the
    // first is shifted into the high 32 bits and the second masked into the low 32. << binds
    // tighter than &, and & tighter than |, so this is (a << 32) | (b & mask). The mask stops a
    // negative int, such as the bits of -0.0f, from sign-extending over the high half.
    return StyleValues.shadow(0.0f, ColorKt.Color(0), (long) (Float.floatToRawIntBits(0.0f)) << 32 | Float.floatToRawIntBits(0.0f) & 0xffffffffL);
  }

  /**
   * Aliases the flex radius, so tiles, medium pills and small pills share 4.0, and the tile
   * highlight radius is 1.5 × that value.
   */
  @Override
  public double getTileBorderRadius() {
    return getBaseUiBorderRadiusFlexBr2();
  }

  @Override
  public BorderStroke getTop10Border() {
    // Width 4.0 as a float. The gradient is converted by BrushKt.toComposeBrush before being
    // passed to StyleValues.borderStroke, and a new gradient is built for every call.
    return StyleValues.borderStroke((float)4.0, BrushKt.toComposeBrush(getBaseColorTop10BorderGradient()));
  }

  /**
   * Unscaled 24.0 at W800 with a fourth argument of 1.0.
   */
  @Override
  public TextStyle getAvatarText() {
    double _sp = 24.0;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW800();
    double _em = 1.0;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public Brush.SolidColor getBaseColorUiAccent1() {
    return new Brush.SolidColor(ColorKt.Color(4282465628L));
  }

  @Override
  public Brush.SolidColor getButtonNakedOnDarkNormalTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getBadgeDefaultBackgroundColor() {
    return getBaseColorUiFade4();
  }

  @Override
  public Brush.SolidColor getGenreFilterColorHover() {
    return new Brush.SolidColor(ColorKt.Color(4280886848L));
  }

  @Override
  public Brush.SolidColor getBaseColorUiFade4() {
    return new Brush.SolidColor(ColorKt.Color(645297036));
  }

  @Override
  public Brush.SolidColor getSelectableButtonSelectedFocusTextColor() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public Brush.SolidColor getInputFocusTextColor() {
    return getCoreColorNeutrals100();
  }

  /**
   * Declared to return the wider Brush type although it builds a Brush.LinearGradient, unlike
   * getMidBannerBottomGradient, which has identical stops.
   */
  @Override
  public Brush getMidBannerLeftGradient() {
    // Stops at 0, 0.5 and 1. The last two share one literal, so the gradient is flat from 0.5
    // onward. Raw Pair types are used, so the offsets are stored as autoboxed Float objects.
    Iterable stops = Arrays.asList(new Pair[] {
            new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(4278321170L))),
            new Pair(0.5f, new Brush.SolidColor(ColorKt.Color(131090))),
            new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(131090)))});

    // Map each stop's brush to its colour
    ArrayList colorStops = new ArrayList<>(((Collection) stops).size());
    // Raw Pair makes getFirst() return Object. The (Float) cast works because the offsets were
    // autoboxed from float literals, and any other type here would throw ClassCastException.
    // Colour stops keep the list's order.
    for (Pair stop : (Iterable<Pair>) stops) {
      colorStops.add(StyleValues.colorStop((Float) stop.getFirst(), (Brush) stop.getSecond()));
    }
    // The angle is the only difference from getMidBannerBottomGradient, which uses 0.0f.
    return new Brush.LinearGradient(90.0f, colorStops);
  }

  @Override
  public Brush.LinearGradient getThumbnailLiveNormalOverlayColor() {
    // Same two literals in the same order as getBaseColorGradient7; only the angle differs, 180.0f
    // here against -90.0f there.
    Iterable stops = Arrays.asList(new Pair[] {
            new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(131090))),
            new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(4278321170L)))});

    // Map each stop's brush to its colour
    ArrayList colorStops = new ArrayList<>(((Collection) stops).size());
    for (Pair stop : (Iterable<Pair>) stops) {
      colorStops.add(StyleValues.colorStop((Float) stop.getFirst(), (Brush) stop.getSecond()));
    }
    return new Brush.LinearGradient(180.0f, colorStops);
  }

  @Override
  public Brush.SolidColor getSelectableButtonUnselectedNormalBackgroundColor() {
    return getCoreColorNeutrals15();
  }

  @Override
  public Brush.SolidColor getInputNormalBackgroundColor() {
    return getBaseColorSetNeutralsDark2();
  }

  @Override
  public Brush.LinearGradient getMidBannerBottomGradient() {
    // Stops identical to getMidBannerLeftGradient, built again inline.
    Iterable stops = Arrays.asList(new Pair[] {
            new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(4278321170L))),
            new Pair(0.5f, new Brush.SolidColor(ColorKt.Color(131090))),
            new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(131090)))});

    // Map each stop's brush to its colour
    ArrayList colorStops = new ArrayList<>(((Collection) stops).size());
    for (Pair stop : (Iterable<Pair>) stops) {
      colorStops.add(StyleValues.colorStop((Float) stop.getFirst(), (Brush) stop.getSecond()));
    }
    return new Brush.LinearGradient(0.0f, colorStops);
  }

  @Override
  public Brush.SolidColor getBadgeDefaultTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getPillPrimaryTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getPillHighlightBackgroundColor() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public TextStyle getModalTitle() {
    return getBaseTypographyTitleLevel9();
  }

  @Override
  public TextStyle getBaseTypographyTextBoldLarge() {
    double _sp = 9.0 * 1.8F;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW800();
    double _em = 1.4;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  public static Brush.SolidColor getCoreColorNeutrals60() {
    return new Brush.SolidColor(ColorKt.Color(4287729571L));
  }

  public static Brush.SolidColor getCoreColorNeutrals10() {
    return new Brush.SolidColor(ColorKt.Color(4279373604L));
  }

  @Override
  public double getButtonGroupSmallGap() {
    // Exactly 8.0, the same as the medium button group gap, but not tied to it.
    return 4.0 * 2.0F;
  }

  @Override
  public Brush.SolidColor getButtonNakedOnDarkDisabledBackgroundColor() {
    return getBaseColorTransparent();
  }

  @Override
  public TextStyle getBaseTypographyTextRegularMedium() {
    double _sp = 8.0 * 1.8F;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW600();
    double _em = 1.4;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  /**
   * Returns float rather than double, like every _D9Ej5fM getter here.
   */
  @Override
  public float getSpringboardItemDefaultBorderWidth_D9Ej5fM() {
    return (float)1.0;
  }

  @Override
  public Brush.SolidColor getModalLightTextColor() {
    return getBaseColorUiDark1();
  }

  @Override
  public Brush.LinearGradient getBaseColorGradient6() {
    // Starts from the int literal 436338706 and ends on the dark literal used in many gradients
    // here. getTvSideNavigationBackgroundColor shares the middle and end stops but starts from
    // 131090.
    Iterable stops = Arrays.asList(new Pair[] {
            new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(436338706))),
            new Pair(0.5f, new Brush.SolidColor(ColorKt.Color(3858890770L))),
            new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(4278321170L)))});

    // Map each stop's brush to its colour
    ArrayList colorStops = new ArrayList<>(((Collection) stops).size());
    for (Pair stop : (Iterable<Pair>) stops) {
      colorStops.add(StyleValues.colorStop((Float) stop.getFirst(), (Brush) stop.getSecond()));
    }
    return new Brush.LinearGradient(-90.0f, colorStops);
  }

  @Override
  public TextStyle getTop10Text() {
    // The largest text size in the file: 80.0, unscaled, at W800 with 1.0.
    double _sp = 80.0;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW800();
    double _em = 1.0;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public float getSelectableBoxDefaultBorderWidth_D9Ej5fM() {
    // 1.5 as a float, the same width the focus and tile highlight borders pass to
    // StyleValues.borderStroke.
    return (float)1.5;
  }

  @Override
  public TextStyle getBaseTypographyTextRegularXSmall() {
    // 6.5 × 1.8F ≈ 11.7 at W600; getBaseTypographyTextBoldXSmall differs only in using W800.
    double _sp = 6.5 * 1.8F;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW600();
    double _em = 1.4;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public Brush.SolidColor getButtonPrimaryDisabledTextColor() {
    return getCoreColorNeutrals60();
  }

  @Override
  public Brush.SolidColor getGenreFilterColorNormal() {
    return getCoreColorNeutrals15();
  }

  /**
   * A fixed 12.0, not derived from any font size.
   */
  @Override
  public double getBaseUiSpacingFixedSp5() {
    return 12.0;
  }

  /**
   * Built from ColorKt.Color(0). Many naked-button, disabled, modal and navigation backgrounds
   * return it. getTvSelectableButtonListUnselectedNormalBackgroundColor builds the same literal
   * itself instead of calling this.
   */
  public Brush.SolidColor getBaseColorTransparent() {
    return new Brush.SolidColor(ColorKt.Color(0));
  }

  @Override
  public Brush.SolidColor getSpringboardItemHoverOverlayColor() {
    // Same int literal as the springboard focus and active overlays and the 0.4 stop of
    // getTopBannerLeftGradient, each built separately.
    return new Brush.SolidColor(ColorKt.Color(1711407122));
  }

  @Override
  public Brush.SolidColor getInputNormalBorderColor() {
    return getBaseColorSetNeutralsDark2();
  }

  /**
   * Instance method behind the dark-2 UI colour, the input normal, hover and focus backgrounds,
   * the input normal border, the modal dark background and TV modal pane, the tile background and
   * two selectable-box states.
   */
  public Brush.SolidColor getBaseColorSetNeutralsDark2() {
    return new Brush.SolidColor(ColorKt.Color(4278781723L));
  }

  @Override
  public Brush.SolidColor getSelectableButtonUnselectedFocusTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getBaseColorUiDark4() {
    return getCoreColorNeutrals15();
  }

  @Override
  public Brush.SolidColor getInputFocusBackgroundColor() {
    return getBaseColorSetNeutralsDark2();
  }

  @Override
  public double getTileHighlightBorderRadius() {
    // 1.5 × getBaseUiBorderRadiusFlexBr2 = 1.5 × 4.0 = 6.0, so this radius follows the flex
    // radius.
    return 1.5 * getBaseUiBorderRadiusFlexBr2();
  }

  @Override
  public Brush.SolidColor getButtonNakedOnDarkFocusTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public double getBaseUiBorderRadiusFlexBr2() {
    // 2.0 × 2.0F = 4.0 exactly; the tile, pill and tile highlight radii derive from it.
    return 2.0 * 2.0F;
  }

  @Override
  public Brush.SolidColor getButtonPrimaryActiveTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getSpringboardItemActiveBackgroundColor() {
    return getCoreColorNeutrals15();
  }

  @Override
  public Brush.SolidColor getButtonNakedOnLightFocusBackgroundColor() {
    return getBaseColorTransparent();
  }

  @Override
  public TextStyle getBaseTypographyTitleLevel8() {
    // Title levels multiply by 2.0F, not 1.8F: 12.0 × 2.0 = 24.0 exactly. Swimlane chapter,
    // billboard and mid-banner titles use it.
    double _sp = 12.0 * 2.0F;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW800();
    double _em = 1.2;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public TextStyle getBaseTypographyTitleLevel7() {
    // 14.0 × 2.0 = 28.0; getTvHeroTitle builds a style with the same values.
    double _sp = 14.0 * 2.0F;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW800();
    double _em = 1.2;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public TextStyle getBaseTypographyTitleLevel6() {
    // 16.0 × 2.0 = 32.0, the largest of the 2.0F-scaled titles; the top banner title uses it.
    double _sp = 16.0 * 2.0F;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW800();
    double _em = 1.2;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public Brush.SolidColor getButtonNakedOnLightNormalBackgroundColor() {
    return getBaseColorTransparent();
  }

  @Override
  public Brush.SolidColor getBaseColorUiDark3() {
    return getCoreColorNeutrals10();
  }

  @Override
  public Brush.SolidColor getButtonNakedOnLightHoverTextColor() {
    return getBaseColorUiDark1();
  }

  @Override
  public BorderStroke getBaseUiFocusBorder() {
    // Width 1.5 with the white-solid brush converted by BrushKt.toComposeBrush;
    // getTileHighlightBorder builds an identical stroke.
    return StyleValues.borderStroke((float)1.5, BrushKt.toComposeBrush(getBaseColorUiWhiteSolid()));
  }

  @Override
  public TextStyle getTvNavigationItemText() {
    return getBaseTypographyTitleLevel12();
  }

  @Override
  public Brush.SolidColor getModalDefaultOverlayColor() {
    return getBaseColorUiFade1();
  }

  @Override
  public TextStyle getFormTypographyInput() {
    // Unscaled 16.0 at W800 with 1.5; the placeholder style has the same values.
    double _sp = 16.0;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW800();
    double _em = 1.5;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public TextStyle getBaseTypographyTitleLevel11() {
    // 8.0 × 2.0F = 16.0 exactly; swimlane titles use it.
    double _sp = 8.0 * 2.0F;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW800();
    double _em = 1.3;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public Brush.SolidColor getBaseColorUiDark2() {
    return getBaseColorSetNeutralsDark2();
  }

  @Override
  public TextStyle getModalText() {
    return getBaseTypographyTextRegularMedium();
  }

  @Override
  public double getPillSmallHorizontalPadding() {
    // getPillSmallFontSize / 2 = 10.8 / 2 ≈ 5.4.
    return getPillSmallFontSize() / ((double)2);
  }

  @Override
  public TextStyle getSwimlaneTitle() {
    return getBaseTypographyTitleLevel11();
  }

  @Override
  public double getSelectableMediumGap() {
    return (double)6.0;
  }

  @Override
  public Brush.SolidColor getProgressBarDisabledProgressColor() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public TextStyle getTopBannerSubtitle() {
    return getBaseTypographyTitleLevel10();
  }

  @Override
  public Brush.SolidColor getToggleUncheckedFocusHandleColor() {
    return getCoreColorNeutrals80();
  }

  @Override
  public TextStyle getBaseTypographyTitleLevel10() {
    // Unlike the other title levels, 18.0 is not multiplied by 2.0F; the top banner subtitle uses
    // it.
    double _sp = 18.0;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW800();
    double _em = 1.3;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public Brush.SolidColor getButtonPrimaryFocusTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getToggleUncheckedHoverHandleColor() {
    return getCoreColorNeutrals80();
  }

  @Override
  public Brush.LinearGradient getBaseColorTop10Border() {
    // Alias of getBaseColorTop10BorderGradient, so every call builds a new gradient.
    return getBaseColorTop10BorderGradient();
  }

  @Override
  public Brush.SolidColor getInputNormalPlaceholderColor() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public Brush.SolidColor getButtonPrimaryFocusBackgroundColor() {
    return getBaseColorSetInteractionNormal();
  }

  @Override
  public Brush.SolidColor getButtonNakedOnDarkNormalBackgroundColor() {
    return getBaseColorTransparent();
  }

  @Override
  public double getButtonVerticalHorizontalPadding() {
    // 0.25 × 12.6 ≈ 3.15. The vertical button takes its spacing from the small font size but its
    // height and icon from the medium one.
    return 0.25 * getButtonSmallFontSize();
  }

  @Override
  public Brush.SolidColor getButtonNakedOnLightHoverBackgroundColor() {
    return getBaseColorTransparent();
  }

  @Override
  public TextStyle getBaseTypographyContentDescription() {
    // 7.0 × 1.8F ≈ 12.6 at W600 with 1.3 instead of the 1.4 the text styles use.
    double _sp = 7.0 * 1.8F;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW600();
    double _em = 1.3;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public double getButtonVerticalMaxHeight() {
    double innerHeight = getButtonMediumFontSize() * 1.5;

    // The medium-button height formula in another order: 14.4 × 0.6 × 2 + 14.4 × 1.5 ≈ 17.28 +
    // 21.6 = 38.88.
    return getButtonMediumFontSize() * 0.6 * 2 + innerHeight;
  }

  @Override
  public Brush.SolidColor getBaseColorUiFade5() {
    // Same int literal as the 0.1 stop of getTopBannerBottomGradient.
    return new Brush.SolidColor(ColorKt.Color(637665298));
  }

  @Override
  public TextStyle getDetailHeaderLevel2Title() {
    // 10.0 × 2.0F = 20.0, the same size as title level 9 but with 1.2 instead of 1.3.
    double _sp = 10.0 * 2.0F;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW800();
    double _em = 1.2;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public TextStyle getTvHeroTitle() {
    double _sp = 14.0 * 2.0F;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW800();
    double _em = 1.2;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  /**
   * Static, and the text colour most getters here return. Built from the same literal as
   * getBaseColorUiWhiteSolid.
   */
  public static Brush.SolidColor getCoreColorNeutrals100() {
    return new Brush.SolidColor(ColorKt.Color(4294967295L));
  }

  @Override
  public Brush.SolidColor getModalDarkTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public double getButtonVerticalGap() {
    // 0.2 × 12.6 ≈ 2.52.
    return 0.2 * getButtonSmallFontSize();
  }

  @Override
  public Brush.SolidColor getButtonPrimaryDisabledBackgroundColor() {
    return getCoreColorSoftAlpha20();
  }

  @Override
  public TextStyle getPillSmallText() {
    return getBaseTypographyTextBoldXSmall();
  }

  @Override
  public Brush.SolidColor getButtonNakedOnDarkDisabledTextColor() {
    return getCoreColorNeutrals60();
  }

  @Override
  public Brush.SolidColor getSelectableButtonSelectedNormalTextColor() {
    return getBaseColorUiDark1();
  }

  @Override
  public double getSelectableBoxDefaultBorderRadius() {
    // A fixed 4.0, equal to the box default and fixed BR3 radii but not linked to them.
    return 4.0;
  }

  @Override
  public Brush.SolidColor getInputDisabledBorderColor() {
    return getBaseColorTransparent();
  }

  @Override
  public Brush.SolidColor getButtonSecondaryDisabledTextColor() {
    return getCoreColorNeutrals60();
  }

  @Override
  public Brush.SolidColor getButtonNakedOnDarkActiveTextColor() {
    // Same literal as getSelectableButtonSelectedHoverBackgroundColor.
    return new Brush.SolidColor(ColorKt.Color(4293190632L));
  }

  @Override
  public double getButtonMediumBorderRadius() {
    return 4.0 * 2.0F;
  }

  @Override
  public Brush.SolidColor getSelectableButtonSelectedHoverTextColor() {
    return getBaseColorUiDark1();
  }

  @Override
  public Brush.SolidColor getSelectableButtonUnselectedDisabledBackgroundColor() {
    return getCoreColorSoftAlpha20();
  }

  @Override
  public Brush.SolidColor getBadgeHighlightBackgroundColor() {
    // Same literal as getBaseColorPrimaryDarker, built separately.
    return new Brush.SolidColor(ColorKt.Color(4291559491L));
  }

  @Override
  public Brush.SolidColor getProgressBarProgressColor() {
    return getCoreColorPrimary50();
  }

  @Override
  public Brush.SolidColor getToggleCheckedFocusHandleColor() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public Brush.SolidColor getTvModalDefaultPaneColor() {
    return getBaseColorSetNeutralsDark2();
  }

  @Override
  public Brush.SolidColor getPromoBoxBackgroundColor() {
    return new Brush.SolidColor(ColorKt.Color(4283108208L));
  }

  @Override
  public Brush.SolidColor getInputDisabledBackgroundColor() {
    return getCoreColorSoftAlpha20();
  }

  @Override
  public Brush.LinearGradient getBaseColorGradient7() {
    // Same two stops as getThumbnailLiveNormalOverlayColor, at -90.0f instead of 180.0f.
    Iterable stops = Arrays.asList(new Pair[] {
            new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(131090))),
            new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(4278321170L)))});

    // Map each stop's brush to its colour
    ArrayList colorStops = new ArrayList<>(((Collection) stops).size());
    for (Pair stop : (Iterable<Pair>) stops) {
      colorStops.add(StyleValues.colorStop((Float) stop.getFirst(), (Brush) stop.getSecond()));
    }
    return new Brush.LinearGradient(-90.0f, colorStops);
  }

  @Override
  public Brush.SolidColor getModalTransparentBackgroundColor() {
    return getBaseColorTransparent();
  }

  @Override
  public Brush.SolidColor getButtonSecondaryNormalTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getButtonNakedOnDarkHoverBackgroundColor() {
    return getBaseColorTransparent();
  }

  @Override
  public Brush.SolidColor getToggleCheckedHoverHandleColor() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public TextStyle getFormTypographyPlaceholder() {
    // Same values as getFormTypographyInput, built separately.
    double _sp = 16.0;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW800();
    double _em = 1.5;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public TextStyle getBaseTypographyTextBoldSmall() {
    // 7.0 × 1.8F ≈ 12.6 at W800.
    double _sp = 7.0 * 1.8F;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW800();
    double _em = 1.4;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public Brush.SolidColor getButtonNakedOnDarkFocusBackgroundColor() {
    return getBaseColorTransparent();
  }

  @Override
  public float getTopNavigationItemBorderWidthTop_D9Ej5fM() {
    // Zero, like the left and right widths; only the bottom width is non-zero.
    return (float)0.0;
  }

  @Override
  public Brush.SolidColor getToggleUncheckedActiveHandleColor() {
    return getCoreColorNeutrals60();
  }

  @Override
  public float getPromoBoxBorderWidth_D9Ej5fM() {
    return (float)1.0;
  }

  @Override
  public Brush.SolidColor getButtonTransparentNormalTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getBaseColorFunctionalFocus() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public double getModalGap() {
    // 8.0 × 2.0F = 16.0 exactly, the same as the modal border radius.
    return 8.0 * 2.0F;
  }

  @Override
  public Brush.SolidColor getSelectableButtonUnselectedHoverTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public double getBaseBorderRadiusButton() {
    return 4.0 * 2.0F;
  }

  @Override
  public Brush.SolidColor getInputActiveBackgroundColor() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public Brush.SolidColor getTopNavigationItemHoverTextColor() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public TextStyle getFormTypographyLabel() {
    // Unscaled 16.0 at W800 with 1.3, unlike the 1.5 of the input and placeholder styles.
    double _sp = 16.0;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW800();
    double _em = 1.3;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public Brush.SolidColor getButtonNakedOnLightNormalTextColor() {
    return getBaseColorUiDark1();
  }

  @Override
  public Brush.SolidColor getButtonTransparentActiveBackgroundColor() {
    return getBaseColorSetInteractionNormal();
  }

  @Override
  public double getPillMediumBorderRadius() {
    return getBaseUiBorderRadiusFlexBr2();
  }

  @Override
  public TextStyle getBaseTypographyTextBoldXSmall() {
    // 6.5 × 1.8F ≈ 11.7 at W800; small pill text and small promo box titles use it.
    double _sp = 6.5 * 1.8F;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW800();
    double _em = 1.4;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public double getModalMargin() {
    // A fixed 4.0, not tied to the modal gap or padding.
    return 4.0;
  }

  @Override
  public Brush.SolidColor getToggleCheckedActiveHandleColor() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public TextStyle getBaseTypographyMetaDefault() {
    // 6.0 × 1.8F ≈ 10.8 at W600; the bold variant is the small badge label.
    double _sp = 6.0 * 1.8F;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW600();
    double _em = 1.4;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public TextStyle getBaseTypographyUiButton() {
    // Same size, weight and 1.5 as getButtonMediumLabel, but computed from literals, so it does
    // not follow edits to getButtonMediumFontSize.
    double _sp = 8.0 * 1.8F;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW600();
    double _em = 1.5;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public Brush.SolidColor getTvSelectableButtonListSelectedActiveTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getButtonNakedOnDarkActiveBackgroundColor() {
    return getBaseColorTransparent();
  }

  @Override
  public Brush.SolidColor getBaseColorFunctionalPressed() {
    return new Brush.SolidColor(ColorKt.Color(1299608460));
  }

  /**
   * Static; the primary, secondary and transparent disabled backgrounds, the input and unselected
   * selectable-button disabled backgrounds and the springboard normal border return it. The last
   * stop of getBaseColorTop10BorderGradient uses the same literal.
   */
  public static Brush.SolidColor getCoreColorSoftAlpha20() {
    return new Brush.SolidColor(ColorKt.Color(863400844));
  }

  @Override
  public TextStyle getDetailHeaderLevel1Title() {
    // 12.0 × 2.0F = 24.0 with 1.2, the same values as title level 8.
    double _sp = 12.0 * 2.0F;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW800();
    double _em = 1.2;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public double getPillSmallBorderRadius() {
    return getBaseUiBorderRadiusFlexBr2();
  }

  @Override
  public double getBoxDefaultBorderRadius() {
    // A fixed 4.0.
    return 4.0;
  }

  @Override
  public Brush.SolidColor getToggleUncheckedNormalHandleColor() {
    return getCoreColorNeutrals80();
  }

  @Override
  public Brush.SolidColor getTopNavigationItemNormalTextColor() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public double getBoxSmallHorizontalPadding() {
    return 8.0;
  }

  @Override
  public Brush.SolidColor getButtonTransparentFocusTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public TextStyle getToolbarTitle() {
    return getBaseTypographyTitleLevel9();
  }

  @Override
  public Brush.SolidColor getSelectableButtonSelectedFocusBackgroundColor() {
    return new Brush.SolidColor(ColorKt.Color(4280886848L));
  }

  @Override
  public Brush.SolidColor getInputHoverBackgroundColor() {
    return getBaseColorSetNeutralsDark2();
  }

  @Override
  public TextStyle getPromoBoxSmallTitle() {
    return getBaseTypographyTextBoldXSmall();
  }

  @Override
  public Brush.LinearGradient getBaseColorGradient4() {
    // The first two stops share one literal, so the gradient is flat up to 0.5 before it blends
    // into the last stop.
    Iterable stops = Arrays.asList(new Pair[] {
            new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(131090))),
            new Pair(0.5f, new Brush.SolidColor(ColorKt.Color(131090))),
            new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(4278321170L)))});

    // Map each stop's brush to its colour
    ArrayList colorStops = new ArrayList<>(((Collection) stops).size());
    for (Pair stop : (Iterable<Pair>) stops) {
      colorStops.add(StyleValues.colorStop((Float) stop.getFirst(), (Brush) stop.getSecond()));
    }
    return new Brush.LinearGradient(180.0f, colorStops);
  }

  @Override
  public Brush.SolidColor getSelectableCheckedNormalIconColor() {
    return getBaseColorUiDark1();
  }

  @Override
  public TextStyle getBaseTypographyTextBoldXLarge() {
    // 10.0 × 1.8F ≈ 18.0.
    double _sp = 10.0 * 1.8F;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW800();
    double _em = 1.4;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public Brush.SolidColor getButtonSecondaryFocusTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public double getProgressBarBorderRadius() {
    // 4999.5, far above every other radius here; getIconButtonBorderRadius returns the same value.
    return 4999.5;
  }

  @Override
  public double getBaseUiBorderRadiusFixedBr3() {
    return 4.0;
  }

  @Override
  public TextStyle getBaseTypographyTextBoldMedium() {
    // 8.0 × 1.8F ≈ 14.4 at W800; medium pill text and swimlane chapter subtitles use it.
    double _sp = 8.0 * 1.8F;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW800();
    double _em = 1.4;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public Brush.SolidColor getButtonPrimaryActiveBackgroundColor() {
    return getBaseColorSetInteractionNormal();
  }

  @Override
  public Brush.SolidColor getSpringboardItemHoverBackgroundColor() {
    return getCoreColorNeutrals15();
  }

  @Override
  public Brush.LinearGradient getTopBannerBottomGradient() {
    // Stops at 0, 0.1 and 1 rather than the even spacing used in most gradients here; the 0.1 stop
    // reuses the fade-5 literal.
    Iterable stops = Arrays.asList(new Pair[] {
            new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(4278321170L))),
            new Pair(0.1f, new Brush.SolidColor(ColorKt.Color(637665298))),
            new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(131090)))});

    // Map each stop's brush to its colour
    ArrayList colorStops = new ArrayList<>(((Collection) stops).size());
    for (Pair stop : (Iterable<Pair>) stops) {
      colorStops.add(StyleValues.colorStop((Float) stop.getFirst(), (Brush) stop.getSecond()));
    }
    return new Brush.LinearGradient(0.0f, colorStops);
  }

  @Override
  public Brush.SolidColor getProgressBarBackgroundColor() {
    return new Brush.SolidColor(ColorKt.Color(1308622847));
  }

  @Override
  public Brush.LinearGradient getChapterSwimlaneOverlayColor() {
    // Three different literals at 0, 0.5 and 1, at -90.0f.
    Iterable stops = Arrays.asList(new Pair[] {
            new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(4278321170L))),
            new Pair(0.5f, new Brush.SolidColor(ColorKt.Color(3422683154L))),
            new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(855769106)))});

    // Map each stop's brush to its colour
    ArrayList colorStops = new ArrayList<>(((Collection) stops).size());
    for (Pair stop : (Iterable<Pair>) stops) {
      colorStops.add(StyleValues.colorStop((Float) stop.getFirst(), (Brush) stop.getSecond()));
    }
    return new Brush.LinearGradient(-90.0f, colorStops);
  }

  @Override
  public Brush.SolidColor getContinueWatchingTileFocusBackgroundColor() {
    return getCoreColorNeutrals10();
  }

  @Override
  public double getBoxSmallVerticalPadding() {
    return 6.0;
  }

  @Override
  public Brush.SolidColor getBadgeHighlightTextColor() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public Brush.SolidColor getTopOfScreenBackground() {
    return new Brush.SolidColor(ColorKt.Color(4288217138L));
  }

  @Override
  public Brush.SolidColor getPillHighlightTextColor() {
    return getBaseColorUiDark1();
  }

  @Override
  public Brush.SolidColor getSpringboardItemNormalOverlayColor() {
    return new Brush.SolidColor(ColorKt.Color(131090));
  }

  @Override
  public Brush.LinearGradient getBillboardOverlay() {
    // The first stop uses the getCoreColorNeutrals10 literal inline instead of calling that
    // method.
    Iterable stops = Arrays.asList(new Pair[] {
            new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(4279373604L))),
            new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(131090)))});

    // Map each stop's brush to its colour
    ArrayList colorStops = new ArrayList<>(((Collection) stops).size());
    for (Pair stop : (Iterable<Pair>) stops) {
      colorStops.add(StyleValues.colorStop((Float) stop.getFirst(), (Brush) stop.getSecond()));
    }
    return new Brush.LinearGradient(90.0f, colorStops);
  }

  @Override
  public Brush.SolidColor getButtonTransparentHoverTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getInputHoverBorderColor() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public double getTileHighlightOffset() {
    // 1.5, equal to getBaseUiFocusOffset and to the 1.5 widths of the focus and tile highlight
    // borders.
    return 1.5;
  }

  @Override
  public Brush.SolidColor getButtonSecondaryFocusBackgroundColor() {
    return getBaseColorSetInteractionNormal();
  }

  @Override
  public Brush.SolidColor getSelectableButtonSelectedDisabledTextColor() {
    return new Brush.SolidColor(ColorKt.Color(2147614738L));
  }

  @Override
  public TextStyle getTopBannerDescription() {
    return getBaseTypographyTextRegularMedium();
  }

  @Override
  public TextStyle getSwimlaneChapterTitle() {
    return getBaseTypographyTitleLevel8();
  }

  @Override
  public Brush.SolidColor getSpringboardItemNormalBackgroundColor() {
    return getCoreColorNeutrals15();
  }

  @Override
  public TextStyle getBaseTypographyTitleLevel9() {
    // 10.0 × 2.0F = 20.0 with 1.3; modal and toolbar titles use it.
    double _sp = 10.0 * 2.0F;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW800();
    double _em = 1.3;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public TextStyle getButtonVerticalLabel() {
    // Size 6.0 is unscaled, well under the ≈12.6 small font size that sets the vertical button's
    // spacing.
    double _sp = 6.0;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW600();
    double _em = 1.5;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public Brush.SolidColor getPillDefaultBackgroundColor() {
    return getCoreColorNeutrals15();
  }

  @Override
  public Brush.SolidColor getPromoBoxBorderColor() {
    return getBaseColorUiFade4();
  }

  @Override
  public TextStyle getSwimlaneChapterSubtitle() {
    return getBaseTypographyTextBoldMedium();
  }

  @Override
  public double getBaseUiFocusOffset() {
    return 1.5;
  }

  @Override
  public Brush.SolidColor getBaseColorPrimaryDarker() {
    return new Brush.SolidColor(ColorKt.Color(4291559491L));
  }

  @Override
  public double getPillSmallFontSize() {
    // 6.0 × 1.8F ≈ 10.8, the same expression as getBadgeSmallFontSize, computed separately.
    return 6.0 * 1.8F;
  }

  @Override
  public float getTopNavigationItemBorderWidthLeft_D9Ej5fM() {
    return (float)0.0;
  }

  @Override
  public Brush.SolidColor getToggleCheckedNormalHandleColor() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public Brush.SolidColor getSelectableButtonUnselectedFocusBackgroundColor() {
    return new Brush.SolidColor(ColorKt.Color(4280886848L));
  }

  @Override
  public Brush.SolidColor getBadgeDefaultIconColor() {
    return getCoreColorPrimary50();
  }

  @Override
  public Brush.SolidColor getSelectableUncheckedNormalBorderColor() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public Brush.SolidColor getInputActiveBorderColor() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public TextStyle getTopBannerTitle() {
    return getBaseTypographyTitleLevel6();
  }

  @Override
  public Brush.SolidColor getSelectableBoxDefaultFocusColor() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public Brush.SolidColor getModalTransparentTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getBaseColorUiDark1() {
    // This literal is also the dark stop of many gradients here, each built inline.
    return new Brush.SolidColor(ColorKt.Color(4278321170L));
  }

  @Override
  public Brush.SolidColor getPillDefaultTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getSelectableButtonUnselectedActiveBackgroundColor() {
    return new Brush.SolidColor(ColorKt.Color(4282465628L));
  }

  @Override
  public double getIconButtonBorderRadius() {
    // Same 4999.5 as the progress bar radius.
    return 4999.5;
  }

  @Override
  public double getModalPadding() {
    // 12.0 × 2.0F = 24.0 exactly.
    return 12.0 * 2.0F;
  }

  @Override
  public Brush.LinearGradient getTopBannerLeftGradient() {
    // Four stops at 0, 0.4, 0.6 and 1; the last two share one literal, so the gradient is flat
    // beyond 0.6.
    Iterable stops = Arrays.asList(new Pair[] {
            new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(4278321170L))),
            new Pair(0.4f, new Brush.SolidColor(ColorKt.Color(1711407122))),
            new Pair(0.6f, new Brush.SolidColor(ColorKt.Color(131090))),
            new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(131090)))});

    // Map each stop's brush to its colour
    ArrayList colorStops = new ArrayList<>(((Collection) stops).size());
    for (Pair stop : (Iterable<Pair>) stops) {
      colorStops.add(StyleValues.colorStop((Float) stop.getFirst(), (Brush) stop.getSecond()));
    }
    return new Brush.LinearGradient(90.0f, colorStops);
  }

  /**
   * Backs getBaseColorTextHighlight.
   */
  @Override
  public Brush.SolidColor getBaseColorSetDefaultHighlight() {
    return new Brush.SolidColor(ColorKt.Color(4294914934L));
  }

  @Override
  public double getPromoBoxSmallHorizontalPadding() {
    return 4.0 * 2.0F;
  }

  @Override
  public Brush.SolidColor getButtonNakedOnLightFocusTextColor() {
    return getBaseColorUiDark1();
  }

  @Override
  public Brush.SolidColor getSelectableButtonUnselectedDisabledTextColor() {
    return getCoreColorNeutrals60();
  }

  @Override
  public Brush.SolidColor getButtonNakedOnLightDisabledBackgroundColor() {
    return getBaseColorTransparent();
  }

  @Override
  public Brush.SolidColor getTvSideNavigationItemFocusTextColor() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public Brush.SolidColor getButtonNakedOnLightDisabledTextColor() {
    return getCoreColorNeutrals60();
  }

  @Override
  public float getTopNavigationItemBorderWidthRight_D9Ej5fM() {
    return (float)0.0;
  }

  @Override
  public Brush.SolidColor getButtonSecondaryDisabledBackgroundColor() {
    return getCoreColorSoftAlpha20();
  }

  @Override
  public Brush.SolidColor getSpringboardItemFocusOverlayColor() {
    return new Brush.SolidColor(ColorKt.Color(1711407122));
  }

  @Override
  public Brush.SolidColor getSelectableButtonSelectedActiveBackgroundColor() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public Brush.SolidColor getModalDarkBackgroundColor() {
    return getBaseColorSetNeutralsDark2();
  }

  @Override
  public float getTopNavigationItemBorderWidthBottom_D9Ej5fM() {
    // The only non-zero border width of the top navigation item; top, left and right return 0.0f.
    return (float)1.0;
  }

  @Override
  public Brush.SolidColor getButtonTransparentFocusBackgroundColor() {
    return getBaseColorSetInteractionNormal();
  }

  @Override
  public Brush.SolidColor getSelectableButtonUnselectedActiveTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getSelectableButtonUnselectedHoverBackgroundColor() {
    return new Brush.SolidColor(ColorKt.Color(4280886848L));
  }

  @Override
  public double getModalWidth() {
    // A fixed 320.0, not derived from other tokens.
    return 320.0;
  }

  @Override
  public Brush.SolidColor getSelectableButtonSelectedHoverBackgroundColor() {
    return new Brush.SolidColor(ColorKt.Color(4293190632L));
  }

  @Override
  public Brush.SolidColor getSpringboardItemNormalTextColor() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public Brush.SolidColor getSpringboardItemActiveOverlayColor() {
    return new Brush.SolidColor(ColorKt.Color(1711407122));
  }

  @Override
  public Brush.SolidColor getButtonTransparentNormalBackgroundColor() {
    // Same literal as the primary and secondary normal backgrounds, built separately.
    return new Brush.SolidColor(ColorKt.Color(2574676876L));
  }

  @Override
  public Brush.SolidColor getTvSideNavigationItemActiveTextColor() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public Shadow getButtonSecondaryTextShadow() {
    return getCoreBoxShadow0();
  }

  @Override
  public Brush.SolidColor getTopNavigationItemActiveBorderColor() {
    return getCoreColorPrimary50();
  }

  @Override
  public Brush.SolidColor getButtonSecondaryHoverTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getTvSelectableButtonListSelectedNormalBackgroundColor() {
    // Same literal as the top navigation hover border and the active side-navigation background.
    return new Brush.SolidColor(ColorKt.Color(2155246476L));
  }

  @Override
  public Brush.SolidColor getSelectableBoxCheckedFocusBorderColor() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public Brush.SolidColor getBaseColorUiAccent2() {
    return getCoreColorNeutrals60();
  }

  @Override
  public Brush.SolidColor getTvSelectableButtonListUnselectedFocusTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getSelectableButtonSelectedDisabledBackgroundColor() {
    return getCoreColorNeutrals80();
  }

  @Override
  public Brush.SolidColor getInputHoverTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public TextStyle getBaseTypographyContentFootnote() {
    double _sp = 6.0 * 1.8F;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW600();
    double _em = 1.3;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public Brush.SolidColor getTvSideNavigationItemInactiveBackgroundColor() {
    return getBaseColorTransparent();
  }

  @Override
  public Brush.SolidColor getButtonTransparentHoverBackgroundColor() {
    return getBaseColorSetInteractionNormal();
  }

  @Override
  public TextStyle getBillboardTitle() {
    return getBaseTypographyTitleLevel8();
  }

  @Override
  public TextStyle getPromoBoxSmallText() {
    return getBaseTypographyTextRegularXSmall();
  }

  @Override
  public Brush.LinearGradient getTopNavigationBackgroundColor() {
    Iterable stops = Arrays.asList(new Pair[] {
            new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(4060217362L))),
            new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(131090)))});

    // Map each stop's brush to its colour
    ArrayList colorStops = new ArrayList<>(((Collection) stops).size());
    for (Pair stop : (Iterable<Pair>) stops) {
      colorStops.add(StyleValues.colorStop((Float) stop.getFirst(), (Brush) stop.getSecond()));
    }
    return new Brush.LinearGradient(180.0f, colorStops);
  }

  @Override
  public Brush.SolidColor getTvSelectableButtonListUnselectedNormalTextColor() {
    // Same literal as the inactive side-navigation icon and text colours.
    return new Brush.SolidColor(ColorKt.Color(3019898879L));
  }

  @Override
  public Brush.SolidColor getPillPrimaryBackgroundColor() {
    return getCoreColorPrimary50();
  }

  @Override
  public Brush.SolidColor getButtonSecondaryHoverBackgroundColor() {
    return getBaseColorSetInteractionNormal();
  }

  @Override
  public Brush.SolidColor getTvSelectableButtonListSelectedFocusTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getSpringboardItemNormalBorderColor() {
    return getCoreColorSoftAlpha20();
  }

  @Override
  public Brush.SolidColor getButtonPrimaryHoverBackgroundColor() {
    return getBaseColorSetInteractionNormal();
  }

  @Override
  public Brush.SolidColor getTvSelectableButtonListSelectedFocusBackgroundColor() {
    return getBaseColorSetInteractionNormal();
  }

  @Override
  public Brush.SolidColor getButtonTransparentDisabledTextColor() {
    return getCoreColorNeutrals60();
  }

  @Override
  public Brush.SolidColor getBaseColorTextHighlight() {
    return getBaseColorSetDefaultHighlight();
  }

  @Override
  public TextStyle getBaseTypographyTitleLevel12() {
    // 7.0 × 2.0F = 14.0; TV navigation item text uses it.
    double _sp = 7.0 * 2.0F;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW800();
    double _em = 1.3;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public Brush.SolidColor getButtonSecondaryActiveBackgroundColor() {
    return getBaseColorSetInteractionNormal();
  }

  @Override
  public Brush.SolidColor getSelectableButtonSelectedNormalBackgroundColor() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public Brush.SolidColor getTvSelectableButtonListUnselectedHoverTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getSelectableBoxCheckedNormalBackgroundColor() {
    return getBaseColorSetNeutralsDark2();
  }

  @Override
  public Brush.SolidColor getSelectableButtonSelectedActiveTextColor() {
    return new Brush.SolidColor(ColorKt.Color(4282465628L));
  }

  @Override
  public double getModalBorderRadius() {
    return 8.0 * 2.0F;
  }

  @Override
  public Brush.SolidColor getInputActiveTextColor() {
    return getBaseColorUiDark1();
  }

  @Override
  public TextStyle getBaseTypographyContentLabel() {
    double _sp = 7.0 * 1.8F;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW800();
    double _em = 1.3;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public double getButtonVerticalIconSize() {
    // 14.4 + 7.2 ≈ 21.6, equal to getButtonMediumIconSize.
    return getButtonMediumFontSize() + getButtonMediumFontSize() * 0.5;
  }

  @Override
  public TextStyle getBaseTypographyMetaBold() {
    // Same size as getBaseTypographyMetaDefault, about 10.8, at W800; getBadgeSmallLabel returns
    // it.
    double _sp = 6.0 * 1.8F;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW800();
    double _em = 1.4;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public Brush.SolidColor getBaseColorSetInteractionOnNormal() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getBaseColorTextSubtle() {
    return getCoreColorNeutrals80();
  }

  public Brush.LinearGradient getBaseColorTop10BorderGradient() {
    // The first stop reuses the white-solid literal and the last the soft-alpha-20 literal, both
    // inline rather than through those getters.
    Iterable stops = Arrays.asList(new Pair[] {
            new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(4294967295L))),
            new Pair(0.5f, new Brush.SolidColor(ColorKt.Color(3866522508L))),
            new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(863400844)))});

    // Map each stop's brush to its colour
    ArrayList colorStops = new ArrayList<>(((Collection) stops).size());
    for (Pair stop : (Iterable<Pair>) stops) {
      colorStops.add(StyleValues.colorStop((Float) stop.getFirst(), (Brush) stop.getSecond()));
    }
    return new Brush.LinearGradient(90.0f, colorStops);
  }

  @Override
  public Brush.SolidColor getBaseColorTop10Fill() {
    return getBaseColorTransparent();
  }

  @Override
  public Brush.SolidColor getBaseColorUiWhite() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public TextStyle getBaseTypographyTextRegularSmall() {
    double _sp = 7.0 * 1.8F;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW600();
    double _em = 1.4;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public TextStyle getBillboardDescription() {
    return getBaseTypographyTextRegularMedium();
  }

  @Override
  public Brush.SolidColor getButtonDefaultProgressColor() {
    // An int literal, so the int overload of ColorKt.Color applies.
    return new Brush.SolidColor(ColorKt.Color(1291976722));
  }

  @Override
  public double getButtonGroupMediumGap() {
    return 4.0 * 2.0F;
  }

  @Override
  public Brush.SolidColor getButtonNakedOnDarkHoverTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getButtonNakedOnLightActiveBackgroundColor() {
    return getBaseColorTransparent();
  }

  @Override
  public Brush.SolidColor getButtonNakedOnLightActiveTextColor() {
    return new Brush.SolidColor(ColorKt.Color(4282465628L));
  }

  @Override
  public Brush.SolidColor getButtonPrimaryHoverTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getButtonSecondaryActiveTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getButtonSecondaryNormalBackgroundColor() {
    return new Brush.SolidColor(ColorKt.Color(2574676876L));
  }

  @Override
  public Brush.SolidColor getButtonTransparentActiveTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getButtonTransparentDisabledBackgroundColor() {
    return getCoreColorSoftAlpha20();
  }

  @Override
  public Shadow getButtonTransparentTextShadow() {
    return getCoreBoxShadow0();
  }

  @Override
  public double getButtonVerticalBorderRadius() {
    return 2.0;
  }

  @Override
  public Brush.SolidColor getContinueWatchingTileActiveBackgroundColor() {
    return getCoreColorNeutrals15();
  }

  @Override
  public Brush.SolidColor getContinueWatchingTileHoverBackgroundColor() {
    return getCoreColorNeutrals10();
  }

  @Override
  public Brush.SolidColor getContinueWatchingTileNormalBackgroundColor() {
    return getCoreColorNeutrals10();
  }

  @Override
  public Brush.SolidColor getContinueWatchingTileNormalTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public double getIconButtonSmallWidth() {
    double innerHeight = getButtonSmallFontSize() * 1.5;

    // Same formula as getButtonSmallHeight: 12.6 + 18.9 ≈ 31.5, so this width equals the small
    // button's height.
    return getButtonSmallFontSize() * 0.5 * 2 + innerHeight;
  }

  @Override
  public double getInputDefaultBorderRadius() {
    return 4.0 * 2.0F;
  }

  @Override
  public float getInputDefaultBorderWidth_D9Ej5fM() {
    // Float arithmetic only: 1.5f × 2.5f = 3.75 exactly; the cast applies to 1.5 before the
    // multiplication.
    return (float)1.5 * 2.5F;
  }

  @Override
  public Brush.SolidColor getInputDisabledTextColor() {
    return getCoreColorNeutrals60();
  }

  @Override
  public TextStyle getMidBannerTitle() {
    return getBaseTypographyTitleLevel8();
  }

  @Override
  public double getPromoBoxBorderRadius() {
    return 4.0 * 2.0F;
  }

  @Override
  public double getPromoBoxSmallVerticalPadding() {
    // 2.0 × 2.0F = 4.0 exactly.
    return 2.0 * 2.0F;
  }

  @Override
  public Brush.SolidColor getSelectableBoxCheckedNormalBorderColor() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public Brush.SolidColor getSelectableBoxUncheckedActiveBackgroundColor() {
    return getBaseColorSetNeutralsDark2();
  }

  @Override
  public Brush.SolidColor getSelectableBoxUncheckedNormalBorderColor() {
    return getCoreColorNeutrals15();
  }

  @Override
  public Brush.SolidColor getSelectableButtonUnselectedNormalTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getSpringboardItemFocusBackgroundColor() {
    return getCoreColorNeutrals15();
  }

  @Override
  public BorderStroke getTileHighlightBorder() {
    // Identical to getBaseUiFocusBorder: width 1.5 with the white-solid brush.
    return StyleValues.borderStroke((float)1.5, BrushKt.toComposeBrush(getBaseColorUiWhiteSolid()));
  }

  @Override
  public Brush.SolidColor getTileNormalBackgroundColor() {
    return getBaseColorSetNeutralsDark2();
  }

  @Override
  public TextStyle getTileTitle() {
    // Same values as getTileFallbackTitle.
    double _sp = 12.0;
    FontFamily fontFamily = fontFamilyByNameResolver.resolve();
    FontWeight _fontWeight = FontWeight.Companion.getW800();
    double _em = 1.3;
    return StyleValues.textStyle(_sp, _fontWeight, fontFamily, _em);
  }

  @Override
  public double getTopNavigationGap() {
    return 8.0;
  }

  @Override
  public double getTopNavigationHeight() {
    // A fixed 40.0, not derived from the item paddings or logo heights.
    return 40.0;
  }

  @Override
  public Brush.SolidColor getTopNavigationItemActiveBackgroundColor() {
    return getBaseColorTransparent();
  }

  @Override
  public double getTopNavigationItemGap() {
    return 4.0 * 2.0F;
  }

  @Override
  public double getTopNavigationItemHorizontalPadding() {
    return 2.0;
  }

  @Override
  public Brush.SolidColor getTopNavigationItemHoverBackgroundColor() {
    return getBaseColorTransparent();
  }

  @Override
  public Brush.SolidColor getTopNavigationItemHoverBorderColor() {
    return new Brush.SolidColor(ColorKt.Color(2155246476L));
  }

  @Override
  public Brush.SolidColor getTopNavigationItemNormalBackgroundColor() {
    return getBaseColorTransparent();
  }

  @Override
  public Brush.SolidColor getTopNavigationItemNormalBorderColor() {
    return getBaseColorTransparent();
  }

  @Override
  public double getTopNavigationItemVerticalPadding() {
    return 8.0;
  }

  @Override
  public double getTopNavigationLogoHeightFull() {
    return 12.0;
  }

  @Override
  public double getTopNavigationLogoHeightSmall() {
    return 20.0;
  }

  @Override
  public Brush.SolidColor getTvSelectableButtonListSelectedActiveBackgroundColor() {
    return getBaseColorSetInteractionNormal();
  }

  @Override
  public Brush.SolidColor getTvSelectableButtonListSelectedHoverBackgroundColor() {
    return getBaseColorSetInteractionNormal();
  }

  @Override
  public Brush.SolidColor getTvSelectableButtonListSelectedHoverTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getTvSelectableButtonListSelectedNormalTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getTvSelectableButtonListUnselectedActiveBackgroundColor() {
    return getBaseColorSetInteractionNormal();
  }

  @Override
  public Brush.SolidColor getTvSelectableButtonListUnselectedActiveTextColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getTvSelectableButtonListUnselectedFocusBackgroundColor() {
    return getBaseColorSetInteractionNormal();
  }

  @Override
  public Brush.SolidColor getTvSelectableButtonListUnselectedHoverBackgroundColor() {
    return getBaseColorSetInteractionNormal();
  }

  @Override
  public Brush.SolidColor getTvSelectableButtonListUnselectedNormalBackgroundColor() {
    // Builds ColorKt.Color(0) inline, the literal getBaseColorTransparent also uses.
    return new Brush.SolidColor(ColorKt.Color(0));
  }

  @Override
  public Brush.LinearGradient getTvSideNavigationBackgroundColor() {
    // Starts from 131090 and shares its middle and end stops with getBaseColorGradient6, at the
    // same -90.0f.
    Iterable stops = Arrays.asList(new Pair[] {
            new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(131090))),
            new Pair(0.5f, new Brush.SolidColor(ColorKt.Color(3858890770L))),
            new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(4278321170L)))});

    // Map each stop's brush to its colour
    ArrayList colorStops = new ArrayList<>(((Collection) stops).size());
    for (Pair stop : (Iterable<Pair>) stops) {
      colorStops.add(StyleValues.colorStop((Float) stop.getFirst(), (Brush) stop.getSecond()));
    }
    return new Brush.LinearGradient(-90.0f, colorStops);
  }

  @Override
  public Brush.SolidColor getTvSideNavigationItemActiveBackgroundColor() {
    return new Brush.SolidColor(ColorKt.Color(2155246476L));
  }

  @Override
  public Brush.SolidColor getTvSideNavigationItemActiveIconColor() {
    return getBaseColorUiWhiteSolid();
  }

  @Override
  public Brush.SolidColor getTvSideNavigationItemFocusBackgroundColor() {
    return getBaseColorSetInteractionNormal();
  }

  @Override
  public Brush.SolidColor getTvSideNavigationItemFocusIconColor() {
    return getCoreColorNeutrals100();
  }

  @Override
  public Brush.SolidColor getTvSideNavigationItemInactiveIconColor() {
    // Same literal as the inactive text colour below and the unselected TV list text colour.
    return new Brush.SolidColor(ColorKt.Color(3019898879L));
  }

  @Override
  public Brush.SolidColor getTvSideNavigationItemInactiveTextColor() {
    return new Brush.SolidColor(ColorKt.Color(3019898879L));
  }
}
