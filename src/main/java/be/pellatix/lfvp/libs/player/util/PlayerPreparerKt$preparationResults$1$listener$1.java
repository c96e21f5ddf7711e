package be.pellatix.lfvp.libs.player.util;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player$Listener;

import arrow.core.Either$Left;
import arrow.core.Either$Right;

import be.pellatix.lfvp.detail.network.ShareDataMapperKt$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.libs.player.domain.PlayerError$Butter;
import be.pellatix.lfvp.libs.player.domain.PlayerError$PreparationFailedUnexpectedState;

import kotlin.Unit;

import kotlinx.coroutines.channels.ProducerCoroutine;
import kotlinx.coroutines.channels.ProducerScope;

/**
 * Reports the preparation outcome into the producer's channel. It sends Right once the player is
 * ready, and Left on an error or when the player reaches idle or ended first.
 */
public final class PlayerPreparerKt$preparationResults$1$listener$1 implements Player$Listener {
    public final ProducerScope scope;
    public final ShareDataMapperKt$$ExternalSyntheticLambda0 playbackExceptionMapper;

    public PlayerPreparerKt$preparationResults$1$listener$1(ProducerScope scope,
            ShareDataMapperKt$$ExternalSyntheticLambda0 playbackExceptionMapper) {
        this.scope = scope;
        this.playbackExceptionMapper = playbackExceptionMapper;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // trySend never suspends, and its result is ignored here, so a value the channel cannot
        // take is dropped. Buffering and any other state send nothing.
        switch (playbackState) {
            case 1: // Player.STATE_IDLE
                ((ProducerCoroutine) scope).trySend_JP2dKIU(
                        new Either$Left(new PlayerError$PreparationFailedUnexpectedState("STATE_IDLE")));
                break;

            case 4: // Player.STATE_ENDED
                ((ProducerCoroutine) scope).trySend_JP2dKIU(
                        new Either$Left(new PlayerError$PreparationFailedUnexpectedState("STATE_ENDED")));
                break;

            case 3: // Player.STATE_READY
                ((ProducerCoroutine) scope).trySend_JP2dKIU(new Either$Right(Unit.INSTANCE));
                break;

            default:
                break;
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // The mapped error goes out as Left on the same channel as the state results.
        PlayerError$Butter videoPlayerViewError = playbackExceptionMapper.map(error);
        ((ProducerCoroutine) scope).trySend_JP2dKIU(new Either$Left(videoPlayerViewError));
    }
}
