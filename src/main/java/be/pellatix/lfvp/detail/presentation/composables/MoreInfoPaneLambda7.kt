/*
 * Wraps one metadata entry of the more-info pane in a two-argument composable lambda. With classId
 * 0 it draws the entry's content as bold small text, skipping when the composer reports no change.
 * With classId 1 it replays the MetaData composable for the same data with a fresh composer.
 */
package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import be.pellatix.lfvp.designsystem.GapKt
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState

// classId selects which of the captured lambda bodies runs.
class MoreInfoPaneLambda7 : (Any?, Any?) -> Unit {
    /**
     * Chosen by the constructor: the one-argument form gives 0 and the two-argument form gives 1.
     */
    @JvmField val classId: Int
    @JvmField val data: DetailViewState.Content.Pane.MoreInfo.MetaData

    constructor(data: DetailViewState.Content.Pane.MoreInfo.MetaData) {
        classId = 0
        this.data = data
    }

    constructor(data: DetailViewState.Content.Pane.MoreInfo.MetaData, flags: Int) {
        classId = 1
        this.data = data
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (classId) {
            0 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                // The data is fixed at construction, so only the incoming flags decide whether the
                // text is redrawn.
                if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart("be.pellatix.lfvp.detail.presentation.composables.MetaData.<anonymous> (MoreInfoPane.kt:117)")
                    }
                    val content = data.content
                    // The content string is wrapped as Text.Str and drawn with the bold small
                    // typography. That typography is read from the style dictionary through the
                    // composer, so the text is styled from the dictionary in effect at
                    // composition.
                    GapKt.Text__4IGK_g(
                        Text.Str(content), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                        LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).baseTypographyTextBoldSmall,
                        composer,
                        0b1000, 0, 65534
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = p1 as ComposerImpl
                // Only the force bit is passed, so MetaData runs its body rather than skipping.
                val updateChangedFlags = Updater.updateChangedFlags(1)
                TitleKt.MetaData(
                    data,
                    composer,
                    updateChangedFlags
                )
            }
        }
    }
}
