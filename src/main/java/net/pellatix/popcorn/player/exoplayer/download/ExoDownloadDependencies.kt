/*
 * Holds one process-wide set of Media3 download objects, built by init(context) and exposed as
 * lateinit properties. init wires them in dependency order: the HTTP factory and database provider
 * first, then the storage directory, the cache and the index, and last the DownloadManager built
 * on that cache and factory. A repeated call only logs a warning. Reading any property before init
 * throws UninitializedPropertyAccessException.
 */
package net.pellatix.popcorn.player.exoplayer.download

import android.content.Context

import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.Requirements

import java.io.File

import net.pellatix.popcorn.logging.AndroidLogger
import net.pellatix.popcorn.player.exoplayer.ExoPlayerHelper
import net.pellatix.popcorn.player.exoplayer.extension.userAgent

internal object ExoDownloadDependencies {
    /**
     * Guards against building a second cache and manager over the same directory and database.
     */
    private var isInitialized: Boolean = false

    lateinit var databaseProvider: DatabaseProvider

    lateinit var downloadIndex: DefaultDownloadIndex

    lateinit var downloadCache: Cache

    lateinit var downloadsDirectory: File

    lateinit var downloadManager: DownloadManager

    lateinit var dataSourceFactory: HttpDataSource.Factory

    fun init(context: Context) {
        if (isInitialized) {
            AndroidLogger.w("ExoDownloadDependencies", "Ignoring call to init(), already initialized")
            return
        }

        dataSourceFactory = DefaultHttpDataSource.Factory().apply {
            setUserAgent(context.userAgent)
        }

        // Uses applicationContext so the provider does not keep a short-lived context, such as an
        // Activity, alive.
        databaseProvider = StandaloneDatabaseProvider(context.applicationContext)

        // getExternalFilesDir returns null when shared storage is unavailable, so app-internal
        // storage is used instead.
        downloadsDirectory = context.getExternalFilesDir("exoplayer-offline")
            ?: File(context.filesDir, "exoplayer-offline")

        // NoOpCacheEvictor never deletes content, so downloaded media stays until it is removed
        // explicitly.
        downloadCache = SimpleCache(
            downloadsDirectory,
            NoOpCacheEvictor(),
            databaseProvider,
        )

        downloadIndex = DefaultDownloadIndex(databaseProvider)

        downloadManager = DownloadManager(
            context.applicationContext,
            downloadIndex,
            ExoPlayerHelper.createDownloaderFactory(downloadCache, dataSourceFactory),
        ).apply {
            // Both flags must hold, so downloads run only on an unmetered network connection and
            // are held otherwise.
            requirements = Requirements(Requirements.NETWORK or Requirements.NETWORK_UNMETERED)
        }

        // Set only after every property is assigned, so an exception partway through leaves init
        // callable again.
        isInitialized = true
    }
}
