/*
 * Holds the landing page's resource ids and builds composable lambdas for the landing column, the
 * player error slot and swimlane "view all" decorations. Each builder returns a lambda with a
 * receiver scope, so nothing is drawn until the caller invokes it inside that scope. The two
 * swimlane builders follow the same steps and differ only in which grid configs they choose from.
 */
package be.pellatix.lfvp.login.presentation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ErrorView
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsController
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState
import be.pellatix.lfvp.storefront.presentation.composables.storefrontComposeConfigProvider
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.TeaserLaneDecorationBuilderImpl
import be.pellatix.lfvp.storefront.presentation.domain.Orientation
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane

/**
 * Only greeting has no default; the logo and the sign-in, browse and no-account nudge strings fall
 * back to the app's own resources unless a caller overrides them.
 */
internal data class LandingPageResource(
    val greeting: Greeting,
    @DrawableRes val brandLogo: Int = R.drawable.ico_streamz,
    @StringRes val login: Int = R.string.signin,
    @StringRes val browse: Int = R.string.browse_around,
    @StringRes val disclaimer: Int = R.string.landing_page_no_account_nudge,
) {
    /**
     * Being sealed, a when expression over Greeting must handle both TitleAndSubtitle and Title,
     * so adding a subtype breaks any such when that lacks a matching branch.
     */
    sealed class Greeting {
        data class TitleAndSubtitle(
            @StringRes val title: Int,
            @StringRes val subtitle: Int
        ) : Greeting()

        data class Title(@StringRes val title: Int) : Greeting()
    }
}

// Content of the onboarding scaffold on large screens: a gap, the option buttons and the disclaimer.
internal fun LandingPageFragment.largeLandingPageContent(
    focusRequester: FocusRequester
): @Composable ColumnScope.() -> Unit = {
    Gap(1)
    LandingPageOptionButtons(Modifier.focusRequester(focusRequester))
    Disclaimer()
}

// Shows the error view only while the player is in an error state.
internal fun playerErrorContent(
    playerState: PlayerState,
    controller: PlayerControlsController
): @Composable AnimatedVisibilityScope.() -> Unit = {
    playerState.errorState?.let { errorState ->
        ErrorView(errorState, controller::retry)
    }
}

/**
 * The lane gets a view-all tile only when swimlane.hasDetail is true; otherwise the builder adds
 * nothing.
 */
internal fun comingSoonSwimlaneDecoration(
    swimlane: Swimlane.ComingSoon,
    onViewAll: () -> Unit
): @Composable TeaserLaneDecorationBuilderImpl.() -> Unit = {
    if (swimlane.hasDetail) {
        // PORTRAIT selects the comingSoonPortrait grid config and LANDSCAPE selects
        // comingSoonLandscape.
        val config = when (swimlane.orientation) {
            Orientation.PORTRAIT -> storefrontComposeConfigProvider.grid.comingSoonPortrait
            Orientation.LANDSCAPE -> storefrontComposeConfigProvider.grid.comingSoonLandscape
        }
        viewAllTile(config, onViewAll)
    }
}

/**
 * Follows the same steps as comingSoonSwimlaneDecoration, but takes its tile config from the
 * regular grid entries.
 */
internal fun defaultSwimlaneDecoration(
    swimlane: Swimlane.Default,
    onViewAll: () -> Unit
): @Composable TeaserLaneDecorationBuilderImpl.() -> Unit = {
    if (swimlane.hasDetail) {
        val config = when (swimlane.orientation) {
            Orientation.PORTRAIT -> storefrontComposeConfigProvider.grid.regularPortrait
            Orientation.LANDSCAPE -> storefrontComposeConfigProvider.grid.regularLandscape
        }
        viewAllTile(config, onViewAll)
    }
}
