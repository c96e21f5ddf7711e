/*
 * Turns backend responses for search, profile creation, trending details and pages, and
 * subscriptions into domain models, and builds a new-profile request and a profile's view state.
 * It also builds the explore/search navigation graph. Every mapper lives in the stateless
 * companion object, and the trending page mapper reuses the detail mapper. The profile-type and
 * first-letter mappers log failures to Timber as exceptions tagged with the caller's file and
 * line. After logging, a failed profile type becomes a null result and a missing first letter
 * becomes an empty string. The class itself only implements the select-profile callback.
 */
package be.pellatix.lfvp.profile.domain

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.either
import arrow.core.raise.nullable
import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.explore.presentation.ExploreFragment
import be.pellatix.lfvp.profile.presentation.domain.ColorViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileViewState
import be.pellatix.lfvp.search.domain.SearchData
import be.pellatix.lfvp.search.domain.SearchResultTeaser
import be.pellatix.lfvp.search.domain.SearchSection
import be.pellatix.lfvp.search.presentation.SearchFragment
import be.pellatix.lfvp.trending.domain.TrendingDetail
import be.pellatix.lfvp.trending.domain.TrendingItem
import be.pellatix.lfvp.trending.domain.TrendingPage
import garnolin.lfvp.api.features.profile.AllowedProfileType
import garnolin.lfvp.api.features.profile.NewProfileRequest
import garnolin.lfvp.api.features.profile.ProfileCreationResponse
import garnolin.lfvp.api.features.profile.SubscriptionManagementResponse
import garnolin.lfvp.api.features.search.SearchResponse
import garnolin.lfvp.api.features.trending.DetailResponse
import garnolin.lfvp.api.features.trending.TrendingFilteredPageResponse
import kotlinx.datetime.toKotlinTimeZone
import kotlinx.datetime.toLocalDateTime
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import garnolin.lfvp.api.features.profile.Gender as ApiGender

public class CreationMapper : DefaultShouldSelectProfileInteractor.ShouldSelectProfileCallback {

    /**
     * Selects only when both flags are true; if either is false the answer is false.
     */
    override fun shouldSelectProfile(upstream: Boolean, shouldUpdateClassId: Boolean): Boolean =
        upstream && shouldUpdateClassId

