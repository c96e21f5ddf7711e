package be.pellatix.lfvp.api.domain.limit.account.sharing

/**
 * The answer to a device validation; each response type implements it.
 */
sealed interface ValidateAccountResponse
