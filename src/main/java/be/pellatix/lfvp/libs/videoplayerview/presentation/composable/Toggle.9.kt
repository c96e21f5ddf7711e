package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.pxToDp
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState

@Composable
fun TvSubtitlesPopupMenu(
    enabled: Boolean,
    subtitle: PlayerState.Subtitle?,
    subtitles: Set<PlayerState.Subtitle>,
    spokenSubtitlesEnabled: Boolean,
    audioTracks: Set<PlayerState.AudioTrack>,
    track: PlayerState.AudioTrack?,
    onDismiss: () -> Unit,
    onSubtitleSelected: (PlayerState.Subtitle?) -> Unit,
    onAudioTrackSelected: (PlayerState.AudioTrack?) -> Unit,
    onSpokenSubtitlesChanged: (Boolean) -> Unit
) {
    // When disabled, nothing is composed, so no dialog is shown and no callbacks can fire.
    if (!enabled) return
    val subtitleOffLabel = stringResource(R.string.player_subtitles_off)
    val subtitleOff = stringResource(R.string.player_subtitles_off)
    val subtitleTitle = stringResource(R.string.player_subtitles)
    val audioHeading = stringResource(R.string.player_audio)
    val spokenSubtitle = stringResource(R.string.player_subtitles_spoken)
    val subtitleItems: Map<SelectableItem, PlayerState.Subtitle?> = remember(
        subtitle,
        subtitles
    ) {
        // The "off" entry comes first, and map insertion order carries through to the dialog list.
        mapOf(SelectableItem(
            id = "subtitle_off",
            label = subtitleOffLabel,
            checked = subtitle == null,
            type = SelectableItem.Type.RadioButton,
            contentDescription = subtitleOff
        ) to null) +
                subtitles.associateBy {
                    SelectableItem(
                        id = "subtitle_${it.id}",
                        label = it.label,
                        checked = it == subtitle,
                        type = SelectableItem.Type.RadioButton,
                        contentDescription = it.label
                    )
                }
    }
    val audioTrackItems: Map<SelectableItem, PlayerState.AudioTrack?>? = remember(
        audioTracks,
        track,
    ) {
        // The audio group appears only when there is more than one track to choose from.
        if (audioTracks.size > 1)
            audioTracks.associateBy {
                SelectableItem(
                    id = "audio_track_${it.id}",
                    label = it.label,
                    checked = it == track,
                    type = SelectableItem.Type.RadioButton,
                    contentDescription = it.label
                )
            }
        else null
    }
    val spokenSubtitlesItems = remember(subtitles, spokenSubtitlesEnabled) {
        // The spoken-subtitles switch appears only when at least one subtitle exists.
        if (subtitles.isEmpty())
            null
        else
            SelectableItemGroup(
                items = listOf(
                    SelectableItem(
                        id = "subtitle_tts",
                        label = spokenSubtitle,
                        checked = spokenSubtitlesEnabled,
                        type = SelectableItem.Type.Switch,
                        contentDescription = spokenSubtitle
                    )
                )
            )
    }
    // Group order is subtitles, then audio, then spoken subtitles; absent groups are dropped by
    // filterNotNull.
    val groups = remember(subtitleItems, audioTrackItems, spokenSubtitlesItems) {
        arrayOf(
            SelectableItemGroup(
                title = subtitleTitle,
                items = subtitleItems.keys.toList()
            ),
            audioTrackItems?.let { tracks ->
                SelectableItemGroup(
                    title = audioHeading,
                    items = tracks.keys.toList()
                )
            },
            spokenSubtitlesItems
        ).filterNotNull()
    }
    // The "off" entry maps to a null subtitle, so lookups check the keys rather than the values
    val onItemSelected: (SelectableItem) -> Unit = { item ->
        when {
            // Audio tracks are checked before subtitles. An item found in neither map triggers no
            // selection callback, but the dialog is still dismissed.
            audioTrackItems != null && audioTrackItems.containsKey(item) ->
                onAudioTrackSelected(audioTrackItems[item])
            subtitleItems.containsKey(item) ->
                onSubtitleSelected(subtitleItems[item])
        }
        onDismiss()
    }
    TvSelectionDialog(
        items = groups,
        onDismiss = { onDismiss() },
        onItemSelected = onItemSelected,
        onToggle = { _, checked -> onSpokenSubtitlesChanged(checked) },
    )
}

//region Colors

fun blendColors(
    background: Color,
    foreground: Color,
): Color {
    // Source-over compositing: with a foreground alpha of 0.5 and an opaque background, alpha is
    // 0.5 + 1 × 0.5 = 1.0, and a red foreground over black gives red = (1 × 0.5 + 0) / 1 = 0.5.
    val blendedAlpha =
        foreground.alpha + (background.alpha * (1 - foreground.alpha))
    val blendedRed =
        (foreground.red * foreground.alpha + background.red * background.alpha * (1 - foreground.alpha)) / blendedAlpha
    val blendedGreen =
        (foreground.green * foreground.alpha + background.green * background.alpha * (1 - foreground.alpha)) / blendedAlpha
    val blendedBlue =
        (foreground.blue * foreground.alpha + background.blue * background.alpha * (1 - foreground.alpha)) / blendedAlpha

    // The result is always built in sRGB, whatever the input color spaces.
    return Color(blendedRed, blendedGreen, blendedBlue, blendedAlpha, ColorSpaces.Srgb)
}

//endregion
