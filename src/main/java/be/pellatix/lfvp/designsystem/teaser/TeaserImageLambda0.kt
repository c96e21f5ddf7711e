/*
 * Holds the arguments of one TeaserImage call and replays them when invoked, passing the supplied
 * composer through. The changedFlags argument of invoke is ignored, and only the changed value
 * captured at construction is used.
 */
package be.pellatix.lfvp.designsystem.teaser

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

class TeaserImageLambda0(
    val url: String?,
    val title: String?,
    val modifier: Modifier?,
    val subtitle: String?,
    val contentDescription: String?,
    val interactionSource: MutableInteractionSourceImpl?,
    val content: Function3<*, *, *, *>?,
    val changed: Int,
    val defaultFlags: Int,
) : Function2<ComposerImpl, Int, Unit> {

    override fun invoke(composer: ComposerImpl, changedFlags: Int) {
        // 1 is ORed into the captured flags, not into changedFlags, so the flags passed on depend
        // only on construction.
        val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
        LiveTeaserKt.TeaserImage(url, title, modifier, subtitle, contentDescription, interactionSource, content, composer, updateChangedFlags, defaultFlags)
    }
}
