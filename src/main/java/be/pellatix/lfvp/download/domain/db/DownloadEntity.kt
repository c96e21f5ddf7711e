/*
 * Describes one download as a Room table row, holding its state, progress, DRM license data and
 * timestamps. Three embedded objects are flattened into columns whose names get the prefixes
 * `req_`, `pop_` and `fts_`. `DownloadInsertAdapter` writes this row by those column names.
 * `equals`, `hashCode` and `toString` are written by hand so that `drmKey` is compared, hashed and
 * printed by its bytes rather than by array identity.
 */
package be.pellatix.lfvp.download.domain.db

import androidx.room.Embedded
import androidx.room.Entity

/**
 * The key is `id` alone, so there is one row per id. With the adapter's INSERT OR REPLACE, saving
 * an entity with an existing id overwrites that row.
 */
@Entity(
    primaryKeys = ["id"],
)
/**
 * This is a plain class rather than a data class, because a data class would compare `drmKey` by
 * reference. Two entities with equal key bytes in different arrays would then be unequal.
 */
class DownloadEntity(
    val id: String,
    val state: State,
    val sizeOnDisk: Long?,
    val progress: Double?,
    val played: Boolean?,
    val drmKey: ByteArray?,
    val licenseUrl: String?,
    val licenseExpiryTimestamp: Long?,
    val pauseReason: PauseReason?,

    @Embedded("req_")
    val request: DownloadRequestEntity,
    @Embedded("pop_")
    val popcornData: DownloadPopcornDataEntity?,
    @Embedded("fts_")
    val failedToStart: DownloadFailureReasonEntity?,
    val createdAtTimestamp: Long,
    val updatedAtTimestamp: Long,
) {
    /**
     * The insert adapter stores each state as the text of its constant name. Renaming a constant
     * changes the text written for it.
     */
    enum class State {
        STARTING,
        DOWNLOADING,
        PAUSED,
        COMPLETED,
        FAILED,
        REMOVING,
    }

    /**
     * This is stored as the constant name, like `State`. The column is NULL when `pauseReason` is
     * null.
     */
    enum class PauseReason {
        USER,
        WAITING_FOR_REQUIREMENTS,
    }

    /**
     * All 14 properties must match. `contentEquals` on the nullable arrays treats two nulls as
     * equal and a null against a non-null array as unequal. The embedded objects use their own
     * `equals`.
     */
    override fun equals(other: Any?): Boolean = if (this === other) true else {
        other is DownloadEntity
                && id == other.id
                && state == other.state
                && sizeOnDisk == other.sizeOnDisk
                && (
                (progress == null && other.progress == null)
                || (progress != null && other.progress != null && progress == other.progress)
                )
                && played == other.played
                && drmKey.contentEquals(other.drmKey)
                && licenseUrl == other.licenseUrl
                && licenseExpiryTimestamp == other.licenseExpiryTimestamp
                && pauseReason == other.pauseReason
                && request == other.request
                && popcornData == other.popcornData
                && failedToStart == other.failedToStart
                && createdAtTimestamp == other.createdAtTimestamp
                && updatedAtTimestamp == other.updatedAtTimestamp
    }

    /**
     * Folds the same 14 properties in the same order, using `31 * acc + next`. A null contributes
     * 0, and `contentHashCode` of a null `drmKey` is also 0. Entities that are equal under
     * `equals` therefore hash alike. For example, if `id` hashes to 5, the value after `state` is
     * 155 plus `state`'s hash.
     */
    override fun hashCode(): Int = id.hashCode().let {
        31 * it + state.hashCode()
    }.let {
        31 * it + (sizeOnDisk?.hashCode() ?: 0)
    }.let {
        31 * it + (progress?.hashCode() ?: 0)
    }.let {
        31 * it + (played?.hashCode() ?: 0)
    }.let {
        31 * it + (drmKey.contentHashCode())
    }.let {
        31 * it + (licenseUrl?.hashCode() ?: 0)
    }.let {
        31 * it + (licenseExpiryTimestamp?.hashCode() ?: 0)
    }.let {
        31 * it + (pauseReason?.hashCode() ?: 0)
    }.let {
        31 * it + request.hashCode()
    }.let {
        31 * it + (popcornData?.hashCode() ?: 0)
    }.let {
        31 * it + (failedToStart?.hashCode() ?: 0)
    }.let {
        31 * it + createdAtTimestamp.hashCode()
    }.let {
        31 * it + updatedAtTimestamp.hashCode()
    }

    /**
     * `contentToString` prints the key bytes as a bracketed list, such as `[1, 2]`, or prints
     * `null`.
     */
    override fun toString(): String =
        "DownloadEntity(id=$id, state=$state, sizeOnDisk=$sizeOnDisk, progress=$progress, played=$played, drmKey=${drmKey.contentToString()}, licenseUrl=$licenseUrl, licenseExpiryTimestamp=$licenseExpiryTimestamp, pauseReason=$pauseReason, request=$request, popcornData=$popcornData, failedToStart=$failedToStart, createdAtTimestamp=$createdAtTimestamp, updatedAtTimestamp=$updatedAtTimestamp)"
}
