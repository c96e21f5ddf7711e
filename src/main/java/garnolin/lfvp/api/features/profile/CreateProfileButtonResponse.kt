/*
 * Serializable holder for the label text of a profile-creation button.
 */
package garnolin.lfvp.api.features.profile

import kotlinx.serialization.Serializable

@Serializable
data class CreateProfileButtonResponse(
    val label: String,
)
