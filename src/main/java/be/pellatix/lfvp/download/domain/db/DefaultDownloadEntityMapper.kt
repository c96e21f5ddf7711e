/*
 * Converts between stored download rows and two domain models. It reads the LFVP-facing
 * LfvpDownload from LfvpDownloadEntity, and it maps the Popcorn Download sealed hierarchy both
 * ways through PopcornDownloadEntity. A DownloadEntity holds the state enum plus nullable columns,
 * and the columns that are filled depend on the state. Subtitles and legal tags live in separate
 * row lists; they are split out on write and reattached on read. Completed and Expired are both
 * written as COMPLETED, and reads decide between them by comparing currentTimeProvider with
 * licenseExpiryTimestamp, so the same row can map differently as time passes.
 */
package be.pellatix.lfvp.download.domain.db

import be.pellatix.lfvp.download.domain.DownloadError
import be.pellatix.lfvp.download.domain.DownloadMetadata
import be.pellatix.lfvp.download.domain.DownloadStatus
import be.pellatix.lfvp.download.domain.LfvpDownload
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.download.domain.DownloadPopcornData
import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.download.domain.DownloadedSubtitle
import net.pellatix.popcorn.entity.VideoResolution

/**
 * Holds no mutable state, so one instance can be shared; the only input besides the arguments is
 * the clock lambda below.
 */
class DefaultDownloadEntityMapper {

    /**
     * Every expiry decision in both read paths goes through this lambda. It is declared in the
     * class body rather than passed in, so every instance reads the system clock.
     */
    private val currentTimeProvider: () -> Long = { System.currentTimeMillis() }

