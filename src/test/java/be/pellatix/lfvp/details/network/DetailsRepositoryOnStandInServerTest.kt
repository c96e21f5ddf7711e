/*
 * Points the older details page's repository at a StubServer that starts when the test object is
 * created. The Retrofit client uses a Moshi converter with the polymorphic adapters for buttons,
 * marketing overlays and navigation targets, and the two mappers share one banner mapper. Each
 * test calls the repository with the STREAMZ string and checks the mapped domain result; getOrElse
 * turns a Left into an error that fails the test.
 */
package be.pellatix.lfvp.details.network

import arrow.core.getOrElse
import be.garnolin.streamz.stub.StubServer
import be.pellatix.lfvp.details.domain.Button
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.RatingIcon
import be.pellatix.lfvp.details.network.mapper.ButtonResponseToButtonMapper
import be.pellatix.lfvp.details.network.mapper.DetailsResponseToDetailsMapper
import be.pellatix.lfvp.details.network.mapper.DuplicateContentBannerMapper
import be.pellatix.lfvp.marketingmodels.network.MarketingOverlayResponse
import be.pellatix.lfvp.navigation.domain.KnownNavigationTargetMapper
import be.pellatix.lfvp.navigation.network.NavigationTargetResponse
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The older details page's DetailsApi and mappers on the stand-in server: a series comes with its
 * selected season and play button, another season comes with the details that select it, and an
 * unknown title is a remote error.
 */
class DetailsRepositoryOnStandInServerTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own server, and stopServer
     * stops it.
     */
    private val server = StubServer.start(0)
    /**
     * These adapters let Moshi choose the subtype of each button, marketing overlay and navigation
     * target it reads.
     */
    private val moshi = Moshi.Builder()
        .add(ButtonResponse.buttonResponsePolymorphicAdapter)
        .add(MarketingOverlayResponse.polymorphicAdapter)
        .add(NavigationTargetResponse.polymorphicAdapter)
        .build()
    private val api = Retrofit.Builder()
        .baseUrl(server.baseUrl + "/")
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(DetailsApi::class.java)
    /**
     * The button mapper and the details mapper share this one banner mapper.
     */
    private val bannerMapper = DuplicateContentBannerMapper(KnownNavigationTargetMapper())
    private val repository = DetailsRepository(
        DetailsResponseToDetailsMapper(ButtonResponseToButtonMapper(bannerMapper), bannerMapper),
        api,
    )

    @After
    fun stopServer() = server.stop()

    @Test
    fun aSeriesComesWithItsSelectedSeasonAndPlayButton() = runBlocking {
        val details = repository.getDetailsFromNetwork("STREAMZ", "serie-de-haven", null).getOrElse { error(it) }
        assertEquals("De Haven", details.name)
        assertEquals(listOf(RatingIcon.PG_12), details.ratingIcons)
        assertEquals(1, details.selectedSeason!!.index)
        assertEquals(listOf("Laagtij", "Kaaimuur", "Springtij"), details.selectedSeason!!.episodes.map { it.name })
        assertTrue(details.primaryButton is Button.Play)
    }

    @Test
    fun anotherSeasonComesWithTheDetailsThatSelectIt() = runBlocking {
        // Asks for season 2 on its own; its episodes differ from those of season 1.
        val season = repository.getProgramSeason("STREAMZ", "serie-de-haven", 2).getOrElse { error(it) }
        assertEquals(listOf("Nieuwe eigenaar", "Stormvloed"), season.episodes.map { it.name })
    }

    @Test
    fun anUnknownTitleIsARemoteError() = runBlocking {
        val result = repository.getDetailsFromNetwork("STREAMZ", "no-such-title", null)
        // An unknown slug gives a Left holding DetailError.Remote, not an exception.
        assertTrue(result.leftOrNull() is DetailError.Remote)
    }
}
