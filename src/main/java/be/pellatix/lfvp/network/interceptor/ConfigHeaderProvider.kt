package be.pellatix.lfvp.network.interceptor

import okhttp3.Request

/**
 * Interceptor providing headers from [ConfigHolder].
 */
class ConfigHeaderProvider(
    private val configHolder: ConfigHolder,
    private val headerName: String,
) : DefaultHeaderInterceptor.HeaderProvider {

    /**
     * Names passed here must match a branch in provideHeader, or no header is ever produced.
     */
    companion object {
        /**
         * Create config interceptor for `lfvp-device-segment` header.
         * device segment has a value of `TV>Android` or `Mobile>Android`.
         *
         * @param configHolder provided [ConfigHolder].
         */
        fun deviceSegmentHeader(configHolder: ConfigHolder): ConfigHeaderProvider =
            ConfigHeaderProvider(configHolder, "lfvp-device-segment")

        /**
         * Create config interceptor for `x-app-version` header.
         *
         * @param configHolder provided [ConfigHolder].
         */
        fun appVersionHeader(configHolder: ConfigHolder): ConfigHeaderProvider =
            ConfigHeaderProvider(configHolder, "x-app-version")
    }

    /**
     * Returns null, so no header is added, when headerName matches neither branch below or the
     * chosen value is null.
     */
    override fun provideHeader(request: Request): Pair<String, String>? {
        // A TV config gives "TV>Android"; any other gives "Mobile>Android".
        val headerValue = when (headerName) {
            "lfvp-device-segment" -> "${if (configHolder.isTv()) "TV" else "Mobile"}>Android"
            "x-app-version" -> configHolder.appVersion
            else -> null
        } ?: return null

        return headerName to headerValue
    }
}
