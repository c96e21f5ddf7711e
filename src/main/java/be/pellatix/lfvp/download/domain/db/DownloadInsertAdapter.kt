/*
 * Binds entity objects to INSERT OR REPLACE statements for five tables. Room's
 * `EntityInsertAdapter` takes the SQL from `createQuery` and calls `bind` once for each entity to
 * fill the `?` placeholders. Placeholders are 1-based and follow the column order in the query
 * text. Nullable values are bound as NULL, enums as their constant name, and booleans as 1 or 0.
 * An embedded object that is null sets every one of its prefixed columns to NULL.
 */
package be.pellatix.lfvp.download.domain.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import be.pellatix.lfvp.download.domain.db.DownloadEntity.PauseReason
import be.pellatix.lfvp.download.domain.db.DownloadEntity.State
import be.pellatix.lfvp.download.domain.db.DownloadFailureReasonEntity.FailureReason
import be.pellatix.lfvp.download.domain.db.LfvpDownloadMetadataEntity.DownloadType

/**
 * Writes `DownloadEntity` rows across 27 columns: 11 of its own, 6 `req_`, 6 `pop_` and 4 `fts_`.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class DownloadInsertAdapter : EntityInsertAdapter<DownloadEntity>() {
  /**
   * A row whose `id` already exists is replaced, not rejected. The two timestamps come right after
   * `pauseReason` here, ahead of the embedded columns, unlike their place in the constructor. Any
   * column added to this list needs a matching placeholder and bind index.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `DownloadEntity` (`id`,`state`,`sizeOnDisk`,`progress`,`played`,`drmKey`,`licenseUrl`,`licenseExpiryTimestamp`,`pauseReason`,`createdAtTimestamp`,`updatedAtTimestamp`,`req_assetId`,`req_resolutionWidth`,`req_resolutionHeight`,`req_butterUrl`,`req_apiKey`,`req_authorization`,`pop_videoId`,`pop_videoType`,`pop_videoTitle`,`pop_programId`,`pop_programTitle`,`pop_butterDownloadId`,`fts_failureReason`,`fts_maxAmountDownloads`,`fts_butterErrorCode`,`fts_message`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Each index below must match the column's position in `createQuery`. A shifted index would
   * store a value under the wrong column.
   */
  protected override fun bind(statement: SQLiteStatement, entity: DownloadEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, __State_enumToString(entity.state))
    val _tmpSizeOnDisk: Long? = entity.sizeOnDisk
    if (_tmpSizeOnDisk == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmpSizeOnDisk)
    }
    val _tmpProgress: Double? = entity.progress
    if (_tmpProgress == null) {
      statement.bindNull(4)
    } else {
      statement.bindDouble(4, _tmpProgress)
    }
    val _tmpPlayed: Boolean? = entity.played
    // `true` becomes 1 and `false` becomes 0, while null stays null. So `played = true` binds 1 at
    // index 5.
    val _tmp: Int? = _tmpPlayed?.let { if (it) 1 else 0 }
    if (_tmp == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, _tmp.toLong())
    }
    val _tmpDrmKey: ByteArray? = entity.drmKey
    if (_tmpDrmKey == null) {
      statement.bindNull(6)
    } else {
      // The key bytes are stored as a BLOB.
      statement.bindBlob(6, _tmpDrmKey)
    }
    val _tmpLicenseUrl: String? = entity.licenseUrl
    if (_tmpLicenseUrl == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpLicenseUrl)
    }
    val _tmpLicenseExpiryTimestamp: Long? = entity.licenseExpiryTimestamp
    if (_tmpLicenseExpiryTimestamp == null) {
      statement.bindNull(8)
    } else {
      statement.bindLong(8, _tmpLicenseExpiryTimestamp)
    }
    val _tmpPauseReason: PauseReason? = entity.pauseReason
    if (_tmpPauseReason == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, __PauseReason_enumToString(_tmpPauseReason))
    }
    // The timestamps take indices 10 and 11 because the query lists them before the `req_`
    // columns.
    statement.bindLong(10, entity.createdAtTimestamp)
    statement.bindLong(11, entity.updatedAtTimestamp)
    val _tmpRequest: DownloadRequestEntity = entity.request
    statement.bindText(12, _tmpRequest.assetId)
    // The Int resolution values are widened to Long, since the statement binds only 64-bit
    // integers.
    statement.bindLong(13, _tmpRequest.resolutionWidth.toLong())
    statement.bindLong(14, _tmpRequest.resolutionHeight.toLong())
    val _tmpButterUrl: String? = _tmpRequest.butterUrl
    if (_tmpButterUrl == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpButterUrl)
    }
    val _tmpApiKey: String? = _tmpRequest.apiKey
    if (_tmpApiKey == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpApiKey)
    }
    val _tmpAuthorization: String? = _tmpRequest.authorization
    if (_tmpAuthorization == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpAuthorization)
    }
    // If popcorn data is present, `videoId` is non-null and always bound. The other five fields
    // may be NULL one by one.
    val _tmpPopcornData: DownloadPopcornDataEntity? = entity.popcornData
    if (_tmpPopcornData != null) {
      statement.bindText(18, _tmpPopcornData.videoId)
      val _tmpVideoType: String? = _tmpPopcornData.videoType
      if (_tmpVideoType == null) {
        statement.bindNull(19)
      } else {
        statement.bindText(19, _tmpVideoType)
      }
      val _tmpVideoTitle: String? = _tmpPopcornData.videoTitle
      if (_tmpVideoTitle == null) {
        statement.bindNull(20)
      } else {
        statement.bindText(20, _tmpVideoTitle)
      }
      val _tmpProgramId: String? = _tmpPopcornData.programId
      if (_tmpProgramId == null) {
        statement.bindNull(21)
      } else {
        statement.bindText(21, _tmpProgramId)
      }
      val _tmpProgramTitle: String? = _tmpPopcornData.programTitle
      if (_tmpProgramTitle == null) {
        statement.bindNull(22)
      } else {
        statement.bindText(22, _tmpProgramTitle)
      }
      val _tmpButterDownloadId: String? = _tmpPopcornData.butterDownloadId
      if (_tmpButterDownloadId == null) {
        statement.bindNull(23)
      } else {
        statement.bindText(23, _tmpButterDownloadId)
      }
    } else {
      // Without popcorn data, all six `pop_` columns are set to NULL. The whole group is then
      // stored as absent.
      statement.bindNull(18)
      statement.bindNull(19)
      statement.bindNull(20)
      statement.bindNull(21)
      statement.bindNull(22)
      statement.bindNull(23)
    }
    val _tmpFailedToStart: DownloadFailureReasonEntity? = entity.failedToStart
    if (_tmpFailedToStart != null) {
      // `failureReason` is required whenever `failedToStart` is present. It is stored as its
      // constant name.
      statement.bindText(24, __FailureReason_enumToString(_tmpFailedToStart.failureReason))
      val _tmpMaxAmountDownloads: Int? = _tmpFailedToStart.maxAmountDownloads
      if (_tmpMaxAmountDownloads == null) {
        statement.bindNull(25)
      } else {
        statement.bindLong(25, _tmpMaxAmountDownloads.toLong())
      }
      val _tmpButterErrorCode: Int? = _tmpFailedToStart.butterErrorCode
      if (_tmpButterErrorCode == null) {
        statement.bindNull(26)
      } else {
        statement.bindLong(26, _tmpButterErrorCode.toLong())
      }
      val _tmpMessage: String? = _tmpFailedToStart.message
      if (_tmpMessage == null) {
        statement.bindNull(27)
      } else {
        statement.bindText(27, _tmpMessage)
      }
    } else {
      // Without a start failure, all four `fts_` columns are NULL.
      statement.bindNull(24)
      statement.bindNull(25)
      statement.bindNull(26)
      statement.bindNull(27)
    }
  }

  /**
   * The `when` covers every constant with no `else`. Adding a constant without a branch here
   * therefore fails to compile.
   */
  private fun __PauseReason_enumToString(_value: PauseReason): String = when (_value) {
    PauseReason.USER -> "USER"
    PauseReason.WAITING_FOR_REQUIREMENTS -> "WAITING_FOR_REQUIREMENTS"
  }

  /**
   * Each state is written as its exact constant name, such as `PAUSED` → "PAUSED".
   */
  private fun __State_enumToString(_value: State): String = when (_value) {
    State.STARTING -> "STARTING"
    State.DOWNLOADING -> "DOWNLOADING"
    State.PAUSED -> "PAUSED"
    State.COMPLETED -> "COMPLETED"
    State.FAILED -> "FAILED"
    State.REMOVING -> "REMOVING"
  }

  /**
   * Covers all five failure reasons by constant name.
   */
  private fun __FailureReason_enumToString(_value: FailureReason): String = when (_value) {
    FailureReason.MAX_AMOUNT_DOWNLOADS_ACCOUNT -> "MAX_AMOUNT_DOWNLOADS_ACCOUNT"
    FailureReason.MAX_AMOUNT_DOWNLOADS_VIDEO -> "MAX_AMOUNT_DOWNLOADS_VIDEO"
    FailureReason.BUTTER_ERROR -> "BUTTER_ERROR"
    FailureReason.OTHER -> "OTHER"
    FailureReason.INSUFFICIENT_SPACE -> "INSUFFICIENT_SPACE"
  }
}

