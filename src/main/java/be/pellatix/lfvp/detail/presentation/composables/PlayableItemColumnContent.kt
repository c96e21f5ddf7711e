/*
 * Lays out one playable item as a vertical stack spaced 8dp apart: a header row with a 160x90dp
 * thumbnail, the title stretched over the leftover width and, when downloadId is set, a download
 * button, followed by the labels and an optional expandable description. invoke emits these nodes
 * into the given composer, opening each with startReusableNode, configuring it, emitting its
 * children and closing it with end(true), so the nesting of those calls defines the tree. A
 * missing download renderer is logged as an error rather than failing.
 */
package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.internal.throwIllegalArgumentException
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
import timber.log.Timber

internal class PlayableItemColumnContent(
    private val modifier: Modifier,
    private val spacing: Dp,
    private val labels: List<DetailViewState.Content.Label>,
    private val isBlocked: Boolean,
    private val badge: Detail.Badge?,
    private val description: String?,
    private val thumbnailUrl: String,
    private val thumbnailLabel: String,
    private val progress: Float?,
    private val isEmphasized: Boolean,
    private val title: String,
    private val onClick: () -> Unit,
    private val downloadId: String?,
    private val onDownloadClick: () -> Unit,
) : Function2<ComposerImpl, Int, Unit> {
  public override fun invoke(composer: ComposerImpl, changed: Int) {
    // The body runs when the low two bits of changed are anything but 0b10, or when the composer
    // requires a run; changed = 0b0110 may skip, 0b0111 runs. A skip keeps the earlier output
    // through skipToGroupEnd.
    if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
      if (isTraceInProgress()) {
        traceEventStart("be.pellatix.lfvp.detail.presentation.composables.MobilePlayableItem.<anonymous> (PlayableItem.kt:76)")
      }

      // Outer column: header row, labels and description
      val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.Start, composer, 6)
      val columnKeyHash = Updater.getCurrentCompositeKeyHashCode(composer).hashCode()
      val columnLocals = composer.currentCompositionLocalScope()
      val columnModifier = materializeModifier(composer, modifier)
      val constructor = ComposeUiNode.Constructor
      // A node is created only while inserting; on recomposition useNode reuses the existing one,
      // so the setters below serve both paths.
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(constructor)
      } else {
        composer.useNode()
      }
      val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
      // set_impl writes only when the value differs from the stored one, and init_impl writes the
      // key hash only on creation; all of this precedes the children.
      Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
      val setCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
      Updater.set_impl(composer, columnLocals, setCompositionLocals)
      val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
      Updater.init_impl(composer, columnKeyHash, setCompositeKeyHash)
      val applyOnDeactivated = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
      Updater.reconcile_impl(composer, applyOnDeactivated)
      val setModifier = ComposeUiNode.SetModifier
      Updater.set_impl(composer, columnModifier, setModifier)

      // Header row: thumbnail, title and download button
      val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(spacing), Alignment.CenterVertically, composer, 48)
      val rowKeyHash = Updater.getCurrentCompositeKeyHashCode(composer).hashCode()
      val rowLocals = composer.currentCompositionLocalScope()
      val rowModifier = materializeModifier(composer, Modifier)
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(constructor)
      } else {
        composer.useNode()
      }
      Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
      Updater.set_impl(composer, rowLocals, setCompositionLocals)
      Updater.init_impl(composer, rowKeyHash, setCompositeKeyHash)
      Updater.reconcile_impl(composer, applyOnDeactivated)
      Updater.set_impl(composer, rowModifier, setModifier)
      // onClick goes only to the thumbnail; the title receives no click handler.
      PlayableItemThumbnail(
        thumbnailUrl,
        thumbnailLabel,
        progress,
        isEmphasized,
        title,
        isBlocked,
        Modifier.size(width = 160.dp, height = 90.dp),
        null,
        onClick,
        composer,
        1572864,
      )
      if (!(1.0f > 0.0)) {
        throwIllegalArgumentException("invalid weight; must be greater than zero")
      }
      // Weight 1 with fill gives the title all row width left after the thumbnail, the button and
      // the spacing gaps.
      PlayableItemTitle(title, isBlocked, LayoutWeightElement(1.0f, true), composer, 0, 0)
      // Each branch opens a replace group with its own key and closes it with end(false), so
      // switching downloadId between null and a value is told apart, and every group closes before
      // the row's end(true).
      if (downloadId == null) {
        composer.startReplaceGroup(-1844271252)
        composer.end(false)
      } else {
        composer.startReplaceGroup(-1844271251)
        val downloadButtonRenderer = getDownloadButtonRenderer(composer)
        // Unit when a renderer drew the button, null when getDownloadButtonRenderer returned none;
        // only null reaches the logging.
        val renderedButton =
          if (downloadButtonRenderer == null) {
            composer.startReplaceGroup(2085960002)
            composer.end(false)
            null
          } else {
            composer.startReplaceGroup(-1318184289)
            downloadButtonRenderer.DownloadIconButton(downloadId, onDownloadClick, composer, 48)
            composer.end(false)
            Unit
          }
        renderedButton ?: run {
          // Frame 2 of a fresh stack trace is reported; with fewer than three frames getOrNull
          // yields null and the message carries the current time in milliseconds instead.
          val caller = Throwable().stackTrace.getOrNull(2)
          val message =
            if (caller != null) {
              "${caller.fileName}:${caller.lineNumber} - Could not render DownloadButton. Make sure you set the DownloadButtonRenderer"
            } else {
              "Could not render DownloadButton. Make sure you set the DownloadButtonRenderer - ${System.currentTimeMillis()}"
            }
          Timber.Forest.e(Exception(message))
        }
        composer.end(false)
      }
      // Closes the header row; later calls emit siblings inside the outer column.
      composer.end(true)

      PlayableItemLabels(labels, isBlocked, badge, null, composer, 0)
      if (description == null) {
        composer.startReplaceGroup(1471164075)
        composer.end(false)
      } else {
        composer.startReplaceGroup(1471164076)
        // This layout uses the expandable description, unlike the row layout.
        ExpandableDescription(description, isBlocked, null, composer, 0)
        composer.end(false)
      }
      // Closes the outer column; the trace end pairs with the earlier traceEventStart.
      composer.end(true)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
