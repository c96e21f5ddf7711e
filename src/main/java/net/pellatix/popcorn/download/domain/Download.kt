/*
 * Models a download as a closed set of states, each carrying an id, the request and creation and
 * update timestamps. The Downloading, Paused, Completed and Expired states also implement
 * DownloadOnDisk, so callers can read size, DRM key, license URL, subtitles and popcorn data
 * without matching each state. Starting, Removing and Failed carry no such on-disk data, and
 * Failed adds a failure reason. Data classes compare ByteArray fields by reference, so every
 * DownloadOnDisk state overrides equals and hashCode to compare drmKey by its bytes.
 */
package net.pellatix.popcorn.download.domain

/**
 * Being sealed, a when over a Download can list the seven states and needs no else branch.
 */
sealed class Download {
    abstract val id: String
    abstract val request: DownloadRequest
    abstract val createdAtTimestamp: Long
    abstract val updatedAtTimestamp: Long

    /**
     * Holds only the four common fields, so it has no size, key or progress to read.
     */
    data class Starting(
        override val id: String,
        override val request: DownloadRequest,
        override val createdAtTimestamp: Long,
        override val updatedAtTimestamp: Long,
    ) : Download()

    /**
     * Besides the DownloadOnDisk fields it holds progress, and copy() keeps the same drmKey array
     * instance rather than cloning it.
     */
    data class Downloading(
        override val id: String,
        override val request: DownloadRequest,
        override val createdAtTimestamp: Long,
        override val updatedAtTimestamp: Long,
        override val sizeOnDisk: Long,
        override val drmKey: ByteArray?,
        override val licenseUrl: String?,
        override val subtitles: List<DownloadedSubtitle>,
        override val popcornData: DownloadPopcornData,

        val progress: Double,
    ) : Download(), DownloadOnDisk {
        // drmKey is compared by content, not by reference
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Data classes are final, so this exact class check equals an is-check, and a Paused
            // with identical fields is never equal to a Downloading.
            if (javaClass != other?.javaClass) return false

            // The class check above guarantees this cast succeeds; afterwards other is smart-cast
            // for the field reads.
            other as Downloading

            if (id != other.id) return false
            if (request != other.request) return false
            if (createdAtTimestamp != other.createdAtTimestamp) return false
            if (updatedAtTimestamp != other.updatedAtTimestamp) return false
            if (sizeOnDisk != other.sizeOnDisk) return false
            // Both null counts as equal and exactly one null as unequal; two separate arrays
            // holding bytes 1, 2 compare equal through contentEquals.
            if (drmKey != null) {
                if (other.drmKey == null) return false
                if (!drmKey.contentEquals(other.drmKey)) return false
            } else if (other.drmKey != null) return false
            if (licenseUrl != other.licenseUrl) return false
            if (subtitles != other.subtitles) return false
            if (popcornData != other.popcornData) return false
            return progress == other.progress
        }

