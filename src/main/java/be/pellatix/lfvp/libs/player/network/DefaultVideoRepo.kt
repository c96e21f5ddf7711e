/*
 * Builds a Video for one asset in an Either block: fetch its playable, request its play-config
 * with a body built from device, zone, consent and advertising data, then map both into a Video.
 * The playable must come first, since its player token authorizes the config request.
 */
package be.pellatix.lfvp.libs.player.network

import arrow.core.Either
import arrow.core.raise.either

import be.pellatix.lfvp.common.DeviceRegistrationInfoProvider
import be.pellatix.lfvp.common.SharedPrefManager
import be.pellatix.lfvp.common.provider.AppModeAwarePlayerZoneProvider
import be.pellatix.lfvp.libs.player.api.PlayerUserInformationProvider
import be.pellatix.lfvp.libs.player.domain.PlayerError
import be.pellatix.lfvp.libs.player.domain.PlayerTcfProvider
import be.pellatix.lfvp.libs.player.domain.Video
import be.pellatix.lfvp.libs.player.domain.VideoMapper
import be.pellatix.lfvp.libs.player.network.ButterConfigRequestBody.Ads
import be.pellatix.lfvp.playable.PlayableService

import garnolin.lfvp.api.DefaultGeneratedLfvpApi
import garnolin.lfvp.api.LfvpError
import garnolin.lfvp.api.getConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a Video: the asset's playable from the LFVP API (for its player token), then its
 * play-config from the video platform.
 */
internal class DefaultVideoRepo(
  private val api: DefaultGeneratedLfvpApi,
  private val butterDeviceTypeProvider: ButterDeviceTypeProvider,
  private val userInformationProvider: SharedPrefManager,
  private val googleAdvertisingIdProvider: suspend CoroutineScope.() -> String?,
  private val deviceIdProvider: DeviceRegistrationInfoProvider,
  private val tcf: PlayerTcfProvider,
  private val zoneProvider: AppModeAwarePlayerZoneProvider,
  private val playableProvider: PlayableService,
  private val videoMapper: VideoMapper,
) {

  /**
   * The first bind that meets a Left ends the block and returns that error. Later steps,
   * including the config request, are then skipped.
   */
  suspend fun getVideo(video: VideoLoadArg): Either<PlayerError, Video> {
    return either {
      // Errors from the playable lookup are wrapped as PlayerError.Lfvp; on Left no further
      // providers are queried.
      val playable = playableProvider.fetchPlayable(video.assetId).mapLeft { PlayerError.Lfvp(it as LfvpError) }.bind()
      // The advertising id is obtained on the Default dispatcher and may be null; it is passed
      // into the ads provider as is.
      val advertisingId = withContext(Dispatchers.Default) { googleAdvertisingIdProvider() }
      val userInformation = PlayerUserInformationProvider.UserInformation(
        userInformationProvider.getUserInfo()?.accountId,
      )
      // The zone string is "streamz-kids" when the app is in kids mode, otherwise "streamz".
      val param = ButterConfigRequestBody(
        butterDeviceTypeProvider.provideButterDeviceType(),
        if (zoneProvider.appModeProvider.isKidsZone()) "streamz-kids" else "streamz",
        Ads(
          provider = Ads.Provider(
            userInformation.idForAdvertising,
            tcf.getTcfString(),
            advertisingId,
          ),
        ),
      )
      // Authorized with the playable's player token, e.g. token abc gives the header "Bearer abc";
      // the device id goes along as the last argument.
      val videoConfig = api.getConfig(
        param,
        video.assetId,
        "Bearer ${playable.playerToken}",
        deviceIdProvider.retrieveDeviceId(),
      ).bind()
      // A mapping failure is returned as the final Left.
      videoMapper.map(playable, videoConfig).bind()
    }
  }
}