/**
 * Writes metadata rows with 11 columns. `downloadId`, `assetId`, `downloadType` and `title` are
 * always bound. The remaining seven are NULL when absent.
 */
internal class LfvpDownloadMetadataInsertAdapter : EntityInsertAdapter<LfvpDownloadMetadataEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `LfvpDownloadMetadataEntity` (`downloadId`,`assetId`,`downloadType`,`title`,`heroImage`,`durationInMinText`,`episodeIndex`,`episodeSeason`,`programId`,`programTitle`,`programHeroImage`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: LfvpDownloadMetadataEntity) {
    statement.bindText(1, entity.downloadId)
    statement.bindText(2, entity.assetId)
    // The type is stored as "MOVIE" or "EPISODE".
    statement.bindText(3, __DownloadType_enumToString(entity.downloadType))
    statement.bindText(4, entity.title)
    val _tmpHeroImage: String? = entity.heroImage
    if (_tmpHeroImage == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpHeroImage)
    }
    val _tmpDurationInMinText: String? = entity.durationInMinText
    if (_tmpDurationInMinText == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpDurationInMinText)
    }
    // The episode number and season are Int values widened to Long, or NULL.
    val _tmpEpisodeIndex: Int? = entity.episodeIndex
    if (_tmpEpisodeIndex == null) {
      statement.bindNull(7)
    } else {
      statement.bindLong(7, _tmpEpisodeIndex.toLong())
    }
    val _tmpEpisodeSeason: Int? = entity.episodeSeason
    if (_tmpEpisodeSeason == null) {
      statement.bindNull(8)
    } else {
      statement.bindLong(8, _tmpEpisodeSeason.toLong())
    }
    val _tmpProgramId: String? = entity.programId
    if (_tmpProgramId == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpProgramId)
    }
    val _tmpProgramTitle: String? = entity.programTitle
    if (_tmpProgramTitle == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpProgramTitle)
    }
    val _tmpProgramHeroImage: String? = entity.programHeroImage
    if (_tmpProgramHeroImage == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpProgramHeroImage)
    }
  }

  /**
   * Covers both constants, so a new `DownloadType` needs a branch here.
   */
  private fun __DownloadType_enumToString(_value: DownloadType): String = when (_value) {
    DownloadType.MOVIE -> "MOVIE"
    DownloadType.EPISODE -> "EPISODE"
  }
}

