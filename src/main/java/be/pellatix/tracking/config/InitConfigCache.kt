/*
 * Keeps the init config as a JSON file in the app cache directory, one file per platform profile
 * name, and can also load a default config bundled in the app's assets. putInCache encodes a whole
 * InitConfigModel to trackingsdk/init_config/<profileName>.json. readFromCache decodes that same
 * file and returns only its initConfig part, and readShippedConfig does the same for the asset
 * trackingsdk/<profileName>/default.json. All file work switches to the injected IO dispatcher.
 * Read failures are reported to the optional listener and logged, and then end as null, so callers
 * treat null as "no config available".
 */
package be.pellatix.tracking.config

import android.content.Context
import be.pellatix.tracking.TrackingResponseListener
import be.pellatix.tracking.base.Logger
import be.pellatix.tracking.base.coroutine.Dispatchers
import be.pellatix.tracking.base.model.TrackingResponse
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

internal class InitConfigCache(
    private val context: Context,
    private val platform: Platform,
    private val responseListener: TrackingResponseListener?,
    private val json: Json,
    private val logger: Logger = Logger,
    private val dispatchers: Dispatchers = Dispatchers,
) {

    companion object {
        internal const val APP_CACHE_EXTENSION = ".json"
        internal const val APP_CACHE_PATH = "trackingsdk/init_config/"
    }

    /**
     * deleteRecursively removes the whole init_config folder, so the cached configs of every
     * profile go, not just this platform's. A false result means some entry could not be deleted.
     * Exceptions are captured in the Result instead of being thrown.
     */
    suspend fun clearCache(context: Context): Result<Boolean> = withContext(dispatchers.io) {
        runCatching {
            val initConfigDir = File(context.cacheDir, APP_CACHE_PATH)
            initConfigDir.deleteRecursively()
        }
    }

    suspend fun putInCache(
        context: Context,
        initConfigModel: InitConfigModel,
    ): Unit = withContext(dispatchers.io) {
        try {
            val initConfigDir = File(context.cacheDir, APP_CACHE_PATH)
            if (!initConfigDir.exists()) {
                initConfigDir.mkdirs()
            }

            // For example, a profileName of demo gives trackingsdk/init_config/demo.json, the same
            // path readFromCache builds.
            val configFile = File(initConfigDir, "${platform.profileName}$APP_CACHE_EXTENSION")
            // The result of mkdirs is not checked, so this check is what stops the write when the
            // folder could not be created.
            if (!initConfigDir.canWrite()) {
                logger.w("Couldn't write file init config in App cache directory")
                return@withContext
            }

            if (!configFile.exists()) {
                configFile.createNewFile()
            }

            if (!configFile.canWrite()) {
                logger.w("Couldn't write file init config in cache")
                return@withContext
            }

            // FileOutputStream truncates any existing file, so each put replaces the previous
            // config, and use closes the writer even when encoding throws.
            OutputStreamWriter(FileOutputStream(configFile), Charsets.UTF_8).use { writer ->
                val data = json.encodeToString(InitConfigModel.serializer(), initConfigModel)
                writer.write(data)
            }
        } catch (e: IOException) {
            logger.w("Couldn't put init config in cache", e)
        } catch (e: SerializationException) {
            logger.w("Serialization exception: $e", e)
        }
    }

    suspend fun readFromCache(): InitConfig? = withContext(dispatchers.io) {
        try {
            // This path is built by hand and must stay in step with APP_CACHE_PATH and
            // APP_CACHE_EXTENSION used in putInCache. It uses the constructor's context.
            val configFile = File(context.cacheDir.path + "/$APP_CACHE_PATH", "${platform.profileName}.json")
            // canRead is false for a missing file too, so a first run returns null without sending
            // any listener event.
            if (!configFile.canRead()) {
                return@withContext null
            }

            InputStreamReader(FileInputStream(configFile), Charsets.UTF_8).use {
                json.decodeFromString(InitConfigModel.serializer(), it.readText()).initConfig
            }
        } catch (e: SerializationException) {
            responseListener?.onEvent(TrackingResponse.Failure.UnparsableInitConfig("Couldn't deserialize init config from cache", e))
            // A file that no longer parses is treated as outdated, and clearing it makes the next
            // read a plain miss instead of the same failure. The Result is ignored.
            clearCache(context)
            logger.w("Cached config is outdated. Clearing cache...", e)
            null
        } catch (e: IOException) {
            responseListener?.onEvent(TrackingResponse.Failure.UnreadableInitConfig("Couldn't read init config from cache", e))
            logger.w("Couldn't read init config from cache", e)
            null
        }
    }

    suspend fun readShippedConfig(): InitConfig? = withContext(dispatchers.io) {
        try {
            // The asset path differs from the cache path, and no cache lookup is done here.
            val fileName = "trackingsdk/${platform.profileName}/default.json"

            InputStreamReader(context.assets.open(fileName), Charsets.UTF_8).use {
                json.decodeFromString(InitConfigModel.serializer(), it.readText()).initConfig
            }
        } catch (e: SerializationException) {
            responseListener?.onEvent(TrackingResponse.Failure.UnparsableInitConfig("Couldn't deserialize init config from assets", e))
            logger.w("Serialization exception: $e", e)
            null
        } catch (e: IOException) {
            responseListener?.onEvent(TrackingResponse.Failure.UnreadableInitConfig("Couldn't read init config from assets", e))
            logger.w("Couldn't read init config from assets", e)
            null
        }
    }
}
