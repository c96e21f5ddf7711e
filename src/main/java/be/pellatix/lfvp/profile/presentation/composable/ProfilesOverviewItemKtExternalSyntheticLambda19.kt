/*
 * Supplies the composable bodies around the TV profiles layout of ProfileOverviewProfilesItem. The
 * constructors fix classId: the six-argument one gives 0, the same list plus a trailing Int gives
 * 2, and the one that ends with onAddKidProfileClicked and an Int gives 1. Branch 0 draws
 * TvProfilesItem only when the composer says it must run. Branch 1 re-invokes
 * ProfileOverviewProfilesItem itself, and branch 2 re-invokes TvProfilesItem; both use flags from
 * Updater.updateChangedFlags(1).
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState.Profiles

class ProfilesOverviewItemKtExternalSyntheticLambda19 : Function2<Any?, Any?, Any?> {
    /**
     * Fixed by whichever constructor was called. Any value other than 0 or 1 runs the
     * TvProfilesItem restart branch.
     */
    val classId: Int
    val profiles: Profiles
    val onProfileItemClicked: Function1<*, *>
    val onAddProfileClicked: Function2<*, *, *>
    val modifier: Modifier
    val profileItemContent: Function3<*, *, *, *>
    val onAddKidProfileClicked: Function1<*, *>

    // The trailing Int is ignored: this constructor always builds the restart lambda of ProfileOverviewProfilesItem
    constructor(
        profiles: Profiles,
        onProfileItemClicked: Function1<*, *>,
        onAddProfileClicked: Function2<*, *, *>,
        modifier: Modifier,
        profileItemContent: Function3<*, *, *, *>,
        onAddKidProfileClicked: Function1<*, *>,
        unusedFlag: Int,
    ) {
        this.classId = 1
        this.profiles = profiles
        this.onProfileItemClicked = onProfileItemClicked
        this.onAddProfileClicked = onAddProfileClicked
        this.modifier = modifier
        this.profileItemContent = profileItemContent
        this.onAddKidProfileClicked = onAddKidProfileClicked
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = o as ComposerImpl
                val changed = o1 as Int
                // The usual skip rule applies. A changed mask whose low two bits equal 2, such as
                // 6, lets the composer skip, while 1 or 4 forces the body to run.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.ProfileOverviewProfilesItem.<anonymous> (ProfilesOverviewItem.kt:58)")
                    }
                    // The argument order differs from the compact and medium layouts: flags and
                    // composer come first, and onAddKidProfileClicked precedes
                    // onAddProfileClicked. Any reordering must match this callee's signature.
                    LoginNudgeKt.TvProfilesItem(0, composer, modifier, profiles, onProfileItemClicked, onAddKidProfileClicked, onAddProfileClicked, profileItemContent)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = o as ComposerImpl
                // Only the composer is read from the arguments. The whole
                // ProfileOverviewProfilesItem is recomposed with the captured values, rather than
                // the TV layout alone.
                LoginNudgeKt.ProfileOverviewProfilesItem(Updater.updateChangedFlags(1), composer, modifier, profiles, onProfileItemClicked, onAddKidProfileClicked,
                        onAddProfileClicked, profileItemContent)
            }
            else -> {
                val composer = o as ComposerImpl
                // Covers classId 2 and any other value: restarts TvProfilesItem alone with the
                // captured arguments.
                LoginNudgeKt.TvProfilesItem(Updater.updateChangedFlags(1), composer, modifier, profiles, onProfileItemClicked, onAddKidProfileClicked, onAddProfileClicked, profileItemContent)
            }
        }
        return Unit
    }

    constructor(
        profiles: Profiles,
        onProfileItemClicked: Function1<*, *>,
        onAddProfileClicked: Function2<*, *, *>,
        onAddKidProfileClicked: Function1<*, *>,
        modifier: Modifier,
        profileItemContent: Function3<*, *, *, *>,
    ) {
        this.classId = 0
        this.profiles = profiles
        this.onProfileItemClicked = onProfileItemClicked
        this.onAddProfileClicked = onAddProfileClicked
        this.onAddKidProfileClicked = onAddKidProfileClicked
        this.modifier = modifier
        this.profileItemContent = profileItemContent
    }

    constructor(
        profiles: Profiles,
        onProfileItemClicked: Function1<*, *>,
        onAddProfileClicked: Function2<*, *, *>,
        onAddKidProfileClicked: Function1<*, *>,
        modifier: Modifier,
        profileItemContent: Function3<*, *, *, *>,
        unusedFlag: Int,
    ) {
        this.classId = 2
        this.profiles = profiles
        this.onProfileItemClicked = onProfileItemClicked
        this.onAddProfileClicked = onAddProfileClicked
        this.onAddKidProfileClicked = onAddKidProfileClicked
        this.modifier = modifier
        this.profileItemContent = profileItemContent
    }
}