        override fun hashCode(): Int {
            // Folds every field that equals compares with the multiplier 31, so equal objects get
            // equal hashes.
            var result = id.hashCode()
            result = 31 * result + request.hashCode()
            result = 31 * result + createdAtTimestamp.hashCode()
            result = 31 * result + updatedAtTimestamp.hashCode()
            result = 31 * result + sizeOnDisk.hashCode()
            // contentHashCode matches contentEquals in equals, and a null key adds 0, the same as
            // an absent license URL.
            result = 31 * result + (drmKey?.contentHashCode() ?: 0)
            result = 31 * result + (licenseUrl?.hashCode() ?: 0)
            result = 31 * result + subtitles.hashCode()
            result = 31 * result + popcornData.hashCode()
            result = 31 * result + progress.hashCode()
            return result
        }
    }

    /**
     * Same on-disk fields and progress as Downloading, plus why the download stopped.
     */
    data class Paused(
        override val id: String,
        override val request: DownloadRequest,
        override val createdAtTimestamp: Long,
        override val updatedAtTimestamp: Long,
        override val sizeOnDisk: Long,
        override val drmKey: ByteArray?,
        override val licenseUrl: String?,
        override val subtitles: List<DownloadedSubtitle>,
        override val popcornData: DownloadPopcornData,

        val progress: Double,
        val pauseReason: PauseReason,
    ) : Download(), DownloadOnDisk {
        /**
         * Separates a pause the user asked for from one waiting until requirements are met.
         */
        enum class PauseReason {
            USER,
            WAITING_FOR_REQUIREMENTS,
        }

        // drmKey is compared by content, not by reference
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Paused

            if (id != other.id) return false
            if (request != other.request) return false
            if (createdAtTimestamp != other.createdAtTimestamp) return false
            if (updatedAtTimestamp != other.updatedAtTimestamp) return false
            if (sizeOnDisk != other.sizeOnDisk) return false
            if (drmKey != null) {
                if (other.drmKey == null) return false
                if (!drmKey.contentEquals(other.drmKey)) return false
            } else if (other.drmKey != null) return false
            if (licenseUrl != other.licenseUrl) return false
            if (subtitles != other.subtitles) return false
            if (popcornData != other.popcornData) return false
            if (progress != other.progress) return false
            // pauseReason is an enum, so == here is an identity comparison of constants.
            return pauseReason == other.pauseReason
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + request.hashCode()
            result = 31 * result + createdAtTimestamp.hashCode()
            result = 31 * result + updatedAtTimestamp.hashCode()
            result = 31 * result + sizeOnDisk.hashCode()
            result = 31 * result + (drmKey?.contentHashCode() ?: 0)
            result = 31 * result + (licenseUrl?.hashCode() ?: 0)
            result = 31 * result + subtitles.hashCode()
            result = 31 * result + popcornData.hashCode()
            result = 31 * result + progress.hashCode()
            result = 31 * result + pauseReason.hashCode()
            return result
        }
    }

    /**
     * Drops progress and instead records whether it was played and an optional license expiry.
     */
    data class Completed(
        override val id: String,
        override val request: DownloadRequest,
        override val createdAtTimestamp: Long,
        override val updatedAtTimestamp: Long,
        override val sizeOnDisk: Long,
        override val drmKey: ByteArray?,
        override val licenseUrl: String?,
        override val subtitles: List<DownloadedSubtitle>,
        override val popcornData: DownloadPopcornData,

        val played: Boolean,
        val licenseExpiryTimestamp: Long?,
    ) : Download(), DownloadOnDisk {
        // drmKey is compared by content, not by reference
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Completed

            if (id != other.id) return false
            if (request != other.request) return false
            if (createdAtTimestamp != other.createdAtTimestamp) return false
            if (updatedAtTimestamp != other.updatedAtTimestamp) return false
            if (sizeOnDisk != other.sizeOnDisk) return false
            if (drmKey != null) {
                if (other.drmKey == null) return false
                if (!drmKey.contentEquals(other.drmKey)) return false
            } else if (other.drmKey != null) return false
            if (licenseUrl != other.licenseUrl) return false
            if (subtitles != other.subtitles) return false
            if (popcornData != other.popcornData) return false
            if (played != other.played) return false
            // Both sides are Long?, so this compares values, with two nulls counting as equal.
            if (licenseExpiryTimestamp != other.licenseExpiryTimestamp) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + request.hashCode()
            result = 31 * result + createdAtTimestamp.hashCode()
            result = 31 * result + updatedAtTimestamp.hashCode()
            result = 31 * result + sizeOnDisk.hashCode()
            result = 31 * result + (drmKey?.contentHashCode() ?: 0)
            result = 31 * result + (licenseUrl?.hashCode() ?: 0)
            result = 31 * result + subtitles.hashCode()
            result = 31 * result + popcornData.hashCode()
            result = 31 * result + played.hashCode()
            // A null expiry contributes 0, mirroring the null handling in equals.
            result = 31 * result + (licenseExpiryTimestamp?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Like Starting, carries only the common fields and no on-disk data.
     */
    data class Removing(
        override val id: String,
        override val request: DownloadRequest,
        override val createdAtTimestamp: Long,
        override val updatedAtTimestamp: Long,
    ) : Download()

    /**
     * Not a DownloadOnDisk, so on-disk fields cannot be read from it; popcornData is nullable
     * here, unlike in the on-disk states.
     */
    data class Failed(
        override val id: String,
        override val request: DownloadRequest,
        override val createdAtTimestamp: Long,
        override val updatedAtTimestamp: Long,

        val failureReason: FailureReason,
        val popcornData: DownloadPopcornData?,
    ) : Download() {
        /**
         * Each variant carries the data needed to describe its failure; the generated data-class
         * equals on Failed compares these reasons by value.
         */
        sealed class FailureReason {
            data class Other(val message: String) : FailureReason()
            data class ButterError(val butterErrorCode: Int) : FailureReason()
            data class MaxAmountDownloadsAccount(val maxAmountDownloads: Int) : FailureReason()
            data class MaxAmountDownloadsVideo(val maxAmountDownloads: Int) : FailureReason()
            /**
             * A singleton object, so every InsufficientSpace reason is the same instance and
             * compares equal.
             */
            object InsufficientSpace : FailureReason()
        }
    }

    /**
     * Has the same fields as Completed, but its equality rules differ.
     */
    data class Expired(
        override val id: String,
        override val request: DownloadRequest,
        override val createdAtTimestamp: Long,
        override val updatedAtTimestamp: Long,
        override val sizeOnDisk: Long,
        override val drmKey: ByteArray?,
        override val licenseUrl: String?,
        override val subtitles: List<DownloadedSubtitle>,
        override val popcornData: DownloadPopcornData,

        val played: Boolean,
        val licenseExpiryTimestamp: Long?,
    ) : Download(), DownloadOnDisk {
        // drmKey is compared by content; played and licenseExpiryTimestamp are not part of equality
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Expired

            if (id != other.id) return false
            if (request != other.request) return false
            if (createdAtTimestamp != other.createdAtTimestamp) return false
            if (updatedAtTimestamp != other.updatedAtTimestamp) return false
            if (sizeOnDisk != other.sizeOnDisk) return false
            if (drmKey != null) {
                if (other.drmKey == null) return false
                if (!drmKey.contentEquals(other.drmKey)) return false
            } else if (other.drmKey != null) return false
            if (licenseUrl != other.licenseUrl) return false
            if (subtitles != other.subtitles) return false
            if (popcornData != other.popcornData) return false

            return true
        }

        /**
         * Leaves out played and licenseExpiryTimestamp to match equals, so two Expired values
         * differing only there are equal and hash alike.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + request.hashCode()
            result = 31 * result + createdAtTimestamp.hashCode()
            result = 31 * result + updatedAtTimestamp.hashCode()
            result = 31 * result + sizeOnDisk.hashCode()
            result = 31 * result + (drmKey?.contentHashCode() ?: 0)
            result = 31 * result + (licenseUrl?.hashCode() ?: 0)
            result = 31 * result + subtitles.hashCode()
            result = 31 * result + popcornData.hashCode()
            return result
        }
    }

    /**
     * Sealed, so its implementations must sit in this package and module; here they are the four
     * states that keep data on disk.
     */
    sealed interface DownloadOnDisk {
        val sizeOnDisk: Long
        /**
         * Exposed as a mutable array, and the owning state's equals and hashCode read its current
         * bytes.
         */
        val drmKey: ByteArray?
        val licenseUrl: String?
        val subtitles: List<DownloadedSubtitle>

        /**
         * Non-null for every implementing state, unlike the nullable popcornData on Failed.
         */
        val popcornData: DownloadPopcornData
    }
}
