/*
 * Carries the HTTP status code and body text of an unsuccessful response.
 */
package be.pellatix.tracking.base.http

data class ResponseException(
    val code: Int,
    override val message: String?,
) : Exception(message)
