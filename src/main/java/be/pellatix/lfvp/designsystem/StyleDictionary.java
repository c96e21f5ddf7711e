/*
 * Collects the styling values of a themed UI design system behind one interface, so that
 * components read their colours, text styles, borders, shadows and sizes from an implementation
 * instead of holding them as literals. Getters either return base values, such as shared colours,
 * typography, radii and spacing, or values scoped to one component, such as badges, buttons,
 * inputs, modals, tiles, navigation and TV screens. Component getters follow a name pattern of
 * component, variant, interaction state and property, so the caller builds the right getter from
 * the state it is drawing. The interface has no state and no call order: every getter stands
 * alone, and an implementation must supply all of them.
 */
package be.pellatix.lfvp.designsystem;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.TextStyle;

import be.pellatix.lfvp.designsystem.Brush.LinearGradient;
import be.pellatix.lfvp.designsystem.Brush.SolidColor;

/**
 * Every member is an abstract getter with no default body. Adding a method here breaks every
 * implementing class until it supplies a value, and removing one breaks every caller that reads
 * it.
 */
public interface StyleDictionary {

    /**
     * Text styles come back as Compose TextStyle values, which callers can hand straight to text
     * composables or merge with local overrides.
     */
    public TextStyle getAvatarText();

    /**
     * Badges come in a default and a highlight variant, and each variant has a background, icon
     * and text colour, so switching the variant means swapping all three getters together.
     */
    public SolidColor getBadgeDefaultBackgroundColor();

    public SolidColor getBadgeHighlightBackgroundColor();

    public SolidColor getBadgeDefaultIconColor();

    public SolidColor getBadgeHighlightIconColor();

    public SolidColor getBadgeDefaultTextColor();

    public SolidColor getBadgeHighlightTextColor();

    /**
     * Size getters that return double carry no unit type, so the caller chooses how to turn each
     * number into a layout size. The small badge has radius, gap, height, both paddings and icon
     * size as separate values.
     */
    public double getBadgeSmallBorderRadius();

    public double getBadgeSmallGap();

    public double getBadgeSmallHeight();

    public double getBadgeSmallHorizontalPadding();

    public double getBadgeSmallIconSize();

    public TextStyle getBadgeSmallLabel();

    public double getBadgeSmallVerticalPadding();

    /**
     * Base getters hold the shared palette, typography and measures. Component getters sit beside
     * them, and the interface itself ties no component value to a base value.
     */
    public double getBaseBorderRadiusButton();

    /**
     * Only gradients 4, 6 and 7 are declared, so callers cannot ask for other gradient numbers
     * through this interface.
     */
    public LinearGradient getBaseColorGradient4();

    public LinearGradient getBaseColorGradient6();

    public LinearGradient getBaseColorGradient7();

    public SolidColor getBaseColorPrimaryDarker();

    public SolidColor getBaseColorPrimaryDefault();

    public SolidColor getBaseColorSetDefaultHighlight();

    public SolidColor getBaseColorSetInteractionNormal();

    public SolidColor getBaseColorSetInteractionOnNormal();

    public SolidColor getBaseColorTextDefault();

    public SolidColor getBaseColorTextHighlight();

    public SolidColor getBaseColorTextSubtle();

    /**
     * The base Top10 border is a LinearGradient, while getTop10Border further down returns a ready
     * BorderStroke. A caller that needs a drawable border uses the latter.
     */
    public LinearGradient getBaseColorTop10Border();

    public SolidColor getBaseColorTop10Fill();

    public SolidColor getBaseColorUiAccent1();

    public SolidColor getBaseColorUiAccent2();

    public SolidColor getBaseColorUiDark1();

    public SolidColor getBaseColorUiDark2();

    public SolidColor getBaseColorUiDark3();

    public SolidColor getBaseColorUiDark4();

    public SolidColor getBaseColorUiFade1();

    public SolidColor getBaseColorUiFade2();

    public SolidColor getBaseColorUiFade4();

    public SolidColor getBaseColorUiFade5();

    public SolidColor getBaseColorUiWhite();

    public TextStyle getBaseTypographyContentDescription();

