package net.pellatix.popcorn.butter

import net.pellatix.popcorn.player.VideoLoadParameters

/**
 * Provides build functionality for a [VideoLoadParameters] instance for Butter SDK with the given [assetId]
 * and optional [setStartPosition], [setAuthorization], [setButterUrl], [setButterApiKey] and [setZone].
 *
 * When setting a [Builder] instance to fields, you can finish the builder using [build] and
 * set the returned [VideoLoadParameters] to the field.
 */
object ButterVideoLoadParameters {

    /**
     * These keys are shared with the getters in ButterVideoLoadParametersKt, so renaming one here
     * changes what those getters read back.
     */
    internal const val VIDEO_LOAD_PARAM_BUTTER_AUTHORIZATION = "butterAuthorization"
    internal const val VIDEO_LOAD_PARAM_BUTTER_URL = "butterUrl"
    internal const val VIDEO_LOAD_PARAM_BUTTER_API_KEY = "butterApiKey"
    internal const val VIDEO_LOAD_PARAM_BUTTER_ZONE = "butterZone"

    class Builder(private val assetId: String) {

        private var authorization: String? = null
        /**
         * When setStartPosition is never called, playback starts at 0.0.
         */
        private var startPosition: Double = 0.0
        private var butterUrl: String? = null
        private var butterApiKey: String? = null
        private var zone: String? = null

        fun build(): VideoLoadParameters {
            // Unset or null values are left out of the map, so there is never a key with a null
            // value. For example, setting only authorization and zone gives a two-entry map.
            // Passing null to a setter clears an earlier value.
            val params = arrayOf(
                authorization?.let { VIDEO_LOAD_PARAM_BUTTER_AUTHORIZATION to it },
                butterApiKey?.let { VIDEO_LOAD_PARAM_BUTTER_API_KEY to it },
                butterUrl?.let { VIDEO_LOAD_PARAM_BUTTER_URL to it },
                zone?.let { VIDEO_LOAD_PARAM_BUTTER_ZONE to it }
            ).filterNotNull().toMap()
            return VideoLoadParameters(assetId, startPosition, params)
        }

        /**
         * @param authorization The authorization for the Butter API
         */
        fun setAuthorization(authorization: String?): Builder {
            this.authorization = authorization
            return this
        }

        /**
         * @param startPosition The starting position of the playback.
         */
        fun setStartPosition(startPosition: Double): Builder {
            this.startPosition = startPosition
            return this
        }

        /**
         * @param butterUrl The url to butter.
         */
        fun setButterUrl(butterUrl: String?): Builder {
            this.butterUrl = butterUrl
            return this
        }

        /**
         * @param butterApiKey The Api Key for the butter api
         */
        fun setButterApiKey(butterApiKey: String?): Builder {
            this.butterApiKey = butterApiKey
            return this
        }

        /**
         * @param zone The call zone for the Butter API.
         */
        fun setZone(zone: String?): Builder {
            this.zone = zone
            return this
        }
    }
}
