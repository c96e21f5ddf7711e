/*
 * Maps a load's raw dataType and trackType ints onto a MediaRequest.Category. Init segments and
 * media segments are split into audio and video, manifests become MANIFEST, and every other
 * combination falls back to MEDIA.
 */
package net.pellatix.popcorn.player.exoplayer.metrics

import androidx.media3.exoplayer.source.MediaLoadData

import net.pellatix.popcorn.player.Player.MediaRequest

internal object DefaultMediaLoadDataCategorizer : MediaLoadDataCategorizer {
    // dataTypes
    private const val DATA_TYPE_UNKNOWN = 0
    /**
     * These are compared directly with MediaLoadData.dataType, so they must keep the same values
     * media3 puts there.
     */
    private const val DATA_TYPE_MANIFEST = 4
    private const val DATA_TYPE_MEDIA = 1
    private const val DATA_TYPE_MEDIA_INITIALIZATION = 2

    // trackType
    private const val TRACK_TYPE_AUDIO = 1
    private const val TRACK_TYPE_VIDEO = 2

    /**
     * Example: dataType 2 with trackType 1 gives INIT_SEGMENT_AUDIO, and dataType 1 with trackType
     * 3 gives MEDIA because only audio and video are split out.
     */
    override fun categorize(mediaLoadData: MediaLoadData): MediaRequest.Category {
        val fragmentTrackType: Int = mediaLoadData.trackType // audio or video?
        return when (mediaLoadData.dataType) {
            DATA_TYPE_MEDIA_INITIALIZATION -> {
                // init segment
                when (fragmentTrackType) {
                    TRACK_TYPE_AUDIO -> MediaRequest.Category.INIT_SEGMENT_AUDIO
                    TRACK_TYPE_VIDEO -> MediaRequest.Category.INIT_SEGMENT_VIDEO
                    else -> MediaRequest.Category.MEDIA
                }
            }

            DATA_TYPE_MEDIA -> {
                when (fragmentTrackType) {
                    TRACK_TYPE_AUDIO -> MediaRequest.Category.AUDIO
                    TRACK_TYPE_VIDEO -> MediaRequest.Category.VIDEO
                    else -> MediaRequest.Category.MEDIA
                }
            }

            // Unknown and unlisted data types never throw; they all land on MEDIA.
            DATA_TYPE_UNKNOWN -> {
                MediaRequest.Category.MEDIA
            }

            DATA_TYPE_MANIFEST -> {
                MediaRequest.Category.MANIFEST
            }

            else -> MediaRequest.Category.MEDIA
        }
    }
}
