package be.pellatix.lfvp.download.domain.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction

@Dao
interface DownloadDao {

    // * Start -- PopcornDownloadEntity *

    @RewriteQueriesToDropUnusedColumns
    @Transaction
    @Query(
        "SELECT * FROM DownloadEntity " +
            "LEFT JOIN LfvpDownloadMetadataEntity " +
            "ON DownloadEntity.id = LfvpDownloadMetadataEntity.downloadId " +
            "WHERE id = :id " +
            "LIMIT 1"
    )
    /**
     * The LEFT JOIN still returns a download that has no metadata row.
     */
    suspend fun getPopcornDownloadEntityById(id: String): PopcornDownloadEntity?

    @RewriteQueriesToDropUnusedColumns
    @Transaction
    @Query(
        "SELECT * FROM DownloadEntity " +
            "LEFT JOIN LfvpDownloadMetadataEntity " +
            "ON DownloadEntity.id = LfvpDownloadMetadataEntity.downloadId " +
            "WHERE req_assetId = :assetId"
    )
    suspend fun getPopcornDownloadEntitiesByAssetId(assetId: String): List<PopcornDownloadEntity>

    /**
     * The lambda gets null when no row matches the id, and returning null skips the write.
     */
    suspend fun updatePopcornDownloadEntity(
        id: String,
        lambda: (PopcornDownloadEntity?) -> PopcornDownloadEntity?,
    ) {
        lambda(getPopcornDownloadEntityById(id))?.let { insertOrUpdatePopcornDownloadEntity(it) }
    }

    /**
     * Each id is read and written separately, in map order.
     */
    suspend fun updateMultiplePopcornDownloadEntities(
        ids: Map<String, ((PopcornDownloadEntity?) -> PopcornDownloadEntity?)>,
    ) {
        ids.forEach { (id, lambda) ->
            lambda(getPopcornDownloadEntityById(id))?.let { insertOrUpdatePopcornDownloadEntity(it) }
        }
    }

    @Transaction
    suspend fun insertOrUpdatePopcornDownloadEntity(vararg entities: PopcornDownloadEntity) {
        entities.forEach {
            insertOrUpdate(it.download)

            // Replace the stored subtitles and legal tags with the current ones
            deleteDownloadSubtitles(it.download.id)
            // Deleting first means subtitles and tags absent from the new entity do not linger,
            // and an empty list leaves none stored.
            insertOrUpdate(*it.subtitles.toTypedArray())
            deleteDownloadLegalTags(it.download.id)
            insertOrUpdate(*it.legalTags.toTypedArray())
        }
    }

    @Transaction
    suspend fun delete(id: String) {
        // Read before deleting, because the asset id is needed after the row is gone.
        val downloadEntity = getPopcornDownloadEntityById(id)

        deleteDownloadEntity(id)
        deleteDownloadMetadataEntity(id)

        downloadEntity?.also {
            it.download.request.assetId?.run {
                // if there are no more downloads of the same asset, remove its offline user position
                if (getPopcornDownloadEntitiesByAssetId(this).isEmpty()) {
                    deleteOfflineUserPosition(this)
                }
            }
        }
    }

    /**
     * REPLACE deletes any row with a conflicting key before inserting, so writing a row again
     * overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(download: LfvpDownloadMetadataEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(download: DownloadEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(positionEntities: List<OfflineUserPositionEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(vararg subtitles: DownloadedSubtitleEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(vararg legalTags: DownloadLegalTagEntity)

    @Query("DELETE FROM LfvpDownloadMetadataEntity WHERE downloadId = :id")
    suspend fun deleteDownloadMetadataEntity(id: String)

    @Query("DELETE FROM DownloadEntity WHERE id = :id")
    suspend fun deleteDownloadEntity(id: String)

    @Query("DELETE FROM DownloadedSubtitleEntity WHERE downloadId = :id")
    suspend fun deleteDownloadSubtitles(id: String)

    @Query("DELETE FROM DownloadLegalTagEntity WHERE downloadId = :id")
    suspend fun deleteDownloadLegalTags(id: String)

    @Query("DELETE FROM OfflineUserPositionEntity WHERE assetId = :assetId")
    suspend fun deleteOfflineUserPosition(assetId: String)

    // * End -- PopcornDownloadEntity *
}
