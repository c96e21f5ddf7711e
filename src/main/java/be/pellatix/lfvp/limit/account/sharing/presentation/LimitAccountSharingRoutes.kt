/*
 * Defines three serializable data classes, each wrapping one ValidateAccount result so that result
 * is encoded together with its route.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount.NonHomeLocationDetected
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount.ReactivateDevice
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount.SharingDetected
import kotlinx.serialization.Serializable

object LimitAccountSharingRoutes {

    /**
     * Each wrapped result type must itself be serializable, because it is encoded as the route's
     * only property.
     */
    @Serializable
    data class NonHomeLocationDetectedIntroRoute(
        val nonHomeLocationDetected: NonHomeLocationDetected,
    )

    @Serializable
    data class ReactivateDeviceIntroRoute(
        val reactivateDevice: ReactivateDevice,
    )

    @Serializable
    data class SharingDetectedIntroRoute(
        val sharingDetected: SharingDetected,
    )
}
