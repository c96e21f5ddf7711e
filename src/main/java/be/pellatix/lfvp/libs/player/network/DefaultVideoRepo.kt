package be.pellatix.lfvp.libs.player.network

import android.app.Application
import android.content.SharedPreferences

import arrow.core.Either
import arrow.core.raise.either

import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.SharedPrefManager
import be.pellatix.lfvp.common.provider.AppModeAwarePlayerZoneProvider
import be.pellatix.lfvp.features.upsell.TvUpsellNavigator
import be.pellatix.lfvp.libs.player.api.PlayerUserInformationProvider
import be.pellatix.lfvp.libs.player.domain.PlayerTcfProvider
import be.pellatix.lfvp.libs.player.domain.Video
import be.pellatix.lfvp.libs.player.domain.VideoMapper
import be.pellatix.lfvp.libs.player.network.ButterConfigRequestBody.Ads
import be.pellatix.lfvp.network.LfvpDns
import be.pellatix.lfvp.profile.domain.LocalSelectedProfileRepository
import be.pellatix.lfvp.push.internal.DefaultPushHelper

import coil3.request.AndroidRequestService

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.internal.measurement.zzdp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import garnolin.lfvp.analytics.AnalyticsEventTracker
import garnolin.lfvp.api.DefaultGeneratedLfvpApi

import io.ktor.client.plugins.api.ClientPluginImpl
import io.ktor.utils.io.WriterJob

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Dispatcher

/**
 * Every slot is typed Any. getVideo casts them to the first constructor's types and
 * performLogoutActions to the second's, so calling a method on an instance from the other
 * constructor throws ClassCastException.
 */
public class DefaultVideoRepo {
  // Each constructor fills these slots with its own set of collaborators.
  @JvmField public val api: Any
  @JvmField public val butterDeviceTypeProvider: Any
  @JvmField public val userInformationProvider: Any?
  @JvmField public val googleAdvertisingIdProvider: Any
  @JvmField public val deviceIdProvider: Any
  @JvmField public val tcf: Any
  @JvmField public val zoneProvider: Any
  @JvmField public val playableProvider: Any
  @JvmField public val videoMapper: Any

  public constructor(
    api: DefaultGeneratedLfvpApi,
    butterDeviceTypeProvider: ButterDeviceTypeProvider,
    userInformationProvider: TvUpsellNavigator,
    googleAdvertisingIdProvider: TvUpsellNavigator,
    deviceIdProvider: LfvpDns,
    tcf: PlayerTcfProvider,
    zoneProvider: AppModeAwarePlayerZoneProvider,
    playableProvider: TvUpsellNavigator,
    videoMapper: VideoMapper,
  ) {
    this.api = api
    this.butterDeviceTypeProvider = butterDeviceTypeProvider
    this.userInformationProvider = userInformationProvider
    this.googleAdvertisingIdProvider = googleAdvertisingIdProvider
    this.deviceIdProvider = deviceIdProvider
    this.tcf = tcf
    this.zoneProvider = zoneProvider
    this.playableProvider = playableProvider
    this.videoMapper = videoMapper
  }

