/*
 * Gathers unrelated callbacks and mappers in one class whose classId picks which lambda an
 * instance stands for. It covers Material text-length counting, Play Services failure and
 * continuation callbacks for Crashlytics report enqueueing, and a JSON parser for build-id
 * mappings. The instance and companion map overloads each turn an API response or domain object
 * into a domain or view-state object in one pass, with no state shared between calls. Profile
 * mapping logs through Timber when a name yields no first letter, and provideGraph wires the
 * explore and search fragments into one navigation graph.
 */
package be.pellatix.lfvp.profile.presentation.domain

import android.text.Editable
import android.util.JsonReader
import android.util.Log

import androidx.core.os.ExecutorCompat
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment

import arrow.core.Either
import arrow.core.raise.either

import be.pellatix.lfvp.config.StreamzConfig
import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.explore.presentation.ExploreFragment
import be.pellatix.lfvp.live.domain.LiveConfig
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.push.onesignal.OneSignal.Config
import be.pellatix.lfvp.push.onesignal.internal.CreateUserRequest
import be.pellatix.lfvp.push.onesignal.internal.UserIdentity
import be.pellatix.lfvp.push.onesignal.internal.UserProperties
import be.pellatix.lfvp.push.onesignal.internal.UserSubscription
import be.pellatix.lfvp.search.domain.SearchData
import be.pellatix.lfvp.search.domain.SearchResultTeaser
import be.pellatix.lfvp.search.domain.SearchSection
import be.pellatix.lfvp.search.presentation.SearchFragment
import be.pellatix.lfvp.storefront.domain.Swimlane as DomainSwimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.trending.domain.TrendingDetail
import be.pellatix.lfvp.trending.domain.TrendingItem
import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannelItem
import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation
import be.pellatix.lfvp.videoplayer.recommendations.model.RecommendationTrackingMetaData

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputLayout.LengthCounter
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.AutoValue_CrashlyticsReportWithSessionId
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform.ObjectParser

import garnolin.lfvp.api.components.integrations.home.channel.TeaserResponse as ChannelTeaserResponse
import garnolin.lfvp.api.features.search.SearchResponse
import garnolin.lfvp.api.features.trending.DetailResponse
import garnolin.lfvp.api.features.trending.TrendingFilteredPageResponse
import garnolin.lfvp.api.features.video.NextRecommendationResponse

import java.io.IOException

import kotlin.reflect.jvm.internal.`KClassImpl$Data$$ExternalSyntheticOutline0` as ReflectionOutline

import net.openid.appauth.TokenResponse

import timber.log.Timber

/**
 * One instance can serve as any of the four implemented interfaces, so the same object can be
 * handed to a text field, a task listener or a report parser.
 */
