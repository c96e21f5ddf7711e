package net.pellatix.popcorn.player.exoplayer.exceptions

import android.media.MediaCodec

import androidx.media3.common.PlaybackException

import net.pellatix.popcorn.exception.Code
import net.pellatix.popcorn.exception.Owner
import net.pellatix.popcorn.exception.PopcornException

internal class ExoPlayerExceptionMapper {

    fun mapPlaybackExceptionToPopcornException(playbackException: PlaybackException): PopcornException {

        // This matches raw PlaybackException.errorCode values. Every branch keeps the original
        // code and exception as cause, under Owner.EXO_PLAYER.
        val playbackCode = when (playbackException.errorCode) {
            // Behind live window
            1002 ->
                PopcornException(
                    Owner.EXO_PLAYER,
                    Code.Playback.ExoPlayerBehindLiveWindowException,
                    playbackException.errorCode,
                    playbackException
                )
            // Timeout and IO errors
            1003,
            2000,
            2001,
            2002,
            2003,
            2004,
            2005,
            2006,
            2007,
            2008 ->
                PopcornException(
                    Owner.EXO_PLAYER,
                    Code.Network.ExoPlayerIoException,
                    playbackException.errorCode,
                    playbackException
                )
            // Parsing errors
            3001,
            3002,
            3003,
            3004 ->
                PopcornException(
                    Owner.EXO_PLAYER,
                    Code.Playback.ExoPlayerParsingException,
                    playbackException.errorCode,
                    playbackException
                )
            // Decoder and audio track errors
            4001,
            4002,
            4003,
            4004,
            4005,
            5001,
            5002 ->
                PopcornException(
                    Owner.EXO_PLAYER,
                    Code.Drm.ExoPlayerDecoderFailed,
                    playbackException.errorCode,
                    playbackException
                )
            // DRM errors
            6000,
            6001,
            6002,
            6003,
            6004,
            6005,
            6006,
            6007,
            6008 ->
                PopcornException(
                    Owner.EXO_PLAYER,
                    Code.Drm.ExoPlayerLicenseFailed,
                    playbackException.errorCode,
                    playbackException
                )
            else -> {
                // Only codes not listed above reach this check. A CryptoException cause on a
                // listed code, such as a 6xxx one, takes that listed branch instead.
                if (playbackException.cause is MediaCodec.CryptoException) {
                    PopcornException(
                        Owner.EXO_PLAYER,
                        Code.Drm.ExoPlayerCryptoException,
                        playbackException.errorCode,
                        playbackException
                    )
                } else {
                    PopcornException(
                        Owner.EXO_PLAYER,
                        Code.Playback.ExoPlayerUnknownPlaybackException,
                        playbackException.errorCode,
                        playbackException
                    )
                }
            }

        }
        return playbackCode
    }

}
