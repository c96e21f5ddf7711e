/*
 * Groups result types for device token errors: validation causes, or a wrapped LfvpError.
 */
package be.pellatix.lfvp.login.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError

sealed class DeviceTokenErrorParser {

    sealed class Result {
        /**
         * Validation does not extend Result, so only Lfvp is a Result case.
         */
        class Validation {
            enum class Cause {
                ACCESS_DENIED,
                AUTHORIZATION_PENDING,
                SLOW_DOWN,
                EXPIRED_TOKEN
            }
        }

        data class Lfvp(val error: LfvpError) : Result()
    }

}
