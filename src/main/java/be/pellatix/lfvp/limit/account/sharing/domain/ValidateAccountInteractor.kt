/*
 * Defines the account-validation contract and a factory that builds it from an API, a request
 * factory and a mapper. Validation builds the request body, calls validateDevice, logs and wraps
 * API errors, then lets the mapper choose between Valid and an invalid result.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import arrow.core.Either
import arrow.core.raise.either

import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.logError

interface ValidateAccountInteractor {
    suspend fun validateAccount(): Either<InvalidAccountResult, ValidateAccount.Valid>
}

/**
 * Validates the account by validating the current device and mapping the response.
 */
fun validateAccountInteractor(
    api: LfvpApiImpl,
    validateDeviceBodyRequestFactory: ValidateDeviceBodyRequestFactory,
    mapper: ValidateAccountMapper,
): ValidateAccountInteractor = object : ValidateAccountInteractor {
    override suspend fun validateAccount(): Either<InvalidAccountResult, ValidateAccount.Valid> =
        either {
            val requestBody =
                validateDeviceBodyRequestFactory.create()

            // API errors become InvalidAccountResult.Error, and bind stops here, so the mapper
            // only sees successful responses.
            val response = api.validateDevice(requestBody).logError().mapLeft { InvalidAccountResult.Error(it) }.bind()

            // A Left from the mapper also ends the either block as the result.
            mapper.map(response).bind()
        }
}
