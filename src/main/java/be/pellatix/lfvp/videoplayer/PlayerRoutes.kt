/*
 * Adds the video player as a fragment destination for PlayerRoute. The map gives navigation a type
 * for the LfvpVideoPlayerCallerParameters the route carries.
 */
package be.pellatix.lfvp.videoplayer

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.common.navigation.navType
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.videoplayer.presentation.LfvpVideoPlayerFragment
import kotlin.reflect.typeOf

fun NavGraphBuilder.addPlayerRoute() {
    fragment<LfvpVideoPlayerFragment, PlayerRoute>(
        mapOf(typeOf<LfvpVideoPlayerCallerParameters>() to navType<LfvpVideoPlayerCallerParameters>())
    )
}
