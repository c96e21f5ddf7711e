/*
 * Connects a PlayerControlView to its player in both directions. Clicks on transport and menu
 * buttons become player commands or settings popups, player events refresh the matching parts of
 * the view, and closing the settings popup can restart auto-hiding. Most transport buttons act
 * only when the player reports the relevant command as available. All state lives in the owning
 * view, which is read fresh on every call, and clicks do nothing while no player is attached.
 */
package androidx.media3.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.media3.common.Player;
import androidx.media3.common.Player$Events;
import androidx.media3.common.Player$Listener;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.exoplayer.ExoPlayerImpl$$ExternalSyntheticLambda23;

public final class PlayerControlView$ComponentListener implements Player$Listener, View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * The owning control view. Every handler reads its buttons, player and adapters through this
     * field.
     */
    public final PlayerControlView this$0;

    public PlayerControlView$ComponentListener(PlayerControlView playerControlView) {
        this.this$0 = playerControlView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerControlView playerControlView = this.this$0;
        ImageView subtitleButton = playerControlView.subtitleButton;
        View audioTrackButton = playerControlView.audioTrackButton;
        View playbackSpeedButton = playerControlView.playbackSpeedButton;
        View settingsButton = playerControlView.settingsButton;
        PlayerControlViewLayoutManager playerControlViewLayoutManager = playerControlView.controlViewLayoutManager;
        Player player = playerControlView.player;
        // With no player attached, every click is ignored, including clicks on the settings
        // buttons.
        if (player != null) {
            // Any click with a player restarts the auto-hide countdown. The settings-related
            // buttons below then cancel it so the controls stay visible while a popup is open.
            playerControlViewLayoutManager.resetHideCallbacks();
            // Buttons are matched by identity with the clicked view, and the first match that
            // passes its command check returns.
            if (playerControlView.nextButton == view && ((ExoPlayerImpl) player).isCommandAvailable(9)) {
                ((ExoPlayerImpl) player).seekToNext();
                return;
            }
            if (playerControlView.previousButton == view && ((ExoPlayerImpl) player).isCommandAvailable(7)) {
                ((ExoPlayerImpl) player).seekToPrevious();
                return;
            }
            // Fast-forward is skipped in playback state 4 as well as when command 12 is
            // unavailable.
            if (playerControlView.fastForwardButton == view && ((ExoPlayerImpl) player).getPlaybackState() != 4 && ((ExoPlayerImpl) player).isCommandAvailable(12)) {
                ExoPlayerImpl exoPlayerImpl = (ExoPlayerImpl) player;
                exoPlayerImpl.verifyApplicationThread();
                // Example: a position of 58000 ms plus an increment of 15000 gives 73000, which is
                // clamped to a duration of 60000. When the duration is unknown, the sum is used as
                // it is.
                long position = exoPlayerImpl.getCurrentPosition() + exoPlayerImpl.seekForwardIncrementMs;
                long duration = exoPlayerImpl.getDuration();
                // Clamp to the duration when it is known, and never below zero.
                exoPlayerImpl.seekToCurrentItem(Math.max(duration != -9223372036854775807L ? Math.min(position, duration) : position, 0L));
                return;
            }
            if (playerControlView.rewindButton == view && ((ExoPlayerImpl) player).isCommandAvailable(11)) {
                ExoPlayerImpl exoPlayerImpl2 = (ExoPlayerImpl) player;
                exoPlayerImpl2.verifyApplicationThread();
                // Subtracts the back increment and applies the same clamping, so 3000 minus 5000
                // becomes 0 instead of a negative seek.
                long position2 = exoPlayerImpl2.getCurrentPosition() + (-exoPlayerImpl2.seekBackIncrementMs);
                long duration2 = exoPlayerImpl2.getDuration();
                exoPlayerImpl2.seekToCurrentItem(Math.max(duration2 != -9223372036854775807L ? Math.min(position2, duration2) : position2, 0L));
                return;
            }
            if (playerControlView.playPauseButton == view) {
                // One button serves both roles. When the play icon should show, the click starts
                // playback through the shared helper; otherwise it pauses, but only if command 1
                // is available.
                if (Util.shouldShowPlayButton(player, playerControlView.showPlayButtonIfSuppressed)) {
                    Util.handlePlayButtonAction(player);
                    return;
                } else {
                    if (((ExoPlayerImpl) player).isCommandAvailable(1)) {
                        ((ExoPlayerImpl) player).setPlayWhenReady(false);
                        return;
                    }
                    return;
                }
            }
            if (playerControlView.repeatToggleButton == view && ((ExoPlayerImpl) player).isCommandAvailable(15)) {
                ExoPlayerImpl exoPlayerImpl3 = (ExoPlayerImpl) player;
                exoPlayerImpl3.verifyApplicationThread();
                int repeatMode = exoPlayerImpl3.repeatMode;
                int repeatToggleModes = playerControlView.repeatToggleModes;
                // Move to the next repeat mode enabled in the toggle modes; mode 0 is always allowed.
                for (int offset = 1; offset <= 2; offset++) {
                    // Example: from mode 0 with toggle modes 2, candidate 1 is skipped because bit
                    // 1 is clear, and candidate 2 is taken. From mode 2 the first candidate, 0, is
                    // always accepted. From mode 0 with no bits set, both candidates fail and mode
                    // 0 is kept.
                    int candidate = (repeatMode + offset) % 3;
                    if (candidate == 0 || (candidate != 1 ? candidate == 2 && (repeatToggleModes & 2) != 0 : (repeatToggleModes & 1) != 0)) {
                        repeatMode = candidate;
                        break;
                    }
                }
                exoPlayerImpl3.setRepeatMode(repeatMode);
                return;
            }
            if (playerControlView.shuffleButton == view) {
                ExoPlayerImpl exoPlayerImpl4 = (ExoPlayerImpl) player;
                if (exoPlayerImpl4.isCommandAvailable(14)) {
                    ExoPlayerImpl exoPlayerImpl5 = (ExoPlayerImpl) player;
                    exoPlayerImpl5.verifyApplicationThread();
                    boolean z = !exoPlayerImpl5.shuffleModeEnabled;
                    ListenerSet listenerSet2 = exoPlayerImpl5.listeners;
                    exoPlayerImpl5.verifyApplicationThread();
                    // When the flag changes, it is stored and sent to the internal player as
                    // message 12 with 1 or 0. Event 9 is then queued and available commands are
                    // recomputed, and queued events are flushed last, after the command update.
                    if (exoPlayerImpl5.shuffleModeEnabled != z) {
                        exoPlayerImpl5.shuffleModeEnabled = z;
                        exoPlayerImpl5.internalPlayer.handler.obtainMessage(12, z ? 1 : 0, 0).sendToTarget();
                        listenerSet2.queueEvent(9, new ExoPlayerImpl$$ExternalSyntheticLambda23(z));
                        exoPlayerImpl5.updateAvailableCommands();
                        listenerSet2.flushEvents();
                        return;
                    }
                    return;
                }
                return;
            }
            if (settingsButton == view) {
                // Removing the hide callbacks keeps the controls up while the popup is open.
                // onDismiss can re-arm them.
                playerControlViewLayoutManager.removeHideCallbacks();
                playerControlView.displaySettingsWindow(playerControlView.settingsAdapter, settingsButton);
                return;
            }
            // Each remaining button opens its own adapter, anchored to the button itself.
            if (playbackSpeedButton == view) {
                playerControlViewLayoutManager.removeHideCallbacks();
                playerControlView.displaySettingsWindow(playerControlView.playbackSpeedAdapter, playbackSpeedButton);
            } else if (audioTrackButton == view) {
                playerControlViewLayoutManager.removeHideCallbacks();
                playerControlView.displaySettingsWindow(playerControlView.audioTrackSelectionAdapter, audioTrackButton);
            } else if (subtitleButton == view) {
                playerControlViewLayoutManager.removeHideCallbacks();
                playerControlView.displaySettingsWindow(playerControlView.textTrackSelectionAdapter, subtitleButton);
            }
        }
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        PlayerControlView playerControlView = this.this$0;
        // Hiding resumes after the popup closes only when needToHideBars is set.
        if (playerControlView.needToHideBars) {
            playerControlView.controlViewLayoutManager.resetHideCallbacks();
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onEvents(Player player, Player$Events events) {
        // Each refresh runs only for the event ids that concern it. Id 13 appears in every check,
        // so a batch containing it refreshes all eight parts of the view.
        boolean containsAny = events.containsAny(4, 5, 13);
        PlayerControlView playerControlView = this.this$0;
        if (containsAny) {
            playerControlView.updatePlayPauseButton();
        }
        if (events.containsAny(4, 5, 7, 13)) {
            playerControlView.updateProgress();
        }
        if (events.containsAny(8, 13)) {
            playerControlView.updateRepeatModeButton();
        }
        if (events.containsAny(9, 13)) {
            playerControlView.updateShuffleButton();
        }
        // Navigation is refreshed for seven ids, the widest set here, including ids that also
        // drive the repeat, shuffle and timeline refreshes.
        if (events.containsAny(8, 9, 11, 0, 16, 17, 13)) {
            playerControlView.updateNavigation();
        }
        if (events.containsAny(11, 0, 13)) {
            playerControlView.updateTimeline();
        }
        if (events.containsAny(12, 13)) {
            playerControlView.updatePlaybackSpeedList();
        }
        // Track lists are rebuilt only for id 2 or 13.
        if (events.containsAny(2, 13)) {
            playerControlView.updateTrackLists();
        }
    }
}
