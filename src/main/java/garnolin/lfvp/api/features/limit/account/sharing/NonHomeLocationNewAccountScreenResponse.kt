/*
 * Kotlinx-serializable screen payload that combines display texts, a URL and a nested login
 * action, whose type must also be serializable.
 */
package garnolin.lfvp.api.features.limit.account.sharing

import kotlinx.serialization.Serializable

@Serializable
data class NonHomeLocationNewAccountScreenResponse(
    val label: String,
    val title: String,
    val description: List<String>,
    val url: String,
    val loginAction: ClientActionResponse,
)