    public TextStyle getBaseTypographyContentFootnote();

    public TextStyle getBaseTypographyContentLabel();

    public TextStyle getBaseTypographyMetaBold();

    public TextStyle getBaseTypographyMetaDefault();

    public TextStyle getBaseTypographyTextBoldLarge();

    public TextStyle getBaseTypographyTextBoldMedium();

    public TextStyle getBaseTypographyTextBoldSmall();

    public TextStyle getBaseTypographyTextBoldXLarge();

    public TextStyle getBaseTypographyTextBoldXSmall();

    public TextStyle getBaseTypographyTextRegularLarge();

    public TextStyle getBaseTypographyTextRegularMedium();

    public TextStyle getBaseTypographyTextRegularSmall();

    public TextStyle getBaseTypographyTextRegularXSmall();

    /**
     * Title levels run from 6 to 12 only. The methods appear in name order, which puts 10 to 12
     * before 6, but the order has no effect on callers.
     */
    public TextStyle getBaseTypographyTitleLevel10();

    public TextStyle getBaseTypographyTitleLevel11();

    public TextStyle getBaseTypographyTitleLevel12();

    public TextStyle getBaseTypographyTitleLevel6();

    public TextStyle getBaseTypographyTitleLevel7();

    public TextStyle getBaseTypographyTitleLevel8();

    public TextStyle getBaseTypographyTitleLevel9();

    public TextStyle getBaseTypographyUiButton();

    /**
     * The focus border is a full Compose BorderStroke, so width and brush arrive together.
     * getBaseUiFocusOffset gives the separate gap between the element and that border.
     */
    public BorderStroke getBaseUiFocusBorder();

    public double getBaseUiFocusOffset();

    /**
     * Functional focus and pressed colours are base values that any component may read. Component
     * state colours are declared separately for each component.
     */
    public SolidColor getBaseColorFunctionalFocus();

    public SolidColor getBaseColorFunctionalPressed();

    /**
     * The names of these base measures carry suffixes such as Br3, Br2 and Sp5, which select one
     * step of the fixed or flexible radius and spacing sets.
     */
    public double getBaseUiBorderRadiusFixedBr3();

    public double getBaseUiBorderRadiusFlexBr2();

    public double getBaseUiSpacingFixedSp5();

    public TextStyle getBillboardDescription();

    /**
     * The billboard overlay is a gradient, not a solid colour, so it has to be painted with a
     * brush rather than used as a tint.
     */
    public LinearGradient getBillboardOverlay();

    public TextStyle getBillboardTitle();

    public double getBoxDefaultBorderRadius();

    public SolidColor getBoxLevel1BackgroundColor();

    public double getBoxSmallHorizontalPadding();

    public double getBoxSmallVerticalPadding();

    /**
     * Buttons have a progress colour apart from their state colours, for buttons that show
     * progress while staying styled by variant.
     */
    public SolidColor getButtonDefaultProgressColor();

    /**
     * Button groups have only a medium and a small gap, and no other group measure is declared.
     */
    public double getButtonGroupMediumGap();
    public double getButtonGroupSmallGap();

    public double getButtonMediumBorderRadius();

    public double getButtonMediumGap();

    public double getButtonMediumHeight();

    public double getButtonMediumHorizontalPadding();

    public double getButtonMediumIconSize();

    public TextStyle getButtonMediumLabel();

    /**
     * Naked buttons come in an on-dark and an on-light set. Each set has Normal, Hover, Focus,
     * Active and Disabled states with one background and one text colour apiece, so a caller maps
     * its background type and current state to exactly one pair.
     */
    public SolidColor getButtonNakedOnDarkActiveBackgroundColor();

    public SolidColor getButtonNakedOnDarkActiveTextColor();

    public SolidColor getButtonNakedOnDarkDisabledBackgroundColor();

    public SolidColor getButtonNakedOnDarkDisabledTextColor();

    public SolidColor getButtonNakedOnDarkFocusBackgroundColor();

    public SolidColor getButtonNakedOnDarkFocusTextColor();

    public SolidColor getButtonNakedOnDarkHoverBackgroundColor();

