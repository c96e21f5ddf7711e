/*
 * A no-argument callback with two behaviours, chosen by which public constructor built it. The
 * first applies pending video player parameters and then moves focus to a view group. The second
 * updates one of two boolean states depending on a condition. Fields are stored as Any or loosely
 * typed states and cast back in invoke, so each field's real type depends on classId. The casts
 * match the types that each public constructor accepts.
 */
package be.pellatix.lfvp.live.presentation

import android.view.ViewGroup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester

import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView

import coil3.`TvProfileDatePicker$lambda$61$lambda$11`
import coil3.`TvProfileDatePicker$lambda$61$lambda$14`

internal class LivePlayerFragmentVideoPlayerCallback private constructor(
    private val classId: Int,
    private val shouldApplyVideoPlayerCallerParameters: MutableState<Boolean>,
    private val videoPlayerView: Any,
    private val composeView: Any,
    private val videoPlayerCallerParameters: MutableState<*>,
) : Function0<Any> {
    /**
     * Maps to classId 0; the parameters state is read only when
     * shouldApplyVideoPlayerCallerParameters is true.
     */
    constructor(shouldApplyVideoPlayerCallerParameters: MutableState<Boolean>,
        videoPlayerView: LfvpPopcornVideoPlayerView,
        composeView: ViewGroup, videoPlayerCallerParameters: MutableState<LfvpVideoPlayerCallerParameters?>,
    ) : this(0,
        shouldApplyVideoPlayerCallerParameters,
        videoPlayerView, composeView, videoPlayerCallerParameters)

    /**
     * Maps to classId 1. It stores focusRequester in the videoPlayerView slot, condition in
     * composeView, firstState as the boolean flag and secondState in the parameters slot.
     */
    constructor(focusRequester: FocusRequester, condition: State<Boolean>,
        firstState: MutableState<Boolean>,
        secondState: MutableState<Boolean>,
    ) : this(1, firstState, focusRequester,
        condition, secondState)

    override fun invoke(): Any {
        when (classId) {
            0 -> {
                val group = composeView as ViewGroup
                val view = videoPlayerView as LfvpPopcornVideoPlayerView
                // When the flag is true, it loads the current parameters, or calls cleanup(true)
                // if they are null, then clears the flag. Later invocations leave the player alone
                // until the flag is set to true again.
                when (shouldApplyVideoPlayerCallerParameters.value) {
                    true -> {
                        val parameters = videoPlayerCallerParameters.value as LfvpVideoPlayerCallerParameters?
                        if (parameters != null) {
                            view.load(parameters)
                        } else {
                            view.cleanup(true)
                        }
                        shouldApplyVideoPlayerCallerParameters.value = false
                    }
                    else -> Unit
                }
                // Runs on every invocation, whether or not parameters were applied. The group
                // takes focus itself only if no descendant wants it.
                group.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                group.requestFocus()
                return Unit
            }
            else -> {
                // If the condition is true, it hands firstState with true to the `$lambda$14`
                // function. Otherwise it hands secondState with true to the `$lambda$11` function
                // and requests focus. It returns true either way, whereas branch 0 returns Unit.
                val requester = videoPlayerView as FocusRequester
                @Suppress("UNCHECKED_CAST")
                if ((composeView as State<Boolean>).value) {
                    `TvProfileDatePicker$lambda$61$lambda$14`(shouldApplyVideoPlayerCallerParameters, true)
                } else {
                    `TvProfileDatePicker$lambda$61$lambda$11`(videoPlayerCallerParameters, true)
                    requester.requestFocus()
                }
                return true
            }
        }
    }
}