    /**
     * Builds the LFVP view in three steps: metadata to DownloadMetadata, stored state to
     * DownloadStatus, then both are merged into an LfvpDownload subtype. Returns null when the
     * entity carries no download row, for example metadata whose DownloadEntity is absent.
     */
    fun lfvpDownloadEntityToLfvpDomain(
        lfvpDownloadEntity: LfvpDownloadEntity
    ): LfvpDownload? {
       // A missing download row is the only path that yields null; every other path returns a
       // value.
       val download = lfvpDownloadEntity.download ?: return null
       val metadata = lfvpDownloadEntity.metadata
       // The when has no else branch, so adding a DownloadType value fails compilation until it is
       // mapped here.
       val downloadMetadata = when (metadata.downloadType) {
           LfvpDownloadMetadataEntity.DownloadType.MOVIE -> DownloadMetadata.Movie(
               id = metadata.downloadId,
               title = metadata.title,
               heroImage = metadata.heroImage,
               durationInMinText = metadata.durationInMinText,
           )

           // Episode columns are nullable in the entity, so missing values become 0 or "" instead
           // of failing the mapping; programHeroImage is passed through as nullable.
           LfvpDownloadMetadataEntity.DownloadType.EPISODE -> DownloadMetadata.Episode(
               id = metadata.downloadId,
               title = metadata.title,
               heroImage = metadata.heroImage,
               durationInMinText = metadata.durationInMinText,
               episodeIndex = metadata.episodeIndex ?: 0,
               episodeSeason = metadata.episodeSeason ?: 0,
               programId = metadata.programId ?: "",
               programTitle = metadata.programTitle ?: "",
               programHeroImage = metadata.programHeroImage,
           )
       }

        // Both this when and the next one have no else branch, so every DownloadEntity.State and
        // FailureReason value must be handled explicitly.
        val downloadStatus = when (download.state) {
            // STARTING always shows 0 progress, whatever the progress column holds.
            DownloadEntity.State.STARTING -> DownloadStatus.Progress(0f)
            // A null progress column shows as 0f rather than as an unknown value.
            DownloadEntity.State.DOWNLOADING -> DownloadStatus.Progress(
                download.progress?.toFloat() ?: 0f
            )
            // Only WAITING_FOR_REQUIREMENTS gets its own status. A USER or null pause reason is
            // shown as plain Progress with the stored fraction, so a user-paused download looks
            // the same as one still downloading.
            DownloadEntity.State.PAUSED -> when (download.pauseReason) {
                DownloadEntity.PauseReason.WAITING_FOR_REQUIREMENTS -> DownloadStatus.WaitingForRequirements(
                    download.progress?.toFloat() ?: 0f
                )
                else -> DownloadStatus.Progress(download.progress?.toFloat() ?: 0f)
            }
            DownloadEntity.State.COMPLETED -> when {
                // A completed download with no licenseExpiryTimestamp (no DRM license) never
                // expires. The comparison is strict, so at exactly the expiry millisecond it is
                // still Finished.
                currentTimeProvider() > (download.licenseExpiryTimestamp ?: Long.MAX_VALUE) -> {
                    // With licenseExpiryTimestamp 1000, a read at 1001 gives Expired and a read at
                    // 1000 gives Finished. Expired keeps only the size, with a null sizeOnDisk
                    // shown as 0.
                    DownloadStatus.Expired(
                        size = download.sizeOnDisk ?: 0
                    )
                }
                else -> {
                    // Finished carries the expiry timestamp unchanged, which is null when no
                    // license expiry was stored.
                    DownloadStatus.Finished(
                        size = download.sizeOnDisk ?: 0,
                        expiryTimestamp = download.licenseExpiryTimestamp
                    )
                }
            }
            DownloadEntity.State.FAILED -> {
                // Both a missing failedToStart record and a missing reason map to Unknown.
                val downloadError = when (download.failedToStart?.failureReason) {
                    null -> DownloadError.Unknown
                    // The count-limit reasons need maxAmountDownloads. If that column is null, the
                    // reason is downgraded to Unknown rather than shown without a number.
                    DownloadFailureReasonEntity.FailureReason.MAX_AMOUNT_DOWNLOADS_ACCOUNT ->
                        download.failedToStart?.maxAmountDownloads?.toInt()
                            ?.let { DownloadError.MaxAmountDownloadsAccount(it) } ?:
                            DownloadError.Unknown
                    DownloadFailureReasonEntity.FailureReason.MAX_AMOUNT_DOWNLOADS_VIDEO ->
                        download.failedToStart?.maxAmountDownloads?.toInt()
                            ?.let { DownloadError.MaxAmountDownloadsVideo(it) } ?:
                            DownloadError.Unknown
                    // Insufficient space carries no payload, so it maps whatever the other failure
                    // columns hold.
                    DownloadFailureReasonEntity.FailureReason.INSUFFICIENT_SPACE ->
                        DownloadError.InsufficientSpaceRemaining

                    // BUTTER_ERROR and OTHER both collapse to Unknown, so the stored
                    // butterErrorCode and message never reach the LFVP view.
                    DownloadFailureReasonEntity.FailureReason.BUTTER_ERROR -> DownloadError.Unknown
                    DownloadFailureReasonEntity.FailureReason.OTHER -> DownloadError.Unknown
                }
                DownloadStatus.Error(downloadError)
            }
            // REMOVING carries no progress or size information.
            DownloadEntity.State.REMOVING -> DownloadStatus.Removing
        }

        // The metadata subtype decides the output subtype. The id, assetId and addedOn come from
        // the download row. Both playback fields are null when no offlineUserPosition row exists.
        return when (downloadMetadata) {
            is DownloadMetadata.Episode -> LfvpDownload.Episode(
                id = download.id,
                assetId = download.request.assetId,
                downloadStatus = downloadStatus,
                title = downloadMetadata.title,
                heroImage = downloadMetadata.heroImage,
                addedOn = download.createdAtTimestamp,
                durationInMinText = downloadMetadata.durationInMinText,
                assetDuration = lfvpDownloadEntity.offlineUserPosition?.assetDurationInSeconds,
                playerPosition = lfvpDownloadEntity.offlineUserPosition?.positionInSeconds,
                episodeIndex = downloadMetadata.episodeIndex,
                episodeSeason = downloadMetadata.episodeSeason,
                programId = downloadMetadata.programId,
                programTitle = downloadMetadata.programTitle,
                programHeroImage = downloadMetadata.programHeroImage,
            )
            is DownloadMetadata.Movie -> LfvpDownload.Movie(
                id = download.id,
                assetId = download.request.assetId,
                title = downloadMetadata.title,
                heroImage = downloadMetadata.heroImage,
                addedOn = download.createdAtTimestamp,
                durationInMinText = downloadMetadata.durationInMinText,
                assetDuration = lfvpDownloadEntity.offlineUserPosition?.assetDurationInSeconds,
                playerPosition = lfvpDownloadEntity.offlineUserPosition?.positionInSeconds,
                downloadStatus = downloadStatus,
            )
        }
    }

