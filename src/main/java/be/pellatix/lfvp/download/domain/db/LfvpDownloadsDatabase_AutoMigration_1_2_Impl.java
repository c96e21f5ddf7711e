/*
 * Upgrades the downloads database from schema version 1 to 2 by adding a nullable pauseReason text
 * column to DownloadEntity.
 */
package be.pellatix.lfvp.download.domain.db;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class LfvpDownloadsDatabase_AutoMigration_1_2_Impl extends Migration {
    public LfvpDownloadsDatabase_AutoMigration_1_2_Impl() {
        super(1, 2);
    }

    @Override
    public final void migrate(SQLiteConnection connection) {
        // Existing rows get NULL for the new column, so no data is copied.
        SQLite.execSQL(connection, "ALTER TABLE `DownloadEntity` ADD COLUMN `pauseReason` TEXT DEFAULT NULL");
    }
}
