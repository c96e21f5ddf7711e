/*
 * Adds an x-client-app header made from the app's label and version name to every outgoing OkHttp
 * request. The value is computed once, when the interceptor is built.
 */
package net.pellatix.popcorn.util

import android.content.Context
import android.content.pm.ApplicationInfo
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the x-client-app header based on your application's info.
 */
internal class AppNameHeaderInterceptor constructor(
    context: Context
) : Interceptor {
    private val appInfo: ApplicationInfo = context.applicationInfo

    /**
     * The non-localized label comes first, then the label resource if its id is nonzero, then
     * "Unknown".
     */
    private val applicationName: String = appInfo.nonLocalizedLabel?.toString() ?: appInfo.labelRes.takeIf { it != 0 }?.let { context.getString(it) } ?: "Unknown"

    private val applicationVersion: String? = context.packageManager.getPackageInfo(context.applicationContext.packageName, 0).versionName

    /**
     * Spaces are stripped and the parts joined with "/": label "My App" and version "1.2" give
     * "MyApp/1.2". A null version name is written as "null".
     */
    private val appNameHeader = arrayOf(
        applicationName.replace(" ", ""),
        applicationVersion).joinToString(separator = "/")

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().newBuilder().apply {
            addHeader("x-client-app", appNameHeader)
        }.build())
    }
}