    /**
     * Domain to row. Every branch builds an entity, and the columns that do not apply to the given
     * state are written as null, so a row only holds data for its own state. Subtitles and legal
     * tags are returned beside the row for separate storage.
     */
    fun popcornDomainDownloadToPopcornEntity(download: Download): PopcornDownloadEntity? {
        return when (download) {
            is Download.Completed -> {
                // Completed clears progress and pauseReason, and it keeps played and the license
                // expiry that the read path needs to tell Completed from Expired.
                PopcornDownloadEntity(download = DownloadEntity(
                    id = download.id,
                    state = DownloadEntity.State.COMPLETED,
                    sizeOnDisk = download.sizeOnDisk,
                    progress = null,
                    played = download.played,
                    drmKey = download.drmKey,
                    licenseUrl = download.licenseUrl,
                    licenseExpiryTimestamp = download.licenseExpiryTimestamp,
                    pauseReason = null,
                    request = domainRequestToEntity(download.request),
                    popcornData = domainPopcornDataToEntity(download.popcornData),
                    failedToStart = null,
                    createdAtTimestamp = download.createdAtTimestamp,
                    updatedAtTimestamp = download.updatedAtTimestamp
                ), subtitles = download.subtitlesToEntity(), legalTags = download.legalTagsToEntity())
            }
            is Download.Downloading -> {
                // Downloading writes played and licenseExpiryTimestamp as null; the stored
                // progress is what the read path turns back into Downloading.progress.
                PopcornDownloadEntity(download = DownloadEntity(
                    id = download.id,
                    state = DownloadEntity.State.DOWNLOADING,
                    sizeOnDisk = download.sizeOnDisk,
                    progress = download.progress,
                    played = null,
                    drmKey = download.drmKey,
                    licenseUrl = download.licenseUrl,
                    licenseExpiryTimestamp = null,
                    pauseReason = null,
                    request = domainRequestToEntity(download.request),
                    popcornData = domainPopcornDataToEntity(download.popcornData),
                    failedToStart = null,
                    createdAtTimestamp = download.createdAtTimestamp,
                    updatedAtTimestamp = download.updatedAtTimestamp
                ), subtitles = download.subtitlesToEntity(), legalTags = download.legalTagsToEntity())
            }
            is Download.Expired -> {
                // Expired is stored as COMPLETED with its expiry timestamp, so expiry is not
                // persisted as a state. Reading it back gives Expired only while now is later than
                // that timestamp, and a null timestamp reads back as Completed.
                PopcornDownloadEntity(download = DownloadEntity(
                    id = download.id,
                    state = DownloadEntity.State.COMPLETED,
                    sizeOnDisk = download.sizeOnDisk,
                    progress = null,
                    played = download.played,
                    drmKey = download.drmKey,
                    licenseUrl = download.licenseUrl,
                    licenseExpiryTimestamp = download.licenseExpiryTimestamp,
                    pauseReason = null,
                    request = domainRequestToEntity(download.request),
                    popcornData = domainPopcornDataToEntity(download.popcornData),
                    failedToStart = null,
                    createdAtTimestamp = download.createdAtTimestamp,
                    updatedAtTimestamp = download.updatedAtTimestamp
                ), subtitles = download.subtitlesToEntity(), legalTags = download.legalTagsToEntity())
            }
            is Download.Failed -> {
                // Failed has no on-disk data, so size, DRM and license columns are null and no
                // subtitle or legal-tag rows are written. Each failure reason fills only its own
                // payload column, which the FAILED read path checks together with the enum.
                PopcornDownloadEntity(download = DownloadEntity(
                    id = download.id,
                    state = DownloadEntity.State.FAILED,
                    sizeOnDisk = null,
                    progress = null,
                    played = null,
                    drmKey = null,
                    licenseUrl = null,
                    licenseExpiryTimestamp = null,
                    pauseReason = null,
                    request = domainRequestToEntity(download.request),
                    // might be null
                    popcornData = download.popcornData?.let { domainPopcornDataToEntity(it) },
                    failedToStart = when (val failureReason = download.failureReason) {
                        is Download.Failed.FailureReason.ButterError -> DownloadFailureReasonEntity(
                            failureReason = DownloadFailureReasonEntity.FailureReason.BUTTER_ERROR,
                            maxAmountDownloads = null,
                            butterErrorCode = failureReason.butterErrorCode,
                            message = null
                        )
                        is Download.Failed.FailureReason.MaxAmountDownloadsAccount ->
                            DownloadFailureReasonEntity(
                                failureReason = DownloadFailureReasonEntity.FailureReason
                                    .MAX_AMOUNT_DOWNLOADS_ACCOUNT,
                                maxAmountDownloads = failureReason.maxAmountDownloads,
                                butterErrorCode = null,
                                message = null
                        )
                        is Download.Failed.FailureReason.MaxAmountDownloadsVideo ->
                            DownloadFailureReasonEntity(
                                failureReason = DownloadFailureReasonEntity
                                    .FailureReason.MAX_AMOUNT_DOWNLOADS_VIDEO,
                                maxAmountDownloads = failureReason.maxAmountDownloads,
                                butterErrorCode = null,
                                message = null
                            )
                        is Download.Failed.FailureReason.Other -> DownloadFailureReasonEntity(
                            failureReason = DownloadFailureReasonEntity.FailureReason.OTHER,
                            maxAmountDownloads = null,
                            butterErrorCode = null,
                            message = failureReason.message
                        )

                        // InsufficientSpace is matched without is, so it is a single object and
                        // stores no payload.
                        Download.Failed.FailureReason.InsufficientSpace -> DownloadFailureReasonEntity(
                            failureReason = DownloadFailureReasonEntity.FailureReason.INSUFFICIENT_SPACE,
                            maxAmountDownloads = null,
                            butterErrorCode = null,
                            message = null
                        )
                    },
                    createdAtTimestamp = download.createdAtTimestamp,
                    updatedAtTimestamp = download.updatedAtTimestamp
                ), subtitles = emptyList(), legalTags = emptySet())
            }
            is Download.Paused -> {
                // Paused maps both pause reasons one to one; unlike Completed it writes no license
                // expiry or played flag.
                PopcornDownloadEntity(download = DownloadEntity(
                    id = download.id,
                    state =DownloadEntity.State.PAUSED,
                    sizeOnDisk = download.sizeOnDisk,
                    progress = download.progress,
                    played = null,
                    drmKey = download.drmKey,
                    licenseUrl = download.licenseUrl,
                    licenseExpiryTimestamp = null,
                    pauseReason = when (download.pauseReason) {
                        Download.Paused.PauseReason.USER -> DownloadEntity.PauseReason.USER
                        Download.Paused.PauseReason.WAITING_FOR_REQUIREMENTS ->
                            DownloadEntity.PauseReason.WAITING_FOR_REQUIREMENTS
                    },
                    request = domainRequestToEntity(download.request),
                    popcornData = domainPopcornDataToEntity(download.popcornData),
                    failedToStart = null,
                    createdAtTimestamp = download.createdAtTimestamp,
                    updatedAtTimestamp = download.updatedAtTimestamp
                ), subtitles = download.subtitlesToEntity(), legalTags = download.legalTagsToEntity())
            }
            is Download.Removing -> {
                // Removing keeps only the id, the request and the timestamps; popcornData is null
                // and no subtitle or legal-tag rows are written.
                PopcornDownloadEntity(download = DownloadEntity(
                    id = download.id,
                    state = DownloadEntity.State.REMOVING,
                    sizeOnDisk = null,
                    progress = null,
                    played = null,
                    drmKey = null,
                    licenseUrl = null,
                    licenseExpiryTimestamp = null,
                    pauseReason = null,
                    request = domainRequestToEntity(download.request),
                    popcornData = null,
                    failedToStart = null,
                    createdAtTimestamp = download.createdAtTimestamp,
                    updatedAtTimestamp = download.updatedAtTimestamp
                ), subtitles = emptyList(), legalTags = emptySet())
            }
            is Download.Starting -> {
                // Starting has the same shape as Removing and differs only in the stored state.
                PopcornDownloadEntity(download = DownloadEntity(
                    id = download.id,
                    state = DownloadEntity.State.STARTING,
                    sizeOnDisk = null,
                    progress = null,
                    played = null,
                    drmKey = null,
                    licenseUrl = null,
                    licenseExpiryTimestamp = null,
                    pauseReason = null,
                    request = domainRequestToEntity(download.request),
                    popcornData = null,
                    failedToStart = null,
                    createdAtTimestamp = download.createdAtTimestamp,
                    updatedAtTimestamp = download.updatedAtTimestamp
                ), subtitles = emptyList(), legalTags = emptySet())
            }
        }
    }

