/*
 * Sends account-sharing actions for the current device to the API and turns the outcome into a
 * Failure. Both public methods go through send, which reads the device id, builds the feedback
 * request, logs any API error and wraps it as Failure.Lfvp. sendAction ignores the reply, while
 * validateCode also requires an OkResponse.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensure
import be.pellatix.lfvp.limit.account.sharing.api.AccountSharingDeviceInfoProvider
import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.LfvpError
import garnolin.lfvp.api.features.limit.account.sharing.OkResponse
import garnolin.lfvp.api.features.limit.account.sharing.ValidateDeviceActionFeedbackRequest
import garnolin.lfvp.api.logError

/**
 * Sends the wizards' server actions (a later, a home location, a new mail, an entered code) for
 * this device.
 */
internal class ValidateAccountActionInteractor(
    private val api: LfvpApiImpl,
    private val deviceInfoProvider: AccountSharingDeviceInfoProvider,
) {
    /**
     * Lfvp means the call itself failed; WrongCode means a reply arrived but was not an
     * OkResponse.
     */
    sealed class Failure {
        data class Lfvp(val lfvpError: LfvpError) : Failure()

        data object WrongCode : Failure()
    }

    /**
     * Any successful reply counts as success here, whatever its type, because map drops it.
     */
    suspend fun sendAction(action: String): Either<Failure, Unit> = send(action, null).map { }

    // Only an OK answer accepts the code.
    suspend fun validateCode(action: String, code: String): Either<Failure, Unit> = either {
        // bind returns early on Lfvp, so WrongCode is only raised after a reply was received.
        ensure(send(action, code).bind() is OkResponse) { Failure.WrongCode }
    }

    /**
     * The payload is null for plain actions and holds the entered code for validateCode, and the
     * device id is read again on each call.
     */
    private suspend fun send(action: String, payload: String?) =
        api.validateDeviceAction(ValidateDeviceActionFeedbackRequest(deviceInfoProvider.getDeviceInfo().id, action, payload))
            .logError().mapLeft { Failure.Lfvp(it) }
}
