/*
 * Adapts a download DAO to two views: the popcorn DownloadRepository, working on Download, and the
 * app's LfvpDownloadDataSource, working on LfvpDownload. Reads fetch entities from downloadDao and
 * convert each one through downloadEntityMapper, and the watch methods repeat that conversion on
 * every emission of the DAO's Flow. Writes go the other way: insert maps domain downloads to
 * entities. update and updateMultiple hand the DAO lambdas that map the stored entity to a domain
 * object, run the caller's action, record its result, and turn a Download result back into an
 * entity.
 */
package be.pellatix.lfvp.download.popcorn

import be.pellatix.lfvp.download.domain.LfvpDownload
import be.pellatix.lfvp.download.domain.db.DefaultDownloadEntityMapper
import be.pellatix.lfvp.download.domain.db.DownloadDao_Impl
import be.pellatix.lfvp.download.domain.db.DownloadEntity
import be.pellatix.lfvp.download.domain.db.PopcornDownloadEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.pellatix.popcorn.download.DownloadRepository
import net.pellatix.popcorn.download.domain.Download

class DefaultLfvpDownloadDataSource(
    val downloadDao: DownloadDao_Impl,
    private val downloadEntityMapper: DefaultDownloadEntityMapper
) : DownloadRepository, LfvpDownloadDataSource {

    override suspend fun delete(id: String) {
        downloadDao.delete(id)
    }

    /**
     * mapNotNull drops any entity the mapper turns into null.
     */
    override suspend fun getAll() = downloadDao.getAllPopcornDownloadEntities().mapNotNull {
        downloadEntityMapper.popcornDownloadEntityToPopcornDomain(it)
    }

    suspend fun getAllDownloads() = downloadDao.getAllDownloadEntities()
        .mapNotNull { downloadEntityMapper.lfvpDownloadEntityToLfvpDomain(it) }

    /**
     * The filter removes rows without a download, so the `!!` below never sees null; legal tags
     * are copied into a List for the mapper.
     */
    override suspend fun getByAssetId(assetId: String) =
        downloadDao.getDownloadEntitiesByAssetId(assetId).filter { it.download != null }
            .mapNotNull {
                downloadEntityMapper.createPopcornDownload(
                    it.download!!,
                    it.subtitles,
                    it.legalTags.toList()
                )
            }

    override suspend fun getById(id: String) = downloadDao.getPopcornDownloadEntityById(id)?.let {
        downloadEntityMapper.popcornDownloadEntityToPopcornDomain(it)
    }

    /**
     * Picks the newest entity by createdAtTimestamp, with a missing download counted as 0L. For
     * example, timestamps 5 and none give the one with 5. An empty list gives null, and on ties
     * the first maximum wins.
     */
    suspend fun getDownloadByAssetId(assetId: String) =
        downloadDao.getDownloadEntitiesByAssetId(assetId).maxByOrNull {
            it.download?.createdAtTimestamp ?: 0L
        }?.let {
            downloadEntityMapper.lfvpDownloadEntityToLfvpDomain(it)
        }

    suspend fun getDownloadByDownloadId(downloadId: String) =
        downloadDao.getDownloadEntityByDownloadId(downloadId)?.let {
            downloadEntityMapper.lfvpDownloadEntityToLfvpDomain(it)
        }

    /**
     * Unlike the mapNotNull readers, this uses map; filterIsInstance then keeps only Episode
     * results and also drops any nulls.
     */
    suspend fun getDownloadsByProgramId(programId: String) = downloadDao
        .getDownloadEntitiesByProgramId(programId)
        .map { downloadEntityMapper.lfvpDownloadEntityToLfvpDomain(it) }
        .filterIsInstance<LfvpDownload.Episode>()

    fun watchDownloads(): Flow<List<LfvpDownload>> =
        downloadDao.watchDownloadEntities().map {
            it.mapNotNull { entity -> downloadEntityMapper.lfvpDownloadEntityToLfvpDomain(entity) }
        }

    fun watchDownloadsByAssetId(assetId: String): Flow<List<LfvpDownload>> =
        downloadDao.watchDownloadEntitiesByAssetId(assetId).map {
            it.mapNotNull { entity -> downloadEntityMapper.lfvpDownloadEntityToLfvpDomain(entity) }
        }

    /**
     * Same Episode-only filtering as getDownloadsByProgramId, applied to each emitted list.
     */
    fun watchDownloadsByProgramId(programId: String): Flow<List<LfvpDownload.Episode>> =
        downloadDao.watchDownloadEntitiesByProgramId(programId).map {
            it.map { entity -> downloadEntityMapper.lfvpDownloadEntityToLfvpDomain(entity) }
                .filterIsInstance<LfvpDownload.Episode>()
        }

    /**
     * Entities the mapper returns null for are left out of the spread array; with no downloads the
     * DAO receives an empty vararg.
     */
    override suspend fun insert(vararg downloads: Download) {
        downloadDao.insertOrUpdatePopcornDownloadEntity(
            *downloads.mapNotNull { downloadEntityMapper.popcornDomainDownloadToPopcornEntity(it) }
                .toTypedArray()
        )
    }

    // The action runs inside the DAO transaction; its result is captured and returned afterwards.
    override suspend fun <R> update(id: String, action: (Download?) -> R): R? {
        // Stays null if the DAO never calls the lambda, for example when no callback runs for this
        // id.
        var result: R? = null
        downloadDao.updatePopcornDownloadEntity(id) { entity: PopcornDownloadEntity? ->
            val download = entity?.let { downloadEntityMapper.popcornDownloadEntityToPopcornDomain(it) }
            result = action(download)
            // The action's result is the download to store.
            (result as? Download)?.let { downloadEntityMapper.popcornDomainDownloadToPopcornEntity(it) }
        }
        return result
    }

    override suspend fun <R> updateMultiple(actions: Map<String, (Download?) -> R>): Map<String, R?> {
        // Entries appear in the order the DAO invokes the lambdas, and ids whose lambda never runs
        // are absent rather than mapped to null.
        val result = linkedMapOf<String, R?>()
        downloadDao.updateMultiplePopcornDownloadEntities(
            actions.map {
                val action = it.value
                val id = it.key
                id to { entity: PopcornDownloadEntity? ->
                    val download = entity?.let { e -> downloadEntityMapper.popcornDownloadEntityToPopcornDomain(e) }
                    // A result that is not a Download is still recorded, but the entity returned
                    // to the DAO becomes null.
                    val updated = action(download)
                    result[id] = updated
                    (updated as? Download)?.let { d -> downloadEntityMapper.popcornDomainDownloadToPopcornEntity(d) }
                }
            }.toMap()
        )
        return result
    }

    /**
     * Only entities in the DOWNLOADING state are watched; each emitted list is remapped to popcorn
     * Downloads.
     */
    override fun watchDownloading(): Flow<List<Download>> =
        downloadDao.watchPopcornDownloadEntitiesWithState(DownloadEntity.State.DOWNLOADING)
            .map {
                it.mapNotNull {
                    downloadEntityMapper.popcornDownloadEntityToPopcornDomain(it)
                }
            }
}
