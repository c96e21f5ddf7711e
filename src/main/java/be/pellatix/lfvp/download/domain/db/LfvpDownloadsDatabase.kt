/*
 * Holds the downloads feature's five tables at schema version 4. An older database is brought up
 * one version at a time; e.g. version 2 runs the 2-to-3 migration, then the 3-to-4 one.
 */
package be.pellatix.lfvp.download.domain.db

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The downloads database; Room opens LfvpDownloadsDatabase_Impl for it.
 */
@Database(
    entities = [
        DownloadEntity::class,
        DownloadedSubtitleEntity::class,
        DownloadLegalTagEntity::class,
        LfvpDownloadMetadataEntity::class,
        OfflineUserPositionEntity::class,
    ],
    version = 4,
    autoMigrations = [
        AutoMigration(from = 1, to = 2),
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 3, to = 4),
    ],
)
abstract class LfvpDownloadsDatabase : RoomDatabase() {
    abstract fun downloadsDao(): DownloadDao_Impl
}
