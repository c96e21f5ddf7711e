/*
 * Wraps a lower-level failure of an HTTP call and keeps it as the cause.
 */
package be.pellatix.tracking.base.http

data class RequestException(
    override val message: String,
    override val cause: Exception,
) : Exception(message, cause)
