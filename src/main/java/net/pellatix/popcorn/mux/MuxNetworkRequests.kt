package net.pellatix.popcorn.mux

import com.mux.stats.sdk.muxstats.INetworkRequest

import net.pellatix.popcorn.logging.Logger

import okhttp3.OkHttpClient

/**
 * The network layer handed to Mux (MuxStats.w), holding the app's OkHttp client for its beacons. The
 * Mux stand-in (stubs/) sends none, so it calls no member of this class.
 */
internal class MuxNetworkRequests(
    private val okHttpClient: OkHttpClient,
    private val logger: Logger,
) : INetworkRequest
