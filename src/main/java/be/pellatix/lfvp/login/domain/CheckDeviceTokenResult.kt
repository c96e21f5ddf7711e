/*
 * Device token check outcome; the only defined case is a failure wrapping an LfvpError.
 */
package be.pellatix.lfvp.login.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError

sealed class CheckDeviceTokenResult {

    data class Failure(val lfvpError: LfvpError) : CheckDeviceTokenResult()

}
