/*
 * Draws the three account-sharing wizards. Each takes a view model state whose current step
 * chooses one page. A button either calls the view model directly or launches a suspend call in
 * the composition scope. Pages share WizardPage, which stacks an icon, title, description and
 * email above the buttons. Brand icons and the cancel label come from
 * LocalAccountSharingResourceProvider, so a provider must be set above these screens.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import garnolin.lfvp.analytics.AnalyticsEventTracker
import kotlinx.coroutines.launch

/**
 * The sharing-detected wizard: intro, the home location request, its confirmation (sent to the
 * server) and the completion. Each step reports once that it was shown.
 */
@Composable
internal fun SharingDetectedContent(
    state: SharingDetectedViewModel.State,
    viewModel: SharingDetectedViewModel,
    onIntroShown: () -> Unit,
    onLocationRequestShown: () -> Unit,
    onLocationConfirmShown: () -> Unit,
    onLocationCompleteShown: () -> Unit,
) {
    // This scope belongs to the composition, so a launched view model call is cancelled if the
    // wizard leaves the composition.
    val scope = rememberCoroutineScope()
    // Composes the branch that matches the current step.
    SlidyWizardStep(state.currentStep) { step ->
        when (step) {
            is SharingDetectedStep.Intro -> {
                // Keyed on Unit, so the effect runs when this branch enters composition and not on
                // each recomposition. Returning to the step reports it again.
                LaunchedEffect(Unit) { onIntroShown() }
                WizardPage(step.state.title, step.state.description) {
                    // onContinue is called directly, while the later buttons that call suspend
                    // functions go through scope.launch.
                    Button(step.state.continueAction.label, { viewModel.onContinue(step) }, fillMaxWidth = true)
                }
            }
            is SharingDetectedStep.LocationRequest -> {
                LaunchedEffect(Unit) { onLocationRequestShown() }
                WizardPage(step.state.title, step.state.description, email = step.state.email) {
                    // The home location choice is handled synchronously. Later, confirm and
                    // complete are launched as coroutines.
                    Button(step.state.homeLocationAction.label, { viewModel.onHomeLocation(step) }, fillMaxWidth = true)
                    // Later is offered only when the server gives it.
                    step.state.laterAction?.let { later ->
                        Gap(resolve({ 8.dp }, null, null, { 8.dp }))
                        Button(later.label, { scope.launch { viewModel.onLater(later) } }, style = Style.Secondary, fillMaxWidth = true)
                    }
                }
            }
            is SharingDetectedStep.LocationConfirm -> {
                LaunchedEffect(Unit) { onLocationConfirmShown() }
                WizardPage(step.state.confirm.title, step.state.confirm.description) {
                    // Confirming launches the view model call that sends the location
                    // confirmation.
                    Button(step.state.confirm.confirmationAction.label, { scope.launch { viewModel.onConfirm(step) } }, fillMaxWidth = true)
                }
            }
            is SharingDetectedStep.LocationComplete -> {
                LaunchedEffect(Unit) { onLocationCompleteShown() }
                WizardPage(step.state.confirm.title, step.state.confirm.description) {
                    // Completing is the final step; what follows is left to the view model.
                    Button(step.state.confirm.confirmationAction.label, { scope.launch { viewModel.onComplete() } }, fillMaxWidth = true)
                }
            }
        }
    }
}

/**
 * The non-home-location wizard: the intro offers the holiday and new home location codes, a new
 * account and signing out; a code is mailed, entered and confirmed.
 */
