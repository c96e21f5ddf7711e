/*
 * Moves DownloadEntity from version 2 to 3 by rebuilding it. A new table with the version-3
 * columns is created, every row is copied across, the old table is dropped and the new one takes
 * its name. A rebuild lets the whole table definition change, which SQLite's ALTER TABLE allows
 * for only a few kinds of change.
 */
package be.pellatix.lfvp.download.domain.db;

import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class LfvpDownloadsDatabase_AutoMigration_2_3_Impl extends Migration {
    public LfvpDownloadsDatabase_AutoMigration_2_3_Impl() {
        // Room runs this migration on a database opened at version 2, leaving it at version 3.
        super(2, 3);
    }

    @Override
    public final void migrate(SQLiteConnection connection) {
        // The new table keys rows by id and requires values for state, the two timestamps, and the
        // req_ asset id and resolution columns.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_DownloadEntity` (`id` TEXT NOT NULL, `state` TEXT NOT NULL, `sizeOnDisk` INTEGER, `progress` REAL, `played` INTEGER, `drmKey` BLOB, `licenseUrl` TEXT, `licenseExpiryTimestamp` INTEGER, `pauseReason` TEXT, `createdAtTimestamp` INTEGER NOT NULL, `updatedAtTimestamp` INTEGER NOT NULL, `req_assetId` TEXT NOT NULL, `req_resolutionWidth` INTEGER NOT NULL, `req_resolutionHeight` INTEGER NOT NULL, `req_butterUrl` TEXT, `req_apiKey` TEXT, `req_authorization` TEXT, `pop_videoId` TEXT, `pop_videoType` TEXT, `pop_videoTitle` TEXT, `pop_programId` TEXT, `pop_programTitle` TEXT, `fts_failureReason` TEXT, `fts_maxAmountDownloads` INTEGER, `fts_butterErrorCode` INTEGER, `fts_message` TEXT, PRIMARY KEY(`id`))");
        // Both column lists name the same columns in the same order, so each value keeps its
        // column. An old row with NULL in a NOT NULL column makes this INSERT fail, and the
        // migration with it.
        SQLite.execSQL(connection, "INSERT INTO `_new_DownloadEntity` (`id`,`state`,`sizeOnDisk`,`progress`,`played`,`drmKey`,`licenseUrl`,`licenseExpiryTimestamp`,`pauseReason`,`createdAtTimestamp`,`updatedAtTimestamp`,`req_assetId`,`req_resolutionWidth`,`req_resolutionHeight`,`req_butterUrl`,`req_apiKey`,`req_authorization`,`pop_videoId`,`pop_videoType`,`pop_videoTitle`,`pop_programId`,`pop_programTitle`,`fts_failureReason`,`fts_maxAmountDownloads`,`fts_butterErrorCode`,`fts_message`) SELECT `id`,`state`,`sizeOnDisk`,`progress`,`played`,`drmKey`,`licenseUrl`,`licenseExpiryTimestamp`,`pauseReason`,`createdAtTimestamp`,`updatedAtTimestamp`,`req_assetId`,`req_resolutionWidth`,`req_resolutionHeight`,`req_butterUrl`,`req_apiKey`,`req_authorization`,`pop_videoId`,`pop_videoType`,`pop_videoTitle`,`pop_programId`,`pop_programTitle`,`fts_failureReason`,`fts_maxAmountDownloads`,`fts_butterErrorCode`,`fts_message` FROM `DownloadEntity`");
        // The old table is dropped only after all its rows have been copied.
        SQLite.execSQL(connection, "DROP TABLE `DownloadEntity`");
        // The rename gives the rebuilt table the name the entity is stored under.
        SQLite.execSQL(connection, "ALTER TABLE `_new_DownloadEntity` RENAME TO `DownloadEntity`");
        // Checks the rebuilt table's foreign keys and fails the migration on any violation.
        DBUtil.foreignKeyCheck(connection, "DownloadEntity");
    }
}