    /**
     * Unwraps the stored aggregate, turning the legal-tag Set into a List, and delegates to
     * createPopcornDownload.
     */
    fun popcornDownloadEntityToPopcornDomain(
        popcornDownloadEntity: PopcornDownloadEntity
    ): Download? {
        return createPopcornDownload(
            downloadEntity = popcornDownloadEntity.download,
            subtitlesEntity = popcornDownloadEntity.subtitles,
            legalTagsEntity = popcornDownloadEntity.legalTags.toList()
        )
    }

    /**
     * Row to domain. The request is rebuilt first because every branch, including the failure
     * fallbacks, needs it. On-disk states need popcornData. When it is missing, the elvis return
     * leaves the whole function with a Download.Failed whose reason is Other("Failed to parse
     * popcornData from entity"), so a bad row is still returned as a value rather than thrown.
     */
    fun createPopcornDownload(
        downloadEntity: DownloadEntity,
        subtitlesEntity: List<DownloadedSubtitleEntity>,
        legalTagsEntity: List<DownloadLegalTagEntity>
    ): Download? {
        // Reverses domainRequestToEntity; the width and height columns are joined back into a
        // VideoResolution.
        val request = DownloadRequest(
            assetId = downloadEntity.request.assetId,
            resolution = VideoResolution(
                width = downloadEntity.request.resolutionWidth,
                height = downloadEntity.request.resolutionHeight
            ),
            butterUrl = downloadEntity.request.butterUrl,
            apiKey = downloadEntity.request.apiKey,
            authorization = downloadEntity.request.authorization
        )
        return when (downloadEntity.state) {
            // Starting ignores any stored size or progress.
            DownloadEntity.State.STARTING -> Download.Starting(
                id = downloadEntity.id,
                request = request,
                createdAtTimestamp = downloadEntity.createdAtTimestamp,
                updatedAtTimestamp = downloadEntity.updatedAtTimestamp
            )
            // A null size becomes 0 and a null progress becomes 0.0. A null popcornData column
            // turns the row into Failed instead of Downloading.
            DownloadEntity.State.DOWNLOADING -> Download.Downloading(
                id = downloadEntity.id,
                request = request,
                createdAtTimestamp = downloadEntity.createdAtTimestamp,
                updatedAtTimestamp = downloadEntity.updatedAtTimestamp,
                sizeOnDisk = downloadEntity.sizeOnDisk ?: 0,
                drmKey = downloadEntity.drmKey,
                licenseUrl = downloadEntity.licenseUrl,
                subtitles = subtitlesEntity.map {
                    // Subtitles are rebuilt in the order given; the downloadId that links each row
                    // is dropped.
                    DownloadedSubtitle(
                        language = it.language,
                        fileUrl = it.fileUrl
                    )
                },
                popcornData = domainPopcornDataFromEntity(downloadEntity.popcornData, legalTagsEntity)
                    ?: return Download.Failed(
                        id = downloadEntity.id,
                        request = request,
                        createdAtTimestamp = downloadEntity.createdAtTimestamp,
                        updatedAtTimestamp = downloadEntity.updatedAtTimestamp,
                        failureReason = Download.Failed.FailureReason.Other(
                            "Failed to parse popcornData from entity"
                        ),
                        popcornData = null
                    ),
                progress = downloadEntity.progress ?: 0.0
            )
            DownloadEntity.State.PAUSED -> {
                // Same fallbacks as Downloading: a 0 size, 0.0 progress, and a Failed result when
                // popcornData is missing.
                Download.Paused(
                    id = downloadEntity.id,
                    request = request,
                    createdAtTimestamp = downloadEntity.createdAtTimestamp,
                    updatedAtTimestamp = downloadEntity.updatedAtTimestamp,
                    sizeOnDisk = downloadEntity.sizeOnDisk ?: 0,
                    drmKey = downloadEntity.drmKey,
                    licenseUrl = downloadEntity.licenseUrl,
                    subtitles = subtitlesEntity.map {
                        DownloadedSubtitle(
                            language = it.language,
                            fileUrl = it.fileUrl
                        )
                    },
                    popcornData = domainPopcornDataFromEntity(downloadEntity.popcornData, legalTagsEntity)
                        ?: return Download.Failed(
                            id = downloadEntity.id,
                            request = request,
                            createdAtTimestamp = downloadEntity.createdAtTimestamp,
                            updatedAtTimestamp = downloadEntity.updatedAtTimestamp,
                            failureReason = Download.Failed.FailureReason.Other(
                                "Failed to parse popcornData from entity"
                            ),
                            popcornData = null
                        ),
                    progress = downloadEntity.progress ?: 0.0,
                    pauseReason = when (downloadEntity.pauseReason) {
                        // A null pause reason is read as USER, so older or partly filled rows
                        // resume as user-paused.
                        DownloadEntity.PauseReason.USER,
                        null -> {
                            Download.Paused.PauseReason.USER
                        }
                        DownloadEntity.PauseReason.WAITING_FOR_REQUIREMENTS -> {
                            Download.Paused.PauseReason.WAITING_FOR_REQUIREMENTS
                        }
                    }
                )
            }
            DownloadEntity.State.COMPLETED -> {
                // Expiry is worked out again from the clock on every read, using the same rule as
                // the LFVP mapping: a null timestamp never expires, and the comparison is strict.
                // Both places must change together or the two views will disagree.
                val licenseExpired = currentTimeProvider() >
                        (downloadEntity.licenseExpiryTimestamp ?: Long.MAX_VALUE)
                // With licenseExpiryTimestamp 1700, a read at 1701 builds Expired and a read at
                // 1700 builds Completed.
                if (licenseExpired) {
                    // A null played column becomes false through the == true comparison, and the
                    // expiry timestamp is kept so later reads can recompute the same decision.
                    Download.Expired(
                        id = downloadEntity.id,
                        request = request,
                        createdAtTimestamp = downloadEntity.createdAtTimestamp,
                        updatedAtTimestamp = downloadEntity.updatedAtTimestamp,
                        sizeOnDisk = downloadEntity.sizeOnDisk ?: 0,
                        drmKey = downloadEntity.drmKey,
                        licenseUrl = downloadEntity.licenseUrl,
                        subtitles = subtitlesEntity.map {
                            DownloadedSubtitle(
                                language = it.language,
                                fileUrl = it.fileUrl
                            )
                        },
                        popcornData = domainPopcornDataFromEntity(downloadEntity.popcornData, legalTagsEntity)
                            ?: return Download.Failed(
                                id = downloadEntity.id,
                                request = request,
                                createdAtTimestamp = downloadEntity.createdAtTimestamp,
                                updatedAtTimestamp = downloadEntity.updatedAtTimestamp,
                                failureReason = Download.Failed.FailureReason.Other(
                                    "Failed to parse popcornData from entity"
                                ),
                                popcornData = null
                            ),
                        played = downloadEntity.played == true,
                        licenseExpiryTimestamp = downloadEntity.licenseExpiryTimestamp
                    )
                } else {
                    // Same fields as the Expired branch; only the chosen type differs.
                    Download.Completed(
                        id = downloadEntity.id,
                        request = request,
                        createdAtTimestamp = downloadEntity.createdAtTimestamp,
                        updatedAtTimestamp = downloadEntity.updatedAtTimestamp,
                        sizeOnDisk = downloadEntity.sizeOnDisk ?: 0,
                        drmKey = downloadEntity.drmKey,
                        licenseUrl = downloadEntity.licenseUrl,
                        subtitles = subtitlesEntity.map {
                            DownloadedSubtitle(
                                language = it.language,
                                fileUrl = it.fileUrl
                            )
                        },
                        popcornData = domainPopcornDataFromEntity(downloadEntity.popcornData, legalTagsEntity)
                            ?: return Download.Failed(
                                id = downloadEntity.id,
                                request = request,
                                createdAtTimestamp = downloadEntity.createdAtTimestamp,
                                updatedAtTimestamp = downloadEntity.updatedAtTimestamp,
                                failureReason = Download.Failed.FailureReason.Other(
                                    "Failed to parse popcornData from entity"
                                ),
                                popcornData = null
                            ),
                        played = downloadEntity.played == true,
                        licenseExpiryTimestamp = downloadEntity.licenseExpiryTimestamp
                    )
                }
            }
            // Each typed reason needs its enum value plus its payload column, in the shape the
            // write path stores. Example: MAX_AMOUNT_DOWNLOADS_ACCOUNT with a null
            // maxAmountDownloads falls through to the generic Other. Here popcornData may be null,
            // and no fallback applies.
            DownloadEntity.State.FAILED -> {
                Download.Failed(
                    id = downloadEntity.id,
                    request = request,
                    createdAtTimestamp = downloadEntity.createdAtTimestamp,
                    updatedAtTimestamp = downloadEntity.updatedAtTimestamp,
                    failureReason = when {
                        // The !! below relies on the non-null check in this same condition.
                        downloadEntity.failedToStart?.failureReason ==
                                DownloadFailureReasonEntity.FailureReason.MAX_AMOUNT_DOWNLOADS_ACCOUNT &&
                                downloadEntity.failedToStart?.maxAmountDownloads != null -> {
                            Download.Failed.FailureReason.MaxAmountDownloadsAccount(
                                downloadEntity.failedToStart?.maxAmountDownloads!!
                            )
                        }
                        downloadEntity.failedToStart?.failureReason ==
                                DownloadFailureReasonEntity.FailureReason.MAX_AMOUNT_DOWNLOADS_VIDEO &&
                                downloadEntity.failedToStart?.maxAmountDownloads != null -> {
                            Download.Failed.FailureReason.MaxAmountDownloadsVideo(
                                downloadEntity.failedToStart?.maxAmountDownloads!!
                            )
                        }
                        downloadEntity.failedToStart?.failureReason ==
                                DownloadFailureReasonEntity.FailureReason.BUTTER_ERROR &&
                                downloadEntity.failedToStart?.butterErrorCode != null -> {
                            Download.Failed.FailureReason.ButterError(
                                downloadEntity.failedToStart?.butterErrorCode!!
                            )
                        }
                        downloadEntity.failedToStart?.failureReason ==
                                DownloadFailureReasonEntity.FailureReason.OTHER &&
                                downloadEntity.failedToStart?.message != null -> {
                            Download.Failed.FailureReason.Other(
                                downloadEntity.failedToStart?.message!!
                            )
                        }
                        // INSUFFICIENT_SPACE needs no payload, so the enum value alone is enough.
                        downloadEntity.failedToStart?.failureReason ==
                                DownloadFailureReasonEntity.FailureReason.INSUFFICIENT_SPACE -> {
                                    Download.Failed.FailureReason.InsufficientSpace
                        }
                        else -> {
                            // Reached when failedToStart is null, its reason is null, or a reason
                            // lacks its payload; the stored details are replaced by this fixed
                            // message.
                            Download.Failed.FailureReason.Other(
                                "Failed to parse failure reason from entity"
                            )
                        }
                    },
                    popcornData = domainPopcornDataFromEntity(downloadEntity.popcornData, legalTagsEntity)
                )
            }
            // Removing ignores every column except the id, the request and the timestamps.
            DownloadEntity.State.REMOVING -> {
                Download.Removing(
                    id = downloadEntity.id,
                    request = request,
                    createdAtTimestamp = downloadEntity.createdAtTimestamp,
                    updatedAtTimestamp = downloadEntity.updatedAtTimestamp
                )
            }
        }
    }