class AddKidProfileViewStateMakerKtExternalSyntheticLambda0(
    // Selects which of the merged lambdas this instance stands for.
    val classId: Int,
) :
    LengthCounter,
    OnFailureListener,
    Continuation<Any?, Any?>,
    ObjectParser<Any> {

    /**
     * Extra arguments are discarded; only classId is kept, as in the primary constructor.
     */
    constructor(classId: Int, unused: Any?) : this(classId)

    constructor(classId: Int, unused: Any?, unusedToo: Any?) : this(classId)

    /**
     * Feeds a text field's character counter; a null Editable counts as 0.
     */
    override fun countLength(text: Editable?): Int = text?.length ?: 0

    /**
     * Logs the failure under the FirebaseCrashlytics tag and rethrows nothing.
     */
    override fun onFailure(exc: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exc)
    }

    @Throws(IOException::class)
    override fun parse(jsonReader: JsonReader): Any {
        val builder = CrashlyticsReport.ApplicationExitInfo.BuildIdMappingForArch.builder()
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                "libraryName" -> builder.setLibraryName(jsonReader.nextString())
                "arch" -> builder.setArch(jsonReader.nextString())
                "buildId" -> builder.setBuildId(jsonReader.nextString())
                else -> jsonReader.skipValue()
            }
        }
        // Consuming the closing brace leaves the caller's reader at the token after this object.
        jsonReader.endObject()
        return builder.build()
    }

    /**
     * On success the result is cast to AutoValue_CrashlyticsReportWithSessionId, so any other
     * result type throws ClassCastException here. Its report file is deleted and true is returned
     * even if the delete fails, since that case is only logged as a warning. A failed task is
     * logged and yields false.
     */
    override fun then(task: Task<Any?>): Any? {
        if (task.isSuccessful) {
            val crashlyticsReportWithSessionId = task.result as AutoValue_CrashlyticsReportWithSessionId
            val logger = Logger.DEFAULT_LOGGER
            logger.d("Crashlytics report successfully enqueued to DataTransport: " + crashlyticsReportWithSessionId.sessionId)
            val reportFile = crashlyticsReportWithSessionId.reportFile
            if (reportFile.delete()) {
                logger.d("Deleted report file: " + reportFile.path)
            } else {
                logger.w("Crashlytics could not delete report file: " + reportFile.path, null)
            }
            return true
        }
        Log.w(
            "FirebaseCrashlytics",
            "Crashlytics report could not be enqueued to DataTransport",
            task.exception,
        )
        return false
    }

    /**
     * Maps the page detail once and shares that one TrendingDetail instance across every item.
     * Each item also carries detail.numberOfItems, items keep response order, and an empty
     * trendingItems list gives an empty page with empty tracking metadata.
     */
    fun map(it: TrendingFilteredPageResponse): TrendingPage {
        val detail = map(it.detail)
        val list = ArrayList<TrendingItem>()
        for (response in it.trendingItems) {
            list.add(
                TrendingItem(response.trendingTitle, response.playableId, detail, response.imageUrl, null, null, detail.numberOfItems)
            )
        }
        return TrendingPage(list, TrackingMetaData.EMPTY, null, detail, 16)
    }

    /**
     * Builds the profile form view state. The form type is Main for the main profile. Otherwise it
     * is Unrestricted for an adult, or for a kid while the list holds fewer adults than
     * constraints.maximumAdultProfileCount, and Kid in the remaining case. Example: with a limit
     * of 2 and 1 adult in the list, a kid profile gives Unrestricted; with 2 adults it gives Kid.
     */
    fun map(constraints: Constraints, profile: Profile, list: List<Profile>): ProfileViewState {
        val color = profile.color
        val colorViewState = ColorViewState(color.start, color.end)
        val name = profile.name
        val letter = ExecutorCompat.firstLetterOrNull(name)
        // A name with no first letter becomes a Left carrying the name, so the problem is logged
        // below instead of thrown.
        val either: Either<String, String> = if (letter != null) {
            Either.Right(letter)
        } else {
            Either.Left("Could not get the first letter of the name. " + name)
        }
        if (either is Either.Left) {
            // Prefix the logged error with the caller's file and line when the stack allows it.
            val element = ReflectionOutline.m(2) as StackTraceElement?
            val message = if (element != null) {
                ReflectionOutline.m(element.lineNumber, element.fileName, ":", " - ", either.value)
            } else {
                ReflectionOutline.m(System.currentTimeMillis(), either.value, " - ")
            }
            // Logging goes through Timber only, and mapping carries on.
            Timber.e(Exception(message))
        }
        // Left falls back to an empty string so the view state is still built.
        val firstLetter = when (either) {
            is Either.Left -> ""
            is Either.Right -> either.value
        }
        // Adults are counted over the whole given list, which may include this profile itself.
        val adultCount = list.count { !it.isKid }
        val canAddAdult = adultCount < constraints.maximumAdultProfileCount
        val unrestricted = !profile.isKid || canAddAdult
        // isMain is tested first, so a main profile is Main even when isKid is true.
        val type = if (profile.isMain) {
            ProfileFormType.Main
        } else if (unrestricted) {
            ProfileFormType.Unrestricted
        } else {
            ProfileFormType.Kid
        }
        return ProfileViewState(profile, constraints, type, colorViewState, name, firstLetter, profile.canEdit)
    }

    companion object {
        /**
         * The identity uses userId when given and falls back to the device token. The single
         * subscription carries 1 or -2 depending on isPushAuthorized.
         */
        fun createUserCreationRequest(config: Config, deviceName: String, deviceToken: String, isPushAuthorized: Boolean, userId: String?): CreateUserRequest {
            val properties = UserProperties(config.language, config.timezone)
            val identity = UserIdentity(userId ?: deviceToken)
            val subscription = UserSubscription(
                deviceToken,
                deviceName,
                isPushAuthorized,
                if (isPushAuthorized) 1 else -2
            )
            return CreateUserRequest(properties, identity, listOf(subscription))
        }

        /**
         * Copies only liveRefreshMinutes from the nested lfvpConfig; the rest of the config is
         * ignored.
         */
        fun map(streamzConfig: StreamzConfig): LiveConfig {
            return LiveConfig(streamzConfig.lfvpConfig.liveRefreshMinutes)
        }

        /**
         * A result section is kept only if its title and type are non-blank and it has teasers,
         * and rejected sections are dropped rather than replaced. The section id joins type, a
         * dash and title: type "movies" and title "Top" give "movies-Top". The query is passed
         * through unchanged and may be null.
         */
        fun map(item: SearchResponse, query: String?): SearchData {
            val userMessage = item.userMessage
            val list = ArrayList<SearchSection>()
            for (response in item.results) {
                val title = response.title
                val type = response.type
                val teasers = response.teasers
                var section: SearchSection? = null
                if (!title.isBlank() && teasers.isNotEmpty() && !type.isBlank()) {
                    val teaserList = ArrayList<SearchResultTeaser>()
                    for (teaser in teasers) {
                        val comingSoon = teaser.comingSoon
                        // A teaser's comingSoon block maps to ComingSoon only when present;
                        // otherwise the teaser gets null.
                        val soon = if (comingSoon != null) {
                            SearchResultTeaser.ComingSoon(comingSoon.topLabel, comingSoon.fromLabel)
                        } else {
                            null
                        }
                        teaserList.add(
                            SearchResultTeaser(teaser.detailId, teaser.title, teaser.imageUrl, teaser.overlayImageUrl, soon, teaser.genre)
                        )
                    }
                    if (teaserList.isNotEmpty()) {
                        section = SearchSection(type + "-" + response.title, response.title, type, teaserList)
                    }
                }
                if (section != null) {
                    list.add(section)
                }
            }
            val metaData = item.metaData
            // Only requestId and abGroup from the response metadata reach tracking, and the other
            // fields stay null.
            val trackingMetaData = TrackingMetaData(null, metaData.requestId, null, metaData.abGroup, null)
            return SearchData(trackingMetaData, userMessage, query, list)
        }

        /**
         * The graph starts at explore. The search route carries its query as an optional nullable
         * string argument in the route's query part, so search opens with or without a query.
         */
        fun provideGraph(navHostController: NavHostController): NavGraph {
            return navHostController.createGraph(startDestination = "explore") {
                fragment<ExploreFragment>("explore")
                fragment<SearchFragment>("search?be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY={be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY}") {
                    argument("be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY") {
                        type = NavType.StringType
                        nullable = true
                    }
                }
            }
        }

        /**
         * Title art is used when an art image URL exists, otherwise the plain text title. Each
         * teaser key joins playback position and title: 120 and "Intro" give "120_Intro". Two
         * teasers with the same position and title get the same key.
         */
        fun map(swimlane: DomainSwimlane.Chapters): Swimlane.Chapters {
            val id = swimlane.id
            val info = swimlane.info
            val titleArtImageUrl = info.titleArtImageUrl
            val title = if (titleArtImageUrl != null) {
                Swimlane.Chapters.Title.Art(titleArtImageUrl, info.title)
            } else {
                Swimlane.Chapters.Title.Text(info.title)
            }
            val infoViewState = Swimlane.Chapters.Info(title, info.subtitle)
            val list = ArrayList<TeaserViewState.Chapters>()
            for (teaser in swimlane.teasers) {
                val key = "${teaser.playbackPositionSeconds}_${teaser.title}"
                list.add(TeaserViewState.Chapters(key, teaser, teaser.title, teaser.imageUrl))
            }
            return Swimlane.Chapters(
                id,
                swimlane,
                infoViewState,
                swimlane.verticalBackgroundImageUrl,
                swimlane.horizontalBackgroundImageUrl,
                list,
                swimlane.cta.label
            )
        }

        /**
         * Labels keep response order with their emphasized flag. comingSoon is reduced to a
         * boolean that is true whenever the response has a comingSoon object.
         */
        fun map(response: DetailResponse): TrendingDetail {
            val labels = ArrayList<TrendingDetail.Label>()
            for (label in response.labels) {
                labels.add(TrendingDetail.Label(label.label, label.emphasized))
            }
            return TrendingDetail(
                response.id,
                response.title,
                response.avatarImageUrl,
                response.imageUrl,
                response.overlayImageUrl,
                response.addedToMyList,
                response.description,
                response.backgroundImageUrl,
                response.numberOfItems,
                labels,
                response.comingSoon != null
            )
        }

        /**
         * A null image URL becomes an empty string, while detailId and title are copied as they
         * are.
         */
        fun map(it: ChannelTeaserResponse): HomeScreenChannelItem {
            return HomeScreenChannelItem(it.detailId, it.imageUrl ?: "", it.title)
        }

        /**
         * The either block never raises, so a returned result is always Right, and an exception
         * from any step propagates instead. A null description becomes an empty string.
         */
        fun map(response: NextRecommendationResponse): Either<Nothing, Recommendation> = either {
            val meta = response.meta
            Recommendation(
                response.backgroundImageUrl,
                response.name,
                response.description ?: "",
                response.addedToMyList,
                RecommendationTrackingMetaData(meta.provider, meta.requestId, meta.abGroup),
                response.detailId,
                response.playableId,
                response.autoPlayAfterSeconds,
                response.titleArtImageUrl,
                response.labels,
                response.editorialByline
            )
        }
    }
}
