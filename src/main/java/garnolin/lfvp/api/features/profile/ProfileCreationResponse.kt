/*
 * Serializable model of profile-creation options: the allowed profile type plus two buttons,
 * either of which may be null.
 */
package garnolin.lfvp.api.features.profile

import kotlinx.serialization.Serializable

@Serializable
data class ProfileCreationResponse(
    val allowedType: AllowedProfileType,
    val creationButton: CreateProfileButtonResponse?,
    val kidNudgeButton: CreateProfileButtonResponse?
)
