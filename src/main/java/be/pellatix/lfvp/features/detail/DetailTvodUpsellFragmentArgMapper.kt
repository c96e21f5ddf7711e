/*
 * Converts between network responses and the app's domain and screen-argument types: profile
 * types, profile constraints, subscriptions, playables, linear channels, profile creation data,
 * new-profile requests, genders and download error actions. Each function is a standalone
 * extension or top-level function with no shared state, so they can be called in any order.
 * ProfileCreationResponse.map builds on AllowedProfileType.map, and create builds on Gender.map. A
 * failed mapping is returned as an Either Left or as null rather than thrown, except for the cast
 * in deserializeDownloadErrorAction.
 */
package be.pellatix.lfvp.features.detail

import arrow.core.Either
import arrow.core.raise.either

import be.pellatix.lfvp.download.domain.DownloadErrorAction
import be.pellatix.lfvp.json.JsonSerializer
import be.pellatix.lfvp.libs.player.domain.Video
import be.pellatix.lfvp.libs.player.network.ButterConfigResponse
import be.pellatix.lfvp.live.domain.LinearChannel
import be.pellatix.lfvp.live.domain.LiveBroadcast
import be.pellatix.lfvp.playable.Playable
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Creation
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.domain.ProfileType
import be.pellatix.lfvp.profile.domain.Subscriptions
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments

import garnolin.lfvp.api.features.live.LinearChannelResponse
import garnolin.lfvp.api.features.profile.AllowedProfileType
import garnolin.lfvp.api.features.profile.NewProfileRequest
import garnolin.lfvp.api.features.profile.ProfileCreationResponse
import garnolin.lfvp.api.features.profile.SubscriptionManagementResponse
import garnolin.lfvp.api.features.video.PlayableResponse

import io.ktor.http.toJavaDate

import java.util.Calendar
import java.util.Date

import kotlin.reflect.typeOf

import kotlinx.datetime.Instant
import kotlinx.datetime.toKotlinTimeZone
import kotlinx.datetime.toLocalDateTime

import timber.log.Timber

/**
 * KIDS and UNRESTRICTED map one-to-one. UNKNOWN raises, so the caller gets a Left holding the
 * message instead of a profile type.
 */
fun AllowedProfileType.map(): Either<String, ProfileType> = either {
    when (this@map) {
        AllowedProfileType.KIDS -> ProfileType.Kid
        AllowedProfileType.UNRESTRICTED -> ProfileType.Unrestricted
        AllowedProfileType.UNKNOWN -> raise("Unknown profile type")
    }
}

/**
 * Only the colors list is rebuilt element by element; the counts and the minimum age are passed
 * through unchanged. minimumYearOfBirth adds 1900 to minimumBirthDate.year, so a stored year of
 * 105 becomes 2005.
 */
fun Constraints.map(): ProfileFormFragmentArguments.Constraints {
    return ProfileFormFragmentArguments.Constraints(
        colors = colors.map { color ->
            ProfileFormFragmentArguments.Color(
                start = color.start,
                end = color.end,
                name = color.name,
                id = color.id,
            )
        },
        minimumAge = mainProfileMinimumAge,
        maximumAdultProfileCount = maximumAdultProfileCount,
        maxProfileCount = maxProfileCount,
        minimumYearOfBirth = minimumBirthDate.year + 1900,
    )
}

/**
 * Current and other products get the same field mapping: name becomes headline, byline becomes
 * subHeadline and uniqueSellingPoints becomes features. Only the wrapper type, Current or Other,
 * tells them apart.
 */
fun SubscriptionManagementResponse.map(): Subscriptions {
    return Subscriptions(
        currentProducts = currentProducts.map { response ->
            Subscriptions.Subscription.Current(
                headline = response.name,
                subHeadline = response.byline,
                logoUrl = response.logoUrl,
                features = response.uniqueSellingPoints,
            )
        },
        otherProducts = other.map { response ->
            Subscriptions.Subscription.Other(
                headline = response.name,
                subHeadline = response.byline,
                logoUrl = response.logoUrl,
                features = response.uniqueSellingPoints,
            )
        },
    )
}

/**
 * Every field is copied unchanged. A null nextPlayable stays null; otherwise its four fields are
 * copied into a Playable.NextPlayable.
 */
