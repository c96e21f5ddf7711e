/*
 * Stores the full argument list of one MobilePlayableItem call, including two stored changed-flag
 * words, and repeats that exact call against the composer passed to invoke. Nothing is computed
 * here; values are handed on in their constructor order.
 */
package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState

internal class MobilePlayableItemContent(
    private val thumbnailUrl: String,
    private val thumbnailLabel: String,
    private val title: String,
    private val progress: Float?,
    private val isBlocked: Boolean,
    private val isLive: Boolean,
    private val labels: List<DetailViewState.Content.Label>,
    private val badge: Detail.Badge?,
    private val description: String?,
    private val downloadId: String?,
    private val onClick: () -> Unit,
    private val onDownloadClick: () -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val changedFlags1: Int,
) : Function2<ComposerImpl, Int, Unit> {
  /**
   * The changed parameter is unused; only the first stored flag word gets its lowest bit set
   * (0b0100 becomes 0b0101) before updateChangedFlags, while changedFlags1 goes through as stored.
   */
  public override fun invoke(composer: ComposerImpl, changed: Int) {
    MobilePlayableItem(
      thumbnailUrl,
      thumbnailLabel,
      title,
      progress,
      isBlocked,
      isLive,
      labels,
      badge,
      description,
      downloadId,
      onClick,
      onDownloadClick,
      modifier,
      composer,
      Updater.updateChangedFlags(changedFlags or 0b0001),
      Updater.updateChangedFlags(changedFlags1),
    )
  }
}
