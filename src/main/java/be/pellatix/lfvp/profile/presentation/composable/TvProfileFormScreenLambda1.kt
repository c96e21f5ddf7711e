/*
 * Builds the TV profile form screen: a padded full-screen box holding the form title, an optional
 * profile-limit label, the current step and a Next button, with a loading indicator and a delete
 * confirmation dialog emitted after it. The current step lives in saveable state inside the
 * composable. The dialog's visibility is the caller-owned stateHolder, which is shared by the back
 * handler, the step content that opens the dialog and the dialog that closes it. Step callbacks
 * that finish a step also bump a local counter, and a keyed effect turns each bump into a focus
 * request on the Next button.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm

/**
 * Holds every input the screen needs as fields, so invoking it takes no arguments. onFirst, onNext
 * and onPrev are forwarded unchanged, while onStep and onDone are wrapped so that they also move
 * focus.
 */
internal class TvProfileFormScreenLambda1(
    private val backgroundColor: Color,
    private val state: ProfileForm.State,
    private val stateHolder: MutableState<Boolean>,
    private val onBack: Function0<Unit>,
    private val dictionary: StyleDictionary,
    private val onFirst: Function1<Any?, Unit>,
    private val onStep: Function3<Any?, Any?, Any?, Unit>,
    private val onNext: Function1<Any?, Unit>,
    private val onPrev: Function1<Any?, Unit>,
    private val onDone: Function1<Any?, Unit>,
    private val requester: FocusRequester,
    private val onNameChange: Function1<Any?, Unit>,
    private val onDelete: Function1<Any?, Unit>
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = backgroundColor, shape = RectangleShape)
                .padding(start = 48.dp, top = 48.dp, end = 16.dp, bottom = 48.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Created once for this column and handed to NextButton, so the focus effect at
                // the end of the column targets that button.
                val nextFocusRequester = remember { FocusRequester() }
                // rememberSaveable keeps the step across recreation, and its initial value is
                // computed only once, so a later change in state.canDelete does not switch the
                // step. A form with a non-null canDelete opens on OVERVIEW, and any other form
                // opens on NAME.
                val currentStep = rememberSaveable {
                    mutableStateOf(if (state.canDelete != null) ProfileFormStep.OVERVIEW else ProfileFormStep.NAME)
                }
                // Back first closes the delete dialog when stateHolder shows it is open, and
                // leaves the screen through onBack only when no dialog is shown.
                BackHandler {
                    if (stateHolder.value) stateHolder.value = false else onBack()
                }
                // The title alignment follows the current step's titleAlignment, so it can shift
                // as the user moves between steps.
                Text(
                    text = stringResource(id = state.labels.title),
                    modifier = Modifier.align(currentStep.value.titleAlignment).padding(horizontal = 12.dp),
                    style = dictionary.baseTypographyTitleLevel6
                )
                // The limit label appears only on steps whose showProfileLimitLabel is set, and it
                // uses the same alignment as the title.
                if (currentStep.value.showProfileLimitLabel) {
                    Text(
                        text = state.profileLimitLabel,
                        modifier = Modifier.padding(top = 8.dp).align(currentStep.value.titleAlignment),
                        color = dictionary.baseColorTextSubtle.color,
                        style = dictionary.baseTypographyTextRegularLarge
                    )
                }
                Gap(32.dp)
                // Bumped whenever a step is completed, so focus can move to the next button.
                val focusTrigger = remember { mutableIntStateOf(0) }
                // The step sits between two weight-1 regions, an empty box on the left and the
                // Next button row on the right, so these two share the remaining width equally.
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Box(modifier = Modifier.weight(1f))
                    // Arguments are positional and follow CurrentProfileStep's parameter order.
                    // The third argument switches back to NAME, the fourth opens the delete
                    // dialog, and the two TvProfileFormScreenLambda8 instances only bump the focus
                    // counter; remember keeps each instance stable across recompositions.
                    CurrentProfileStep(
                        currentStep.value,
                        state,
                        { currentStep.value = ProfileFormStep.NAME },
                        { stateHolder.value = true },
                        onFirst,
                        remember { TvProfileFormScreenLambda8(focusTrigger, 0) },
                        { first, second, third ->
                            onStep(first, second, third)
                            // The counter is incremented after the callback, so the Next button
                            // takes focus once the step's values have been handed on.
                            focusTrigger.intValue++
                        },
                        onNext,
                        onPrev,
                        remember { TvProfileFormScreenLambda8(focusTrigger, 1) },
                        { value ->
                            onDone(value)
                            focusTrigger.intValue++
                        },
                        requester
                    )
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        if (currentStep.value.hasNextButton) {
                            // Next is enabled only when the current step holds usable input.
                            // OVERVIEW always allows it, and BIRTHDAY needs a birthdate whose
                            // isValid is true, so a null birthdate counts as invalid.
                            val isNextEnabled = when (currentStep.value) {
                                ProfileFormStep.OVERVIEW -> true
                                ProfileFormStep.NAME -> !state.name.isNullOrBlank()
                                ProfileFormStep.BIRTHDAY -> state.birthdate?.isValid == true
                                ProfileFormStep.GENDER -> state.gender != null
                                ProfileFormStep.COLOR -> state.colorId != null
                            }
                            NextButton(
                                {
                                    // getOrNull returns the entry after the current one in
                                    // declaration order, or null when the current step is the last
                                    // entry; for example, ordinal 2 yields entries[3].
                                    val nextStep = ProfileFormStep.entries.getOrNull(currentStep.value.ordinal + 1)
                                    // From OVERVIEW or from the last step, Next submits the whole
                                    // state through onNameChange instead of advancing. Every other
                                    // step advances by exactly one entry.
                                    if (currentStep.value == ProfileFormStep.OVERVIEW || nextStep == null) {
                                        onNameChange(state)
                                    } else {
                                        currentStep.value = nextStep
                                    }
                                },
                                Modifier.padding(top = 50.dp),
                                isNextEnabled,
                                nextFocusRequester
                            )
                            Gap(32.dp)
                        }
                    }
                }
                // Keyed on the counter, so the effect restarts on each increment. The check
                // against zero skips the first composition, which leaves the initial focus to the
                // step content.
                LaunchedEffect(focusTrigger.intValue) {
                    if (focusTrigger.intValue > 0) {
                        nextFocusRequester.requestFocus()
                    }
                }
            }
        }
        // While state.isLoading is true, a blocking indicator using the same background color is
        // emitted after the form content.
        if (state.isLoading) {
            BlockingLoadingIndicator(backgroundColor)
        }
        if (stateHolder.value) {
            // Copied into a local so that the null check smart-casts it. The dialog shows only
            // when stateHolder is true and a canDelete value exists.
            val canDelete = state.canDelete
            if (canDelete != null) {
                // Dismissing the dialog hands focus back to requester. Confirming closes the
                // dialog before passing the canDelete value to onDelete.
                ProfileDeleteConfirmationDialog(
                    onDismiss = {
                        stateHolder.value = false
                        requester.requestFocus()
                    },
                    onConfirm = {
                        stateHolder.value = false
                        onDelete(canDelete)
                    }
                )
            }
        }
    }
}
