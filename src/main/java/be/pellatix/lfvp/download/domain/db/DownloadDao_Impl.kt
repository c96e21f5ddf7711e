/*
 * Stores and reads offline downloads in a Room database through one DAO interface and a
 * hand-written implementation of it. Reads return either a download joined with its optional
 * metadata row or an entity keyed by the metadata table, and writes replace whole rows. The
 * interface's default methods combine the single-statement queries into multi-step operations, and
 * the implementation runs each of those inside one Room transaction so the steps commit or roll
 * back together. List reads in the implementation first collect key columns with a small query,
 * then load each entity by key on the same connection, while the fetch helpers fill maps of
 * related rows keyed by id.
 */
package be.pellatix.lfvp.download.domain.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.RoomDatabase
import androidx.room.Transaction
import androidx.room.coroutines.createFlow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow

/**
 * The Popcorn group keys on DownloadEntity.id and the Lfvp group on the metadata table's columns;
 * the default methods below build multi-step writes from the single-statement methods.
 */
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
     * The LEFT JOIN keeps a download that has no metadata row, and LIMIT 1 with the nullable
     * return means an unknown id yields null rather than an error.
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
    /**
     * Matches on the download's req_assetId column, so every download of one asset comes back; an
     * unknown asset gives an empty list, which delete relies on.
     */
    suspend fun getPopcornDownloadEntitiesByAssetId(assetId: String): List<PopcornDownloadEntity>

    /**
     * Reads, modifies and writes under one transaction: the lambda sees the stored entity, or null
     * when there is none, and may return a new entity to create it.
     */
    @Transaction
    suspend fun updatePopcornDownloadEntity(
        id: String,
        lambda: (PopcornDownloadEntity?) -> PopcornDownloadEntity?,
    ) {
        // A null result from the lambda writes nothing, so returning null leaves the stored rows
        // untouched.
        lambda(getPopcornDownloadEntityById(id))?.let { insertOrUpdatePopcornDownloadEntity(it) }
    }

    /**
     * Applies one lambda per id in a single transaction; map keys are unique, so each id is read
     * and written at most once, in the map's iteration order.
     */
    @Transaction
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
            // REPLACE overwrites a row with the same key, so this both inserts new downloads and
            // updates stored ones.
            insertOrUpdate(it.download)

            // Replace the stored subtitles and legal tags with the current ones
            deleteDownloadSubtitles(it.download.id)
            // Deleting before inserting means subtitles dropped from the entity also leave the
            // table; an empty list just clears them, and the same holds for legal tags below.
            insertOrUpdate(*it.subtitles.toTypedArray())
            deleteDownloadLegalTags(it.download.id)
            insertOrUpdate(*it.legalTags.toTypedArray())
        }
    }

    /**
     * Removes a download and its metadata, then removes the asset's offline position once no
     * download of that asset is left.
     */
    @Transaction
    suspend fun delete(id: String) {
        // Loaded before the deletes, because afterwards the asset id could no longer be read.
        val downloadEntity = getPopcornDownloadEntityById(id)

        // These deletes run before the asset check below, so the removed download no longer
        // counts. Example: with two downloads of asset A, deleting one leaves one and A's position
        // stays; deleting the second empties the list and removes the position.
        deleteDownloadEntity(id)
        deleteDownloadMetadataEntity(id)

        downloadEntity?.also {
            // A download without an asset id skips the position cleanup.
            it.download.request.assetId?.run {
                // if there are no more downloads of the same asset, remove its offline user position
                if (getPopcornDownloadEntitiesByAssetId(this).isEmpty()) {
                    deleteOfflineUserPosition(this)
                }
            }
        }
    }

    /**
     * Every insert uses REPLACE: a row that clashes on a primary key or unique constraint is
     * deleted and the new row is written.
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

    @Transaction
    @Query("SELECT * FROM DownloadEntity")
    suspend fun getAllPopcornDownloadEntities(): List<PopcornDownloadEntity>

    /**
     * Not suspend: the Flow emits a new list whenever a watched table changes.
     */
    @Transaction
    @Query("SELECT * FROM DownloadEntity WHERE state = :state")
    fun watchPopcornDownloadEntitiesWithState(state: DownloadEntity.State): Flow<List<PopcornDownloadEntity>>

    // * End -- PopcornDownloadEntity *

    // * Start -- LfvpDownloadEntity *

    @Transaction
    @Query("SELECT * FROM LfvpDownloadMetadataEntity")
    suspend fun getAllDownloadEntities(): List<LfvpDownloadEntity>

    @Transaction
    @Query("SELECT * FROM LfvpDownloadMetadataEntity")
    fun watchDownloadEntities(): Flow<List<LfvpDownloadEntity>>

    @Transaction
    @Query("SELECT * FROM LfvpDownloadMetadataEntity WHERE (assetId = :assetId)")
    suspend fun getDownloadEntitiesByAssetId(assetId: String): List<LfvpDownloadEntity>

    @Transaction
    @Query("SELECT * FROM LfvpDownloadMetadataEntity WHERE (assetId = :assetId)")
    fun watchDownloadEntitiesByAssetId(assetId: String): Flow<List<LfvpDownloadEntity>>

    /**
     * LIMIT 1 with a nullable return means an unknown download id gives null.
     */
    @Transaction
    @Query("SELECT * FROM LfvpDownloadMetadataEntity WHERE (downloadId = :downloadId) LIMIT 1")
    suspend fun getDownloadEntityByDownloadId(downloadId: String): LfvpDownloadEntity?

    @Transaction
    @Query("SELECT * FROM LfvpDownloadMetadataEntity WHERE (programId = :programId)")
    suspend fun getDownloadEntitiesByProgramId(programId: String): List<LfvpDownloadEntity>

    @Transaction
    @Query("SELECT * FROM LfvpDownloadMetadataEntity WHERE (programId = :programId)")
    fun watchDownloadEntitiesByProgramId(programId: String): Flow<List<LfvpDownloadEntity>>

    // * End -- LfvpDownloadEntity *
}