  /**
   * The first bind that meets a Left ends the block and returns that Throwable. Later steps,
   * including the config request, are then skipped.
   */
  public suspend fun getVideo(video: VideoLoadArg): Either<Throwable, Video> {
    return either {
      // This runs first because its playerToken is needed for the Bearer header of the config
      // request.
      val playable = (playableProvider as TvUpsellNavigator).provide(video.assetId).bind()
      val application = (googleAdvertisingIdProvider as TvUpsellNavigator).externalLinkNav as Application
      // The advertising id lookup blocks and fails on the main thread, so it runs on
      // Dispatchers.Default.
      val advertisingId = withContext(Dispatchers.Default) {
        AdvertisingIdClient.getAdvertisingIdInfo(application).id
      }
      // accountId is null when no userInfo is stored.
      val userInformation = PlayerUserInformationProvider.UserInformation(
        ((userInformationProvider as TvUpsellNavigator).externalLinkNav as SharedPrefManager).userInfo?.accountId,
      )
      val param = ButterConfigRequestBody(
        (butterDeviceTypeProvider as ButterDeviceTypeProvider).provideButterDeviceType(),
        if ((zoneProvider as AppModeAwarePlayerZoneProvider).appModeProvider.isKidsZone()) "streamz-kids" else "streamz",
        Ads(
          provider = Ads.Provider(
            idforadvertising = userInformation.idForAdvertising,
            tcfString = (tcf as PlayerTcfProvider).getTcfString(),
            googleadid = advertisingId,
          ),
        ),
      )
      // The access token rides as "Bearer <playerToken>" next to the device id.
      val videoConfig = (api as DefaultGeneratedLfvpApi).getConfig(
        param,
        video.assetId,
        "Bearer ${playable.playerToken}",
        (deviceIdProvider as LfvpDns).retrieveDeviceId(),
      ).bind()
      (videoMapper as VideoMapper).map(playable, videoConfig).bind()
    }
  }

  /**
   * Each SharedPreferences batch uses apply, so the in-memory values change at once and the disk
   * write happens later.
   */
  public fun performLogoutActions() {
    val clientId = (videoMapper as AndroidRequestService).params.clientId
    (api as AnalyticsEventTracker).trackLogout(clientId)

    val authEditor = (butterDeviceTypeProvider as SharedPrefManager).prefs.edit()
    authEditor.remove("auth_data_account_id")
    authEditor.remove("auth_data_user_name")
    authEditor.remove("auth_data_user_gender")
    authEditor.remove("auth_data_user_birthdate")
    authEditor.remove("auth_data_user_email")
    authEditor.apply()

    (userInformationProvider as DefaultPushHelper?)?.updateTokenSubscription()

    val hashedEditor = ((googleAdvertisingIdProvider as ClientPluginImpl<*>).body as SharedPreferences).edit()
    hashedEditor.remove("hashed_email")
    hashedEditor.remove("hashed_first_name")
    hashedEditor.remove("hashed_birthday")
    hashedEditor.apply()

    val profileEditor = (deviceIdProvider as LocalSelectedProfileRepository).profileSharedPreferencesDatasource.prefs.edit()
    // clear drops every key in the profile preferences, not a chosen set.
    profileEditor.clear()
    profileEditor.apply()

    (tcf as ServerEnvRepo).prefs.edit().putBoolean("kidszoneenabled", false).apply()

    val trackingServices = zoneProvider as Dispatcher
    // Reading the Lazy value builds the analytics client on first use.
    val analyticsClient = ((trackingServices.runningAsyncCalls as Lazy<*>).value as FirebaseAnalytics).zzb
    analyticsClient.zzW(zzdp(analyticsClient, null, 0))
    ((trackingServices.runningSyncCalls as Lazy<*>).value as FirebaseCrashlytics).setUserId("")

    (playableProvider as WriterJob).wipe()
  }

  public constructor(
    api: AnalyticsEventTracker,
    butterDeviceTypeProvider: SharedPrefManager,
    userInformationProvider: DefaultPushHelper?,
    googleAdvertisingIdProvider: ClientPluginImpl<*>,
    deviceIdProvider: LocalSelectedProfileRepository,
    tcf: ServerEnvRepo,
    zoneProvider: Dispatcher,
    playableProvider: WriterJob,
    videoMapper: AndroidRequestService,
  ) {
    this.api = api
    this.butterDeviceTypeProvider = butterDeviceTypeProvider
    this.userInformationProvider = userInformationProvider
    this.googleAdvertisingIdProvider = googleAdvertisingIdProvider
    this.deviceIdProvider = deviceIdProvider
    this.tcf = tcf
    this.zoneProvider = zoneProvider
    this.playableProvider = playableProvider
    this.videoMapper = videoMapper
  }
}