/**
 * Writes a playback position keyed by `assetId`. All three values are non-null, and both second
 * counts are widened from Int.
 */
internal class OfflineUserPositionInsertAdapter : EntityInsertAdapter<OfflineUserPositionEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `OfflineUserPositionEntity` (`assetId`,`assetDurationInSeconds`,`positionInSeconds`) VALUES (?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: OfflineUserPositionEntity) {
    statement.bindText(1, entity.assetId)
    statement.bindLong(2, entity.assetDurationInSeconds.toLong())
    statement.bindLong(3, entity.positionInSeconds.toLong())
  }
}

/**
 * Writes one subtitle file per row, with all three columns as non-null text.
 */
internal class DownloadedSubtitleInsertAdapter : EntityInsertAdapter<DownloadedSubtitleEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `DownloadedSubtitleEntity` (`downloadId`,`language`,`fileUrl`) VALUES (?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: DownloadedSubtitleEntity) {
    statement.bindText(1, entity.downloadId)
    statement.bindText(2, entity.language)
    statement.bindText(3, entity.fileUrl)
  }
}

/**
 * Writes one legal tag per row for a download. Both columns are non-null text.
 */
internal class DownloadLegalTagInsertAdapter : EntityInsertAdapter<DownloadLegalTagEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `DownloadLegalTagEntity` (`downloadId`,`legalTag`) VALUES (?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: DownloadLegalTagEntity) {
    statement.bindText(1, entity.downloadId)
    statement.bindText(2, entity.legalTag)
  }
}
