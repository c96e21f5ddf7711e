/*
 * Builds the player's Video from an asset's Playable and its play-config response inside an Arrow
 * either block, so the first failure becomes the Left result. Extension map functions convert each
 * response part (streams, subtitles, analytics) and the Playable's next item into the Video types.
 */
package be.pellatix.lfvp.libs.player.domain

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.toNonEmptyListOrNull
import be.pellatix.lfvp.libs.player.network.ButterConfigResponse
import be.pellatix.lfvp.playable.Playable
import kotlin.time.Duration.Companion.seconds

/**
 * Makes the player's Video of an asset's playable and its play-config.
 */
internal object VideoMapper {

    /**
     * Two failures end it early: an empty stream list raises NoStreamsReturnedFromButter, and a
     * Left from DefaultPlayerStateMaker.select is passed on by bind.
     */
    fun map(playable: Playable, butterConfigResponse: ButterConfigResponse): Either<PlayerError, Video> {
        val playerStateMaker = DefaultPlayerStateMaker
        val video = butterConfigResponse.video
        return either {
            // For the duration, a negative durationInSeconds is clamped to 0 and then converted to
            // milliseconds, so 90 gives 90000 and -5 gives 0. Missing subtitles become an empty
            // list.
            Video(
                id = video.metadata.id,
                title = video.metadata.title,
                stream = playerStateMaker.select(
                    video.streams.map { it.map() }.toNonEmptyListOrNull()
                        ?: raise(PlayerError.NoStreamsReturnedFromButter)
                ).bind(),
                duration = video.durationInSeconds.coerceAtLeast(0L).seconds.inWholeMilliseconds.toULong(),
                nextPlayable = playable.nextPlayable?.map(),
                subtitles = video.subtitles?.map { it.map() } ?: emptyList(),
                analytics = video.analytics.map()
            )
        }
    }

    fun Playable.NextPlayable.map() = Video.NextPlayable(
        id = id,
        title = title,
        subtitle = subtitle,
        imageUrl = imageUrl,
    )

    /**
     * The when covers every stream kind; Mp4 carries no drm field.
     */
    fun ButterConfigResponse.Video.Stream.map(): Video.Stream =
        when (this@map) {
            is ButterConfigResponse.Video.Stream.Dash -> Video.Stream.Dash(
                url = url,
                drm = drm,
            )

            is ButterConfigResponse.Video.Stream.Hls -> Video.Stream.Hls(
                url = url,
                drm = drm,
            )

            is ButterConfigResponse.Video.Stream.Mp4 -> Video.Stream.Mp4(
                url = url,
            )
        }

    fun ButterConfigResponse.Video.Subtitle.map(): Video.Subtitle {
        // Takes the code before the first dash, so "nl-BE" gives "nl" and a code without a dash is
        // kept whole. For "nl-BE-tt", the check below compares only the "tt" after the last dash,
        // so it is also true.
        val iso3 = language.split("-").first()
        // A "-tt" suffix in any case marks the subtitles for the deaf and hard of hearing: "nl-TT"
        // gives language "nl" and isTteml true, while plain "nl" gives false.
        val isTteml = language.substringAfter(iso3).substringAfterLast("-").equals("tt", ignoreCase = true)

        return Video.Subtitle(
            languageCode = iso3,
            describesVideo = isTteml,
            url = url,
        )
    }

    /**
     * A null cim stays null; otherwise its fields are copied one by one into
     * Video.Analytics.CIMData.
     */
    fun ButterConfigResponse.Video.Analytics.map(): Video.Analytics {
        return Video.Analytics(
            playbackSessionId = playbackSessionId,
            cim = cim?.let {
                Video.Analytics.CIMData(
                    identifier = it.identifier,
                    materialId = it.materialId,
                    sourceType = it.sourceType,
                    contentType = it.contentType,
                    name = it.name,
                    channel = it.channel,
                    linkTv = it.linkTv,
                )
            }
        )
    }
}
