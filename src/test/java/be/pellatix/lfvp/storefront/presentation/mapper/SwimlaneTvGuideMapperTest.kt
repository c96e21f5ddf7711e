/*
 * Builds a small TV guide of two channels in memory, runs SwimlaneTvGuideMapper over it with a
 * chosen channel and day index, and checks the Either it returns. A valid choice must give a Right
 * view state whose selection flags, teaser list and initial focus follow that choice. A day index
 * the channel lacks must give a Left.
 */
package be.pellatix.lfvp.storefront.presentation.mapper

import arrow.core.Either
import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.lfvp.storefront.domain.Swimlane
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The TV guide row's rules: the chosen channel and day are the active ones, a teaser shows once. */
class SwimlaneTvGuideMapperTest {

    /**
     * Every teaser gets the same Live target and null trailing fields, so two teasers with one
     * title and label differ in nothing the test sets.
     */
    private fun teaser(title: String, label: String) =
        Swimlane.TvGuide.Channel.Day.Teaser(Swimlane.TvGuide.Channel.Day.Teaser.Label(label, false), Either.Right(NavigationTarget.Live()), title, null, null)

    private fun channel(id: String, vararg days: Swimlane.TvGuide.Channel.Day) =
        Swimlane.TvGuide.Channel(Swimlane.TvGuide.Channel.Id(id), "logo-$id", 0, days.toList(), id)

    /**
     * The repeated Nieuws at the end is what the first test expects to be dropped, leaving two
     * teasers. The 1 matches the place of the LIVE Quiz teaser, where the focus is expected.
     */
    private val today = Swimlane.TvGuide.Channel.Day("Vandaag", "Vandaag", 1, listOf(teaser("Nieuws", "20:00"), teaser("Quiz", "LIVE"), teaser("Nieuws", "20:00")))
    private val tomorrow = Swimlane.TvGuide.Channel.Day("Morgen", "Morgen", 0, listOf(teaser("Film", "21:00")))
    private val een = channel("een", today, tomorrow)
    /**
     * twee has only one day, so day index 1 exists for een but not for twee.
     */
    private val twee = channel("twee", tomorrow)
    private val guide = Swimlane.TvGuide(Swimlane.TvGuide.Id("row-tvguide"), TrackingMetaData.EMPTY, "Tv-gids", listOf(een, twee))

    @Test
    fun theChosenChannelAndDayAreActiveAndATeaserShowsOnce() {
        // Channel een and day index 0 pick today, the first day of een, hence the flags true then
        // false for both channels and days.
        val state = (SwimlaneTvGuideMapper().map(guide, een, 0) as Either.Right).value
        assertEquals("een", state.activeChannel.title)
        assertEquals(listOf(true, false), state.channels.map { it.isSelected })
        assertEquals(listOf(true, false), state.days.map { it.isSelected })
        assertEquals(listOf("Nieuws", "Quiz"), state.teaserInfo.teasers.map { (it as be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState.TvGuide).title })
        assertEquals(1, state.teaserInfo.initialFocusedTeaserIndex)
    }

    @Test
    fun theActiveTeaserKeepsTheFocusWhenARepeatBeforeItIsDropped() {
        // The 2 is Quiz's place among the three teasers. With the second Nieuws dropped, Quiz sits
        // at 1, which is where the test expects the focus.
        val day = Swimlane.TvGuide.Channel.Day("Vandaag", "Vandaag", 2, listOf(teaser("Nieuws", "20:00"), teaser("Nieuws", "20:00"), teaser("Quiz", "LIVE")))
        val drie = channel("drie", day)
        val state = (SwimlaneTvGuideMapper().map(Swimlane.TvGuide(Swimlane.TvGuide.Id("row-tvguide"), TrackingMetaData.EMPTY, "Tv-gids", listOf(drie)), drie, 0) as Either.Right).value
        assertEquals(1, state.teaserInfo.initialFocusedTeaserIndex)
    }

    @Test
    fun aDayTheChannelDoesNotHaveIsAnError() {
        assertTrue(SwimlaneTvGuideMapper().map(guide, twee, 1) is Either.Left)
    }
}