    companion object {

        /**
         * The graph starts at "explore"; the search route carries its query as an optional string
         * argument, so search can also be opened without one.
         */
        fun provideGraph(navController: NavController): NavGraph = navController.createGraph(
            startDestination = "explore",
        ) {
            fragment<ExploreFragment>("explore")
            fragment<SearchFragment>(
                "search?be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY={be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY}"
            ) {
                // This name must match the placeholder in the route above, or the query will not
                // reach the fragment's arguments.
                argument("be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY") {
                    type = NavType.StringType
                    nullable = true
                }
            }
        }

        /**
         * Only the request id and A/B group from the response go into the tracking data; the other
         * three positions stay null.
         */
        fun map(response: SearchResponse, query: String?): SearchData {
            val userMessage = response.userMessage
            return SearchData(
                metaData = TrackingMetaData(
                    null,
                    response.metaData.requestId,
                    null,
                    response.metaData.abGroup,
                    null,
                ),
                userMessage = userMessage,
                query = query,
                sections = response.results.mapNotNull { result ->
                    val type = result.type
                    val title = result.title
                    // A result with a blank title, a blank type or no teasers is dropped rather
                    // than shown as an empty section.
                    if (title.isBlank()) return@mapNotNull null
                    if (result.teasers.isEmpty()) return@mapNotNull null
                    if (type.isBlank()) return@mapNotNull null

                    val teasers = result.teasers.map { teaserResponse ->
                        SearchResultTeaser(
                            id = teaserResponse.detailId,
                            title = teaserResponse.title,
                            imageUrl = teaserResponse.imageUrl,
                            overlayImageUrl = teaserResponse.overlayImageUrl,
                            comingSoon = teaserResponse.comingSoon?.let { comingSoon ->
                                SearchResultTeaser.ComingSoon(
                                    topLabel = comingSoon.topLabel,
                                    fromLabel = comingSoon.fromLabel
                                )
                            },
                            genre = teaserResponse.genre
                        )
                    }

                    if (teasers.isEmpty()) return@mapNotNull null

                    // The id joins type and title, so a "series" result titled "Drama" gets
                    // "series-Drama"; two results with the same type and title get the same id.
                    SearchSection(
                        id = "$type-$title",
                        title = title,
                        type = type,
                        teasers = teasers
                    )
                }
            )
        }

        /**
         * Inside nullable, binding a null stops the whole block, so an unknown allowed type
         * returns null for the Creation after being logged.
         */
        fun map(response: ProfileCreationResponse): Creation? = nullable {
            Creation(
                allowedType = map(allowedType = response.allowedType)
                    .onLeft { message ->
                        // Report the caller's file and line when the stack trace has it
                        val element = Thread.currentThread().stackTrace.getOrNull(2)
                        val text = if (element != null) {
                            "${element.fileName}:${element.lineNumber} - $message"
                        } else {
                            "$message - ${System.currentTimeMillis()}"
                        }
                        // The error is reported but not thrown; getOrNull then turns the Left into
                        // the null that bind() short-circuits on.
                        Timber.e(Exception(text))
                    }
                    .getOrNull()
                    .bind(),
                primaryButton = response.creationButton?.label?.let(Creation::Button),
                kidNudgeButton = response.kidNudgeButton?.label?.let(Creation::Button),
            )
        }

        /**
         * UNKNOWN becomes a Left carrying a message; KIDS and UNRESTRICTED map straight to their
         * profile types.
         */
        fun map(allowedType: AllowedProfileType): Either<String, ProfileType> = either<String, ProfileType> {
            when (allowedType) {
                AllowedProfileType.UNKNOWN -> raise("Unknown profile type")
                AllowedProfileType.KIDS -> ProfileType.Kid
                AllowedProfileType.UNRESTRICTED -> ProfileType.Unrestricted
            }
        }

        /**
         * The birth date is read in the calendar's own time zone, so the date that was picked is
         * the date that is sent.
         */
        @OptIn(ExperimentalTime::class)
        fun create(
            name: String,
            gender: Gender,
            isKid: Boolean,
            dateOfBirth: Calendar,
            classId: Int,
        ): NewProfileRequest = NewProfileRequest(
            name = name,
            gender = when (gender) {
                // Each app gender maps one-to-one to the API gender of the same name.
                Gender.MALE -> ApiGender.MALE
                Gender.FEMALE -> ApiGender.FEMALE
                Gender.UNDEFINED -> ApiGender.UNDEFINED
            },
            kid = isKid,
            birthDate = Instant.fromEpochMilliseconds(Date(dateOfBirth.timeInMillis).time)
                .toLocalDateTime(dateOfBirth.timeZone.toZoneId().toKotlinTimeZone())
                .date,
            classId = classId,
        )

        /**
         * Image fields are renamed on the way in: avatar becomes logo, image becomes bust, overlay
         * becomes background and background becomes wallpaper. isComingSoon only checks whether a
         * coming-soon block is present.
         */
        fun map(response: DetailResponse): TrendingDetail = TrendingDetail(
            id = response.id,
            title = response.title,
            logoUrl = response.avatarImageUrl,
            bustImageUrl = response.imageUrl,
            backgroundImageUrl = response.overlayImageUrl,
            isFavorite = response.addedToMyList,
            description = response.description,
            wallpaperUrl = response.backgroundImageUrl,
            numberOfItems = response.numberOfItems,
            labels = response.labels.map { label ->
                TrendingDetail.Label(
                    label = label.label,
                    emphasized = label.emphasized,
                )
            },
            isComingSoon = response.comingSoon != null,
        )

        /**
         * Current and other products are mapped the same way, with the byline as description and
         * the selling points as usp; only the target subtype differs.
         */
        fun map(response: SubscriptionManagementResponse): Subscriptions = Subscriptions(
            currentProducts = response.currentProducts.map { product ->
                Subscriptions.Subscription.Current(
                    name = product.name,
                    description = product.byline,
                    usp = product.uniqueSellingPoints,
                    logoUrl = product.logoUrl,
                )
            },
            otherProducts = response.other.map { product ->
                Subscriptions.Subscription.Other(
                    name = product.name,
                    description = product.byline,
                    usp = product.uniqueSellingPoints,
                    logoUrl = product.logoUrl,
                )
            },
        )

        fun map(response: TrendingFilteredPageResponse): TrendingPage {
            // The detail is mapped once and the same object is shared by every item, which also
            // takes its item count from it.
            val detail = map(response = response.detail)
            val sections = response.trendingItems.map { item ->
                TrendingItem(
                    item.trendingTitle,
                    item.playableId,
                    detail,
                    item.imageUrl,
                    null,
                    null,
                    detail.numberOfItems,
                )
            }
            // The page gets empty tracking data because this response is not read for any.
            return TrendingPage(
                sections,
                TrackingMetaData.EMPTY,
                null,
                detail,
            )
        }

        fun map(
            profile: Profile,
            siblings: List<Profile>,
            constraints: Constraints
        ): ProfileViewState {
            val color = ColorViewState(
                primary = profile.color.start,
                accent = profile.color.end,
            )
            // When no first letter is found, the error is logged with the profile name and the
            // initial falls back to an empty string.
            val firstLetter = profile.name.firstLetterOrNull()
            val firstLetterResult: Either<String, String> = if (firstLetter != null) {
                Either.Right(firstLetter)
            } else {
                Either.Left("Could not get the first letter of the name. ${profile.name}")
            }
            val initial = firstLetterResult
                .onLeft { message ->
                    // Report the caller's file and line when the stack trace has it
                    val element = Thread.currentThread().stackTrace.getOrNull(2)
                    val text = if (element != null) {
                        "${element.fileName}:${element.lineNumber} - $message"
                    } else {
                        "$message - ${System.currentTimeMillis()}"
                    }
                    Timber.e(Exception(text))
                }
                .getOrElse { "" }
            return ProfileViewState(
                profile = profile,
                constraints = constraints,
                formType = when {
                    // The main profile always gets the Main form. A non-kid profile gets
                    // Unrestricted. A kid profile also gets Unrestricted while the non-kid
                    // siblings number fewer than the adult limit. With a limit of 5, four adult
                    // siblings give Unrestricted and five give Kid.
                    profile.isMain -> ProfileFormType.Main
                    !profile.isKid || siblings.count { sibling -> !sibling.isKid } < constraints.maximumAdultProfileCount -> ProfileFormType.Unrestricted
                    else -> ProfileFormType.Kid
                },
                color = color,
                title = profile.name,
                initial = initial,
                canEdit = profile.canEdit,
            )
        }
    }
}
