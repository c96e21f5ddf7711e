package be.pellatix.lfvp.common.auth

/**
 * Only accountId is required; every profile field may be null.
 */
data class UserInfo(
    val accountId: String,
    val firstName: String?,
    val gender: Gender?,
    val birthDate: Long?,
    val email: String?,
)
