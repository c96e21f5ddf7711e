package be.pellatix.lfvp.storefront

import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.host.AppTestRunner
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import timber.log.Timber

/**
 * Phone: a channel of the home's live lane asks for live, which this brand's storefront refuses
 * ("Live is not supported on Streamz", logged): the user stays on the home storefront.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StorefrontLiveLaneTest : StorefrontAppTest() {
    @Test
    fun liveLaneChannelIsRefusedWithoutACrash() = started { activity ->
        val logged = mutableListOf<String?>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += t?.message }
        })
        activity.scrollsTo("Nieuws van de dag")
        check(activity.tap("Nieuws van de dag")) { activity.texts() }
        idleUntil { "Live is not supported on Streamz" in logged }
        assertTrue(logged.toString(), "Live is not supported on Streamz" in logged)
        assertTrue(activity.onRoute<StorefrontContainerRoute>() && "Nu live" in activity.texts())
    }
}