    public SolidColor getButtonNakedOnDarkHoverTextColor();

    public SolidColor getButtonNakedOnDarkNormalBackgroundColor();

    public SolidColor getButtonNakedOnDarkNormalTextColor();

    /**
     * This on-light set has the same five states and two colours per state as the on-dark set
     * above, so one state lookup can serve both by changing only the set prefix.
     */
    public SolidColor getButtonNakedOnLightActiveBackgroundColor();

    public SolidColor getButtonNakedOnLightActiveTextColor();

    public SolidColor getButtonNakedOnLightDisabledBackgroundColor();

    public SolidColor getButtonNakedOnLightDisabledTextColor();

    public SolidColor getButtonNakedOnLightFocusBackgroundColor();

    public SolidColor getButtonNakedOnLightFocusTextColor();

    public SolidColor getButtonNakedOnLightHoverBackgroundColor();

    public SolidColor getButtonNakedOnLightHoverTextColor();

    public SolidColor getButtonNakedOnLightNormalBackgroundColor();

    public SolidColor getButtonNakedOnLightNormalTextColor();

    /**
     * Primary, secondary and transparent buttons each have the same five-state background and text
     * colour grid. Each also has a text Shadow, declared after its grid.
     */
    public SolidColor getButtonPrimaryActiveBackgroundColor();

    public SolidColor getButtonPrimaryActiveTextColor();

    public SolidColor getButtonPrimaryDisabledBackgroundColor();

    public SolidColor getButtonPrimaryDisabledTextColor();

    public SolidColor getButtonPrimaryFocusBackgroundColor();

    public SolidColor getButtonPrimaryFocusTextColor();

    public SolidColor getButtonPrimaryHoverBackgroundColor();

    public SolidColor getButtonPrimaryHoverTextColor();

    public SolidColor getButtonPrimaryNormalBackgroundColor();

    public SolidColor getButtonPrimaryNormalTextColor();

    /**
     * The text shadow is a Compose Shadow, which goes into a TextStyle's shadow setting rather
     * than onto the button container.
     */
    public Shadow getButtonPrimaryTextShadow();

    public SolidColor getButtonSecondaryActiveBackgroundColor();

    public SolidColor getButtonSecondaryActiveTextColor();

    public SolidColor getButtonSecondaryDisabledBackgroundColor();

    public SolidColor getButtonSecondaryDisabledTextColor();

    public SolidColor getButtonSecondaryFocusBackgroundColor();

    public SolidColor getButtonSecondaryFocusTextColor();

    public SolidColor getButtonSecondaryHoverBackgroundColor();

    public SolidColor getButtonSecondaryHoverTextColor();

    public SolidColor getButtonSecondaryNormalBackgroundColor();

    public SolidColor getButtonSecondaryNormalTextColor();

    public Shadow getButtonSecondaryTextShadow();

    /**
     * Small buttons have the same measures as medium buttons: radius, gap, height, horizontal
     * padding, icon size and a label style.
     */
    public double getButtonSmallBorderRadius();

    public double getButtonSmallGap();

    public double getButtonSmallHeight();

    public double getButtonSmallHorizontalPadding();

    public double getButtonSmallIconSize();

    public TextStyle getButtonSmallLabel();

    public SolidColor getButtonTransparentActiveBackgroundColor();

    public SolidColor getButtonTransparentActiveTextColor();

    public SolidColor getButtonTransparentDisabledBackgroundColor();

    public SolidColor getButtonTransparentDisabledTextColor();

    public SolidColor getButtonTransparentFocusBackgroundColor();

    public SolidColor getButtonTransparentFocusTextColor();

    public SolidColor getButtonTransparentHoverBackgroundColor();

    public SolidColor getButtonTransparentHoverTextColor();

    public SolidColor getButtonTransparentNormalBackgroundColor();

    public SolidColor getButtonTransparentNormalTextColor();

    public Shadow getButtonTransparentTextShadow();

    /**
     * Vertical buttons declare a maximum height instead of a fixed height, and they have no
     * vertical padding getter.
     */
    public double getButtonVerticalBorderRadius();

