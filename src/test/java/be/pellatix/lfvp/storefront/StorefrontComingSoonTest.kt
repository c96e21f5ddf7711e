package be.pellatix.lfvp.storefront

import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.host.AppTestRunner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Phone: the stand-in's home ends with a lane whose titles are all still to come; it draws as a
 * coming-soon lane.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StorefrontComingSoonTest : StorefrontAppTest() {
    @Test
    fun homeDrawsItsComingSoonLane() = started { activity ->
        activity.scrollsTo("Binnenkort")
        activity.showsEventually("Robbie Raket")
    }
}
