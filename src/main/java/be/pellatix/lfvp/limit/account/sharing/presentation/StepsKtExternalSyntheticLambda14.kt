/*
 * Wraps one stored text in a two-argument function that does one of seven things, chosen by
 * variant. Variants 0 and 1 pass the text to Title or DescriptionOverlay. Variant 2 draws the text
 * as a padded modal title. Variants 3 to 6 log a My List add or remove event from a banner through
 * the callbacks' tracker, with the text as the last argument.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary
import be.pellatix.lfvp.detail.presentation.composables.DescriptionOverlay
import be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks
import be.pellatix.lfvp.storefront.domain.Target
import garnolin.lfvp.analytics.BannerType

class StepsKtExternalSyntheticLambda14(
    @JvmField val text: String,
    @JvmField val variant: Int,
) : Function2<Any?, Any?, Any?> {

    // The middle argument is not used.
    constructor(text: String, ignored: Int, variant: Int) : this(text, variant)

    /**
     * For variants 3 to 6, p1 must be the storefront callbacks and p2 the target whose id is
     * logged.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            // Variants 0 and 1 read only the composer from p1 and pass fixed flags of 1 through
            // updateChangedFlags; p2 is ignored.
            0 -> Title(Updater.updateChangedFlags(1), p1 as ComposerImpl, text)
            1 -> DescriptionOverlay(Updater.updateChangedFlags(1), p1 as ComposerImpl, text)
            2 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                // The body runs when the low two bits of changed are not 2 or when shouldExecute
                // decides to run anyway. For example, changed 3 gives true for the first argument,
                // while changed 2 gives false and may allow a skip.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Trace start and end are emitted only while a trace is in progress, and they
                    // always pair around the Text call.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.BirthdayDialog.<anonymous>.<anonymous>.<anonymous> (BirthdayDialog.kt:84)")
                    }
                    // The text style comes from the style dictionary of the current composer, so
                    // it follows the active theme.
                    val modalTitle = getLfvpStyleDictionary(composer).modalTitle
                    // Bottom padding stays at its default of zero, giving 24 start, 16 top and 12
                    // end.
                    val padding = PaddingValues(start = 24.dp, top = 16.dp, end = 12.dp)
                    val modifier = Modifier.padding(padding)
                    Text(text, modifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, modalTitle, composer, 0, 0, 131068)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // When the body is skipped, the composer jumps past this group so the previous
                    // output is kept.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The branches differ only in add versus remove and in TOP_BANNER versus BANNER: 3 and
            // 4 use the top banner, 5 and the else branch use the plain banner.
            3 -> {
                val callbacks = p1 as DefaultStorefrontCallbacks
                val target = p2 as Target
                callbacks.tracker.logMyListRemoveFromBannerEvent(target.id, BannerType.TOP_BANNER, text)
            }
            4 -> {
                val callbacks = p1 as DefaultStorefrontCallbacks
                val target = p2 as Target
                callbacks.tracker.logMyListAddFromBannerEvent(target.id, BannerType.TOP_BANNER, text)
            }
            5 -> {
                val callbacks = p1 as DefaultStorefrontCallbacks
                val target = p2 as Target
                callbacks.tracker.logMyListRemoveFromBannerEvent(target.id, BannerType.BANNER, text)
            }
            else -> {
                val callbacks = p1 as DefaultStorefrontCallbacks
                val target = p2 as Target
                callbacks.tracker.logMyListAddFromBannerEvent(target.id, BannerType.BANNER, text)
            }
        }
        return Unit
    }
}
