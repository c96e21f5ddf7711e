package be.pellatix.lfvp.profile.domain

import arrow.core.Either
import kotlinx.serialization.Serializable

/** The profile watching now, as stored on the device. */
@Serializable
data class SelectedProfile(
    val id: String,
    val name: String,
    val colorStart: String,
    val colorEnd: String,
    val isKid: Boolean,
)

/** The id of the stored selected profile, or NoSelectedProfile. */
fun getSelectedProfileId(repository: LocalSelectedProfileRepository): Either<ProfileError, Profile.Id> =
    repository.getSelectedProfile().map { Profile.Id(it.id) }