    public double getButtonVerticalGap();

    public double getButtonVerticalHorizontalPadding();

    public double getButtonVerticalIconSize();

    public TextStyle getButtonVerticalLabel();

    public double getButtonVerticalMaxHeight();

    /**
     * Despite the Color in its name, this overlay returns a LinearGradient, and callers must paint
     * it as a gradient.
     */
    public LinearGradient getChapterSwimlaneOverlayColor();

    /**
     * Continue-watching tiles have backgrounds for Normal, Hover, Focus and Active, but a text
     * colour only for Normal, so text keeps one colour in every state.
     */
    public SolidColor getContinueWatchingTileActiveBackgroundColor();

    public SolidColor getContinueWatchingTileFocusBackgroundColor();

    public SolidColor getContinueWatchingTileHoverBackgroundColor();

    public SolidColor getContinueWatchingTileNormalBackgroundColor();

    public SolidColor getContinueWatchingTileNormalTextColor();

    /**
     * Detail headers have title styles for levels 1 and 2 only.
     */
    public TextStyle getDetailHeaderLevel1Title();

    public TextStyle getDetailHeaderLevel2Title();

    /**
     * Form typography separates input, label and placeholder styles, while their colours come from
     * the Input getters below.
     */
    public TextStyle getFormTypographyInput();

    public TextStyle getFormTypographyLabel();

    public TextStyle getFormTypographyPlaceholder();

    public SolidColor getGenreFilterColorHover();

    public SolidColor getGenreFilterColorNormal();

    /**
     * Icon buttons declare a radius and a width for the small size only.
     */
    public double getIconButtonBorderRadius();

    public double getIconButtonSmallWidth();

    public SolidColor getInputActiveBackgroundColor();

    public SolidColor getInputActiveBorderColor();

    public SolidColor getInputActiveTextColor();

    /**
     * The input's border radius is a double like the other measures, while its border width
     * returns a float.
     */
    public double getInputDefaultBorderRadius();

    /**
     * Border widths named with this suffix return float, not double, so they cannot be swapped
     * with the double measures without a conversion at the call site.
     */
    public float getInputDefaultBorderWidth_D9Ej5fM();

    /**
     * Inputs have background, border and text colours for Normal, Hover, Focus, Active and
     * Disabled states. A placeholder colour exists only for Normal.
     */
    public SolidColor getInputDisabledBackgroundColor();

    public SolidColor getInputDisabledBorderColor();

    public SolidColor getInputDisabledTextColor();

    public SolidColor getInputFocusBackgroundColor();

    public SolidColor getInputFocusBorderColor();

    public SolidColor getInputFocusTextColor();

    public SolidColor getInputHoverBackgroundColor();

    public SolidColor getInputHoverBorderColor();

    public SolidColor getInputHoverTextColor();

    public SolidColor getInputNormalBackgroundColor();

    public SolidColor getInputNormalBorderColor();

    public SolidColor getInputNormalPlaceholderColor();

    public SolidColor getInputNormalTextColor();

    public SolidColor getLiveTileNormalTextColor();

    /**
     * The mid banner's bottom gradient is typed LinearGradient, but its left gradient returns the
     * wider Brush type, so callers must not assume it is linear.
     */
    public LinearGradient getMidBannerBottomGradient();

    public Brush getMidBannerLeftGradient();

    public TextStyle getMidBannerTitle();

    public double getModalBorderRadius();

    /**
     * Modals come in dark, light and transparent sets. Dark and transparent have a background and
     * a text colour, while light has only a text colour. The overlay colour is shared.
     */
    public SolidColor getModalDarkBackgroundColor();

    public SolidColor getModalDarkTextColor();

    public SolidColor getModalDefaultOverlayColor();

    public double getModalGap();

    public SolidColor getModalLightTextColor();

    /**
     * Margin, padding, gap and width are separate doubles, so the modal layout combines them
     * itself.
     */
    public double getModalMargin();

    public double getModalPadding();

    public TextStyle getModalText();

    public TextStyle getModalTitle();

    public SolidColor getModalTransparentBackgroundColor();

