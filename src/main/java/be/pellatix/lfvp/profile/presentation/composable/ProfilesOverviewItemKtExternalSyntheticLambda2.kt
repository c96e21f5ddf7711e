/*
 * Renders the add-kid-profile shortcut inside the medium or compact profile rows. Each invocation
 * takes a composer and a changed mask, then runs or skips the body. When it runs, it builds or
 * reuses a remembered AddKidProfileClickLambda and calls CreateKidProfileShortcut with the item's
 * label. classId 0 gives the LARGE shortcut for the medium layout, and any other value gives the
 * SMALL one for the compact layout.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState.Profiles.AddKidProfile

class ProfilesOverviewItemKtExternalSyntheticLambda2(
    val classId: Int,
    val addKidProfile: AddKidProfile,
    val onAddKidProfileClicked: (Constraints) -> Unit,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val id = classId
        // The first argument is not read. The second must be a ComposerImpl and the third an Int
        // mask, otherwise the casts throw.
        val composer = o1 as ComposerImpl
        val changed = o2 as Int
        when (id) {
            0 -> {
                // This skip test masks with 0x11. changed = 16 gives 16 and allows skipping, while
                // 17 or 0 gives a different value and forces the body to run.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.MediumProfilesItem.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfilesOverviewItem.kt:213)")
                    }
                    val profile = addKidProfile
                    val label = profile.label
                    val size = AddKidProfileSize.LARGE
                    val function = onAddKidProfileClicked
                    // The non-short-circuit or calls both changed and changedInstance every time,
                    // which keeps the composer's recorded comparisons in step across
                    // recompositions.
                    val invalid = composer.changed(function) or composer.changedInstance(profile)
                    // Reuse the remembered click handler unless its inputs changed
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick == Composer.Companion.Empty) {
                        // The classId passed to the click lambda (1 here, 0 in the compact branch)
                        // does not change what the handler does.
                        onClick = AddKidProfileClickLambda(1, profile, function)
                        composer.updateRememberedValue(onClick)
                    }
                    // Passing the remembered instance keeps the click handler the same object
                    // across recompositions while the callback and the item stay unchanged.
                    LoginNudgeKt.CreateKidProfileShortcut(label, size, null, onClick as Function0<*>, composer, 48, 4)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.CompactProfilesItem.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfilesOverviewItem.kt:95)")
                    }
                    val profile = addKidProfile
                    val label = profile.label
                    val size = AddKidProfileSize.SMALL
                    val function = onAddKidProfileClicked
                    val invalid = composer.changed(function) or composer.changedInstance(profile)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick == Composer.Companion.Empty) {
                        onClick = AddKidProfileClickLambda(0, profile, function)
                        composer.updateRememberedValue(onClick)
                    }
                    LoginNudgeKt.CreateKidProfileShortcut(label, size, null, onClick as Function0<*>, composer, 48, 4)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
