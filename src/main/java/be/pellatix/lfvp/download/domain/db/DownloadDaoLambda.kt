/*
 * Loads download records from a SQLite database on a given connection and turns each result row
 * into an entity with its related records attached. DownloadDaoLambda is a Function1 over
 * SQLiteConnection: classId picks one of six query bodies, and key supplies the single text
 * parameter for that query. Every body follows one order: prepare the statement, bind key, resolve
 * column indexes, step once through the rows to gather relation keys into ArrayMaps, reset, hand
 * those maps to dao's fetch methods, then step again to build the entities. The statement is
 * closed in a finally block whatever the outcome, and the caller must cast the Any? result to the
 * type its classId yields.
 */
package be.pellatix.lfvp.download.domain.db

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Query bodies of DownloadDao_Impl, run on a connection and selected by classId.
 */
class DownloadDaoLambda(val key:String,val dao:DownloadDao_Impl,val classId:Int) : Function1<SQLiteConnection, Any?> {
  /**
   * The when expression is the function's value, so each branch's last expression is what is
   * returned. classId 0, 1, 3 and 4 give a MutableList of LfvpDownloadEntity, classId 2 gives one
   * LfvpDownloadEntity or null, and every other classId gives a PopcornDownloadEntity or null.
   * Nothing here catches exceptions, so a failing prepare, step or fetch reaches the caller once
   * the statement has been closed.
   */
  override fun invoke(p1: SQLiteConnection) = when (classId) {
    // Returns every metadata row whose assetId equals key, each combined with its download,
    // subtitles, legal tags and offline user position. An empty list comes back when no row
    // matches.
    0 -> {
      // SELECT * leaves the column order to the table, which is why each column index is looked up
      // by name below instead of assumed.
      val _stmt: SQLiteStatement = p1.prepare("SELECT * FROM LfvpDownloadMetadataEntity WHERE (assetId = ?)")
      try {
        // Parameter indexes in SQLite start at 1, so the single placeholder in the query is index
        // 1 and key is bound to it as text.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        // getColumnIndexOrThrow raises an exception if the named column is missing from the
        // result, so a renamed or dropped column surfaces here before any row is read. The indexes
        // are resolved once and reused by both passes.
        val _columnIndexOfDownloadId: Int = getColumnIndexOrThrow(_stmt, "downloadId")
        val _columnIndexOfAssetId: Int = getColumnIndexOrThrow(_stmt, "assetId")
        val _columnIndexOfDownloadType: Int = getColumnIndexOrThrow(_stmt, "downloadType")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfHeroImage: Int = getColumnIndexOrThrow(_stmt, "heroImage")
        val _columnIndexOfDurationInMinText: Int = getColumnIndexOrThrow(_stmt, "durationInMinText")
        val _columnIndexOfEpisodeIndex: Int = getColumnIndexOrThrow(_stmt, "episodeIndex")
        val _columnIndexOfEpisodeSeason: Int = getColumnIndexOrThrow(_stmt, "episodeSeason")
        val _columnIndexOfProgramId: Int = getColumnIndexOrThrow(_stmt, "programId")
        val _columnIndexOfProgramTitle: Int = getColumnIndexOrThrow(_stmt, "programTitle")
        val _columnIndexOfProgramHeroImage: Int = getColumnIndexOrThrow(_stmt, "programHeroImage")
        // The four maps start empty with capacity 0. The first pass fills them with keys whose
        // values are placeholders: null for the single related records, an empty list for
        // subtitles and an empty set for legal tags. The maps are then handed to the dao fetch
        // calls below, and the second pass reads whatever those maps hold afterwards.
        val _collectionDownload: ArrayMap<String, DownloadEntity?> = ArrayMap<String, DownloadEntity?>(0)
        val _collectionSubtitles: ArrayMap<String, MutableList<DownloadedSubtitleEntity>> = ArrayMap<String, MutableList<DownloadedSubtitleEntity>>(0)
        val _collectionLegalTags: ArrayMap<String, MutableSet<DownloadLegalTagEntity>> = ArrayMap<String, MutableSet<DownloadLegalTagEntity>>(0)
        val _collectionOfflineUserPosition: ArrayMap<String, OfflineUserPositionEntity?> = ArrayMap<String, OfflineUserPositionEntity?>(0)
        // The first pass reads only the key columns of each row, so all relation keys are known
        // before any related table is queried. This lets each relation be fetched for all rows at
        // once rather than once per row.
        while (_stmt.step()) {
          val _key: String = _stmt.getText(_columnIndexOfDownloadId)
          // The containsKey guard keeps the first placeholder for a repeated key. If two rows
          // carried downloadId d1, the map would still hold one entry for d1, and both rows would
          // later read the same value.
          if (!_collectionDownload.containsKey(_key)) {
            _collectionDownload.put(_key, null)
          }
          val _tmpKey: String = _stmt.getText(_columnIndexOfDownloadId)
          if (!_collectionSubtitles.containsKey(_tmpKey)) {
            _collectionSubtitles.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: String = _stmt.getText(_columnIndexOfDownloadId)
          if (!_collectionLegalTags.containsKey(_tmpKey_1)) {
            _collectionLegalTags.put(_tmpKey_1, mutableSetOf())
          }
          // Offline user positions are keyed by assetId rather than downloadId. Because this query
          // filters on assetId = key, every row has the same assetId, so this map ends with
          // exactly one entry when any row matches and none otherwise.
          val _tmpKey_2: String = _stmt.getText(_columnIndexOfAssetId)
          if (!_collectionOfflineUserPosition.containsKey(_tmpKey_2)) {
            _collectionOfflineUserPosition.put(_tmpKey_2, null)
          }
        }
        // reset rewinds the statement to before its first row while keeping the bound key, so the
        // second pass steps through the same query again. Without it, the next step would continue
        // past the end of the first pass and yield no rows.
        _stmt.reset()
        // Each fetch runs on the same connection p1 and receives the map filled above. The second
        // pass reads related records only from these maps, so whatever each fetch leaves in its
        // map is what the entities receive. These calls must come after the first pass, since
        // before it the maps hold no keys.
        dao.__fetchRelationshipDownloadEntityAsbePellatixLfvpDownloadDomainDbDownloadEntity(p1,
            _collectionDownload)
        dao.__fetchRelationshipDownloadedSubtitleEntityAsbePellatixLfvpDownloadDomainDbDownloadedSubtitleEntity(p1,
            _collectionSubtitles)
        dao.__fetchRelationshipDownloadLegalTagEntityAsbePellatixLfvpDownloadDomainDbDownloadLegalTagEntity(p1,
            _collectionLegalTags)
        dao.__fetchRelationshipOfflineUserPositionEntityAsbePellatixLfvpDownloadDomainDbOfflineUserPositionEntity(p1,
            _collectionOfflineUserPosition)
        val _result: MutableList<LfvpDownloadEntity> = mutableListOf()
        // The second pass rebuilds each row into an LfvpDownloadEntity and appends it in the order
        // step returns rows. The query has no ORDER BY, so that order is not fixed by the SQL.
        while (_stmt.step()) {
          val _item: LfvpDownloadEntity
          val _tmpDownloadId: String
          _tmpDownloadId = _stmt.getText(_columnIndexOfDownloadId)
          val _tmpAssetId: String
          _tmpAssetId = _stmt.getText(_columnIndexOfAssetId)
          val _tmpDownloadType: LfvpDownloadMetadataEntity.DownloadType
          // downloadType is stored as text and converted to the DownloadType enum by a helper on
          // DownloadDao_Impl. downloadId, assetId, downloadType and title are read without a null
          // check, while the columns after them go through isNull first.
          _tmpDownloadType = DownloadDao_Impl.__DownloadType_stringToEnum(_stmt.getText(_columnIndexOfDownloadType))
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          // For each nullable column, isNull is tested first so that a SQL NULL becomes a Kotlin
          // null instead of being read as text. The same pattern repeats for every optional field
          // below.
          val _tmpHeroImage: String?
          if (_stmt.isNull(_columnIndexOfHeroImage)) {
            _tmpHeroImage = null
          } else {
            _tmpHeroImage = _stmt.getText(_columnIndexOfHeroImage)
          }
          val _tmpDurationInMinText: String?
          if (_stmt.isNull(_columnIndexOfDurationInMinText)) {
            _tmpDurationInMinText = null
          } else {
            _tmpDurationInMinText = _stmt.getText(_columnIndexOfDurationInMinText)
          }
          val _tmpEpisodeIndex: Int?
          if (_stmt.isNull(_columnIndexOfEpisodeIndex)) {
            _tmpEpisodeIndex = null
          } else {
            // Integers are read as Long and narrowed with toInt, which keeps only the low 32 bits.
            // A stored 3 becomes 3, but 4294967299 would become 3 as well.
            _tmpEpisodeIndex = _stmt.getLong(_columnIndexOfEpisodeIndex).toInt()
          }
          val _tmpEpisodeSeason: Int?
          if (_stmt.isNull(_columnIndexOfEpisodeSeason)) {
            _tmpEpisodeSeason = null
          } else {
            _tmpEpisodeSeason = _stmt.getLong(_columnIndexOfEpisodeSeason).toInt()
          }
          val _tmpProgramId: String?
          if (_stmt.isNull(_columnIndexOfProgramId)) {
            _tmpProgramId = null
          } else {
            _tmpProgramId = _stmt.getText(_columnIndexOfProgramId)
          }
          val _tmpProgramTitle: String?
          if (_stmt.isNull(_columnIndexOfProgramTitle)) {
            _tmpProgramTitle = null
          } else {
            _tmpProgramTitle = _stmt.getText(_columnIndexOfProgramTitle)
          }
          val _tmpProgramHeroImage: String?
          if (_stmt.isNull(_columnIndexOfProgramHeroImage)) {
            _tmpProgramHeroImage = null
          } else {
            _tmpProgramHeroImage = _stmt.getText(_columnIndexOfProgramHeroImage)
          }
          val _tmpMetadata: LfvpDownloadMetadataEntity
          // Arguments are passed by position, so their order here must follow the constructor's
          // parameter order. Several neighbours share the type String?, so a swap would still
          // compile.
          _tmpMetadata = LfvpDownloadMetadataEntity(_tmpDownloadId,_tmpAssetId,_tmpDownloadType,_tmpTitle,_tmpHeroImage,_tmpDurationInMinText,_tmpEpisodeIndex,_tmpEpisodeSeason,_tmpProgramId,_tmpProgramTitle,_tmpProgramHeroImage)
          val _tmpDownload: DownloadEntity?
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfDownloadId)
          // get returns null both for a key the map lacks and for an entry still holding the null
          // placeholder. Whenever the fetch left the placeholder in place, the download here is
          // null rather than an error.
          _tmpDownload = _collectionDownload.get(_tmpKey_3)
          val _tmpSubtitlesList: MutableList<DownloadedSubtitleEntity>
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_columnIndexOfDownloadId)
          // Unlike get, getValue throws NoSuchElementException when the key is absent. The first
          // pass put an entry for each row's downloadId, so this lookup relies on that pass having
          // seen this same row.
          _tmpSubtitlesList = _collectionSubtitles.getValue(_tmpKey_4)
          val _tmpLegalTagsSet: MutableSet<DownloadLegalTagEntity>
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(_columnIndexOfDownloadId)
          _tmpLegalTagsSet = _collectionLegalTags.getValue(_tmpKey_5)
          val _tmpOfflineUserPosition: OfflineUserPositionEntity?
          val _tmpKey_6: String
          _tmpKey_6 = _stmt.getText(_columnIndexOfAssetId)
          // The offline position is looked up by the row's assetId, the same key column used when
          // this map was filled.
          _tmpOfflineUserPosition = _collectionOfflineUserPosition.get(_tmpKey_6)
          _item = LfvpDownloadEntity(_tmpMetadata, _tmpDownload, _tmpSubtitlesList, _tmpLegalTagsSet,
              _tmpOfflineUserPosition)
          _result.add(_item)
        }
        // As the try block's last expression, the list is the branch's value; the finally block
        // still runs before it is returned.
        _result
      } finally {
        // Closing in finally releases the prepared statement on normal return and on any exception
        // from binding, column lookup, the fetch calls or entity construction.
        _stmt.close()
      }
    }
    // Runs the same query with the same two-pass mapping as classId 0 and returns the same kind of
    // list; only local variable names differ between the two bodies.
    1 -> {
      val _stmt: SQLiteStatement = p1.prepare("SELECT * FROM LfvpDownloadMetadataEntity WHERE (assetId = ?)")
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        val _columnIndexOfDownloadId: Int = getColumnIndexOrThrow(_stmt, "downloadId")
        val _columnIndexOfAssetId: Int = getColumnIndexOrThrow(_stmt, "assetId")
        val _columnIndexOfDownloadType: Int = getColumnIndexOrThrow(_stmt, "downloadType")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfHeroImage: Int = getColumnIndexOrThrow(_stmt, "heroImage")
        val _columnIndexOfDurationInMinText: Int = getColumnIndexOrThrow(_stmt, "durationInMinText")
        val _columnIndexOfEpisodeIndex: Int = getColumnIndexOrThrow(_stmt, "episodeIndex")
        val _columnIndexOfEpisodeSeason: Int = getColumnIndexOrThrow(_stmt, "episodeSeason")
        val _columnIndexOfProgramId: Int = getColumnIndexOrThrow(_stmt, "programId")
        val _columnIndexOfProgramTitle: Int = getColumnIndexOrThrow(_stmt, "programTitle")
        val _columnIndexOfProgramHeroImage: Int = getColumnIndexOrThrow(_stmt, "programHeroImage")
        val _collectionDownload: ArrayMap<String, DownloadEntity?> = ArrayMap<String, DownloadEntity?>(0)
        val _collectionSubtitles: ArrayMap<String, MutableList<DownloadedSubtitleEntity>> = ArrayMap<String, MutableList<DownloadedSubtitleEntity>>(0)
        val _collectionLegalTags: ArrayMap<String, MutableSet<DownloadLegalTagEntity>> = ArrayMap<String, MutableSet<DownloadLegalTagEntity>>(0)
        val _collectionOfflineUserPosition: ArrayMap<String, OfflineUserPositionEntity?> = ArrayMap<String, OfflineUserPositionEntity?>(0)
        while (_stmt.step()) {
          val _key: String = _stmt.getText(_columnIndexOfDownloadId)
          if (!_collectionDownload.containsKey(_key)) {
            _collectionDownload.put(_key, null)
          }
          val _tmpKey: String = _stmt.getText(_columnIndexOfDownloadId)
          if (!_collectionSubtitles.containsKey(_tmpKey)) {
            _collectionSubtitles.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: String = _stmt.getText(_columnIndexOfDownloadId)
          if (!_collectionLegalTags.containsKey(_tmpKey_1)) {
            _collectionLegalTags.put(_tmpKey_1, mutableSetOf())
          }
          // Rows with different downloadIds but the shared assetId each get their own subtitles
          // and legal tags entries, yet all of them point at the one offline position entry.
          val _tmpKey_2: String = _stmt.getText(_columnIndexOfAssetId)
          if (!_collectionOfflineUserPosition.containsKey(_tmpKey_2)) {
            _collectionOfflineUserPosition.put(_tmpKey_2, null)
          }
        }
        _stmt.reset()
        dao.__fetchRelationshipDownloadEntityAsbePellatixLfvpDownloadDomainDbDownloadEntity(p1,
            _collectionDownload)
        dao.__fetchRelationshipDownloadedSubtitleEntityAsbePellatixLfvpDownloadDomainDbDownloadedSubtitleEntity(p1,
            _collectionSubtitles)
        dao.__fetchRelationshipDownloadLegalTagEntityAsbePellatixLfvpDownloadDomainDbDownloadLegalTagEntity(p1,
            _collectionLegalTags)
        dao.__fetchRelationshipOfflineUserPositionEntityAsbePellatixLfvpDownloadDomainDbOfflineUserPositionEntity(p1,
            _collectionOfflineUserPosition)
        val _result: MutableList<LfvpDownloadEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: LfvpDownloadEntity
          val _tmpDownloadId: String
          _tmpDownloadId = _stmt.getText(_columnIndexOfDownloadId)
          val _tmpAssetId: String
          _tmpAssetId = _stmt.getText(_columnIndexOfAssetId)
          val _tmpDownloadType: LfvpDownloadMetadataEntity.DownloadType
          _tmpDownloadType = DownloadDao_Impl.__DownloadType_stringToEnum(_stmt.getText(_columnIndexOfDownloadType))
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpHeroImage: String?
          if (_stmt.isNull(_columnIndexOfHeroImage)) {
            _tmpHeroImage = null
          } else {
            _tmpHeroImage = _stmt.getText(_columnIndexOfHeroImage)
          }
          val _tmpDurationInMinText: String?
          if (_stmt.isNull(_columnIndexOfDurationInMinText)) {
            _tmpDurationInMinText = null
          } else {
            _tmpDurationInMinText = _stmt.getText(_columnIndexOfDurationInMinText)
          }
          val _tmpEpisodeIndex: Int?
          if (_stmt.isNull(_columnIndexOfEpisodeIndex)) {
            _tmpEpisodeIndex = null
          } else {
            _tmpEpisodeIndex = _stmt.getLong(_columnIndexOfEpisodeIndex).toInt()
          }
          val _tmpEpisodeSeason: Int?
          if (_stmt.isNull(_columnIndexOfEpisodeSeason)) {
            _tmpEpisodeSeason = null
          } else {
            _tmpEpisodeSeason = _stmt.getLong(_columnIndexOfEpisodeSeason).toInt()
          }
          val _tmpProgramId: String?
          if (_stmt.isNull(_columnIndexOfProgramId)) {
            _tmpProgramId = null
          } else {
            _tmpProgramId = _stmt.getText(_columnIndexOfProgramId)
          }
          val _tmpProgramTitle: String?
          if (_stmt.isNull(_columnIndexOfProgramTitle)) {
            _tmpProgramTitle = null
          } else {
            _tmpProgramTitle = _stmt.getText(_columnIndexOfProgramTitle)
          }
          val _tmpProgramHeroImage: String?
          if (_stmt.isNull(_columnIndexOfProgramHeroImage)) {
            _tmpProgramHeroImage = null
          } else {
            _tmpProgramHeroImage = _stmt.getText(_columnIndexOfProgramHeroImage)
          }
          val _tmpMetadata: LfvpDownloadMetadataEntity
          _tmpMetadata = LfvpDownloadMetadataEntity(_tmpDownloadId,_tmpAssetId,_tmpDownloadType,_tmpTitle,_tmpHeroImage,_tmpDurationInMinText,_tmpEpisodeIndex,_tmpEpisodeSeason,_tmpProgramId,_tmpProgramTitle,_tmpProgramHeroImage)
          val _tmpDownload_1: DownloadEntity?
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfDownloadId)
          _tmpDownload_1 = _collectionDownload.get(_tmpKey_3)
          val _tmpSubtitlesList: MutableList<DownloadedSubtitleEntity>
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_columnIndexOfDownloadId)
          // The object passed to the entity is the one held in the map, not a copy, so rows
          // sharing a downloadId receive the same list instance, and likewise the same legal tags
          // set.
          _tmpSubtitlesList = _collectionSubtitles.getValue(_tmpKey_4)
          val _tmpLegalTagsSet: MutableSet<DownloadLegalTagEntity>
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(_columnIndexOfDownloadId)
          _tmpLegalTagsSet = _collectionLegalTags.getValue(_tmpKey_5)
          val _tmpOfflineUserPosition_1: OfflineUserPositionEntity?
          val _tmpKey_6: String
          _tmpKey_6 = _stmt.getText(_columnIndexOfAssetId)
          _tmpOfflineUserPosition_1 = _collectionOfflineUserPosition.get(_tmpKey_6)
          _item = LfvpDownloadEntity(_tmpMetadata, _tmpDownload_1, _tmpSubtitlesList, _tmpLegalTagsSet,
              _tmpOfflineUserPosition_1)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    // Looks up one metadata row by downloadId and returns it with its relations, or null when no
    // row has that downloadId.
    2 -> {
      // LIMIT 1 caps the result at one row, so even if several rows shared the downloadId, only
      // the first row that step yields is mapped.
      val _stmt: SQLiteStatement = p1.prepare("SELECT * FROM LfvpDownloadMetadataEntity WHERE (downloadId = ?) LIMIT 1")
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        val _columnIndexOfDownloadId: Int = getColumnIndexOrThrow(_stmt, "downloadId")
        val _columnIndexOfAssetId: Int = getColumnIndexOrThrow(_stmt, "assetId")
        val _columnIndexOfDownloadType: Int = getColumnIndexOrThrow(_stmt, "downloadType")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfHeroImage: Int = getColumnIndexOrThrow(_stmt, "heroImage")
        val _columnIndexOfDurationInMinText: Int = getColumnIndexOrThrow(_stmt, "durationInMinText")
        val _columnIndexOfEpisodeIndex: Int = getColumnIndexOrThrow(_stmt, "episodeIndex")
        val _columnIndexOfEpisodeSeason: Int = getColumnIndexOrThrow(_stmt, "episodeSeason")
        val _columnIndexOfProgramId: Int = getColumnIndexOrThrow(_stmt, "programId")
        val _columnIndexOfProgramTitle: Int = getColumnIndexOrThrow(_stmt, "programTitle")
        val _columnIndexOfProgramHeroImage: Int = getColumnIndexOrThrow(_stmt, "programHeroImage")
        val _collectionDownload: ArrayMap<String, DownloadEntity?> = ArrayMap<String, DownloadEntity?>(0)
        val _collectionSubtitles: ArrayMap<String, MutableList<DownloadedSubtitleEntity>> = ArrayMap<String, MutableList<DownloadedSubtitleEntity>>(0)
        val _collectionLegalTags: ArrayMap<String, MutableSet<DownloadLegalTagEntity>> = ArrayMap<String, MutableSet<DownloadLegalTagEntity>>(0)
        val _collectionOfflineUserPosition: ArrayMap<String, OfflineUserPositionEntity?> = ArrayMap<String, OfflineUserPositionEntity?>(0)
        // With LIMIT 1, this first pass runs at most once. When nothing matches, the maps stay
        // empty and the four fetch calls below still run, each receiving an empty map.
        while (_stmt.step()) {
          val _key: String = _stmt.getText(_columnIndexOfDownloadId)
          if (!_collectionDownload.containsKey(_key)) {
            _collectionDownload.put(_key, null)
          }
          val _tmpKey: String = _stmt.getText(_columnIndexOfDownloadId)
          if (!_collectionSubtitles.containsKey(_tmpKey)) {
            _collectionSubtitles.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: String = _stmt.getText(_columnIndexOfDownloadId)
          if (!_collectionLegalTags.containsKey(_tmpKey_1)) {
            _collectionLegalTags.put(_tmpKey_1, mutableSetOf())
          }
          val _tmpKey_2: String = _stmt.getText(_columnIndexOfAssetId)
          if (!_collectionOfflineUserPosition.containsKey(_tmpKey_2)) {
            _collectionOfflineUserPosition.put(_tmpKey_2, null)
          }
        }
        _stmt.reset()
        dao.__fetchRelationshipDownloadEntityAsbePellatixLfvpDownloadDomainDbDownloadEntity(p1,
            _collectionDownload)
        dao.__fetchRelationshipDownloadedSubtitleEntityAsbePellatixLfvpDownloadDomainDbDownloadedSubtitleEntity(p1,
            _collectionSubtitles)
        dao.__fetchRelationshipDownloadLegalTagEntityAsbePellatixLfvpDownloadDomainDbDownloadLegalTagEntity(p1,
            _collectionLegalTags)
        dao.__fetchRelationshipOfflineUserPositionEntityAsbePellatixLfvpDownloadDomainDbOfflineUserPositionEntity(p1,
            _collectionOfflineUserPosition)
        // A single step replaces the loop of the list branches: true means the one row is present,
        // and false means no row matched and the branch returns null. For example, key d1 with one
        // matching row builds one entity, while an unknown key goes straight to the else.
        if (_stmt.step()) {
          val _tmpDownloadId: String
          _tmpDownloadId = _stmt.getText(_columnIndexOfDownloadId)
          val _tmpAssetId: String
          _tmpAssetId = _stmt.getText(_columnIndexOfAssetId)
          val _tmpDownloadType: LfvpDownloadMetadataEntity.DownloadType
          _tmpDownloadType = DownloadDao_Impl.__DownloadType_stringToEnum(_stmt.getText(_columnIndexOfDownloadType))
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpHeroImage: String?
          if (_stmt.isNull(_columnIndexOfHeroImage)) {
            _tmpHeroImage = null
          } else {
            _tmpHeroImage = _stmt.getText(_columnIndexOfHeroImage)
          }
          val _tmpDurationInMinText: String?
          if (_stmt.isNull(_columnIndexOfDurationInMinText)) {
            _tmpDurationInMinText = null
          } else {
            _tmpDurationInMinText = _stmt.getText(_columnIndexOfDurationInMinText)
          }
          val _tmpEpisodeIndex: Int?
          if (_stmt.isNull(_columnIndexOfEpisodeIndex)) {
            _tmpEpisodeIndex = null
          } else {
            _tmpEpisodeIndex = _stmt.getLong(_columnIndexOfEpisodeIndex).toInt()
          }
          val _tmpEpisodeSeason: Int?
          if (_stmt.isNull(_columnIndexOfEpisodeSeason)) {
            _tmpEpisodeSeason = null
          } else {
            _tmpEpisodeSeason = _stmt.getLong(_columnIndexOfEpisodeSeason).toInt()
          }
          val _tmpProgramId: String?
          if (_stmt.isNull(_columnIndexOfProgramId)) {
            _tmpProgramId = null
          } else {
            _tmpProgramId = _stmt.getText(_columnIndexOfProgramId)
          }
          val _tmpProgramTitle: String?
          if (_stmt.isNull(_columnIndexOfProgramTitle)) {
            _tmpProgramTitle = null
          } else {
            _tmpProgramTitle = _stmt.getText(_columnIndexOfProgramTitle)
          }
          val _tmpProgramHeroImage: String?
          if (_stmt.isNull(_columnIndexOfProgramHeroImage)) {
            _tmpProgramHeroImage = null
          } else {
            _tmpProgramHeroImage = _stmt.getText(_columnIndexOfProgramHeroImage)
          }
          val _tmpMetadata: LfvpDownloadMetadataEntity
          _tmpMetadata = LfvpDownloadMetadataEntity(_tmpDownloadId,_tmpAssetId,_tmpDownloadType,_tmpTitle,_tmpHeroImage,_tmpDurationInMinText,_tmpEpisodeIndex,_tmpEpisodeSeason,_tmpProgramId,_tmpProgramTitle,_tmpProgramHeroImage)
          val _tmpDownload: DownloadEntity?
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfDownloadId)
          _tmpDownload = _collectionDownload.get(_tmpKey_3)
          val _tmpSubtitlesList: MutableList<DownloadedSubtitleEntity>
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_columnIndexOfDownloadId)
          _tmpSubtitlesList = _collectionSubtitles.getValue(_tmpKey_4)
          val _tmpLegalTagsSet: MutableSet<DownloadLegalTagEntity>
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(_columnIndexOfDownloadId)
          _tmpLegalTagsSet = _collectionLegalTags.getValue(_tmpKey_5)
          val _tmpOfflineUserPosition: OfflineUserPositionEntity?
          val _tmpKey_6: String
          _tmpKey_6 = _stmt.getText(_columnIndexOfAssetId)
          _tmpOfflineUserPosition = _collectionOfflineUserPosition.get(_tmpKey_6)
          // The constructed entity is the value of the if, and therefore of the branch; no list is
          // created here.
          LfvpDownloadEntity(_tmpMetadata, _tmpDownload, _tmpSubtitlesList, _tmpLegalTagsSet,
              _tmpOfflineUserPosition)
        } else {
          null
        }
      } finally {
        _stmt.close()
      }
    }
    // Returns all metadata rows whose programId equals key, each with its relations attached.
    3 -> {
      // Under SQL comparison rules, a row whose programId is NULL never satisfies programId = ?,
      // so rows without a programId are never returned here, whatever key is.
      val _stmt: SQLiteStatement = p1.prepare("SELECT * FROM LfvpDownloadMetadataEntity WHERE (programId = ?)")
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        val _columnIndexOfDownloadId: Int = getColumnIndexOrThrow(_stmt, "downloadId")
        val _columnIndexOfAssetId: Int = getColumnIndexOrThrow(_stmt, "assetId")
        val _columnIndexOfDownloadType: Int = getColumnIndexOrThrow(_stmt, "downloadType")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfHeroImage: Int = getColumnIndexOrThrow(_stmt, "heroImage")
        val _columnIndexOfDurationInMinText: Int = getColumnIndexOrThrow(_stmt, "durationInMinText")
        val _columnIndexOfEpisodeIndex: Int = getColumnIndexOrThrow(_stmt, "episodeIndex")
        val _columnIndexOfEpisodeSeason: Int = getColumnIndexOrThrow(_stmt, "episodeSeason")
        val _columnIndexOfProgramId: Int = getColumnIndexOrThrow(_stmt, "programId")
        val _columnIndexOfProgramTitle: Int = getColumnIndexOrThrow(_stmt, "programTitle")
        val _columnIndexOfProgramHeroImage: Int = getColumnIndexOrThrow(_stmt, "programHeroImage")
        val _collectionDownload: ArrayMap<String, DownloadEntity?> = ArrayMap<String, DownloadEntity?>(0)
        val _collectionSubtitles: ArrayMap<String, MutableList<DownloadedSubtitleEntity>> = ArrayMap<String, MutableList<DownloadedSubtitleEntity>>(0)
        val _collectionLegalTags: ArrayMap<String, MutableSet<DownloadLegalTagEntity>> = ArrayMap<String, MutableSet<DownloadLegalTagEntity>>(0)
        val _collectionOfflineUserPosition: ArrayMap<String, OfflineUserPositionEntity?> = ArrayMap<String, OfflineUserPositionEntity?>(0)
        while (_stmt.step()) {
          val _key: String = _stmt.getText(_columnIndexOfDownloadId)
          if (!_collectionDownload.containsKey(_key)) {
            _collectionDownload.put(_key, null)
          }
          val _tmpKey: String = _stmt.getText(_columnIndexOfDownloadId)
          if (!_collectionSubtitles.containsKey(_tmpKey)) {
            _collectionSubtitles.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: String = _stmt.getText(_columnIndexOfDownloadId)
          if (!_collectionLegalTags.containsKey(_tmpKey_1)) {
            _collectionLegalTags.put(_tmpKey_1, mutableSetOf())
          }
          // Unlike in the assetId queries, rows here can differ in assetId, so this map can
          // collect several keys. Two rows with assetIds a1 and a2 yield two entries, while two
          // rows both with a1 yield one.
          val _tmpKey_2: String = _stmt.getText(_columnIndexOfAssetId)
          if (!_collectionOfflineUserPosition.containsKey(_tmpKey_2)) {
            _collectionOfflineUserPosition.put(_tmpKey_2, null)
          }
        }
        _stmt.reset()
        dao.__fetchRelationshipDownloadEntityAsbePellatixLfvpDownloadDomainDbDownloadEntity(p1,
            _collectionDownload)
        dao.__fetchRelationshipDownloadedSubtitleEntityAsbePellatixLfvpDownloadDomainDbDownloadedSubtitleEntity(p1,
            _collectionSubtitles)
        dao.__fetchRelationshipDownloadLegalTagEntityAsbePellatixLfvpDownloadDomainDbDownloadLegalTagEntity(p1,
            _collectionLegalTags)
        dao.__fetchRelationshipOfflineUserPositionEntityAsbePellatixLfvpDownloadDomainDbOfflineUserPositionEntity(p1,
            _collectionOfflineUserPosition)
        val _result: MutableList<LfvpDownloadEntity> = mutableListOf()
        // The second pass reads the rows again after reset, and each row's relation lookups use
        // the keys gathered for that same row in the first pass.
        while (_stmt.step()) {
          val _item: LfvpDownloadEntity
          val _tmpDownloadId: String
          _tmpDownloadId = _stmt.getText(_columnIndexOfDownloadId)
          val _tmpAssetId: String
          _tmpAssetId = _stmt.getText(_columnIndexOfAssetId)
          val _tmpDownloadType: LfvpDownloadMetadataEntity.DownloadType
          _tmpDownloadType = DownloadDao_Impl.__DownloadType_stringToEnum(_stmt.getText(_columnIndexOfDownloadType))
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpHeroImage: String?
          if (_stmt.isNull(_columnIndexOfHeroImage)) {
            _tmpHeroImage = null
          } else {
            _tmpHeroImage = _stmt.getText(_columnIndexOfHeroImage)
          }
          val _tmpDurationInMinText: String?
          if (_stmt.isNull(_columnIndexOfDurationInMinText)) {
            _tmpDurationInMinText = null
          } else {
            _tmpDurationInMinText = _stmt.getText(_columnIndexOfDurationInMinText)
          }
          val _tmpEpisodeIndex: Int?
          if (_stmt.isNull(_columnIndexOfEpisodeIndex)) {
            _tmpEpisodeIndex = null
          } else {
            _tmpEpisodeIndex = _stmt.getLong(_columnIndexOfEpisodeIndex).toInt()
          }
          val _tmpEpisodeSeason: Int?
          if (_stmt.isNull(_columnIndexOfEpisodeSeason)) {
            _tmpEpisodeSeason = null
          } else {
            _tmpEpisodeSeason = _stmt.getLong(_columnIndexOfEpisodeSeason).toInt()
          }
          val _tmpProgramId: String?
          if (_stmt.isNull(_columnIndexOfProgramId)) {
            _tmpProgramId = null
          } else {
            _tmpProgramId = _stmt.getText(_columnIndexOfProgramId)
          }
          val _tmpProgramTitle: String?
          if (_stmt.isNull(_columnIndexOfProgramTitle)) {
            _tmpProgramTitle = null
          } else {
            _tmpProgramTitle = _stmt.getText(_columnIndexOfProgramTitle)
          }
          val _tmpProgramHeroImage: String?
          if (_stmt.isNull(_columnIndexOfProgramHeroImage)) {
            _tmpProgramHeroImage = null
          } else {
            _tmpProgramHeroImage = _stmt.getText(_columnIndexOfProgramHeroImage)
          }
          val _tmpMetadata: LfvpDownloadMetadataEntity
          _tmpMetadata = LfvpDownloadMetadataEntity(_tmpDownloadId,_tmpAssetId,_tmpDownloadType,_tmpTitle,_tmpHeroImage,_tmpDurationInMinText,_tmpEpisodeIndex,_tmpEpisodeSeason,_tmpProgramId,_tmpProgramTitle,_tmpProgramHeroImage)
          val _tmpDownload_1: DownloadEntity?
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfDownloadId)
          // Whether a row gets a DownloadEntity depends only on what the fetch left under its
          // downloadId, so a row can have metadata and a null download.
          _tmpDownload_1 = _collectionDownload.get(_tmpKey_3)
          val _tmpSubtitlesList: MutableList<DownloadedSubtitleEntity>
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_columnIndexOfDownloadId)
          _tmpSubtitlesList = _collectionSubtitles.getValue(_tmpKey_4)
          val _tmpLegalTagsSet: MutableSet<DownloadLegalTagEntity>
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(_columnIndexOfDownloadId)
          _tmpLegalTagsSet = _collectionLegalTags.getValue(_tmpKey_5)
          val _tmpOfflineUserPosition_1: OfflineUserPositionEntity?
          val _tmpKey_6: String
          _tmpKey_6 = _stmt.getText(_columnIndexOfAssetId)
          _tmpOfflineUserPosition_1 = _collectionOfflineUserPosition.get(_tmpKey_6)
          _item = LfvpDownloadEntity(_tmpMetadata, _tmpDownload_1, _tmpSubtitlesList, _tmpLegalTagsSet,
              _tmpOfflineUserPosition_1)
          _result.add(_item)
        }
        // An empty list, not null, is returned when no row has this programId.
        _result
      } finally {
        _stmt.close()
      }
    }
    // Runs the same query and two-pass mapping as classId 3; only local variable names differ, so
    // both give the same list for the same key.
    4 -> {
      val _stmt: SQLiteStatement = p1.prepare("SELECT * FROM LfvpDownloadMetadataEntity WHERE (programId = ?)")
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        val _columnIndexOfDownloadId: Int = getColumnIndexOrThrow(_stmt, "downloadId")
        val _columnIndexOfAssetId: Int = getColumnIndexOrThrow(_stmt, "assetId")
        val _columnIndexOfDownloadType: Int = getColumnIndexOrThrow(_stmt, "downloadType")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfHeroImage: Int = getColumnIndexOrThrow(_stmt, "heroImage")
        val _columnIndexOfDurationInMinText: Int = getColumnIndexOrThrow(_stmt, "durationInMinText")
        val _columnIndexOfEpisodeIndex: Int = getColumnIndexOrThrow(_stmt, "episodeIndex")
        val _columnIndexOfEpisodeSeason: Int = getColumnIndexOrThrow(_stmt, "episodeSeason")
        val _columnIndexOfProgramId: Int = getColumnIndexOrThrow(_stmt, "programId")
        val _columnIndexOfProgramTitle: Int = getColumnIndexOrThrow(_stmt, "programTitle")
        val _columnIndexOfProgramHeroImage: Int = getColumnIndexOrThrow(_stmt, "programHeroImage")
        val _collectionDownload: ArrayMap<String, DownloadEntity?> = ArrayMap<String, DownloadEntity?>(0)
        val _collectionSubtitles: ArrayMap<String, MutableList<DownloadedSubtitleEntity>> = ArrayMap<String, MutableList<DownloadedSubtitleEntity>>(0)
        val _collectionLegalTags: ArrayMap<String, MutableSet<DownloadLegalTagEntity>> = ArrayMap<String, MutableSet<DownloadLegalTagEntity>>(0)
        val _collectionOfflineUserPosition: ArrayMap<String, OfflineUserPositionEntity?> = ArrayMap<String, OfflineUserPositionEntity?>(0)
        while (_stmt.step()) {
          val _key: String = _stmt.getText(_columnIndexOfDownloadId)
          if (!_collectionDownload.containsKey(_key)) {
            _collectionDownload.put(_key, null)
          }
          val _tmpKey: String = _stmt.getText(_columnIndexOfDownloadId)
          if (!_collectionSubtitles.containsKey(_tmpKey)) {
            _collectionSubtitles.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: String = _stmt.getText(_columnIndexOfDownloadId)
          if (!_collectionLegalTags.containsKey(_tmpKey_1)) {
            _collectionLegalTags.put(_tmpKey_1, mutableSetOf())
          }
          val _tmpKey_2: String = _stmt.getText(_columnIndexOfAssetId)
          if (!_collectionOfflineUserPosition.containsKey(_tmpKey_2)) {
            _collectionOfflineUserPosition.put(_tmpKey_2, null)
          }
        }
        _stmt.reset()
        dao.__fetchRelationshipDownloadEntityAsbePellatixLfvpDownloadDomainDbDownloadEntity(p1,
            _collectionDownload)
        dao.__fetchRelationshipDownloadedSubtitleEntityAsbePellatixLfvpDownloadDomainDbDownloadedSubtitleEntity(p1,
            _collectionSubtitles)
        dao.__fetchRelationshipDownloadLegalTagEntityAsbePellatixLfvpDownloadDomainDbDownloadLegalTagEntity(p1,
            _collectionLegalTags)
        dao.__fetchRelationshipOfflineUserPositionEntityAsbePellatixLfvpDownloadDomainDbOfflineUserPositionEntity(p1,
            _collectionOfflineUserPosition)
        val _result: MutableList<LfvpDownloadEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: LfvpDownloadEntity
          val _tmpDownloadId: String
          _tmpDownloadId = _stmt.getText(_columnIndexOfDownloadId)
          val _tmpAssetId: String
          _tmpAssetId = _stmt.getText(_columnIndexOfAssetId)
          val _tmpDownloadType: LfvpDownloadMetadataEntity.DownloadType
          _tmpDownloadType = DownloadDao_Impl.__DownloadType_stringToEnum(_stmt.getText(_columnIndexOfDownloadType))
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpHeroImage: String?
          if (_stmt.isNull(_columnIndexOfHeroImage)) {
            _tmpHeroImage = null
          } else {
            _tmpHeroImage = _stmt.getText(_columnIndexOfHeroImage)
          }
          val _tmpDurationInMinText: String?
          if (_stmt.isNull(_columnIndexOfDurationInMinText)) {
            _tmpDurationInMinText = null
          } else {
            _tmpDurationInMinText = _stmt.getText(_columnIndexOfDurationInMinText)
          }
          val _tmpEpisodeIndex: Int?
          if (_stmt.isNull(_columnIndexOfEpisodeIndex)) {
            _tmpEpisodeIndex = null
          } else {
            // An episode index and season stored as 4 and 2 come back as Int 4 and 2. A NULL in
            // either one stays null independently of the other.
            _tmpEpisodeIndex = _stmt.getLong(_columnIndexOfEpisodeIndex).toInt()
          }
          val _tmpEpisodeSeason: Int?
          if (_stmt.isNull(_columnIndexOfEpisodeSeason)) {
            _tmpEpisodeSeason = null
          } else {
            _tmpEpisodeSeason = _stmt.getLong(_columnIndexOfEpisodeSeason).toInt()
          }
          val _tmpProgramId: String?
          if (_stmt.isNull(_columnIndexOfProgramId)) {
            _tmpProgramId = null
          } else {
            _tmpProgramId = _stmt.getText(_columnIndexOfProgramId)
          }
          val _tmpProgramTitle: String?
          if (_stmt.isNull(_columnIndexOfProgramTitle)) {
            _tmpProgramTitle = null
          } else {
            _tmpProgramTitle = _stmt.getText(_columnIndexOfProgramTitle)
          }
          val _tmpProgramHeroImage: String?
          if (_stmt.isNull(_columnIndexOfProgramHeroImage)) {
            _tmpProgramHeroImage = null
          } else {
            _tmpProgramHeroImage = _stmt.getText(_columnIndexOfProgramHeroImage)
          }
          val _tmpMetadata: LfvpDownloadMetadataEntity
          _tmpMetadata = LfvpDownloadMetadataEntity(_tmpDownloadId,_tmpAssetId,_tmpDownloadType,_tmpTitle,_tmpHeroImage,_tmpDurationInMinText,_tmpEpisodeIndex,_tmpEpisodeSeason,_tmpProgramId,_tmpProgramTitle,_tmpProgramHeroImage)
          val _tmpDownload: DownloadEntity?
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfDownloadId)
          _tmpDownload = _collectionDownload.get(_tmpKey_3)
          val _tmpSubtitlesList: MutableList<DownloadedSubtitleEntity>
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_columnIndexOfDownloadId)
          _tmpSubtitlesList = _collectionSubtitles.getValue(_tmpKey_4)
          val _tmpLegalTagsSet: MutableSet<DownloadLegalTagEntity>
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(_columnIndexOfDownloadId)
          _tmpLegalTagsSet = _collectionLegalTags.getValue(_tmpKey_5)
          val _tmpOfflineUserPosition: OfflineUserPositionEntity?
          val _tmpKey_6: String
          _tmpKey_6 = _stmt.getText(_columnIndexOfAssetId)
          _tmpOfflineUserPosition = _collectionOfflineUserPosition.get(_tmpKey_6)
          _item = LfvpDownloadEntity(_tmpMetadata, _tmpDownload, _tmpSubtitlesList, _tmpLegalTagsSet,
              _tmpOfflineUserPosition)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    else -> {
      // Every classId other than 0 to 4, such as 5 or -1, ends up here. This branch loads one
      // DownloadEntity row by id and wraps it with its subtitles and legal tags, or returns null
      // if no row has that id.
      val _stmt: SQLiteStatement = p1.prepare("SELECT * FROM DownloadEntity WHERE (id = ?) LIMIT 1")
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        // Besides the plain columns, the row carries three embedded groups flattened into prefixed
        // columns: req_ for the request, pop_ for the popcorn data and fts_ for the failure
        // reason. Each group is rebuilt into its own object below.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfSizeOnDisk: Int = getColumnIndexOrThrow(_stmt, "sizeOnDisk")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfPlayed: Int = getColumnIndexOrThrow(_stmt, "played")
        val _columnIndexOfDrmKey: Int = getColumnIndexOrThrow(_stmt, "drmKey")
        val _columnIndexOfLicenseUrl: Int = getColumnIndexOrThrow(_stmt, "licenseUrl")
        val _columnIndexOfLicenseExpiryTimestamp: Int = getColumnIndexOrThrow(_stmt, "licenseExpiryTimestamp")
        val _columnIndexOfPauseReason: Int = getColumnIndexOrThrow(_stmt, "pauseReason")
        val _columnIndexOfCreatedAtTimestamp: Int = getColumnIndexOrThrow(_stmt, "createdAtTimestamp")
        val _columnIndexOfUpdatedAtTimestamp: Int = getColumnIndexOrThrow(_stmt, "updatedAtTimestamp")
        val _columnIndexOfReqAssetId: Int = getColumnIndexOrThrow(_stmt, "req_assetId")
        val _columnIndexOfReqResolutionWidth: Int = getColumnIndexOrThrow(_stmt, "req_resolutionWidth")
        val _columnIndexOfReqResolutionHeight: Int = getColumnIndexOrThrow(_stmt, "req_resolutionHeight")
        val _columnIndexOfReqButterUrl: Int = getColumnIndexOrThrow(_stmt, "req_butterUrl")
        val _columnIndexOfReqApiKey: Int = getColumnIndexOrThrow(_stmt, "req_apiKey")
        val _columnIndexOfReqAuthorization: Int = getColumnIndexOrThrow(_stmt, "req_authorization")
        val _columnIndexOfPopVideoId: Int = getColumnIndexOrThrow(_stmt, "pop_videoId")
        val _columnIndexOfPopVideoType: Int = getColumnIndexOrThrow(_stmt, "pop_videoType")
        val _columnIndexOfPopVideoTitle: Int = getColumnIndexOrThrow(_stmt, "pop_videoTitle")
        val _columnIndexOfPopProgramId: Int = getColumnIndexOrThrow(_stmt, "pop_programId")
        val _columnIndexOfPopProgramTitle: Int = getColumnIndexOrThrow(_stmt, "pop_programTitle")
        val _columnIndexOfPopButterDownloadId: Int = getColumnIndexOrThrow(_stmt, "pop_butterDownloadId")
        val _columnIndexOfFtsFailureReason: Int = getColumnIndexOrThrow(_stmt, "fts_failureReason")
        val _columnIndexOfFtsMaxAmountDownloads: Int = getColumnIndexOrThrow(_stmt, "fts_maxAmountDownloads")
        val _columnIndexOfFtsButterErrorCode: Int = getColumnIndexOrThrow(_stmt, "fts_butterErrorCode")
        val _columnIndexOfFtsMessage: Int = getColumnIndexOrThrow(_stmt, "fts_message")
        // Only subtitles and legal tags are gathered here, both keyed by the row's id. This branch
        // fetches no DownloadEntity or offline position relation.
        val _collectionSubtitles: ArrayMap<String, MutableList<DownloadedSubtitleEntity>> = ArrayMap<String, MutableList<DownloadedSubtitleEntity>>(0)
        val _collectionLegalTags: ArrayMap<String, MutableSet<DownloadLegalTagEntity>> = ArrayMap<String, MutableSet<DownloadLegalTagEntity>>(0)
        // With LIMIT 1, this loop sees at most one row, so each map ends with either zero or one
        // key.
        while (_stmt.step()) {
          val _key: String = _stmt.getText(_columnIndexOfId)
          if (!_collectionSubtitles.containsKey(_key)) {
            _collectionSubtitles.put(_key, mutableListOf())
          }
          val _tmpKey: String = _stmt.getText(_columnIndexOfId)
          if (!_collectionLegalTags.containsKey(_tmpKey)) {
            _collectionLegalTags.put(_tmpKey, mutableSetOf())
          }
        }
        // The statement is rewound before the two fetches so that the row can be stepped to again
        // once the maps are filled.
        _stmt.reset()
        dao.__fetchRelationshipDownloadedSubtitleEntityAsbePellatixLfvpDownloadDomainDbDownloadedSubtitleEntity(p1,
            _collectionSubtitles)
        dao.__fetchRelationshipDownloadLegalTagEntityAsbePellatixLfvpDownloadDomainDbDownloadLegalTagEntity(p1,
            _collectionLegalTags)
        // When no row has this id, step returns false and the branch returns null.
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpState: DownloadEntity.State
          // state is read as text without a null check and turned into the State enum by a
          // DownloadDao_Impl helper.
          _tmpState = DownloadDao_Impl.__State_stringToEnum(_stmt.getText(_columnIndexOfState))
          val _tmpSizeOnDisk: Long?
          if (_stmt.isNull(_columnIndexOfSizeOnDisk)) {
            _tmpSizeOnDisk = null
          } else {
            _tmpSizeOnDisk = _stmt.getLong(_columnIndexOfSizeOnDisk)
          }
          val _tmpProgress: Double?
          if (_stmt.isNull(_columnIndexOfProgress)) {
            _tmpProgress = null
          } else {
            // progress is read with getDouble, so a stored 0.5 stays 0.5, and a NULL keeps it
            // null.
            _tmpProgress = _stmt.getDouble(_columnIndexOfProgress)
          }
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfPlayed)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfPlayed).toInt()
          }
          // played is stored as an integer and mapped to a Boolean: 0 gives false, any other value
          // such as 1 or 2 gives true, and NULL gives null instead of false.
          val _tmpPlayed: Boolean?
          _tmpPlayed = _tmp?.let { it != 0 }
          val _tmpDrmKey: ByteArray?
          if (_stmt.isNull(_columnIndexOfDrmKey)) {
            _tmpDrmKey = null
          } else {
            // drmKey is read as raw bytes with getBlob and passed on unchanged.
            _tmpDrmKey = _stmt.getBlob(_columnIndexOfDrmKey)
          }
          val _tmpLicenseUrl: String?
          if (_stmt.isNull(_columnIndexOfLicenseUrl)) {
            _tmpLicenseUrl = null
          } else {
            _tmpLicenseUrl = _stmt.getText(_columnIndexOfLicenseUrl)
          }
          val _tmpLicenseExpiryTimestamp: Long?
          if (_stmt.isNull(_columnIndexOfLicenseExpiryTimestamp)) {
            _tmpLicenseExpiryTimestamp = null
          } else {
            _tmpLicenseExpiryTimestamp = _stmt.getLong(_columnIndexOfLicenseExpiryTimestamp)
          }
          // pauseReason is optional: NULL becomes null, and only non-null text is sent through the
          // enum helper.
          val _tmpPauseReason: DownloadEntity.PauseReason?
          if (_stmt.isNull(_columnIndexOfPauseReason)) {
            _tmpPauseReason = null
          } else {
            _tmpPauseReason = DownloadDao_Impl.__PauseReason_stringToEnum(_stmt.getText(_columnIndexOfPauseReason))
          }
          val _tmpCreatedAtTimestamp: Long
          // Both timestamps are read as non-null Long values. They are passed last to the
          // DownloadEntity constructor, although they are read before the embedded groups.
          _tmpCreatedAtTimestamp = _stmt.getLong(_columnIndexOfCreatedAtTimestamp)
          val _tmpUpdatedAtTimestamp: Long
          _tmpUpdatedAtTimestamp = _stmt.getLong(_columnIndexOfUpdatedAtTimestamp)
          // The request group is always built, because its assetId and resolution columns are read
          // without null checks. Only butterUrl, apiKey and authorization may be null.
          val _childRequest: DownloadRequestEntity
          val _tmpAssetId: String
          _tmpAssetId = _stmt.getText(_columnIndexOfReqAssetId)
          val _tmpResolutionWidth: Int
          // Resolution values narrow from Long to Int, so a stored width of 1920 stays 1920.
          _tmpResolutionWidth = _stmt.getLong(_columnIndexOfReqResolutionWidth).toInt()
          val _tmpResolutionHeight: Int
          _tmpResolutionHeight = _stmt.getLong(_columnIndexOfReqResolutionHeight).toInt()
          val _tmpButterUrl: String?
          if (_stmt.isNull(_columnIndexOfReqButterUrl)) {
            _tmpButterUrl = null
          } else {
            _tmpButterUrl = _stmt.getText(_columnIndexOfReqButterUrl)
          }
          val _tmpApiKey: String?
          if (_stmt.isNull(_columnIndexOfReqApiKey)) {
            _tmpApiKey = null
          } else {
            _tmpApiKey = _stmt.getText(_columnIndexOfReqApiKey)
          }
          val _tmpAuthorization: String?
          if (_stmt.isNull(_columnIndexOfReqAuthorization)) {
            _tmpAuthorization = null
          } else {
            _tmpAuthorization = _stmt.getText(_columnIndexOfReqAuthorization)
          }
          // assetId comes first, following the constructor's parameter order, not the column order.
          _childRequest = DownloadRequestEntity(_tmpAssetId,_tmpResolutionWidth,_tmpResolutionHeight,_tmpButterUrl,_tmpApiKey,_tmpAuthorization)
          // The popcorn group is null only when all six pop_ columns are NULL. If any one of them
          // holds a value, for example only pop_programTitle, the whole object is built and the
          // NULL columns become null fields.
          val _childPopcornData: DownloadPopcornDataEntity?
          if (_stmt.isNull(_columnIndexOfPopVideoId) && _stmt.isNull(_columnIndexOfPopVideoType) &&
              _stmt.isNull(_columnIndexOfPopVideoTitle) && _stmt.isNull(_columnIndexOfPopProgramId)
              && _stmt.isNull(_columnIndexOfPopProgramTitle) &&
              _stmt.isNull(_columnIndexOfPopButterDownloadId)) {
            _childPopcornData = null
          } else {
            val _tmpVideoId: String
            _tmpVideoId = _stmt.getText(_columnIndexOfPopVideoId)
            val _tmpVideoType: String?
            if (_stmt.isNull(_columnIndexOfPopVideoType)) {
              _tmpVideoType = null
            } else {
              _tmpVideoType = _stmt.getText(_columnIndexOfPopVideoType)
            }
            val _tmpVideoTitle: String?
            if (_stmt.isNull(_columnIndexOfPopVideoTitle)) {
              _tmpVideoTitle = null
            } else {
              _tmpVideoTitle = _stmt.getText(_columnIndexOfPopVideoTitle)
            }
            val _tmpProgramId: String?
            if (_stmt.isNull(_columnIndexOfPopProgramId)) {
              _tmpProgramId = null
            } else {
              _tmpProgramId = _stmt.getText(_columnIndexOfPopProgramId)
            }
            val _tmpProgramTitle: String?
            if (_stmt.isNull(_columnIndexOfPopProgramTitle)) {
              _tmpProgramTitle = null
            } else {
              _tmpProgramTitle = _stmt.getText(_columnIndexOfPopProgramTitle)
            }
            val _tmpButterDownloadId: String?
            if (_stmt.isNull(_columnIndexOfPopButterDownloadId)) {
              _tmpButterDownloadId = null
            } else {
              _tmpButterDownloadId = _stmt.getText(_columnIndexOfPopButterDownloadId)
            }
            _childPopcornData = DownloadPopcornDataEntity(_tmpVideoId,_tmpVideoType,_tmpVideoTitle,_tmpProgramId,_tmpProgramTitle,_tmpButterDownloadId)
          }
          // The failure reason group follows the same rule: it is null only when all four fts_
          // columns are NULL, and any one non-null column causes the object to be built.
          val _childFailureReason: DownloadFailureReasonEntity?
          if (_stmt.isNull(_columnIndexOfFtsFailureReason) &&
              _stmt.isNull(_columnIndexOfFtsMaxAmountDownloads) &&
              _stmt.isNull(_columnIndexOfFtsButterErrorCode) && _stmt.isNull(_columnIndexOfFtsMessage)) {
            _childFailureReason = null
          } else {
            val _tmpFailureReason: DownloadFailureReasonEntity.FailureReason
            // The failure reason text goes through the FailureReason enum helper, while
            // maxAmountDownloads and butterErrorCode are narrowed from Long to Int when present.
            _tmpFailureReason = DownloadDao_Impl.__FailureReason_stringToEnum(_stmt.getText(_columnIndexOfFtsFailureReason))
            val _tmpMaxAmountDownloads: Int?
            if (_stmt.isNull(_columnIndexOfFtsMaxAmountDownloads)) {
              _tmpMaxAmountDownloads = null
            } else {
              _tmpMaxAmountDownloads = _stmt.getLong(_columnIndexOfFtsMaxAmountDownloads).toInt()
            }
            val _tmpButterErrorCode: Int?
            if (_stmt.isNull(_columnIndexOfFtsButterErrorCode)) {
              _tmpButterErrorCode = null
            } else {
              _tmpButterErrorCode = _stmt.getLong(_columnIndexOfFtsButterErrorCode).toInt()
            }
            val _tmpMessage: String?
            if (_stmt.isNull(_columnIndexOfFtsMessage)) {
              _tmpMessage = null
            } else {
              _tmpMessage = _stmt.getText(_columnIndexOfFtsMessage)
            }
            _childFailureReason = DownloadFailureReasonEntity(_tmpFailureReason,_tmpMaxAmountDownloads,_tmpButterErrorCode,_tmpMessage)
          }
          val _tmpDownloadEntity: DownloadEntity
          // Arguments are positional, so this list must follow DownloadEntity's parameter order,
          // with the three embedded objects placed before the two timestamps.
          _tmpDownloadEntity = DownloadEntity(_tmpId,_tmpState,_tmpSizeOnDisk,_tmpProgress,_tmpPlayed,_tmpDrmKey,_tmpLicenseUrl,_tmpLicenseExpiryTimestamp,_tmpPauseReason,_childRequest,_childPopcornData,_childFailureReason,_tmpCreatedAtTimestamp,_tmpUpdatedAtTimestamp)
          val _tmpSubtitles: MutableList<DownloadedSubtitleEntity>
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          // getValue finds the entry because the first pass inserted one for this id; the same
          // holds for the legal tags lookup below.
          _tmpSubtitles = _collectionSubtitles.getValue(_tmpKey_1)
          val _tmpLegalTags: MutableSet<DownloadLegalTagEntity>
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfId)
          _tmpLegalTags = _collectionLegalTags.getValue(_tmpKey_2)
          // The result pairs the download with its subtitles and legal tags. Unlike the metadata
          // branches, it carries no offline position.
          PopcornDownloadEntity(_tmpDownloadEntity,_tmpSubtitles,_tmpLegalTags)
        } else {
          null
        }
      } finally {
        // The statement is closed here on both outcomes, including when a fetch or an enum
        // conversion throws.
        _stmt.close()
      }
    }
  }
}
