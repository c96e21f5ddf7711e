/*
 * Hosts an upsell banner in a state-driven compose view. It maps each field of
 * UpsellBannerViewState onto UpsellBanner and forwards the two call-to-action callbacks that the
 * owning code assigns.
 */
package be.pellatix.lfvp.details.presentation.composable

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import be.pellatix.lfvp.designsystem.LfvpStateComposeView
import be.pellatix.lfvp.details.presentation.viewstate.UpsellBannerViewState

class UpsellBannerComposeView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
) : LfvpStateComposeView<UpsellBannerViewState>(context, attributeSet) {

    init {
        // This makes the view itself able to take focus.
        isFocusable = true
    }

    /**
     * These default to no-ops, so clicks do nothing until the owner assigns them. They are plain
     * properties read during composition, so a new value is picked up on the next recomposition.
     */
    internal var onPrimaryCallToActionClicked: () -> Unit = {}
    internal var onSecondaryCallToActionClicked: () -> Unit = {}

    @Composable
    override fun Content(state: UpsellBannerViewState, modifier: Modifier) {
        UpsellBanner(
            title = state.title,
            subTitle = state.subTitle,
            imageUrl = state.imageUrl,
            primaryCallToActionLabel = state.primaryCtaLabel,
            secondaryCallToActionLabel = state.secondaryCtaLabel,
            highlighted = state.highlighted,
            onPrimaryCallToActionClicked = onPrimaryCallToActionClicked,
            onSecondaryCallToActionClicked = onSecondaryCallToActionClicked,
            modifier = modifier,
        )
    }
}
