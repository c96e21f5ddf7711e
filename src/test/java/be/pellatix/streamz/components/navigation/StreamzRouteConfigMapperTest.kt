/*
 * Passes a player route and a storefront route to StreamzRouteConfigMapper under tablet and TV
 * qualifiers and compares the orientation each route gets, in list order.
 */
package be.pellatix.streamz.components.navigation

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.common.OrientationMode
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.navigation.generated.StreamzAppRoute
import be.pellatix.lfvp.storefront.StorefrontContainerRoute
import be.pellatix.lfvp.videoplayer.PlayerRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The route table's orientation off the phone (the phone's is in RouteSettingsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamzRouteConfigMapperTest {
    /**
     * The order is player first, then storefront; the expected lists in the tests follow it.
     */
    private val routes = listOf(
        StreamzAppRoute.Player(PlayerRoute(LfvpVideoPlayerCallerParameters(LfvpVideoPlayerCallerParameters.Asset.ById("film"), "test"))),
        StreamzAppRoute.StorefrontContainer(StorefrontContainerRoute("main")),
    )

    private fun orientations() = routes.map { StreamzRouteConfigMapper(ApplicationProvider.getApplicationContext()).getRouteConfiguration(it).orientation }

    @Test
    @Config(qualifiers = "sw600dp")
    fun aTabletMayTurnTheStorefrontAndThePlayer() = assertEquals(listOf(OrientationMode.ALLOW_LANDSCAPE, OrientationMode.ALLOW_LANDSCAPE), orientations())

    @Test
    @Config(qualifiers = "television")
    fun aTvStaysLandscape() = assertEquals(listOf(OrientationMode.FIXED_LANDSCAPE, OrientationMode.FIXED_LANDSCAPE), orientations())
}
