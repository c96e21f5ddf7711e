/*
 * Translates a Media3 PlaybackException into the app's PopcornException by sorting its error code
 * into groups: behind live window, network and IO, parsing, decoder and audio track, and DRM
 * licensing. Codes outside these groups fall back on the cause, giving a crypto code when it is a
 * MediaCodec.CryptoException and an unknown playback code otherwise. The result is returned rather
 * than thrown.
 */
package net.pellatix.popcorn.player.exoplayer.exceptions

import android.media.MediaCodec

import androidx.media3.common.PlaybackException

import net.pellatix.popcorn.exception.Code
import net.pellatix.popcorn.exception.Owner
import net.pellatix.popcorn.exception.PopcornException

/**
 * Holds no fields, so one instance gives the same mapping for every call and can be shared.
 */
internal class ExoPlayerExceptionMapper {

    /**
     * The code group is chosen from errorCode alone, and the cause is looked at only when no
     * listed code matches. Decoder and audio track failures are filed under Code.Drm rather than
     * Code.Playback, so code that matches on the Drm group also sees them. For example,
     * ERROR_CODE_DECODING_FAILED maps to Code.Drm.ExoPlayerDecoderFailed.
     */
    fun mapPlaybackExceptionToPopcornException(playbackException: PlaybackException): PopcornException {

        // This matches PlaybackException.errorCode values. Every branch keeps the original
        // code and exception as cause, under Owner.EXO_PLAYER.
        val playbackCode = when (playbackException.errorCode) {
            // Behind live window
            PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW ->
                PopcornException(
                    Owner.EXO_PLAYER,
                    Code.Playback.ExoPlayerBehindLiveWindowException,
                    playbackException.errorCode,
                    playbackException
                )
            // Timeout and IO errors
            PlaybackException.ERROR_CODE_TIMEOUT,
            PlaybackException.ERROR_CODE_IO_UNSPECIFIED,
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT,
            PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE,
            PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS,
            PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND,
            PlaybackException.ERROR_CODE_IO_NO_PERMISSION,
            PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED,
            PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE ->
                PopcornException(
                    Owner.EXO_PLAYER,
                    Code.Network.ExoPlayerIoException,
                    playbackException.errorCode,
                    playbackException
                )
            // Parsing errors
            PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED,
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED,
            PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED,
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED ->
                PopcornException(
                    Owner.EXO_PLAYER,
                    Code.Playback.ExoPlayerParsingException,
                    playbackException.errorCode,
                    playbackException
                )
            // Decoder and audio track errors
            PlaybackException.ERROR_CODE_DECODER_INIT_FAILED,
            PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED,
            PlaybackException.ERROR_CODE_DECODING_FAILED,
            PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES,
            PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED,
            PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED,
            PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED ->
                PopcornException(
                    Owner.EXO_PLAYER,
                    Code.Drm.ExoPlayerDecoderFailed,
                    playbackException.errorCode,
                    playbackException
                )
            // DRM errors
            PlaybackException.ERROR_CODE_DRM_UNSPECIFIED,
            PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED,
            PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED,
            PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR,
            PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED,
            PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION,
            PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR,
            PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED,
            PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED ->
                PopcornException(
                    Owner.EXO_PLAYER,
                    Code.Drm.ExoPlayerLicenseFailed,
                    playbackException.errorCode,
                    playbackException
                )
            else -> {
                // Only the direct cause is checked, and only for unlisted codes. A DRM-coded error
                // with a crypto cause still maps to ExoPlayerLicenseFailed, and a CryptoException
                // nested deeper in the cause chain is not found.
                if (playbackException.cause is MediaCodec.CryptoException) {
                    // For example, ERROR_CODE_UNSPECIFIED with a MediaCodec.CryptoException cause
                    // ends up here.
                    PopcornException(
                        Owner.EXO_PLAYER,
                        Code.Drm.ExoPlayerCryptoException,
                        playbackException.errorCode,
                        playbackException
                    )
                } else {
                    // The same code with any other cause, or with no cause, ends up here.
                    PopcornException(
                        Owner.EXO_PLAYER,
                        Code.Playback.ExoPlayerUnknownPlaybackException,
                        playbackException.errorCode,
                        playbackException
                    )
                }
            }

        }
        // Every branch constructs an exception, so the result is never null.
        return playbackCode
    }

}
