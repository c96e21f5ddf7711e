package be.pellatix.lfvp.authentication.domain

class DeviceTokenErrorParser {

  sealed class Result {
    data class Validation(val cause: Cause) : Result() {
      /**
       * These mirror device-flow error codes; pending and slow-down mean keep polling.
       */
      enum class Cause {
        ACCESS_DENIED,
        AUTHORIZATION_PENDING,
        SLOW_DOWN,
        EXPIRED_TOKEN,
      }
    }
    data class Generic(val msg: String) : Result()
  }
}
