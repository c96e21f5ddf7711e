/*
 * Registers or disables a device's push subscription on a OneSignal user through its REST API.
 * Both subscribe and unsubscribe build one subscription with create, wrap it with the user
 * identity in a UserRequest, and send it through updateUser as a POST to the users endpoint under
 * the app host. Failures are caught and logged, then returned to callers as Left message strings.
 */
package garnolin.lfvp.push

import arrow.core.Either
import garnolin.lfvp.BuildType
import garnolin.lfvp.Platform
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import timber.log.Timber

/**
 * OneSignal's user REST API: registers the device's push subscription for a user.
 */
class DefaultOneSignalApi(
  type: BuildType,
  private val httpClient: HttpClient,
  private val platform: Platform,
  private val osVersion: String,
  private val deviceName: String,
  private val serverUrl: String? = null,
) {
  /**
   * The app id is chosen from the build type when the host is first built.
   */
  private val appId by lazy {
    when (type) {
      BuildType.PROD -> "ONESIGNAL_APP_ID_PROD"
      BuildType.QA -> "ONESIGNAL_APP_ID_QA"
      BuildType.DEV -> "ONESIGNAL_APP_ID_DEV"
    }
  }

  /**
   * This is 1 only for Apple mobile DEV builds and null for every other platform and build pair.
   */
  private val testType: Int? = if (platform == Platform.AppleMobile && type == BuildType.DEV) 1 else null

  // OneSignal REST endpoint of the app (on the server the environment setting names, if any)
  private val host by lazy { "${serverUrl ?: "https://api.onesignal.com"}/apps/$appId" }

  suspend fun subscribe(
    deviceToken: String,
    userId: String,
  ): Either<String, Unit> {
    val payload = create(deviceToken = deviceToken, enabled = true)
    return updateUser(
      body =
        UserRequest(
          UserIdentity(userId),
          listOf(payload),
          UserProperties(),
        ),
    ).mapLeft { "Error subscribing user ${it.message}" }
  }

  /**
   * Update an OneSignal user
   */
  internal suspend fun updateUser(body: UserRequest): Either<Throwable, Unit> {
    val result =
      Either.catch {
        // Either.catch turns any exception from the POST into a Left.
        httpClient.post("$host/users") {
          contentType(ContentType.Application.Json)
          setBody(body)
        }
      }
    result.onLeft { Timber.e("Failed to update OneSignal user: $body ${it.message}") }
    // The response is dropped, so success is Right(Unit).
    return result.map { }
  }

  fun create(deviceToken: String, enabled: Boolean): UserSubscription {
    val deviceType =
      when (platform) {
        Platform.Android, Platform.AndroidTv -> "AndroidPush"
        Platform.AppleMobile, Platform.AppleTv -> "iOSPush"
      }
    // An enabled subscription sends 1, and a disabled one sends -2.
    val notificationTypes = if (enabled) 1 else -2
    return UserSubscription(deviceType, deviceToken, enabled, notificationTypes, deviceModel = deviceName, osVersion = osVersion, testType = testType)
  }

  /**
   * A null userId is passed as it is into UserIdentity.
   */
  suspend fun unsubscribe(deviceToken: String, userId: String?): Either<String, Unit> {
    val payload = create(deviceToken = deviceToken, enabled = false)
    return updateUser(
      body = UserRequest(
        UserIdentity(userId),
        listOf(payload),
        UserProperties()
      ),
    ).mapLeft { "Error unsubscribing user ${it.message}" }
  }
}
