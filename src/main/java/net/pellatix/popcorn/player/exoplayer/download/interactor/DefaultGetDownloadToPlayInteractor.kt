/*
 * Finds an offline download of the given asset that can still be played and pairs it with a fresh
 * playback config. All downloads for the asset are read from the repository, and the first
 * completed one with no license expiry, or an expiry later than the injected clock, is chosen. Its
 * popcornData fills the config metadata and its stored subtitles become subtitle entries. When no
 * completed download qualifies, null is returned.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import java.util.UUID

import net.pellatix.popcorn.download.DownloadRepository
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.download.domain.PlayableDownload
import net.pellatix.popcorn.helper.Config
import net.pellatix.popcorn.helper.CurrentTimeProvider
import net.pellatix.popcorn.helper.DefaultCurrentTimeProvider
import net.pellatix.popcorn.helper.Metadata

class DefaultGetDownloadToPlayInteractor(
    private val repository: DownloadRepository,
    private val currentTimeProvider: CurrentTimeProvider = DefaultCurrentTimeProvider,
    private val randomUuidProvider: () -> String = { UUID.randomUUID().toString() },
) : GetDownloadToPlayInteractor {
    override suspend operator fun invoke(assetId: String): PlayableDownload? {
        val downloadForId = repository.getByAssetId(assetId)
        // Read once, so every candidate is checked against the same instant; with expiry 1000 and
        // now 1000 the strict comparison skips the download.
        val now = currentTimeProvider()
        // First completed download whose license has not expired yet
        val completedOffline = downloadForId
            .filterIsInstance<Download.Completed>()
            .firstOrNull { it.licenseExpiryTimestamp == null || it.licenseExpiryTimestamp!! > now }
            ?: return null

        // A new session id is drawn on each call, so two plays of the same download never share
        // one.
        val offlinePlaybackConfig = Config.Builder(
            playbackSessionId = randomUuidProvider()
        )
            .metadata {
                id(completedOffline.popcornData.videoId)
                videoType(completedOffline.popcornData.videoType)
                // Program metadata is set only when programId is non-null, pairing the id with the
                // possibly null program title.
                program(completedOffline.popcornData.programId?.let { Metadata(id = it, completedOffline.popcornData.programTitle) })
                title(completedOffline.popcornData.videoTitle)
                legalTags(completedOffline.popcornData.legalTags.toList())
            }.apply {
                // One subtitle entry is added per stored subtitle, in list order; an empty list
                // adds none.
                for (subtitle in completedOffline.subtitles) {
                    subtitle {
                        url(subtitle.fileUrl)
                        rawLanguage(subtitle.language)
                    }
                }
            }.build()

        return PlayableDownload(completedOffline, offlinePlaybackConfig)
    }
}
