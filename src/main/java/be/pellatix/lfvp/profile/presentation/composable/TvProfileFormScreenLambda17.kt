/*
 * Renders one profile form step: a centered title from string resources for every step except
 * OVERVIEW, then the matching step composable, then a one-time focus request. OVERVIEW receives
 * state together with its own two callbacks, while the other four steps receive state1, and all
 * five share the same requester.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm

/**
 * Content of a single [ProfileFormStep]: an optional step title followed by the step itself.
 */
internal class TvProfileFormScreenLambda17(
    private val requester: FocusRequester,
    private val state: ProfileForm.State,
    private val onFirst: Function0<Unit>,
    private val onFirstSecond: Function0<Unit>,
    private val state1: ProfileForm.State,
    private val onName: Function1<Any?, Unit>,
    private val onBirthday: Function0<Unit>,
    private val onBirthdayStep: Function3<Any?, Any?, Any?, Unit>,
    private val onGender: Function1<Any?, Unit>,
    private val onGenderStep: Function1<Any?, Unit>,
    private val onColor: Function0<Unit>,
    private val onColorStep: Function1<Any?, Unit>
) {
    /**
     * The scope parameter is never read; the step argument alone chooses the title and the
     * content.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, step: ProfileFormStep) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            val form = profileResourceProvider.form
            // OVERVIEW maps to null, which suppresses both the title and the 20 dp gap after it.
            val titleRes = when (step) {
                ProfileFormStep.OVERVIEW -> null
                ProfileFormStep.NAME -> R.string.name
                ProfileFormStep.BIRTHDAY -> R.string.birthdate
                ProfileFormStep.GENDER -> R.string.gender_title
                ProfileFormStep.COLOR -> R.string.profile_color_select_title
            }
            if (titleRes != null) {
                Text(
                    text = stringResource(id = titleRes),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = lfvpStyleDictionary.baseTypographyTitleLevel10
                )
                Gap(20.dp)
            }
            // Every branch passes the same requester, so whichever step is shown is the one that
            // receives focus from the effect below. ColorStep is the only step that takes a single
            // callback.
            when (step) {
                ProfileFormStep.OVERVIEW -> OverviewStep(state, onFirst, onFirstSecond, Modifier, requester)
                ProfileFormStep.NAME -> NameStep(state1, onName, onBirthday, Modifier, requester)
                ProfileFormStep.BIRTHDAY -> BirthdayStep(state1, onBirthdayStep, onGender, Modifier, requester)
                ProfileFormStep.GENDER -> GenderStep(state1, onGenderStep, onColor, Modifier, requester)
                ProfileFormStep.COLOR -> ColorStep(state1, onColorStep, Modifier, requester)
            }
        }
        // Keyed on Unit, so the request runs once each time this content enters composition, such
        // as when a new step replaces the previous one, and not on every recomposition.
        LaunchedEffect(Unit) {
            requester.requestFocus()
        }
    }
}