    public SolidColor getModalTransparentTextColor();

    public double getModalWidth();

    /**
     * Pills have default, highlight and primary colour pairs of background and text, with medium
     * and small size sets below.
     */
    public SolidColor getPillDefaultBackgroundColor();

    public SolidColor getPillDefaultTextColor();

    public SolidColor getPillHighlightBackgroundColor();

    public SolidColor getPillHighlightTextColor();

    public double getPillMediumBorderRadius();

    /**
     * The pill sizes give a font size as a double and also a TextStyle, so the text size comes
     * from two getters that the interface does not tie together.
     */
    public double getPillMediumFontSize();

    public double getPillMediumHorizontalPadding();

    public TextStyle getPillMediumText();

    public SolidColor getPillPrimaryBackgroundColor();

    public SolidColor getPillPrimaryTextColor();

    public double getPillSmallBorderRadius();

    public double getPillSmallFontSize();

    public double getPillSmallHorizontalPadding();

    public TextStyle getPillSmallText();

    public SolidColor getProgressBarBackgroundColor();

    /**
     * The progress bar has one background and two progress colours, normal and disabled, plus a
     * radius.
     */
    public double getProgressBarBorderRadius();

    public SolidColor getProgressBarDisabledProgressColor();

    public SolidColor getProgressBarProgressColor();

    public SolidColor getPromoBoxBackgroundColor();

    public SolidColor getPromoBoxBorderColor();

    public double getPromoBoxBorderRadius();

    /**
     * The promo box border width is a float, while its radius and paddings are doubles.
     */
    public float getPromoBoxBorderWidth_D9Ej5fM();

    public double getPromoBoxSmallHorizontalPadding();

    public TextStyle getPromoBoxSmallText();

    public TextStyle getPromoBoxSmallTitle();

    public double getPromoBoxSmallVerticalPadding();

    public SolidColor getPromoBoxTextColor();

    /**
     * Selectable box colours are sparse. Checked has a focus border and a normal background and
     * border, and unchecked has an active background and a normal border, so other state and
     * property pairs have no getter here.
     */
    public SolidColor getSelectableBoxCheckedFocusBorderColor();

    public SolidColor getSelectableBoxCheckedNormalBackgroundColor();

    public SolidColor getSelectableBoxCheckedNormalBorderColor();

    public double getSelectableBoxDefaultBorderRadius();

    /**
     * The border width is shared by every selectable box state and returns a float.
     */
    public float getSelectableBoxDefaultBorderWidth_D9Ej5fM();

    public SolidColor getSelectableBoxDefaultFocusColor();

    public SolidColor getSelectableBoxUncheckedActiveBackgroundColor();

    public SolidColor getSelectableBoxUncheckedNormalBorderColor();

    /**
     * Selectable buttons have a selected and an unselected set, each with the five-state grid of
     * background and text colours, so a caller chooses by selection first and then by state.
     */
    public SolidColor getSelectableButtonSelectedActiveBackgroundColor();

    public SolidColor getSelectableButtonSelectedActiveTextColor();

    public SolidColor getSelectableButtonSelectedDisabledBackgroundColor();

    public SolidColor getSelectableButtonSelectedDisabledTextColor();

    public SolidColor getSelectableButtonSelectedFocusBackgroundColor();

    public SolidColor getSelectableButtonSelectedFocusTextColor();

    public SolidColor getSelectableButtonSelectedHoverBackgroundColor();

    public SolidColor getSelectableButtonSelectedHoverTextColor();

    public SolidColor getSelectableButtonSelectedNormalBackgroundColor();

    public SolidColor getSelectableButtonSelectedNormalTextColor();

    public SolidColor getSelectableButtonUnselectedActiveBackgroundColor();

    public SolidColor getSelectableButtonUnselectedActiveTextColor();

    public SolidColor getSelectableButtonUnselectedDisabledBackgroundColor();

    public SolidColor getSelectableButtonUnselectedDisabledTextColor();

    public SolidColor getSelectableButtonUnselectedFocusBackgroundColor();

    public SolidColor getSelectableButtonUnselectedFocusTextColor();

