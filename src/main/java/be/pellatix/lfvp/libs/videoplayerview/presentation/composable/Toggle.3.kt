package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.libs.videoplayerview.viewstate.Chapter
import be.pellatix.lfvp.libs.videoplayerview.viewstate.LegalIcon
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState

@Composable
fun MobileContentProgressBar(
    onSeekStart: () -> Unit,
    onSeekChange: (Float) -> Unit,
    onSeekEnd: (Float) -> Unit,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource,
    modifier: Modifier,
    seekable: Boolean,
    duration: Double,
    position: Double,
    ranges: List<TimeRange>,
    markers: List<Marker>,
    chapter: Chapter?,
    adBreaks: List<AdBreak>,
    color: Color
) {
    // `remember` has no keys here, so the controller keeps the seek callbacks from the first
    // composition. Lambdas passed on later recompositions do not reach it.
    val controller =
        remember { MobileContentProgressBarController(onSeekStart, onSeekChange, onSeekEnd) }

    // This reads the same interactionSource that `clickable` uses below, so a tap on the bar
    // counts as a press.
    val isPressed: State<Boolean> = interactionSource.collectIsPressedAsState()

    // The indication is null, so a tap shows no ripple. When `seekable` is false, no pointer
    // handler is attached and the bar only reacts to `onClick`.
    Box(
        modifier = modifier
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .then(
            if (seekable)
                Modifier
                    .pointerInput(
                        Unit,
                        remember(controller, duration, position) {
                            // The handler is remembered with controller, duration and position as
                            // keys. A new handler is built only when one of them changes, so
                            // `onPointer` always gets the current duration and position instead of
                            // stale ones.
                            PointerInputEventHandler {
                                controller.onPointer(duration, position)
                            }
                        }
                    )
            else
                Modifier
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        // While dragging, the bar draws `seekProgress` instead of `position`. `isPressed` also
        // stays true during a seek, so the pressed look holds even after the finger leaves the
        // press area.
        ContentProgressBarInnards(
            duration = duration,
            position = position,
            isSeeking = controller.isSeeking.value,
            seekProgress = controller.seekProgress.floatValue,
            ranges = ranges,
            markers = markers,
            chapter = chapter,
            seekable = seekable,
            isPressed = isPressed.value || controller.isSeeking.value,
            adBreaks = adBreaks,
            color = color
        )
    }
}
