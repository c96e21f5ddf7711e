package be.pellatix.lfvp.profile.domain

import garnolin.lfvp.api.LfvpError

/** Why a profile action or lookup failed. */
sealed class ProfileError {
    data class Lfvp(val lfvpError: LfvpError) : ProfileError()

    data class Parsing(val message: String) : ProfileError()

    /** The account has no profiles yet; the constraints say which profile may be created first. */
    data class NoProfiles(val constraints: Constraints) : ProfileError()

    data object NoSelectedProfile : ProfileError()
}
