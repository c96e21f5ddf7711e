/*
 * Builds a fixed User-Agent header for each request. Only the platform part, which reads `Android
 * TV` on a TV and `Android` otherwise, and the version code passed in at construction vary.
 */
package be.pellatix.lfvp.network.interceptor

import okhttp3.Request

/**
 * Interceptor providing user-agent header based on [ConfigHolder].
 */
internal class UserAgentHeaderProvider(private val configHolder: ConfigHolder, private val versionCode: Int) : DefaultHeaderInterceptor.HeaderProvider {
    override fun provideHeader(request: Request): Pair<String, String> {
        val headerName = "User-Agent"
        val headerValue = with(configHolder) {
            val appName = "STREAMZ".uppercase()

            val osPlatform =
                "Android${if (isTv()) " TV" else ""}"
            val versionName = "20.250502"
            val applicationId = "be.garnolin.streamz"

            val build = "build:20343"
            // For example, on a TV with versionCode 5 this gives `STREAMZ/20.250502
            // (be.garnolin.streamz; build:20343; Android TV 5) okhttp/4.12.0`.
            val buildId = "$versionName ($applicationId; $build; $osPlatform $versionCode)"
            "$appName/$buildId okhttp/4.12.0"
        }
        return headerName to headerValue
    }
}
