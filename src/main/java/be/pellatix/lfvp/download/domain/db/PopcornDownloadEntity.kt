/*
 * Groups one stored download with its downloaded subtitles and legal tags.
 */
package be.pellatix.lfvp.download.domain.db

data class PopcornDownloadEntity(
    val download: DownloadEntity,
    val subtitles: List<DownloadedSubtitleEntity>,
    val legalTags: Set<DownloadLegalTagEntity>,
)