    public SolidColor getSelectableButtonUnselectedHoverBackgroundColor();

    public SolidColor getSelectableButtonUnselectedHoverTextColor();

    public SolidColor getSelectableButtonUnselectedNormalBackgroundColor();

    public SolidColor getSelectableButtonUnselectedNormalTextColor();

    /**
     * These plain selectable getters cover checked background, checked icon and unchecked border
     * in the Normal state only.
     */
    public SolidColor getSelectableCheckedNormalBackgroundColor();

    public SolidColor getSelectableCheckedNormalIconColor();

    public double getSelectableMediumGap();

    public SolidColor getSelectableUncheckedNormalBorderColor();

    /**
     * Springboard items have background and overlay colours for Normal, Hover, Focus and Active.
     * Border and text colours exist only for Normal, and the border width is a float.
     */
    public SolidColor getSpringboardItemActiveBackgroundColor();

    public SolidColor getSpringboardItemActiveOverlayColor();

    public float getSpringboardItemDefaultBorderWidth_D9Ej5fM();

    public SolidColor getSpringboardItemFocusBackgroundColor();

    public SolidColor getSpringboardItemFocusOverlayColor();

    public SolidColor getSpringboardItemHoverBackgroundColor();

    public SolidColor getSpringboardItemHoverOverlayColor();

    public SolidColor getSpringboardItemNormalBackgroundColor();

    public SolidColor getSpringboardItemNormalBorderColor();

    public SolidColor getSpringboardItemNormalOverlayColor();

    public SolidColor getSpringboardItemNormalTextColor();

    public TextStyle getSwimlaneChapterSubtitle();

    public TextStyle getSwimlaneChapterTitle();

    public TextStyle getSwimlaneTitle();

    /**
     * The live thumbnail overlay is a gradient despite the Color in its name.
     */
    public LinearGradient getThumbnailLiveNormalOverlayColor();

    public double getTileBorderRadius();

    public TextStyle getTileFallbackTitle();

    /**
     * The tile highlight is a BorderStroke with its own radius and offset, separate from the base
     * focus border and offset.
     */
    public BorderStroke getTileHighlightBorder();

    public double getTileHighlightBorderRadius();

    public double getTileHighlightOffset();

    public SolidColor getTileNormalBackgroundColor();

    public TextStyle getTileTitle();

    /**
     * Toggle getters supply only a handle colour, for checked and unchecked in Normal, Hover,
     * Focus and Active states. No disabled handle or track colour is declared.
     */
    public SolidColor getToggleCheckedActiveHandleColor();

    public SolidColor getToggleCheckedFocusHandleColor();

    public SolidColor getToggleCheckedHoverHandleColor();

    public SolidColor getToggleCheckedNormalHandleColor();

    public SolidColor getToggleUncheckedActiveHandleColor();

    public SolidColor getToggleUncheckedFocusHandleColor();

    public SolidColor getToggleUncheckedHoverHandleColor();

    public SolidColor getToggleUncheckedNormalHandleColor();

    public TextStyle getToolbarTitle();

    /**
     * The Top10 border comes back as a ready BorderStroke, unlike the base Top10 border gradient
     * above.
     */
    public BorderStroke getTop10Border();

    public TextStyle getTop10Text();

    /**
     * Top banners have bottom and left gradients, both typed LinearGradient, plus title, subtitle
     * and description styles.
     */
    public LinearGradient getTopBannerBottomGradient();

    public TextStyle getTopBannerDescription();

    public LinearGradient getTopBannerLeftGradient();

    public TextStyle getTopBannerSubtitle();

    public TextStyle getTopBannerTitle();

    /**
     * The top navigation background is a LinearGradient despite the Color in its name.
     */
    public LinearGradient getTopNavigationBackgroundColor();

    public double getTopNavigationGap();

    public double getTopNavigationHeight();

    /**
     * Top navigation items have background, border and text colours for Normal, Hover and Active
     * only. No focus or disabled state is declared.
     */
    public SolidColor getTopNavigationItemActiveBackgroundColor();

    public SolidColor getTopNavigationItemActiveBorderColor();

