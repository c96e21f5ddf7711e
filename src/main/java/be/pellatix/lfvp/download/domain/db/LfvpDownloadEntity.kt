package be.pellatix.lfvp.download.domain.db

/**
 * download may be null, and both collections may hold null elements, so readers must skip them.
 */
data class LfvpDownloadEntity(
    val metadata: LfvpDownloadMetadataEntity,
    val download: DownloadEntity?,
    val subtitles: List<DownloadedSubtitleEntity?>,
    val legalTags: Set<DownloadLegalTagEntity?>,
    val offlineUserPosition: OfflineUserPositionEntity?,
)
