/*
 * Captures every argument of one PlayableItemThumbnail call, including the optional interaction
 * source, and repeats that call with the supplied composer whenever invoked.
 */
package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

internal class PlayableItemThumbnailContent(
    private val thumbnailUrl: String,
    private val thumbnailLabel: String,
    private val progress: Float?,
    private val isEmphasized: Boolean,
    private val title: String,
    private val isBlocked: Boolean,
    private val modifier: Modifier,
    private val interactionSource: MutableInteractionSourceImpl?,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
) : Function2<ComposerImpl, Int, Unit> {
  /**
   * The changed argument is not read; the stored changedFlags get their lowest bit set before
   * updateChangedFlags, so 0b0100 is passed as 0b0101.
   */
  public override fun invoke(composer: ComposerImpl, changed: Int) {
    PlayableItemThumbnail(
        thumbnailUrl,
        thumbnailLabel,
        progress,
        isEmphasized,
        title,
        isBlocked,
        modifier,
        interactionSource,
        onClick,
        composer,
        Updater.updateChangedFlags(changedFlags or 0b0001),
    )
  }
}
