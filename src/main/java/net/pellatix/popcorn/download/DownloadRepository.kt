package net.pellatix.popcorn.download

import kotlinx.coroutines.flow.Flow

import net.pellatix.popcorn.download.domain.Download

/**
 * Where the player library keeps its downloads; the app supplies the storage.
 */
interface DownloadRepository {
    suspend fun delete(id: String)

    suspend fun getAll(): List<Download>

    suspend fun getByAssetId(assetId: String): List<Download>

    suspend fun getById(id: String): Download?

    suspend fun insert(vararg downloads: Download)

    /**
     * Runs [action] on the stored download (null when there is none) and returns its result.
     */
    suspend fun <R> update(id: String, action: (Download?) -> R): R?

    suspend fun <R> updateMultiple(actions: Map<String, (Download?) -> R>): Map<String, R?>

    fun watchDownloading(): Flow<List<Download>>
}
