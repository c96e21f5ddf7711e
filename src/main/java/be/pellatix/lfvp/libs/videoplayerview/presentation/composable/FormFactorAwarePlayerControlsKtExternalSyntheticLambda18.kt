/*
 * Renders one of several player control elements from the captured PlayerState and
 * PlayerControlsController, with classId choosing which one. Each call casts the second argument
 * to ComposerImpl and ignores the first and third. It wraps the body in a trace section while
 * tracing is active. It also builds controller callbacks as method references and caches them in
 * the composer's remembered slots. Those callbacks and fields of the state go to SubtitlesButton,
 * ResolutionsButton, ErrorView, NextVideoOverview, SkipMarkerButton or MuteButton. Optional parts
 * of the state are each guarded by a pair of replace groups, so the present and absent cases
 * occupy distinct groups.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import be.pellatix.lfvp.libs.videoplayerview.domain.Marker
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState

/**
 * Both fields are read on each invocation, so every body sees whatever the captured PlayerState
 * exposes at that moment. When the controller compares unequal to the one stored in the composer,
 * the cached callbacks are rebuilt.
 */
class FormFactorAwarePlayerControlsKtExternalSyntheticLambda18(
    @JvmField val state: PlayerState,
    @JvmField val controller: PlayerControlsController,
    // Selects which of the merged lambda bodies runs.
    @JvmField val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Dispatches on classId. Values 0 to 5 each pick one body, and every other value, negatives
     * included, falls to the last branch. Every branch returns Unit. Only p2 is used, and it must
     * be a ComposerImpl or the cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = p2 as ComposerImpl
                // Trace sections are opened and closed only while isTraceInProgress reports true,
                // checked separately before and after the body. The label passed names the
                // composable this body belongs to.
                if (isTraceInProgress()) {
                    traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlaybackControlBottomRightButtons.<anonymous>.<anonymous> (FormFactorAwarePlayerControls.kt:1172)")
                }
                // Reads the subtitle, text-to-speech and audio track options from the captured
                // state. SubtitlesButton receives these plus five cached controller callbacks.
                val playerState = state
                val subtitles = playerState.availableSubtitles
                val subtitle = playerState.selectedSubtitle
                val ttsEnabled = playerState.subtitleTtsEnabled
                val audioTracks = playerState.availableAudioTracks
                val audioTrack = playerState.selectedAudioTrack
                val playerControlsController = controller
                // Caching pattern used throughout: composer.changed compares the controller with
                // the value stored in its slot and records it, and rememberedValue reads the
                // following slot. A new method reference is created and stored only when the
                // controller differs or the slot is still Composer.Empty on first composition. As
                // long as the controller stays equal, the same callback instance is handed down.
                val changed = composer.changed(playerControlsController)
                var onPopupMenuShown = composer.rememberedValue()
                if (changed || onPopupMenuShown === Composer.Empty) {
                    onPopupMenuShown = playerControlsController::onPopupMenuShown
                    composer.updateRememberedValue(onPopupMenuShown)
                }
                // Each callback runs its own changed check instead of reusing the first result,
                // because every check and every remembered value takes the next slot in order. The
                // sequence must stay identical on every composition. Adding, removing or
                // reordering one of these blocks shifts the slots of every block after it.
                val changed2 = composer.changed(playerControlsController)
                var onPopupMenuDismissed = composer.rememberedValue()
                if (changed2 || onPopupMenuDismissed === Composer.Empty) {
                    onPopupMenuDismissed = playerControlsController::onPopupMenuDismissed
                    composer.updateRememberedValue(onPopupMenuDismissed)
                }
                val changed3 = composer.changed(playerControlsController)
                var onSubtitleSelected = composer.rememberedValue()
                if (changed3 || onSubtitleSelected === Composer.Empty) {
                    onSubtitleSelected = playerControlsController::onSubtitleSelected
                    composer.updateRememberedValue(onSubtitleSelected)
                }
                val changed4 = composer.changed(playerControlsController)
                var onAudioTrackSelected = composer.rememberedValue()
                if (changed4 || onAudioTrackSelected === Composer.Empty) {
                    onAudioTrackSelected = playerControlsController::onAudioTrackSelected
                    composer.updateRememberedValue(onAudioTrackSelected)
                }
                val changed5 = composer.changed(playerControlsController)
                var onSubtitlesTtsEnabledChanged = composer.rememberedValue()
                if (changed5 || onSubtitlesTtsEnabledChanged === Composer.Empty) {
                    onSubtitlesTtsEnabledChanged = playerControlsController::onSubtitlesTtsEnabledChanged
                    composer.updateRememberedValue(onSubtitlesTtsEnabledChanged)
                }
                // The casts back to function types only restore the static type of the remembered
                // Any? values. Each slot holds the method reference stored for that position, so
                // the types match only while the slot order above is unchanged.
                SubtitlesButton(
                    subtitles,
                    subtitle,
                    ttsEnabled,
                    audioTracks,
                    audioTrack,
                    onPopupMenuShown as () -> Unit,
                    onPopupMenuDismissed as () -> Unit,
                    onSubtitleSelected as (PlayerState.Subtitle) -> Unit,
                    onAudioTrackSelected as (PlayerState.AudioTrack) -> Unit,
                    onSubtitlesTtsEnabledChanged as (Boolean) -> Unit,
                    composer,
                    0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            // Resolution picker, following the same pattern as case 0 but with only the show,
            // dismiss and select callbacks. The select callback takes a PlayerState.Resolution.
            1 -> {
                val composer2 = p2 as ComposerImpl
                if (isTraceInProgress()) {
                    traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlaybackControlBottomRightButtons.<anonymous>.<anonymous> (FormFactorAwarePlayerControls.kt:1191)")
                }
                val playerState2 = state
                val resolutions = playerState2.availableResolutions
                val selectedResolution = playerState2.selectedResolution
                val playerControlsController2 = controller
                val changed6 = composer2.changed(playerControlsController2)
                var onPopupMenuShown2 = composer2.rememberedValue()
                if (changed6 || onPopupMenuShown2 === Composer.Empty) {
                    onPopupMenuShown2 = playerControlsController2::onPopupMenuShown
                    composer2.updateRememberedValue(onPopupMenuShown2)
                }
                val changed7 = composer2.changed(playerControlsController2)
                var onPopupMenuDismissed2 = composer2.rememberedValue()
                if (changed7 || onPopupMenuDismissed2 === Composer.Empty) {
                    onPopupMenuDismissed2 = playerControlsController2::onPopupMenuDismissed
                    composer2.updateRememberedValue(onPopupMenuDismissed2)
                }
                val changed8 = composer2.changed(playerControlsController2)
                var onResolutionSelected = composer2.rememberedValue()
                if (changed8 || onResolutionSelected === Composer.Empty) {
                    onResolutionSelected = playerControlsController2::onResolutionSelected
                    composer2.updateRememberedValue(onResolutionSelected)
                }
                ResolutionsButton(
                    resolutions,
                    selectedResolution,
                    onPopupMenuShown2 as () -> Unit,
                    onPopupMenuDismissed2 as () -> Unit,
                    onResolutionSelected as (PlayerState.Resolution) -> Unit,
                    composer2,
                    0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            // Error overlay. When errorState is null, an empty group is emitted and nothing is
            // drawn. Otherwise ErrorView gets the error and a cached onRetryClicked callback, with
            // null passed as its third argument.
            2 -> {
                val composer3 = p2 as ComposerImpl
                if (isTraceInProgress()) {
                    traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.FormFactorAwarePlayerControls.<anonymous>.<anonymous> (FormFactorAwarePlayerControls.kt:241)")
                }
                val errorState = state.errorState
                if (errorState == null) {
                    // The two branches use different group keys, so switching between having and
                    // not having an error replaces the group's contents instead of reusing slots
                    // laid out by the other branch.
                    composer3.startReplaceGroup(-423098390)
                    composer3.endReplaceGroup()
                } else {
                    composer3.startReplaceGroup(-423098389)
                    val playerControlsController3 = controller
                    val changed9 = composer3.changed(playerControlsController3)
                    var rememberedValue = composer3.rememberedValue()
                    if (changed9 || rememberedValue === Composer.Empty) {
                        rememberedValue = playerControlsController3::onRetryClicked
                        composer3.updateRememberedValue(rememberedValue)
                    }
                    ErrorView(errorState, rememberedValue as () -> Unit, null, composer3, 0)
                    composer3.endReplaceGroup()
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            // Mobile next-video overlay, drawn only when nextVideoState is non-null. As in case 2,
            // the null case emits an empty group under its own key.
            3 -> {
                val composer4 = p2 as ComposerImpl
                if (isTraceInProgress()) {
                    traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.MobileBottomPlayerControls.<anonymous>.<anonymous> (FormFactorAwarePlayerControls.kt:716)")
                }
                val nextVideoState = state.nextVideoState
                if (nextVideoState == null) {
                    composer4.startReplaceGroup(-1637472724)
                    composer4.endReplaceGroup()
                } else {
                    composer4.startReplaceGroup(-1637472723)
                    val playerControlsController4 = controller
                    // autoPlayNextEpisode is read through .value here, during this body, and
                    // passed on as a plain value. NextVideoOverview therefore gets the value
                    // current at this invocation.
                    val autoPlayNextEpisode = playerControlsController4.autoPlayNextEpisode.value
                    val changed10 = composer4.changed(playerControlsController4)
                    var onNextVideoOverviewShown = composer4.rememberedValue()
                    if (changed10 || onNextVideoOverviewShown === Composer.Empty) {
                        onNextVideoOverviewShown = playerControlsController4::onNextVideoOverviewShown
                        composer4.updateRememberedValue(onNextVideoOverviewShown)
                    }
                    val changed11 = composer4.changed(playerControlsController4)
                    var onNextEpisodeConfirmed = composer4.rememberedValue()
                    if (changed11 || onNextEpisodeConfirmed === Composer.Empty) {
                        onNextEpisodeConfirmed = playerControlsController4::onNextEpisodeConfirmed
                        composer4.updateRememberedValue(onNextEpisodeConfirmed)
                    }
                    val changed12 = composer4.changed(playerControlsController4)
                    var onNextEpisodeClicked = composer4.rememberedValue()
                    if (changed12 || onNextEpisodeClicked === Composer.Empty) {
                        onNextEpisodeClicked = playerControlsController4::onNextEpisodeClicked
                        composer4.updateRememberedValue(onNextEpisodeClicked)
                    }
                    val changed13 = composer4.changed(playerControlsController4)
                    var cancelNextVideoCountdown = composer4.rememberedValue()
                    if (changed13 || cancelNextVideoCountdown === Composer.Empty) {
                        cancelNextVideoCountdown = playerControlsController4::cancelNextVideoCountdown
                        composer4.updateRememberedValue(cancelNextVideoCountdown)
                    }
                    // The modifier argument is null here, whereas the last branch passes bottom
                    // padding.
                    NextVideoOverview(
                        nextVideoState,
                        autoPlayNextEpisode,
                        onNextVideoOverviewShown as () -> Unit,
                        onNextEpisodeConfirmed as () -> Unit,
                        onNextEpisodeClicked as () -> Unit,
                        cancelNextVideoCountdown as () -> Unit,
                        null,
                        composer4,
                        0,
                        64
                    )
                    composer4.endReplaceGroup()
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            4 -> {
                val composer5 = p2 as ComposerImpl
                if (isTraceInProgress()) {
                    traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.MobileBottomPlayerControls.<anonymous>.<anonymous>.<anonymous> (FormFactorAwarePlayerControls.kt:736)")
                }
                // Marker slot. With no current marker nothing is drawn, and a ContentMarker also
                // draws nothing. A SkipMarker draws SkipMarkerButton, while any other Marker type
                // closes its group and throws NoWhenBranchMatchedException.
                val currentMarker = state.currentMarker
                if (currentMarker == null) {
                    composer5.startReplaceGroup(2054906031)
                    composer5.endReplaceGroup()
                } else {
                    composer5.startReplaceGroup(2054906032)
                    if (currentMarker is Marker.ContentMarker) {
                        composer5.startReplaceGroup(-142831820)
                        composer5.endReplaceGroup()
                    } else {
                        if (currentMarker !is Marker.SkipMarker) {
                            // The group is ended before the throw, so start and end calls on the
                            // composer stay paired even on this path.
                            composer5.startReplaceGroup(-142833920)
                            composer5.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                        composer5.startReplaceGroup(-132762857)
                        // skipMarker is the same object, smart-cast to Marker.SkipMarker by the
                        // check above.
                        val skipMarker = currentMarker
                        val playerControlsController5 = controller
                        val changed14 = composer5.changed(playerControlsController5)
                        var rememberedValue6 = composer5.rememberedValue()
                        if (changed14 || rememberedValue6 === Composer.Empty) {
                            rememberedValue6 = playerControlsController5::onCurrentMarkerClicked
                            composer5.updateRememberedValue(rememberedValue6)
                        }
                        // SkipMarkerButton gets the marker and a cached onCurrentMarkerClicked
                        // callback, and both remaining optional parameters are passed as null.
                        SkipMarkerButton(skipMarker, rememberedValue6 as () -> Unit, null, null, composer5, 0, 12)
                        composer5.endReplaceGroup()
                    }
                    // Closes the outer group opened for a present marker, after the inner
                    // type-specific group has been closed.
                    composer5.endReplaceGroup()
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            5 -> {
                val composer6 = p2 as ComposerImpl
                if (isTraceInProgress()) {
                    traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.MobileBottomPlayerControls.<anonymous>.<anonymous>.<anonymous> (FormFactorAwarePlayerControls.kt:746)")
                }
                // Mute toggle, always drawn with state.isMuted and a cached onMuteClicked
                // callback. It needs no replace group because nothing here is conditional.
                val isMuted = state.isMuted
                val playerControlsController6 = controller
                val changed15 = composer6.changed(playerControlsController6)
                var rememberedValue7 = composer6.rememberedValue()
                if (changed15 || rememberedValue7 === Composer.Empty) {
                    rememberedValue7 = playerControlsController6::onMuteClicked
                    composer6.updateRememberedValue(rememberedValue7)
                }
                MuteButton(isMuted, rememberedValue7 as () -> Unit, composer6, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            else -> {
                // Any classId other than 0 to 5 lands here: the TV variant of the next-video
                // overlay. It matches case 3 except for its trace label, its group keys and the 8
                // dp bottom padding passed as the modifier.
                val composer7 = p2 as ComposerImpl
                if (isTraceInProgress()) {
                    traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.TvBottomPlayerControls.<anonymous>.<anonymous>.<anonymous> (FormFactorAwarePlayerControls.kt:930)")
                }
                val nextVideoState2 = state.nextVideoState
                if (nextVideoState2 == null) {
                    composer7.startReplaceGroup(-891450530)
                    composer7.endReplaceGroup()
                } else {
                    composer7.startReplaceGroup(-891450529)
                    val playerControlsController7 = controller
                    val autoPlayNextEpisode2 = playerControlsController7.autoPlayNextEpisode.value
                    val changed16 = composer7.changed(playerControlsController7)
                    var onNextVideoOverviewShown2 = composer7.rememberedValue()
                    if (changed16 || onNextVideoOverviewShown2 === Composer.Empty) {
                        onNextVideoOverviewShown2 = playerControlsController7::onNextVideoOverviewShown
                        composer7.updateRememberedValue(onNextVideoOverviewShown2)
                    }
                    val changed17 = composer7.changed(playerControlsController7)
                    var onNextEpisodeConfirmed2 = composer7.rememberedValue()
                    if (changed17 || onNextEpisodeConfirmed2 === Composer.Empty) {
                        onNextEpisodeConfirmed2 = playerControlsController7::onNextEpisodeConfirmed
                        composer7.updateRememberedValue(onNextEpisodeConfirmed2)
                    }
                    val changed18 = composer7.changed(playerControlsController7)
                    var onNextEpisodeClicked2 = composer7.rememberedValue()
                    if (changed18 || onNextEpisodeClicked2 === Composer.Empty) {
                        onNextEpisodeClicked2 = playerControlsController7::onNextEpisodeClicked
                        composer7.updateRememberedValue(onNextEpisodeClicked2)
                    }
                    val changed19 = composer7.changed(playerControlsController7)
                    var cancelNextVideoCountdown2 = composer7.rememberedValue()
                    if (changed19 || cancelNextVideoCountdown2 === Composer.Empty) {
                        cancelNextVideoCountdown2 = playerControlsController7::cancelNextVideoCountdown
                        composer7.updateRememberedValue(cancelNextVideoCountdown2)
                    }
                    NextVideoOverview(
                        nextVideoState2,
                        autoPlayNextEpisode2,
                        onNextVideoOverviewShown2 as () -> Unit,
                        onNextEpisodeConfirmed2 as () -> Unit,
                        onNextEpisodeClicked2 as () -> Unit,
                        cancelNextVideoCountdown2 as () -> Unit,
                        Modifier.padding(bottom = 8.dp),
                        composer7,
                        1572864,
                        0
                    )
                    composer7.endReplaceGroup()
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
        }
    }
}
