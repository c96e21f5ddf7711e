/*
 * Restart body for UpsellBanner: it keeps the banner arguments captured at call time and, when run
 * with a composer, calls UpsellBanner again with them.
 */
package be.pellatix.lfvp.details.presentation.composable

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import arrow.core.EitherKt__EitherKt

class UpsellBannerLambda0(
    val title: String,
    val subTitle: String,
    val imageUrl: String,
    val primaryCtaLabel: String,
    val secondaryCtaLabel: String,
    val isWide: Boolean,
    val onPrimaryCallToActionClicked: () -> Unit,
    val onSecondaryCallToActionClicked: () -> Unit,
    val modifier: Modifier,
    val changed: Int
) : Function2<ComposerImpl, Int, Unit> {
    /**
     * The incoming flags are ignored; the stored change bits are forwarded with their lowest bit
     * set through updateChangedFlags.
     */
    override fun invoke(composer: ComposerImpl, flags: Int) {
        EitherKt__EitherKt.UpsellBanner(
            title, subTitle, imageUrl, primaryCtaLabel, secondaryCtaLabel, isWide,
            onPrimaryCallToActionClicked, onSecondaryCallToActionClicked, modifier, composer,
            Updater.updateChangedFlags(changed or 1)
        )
    }
}
