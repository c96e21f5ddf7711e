/*
 * Holds the arguments of one PlayableItemTitle call and replays it with the given composer;
 * changed is ignored, changedFlags gains its lowest bit and defaultFlags passes untouched.
 */
package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

internal class PlayableItemTitleContent(
    private val title: String,
    private val isBlocked: Boolean,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<ComposerImpl, Int, Unit> {
  public override fun invoke(composer: ComposerImpl, changed: Int) {
    PlayableItemTitle(
      title,
      isBlocked,
      modifier,
      composer,
      Updater.updateChangedFlags(changedFlags or 0b0001),
      defaultFlags,
    )
  }
}
