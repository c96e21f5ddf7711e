package be.pellatix.lfvp.storefront

import be.pellatix.lfvp.common.domain.comingsoon.ComingSoonResponse
import be.pellatix.lfvp.storefront.domain.StorefrontPage
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.swimlanePortraitRowMapper
import be.pellatix.lfvp.storefront.network.DefaultTeaserResponse
import be.pellatix.lfvp.storefront.network.RowResponse
import be.pellatix.lfvp.storefront.network.TrackingMetaDataResponse
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.host.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Phone: the stand-in's home ends with a lane whose titles are all still to come; it draws as a
 * coming-soon lane. A lane with one title already out stays a plain lane.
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

    @Test
    fun aLaneIsComingSoonOnlyWhenAllItsTitlesAreStillToCome() {
        fun teaser(id: String, comingSoon: ComingSoonResponse?) = DefaultTeaserResponse(id, detailId = id, imageUrl = null, overlayImageUrl = null, comingSoon = comingSoon)
        fun lane(vararg teasers: DefaultTeaserResponse) = swimlanePortraitRowMapper(
            RowResponse.SwimlanePortrait("row", "SWIMLANE_PORTRAIT", TrackingMetaDataResponse(null, null), false, "Binnenkort", null, null, teasers.toList()),
            StorefrontPage.Metadata(null, null, null),
        )
        val soon = ComingSoonResponse("Nieuw seizoen", "Vanaf 1 maart")
        val comingSoon = lane(teaser("a", soon), teaser("b", soon)) as Swimlane.ComingSoon
        assertEquals(Swimlane.ComingSoon.Teaser.Label("Nieuw seizoen", "Vanaf 1 maart"), comingSoon.teasers.first().label)
        assertTrue(lane(teaser("a", soon), teaser("b", null)) is Swimlane.Default)
    }
}
