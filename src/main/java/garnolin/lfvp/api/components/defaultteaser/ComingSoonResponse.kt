/*
 * Serializable pair of labels: fromLabel is non-null, topLabel may be null.
 */
package garnolin.lfvp.api.components.defaultteaser

import kotlinx.serialization.Serializable

@Serializable
data class ComingSoonResponse(
    val fromLabel: String,
    val topLabel: String?,
)
