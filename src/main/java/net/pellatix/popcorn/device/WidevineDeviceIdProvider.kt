/*
 * Derives a device id from the Widevine DRM device-unique-id property, hashed by default with MD5
 * into 32 lowercase hex characters. Both the MediaDrm factory and the hash function are
 * injectable. Each call opens a fresh MediaDrm and releases it afterwards, even when reading the
 * property throws.
 */
package net.pellatix.popcorn.device

import android.media.MediaDrm
import android.os.Build
import java.security.MessageDigest
import java.util.UUID

class WidevineDeviceIdProvider(
    private val mediaDrmProvider: () -> MediaDrm = { MediaDrm(WIDEVINE_UUID) },
    private val md5: (ByteArray) -> String = { input ->
        MessageDigest.getInstance("MD5").digest(input).joinToString("") { "%02x".format(it) }
    },
): DeviceIdProvider {

    override fun getDeviceId(): String {
        val mediaDrm = mediaDrmProvider()
        try {
            return md5(mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID))
        } finally {
            // close() is available from API 28. Older versions fall back to the deprecated
            // release().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mediaDrm.close()
            } else {
                @Suppress("DEPRECATION")
                mediaDrm.release()
            }
        }
    }

    private companion object {
        val WIDEVINE_UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")
    }
}
