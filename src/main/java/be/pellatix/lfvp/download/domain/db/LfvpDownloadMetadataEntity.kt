/*
 * Holds the display details of one downloaded movie or episode, one row per downloadId. The
 * episode and program fields are nullable, and downloadType is kept in a TEXT column.
 */
package be.pellatix.lfvp.download.domain.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "LfvpDownloadMetadataEntity")
data class LfvpDownloadMetadataEntity(
    @PrimaryKey val downloadId: String,
    val assetId: String,
    val downloadType: DownloadType,
    val title: String,
    val heroImage: String?,
    val durationInMinText: String?,
    val episodeIndex: Int?,
    val episodeSeason: Int?,
    val programId: String?,
    val programTitle: String?,
    val programHeroImage: String?
) {
    enum class DownloadType {
        MOVIE,
        EPISODE
    }
}
