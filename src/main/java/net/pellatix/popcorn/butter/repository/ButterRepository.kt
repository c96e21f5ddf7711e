package net.pellatix.popcorn.butter.repository

import net.pellatix.popcorn.entity.Broadcast
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.player.Player

/**
 * Contract for calls to the Butter backend. baseUrl and apiKey are mutable, so the target can
 * change between calls. In Params, startPosition is the only var and can be updated after
 * construction. Because Params is a data class, startPosition still counts in equals and hashCode,
 * so changing it changes equality.
 */
public interface ButterRepository {

    /**
     * Retrieve broadcast schedule from the given [channelScheduleUrl].
     *
     * @param channelScheduleUrl URL to the schedule
     * @param apiKey API key to authorize the request
     *
     * @return list of [Player.Broadcast]s for this channel
     */
    public suspend fun getBroadcastSchedule(channelScheduleUrl: String, apiKey: String?): List<Player.Broadcast>

    /**
     * Retrieve the broadcast [programId] of the channel [channelId].
     *
     * @param authorization authorization of the request, if any
     */
    public suspend fun getBroadcast(channelId: String, programId: String, authorization: String?): Broadcast

    /**
     * Sets the base url for the GetConfig api call.
     */
    public var baseUrl: String

    /**
     * API key to use in calls to the backend.
     */
    public var apiKey: String

    /**
     * Retrieve the info for the given [params] from butter [baseUrl].
     *
     * @param params information needed to fetch the config from Butter.
     * @param userInformation Account information we get from the player module.
     * @return [Player.Video] object with the complete information for the player
     */
    public suspend fun getConfig(params: Params, userInformation: UserInformation): Player.Video

    /**
     * Retrieve the info for the given [params] from butter [baseUrl].
     *
     * @param params information needed to fetch the config from Butter.
     * @return [Player.Video] object with the complete information for the player
     */
    public suspend fun getDownloadConfig(params: Params): Player.Video

    /**
     * Sends a request to emit a heartbeat.
     *
     * @param token the heartbeat token
     */
    public suspend fun emitHeartbeat(token: String)

    /**
     * Sends a request to delete the download information.
     */
    public suspend fun deleteDownload(downloadId: String, downloadWasComplete: Boolean)

    /**
     * Information needed to fetch a video config from Butter.
     */
    public data class Params(
        val assetId: String,
        val authorization: String? = null,
        var startPosition: Double = 0.0,
        val butterURL: String? = null,
        val apiKey: String? = null,

        /**
         * Optional zone where the broadcast is located
         */
        val zone: String? = null,
    )

    /**
     * Base URLs for the dev, acc and prod environments. Each is a compile-time constant that can
     * be assigned to baseUrl.
     */
    public companion object {
        /**
         * @suppress
         */
        public const val BASE_URL_DEV: String = "https://videoplayer-service-dev.example"

        /**
         * @suppress
         */
        public const val BASE_URL_ACC: String = "https://videoplayer-service-acc.example"

        /**
         * @suppress
         */
        public const val BASE_URL_PROD: String = "https://videoplayer-service.example"
    }
}
