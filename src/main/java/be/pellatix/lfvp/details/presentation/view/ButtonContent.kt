/*
 * Wraps two composable calls as objects that implement a composable function type, so each can be
 * passed around as a plain `@Composable () -> Unit` and invoked later. The private ButtonContent
 * holds one section button, its style, a modifier and four click callbacks, and passes them
 * unchanged to Button. ButtonContent2 does the same for the top navigation, handing the selected
 * tab and the icon callbacks to MultiPageTopNavigation. Neither class keeps any state beyond its
 * read-only constructor values.
 */
package be.pellatix.lfvp.details.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.designsystem.buttons.ButtonStyle
import be.pellatix.lfvp.details.domain.Button as DomainButton
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState
import be.pellatix.lfvp.storefront.presentation.container.MultiPageTopNavigation
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState

/** Composable lambda for recompose with changed buttons. */
private class ButtonContent(
    private val button: SectionViewState.Buttons.Button,
    private val modifier: Modifier,
    private val style: ButtonStyle,
    private val upsellButtonClicked: () -> Unit,
    private val onPlayButtonClicked: (DomainButton.Play) -> Unit,
    private val onTvodUpsellClicked: (DomainButton.TvodUpsell) -> Unit,
    private val onUpsellUrlClicked: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every stored value is passed by name, so the style the creator chose is applied as
        // given.
        Button(
            button = button,
            style = style,
            modifier = modifier,
            upsellButtonClicked = upsellButtonClicked,
            onPlayButtonClicked = onPlayButtonClicked,
            onTvodUpsellClicked = onTvodUpsellClicked,
            onUpsellUrlClicked = onUpsellUrlClicked,
        )
    }
}

/**
 * Has no private modifier, unlike ButtonContent, so code outside this file can construct it.
 */
class ButtonContent2(
    private val onHomeTabClick: () -> Unit,
    private val selectedTab: StorefrontContainerViewState.MultiPage.TopNavigation,
    private val onClickSearchIcon: (StorefrontContainerViewState.MultiPage.TopNavigation) -> Unit,
    private val onClickMyListIcon: () -> Unit,
    private val onClickProfileIcon: () -> Unit,
    private val onClickDownloadIcon: () -> Unit,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The selected tab is passed as topNavigation, and onHomeTabClick becomes onClickHome.
        MultiPageTopNavigation(
            topNavigation = selectedTab,
            onClickHome = onHomeTabClick,
            onClickSearchIcon = onClickSearchIcon,
            onClickMyListIcon = onClickMyListIcon,
            onClickProfileIcon = onClickProfileIcon,
            onClickDownloadIcon = onClickDownloadIcon,
            modifier = modifier,
        )
    }
}
