/*
 * Reads the remaining license and playback durations from saved Widevine offline keys and turns
 * them into absolute expiry timestamps. On the IO dispatcher it creates a framework MediaDrm,
 * opens a session, restores the key set, queries the key status and closes the session. Failure to
 * create the DRM object, any exception during the query, and a status map that lacks either
 * duration or holds non-numeric text all give null. Once the DRM object exists, it is released in
 * a finally block on every path.
 */
package net.pellatix.popcorn.player.exoplayer.download.util

import androidx.media3.common.C
import androidx.media3.exoplayer.drm.FrameworkMediaDrm

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.pellatix.popcorn.helper.CurrentTimeProvider
import net.pellatix.popcorn.helper.DefaultCurrentTimeProvider
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.exoplayer.download.domain.LicenseExpiryInfo

internal class DefaultWidevineLicenseInfoExtractor(
    private val logger: Logger,
    private val currentTimeProvider: CurrentTimeProvider = DefaultCurrentTimeProvider,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : WidevineLicenseInfoExtractor {
    private companion object {
        private const val TAG = "WidevineLicenseInfoXtr"
    }


    override suspend fun extractLicenseExpiryInfoFromKey(drmKey: ByteArray): LicenseExpiryInfo? {
        return withContext(ioDispatcher) {
            // Creation failure is handled on its own, so release is never called on an object that
            // was not created.
            val drm = try {
                FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID)
            } catch (e: Exception) {
                logger.e(
                    TAG,
                    "Could not create widevine mediaDrm",
                    e
                )
                return@withContext null
            }


            try {
                try {
                    val mediaDrm = drm
                    val sessionId = mediaDrm.openSession()
                    // The saved offline keys must be loaded into the session before queryKeyStatus
                    // can report their durations.
                    drm.restoreKeys(sessionId, drmKey)

                    val keyStatus = mediaDrm.queryKeyStatus(sessionId)
                    // toLongOrNull makes a missing or non-numeric entry null, and the check below
                    // turns that into a null result.
                    val playDurationRemaining =
                        keyStatus["PlaybackDurationRemaining"]?.toLongOrNull()
                    val licenseDurationRemaining =
                        keyStatus["LicenseDurationRemaining"]?.toLongOrNull()

                    drm.closeSession(sessionId)

                    if (playDurationRemaining == null || licenseDurationRemaining == null) {
                        return@withContext null
                    }

                    // Example: now = 1_000_000 ms and LicenseDurationRemaining "3600" gives
                    // licenseExpiryTimestamp 4_600_000 ms.
                    val now = currentTimeProvider()

                    // These are returned in seconds
                    return@withContext LicenseExpiryInfo(
                        licenseExpiryTimestamp = now + (licenseDurationRemaining * 1000),
                        playbackExpiryTimestamp = now + (playDurationRemaining * 1000)
                    )
                } finally {
                    // Runs whether the query returned a value, returned null or threw, and before
                    // the outer catch logs the exception.
                    drm.release()
                }
            } catch (e: Exception) {
                logger.e(
                    TAG,
                    "Something went wrong while extracting license expiry info",
                    e
                )
                return@withContext null
            }
        }
    }
}
