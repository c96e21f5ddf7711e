/*
 * Turns an exception from a device-token request into a Result. A ResponseException has its body
 * read as ErrorBody, and its error field, compared case-insensitively, maps to one of four
 * Validation causes. Every other outcome becomes Generic with a readable message.
 */
package be.pellatix.lfvp.authentication.domain

import arrow.core.Either
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException

interface DeviceTokenErrorParser {

  /**
   * A failure while reading the response body is reported as Generic rather than thrown.
   */
  suspend fun handleException(e: Throwable): Result

  sealed class Result {
    data class Validation(val cause: Cause) : Result() {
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

/**
 * A single stateless instance that callers can share.
 */
val deviceTokenErrorParser: DeviceTokenErrorParser = object : DeviceTokenErrorParser {
    override suspend fun handleException(e: Throwable): DeviceTokenErrorParser.Result = when(e) {
        is ResponseException -> {
            // access_denied, authorization_pending, slow_down, expired_token
            when (
                val result: Either<Throwable, ErrorBody> = Either.catch { e.response.body<ErrorBody>() }
            ) {
                is Either.Right -> {
                    // For example, an error of "SLOW_DOWN" lowercases to "slow_down" and yields
                    // Validation(SLOW_DOWN). A null error skips this block and yields Generic("No
                    // error type received").
                    result.value.error?.let { it: String ->
                        when (it.lowercase()) {
                            "authorization_pending" -> {
                                DeviceTokenErrorParser.Result.Validation(DeviceTokenErrorParser.Result.Validation.Cause.AUTHORIZATION_PENDING)
                            }
                            "access_denied" -> {
                                DeviceTokenErrorParser.Result.Validation(DeviceTokenErrorParser.Result.Validation.Cause.ACCESS_DENIED)
                            }
                            "slow_down" -> {
                                DeviceTokenErrorParser.Result.Validation(DeviceTokenErrorParser.Result.Validation.Cause.SLOW_DOWN)
                            }
                            "expired_token" -> {
                                DeviceTokenErrorParser.Result.Validation(DeviceTokenErrorParser.Result.Validation.Cause.EXPIRED_TOKEN)
                            }
                            else -> {
                                // Unrecognised error strings are kept verbatim in the message.
                                DeviceTokenErrorParser.Result.Generic("An unkown error type received: ${result.value.error}")
                            }
                        }
                    } ?: DeviceTokenErrorParser.Result.Generic("No error type received")
                }
                is Either.Left -> {
                    // Reached when the body cannot be read as ErrorBody; the conversion error's
                    // message is appended after a newline.
                    DeviceTokenErrorParser.Result.Generic("Could not convert to ErrorBody.\n${result.value.message}")
                }
            }
        }
        else -> {
            // Any exception other than ResponseException lands here, with its message quoted.
            DeviceTokenErrorParser.Result.Generic("An unknown error occured \"${e.message}\"")
        }
    }
}