@Composable
internal fun NonHomeLocationDetectedScreen(
    state: NonHomeLocationDetectedViewModel.State,
    viewModel: NonHomeLocationDetectedViewModel,
    analyticsEventTracker: AnalyticsEventTracker,
    onIntroShown: () -> Unit,
    onLogoutClick: () -> Unit,
    onNewAccountShown: () -> Unit,
    onRestartClick: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Read once per composition of this screen and shared by every step below. It throws if no
    // provider is set.
    val resources = LocalAccountSharingResourceProvider.current.nonHomeLocationDetected
    SlidyWizardStep(state.currentStep) { step ->
        when (step) {
            is NonHomeLocationDetectedStep.Intro -> {
                // Reports the intro each time it enters composition, through the caller's
                // callback.
                LaunchedEffect(Unit) { onIntroShown() }
                val actions = step.state.actions
                WizardPage(step.state.title, step.state.description, resources.introIcon, step.state.email) {
                    // Holiday comes before new home location, and absent options are skipped. With
                    // both present the intro shows four buttons; with both null it shows only new
                    // account and logout. Each code option is followed by an 8 dp gap.
                    listOfNotNull(actions.holiday, actions.newHomeLocation).forEach { option ->
                        Button(option.step.label, { viewModel.onCodeOption(option, step) }, fillMaxWidth = true)
                        Gap(resolve({ 8.dp }, null, null, { 8.dp }))
                    }
                    // New account and logout are styled as secondary, so the code options stand
                    // out.
                    Button(actions.newAccount.label, { viewModel.onNewAccount(step) }, style = Style.Secondary, fillMaxWidth = true)
                    Gap(resolve({ 8.dp }, null, null, { 8.dp }))
                    // Logout goes straight to the caller; the view model is not involved.
                    Button(actions.logout.label, onLogoutClick, style = Style.Secondary, fillMaxWidth = true)
                }
            }
            is NonHomeLocationDetectedStep.NewAccount -> {
                LaunchedEffect(Unit) { onNewAccountShown() }
                // The new-account URL is shown in the email slot of the page.
                WizardPage(step.state.title, step.state.description, email = step.state.url) {
                    // The login button restarts through the caller rather than the view model.
                    Button(step.state.loginAction.label, onRestartClick, fillMaxWidth = true)
                }
            }
            is NonHomeLocationDetectedStep.CodeIntro -> {
                LaunchedEffect(Unit) {
                    // Any type other than Holiday logs the new-home-location event. Adding a type
                    // would therefore report it as new home location.
                    if (step.state.type == ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps.Type.Holiday) {
                        analyticsEventTracker.logValidateAccountNonHomeLocationHolidayLocationCodeIntroShownEvent()
                    } else {
                        analyticsEventTracker.logValidateAccountNonHomeLocationNewHomeLocationCodeIntroShownEvent()
                    }
                }
                // The intro of the chosen code flow, holiday or new home location, supplies the
                // confirmation text and the email.
                val intro = step.state.step.intro
                WizardPage(intro.confirmationScreen.title, intro.confirmationScreen.description, resources.enterCodeSteps.introIcon, intro.email) {
                    // Sending the code is a suspend call, so it is launched. Cancel runs back
                    // navigation in the same way.
                    Button(intro.confirmationScreen.confirmationAction.label, { scope.launch { viewModel.onSendCode(step) } }, fillMaxWidth = true)
                    Gap(resolve({ 8.dp }, null, null, { 8.dp }))
                    // The cancel label comes from the brand resources, not from the server
                    // response.
                    Button(stringResource(resources.enterCodeSteps.cancelButtonResId), { scope.launch { viewModel.onBackPressed() } }, style = Style.Secondary, fillMaxWidth = true)
                }
            }
            is NonHomeLocationDetectedStep.CodeEntry -> CodeEntry(
                screen = step.state.step.enterCode,
                onBack = { scope.launch { viewModel.onBackPressed() } },
                onCodeEntered = { code -> viewModel.onCodeEntered(step.state.step.enterCode.enterCode.action, code, step) },
                onError = { scope.launch { viewModel.onSendCode(step.intro) } },
                onCodeChanged = {},
                onDismiss = {},
                onRetry = { viewModel.onTryAgainCode(step) },
            )
            is NonHomeLocationDetectedStep.CodeEntrySuccess -> {
                // Reached after a correct code; the mapped success screen gives the text and the
                // button.
                val success = step.state.step.success
                WizardPage(success.title, success.description, resources.enterCodeSteps.codeEntrySuccessIcon) {
                    // The confirmation button finishes the wizard through the view model.
                    Button(success.confirmationAction.label, { scope.launch { viewModel.onComplete() } }, fillMaxWidth = true)
                }
            }
        }
    }
}

