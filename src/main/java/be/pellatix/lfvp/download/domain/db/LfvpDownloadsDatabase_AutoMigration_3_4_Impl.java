/*
 * Moves the downloads database from version 3 to 4 by adding the nullable pop_butterDownloadId
 * column to DownloadEntity. Existing rows get NULL there, so no rows need copying.
 */
package be.pellatix.lfvp.download.domain.db;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class LfvpDownloadsDatabase_AutoMigration_3_4_Impl extends Migration {
    public LfvpDownloadsDatabase_AutoMigration_3_4_Impl() {
        super(3, 4);
    }

    @Override
    public final void migrate(SQLiteConnection connection) {
        SQLite.execSQL(connection, "ALTER TABLE `DownloadEntity` ADD COLUMN `pop_butterDownloadId` TEXT DEFAULT NULL");
    }
}
