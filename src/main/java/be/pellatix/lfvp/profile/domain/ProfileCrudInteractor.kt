/*
 * Turns profile form values into a NewProfileRequest and sends it to the API to create or update a
 * profile, or deletes a profile by id. API errors are wrapped in ProfileError.Lfvp. On success the
 * response is cast to ProfileResponse and passed to the injected mapper, whose own errors are
 * returned unchanged. create and update share one request builder, so both send the same fields.
 */
package be.pellatix.lfvp.profile.domain

import arrow.core.Either
import arrow.core.flatMap
import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.features.profile.NewProfileRequest
import garnolin.lfvp.api.features.profile.ProfileResponse
import kotlinx.datetime.LocalDate
import java.util.Calendar

/** Creates, changes and deletes the account's profiles over the API. */
class ProfileCrudInteractor(
    private val api: LfvpApiImpl,
    private val profileMapper: (ProfileResponse) -> Either<ProfileError, Profile>,
) {
    /**
     * The mapper runs only on a Right. A Left from the API skips it and comes back as
     * ProfileError.Lfvp.
     */
    suspend fun create(name: String, gender: Gender, isKid: Boolean, birthdate: Calendar, colorId: Int): Either<ProfileError, Profile> =
        api.createProfile(request(name, gender, isKid, birthdate, colorId))
            .mapLeft { ProfileError.Lfvp(it) }
            .flatMap { profileMapper(it as ProfileResponse) }

    suspend fun update(id: String, name: String, gender: Gender, isKid: Boolean, birthdate: Calendar, colorId: Int): Either<ProfileError, Profile> =
        api.updateProfile(id, request(name, gender, isKid, birthdate, colorId))
            .mapLeft { ProfileError.Lfvp(it) }
            .flatMap { profileMapper(it as ProfileResponse) }

    /**
     * A delete has no response body to map, so only the error side is converted.
     */
    suspend fun delete(id: String): Either<ProfileError, Unit> =
        api.deleteProfile(id).mapLeft { ProfileError.Lfvp(it) }

    // The calendar's own day, month (0-based in Calendar) and year.
    private fun request(name: String, gender: Gender, isKid: Boolean, birthdate: Calendar, colorId: Int) = NewProfileRequest(
        name = name,
        gender = when (gender) {
            // Each domain Gender maps to the API Gender of the same name, so the API's UNKNOWN
            // value is never put in a request.
            Gender.MALE -> garnolin.lfvp.api.features.profile.Gender.MALE
            Gender.FEMALE -> garnolin.lfvp.api.features.profile.Gender.FEMALE
            Gender.UNDEFINED -> garnolin.lfvp.api.features.profile.Gender.UNDEFINED
        },
        kidsProfile = isKid,
        birthDate = LocalDate(birthdate.get(Calendar.YEAR), birthdate.get(Calendar.MONTH) + 1, birthdate.get(Calendar.DAY_OF_MONTH)),
        colorId = colorId,
    )
}
