package be.pellatix.lfvp.download.domain.db;

import androidx.room.driver.SupportSQLiteConnection;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class LfvpDownloadsDatabase_AutoMigration_1_2_Impl extends Migration {
    // Selects which of the merged migrations this instance runs
    public final int migrationVariant;

    /**
     * The no-argument form always runs variant 1, the table rebuild, for versions 2 to 3.
     */
    public LfvpDownloadsDatabase_AutoMigration_1_2_Impl() {
        super(2, 3);
        this.migrationVariant = 1;
    }

    @Override
    public final void migrate(SQLiteConnection connection) {
        // Any variant other than 0 or 1 falls through to the default branch.
        switch (this.migrationVariant) {
            case 0:
                // Existing rows receive NULL for the new column.
                SQLite.execSQL(connection, "ALTER TABLE `DownloadEntity` ADD COLUMN `pauseReason` TEXT DEFAULT NULL");
                return;
            case 1:
                // SQLite ALTER TABLE cannot change an existing column definition, so the table is
                // rebuilt under a temporary name.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_DownloadEntity` (`id` TEXT NOT NULL, `state` TEXT NOT NULL, `sizeOnDisk` INTEGER, `progress` REAL, `played` INTEGER, `drmKey` BLOB, `licenseUrl` TEXT, `licenseExpiryTimestamp` INTEGER, `pauseReason` TEXT, `createdAtTimestamp` INTEGER NOT NULL, `updatedAtTimestamp` INTEGER NOT NULL, `req_assetId` TEXT NOT NULL, `req_resolutionWidth` INTEGER NOT NULL, `req_resolutionHeight` INTEGER NOT NULL, `req_butterUrl` TEXT, `req_apiKey` TEXT, `req_authorization` TEXT, `pop_videoId` TEXT, `pop_videoType` TEXT, `pop_videoTitle` TEXT, `pop_programId` TEXT, `pop_programTitle` TEXT, `fts_failureReason` TEXT, `fts_maxAmountDownloads` INTEGER, `fts_butterErrorCode` INTEGER, `fts_message` TEXT, PRIMARY KEY(`id`))");
                // Every row is copied before the drop. Both column lists must match position by
                // position, or values land in the wrong columns.
                SQLite.execSQL(connection, "INSERT INTO `_new_DownloadEntity` (`id`,`state`,`sizeOnDisk`,`progress`,`played`,`drmKey`,`licenseUrl`,`licenseExpiryTimestamp`,`pauseReason`,`createdAtTimestamp`,`updatedAtTimestamp`,`req_assetId`,`req_resolutionWidth`,`req_resolutionHeight`,`req_butterUrl`,`req_apiKey`,`req_authorization`,`pop_videoId`,`pop_videoType`,`pop_videoTitle`,`pop_programId`,`pop_programTitle`,`fts_failureReason`,`fts_maxAmountDownloads`,`fts_butterErrorCode`,`fts_message`) SELECT `id`,`state`,`sizeOnDisk`,`progress`,`played`,`drmKey`,`licenseUrl`,`licenseExpiryTimestamp`,`pauseReason`,`createdAtTimestamp`,`updatedAtTimestamp`,`req_assetId`,`req_resolutionWidth`,`req_resolutionHeight`,`req_butterUrl`,`req_apiKey`,`req_authorization`,`pop_videoId`,`pop_videoType`,`pop_videoTitle`,`pop_programId`,`pop_programTitle`,`fts_failureReason`,`fts_maxAmountDownloads`,`fts_butterErrorCode`,`fts_message` FROM `DownloadEntity`");
                SQLite.execSQL(connection, "DROP TABLE `DownloadEntity`");
                // The rename can only follow the drop, since the old name must be free first.
                SQLite.execSQL(connection, "ALTER TABLE `_new_DownloadEntity` RENAME TO `DownloadEntity`");
                if (connection instanceof SupportSQLiteConnection) {
                    ((SupportSQLiteConnection) connection).db.getClass();
                }
                return;
            default:
                SQLite.execSQL(connection, "ALTER TABLE `DownloadEntity` ADD COLUMN `pop_butterDownloadId` TEXT DEFAULT NULL");
                return;
        }
    }

    public LfvpDownloadsDatabase_AutoMigration_1_2_Impl(int startVersion, int endVersion, int migrationVariant) {
        super(startVersion, endVersion);
        this.migrationVariant = migrationVariant;
    }
}
