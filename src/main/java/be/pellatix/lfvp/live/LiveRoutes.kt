package be.pellatix.lfvp.live

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.live.presentation.LivePlayerFragment
import be.pellatix.lfvp.live.presentation.LiveStorefrontFragment
import kotlinx.serialization.Serializable

/** The live channels overview; the channel given is selected first. */
@Serializable
data class LiveStorefrontRoute(val channelSeoKeyArg: String? = null)

/** The live player of one channel. */
@Serializable
data class LivePlayerRoute(val channelSeoKeyArg: String)

fun NavGraphBuilder.addLiveRoutes() {
    fragment<LiveStorefrontFragment, LiveStorefrontRoute>()
    fragment<LivePlayerFragment, LivePlayerRoute>()
}