/**
 * The reactivate-device wizard: the intro mails a code, which is entered and confirmed; or the
 * user signs out.
 */
@Composable
internal fun ReactivateDeviceScreen(
    state: ReactivateDeviceViewModel.State,
    viewModel: ReactivateDeviceViewModel,
    analyticsEventTracker: AnalyticsEventTracker,
    onNonHomeLocationDetectedLogoutButtonClicked: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Uses the same non-home-location resources as the screen above, so both wizards share the
    // mail and check icons.
    val resources = LocalAccountSharingResourceProvider.current.nonHomeLocationDetected
    SlidyWizardStep(state.currentStep) { step ->
        when (step) {
            is ReactivateDeviceStep.Intro -> {
                // Logs the intro directly on the tracker instead of through a callback, as each
                // step of this wizard does.
                LaunchedEffect(Unit) { analyticsEventTracker.logValidateAccountReactivateDeviceIntroShownEvent() }
                WizardPage(step.intro.title, step.intro.description, resources.enterCodeSteps.introIcon, step.intro.email) {
                    // Sending the code is launched as a coroutine; logout goes to the caller.
                    Button(step.intro.enterCodeAction.label, { scope.launch { viewModel.onSendCode(step) } }, fillMaxWidth = true)
                    Gap(resolve({ 8.dp }, null, null, { 8.dp }))
                    // Signing out from this wizard calls the same handler that the
                    // non-home-location flow uses.
                    Button(step.intro.logoutAction.label, onNonHomeLocationDetectedLogoutButtonClicked, style = Style.Secondary, fillMaxWidth = true)
                }
            }
            is ReactivateDeviceStep.CodeEntry -> {
                // Keyed on the error, so the event is logged again whenever the error changes.
                // Shown first with no error, the page logs code entry; after a wrong code sets an
                // error, it logs failure. The same error value set again logs nothing more.
                LaunchedEffect(step.enterCode.error) {
                    if (step.enterCode.error == null) {
                        analyticsEventTracker.logValidateAccountReactivateDeviceCodeEntryShownEvent()
                    } else {
                        analyticsEventTracker.logValidateAccountReactivateDeviceCodeFailureShownEvent()
                    }
                }
                // onError resends the code from the previous step, while onRetry only resets the
                // entry.
                CodeEntry(
                    screen = step.enterCode,
                    onBack = { scope.launch { viewModel.onBackPressed() } },
                    onCodeEntered = { code -> viewModel.onCodeEntered(step.enterCode.enterCode.action, code, step) },
                    onError = { scope.launch { viewModel.onSendCode(step.previousStep) } },
                    onCodeChanged = {},
                    onDismiss = {},
                    onRetry = { viewModel.onTryAgainCode(step) },
                )
            }
            is ReactivateDeviceStep.CodeEntrySuccess -> {
                // Logged each time the success step enters composition.
                LaunchedEffect(Unit) { analyticsEventTracker.logValidateAccountReactivateDeviceCodeSuccessShownEvent() }
                WizardPage(step.success.title, step.success.description, resources.enterCodeSteps.codeEntrySuccessIcon) {
                    // Completing is launched, because onComplete is a suspend call.
                    Button(step.success.confirmationAction.label, { scope.launch { viewModel.onComplete() } }, fillMaxWidth = true)
                }
            }
        }
    }
}

/**
 * Draws one wizard page: a column centred in the full space, holding the optional icon, the title,
 * the description, the optional email, a 24 dp gap and then the given buttons. Each description
 * item is turned into text with toString.
 */
@Composable
private fun WizardPage(
    title: String,
    description: List<*>,
    @DrawableRes icon: Int? = null,
    email: String? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        StepColumn {
            // No icon space is reserved when the icon is null.
            icon?.let { Icon(this, it) }
            Title(title)
            Description(this, description.map { it.toString() })
            // Only shown when given; callers also pass URLs here.
            email?.let { Email(this, it) }
            // Keeps the buttons 24 dp below the text.
            Gap(resolve({ 24.dp }, null, null, { 24.dp }))
            content()
        }
    }
}
