package be.pellatix.lfvp.storefront

import be.pellatix.lfvp.detail.DetailRoute
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.host.AppTestRunner
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Phone: the home storefront's marketing billboard, top-of-screen message and top banner
 * (stubs/server/catalogue.json); the top banner's play button opens its title's detail page.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StorefrontBannersTest : StorefrontAppTest() {
    @Test
    fun homeShowsItsBannersAndTheTopBannerOpensItsTitle() = started { activity ->
        activity.scrollsTo("Streamz Premium")
        assertTrue(activity.texts().toString(), "Bekijk nu" in activity.texts())
        activity.scrollsTo("Nieuw: De Haven")
        assertTrue(activity.texts().toString(), listOf("Drama", "Nu kijken", "De Haven toevoegen aan Mijn lijst").all { it in activity.texts() })
        check(activity.tap("Nu kijken")) { activity.texts() }
        activity.showsEventually("Afspelen")
        assertTrue(activity.onRoute<DetailRoute>())
        assertTrue(activity.texts().toString(), "De Haven" in activity.texts())
    }
}
