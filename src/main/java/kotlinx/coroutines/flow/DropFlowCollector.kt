/*
 * Routes each value emitted into one collector to one of eight behaviours, chosen by the integer
 * selector: dropping leading values, animating an offset, forwarding WorkManager constraint
 * changes, passing values through, rebuilding download view states, filtering push settings, or
 * computing a trending badge status. The untyped state and downstream fields are cast separately
 * in each branch. The creator must therefore pair every selector with objects of the matching
 * types, or the first emit throws a ClassCastException.
 */
package kotlinx.coroutines.flow

import android.content.Context
import android.os.Environment
import android.os.StatFs
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import be.pellatix.lfvp.common.presentation.StartUpSequenceInteractor
import be.pellatix.lfvp.download.presentation.DownloadConnectionMode
import be.pellatix.lfvp.download.presentation.DownloadsProgramViewModel
import be.pellatix.lfvp.download.presentation.DownloadsViewModel
import be.pellatix.lfvp.settings.presentation.SettingsViewModel
import be.pellatix.lfvp.settings.presentation.SettingsViewState
import be.pellatix.lfvp.trending.domain.TrendingBadgeStatus
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.pellatix.popcorn.download.DownloadManager

/** Flow collector whose behaviour is selected by [classId]. */
@Suppress("UNCHECKED_CAST")
public class DropFlowCollector(
    @JvmField val classId : Int,
    @JvmField val state: Any?,
    @JvmField val downstream: Any?
) : FlowCollector<Any?> {

    /**
     * Places the collector into downstream, so a branch that forwards values writes to it.
     */
    constructor(collector: FlowCollector<*>, state: Any?, classId: Int) : this(classId, state, collector)

    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                // The counter decides which values are skipped: if element starts at 0, the first
                // value only increments it to 1, and every later value passes downstream.
                if ((state as Ref.IntRef).element >= 1) {
                    (downstream as FlowCollector<Any?>).emit(value)
                } else {
                    state.element++
                }
            }
            1 -> {
                val value = value as Offset
                val curOffset = state as Animatable<Offset, AnimationVector2D>
                val curIsSpecified = curOffset.value.isSpecified
                val lastIsSpecified = value.isSpecified
                // Animates only when both offsets are specified and y changed. A change in x
                // alone, or an unspecified side, snaps instantly instead.
                if (curIsSpecified && lastIsSpecified && curOffset.value.y != value.y) {
                    (downstream as CoroutineScope).launch {
                        curOffset.animateTo(
                            value
                        )
                    }
                } else {
                    curOffset.snapTo(value)
                }
            }
            2 -> {
                (state as OnConstraintsStateChangedListener).onConstraintsStateChanged(downstream as WorkSpec, value as ConstraintsState)
            }
            3 -> {
                (downstream as FlowCollector<Any?>).emit(value as StartUpSequenceInteractor.Action)
            }
            4 -> {
                // Resolves to the List overload below, which works on a DownloadsProgramViewModel
                // rather than a DownloadsViewModel.
                emit(value as List<*>)
            }
            5 -> {
                val value = value as List<*>
                val viewModel = state as DownloadsViewModel

                // With no provider, the storage figures keep their old value, but the view state
                // below is still rebuilt.
                viewModel.storageInfoProvider?.let { info ->
                    val usedBytes = (info.zzb as DownloadManager).totalUsedStorageBytes
                    // Fall back to the shared external storage when the app directory is unavailable
                    val path = (info.zza as Context).getExternalFilesDir(null)?.path
                        ?: Environment.getExternalStorageDirectory().path
                    // Stores the pair of bytes used by downloads and free bytes on the chosen
                    // path.
                    viewModel.occupiedSpace.value =
                        usedBytes to StatFs(path).availableBytes
                }
                viewModel.downloadsViewState.value =
                    viewModel.downloadsViewStateMaker.makeViewState(value, downstream as DownloadConnectionMode, viewModel.isEditing)
            }
            6 -> {
                val viewState = (state as SettingsViewModel).viewState.value

                // Values arriving while the view state is not Mobile are dropped.
                if (viewState is SettingsViewState.Mobile) {
                    val pushEnabled = viewState.push?.enabled
                    // Emits when the current push setting is unknown or differs from the value, so
                    // a repeat of the shown setting is dropped.
                    val shouldEmit = pushEnabled == null ||
                            pushEnabled != value as Boolean
                    if (shouldEmit) {
                        (downstream as FlowCollector<Any?>).emit(value)
                    }
                }
            }
            else -> {

                val lastItemViewedDate = Date((value as Number).toLong())
                val elapsedSeconds = (System.currentTimeMillis() - lastItemViewedDate.time) / 1_000.0
                // The threshold is 2,592,000 seconds. A last view 31 days ago gives 2,678,400
                // seconds, which exceeds it and yields SHOWN.
                val notShownForAMonth = elapsedSeconds > (60*60*24*30)

                val status = if (notShownForAMonth) {
                    TrendingBadgeStatus.SHOWN
                } else {
                    TrendingBadgeStatus.HIDDEN
                }
                (downstream as FlowCollector<Any?>).emit(status)
            }
        }

    }

    /**
     * Requires state to be a DownloadsProgramViewModel and downstream a DownloadConnectionMode.
     */
    suspend fun emit(value: List<*>) {
        val viewState = (state as DownloadsProgramViewModel).downloadsViewState
        val viewStateMaker = state.programDownloadsViewStateMaker
        viewState.value = viewStateMaker.makeViewState(value, downstream as DownloadConnectionMode, state.isEditing)
    }
}
