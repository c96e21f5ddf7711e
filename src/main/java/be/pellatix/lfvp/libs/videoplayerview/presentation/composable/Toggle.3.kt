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
fun LegalIconsRow(
    shims: List<LegalIcon>,
    @SuppressLint("ModifierParameter") modifier: Modifier,
) {
    playerControlsResourceProvider
    // An empty list emits no Row at all, so nothing from `modifier` (padding, size) takes up
    // space.
    if (shims.isNotEmpty()) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Icons are drawn in list order with 8dp between them; a duplicate entry is drawn
            // twice.
            for (icon in shims) {
                // Each branch maps one LegalIcon value to its drawable, so a new enum value needs
                // its own branch here. All images pass a null contentDescription, so screen
                // readers skip every icon in this row.
                when (icon) {
                    LegalIcon.BE_NL_PP -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_pp),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_PG6 -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_pg_6),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_PG9 -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_pg_9),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_PG10 -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_pg_10),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_PG12 -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_pg_12),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_PG14 -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_pg_14),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_PG16 -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_pg_16),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_PG18 -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_pg_18),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_DESCANXIETY -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_desc_anxiety),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_DESCDISCRI -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_desc_discri),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_DESCDRUGS -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_desc_drugs),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_DESCLANG -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_desc_lang),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_DESCSEX -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_desc_sex),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_NL_DESCVIOL -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_nl_desc_viol),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_FR_PP -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_fr_pp),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_FR_PG10 -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_fr_pg_10),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_FR_PG12 -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_fr_pg_12),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_FR_PG16 -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_fr_pg_16),
                            contentDescription = null
                        )
                    }

                    LegalIcon.BE_FR_PG18 -> {
                        Image(
                            painter = painterResource(id = R.drawable.video_player_ic_be_fr_pg_18),
                            contentDescription = null
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun LiveBadge(text: String, indicatorColor: Color, modifier: Modifier) {
    // Merging descendants makes the dot and the text one accessibility node, so the label is read
    // once. The clip comes before the background, so a plain RectangleShape fill still shows
    // rounded corners. The padding comes after the background, so the fill also covers the padded
    // area.
    Row(
        modifier = modifier
            .semantics(mergeDescendants = true) { }
            .clip(RoundedCornerShape(lfvpStyleDictionary.badgeSmallBorderRadius.dp))
            .background(
                color = lfvpStyleDictionary.baseColorUiFade4.color,
                RectangleShape,
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // This is an 8dp dot filled with the caller's colour. It has no text of its own, so only
        // the label carries meaning.
        Box(
            modifier = Modifier
                .size(8.dp)
                .background(indicatorColor, shape = CircleShape)
                .semantics { }
        )

        Gap(8.dp)

        Text(
            text = text,
            color = lfvpStyleDictionary.baseColorTextDefault.color,
            style = lfvpStyleDictionary.baseTypographyTextBoldXSmall
        )
    }
}

@Composable
fun LiveIndicator(modifier: Modifier = Modifier) {
    // The live variant always uses the primary colour and the `player_live` string. Only the
    // modifier can be changed by the caller.
    LiveBadge(
        indicatorColor = lfvpStyleDictionary.baseColorPrimaryDefault.color,
        text = stringResource(R.string.player_live),
        modifier = modifier
    )
}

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

@Composable
fun MobileResolutionsPopupMenu(
    expanded: Boolean,
    resolutions: Set<PlayerState.Resolution>,
    resolution: PlayerState.Resolution?,
    onSelect: (PlayerState.Resolution?) -> Unit,
    onDismiss: () -> Unit
) {
    // The menu only shows while `expanded` is true. An outside tap or a back press goes to
    // `onDismiss`, and the caller must set `expanded` to false.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        // `resolution` may be null and is passed through unchanged as the current choice.
        // `onSelect` also accepts null.
        tvPopUp(
            currentResolution = resolution,
            onSelect = onSelect,
            onDismiss = onDismiss,
            resolutions = resolutions
        )
    }
}
