package net.pellatix.popcorn.player.exoplayer.util

import android.util.Base64
import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.DrmInitData

private fun DrmInitData.find(matcher: (DrmInitData.SchemeData) -> Boolean): DrmInitData.SchemeData? {
    val count = schemeDataCount
    if(count == 0) return null // No scheme data to iterate
    for(i in 0 until count) {
        val scheme = get(i)
        if(matcher(scheme))
            return scheme
    }
    return null
}

/**
 * Only the common PSSH scheme is checked. Any exception while parsing gives null.
 */
fun DrmInitData.getDefaultKidBase64(
    base64Encoder: (ByteArray) -> String = { Base64.encodeToString(it, Base64.NO_WRAP) }
): String? = try {
    // Try to get init data for the standard DASH pssh protection scheme
    find { it.uuid == C.COMMON_PSSH_UUID }?.data
    // Parse the protection system-specific box
        ?.let { PsshUtil.parsePsshBox(it) }
        // Take the first read key ID from the (optional) KID array
        ?.keys?.firstOrNull()
        // Encode the found key ID in base64 for playback
        ?.let(base64Encoder)
} catch (e: Exception) {
    if(Log.isLoggable(TAG, Log.WARN))
        Log.w(TAG, "Failed to parse default keyid from drm init data", e)
    null
}

fun String.getDefaultKidBase64(
    base64Decoder: (String) -> ByteArray = { Base64.decode(it, Base64.NO_WRAP) },
    base64Encoder: (ByteArray) -> String = { Base64.encodeToString(it, Base64.NO_WRAP) },
): String? {
    // Decoding is outside the try, so invalid base64 throws to the caller.
    val decoded = base64Decoder(this)
    return try {
        PsshUtil.parsePsshBox(decoded)?.keys?.firstOrNull()?.let(base64Encoder)
    } catch (e: Exception) {
        if(Log.isLoggable(TAG, Log.WARN))
            Log.w(TAG, "Failed to parse default keyid from pssh box", e)
        null
    }
}

/**
 * Identifying tag for [Log] calls in this [Object][kotlin.Any].
 */
private const val TAG = "PsshUtil"
