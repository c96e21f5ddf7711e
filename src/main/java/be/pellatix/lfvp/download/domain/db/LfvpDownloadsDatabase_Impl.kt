/*
 * Gives Room the concrete database behind LfvpDownloadsDatabase: the schema at version 4, the
 * auto-migrations that bring older files up to it, and a single DownloadDao_Impl. When Room opens
 * the file, it either runs createAllTables for a fresh file or applies the migration chain. After
 * the migrations run, onValidateSchema checks every table, and each open then turns on foreign
 * keys and starts the invalidation tracker in onOpen. The same five table names appear in
 * createAllTables, dropAllTables, onValidateSchema, clearAllTables and createInvalidationTracker,
 * so a table that is added or renamed must change in all of them together.
 */
package be.pellatix.lfvp.download.domain.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo.Companion.read
import kotlin.collections.emptyList
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class LfvpDownloadsDatabase_Impl : LfvpDownloadsDatabase() {
  /**
   * lazy builds the DAO on the first downloadsDao() call and reuses it afterwards. Kotlin's
   * default lazy mode lets only one thread run the initializer.
   */
  private val _downloadDao: Lazy<DownloadDao_Impl> = lazy {
    DownloadDao_Impl(this)
  }

  /**
   * Returns the three steps in version order 1→2, 2→3, 3→4, so a file at version 2 runs the last
   * two to reach version 4. The autoMigrationSpecs map is not read, because none of these steps
   * takes a spec; this matches the empty set from getRequiredAutoMigrationSpecClasses.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val migrations = mutableListOf<Migration>()
    migrations.add(LfvpDownloadsDatabase_AutoMigration_1_2_Impl())
    migrations.add(LfvpDownloadsDatabase_AutoMigration_2_3_Impl())
    migrations.add(LfvpDownloadsDatabase_AutoMigration_3_4_Impl())
    return migrations
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // 4 is the schema version that the migration chain ends at. The first string is the identity
    // hash that createAllTables stores in room_master_table and that is checked on open, so the
    // two must change together.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(4,
        "060f27b9caaa3093c2cfc504f4327594", "4b613defc46865c80a02cf0a2f9b8fe5") {
      // IF NOT EXISTS lets this run without failing on a file that already holds some of the
      // tables. Each column list must match onValidateSchema exactly, including NOT NULL and key
      // positions, or validation rejects the file.
      public override fun createAllTables(connection: SQLiteConnection) {
        // The req_, pop_ and fts_ columns all sit flat in this one table. Only id, state, both
        // timestamps, req_assetId and the two req_ resolution columns are NOT NULL; every other
        // column may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DownloadEntity` (`id` TEXT NOT NULL, `state` TEXT NOT NULL, `sizeOnDisk` INTEGER, `progress` REAL, `played` INTEGER, `drmKey` BLOB, `licenseUrl` TEXT, `licenseExpiryTimestamp` INTEGER, `pauseReason` TEXT, `createdAtTimestamp` INTEGER NOT NULL, `updatedAtTimestamp` INTEGER NOT NULL, `req_assetId` TEXT NOT NULL, `req_resolutionWidth` INTEGER NOT NULL, `req_resolutionHeight` INTEGER NOT NULL, `req_butterUrl` TEXT, `req_apiKey` TEXT, `req_authorization` TEXT, `pop_videoId` TEXT, `pop_videoType` TEXT, `pop_videoTitle` TEXT, `pop_programId` TEXT, `pop_programTitle` TEXT, `pop_butterDownloadId` TEXT, `fts_failureReason` TEXT, `fts_maxAmountDownloads` INTEGER, `fts_butterErrorCode` INTEGER, `fts_message` TEXT, PRIMARY KEY(`id`))")
        // The composite key (downloadId, language) allows one subtitle file per language per
        // download. ON DELETE CASCADE removes a download's subtitle rows when its DownloadEntity
        // row is deleted, but only while foreign keys are enabled, as onOpen does.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedSubtitleEntity` (`downloadId` TEXT NOT NULL, `language` TEXT NOT NULL, `fileUrl` TEXT NOT NULL, PRIMARY KEY(`downloadId`, `language`), FOREIGN KEY(`downloadId`) REFERENCES `DownloadEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Same shape as the subtitle table: a download may carry many legal tags, each tag at most
        // once, and they are deleted together with the download.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DownloadLegalTagEntity` (`downloadId` TEXT NOT NULL, `legalTag` TEXT NOT NULL, PRIMARY KEY(`downloadId`, `legalTag`), FOREIGN KEY(`downloadId`) REFERENCES `DownloadEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Unlike the two tables above, this one has no foreign key, so deleting a DownloadEntity
        // row does not cascade to its metadata row. downloadType holds the enum as TEXT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LfvpDownloadMetadataEntity` (`downloadId` TEXT NOT NULL, `assetId` TEXT NOT NULL, `downloadType` TEXT NOT NULL, `title` TEXT NOT NULL, `heroImage` TEXT, `durationInMinText` TEXT, `episodeIndex` INTEGER, `episodeSeason` INTEGER, `programId` TEXT, `programTitle` TEXT, `programHeroImage` TEXT, PRIMARY KEY(`downloadId`))")
        // Keyed by assetId rather than by download id, so one position row is kept per asset.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `OfflineUserPositionEntity` (`assetId` TEXT NOT NULL, `assetDurationInSeconds` INTEGER NOT NULL, `positionInSeconds` INTEGER NOT NULL, PRIMARY KEY(`assetId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps exactly one row. Because dropAllTables leaves
        // room_master_table in place, rerunning createAllTables overwrites the stored hash instead
        // of adding a second row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '060f27b9caaa3093c2cfc504f4327594')")
      }

      // Drops the five entity tables and leaves room_master_table, which createAllTables later
      // overwrites.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `DownloadEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `DownloadedSubtitleEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `DownloadLegalTagEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `LfvpDownloadMetadataEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `OfflineUserPositionEntity`")
      }

      // Nothing extra runs after the tables are first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Starts change tracking on this connection for the tables listed in
        // createInvalidationTracker, so later writes to them reach their observers.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes full-text-search sync triggers before the migration steps touch the tables.
        // createInvalidationTracker lists no shadow tables for this schema.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks each table in a fixed order: DownloadEntity, DownloadedSubtitleEntity,
      // DownloadLegalTagEntity, LfvpDownloadMetadataEntity, OfflineUserPositionEntity. It compares
      // each one with what read finds in the file and returns at the first mismatch, so one
      // failure reports only one table. true with a null message means all five matched.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsDownloadEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, SQL type, not-null flag, primary-key position and default
        // value. Position 1 marks id as the only key column, and 0 marks a non-key column; both
        // must match the CREATE statement.
        _columnsDownloadEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadEntity.put("state", TableInfo.Column("state", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadEntity.put("sizeOnDisk", TableInfo.Column("sizeOnDisk", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadEntity.put("progress", TableInfo.Column("progress", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadEntity.put("played", TableInfo.Column("played", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadEntity.put("drmKey", TableInfo.Column("drmKey", "BLOB", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadEntity.put("licenseUrl", TableInfo.Column("licenseUrl", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadEntity.put("licenseExpiryTimestamp",
            TableInfo.Column("licenseExpiryTimestamp", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadEntity.put("pauseReason", TableInfo.Column("pauseReason", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // Both timestamps are NOT NULL INTEGER columns, so every stored download must carry both.
        _columnsDownloadEntity.put("createdAtTimestamp",
            TableInfo.Column("createdAtTimestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadEntity.put("updatedAtTimestamp",
            TableInfo.Column("updatedAtTimestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadEntity.put("req_assetId", TableInfo.Column("req_assetId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadEntity.put("req_resolutionWidth",
            TableInfo.Column("req_resolutionWidth", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadEntity.put("req_resolutionHeight",
            TableInfo.Column("req_resolutionHeight", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadEntity.put("req_butterUrl", TableInfo.Column("req_butterUrl", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadEntity.put("req_apiKey", TableInfo.Column("req_apiKey", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadEntity.put("req_authorization",
            TableInfo.Column("req_authorization", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadEntity.put("pop_videoId", TableInfo.Column("pop_videoId", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadEntity.put("pop_videoType", TableInfo.Column("pop_videoType", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadEntity.put("pop_videoTitle",
            TableInfo.Column("pop_videoTitle", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadEntity.put("pop_programId", TableInfo.Column("pop_programId", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadEntity.put("pop_programTitle",
            TableInfo.Column("pop_programTitle", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadEntity.put("pop_butterDownloadId",
            TableInfo.Column("pop_butterDownloadId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadEntity.put("fts_failureReason",
            TableInfo.Column("fts_failureReason", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadEntity.put("fts_maxAmountDownloads",
            TableInfo.Column("fts_maxAmountDownloads", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadEntity.put("fts_butterErrorCode",
            TableInfo.Column("fts_butterErrorCode", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadEntity.put("fts_message", TableInfo.Column("fts_message", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // DownloadEntity references no other table and has no indices, so both sets stay empty.
        val _foreignKeysDownloadEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDownloadEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDownloadEntity: TableInfo = TableInfo("DownloadEntity", _columnsDownloadEntity,
            _foreignKeysDownloadEntity, _indicesDownloadEntity)
        // read takes the live layout of columns, foreign keys and indices from the open connection
        // for the comparison below.
        val _existingDownloadEntity: TableInfo = read(connection, "DownloadEntity")
        if (!_infoDownloadEntity.equals(_existingDownloadEntity)) {
          // The message prints the expected and the found layout so the difference can be read
          // column by column. Returning false makes Room refuse the database.
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DownloadEntity(be.pellatix.lfvp.download.domain.db.DownloadEntity).
              | Expected:
              |${_infoDownloadEntity}
              | Found:
              |${_existingDownloadEntity}
              """.trimMargin())
        }
        val _columnsDownloadedSubtitleEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDownloadedSubtitleEntity.put("downloadId",
            TableInfo.Column("downloadId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // language takes primary-key position 2 after downloadId at 1, matching PRIMARY
        // KEY(`downloadId`, `language`).
        _columnsDownloadedSubtitleEntity.put("language",
            TableInfo.Column("language", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedSubtitleEntity.put("fileUrl",
            TableInfo.Column("fileUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDownloadedSubtitleEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The arguments are the referenced table, the on-delete action, the on-update action, the
        // local columns and the referenced columns. They mirror the CASCADE and NO ACTION clauses
        // of the CREATE statement.
        _foreignKeysDownloadedSubtitleEntity.add(TableInfo.ForeignKey("DownloadEntity", "CASCADE",
            "NO ACTION", listOf("downloadId"), listOf("id")))
        val _indicesDownloadedSubtitleEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDownloadedSubtitleEntity: TableInfo = TableInfo("DownloadedSubtitleEntity",
            _columnsDownloadedSubtitleEntity, _foreignKeysDownloadedSubtitleEntity,
            _indicesDownloadedSubtitleEntity)
        val _existingDownloadedSubtitleEntity: TableInfo = read(connection,
            "DownloadedSubtitleEntity")
        if (!_infoDownloadedSubtitleEntity.equals(_existingDownloadedSubtitleEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DownloadedSubtitleEntity(be.pellatix.lfvp.download.domain.db.DownloadedSubtitleEntity).
              | Expected:
              |${_infoDownloadedSubtitleEntity}
              | Found:
              |${_existingDownloadedSubtitleEntity}
              """.trimMargin())
        }
        val _columnsDownloadLegalTagEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDownloadLegalTagEntity.put("downloadId",
            TableInfo.Column("downloadId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadLegalTagEntity.put("legalTag",
            TableInfo.Column("legalTag", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDownloadLegalTagEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The same cascading link to DownloadEntity.id as the subtitle table.
        _foreignKeysDownloadLegalTagEntity.add(TableInfo.ForeignKey("DownloadEntity", "CASCADE",
            "NO ACTION", listOf("downloadId"), listOf("id")))
        val _indicesDownloadLegalTagEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDownloadLegalTagEntity: TableInfo = TableInfo("DownloadLegalTagEntity",
            _columnsDownloadLegalTagEntity, _foreignKeysDownloadLegalTagEntity,
            _indicesDownloadLegalTagEntity)
        val _existingDownloadLegalTagEntity: TableInfo = read(connection,
            "DownloadLegalTagEntity")
        if (!_infoDownloadLegalTagEntity.equals(_existingDownloadLegalTagEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DownloadLegalTagEntity(be.pellatix.lfvp.download.domain.db.DownloadLegalTagEntity).
              | Expected:
              |${_infoDownloadLegalTagEntity}
              | Found:
              |${_existingDownloadLegalTagEntity}
              """.trimMargin())
        }
        val _columnsLfvpDownloadMetadataEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLfvpDownloadMetadataEntity.put("downloadId",
            TableInfo.Column("downloadId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLfvpDownloadMetadataEntity.put("assetId",
            TableInfo.Column("assetId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLfvpDownloadMetadataEntity.put("downloadType",
            TableInfo.Column("downloadType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLfvpDownloadMetadataEntity.put("title",
            TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLfvpDownloadMetadataEntity.put("heroImage",
            TableInfo.Column("heroImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLfvpDownloadMetadataEntity.put("durationInMinText",
            TableInfo.Column("durationInMinText", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLfvpDownloadMetadataEntity.put("episodeIndex",
            TableInfo.Column("episodeIndex", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLfvpDownloadMetadataEntity.put("episodeSeason",
            TableInfo.Column("episodeSeason", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLfvpDownloadMetadataEntity.put("programId",
            TableInfo.Column("programId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLfvpDownloadMetadataEntity.put("programTitle",
            TableInfo.Column("programTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLfvpDownloadMetadataEntity.put("programHeroImage",
            TableInfo.Column("programHeroImage", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Empty, matching the CREATE statement, which links this table to no other.
        val _foreignKeysLfvpDownloadMetadataEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLfvpDownloadMetadataEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLfvpDownloadMetadataEntity: TableInfo = TableInfo("LfvpDownloadMetadataEntity",
            _columnsLfvpDownloadMetadataEntity, _foreignKeysLfvpDownloadMetadataEntity,
            _indicesLfvpDownloadMetadataEntity)
        val _existingLfvpDownloadMetadataEntity: TableInfo = read(connection,
            "LfvpDownloadMetadataEntity")
        if (!_infoLfvpDownloadMetadataEntity.equals(_existingLfvpDownloadMetadataEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |LfvpDownloadMetadataEntity(be.pellatix.lfvp.download.domain.db.LfvpDownloadMetadataEntity).
              | Expected:
              |${_infoLfvpDownloadMetadataEntity}
              | Found:
              |${_existingLfvpDownloadMetadataEntity}
              """.trimMargin())
        }
        val _columnsOfflineUserPositionEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsOfflineUserPositionEntity.put("assetId",
            TableInfo.Column("assetId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineUserPositionEntity.put("assetDurationInSeconds",
            TableInfo.Column("assetDurationInSeconds", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineUserPositionEntity.put("positionInSeconds",
            TableInfo.Column("positionInSeconds", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfflineUserPositionEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOfflineUserPositionEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOfflineUserPositionEntity: TableInfo = TableInfo("OfflineUserPositionEntity",
            _columnsOfflineUserPositionEntity, _foreignKeysOfflineUserPositionEntity,
            _indicesOfflineUserPositionEntity)
        val _existingOfflineUserPositionEntity: TableInfo = read(connection,
            "OfflineUserPositionEntity")
        // This is the last check, so reaching the return below means every table matched.
        if (!_infoOfflineUserPositionEntity.equals(_existingOfflineUserPositionEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |OfflineUserPositionEntity(be.pellatix.lfvp.download.domain.db.OfflineUserPositionEntity).
              | Expected:
              |${_infoOfflineUserPositionEntity}
              | Found:
              |${_existingOfflineUserPositionEntity}
              """.trimMargin())
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Empties all five tables in one call. true tells performClear that the schema has foreign keys,
   * since the subtitle and legal-tag tables reference DownloadEntity.
   */
  public override fun clearAllTables() {
    super.performClear(true, "DownloadEntity", "DownloadedSubtitleEntity", "DownloadLegalTagEntity",
        "LfvpDownloadMetadataEntity", "OfflineUserPositionEntity")
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // There are no full-text shadow tables and no views, so both maps stay empty and only the five
    // named tables are tracked.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "DownloadEntity",
        "DownloadedSubtitleEntity", "DownloadLegalTagEntity", "LfvpDownloadMetadataEntity",
        "OfflineUserPositionEntity")
  }

  /**
   * DownloadDao_Impl is mapped to an empty list, so no type converter has to be supplied when the
   * database is built.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(DownloadDao_Impl::class, emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migration needs a spec, so none is requested from the builder, and
   * createAutoMigrations can ignore its map.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Every call returns the same DAO instance, created on first use by the lazy field.
   */
  public override fun downloadsDao(): DownloadDao_Impl = _downloadDao.value
}
