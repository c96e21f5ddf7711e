/*
 * Holds the composable bodies that ProfileOverviewProfilesItem uses to draw the profiles row in a
 * compact or a medium layout. The captured state and callbacks pass unchanged to
 * LoginNudgeKt.CompactProfilesItem or MediumProfilesItem. classId picks both the layout and the
 * calling mode: ids 0 and 1 are skippable content bodies, while ids 2 and above re-invoke the
 * layout with fresh flags.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState.Profiles

class ProfilesOverviewItemKtExternalSyntheticLambda17 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: 0 is compact content, 1 is medium content, 2 is compact
     * restart, and any other value is medium restart.
     */
    val classId: Int
    val profiles: Profiles
    val onProfileItemClicked: Function1<*, *>
    val modifier: Modifier
    val onAddProfileClicked: Function2<*, *, *>
    val onAddKidProfileClicked: Function1<*, *>

    constructor(
        profiles: Profiles,
        onProfileItemClicked: Function1<*, *>,
        modifier: Modifier,
        onAddProfileClicked: Function2<*, *, *>,
        onAddKidProfileClicked: Function1<*, *>,
        classId: Int,
    ) {
        this.classId = classId
        this.profiles = profiles
        this.onProfileItemClicked = onProfileItemClicked
        this.modifier = modifier
        this.onAddProfileClicked = onAddProfileClicked
        this.onAddKidProfileClicked = onAddKidProfileClicked
    }

    /**
     * The first argument must be a ComposerImpl. In branches 0 and 1 the second argument must be
     * an Int changed mask, or the cast throws.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = o as ComposerImpl
                val changed = o1 as Int
                // Example: changed = 2 gives (2 and 3) == 2, so the composer is told nothing
                // changed and may skip. changed = 0 or 3 gives a value other than 2, and the body
                // runs. The low bit is passed along separately.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.ProfileOverviewProfilesItem.<anonymous> (ProfilesOverviewItem.kt:52)")
                    }
                    // The trace start and end are paired around the layout call so that every
                    // recorded section is balanced.
                    LoginNudgeKt.CompactProfilesItem(profiles, onProfileItemClicked, modifier, onAddProfileClicked, onAddKidProfileClicked, composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // When the body is skipped, the composer jumps past this group and keeps the
                    // UI it emitted before, without calling the layout.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = o as ComposerImpl
                val changed = o1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.ProfileOverviewProfilesItem.<anonymous> (ProfilesOverviewItem.kt:55)")
                    }
                    LoginNudgeKt.MediumProfilesItem(profiles, onProfileItemClicked, modifier, onAddProfileClicked, onAddKidProfileClicked, composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = o as ComposerImpl
                // Restart branches ignore the second argument. They call the layout with flags
                // from Updater.updateChangedFlags(1), with no shouldExecute check and no tracing.
                val updateChangedFlags = Updater.updateChangedFlags(1)
                LoginNudgeKt.CompactProfilesItem(profiles, onProfileItemClicked, modifier, onAddProfileClicked, onAddKidProfileClicked, composer, updateChangedFlags)
            }
            else -> {
                val composer = o as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                LoginNudgeKt.MediumProfilesItem(profiles, onProfileItemClicked, modifier, onAddProfileClicked, onAddKidProfileClicked, composer, updateChangedFlags)
            }
        }
        return Unit
    }

    constructor(
        profiles: Profiles,
        onProfileItemClicked: Function1<*, *>,
        modifier: Modifier,
        onAddProfileClicked: Function2<*, *, *>,
        onAddKidProfileClicked: Function1<*, *>,
        unusedFlag: Int,
        classId: Int,
    ) {
        this.classId = classId
        this.profiles = profiles
        this.onProfileItemClicked = onProfileItemClicked
        this.modifier = modifier
        this.onAddProfileClicked = onAddProfileClicked
        this.onAddKidProfileClicked = onAddKidProfileClicked
    }
}
