/*
 * Serializable model that pairs the returned profile list with their constraints object.
 */
package garnolin.lfvp.api.features.profile

import kotlinx.serialization.Serializable

@Serializable
data class ProfilesResponse(
    val profiles: List<ProfileResponse>,
    val constraints: ConstraintsResponse
)