    /**
     * Stateless field-copy helpers shared by both directions of the Popcorn mapping.
     */
    companion object {

        /**
         * Copies each request field one to one and flattens the resolution into width and height
         * columns; createPopcornDownload reverses it.
         */
        private fun domainRequestToEntity(request: DownloadRequest): DownloadRequestEntity {
             return DownloadRequestEntity(
                 assetId = request.assetId,
                 resolutionWidth = request.resolution.width,
                 resolutionHeight = request.resolution.height,
                 butterUrl = request.butterUrl,
                 apiKey = request.apiKey,
                 authorization = request.authorization
             )
        }

        /**
         * Legal tags are left out on purpose, because they are stored as separate rows by
         * legalTagsToEntity and merged back in domainPopcornDataFromEntity.
         */
        private fun domainPopcornDataToEntity(
            popcornData: DownloadPopcornData
        ): DownloadPopcornDataEntity {
            return DownloadPopcornDataEntity(
                videoId = popcornData.videoId,
                videoType = popcornData.videoType,
                videoTitle = popcornData.videoTitle,
                programId = popcornData.programId,
                programTitle = popcornData.programTitle,
                butterDownloadId = popcornData.butterDownloadId
            )
        }

        /**
         * A null entity gives null, which the read branches treat as a parse failure. The legal
         * tags from the separate rows are collected into a Set, and an empty list gives an empty
         * set.
         */
        private fun domainPopcornDataFromEntity(
            popcornDataEntity: DownloadPopcornDataEntity?,
            legalTagsEntity: List<DownloadLegalTagEntity>
        ): DownloadPopcornData? {
            return popcornDataEntity?.let {
                DownloadPopcornData(
                    videoId = it.videoId,
                    videoType = it.videoType,
                    videoTitle = it.videoTitle,
                    programId = it.programId,
                    programTitle = it.programTitle,
                    legalTags = legalTagsEntity.map { legalTag -> legalTag.legalTag }.toSet(),
                    butterDownloadId = it.butterDownloadId
                )
            }
        }

        /**
         * Casts to Download.DownloadOnDisk. It is called only from the Completed, Downloading,
         * Expired and Paused branches; a receiver that does not implement that type would throw
         * ClassCastException. Each row is tagged with the download id so the read path can rejoin
         * it.
         */
        private fun Download.subtitlesToEntity(): List<DownloadedSubtitleEntity> {
            return (this as Download.DownloadOnDisk).subtitles.map { subtitle ->
                DownloadedSubtitleEntity(
                    downloadId = id,
                    language = subtitle.language,
                    fileUrl = subtitle.fileUrl
                )
            }
        }

        /**
         * Uses the same cast and callers as subtitlesToEntity. Each tag in popcornData becomes a
         * row keyed by the download id, collected into a Set to match
         * PopcornDownloadEntity.legalTags.
         */
        private fun Download.legalTagsToEntity(): Set<DownloadLegalTagEntity> {
            return (this as Download.DownloadOnDisk).popcornData.legalTags.map { legalTag ->
                DownloadLegalTagEntity(
                    downloadId = id,
                    legalTag = legalTag
                )
            }.toSet()
        }

    }

}
