/*
 * Runs `LiveProgressBar` again with the progress, title, subtitle and modifier captured here, for
 * use when that call has to be recomposed.
 */
package be.pellatix.lfvp.storefront.presentation.composables.teasers

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

internal class LiveTeaserLambda4(
    private val progress: Float,
    private val title: String,
    private val subtitle: String,
    private val modifier: Modifier,
    private val changed: Int,
) : (ComposerImpl?, Int) -> Unit {
    /**
     * The `flags` argument is ignored. The captured `changed` value, with bit 0 set, is passed
     * through `updateChangedFlags` instead.
     */
    public override operator fun invoke(composer: ComposerImpl?, flags: Int) {
        LiveProgressBar(progress, title, subtitle, modifier, composer, Updater.updateChangedFlags(changed
                or 0x1))
    }
}
