package be.pellatix.lfvp.authentication.domain

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import be.pellatix.lfvp.authentication.api.AuthenticationCallbacks
import garnolin.lfvp.api.features.profile.Gender

/** Maps the API gender of the user info to the gender handed to the login callbacks. */
fun interface GenderMapper {
    fun map(gender: Gender): Either<String, AuthenticationCallbacks.UserInfo.Gender>
}

/**
 * UNKNOWN becomes a Left carrying a message, while UNDEFINED is a valid Right. Callers must tell
 * the two apart.
 */
fun mapGender(gender: Gender): Either<String, AuthenticationCallbacks.UserInfo.Gender> = when (gender) {
    Gender.MALE -> AuthenticationCallbacks.UserInfo.Gender.MALE.right()
    Gender.FEMALE -> AuthenticationCallbacks.UserInfo.Gender.FEMALE.right()
    Gender.UNKNOWN -> "Unknown gender".left()
    Gender.UNDEFINED -> AuthenticationCallbacks.UserInfo.Gender.UNDEFINED.right()
}
