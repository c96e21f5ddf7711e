/*
 * Restarts one of two button layouts with the same five arguments. classId 0 calls
 * ResponsiveButtons and any other id calls ButtonsColumn, so the layout is chosen only by the id
 * the caller passes.
 */
package be.pellatix.lfvp.details.presentation.composable

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import arrow.core.EitherKt__EitherKt

class UpsellBannerLambda15(
    val primaryCtaLabel: String,
    val onPrimaryCallToActionClicked: () -> Unit,
    val secondaryCtaLabel: String,
    val onSecondaryCallToActionClicked: () -> Unit,
    val modifier: Modifier.Companion,
    val changed: Int,
    val classId: Int,
) : Function2<ComposerImpl, Int, Unit> {
    /**
     * The flags argument is ignored; the stored change bits are forwarded with their lowest bit
     * set.
     */
    override fun invoke(composer: ComposerImpl, flags: Int) {
        when (classId) {
            0 -> {
                EitherKt__EitherKt.ResponsiveButtons(
                    primaryCtaLabel, onPrimaryCallToActionClicked, secondaryCtaLabel, onSecondaryCallToActionClicked,
                    modifier, composer, Updater.updateChangedFlags(changed or 1)
                )
            }

            else -> {
                EitherKt__EitherKt.ButtonsColumn(
                    primaryCtaLabel, onPrimaryCallToActionClicked, secondaryCtaLabel, onSecondaryCallToActionClicked,
                    modifier, composer, Updater.updateChangedFlags(changed or 1)
                )
            }
        }
    }
}
