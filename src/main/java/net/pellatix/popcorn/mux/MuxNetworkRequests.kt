package net.pellatix.popcorn.mux

import com.mux.stats.sdk.muxstats.INetworkRequest

import net.pellatix.popcorn.logging.Logger

import okhttp3.OkHttpClient

/**
 * The network layer handed to Mux (MuxStats.w): its beacons go out through the app's OkHttp client.
 */
internal class MuxNetworkRequests(
    private val okHttpClient: OkHttpClient,
    private val logger: Logger,
) : INetworkRequest
