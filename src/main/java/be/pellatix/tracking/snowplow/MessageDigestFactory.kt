/*
 * Creates MessageDigest instances by name; unknown algorithms throw NoSuchAlgorithmException.
 */
package be.pellatix.tracking.snowplow

import java.security.MessageDigest

internal object MessageDigestFactory {
    fun create(algorithm: String): MessageDigest {
        return MessageDigest.getInstance(algorithm)
    }
}
