/*
 * Models the settings screen state as a sealed choice between a TV form and a mobile form. Both
 * share loading flags, trailer-sound playback and about-app rows, while only the mobile form
 * carries optional push and download sections. Each form has an EMPTY starting value that is
 * loading and not yet fetched.
 */
package be.pellatix.lfvp.settings.presentation

import androidx.annotation.StringRes

sealed class SettingsViewState {

    /**
     * Lets callers read the first-load flag without knowing which form is held.
     */
    abstract val hasFetchedInitialLoad: Boolean

    data class Tv(
        val loading: Boolean,
        override val hasFetchedInitialLoad: Boolean,
        val playback: Playback,
        val aboutAppItems: List<AboutAppItem>,
    ) : SettingsViewState() {

        companion object {
            val EMPTY = Tv(
                loading = true,
                hasFetchedInitialLoad = false,
                playback = Playback(trailerSoundEnabled = false),
                aboutAppItems = listOf(),
            )
        }
    }

    data class Mobile(
        val loading: Boolean,
        override val hasFetchedInitialLoad: Boolean,
        val playback: Playback,
        val aboutAppItems: List<AboutAppItem>,
        val push: Push?,
        val downloads: Downloads?,
    ) : SettingsViewState() {

        companion object {
            /**
             * Push and downloads start as null in this starting value.
             */
            val EMPTY = Mobile(
                loading = true,
                hasFetchedInitialLoad = false,
                playback = Playback(trailerSoundEnabled = false),
                aboutAppItems = listOf(),
                push = null,
                downloads = null,
            )
        }

        data class Push(
            val enabled: Boolean,
            val categories: List<Any>,
        )

        data class Downloads(val downloadsOnWifiOnly: Boolean)
    }

    data class Playback(
        val trailerSoundEnabled: Boolean,
    )

    data class AboutAppItem(
        @StringRes val title: Int,
        val value: String
    )
}