/**
 * The DAO as Room generates it, written by hand: each query runs on a connection of the Room
 * runtime; the row mapping is DownloadDaoLambda's, selected by classId.
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
class DownloadDao_Impl(private val __db: RoomDatabase) : DownloadDao {
    /**
     * One insert adapter per entity type, created with the DAO and reused by every matching
     * insertOrUpdate call.
     */
    private val __insertAdapterOfDownloadEntity = DownloadInsertAdapter()
    private val __insertAdapterOfLfvpDownloadMetadataEntity = LfvpDownloadMetadataInsertAdapter()
    private val __insertAdapterOfOfflineUserPositionEntity = OfflineUserPositionInsertAdapter()
    private val __insertAdapterOfDownloadedSubtitleEntity = DownloadedSubtitleInsertAdapter()
    private val __insertAdapterOfDownloadLegalTagEntity = DownloadLegalTagInsertAdapter()

    // Every query reads these tables through its relations, so any of them invalidates a flow.
    private val tables = arrayOf(
        "DownloadEntity", "DownloadedSubtitleEntity", "DownloadLegalTagEntity",
        "LfvpDownloadMetadataEntity", "OfflineUserPositionEntity",
    )

    /**
     * Both flags set means a read-only run inside a transaction. The constructor arguments match
     * those in popcornEntities and in the DownloadEntity fetch helper, so all three map a download
     * the same way.
     */
    override suspend fun getPopcornDownloadEntityById(id: String): PopcornDownloadEntity? =
        performSuspending(__db, true, true) { DownloadDaoLambda(id, this, 5)(it) as PopcornDownloadEntity? }

    override suspend fun getPopcornDownloadEntitiesByAssetId(assetId: String): List<PopcornDownloadEntity> =
        performSuspending(__db, true, true) {
            // Collects the matching ids first, then loads each download in full on the same
            // connection.
            popcornEntities(it, "SELECT id FROM DownloadEntity WHERE req_assetId = ?", assetId)
        }

    override suspend fun getAllPopcornDownloadEntities(): List<PopcornDownloadEntity> =
        performSuspending(__db, true, true) { popcornEntities(it, "SELECT id FROM DownloadEntity") }

    /**
     * createFlow reruns the block after a change to any of tables, so editing one download's
     * subtitles also re-emits this list.
     */
    override fun watchPopcornDownloadEntitiesWithState(state: DownloadEntity.State): Flow<List<PopcornDownloadEntity>> =
        createFlow(__db, true, tables) {
            // The state is bound by its enum name, the same text __State_stringToEnum reads back.
            popcornEntities(it, "SELECT id FROM DownloadEntity WHERE state = ?", state.name)
        }

    /**
     * Here the keys come from the metadata table's downloadId column.
     */
    override suspend fun getAllDownloadEntities(): List<LfvpDownloadEntity> =
        performSuspending(__db, true, true) { lfvpEntities(it) }

    override fun watchDownloadEntities(): Flow<List<LfvpDownloadEntity>> =
        createFlow(__db, true, tables) { lfvpEntities(it) }

    /**
     * The whole query is left to DownloadDaoLambda with the key and a number, and only the cast
     * gives the result type.
     */
    override suspend fun getDownloadEntitiesByAssetId(assetId: String): List<LfvpDownloadEntity> =
        performSuspending(__db, true, true) { DownloadDaoLambda(assetId, this, 0)(it) as List<LfvpDownloadEntity> }

    override fun watchDownloadEntitiesByAssetId(assetId: String): Flow<List<LfvpDownloadEntity>> =
        createFlow(__db, true, tables) { DownloadDaoLambda(assetId, this, 1)(it) as List<LfvpDownloadEntity> }

    override suspend fun getDownloadEntityByDownloadId(downloadId: String): LfvpDownloadEntity? =
        performSuspending(__db, true, true) { DownloadDaoLambda(downloadId, this, 2)(it) as LfvpDownloadEntity? }

    override suspend fun getDownloadEntitiesByProgramId(programId: String): List<LfvpDownloadEntity> =
        performSuspending(__db, true, true) { DownloadDaoLambda(programId, this, 3)(it) as List<LfvpDownloadEntity> }

    override fun watchDownloadEntitiesByProgramId(programId: String): Flow<List<LfvpDownloadEntity>> =
        createFlow(__db, true, tables) { DownloadDaoLambda(programId, this, 4)(it) as List<LfvpDownloadEntity> }

    /**
     * The super call runs the interface's default body; wrapping it makes its nested reads and
     * writes share one transaction, which an exception rolls back. The three overrides below are
     * wrapped the same way.
     */
    override suspend fun insertOrUpdatePopcornDownloadEntity(vararg entities: PopcornDownloadEntity) =
        performInTransactionSuspending(__db) { super.insertOrUpdatePopcornDownloadEntity(*entities) }

    override suspend fun delete(id: String) =
        performInTransactionSuspending(__db) { super.delete(id) }

    override suspend fun updatePopcornDownloadEntity(
        id: String,
        lambda: (PopcornDownloadEntity?) -> PopcornDownloadEntity?,
    ) = performInTransactionSuspending(__db) { super.updatePopcornDownloadEntity(id, lambda) }

    override suspend fun updateMultiplePopcornDownloadEntities(
        ids: Map<String, ((PopcornDownloadEntity?) -> PopcornDownloadEntity?)>,
    ) = performInTransactionSuspending(__db) { super.updateMultiplePopcornDownloadEntities(ids) }

    /**
     * Writes run with read-only off and inside a transaction, which nests in the one opened by the
     * wrappers above when called from them.
     */
    override suspend fun insertOrUpdate(download: LfvpDownloadMetadataEntity) =
        performSuspending(__db, false, true) { __insertAdapterOfLfvpDownloadMetadataEntity.insert(it, download) }

    override suspend fun insertOrUpdate(download: DownloadEntity) =
        performSuspending(__db, false, true) { __insertAdapterOfDownloadEntity.insert(it, download) }

    override suspend fun insertOrUpdate(positionEntities: List<OfflineUserPositionEntity>) =
        performSuspending(__db, false, true) { __insertAdapterOfOfflineUserPositionEntity.insert(it, positionEntities) }

    override suspend fun insertOrUpdate(vararg subtitles: DownloadedSubtitleEntity) =
        performSuspending(__db, false, true) { __insertAdapterOfDownloadedSubtitleEntity.insert(it, subtitles) }

    override suspend fun insertOrUpdate(vararg legalTags: DownloadLegalTagEntity) =
        performSuspending(__db, false, true) { __insertAdapterOfDownloadLegalTagEntity.insert(it, legalTags) }

    /**
     * Each delete binds its single key and runs through execute; a key with no rows deletes
     * nothing.
     */
    override suspend fun deleteDownloadMetadataEntity(id: String) =
        execute("DELETE FROM LfvpDownloadMetadataEntity WHERE downloadId = ?", id)

    override suspend fun deleteDownloadEntity(id: String) =
        execute("DELETE FROM DownloadEntity WHERE id = ?", id)

    override suspend fun deleteDownloadSubtitles(id: String) =
        execute("DELETE FROM DownloadedSubtitleEntity WHERE downloadId = ?", id)

    override suspend fun deleteDownloadLegalTags(id: String) =
        execute("DELETE FROM DownloadLegalTagEntity WHERE downloadId = ?", id)

    override suspend fun deleteOfflineUserPosition(assetId: String) =
        execute("DELETE FROM OfflineUserPositionEntity WHERE assetId = ?", assetId)

    /**
     * Runs one parameterized write: parameter 1 takes arg, a single step executes it, and the
     * finally closes the statement even when binding or stepping throws.
     */
    private suspend fun execute(sql: String, arg: String) = performSuspending(__db, false, true) {
        val _stmt = it.prepare(sql)
        try {
            _stmt.bindText(1, arg)
            _stmt.step()
        } finally {
            _stmt.close()
        }
        // Returns Unit so the delete methods match the interface's Unit return type.
        Unit
    }

    // The first column of each row of sql, with args bound in order.
    private fun keys(connection: SQLiteConnection, sql: String, vararg args: String): List<String> {
        val _stmt = connection.prepare(sql)
        try {
            // SQLite parameters count from 1 while columns count from 0, hence index + 1 here and
            // getText(0) below; args (a, b) bind to parameters 1 and 2.
            args.forEachIndexed { index, arg -> _stmt.bindText(index + 1, arg) }
            val _result = mutableListOf<String>()
            // step returns false after the last row, so a query with no rows gives an empty list.
            while (_stmt.step()) {
                _result.add(_stmt.getText(0))
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * mapNotNull drops ids whose full load returns null, so the result can be shorter than the id
     * list.
     */
    private fun popcornEntities(connection: SQLiteConnection, sql: String, vararg args: String) =
        keys(connection, sql, *args).mapNotNull { DownloadDaoLambda(it, this, 5)(connection) as PopcornDownloadEntity? }

    private fun lfvpEntities(connection: SQLiteConnection) =
        keys(connection, "SELECT downloadId FROM LfvpDownloadMetadataEntity")
            .mapNotNull { DownloadDaoLambda(it, this, 2)(connection) as LfvpDownloadEntity? }

    /**
     * Replaces each value in _map with the download part of the entity loaded for its key, or with
     * null when none is found; the loop runs over a copy of the keys while values are assigned.
     */
    fun __fetchRelationshipDownloadEntityAsbePellatixLfvpDownloadDomainDbDownloadEntity(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, DownloadEntity?>,
    ) {
        for (_key in _map.keys.toList()) {
            _map[_key] = (DownloadDaoLambda(_key, this, 5)(_connection) as PopcornDownloadEntity?)?.download
        }
    }

    fun __fetchRelationshipDownloadedSubtitleEntityAsbePellatixLfvpDownloadDomainDbDownloadedSubtitleEntity(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, MutableList<DownloadedSubtitleEntity>>,
    ) {
        // One prepared statement serves every key: bind the id, append each matching row to that
        // key's list, then reset so the statement can run again with the next id. Columns are
        // passed in the SELECT's order.
        val _stmt = _connection.prepare("SELECT downloadId, language, fileUrl FROM DownloadedSubtitleEntity WHERE downloadId = ?")
        try {
            // Only the lists inside the map change, not the map itself, so the entries are
            // iterated directly.
            for ((_key, _list) in _map) {
                _stmt.bindText(1, _key)
                while (_stmt.step()) {
                    // Rows are appended, so a list that already holds items keeps them, and a key
                    // with no rows keeps its list as passed.
                    _list.add(DownloadedSubtitleEntity(_stmt.getText(0), _stmt.getText(1), _stmt.getText(2)))
                }
                _stmt.reset()
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Same pattern as the subtitle fetch, but into sets, so equal tags for one download collapse
     * into a single entry.
     */
    fun __fetchRelationshipDownloadLegalTagEntityAsbePellatixLfvpDownloadDomainDbDownloadLegalTagEntity(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, MutableSet<DownloadLegalTagEntity>>,
    ) {
        val _stmt = _connection.prepare("SELECT downloadId, legalTag FROM DownloadLegalTagEntity WHERE downloadId = ?")
        try {
            for ((_key, _set) in _map) {
                _stmt.bindText(1, _key)
                while (_stmt.step()) {
                    _set.add(DownloadLegalTagEntity(_stmt.getText(0), _stmt.getText(1)))
                }
                _stmt.reset()
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills the offline position for each asset id; a key whose asset has no position row keeps
     * its current value.
     */
    fun __fetchRelationshipOfflineUserPositionEntityAsbePellatixLfvpDownloadDomainDbOfflineUserPositionEntity(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, OfflineUserPositionEntity?>,
    ) {
        val _stmt = _connection.prepare(
            "SELECT assetId, assetDurationInSeconds, positionInSeconds FROM OfflineUserPositionEntity WHERE assetId = ?"
        )
        try {
            // Iterates over a copy of the keys because values are reassigned during the loop.
            for (_key in _map.keys.toList()) {
                _stmt.bindText(1, _key)
                // The if reads at most one row per asset.
                if (_stmt.step()) {
                    // The stored integers are read as Long and narrowed with toInt, which keeps
                    // only the low 32 bits of larger values; for example, 3600 seconds stays 3600.
                    _map[_key] = OfflineUserPositionEntity(_stmt.getText(0), _stmt.getLong(1).toInt(), _stmt.getLong(2).toInt())
                }
                _stmt.reset()
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * These convert stored text back to enums. valueOf throws IllegalArgumentException for any
     * text that is not an exact constant name, such as a lowercase variant.
     */
    companion object {
        // The stored texts are the enum names, as the insert adapters write them.
        fun __DownloadType_stringToEnum(_value: String) = LfvpDownloadMetadataEntity.DownloadType.valueOf(_value)

        fun __State_stringToEnum(_value: String) = DownloadEntity.State.valueOf(_value)

        fun __PauseReason_stringToEnum(_value: String) = DownloadEntity.PauseReason.valueOf(_value)

        fun __FailureReason_stringToEnum(_value: String) = DownloadFailureReasonEntity.FailureReason.valueOf(_value)
    }
}
