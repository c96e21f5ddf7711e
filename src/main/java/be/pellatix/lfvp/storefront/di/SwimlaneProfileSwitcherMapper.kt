/*
 * Maps a kids profile switcher swimlane to its presentation form. Each profile goes through a
 * mapper that returns an Either. Failures are logged through Timber and dropped, so the result
 * holds only the profiles that mapped.
 */
package be.pellatix.lfvp.storefront.di

import arrow.core.Either

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Title
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.storefront.presentation.mapper.kidsProfileToTeaserViewState

import timber.log.Timber

fun swimlaneProfileSwitcherMapper(
    swimlane: Swimlane.KidsProfileSwitcher,
    profileMapper: (Swimlane.KidsProfileSwitcher.Profile) -> Either<String, TeaserViewState.KidsProfile> = ::kidsProfileToTeaserViewState,
    titleSupplier: () -> Title = {
        profileSwitcherTitleSupplier(
            swimlane = swimlane,
        )
    },
): be.pellatix.lfvp.storefront.presentation.domain.Swimlane.KidsProfileSwitcher = be.pellatix.lfvp.storefront.presentation.domain.Swimlane.KidsProfileSwitcher(
    id = swimlane.id,

    domain = swimlane,

    title = titleSupplier(),

    kidsProfiles = swimlane.profiles.mapNotNull { profile ->
        val result = profileMapper(profile)
        // Failed mappings are reported with the caller's location and then skipped
        if (result is Either.Left) {
            // Takes the third frame of a new stack trace as the location to report; getOrNull
            // gives null when the trace is shorter than that.
            val element = Throwable().stackTrace.getOrNull(2)
            // The message reads like "File.kt:12 - error text", or starts with the current time in
            // milliseconds when no frame was found.
            val message = if (element != null) {
                "${element.fileName}:${element.lineNumber} - ${result.value}"
            } else {
                "${System.currentTimeMillis()} - ${result.value}"
            }
            // The text is wrapped in an Exception and logged at error level, and mapping carries
            // on with the next profile.
            Timber.e(Exception(message))
        }
        // A Left gives null, which mapNotNull drops, and a Right gives its profile view state. For
        // example, three profiles with one failure yield two kids profiles.
        result.getOrNull()
    },
)
