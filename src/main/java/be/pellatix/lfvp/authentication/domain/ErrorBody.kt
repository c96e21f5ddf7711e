/*
 * Serializable model of an error body with one nullable error string.
 */
package be.pellatix.lfvp.authentication.domain

import kotlinx.serialization.Serializable

@Serializable
data class ErrorBody(
    val error: String?,
)