    public SolidColor getTopNavigationItemActiveTextColor();

    /**
     * Each side of the item border has its own float width, so a caller can draw a single
     * underline by giving one side a width and the others none.
     */
    public float getTopNavigationItemBorderWidthBottom_D9Ej5fM();

    public float getTopNavigationItemBorderWidthLeft_D9Ej5fM();

    public float getTopNavigationItemBorderWidthRight_D9Ej5fM();

    public float getTopNavigationItemBorderWidthTop_D9Ej5fM();

    public double getTopNavigationItemGap();

    public double getTopNavigationItemHorizontalPadding();

    public SolidColor getTopNavigationItemHoverBackgroundColor();

    public SolidColor getTopNavigationItemHoverBorderColor();

    public SolidColor getTopNavigationItemHoverTextColor();

    public SolidColor getTopNavigationItemNormalBackgroundColor();

    public SolidColor getTopNavigationItemNormalBorderColor();

    public SolidColor getTopNavigationItemNormalTextColor();

    public TextStyle getTopNavigationItemText();

    public double getTopNavigationItemVerticalPadding();

    /**
     * The logo has a full and a small height, so the caller chooses between them depending on
     * which layout it is drawing.
     */
    public double getTopNavigationLogoHeightFull();

    public double getTopNavigationLogoHeightSmall();

    public SolidColor getTopOfScreenBackground();

    /**
     * Tv-prefixed getters form their own set for TV layouts and do not share values with the
     * mobile getters through this interface.
     */
    public TextStyle getTvHeroTitle();

    public SolidColor getTvModalDefaultPaneColor();

    public TextStyle getTvNavigationItemText();

    /**
     * The TV selectable button list has a selected and an unselected set, with background and text
     * colours for Normal, Hover, Focus and Active and no Disabled state.
     */
    public SolidColor getTvSelectableButtonListSelectedActiveBackgroundColor();

    public SolidColor getTvSelectableButtonListSelectedActiveTextColor();

    public SolidColor getTvSelectableButtonListSelectedFocusBackgroundColor();

    public SolidColor getTvSelectableButtonListSelectedFocusTextColor();

    public SolidColor getTvSelectableButtonListSelectedHoverBackgroundColor();

    public SolidColor getTvSelectableButtonListSelectedHoverTextColor();

    public SolidColor getTvSelectableButtonListSelectedNormalBackgroundColor();

    public SolidColor getTvSelectableButtonListSelectedNormalTextColor();

    public SolidColor getTvSelectableButtonListUnselectedActiveBackgroundColor();

    public SolidColor getTvSelectableButtonListUnselectedActiveTextColor();

    public SolidColor getTvSelectableButtonListUnselectedFocusBackgroundColor();

    public SolidColor getTvSelectableButtonListUnselectedFocusTextColor();

    public SolidColor getTvSelectableButtonListUnselectedHoverBackgroundColor();

    public SolidColor getTvSelectableButtonListUnselectedHoverTextColor();

    public SolidColor getTvSelectableButtonListUnselectedNormalBackgroundColor();

    public SolidColor getTvSelectableButtonListUnselectedNormalTextColor();

    /**
     * The TV side navigation background is a gradient despite the Color in its name.
     */
    public LinearGradient getTvSideNavigationBackgroundColor();

    /**
     * TV side navigation items use Active, Focus and Inactive states instead of Normal and Hover,
     * and each state has a background, icon and text colour.
     */
    public SolidColor getTvSideNavigationItemActiveBackgroundColor();

    public SolidColor getTvSideNavigationItemActiveIconColor();

    public SolidColor getTvSideNavigationItemActiveTextColor();

    public SolidColor getTvSideNavigationItemFocusBackgroundColor();

    public SolidColor getTvSideNavigationItemFocusIconColor();

    public SolidColor getTvSideNavigationItemFocusTextColor();

    public SolidColor getTvSideNavigationItemInactiveBackgroundColor();

    public SolidColor getTvSideNavigationItemInactiveIconColor();

    public SolidColor getTvSideNavigationItemInactiveTextColor();
}
