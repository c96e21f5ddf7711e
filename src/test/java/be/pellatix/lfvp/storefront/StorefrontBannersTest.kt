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
 * (stubs/server/catalogue.json); the billboard's call to action and the top banner's play button open
 * their titles' detail pages.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StorefrontBannersTest : StorefrontAppTest() {
    @Test
    fun homeShowsItsBannersWhichOpenTheirTitles() = started { activity ->
        activity.scrollsTo("Streamz Premium")
        // The billboard's call to action opens its target, a film's detail page.
        check(activity.tap("Bekijk nu")) { activity.texts() }
        activity.showsEventually("Het Kasteel")
        assertTrue(activity.onRoute<DetailRoute>())
        activity.onBackPressedDispatcher.onBackPressed()
        activity.scrollsTo("Nieuw: De Haven")
        assertTrue(activity.texts().toString(), listOf("Drama", "Nu kijken", "De Haven toevoegen aan Mijn lijst").all { it in activity.texts() })
        check(activity.tap("Nu kijken")) { activity.texts() }
        activity.showsEventually("Afspelen")
        assertTrue(activity.onRoute<DetailRoute>())
        assertTrue(activity.texts().toString(), "De Haven" in activity.texts())
    }
}
