/*
 * Moves settings out of an older SharedPreferences file on app start. Both public constructors
 * delegate to one private constructor that stores the target as Any plus a variant tag, and
 * onApplicationCreated switches on that tag and casts the target back to its real type. Each
 * branch runs inside an Arrow either block where ensure stops early when no old key exists, so
 * later launches write and delete nothing. Otherwise the keys that are present are copied, then
 * all old keys of that set are removed in one edit.
 */
package be.pellatix.lfvp.components.migration

import android.content.SharedPreferences
import arrow.core.raise.either
import arrow.core.raise.ensure
import be.pellatix.lfvp.common.presentation.startupaction.StartupAction
import be.pellatix.lfvp.components.player.PlayerSettingsDataSource
import be.pellatix.lfvp.settings.SettingsDataSource
import be.pellatix.streamz.StreamzApplication
import timber.log.Timber

/**
 * One-time startup migration that copies settings from oldSharedPrefs into a newer store and then
 * deletes the old keys. variant selects the key set: 0 comes from the SettingsDataSource constructor, 1 from the
 * PlayerSettingsDataSource one.
 */
internal class SettingsSharedPrefsMigratorStartUpAction private constructor(
    private val oldSharedPrefs: SharedPreferences,
    private val settingsDataSource: Any,
    private val variant: Int,
) : StartupAction {

    constructor(
        oldSharedPrefs: SharedPreferences,
        settingsDataSource: PlayerSettingsDataSource,
    ) : this(oldSharedPrefs, settingsDataSource, 1)

    constructor(
        oldSharedPrefs: SharedPreferences,
        settingsDataSource: SettingsDataSource,
    ) : this(oldSharedPrefs, settingsDataSource, 0)

    /**
     * Variant 0 takes the first branch; variant 1, and any other value, falls to else, which casts
     * to PlayerSettingsDataSource.
     */
    override fun onApplicationCreated(application: StreamzApplication) {
        when (variant) {
            // run makes trailerSoundEnabled and downloadsOnWifiOnly below resolve to the
            // SettingsDataSource properties.
            0 -> (settingsDataSource as SettingsDataSource).run {
                either {
                    val hasTrailerSoundSetting = oldSharedPrefs.contains("MUTE_PLAYERS_IN_STOREFRONT_TEASERS")
                    val hasDownloadSetting = oldSharedPrefs.contains("DOWNLOADS_ON_WIFI_ONLY")
                    // When the condition is false, ensure raises Unit and leaves the either block;
                    // its Left result is discarded, so a store with neither key is left untouched.
                    ensure(hasTrailerSoundSetting || hasDownloadSetting) { }
                    if (hasTrailerSoundSetting) {
                        val muteTrailerSounds =
                            oldSharedPrefs.getBoolean("MUTE_PLAYERS_IN_STOREFRONT_TEASERS", false)

                        // The old key stored a mute flag while the new setting stores enabled, so
                        // the value is inverted: a stored true becomes trailerSoundEnabled =
                        // false.
                        trailerSoundEnabled = !muteTrailerSounds
                        Timber.d("Migrated trailer sound setting: trailerSoundEnabled = ${!muteTrailerSounds}")
                    }

                    if (hasDownloadSetting) {
                        val onWifiOnly = oldSharedPrefs.getBoolean("DOWNLOADS_ON_WIFI_ONLY", true)

                        // This setting is copied as is, with no inversion.
                        downloadsOnWifiOnly = onWifiOnly
                        Timber.d("Migrated download setting: downloadsOnWifiOnly = $onWifiOnly")
                    }

                    // Both old keys are removed even if only one was present; removing a missing
                    // key changes nothing. Once they are deleted, the ensure above fails on every
                    // later launch.
                    with(oldSharedPrefs.edit()) {
                        remove("MUTE_PLAYERS_IN_STOREFRONT_TEASERS")
                        remove("DOWNLOADS_ON_WIFI_ONLY")

                        apply()
                    }
                }
            }

            else -> (settingsDataSource as PlayerSettingsDataSource).sharedPreferences.run {
                // Inside run on the player store's sharedPreferences, each bare edit() below edits
                // that new store, while reads name oldSharedPrefs explicitly.
                either {
                    // If none of the keys are present, modifying the preferences is not necessary.
                    val audioLanguageExists = oldSharedPrefs.contains("preferredAudioLanguage")
                    val audioDescriptiveExists = oldSharedPrefs.contains("preferredAudioDescriptive")
                    val subtitleLanguageExists = oldSharedPrefs.contains("preferredSubtitlesLanguage")
                    val subtitleDescriptiveExists = oldSharedPrefs.contains("preferredSubtitlesDescriptive")
                    val subtitleEnabledExists = oldSharedPrefs.contains("preferredSubtitlesEnabled")
                    val subtitleTtsEnabledExists = oldSharedPrefs.contains("subtitleTtsEnabled")

                    ensure(
                        audioLanguageExists ||
                            audioDescriptiveExists ||
                            subtitleLanguageExists ||
                            subtitleDescriptiveExists ||
                            subtitleEnabledExists ||
                            subtitleTtsEnabledExists,
                    ) { }

                    // Each present key is copied under the same name with its own edit and apply;
                    // absent keys are skipped, so the new store keeps its existing value for them.
                    if (audioLanguageExists) {
                        val audioLanguage = oldSharedPrefs.getString("preferredAudioLanguage", null)
                        with(edit()) {
                            putString("preferredAudioLanguage", audioLanguage)
                            apply()
                        }
                    }

                    if (audioDescriptiveExists) {
                        // The false default is not reached because contains() was checked first;
                        // the same holds for the other reads in this branch.
                        val audioDescriptive = oldSharedPrefs.getBoolean("preferredAudioDescriptive", false)
                        with(edit()) {
                            putBoolean("preferredAudioDescriptive", audioDescriptive)
                            apply()
                        }
                    }

                    if (subtitleLanguageExists) {
                        val subtitleLanguage = oldSharedPrefs.getString("preferredSubtitlesLanguage", null)
                        with(edit()) {
                            putString("preferredSubtitlesLanguage", subtitleLanguage)
                            apply()
                        }
                    }

                    if (subtitleDescriptiveExists) {
                        val subtitleDescriptive = oldSharedPrefs.getBoolean("preferredSubtitlesDescriptive", false)
                        with(edit()) {
                            putBoolean("preferredSubtitlesDescriptive", subtitleDescriptive)
                            apply()
                        }
                    }

                    if (subtitleEnabledExists) {
                        val subtitleEnabled = oldSharedPrefs.getBoolean("preferredSubtitlesEnabled", false)
                        with(edit()) {
                            putBoolean("preferredSubtitlesEnabled", subtitleEnabled)
                            apply()
                        }
                    }

                    if (subtitleTtsEnabledExists) {
                        val audioSubtitleTtsEnabled = oldSharedPrefs.getBoolean("subtitleTtsEnabled", false)
                        with(edit()) {
                            putBoolean("subtitleTtsEnabled", audioSubtitleTtsEnabled)
                            apply()
                        }
                    }

                    // The six old keys are removed only after every copy has been queued, in one
                    // edit.
                    with(oldSharedPrefs.edit()) {
                        remove("preferredAudioLanguage")
                        remove("preferredAudioDescriptive")
                        remove("preferredSubtitlesLanguage")
                        remove("preferredSubtitlesDescriptive")
                        remove("preferredSubtitlesEnabled")
                        remove("subtitleTtsEnabled")
                        apply()
                    }
                }
            }
        }
    }
}
