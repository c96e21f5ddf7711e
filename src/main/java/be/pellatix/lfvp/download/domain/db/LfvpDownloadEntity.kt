package be.pellatix.lfvp.download.domain.db

/**
 * download may be null when the metadata row has no download row.
 */
data class LfvpDownloadEntity(
    val metadata: LfvpDownloadMetadataEntity,
    val download: DownloadEntity?,
    val subtitles: List<DownloadedSubtitleEntity>,
    val legalTags: Set<DownloadLegalTagEntity>,
    val offlineUserPosition: OfflineUserPositionEntity?,
)
