/*
 * Lays out one playable item horizontally: a 280x157dp thumbnail, a weighted text column with
 * title, labels and optional description, and an optional download button, separated by the given
 * spacing. invoke builds these nodes in the passed composer, opening each with startReusableNode
 * and closing it with end(true), so the text column's children sit between its open and close.
 * Unlike the column layout, a missing download renderer is skipped without logging.
 */
package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.internal.throwIllegalArgumentException
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import coil3.util.materializeModifier

internal class PlayableItemRowContent(
    private val modifier: Modifier,
    private val spacing: Dp,
    private val description: String?,
    private val thumbnailUrl: String,
    private val thumbnailLabel: String,
    private val progress: Float?,
    private val isEmphasized: Boolean,
    private val title: String,
    private val isBlocked: Boolean,
    private val onClick: () -> Unit,
    private val downloadId: String?,
    private val labels: List<DetailViewState.Content.Label>,
    private val badge: Detail.Badge?,
    private val onDownloadClick: () -> Unit,
) : Function2<ComposerImpl, Int, Unit> {
  public override fun invoke(composer: ComposerImpl, changed: Int) {
    // Same skip rule as the column layout: low bits 0b10 let the composer skip to the group end,
    // any other pattern runs the body.
    if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
      if (isTraceInProgress()) {
        traceEventStart("be.pellatix.lfvp.detail.presentation.composables.MobilePlayableItem.<anonymous> (PlayableItem.kt:114)")
      }

      // Outer row: thumbnail, text column and download button
      val arrangement = Arrangement.spacedBy(spacing)
      // A null description centres children vertically beside the tall thumbnail; a present one
      // aligns them to the top so the text starts level with the thumbnail.
      val rowPolicy =
        rowMeasurePolicy(
          arrangement,
          if (description == null) {
            Alignment.CenterVertically
          } else {
            Alignment.Top
          },
          composer,
          0,
        )
      val rowKeyHash = Updater.getCurrentCompositeKeyHashCode(composer).hashCode()
      val rowLocals = composer.currentCompositionLocalScope()
      val rowModifier = materializeModifier(composer, modifier)
      val constructor = ComposeUiNode.Constructor
      // Created only while inserting; on recomposition the existing row node is reused and updated
      // by the setters below.
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(constructor)
      } else {
        composer.useNode()
      }
      val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
      Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
      val setCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
      Updater.set_impl(composer, rowLocals, setCompositionLocals)
      val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
      Updater.init_impl(composer, rowKeyHash, setCompositeKeyHash)
      val applyOnDeactivated = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
      Updater.reconcile_impl(composer, applyOnDeactivated)
      val setModifier = ComposeUiNode.SetModifier
      Updater.set_impl(composer, rowModifier, setModifier)
      // Fixed 280x157dp thumbnail; onClick is wired only to it here.
      PlayableItemThumbnail(
        thumbnailUrl,
        thumbnailLabel,
        progress,
        isEmphasized,
        title,
        isBlocked,
        Modifier.size(width = 280.dp, height = 157.dp),
        null,
        onClick,
        composer,
        1572864,
      )
      if (!(1.0f > 0.0)) {
        throwIllegalArgumentException("invalid weight; must be greater than zero")
      }

      // Text column: title, labels and description
      val weightElement = LayoutWeightElement(1.0f, true)
      val innerSpacing = 4.dp
      val columnBaseModifier = weightElement.padding(vertical = innerSpacing)
      val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(innerSpacing), Alignment.Start, composer, 6)
      val columnKeyHash = Updater.getCurrentCompositeKeyHashCode(composer).hashCode()
      val columnLocals = composer.currentCompositionLocalScope()
      val columnModifier = materializeModifier(composer, columnBaseModifier)
      // Reuses the row's constructor and setter objects, configured with the column's own policy,
      // locals, key hash and modifier.
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(constructor)
      } else {
        composer.useNode()
      }
      Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
      Updater.set_impl(composer, columnLocals, setCompositionLocals)
      Updater.init_impl(composer, columnKeyHash, setCompositeKeyHash)
      Updater.reconcile_impl(composer, applyOnDeactivated)
      Updater.set_impl(composer, columnModifier, setModifier)
      // The title gets a null modifier; the surrounding column already carries the weight.
      PlayableItemTitle(title, isBlocked, null, composer, 0, 4)
      PlayableItemLabels(labels, isBlocked, badge, null, composer, 0)
      // Distinct keys per branch keep the slot structure consistent when description toggles; the
      // plain PlayableItemDescription is used here.
      if (description == null) {
        composer.startReplaceGroup(-669873850)
        composer.end(false)
      } else {
        composer.startReplaceGroup(-669873849)
        PlayableItemDescription(description, isBlocked, null, composer, 0)
        composer.end(false)
      }
      // Closes the text column, so the download button that follows becomes its sibling at the end
      // of the row.
      composer.end(true)

      if (downloadId == null) {
        composer.startReplaceGroup(302709207)
        composer.end(false)
      } else {
        composer.startReplaceGroup(302709208)
        val downloadButtonRenderer = getDownloadButtonRenderer(composer)
        // With no renderer an empty group is emitted and nothing shows, leaving the text column
        // the full weighted width.
        if (downloadButtonRenderer == null) {
          composer.startReplaceGroup(1560495837)
          composer.end(false)
        } else {
          composer.startReplaceGroup(743075236)
          downloadButtonRenderer.DownloadIconButton(downloadId, onDownloadClick, composer, 48)
          composer.end(false)
        }
        composer.end(false)
      }
      // Closes the outer row node after the download group has ended.
      composer.end(true)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
