package be.pellatix.lfvp.details.interactors

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Tells whether a download would now go over a mobile connection, which the user must confirm. */
fun interface DownloadNetworkConditions {
    fun isOnMobileConnection(): Boolean
}

fun defaultDownloadNetworkConditions(context: Context) = DownloadNetworkConditions {
    val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
}
