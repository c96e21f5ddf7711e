/*
 * Runs either `BroadcastInformation` or `SwimlaneTitle` again from captured arguments. Both
 * branches ignore the incoming flags and pass the saved `changed` value, with bit 0 set, through
 * `updateChangedFlags`.
 */
package be.pellatix.lfvp.storefront.presentation.composables.teasers

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import kotlin.io.TextStreamsKt

internal class LiveTeaserLambda5(
    private val first: Any?,
    private val second: Any?,
    private val modifier: Modifier,
    private val changed: Int,
    private val `$id`: Int,
) : (ComposerImpl?, Int) -> Unit {
    public override operator fun invoke(composer: ComposerImpl?, flags: Int) {
        // Id 0 redraws the broadcast information, any other id the swimlane title.
        when (this.`$id`) {
            // Here `first` and `second` must both be `String`s, the title and then the broadcast
            // time, or the casts throw.
            0 -> {
                BroadcastInformation(Updater.updateChangedFlags(changed
                        or 0x1), composer, modifier, first as String, second as String)
            }
            else -> {
                // Here `first` must be a `Swimlane.Title`, `second` a no-argument callback and
                // `modifier` the `Modifier.Companion` object itself; anything else makes a cast
                // throw.
                TextStreamsKt.SwimlaneTitle(first as Swimlane.Title, second as () -> Unit,
                        modifier as Modifier.Companion, composer,
                        Updater.updateChangedFlags(changed
                                or 0x1))
            }
        }
    }
}