fun PlayableResponse.map(): Playable {
    return Playable(
        id = id,
        title = title,
        subtitle = subtitle,
        posterImageUrl = posterImageUrl,
        playerPositionSeconds = playerPositionSeconds,
        nextPlayable = nextPlayable?.let {
            Playable.NextPlayable(
                id = it.id,
                title = it.title,
                subtitle = it.subtitle,
                imageUrl = it.imageUrl
            )
        },
        playerToken = playerToken,
        detailId = detailId,
        detailTitle= detailTitle,
        savePlayerPosition = savePlayerPosition
    )
}

/**
 * The extra argument is stored as liveStreamKey. Each broadcast's start and end are converted to
 * java.util.Date with Ktor's toJavaDate, keeping the broadcasts in the response's order.
 */
fun LinearChannelResponse.map(extra: String?) = LinearChannel(
    id = channelId,
    title = name,
    broadcasts = broadcasts.map {
        LiveBroadcast(
            title = it.name,
            start = it.startsAt.toJavaDate(),
            end = it.endsAt.toJavaDate(),
        )
    },
    image = channelLogoUrl,
    seoKey = seoKey,
    liveStreamKey = extra,
    backgroundImageUrl = backgroundImageUrl,
    overlayImageUrl = overlayImageUrl,
    progressGradientStart = progressGradientStart,
    progressGradientEnd = progressGradientEnd,
)

/**
 * Returns null when the allowed type cannot be mapped. The Left message is logged, getOrNull
 * yields null, and raise(Unit) ends the either block. The outer getOrNull then turns that Left
 * into null.
 */
fun ProfileCreationResponse.map(): Creation? = either {
    val type = allowedType
        .map()
        .onLeft { message ->
            // Prefix the error with the caller's file and line when available
            val caller = Thread.currentThread().stackTrace.getOrNull(2)
            // If the stack has fewer than three frames, the log text falls back to the message
            // followed by the current time in milliseconds.
            val text = if (caller != null) {
                "${caller.fileName}:${caller.lineNumber} - $message"
            } else {
                "$message - ${System.currentTimeMillis()}"
            }
            Timber.e(Exception(text))
        }
        .getOrNull() ?: raise(Unit)

    // A button is created only when both the response button and its label are non-null; otherwise
    // the field stays null.
    val creationButton = creationButton
        ?.label
        ?.let {
            Creation.Button(it)
        }

    val kidButton = kidNudgeButton
        ?.label
        ?.let {
            Creation.Button(it)
        }

    Creation(
        type = type,
        creationButton = creationButton,
        kidNudgeButton = kidButton,
    )
}.getOrNull()

/**
 * The birth date is read as an instant and converted to a calendar date in the calendar's own time
 * zone, so the date that was picked is the date that is sent.
 */
fun create(
    name: String,
    gender: Gender,
    hasTheme: Boolean,
    birthDate: Calendar,
    avatarIndex: Int,
) =
    NewProfileRequest(
        name = name,
        gender = gender.map(),
        hasTheme = hasTheme,
        dateOfBirth = Instant.fromEpochMilliseconds(Date(birthDate.timeInMillis).time)
            .toLocalDateTime(birthDate.timeZone.toZoneId().toKotlinTimeZone())
            .date,
        avatarIndex = avatarIndex,
    )

/**
 * Each domain gender maps to the API enum constant of the same name. The when is exhaustive, so
 * adding a domain value forces this mapping to be extended.
 */
fun Gender.map() = when (this@map) {
    Gender.MALE -> garnolin.lfvp.api.features.profile.Gender.MALE
    Gender.FEMALE -> garnolin.lfvp.api.features.profile.Gender.FEMALE
    Gender.UNDEFINED -> garnolin.lfvp.api.features.profile.Gender.UNDEFINED
}

/**
 * The receiver string is decoded with the KType of DownloadErrorAction. The decoded value is then
 * cast, which gives it the static type DownloadErrorAction for callers.
 */
fun String.deserializeDownloadErrorAction() =
    JsonSerializer.decodeFromString(this@deserializeDownloadErrorAction, typeOf<DownloadErrorAction>()) as DownloadErrorAction
