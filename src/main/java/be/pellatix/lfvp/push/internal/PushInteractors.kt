package be.pellatix.lfvp.push.internal

import arrow.core.Either

/** Registers the device's push token for the account; Left holds the reason it failed. */
fun interface RegisterForPushInteractor {
    suspend operator fun invoke(playerId: String, accountId: String?): Either<String, Unit>
}

/** Unregisters the device's push token for the account; Left holds the reason it failed. */
fun interface UnregisterFromPushInteractor {
    suspend operator fun invoke(playerId: String, accountId: String?): Either<String, Unit>
}
