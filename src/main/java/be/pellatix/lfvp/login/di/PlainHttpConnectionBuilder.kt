package be.pellatix.lfvp.login.di

import android.net.Uri
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import net.openid.appauth.connectivity.ConnectionBuilder

/** Opens http as well as https connections, for a sign-in server on the local machine. */
object PlainHttpConnectionBuilder : ConnectionBuilder {
    private val TIMEOUT_MS = TimeUnit.SECONDS.toMillis(15).toInt()

    override fun openConnection(uri: Uri): HttpURLConnection =
        (URL(uri.toString()).openConnection() as HttpURLConnection).apply {
            connectTimeout = TIMEOUT_MS
            readTimeout = TIMEOUT_MS
            instanceFollowRedirects = false
        }
}
