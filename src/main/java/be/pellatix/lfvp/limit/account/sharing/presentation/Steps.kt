/*
 * Compose pieces for an account-sharing validation wizard: shared layout helpers and two step
 * screens, a code entry and a success confirmation, built from them. CodeEntry keeps the typed
 * digits in local state, reports each edit through onCodeChanged, and launches the suspend
 * onCodeEntered callback once the code reaches its full length. A non-null error on the screen
 * state opens a dialog that cannot be dismissed, and onDismiss fires when that dialog leaves
 * composition. SlidyWizardStep animates from one step to the next by sliding the new step in from
 * the right and the old one out to the left.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import be.pellatix.lfvp.designsystem.FocusLaunchedEffect
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.Input
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import kotlinx.coroutines.launch

/**
 * Confirmation step with one button wired to onDone, while system back calls onBack. The same
 * FocusRequester is attached to the column and passed to FocusLaunchedEffect, so both must keep
 * using this one instance.
 */
@Composable
internal fun CodeSuccess(
    screen: ValidateAccount.ClientConfirmationScreen,
    onBack: () -> Unit,
    onDone: () -> Unit,
) {

    val focus = remember { FocusRequester() }

    StepColumn(Modifier.focusRequester(focus)) {
        Title(screen.title)
        Description(this, screen.description)
        Gap(resolve({ 24.dp }, null, null, { 24.dp }))
        Button(screen.confirmationAction.label, onDone, fillMaxWidth = true)
    }

    BackHandler(onBack = onBack)

    FocusLaunchedEffect(focus)
}

/**
 * Adds a gap before the block only when there is at least one line, and a gap between lines but
 * not after the last, so an empty list emits nothing. For example, three lines give gap, line,
 * gap, line, gap, line. The ColumnScope is passed in explicitly because Gap is called on it.
 */
@Composable
internal fun Description(scope: ColumnScope, lines: List<String>) {
    if (lines.isNotEmpty()) scope.Gap(resolve({ 8.dp }, null, null, { 8.dp }))

    lines.forEachIndexed { index, line ->
        Text(
            line,
            textAlign = TextAlign.Center,
            style = lfvpStyleDictionary.baseTypographyTextRegularMedium,
        )
        if (lines.lastIndex != index) scope.Gap(resolve({ 8.dp }, null, null, { 8.dp }))
    }
}

/**
 * The caller's modifier is applied after the 600 dp cap and before the padding. A narrower widthIn
 * from the caller, such as 400 dp in CodeEntry, therefore tightens the limit further, and the
 * horizontal padding comes out of the capped width. On TV the content stacks from the top; on
 * other form factors it is centered vertically.
 */
@Composable
internal fun StepColumn(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    val tvMode = LocalFormFactor.current == FormFactor.Tv
    Column(
        Modifier
            .widthIn(max = 600.dp)
            .then(modifier)
            .padding(horizontal = resolve({ 16.dp }, null, null, { 16.dp })),
        verticalArrangement = if (tvMode) Arrangement.Top else Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content,
    )
}

@Composable
internal fun Title(text: String) {
    Text(
        text,
        style = lfvpStyleDictionary.baseTypographyTitleLevel8,
        textAlign = TextAlign.Center,
    )
}

@Composable
internal fun Email(scope: ColumnScope, text: String, modifier: Modifier = Modifier) {
    scope.Gap(resolve({ 4.dp }, null, null, { 4.dp }))
    Text(
        text,
        textAlign = TextAlign.Center,
        style = lfvpStyleDictionary.baseTypographyTextBoldMedium,
    )
}

/**
 * Keyed on step: whenever it changes, the new content enters from one full width to the right
 * while the old content leaves one full width to the left. The content lambda receives the
 * WizardStep it is drawing, so outgoing and incoming steps each render their own state.
 */
@Composable
internal fun SlidyWizardStep(
    step: WizardStep,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedContentScope.(WizardStep) -> Unit
) {
    AnimatedContent(
        targetState = step,
        modifier = modifier,
        transitionSpec = {
            slideInHorizontally { width -> width } togetherWith slideOutHorizontally { width -> -width }
        },
        label = "Wizard Step",
        content = content,
    )
}

/**
 * Draws a 60 dp image centered in the column and follows it with a gap, matching the spacing that
 * Description uses.
 */
@Composable
internal fun Icon(scope: ColumnScope, @DrawableRes iconRes: Int) {
    Image(
        painterResource(iconRes),
        contentDescription = "",
        modifier = scope.run {
            Modifier
                .size(60.dp)
                .align(Alignment.CenterHorizontally)
                .semantics {  }
        }
    )

    scope.Gap(resolve({ 8.dp }, null, null, { 8.dp }))
}

@Composable
internal fun CodeEntry(
    screen: ValidateAccountViewState.EnterCodeScreen,
    onBack: () -> Unit,
    onCodeEntered: suspend (String) -> Unit,
    onError: () -> Unit,
    onCodeChanged: (String) -> Unit,
    onDismiss: () -> Unit,
    onRetry: () -> Unit,
) {
    // Holds the filtered digits typed so far. It is null until the first edit and is shown as
    // empty text. Because it is remembered at this level, it survives while the input is hidden
    // for a valid code.
    val showConfirmation = remember { mutableStateOf<String?>(null) }

    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    val focusRequester = remember { FocusRequester() }

    // Remembered so that the same lambda is reused on every recomposition. When focus enters the
    // group, it is redirected to the input's requester.
    val focusProperties: (FocusProperties) -> Unit = remember {
        { it.onEnter = { focusRequester.requestFocus() } }
    }

    StepColumn(
        Modifier
            .focusProperties(focusProperties)
            .focusGroup()
            .widthIn(max = 400.dp)
    ) {
        val enterCode = screen.enterCode
        Title(enterCode.title)
        Description(this, enterCode.description.map { it.toString() })
        Gap(resolve({ 16.dp }, null, null, { 24.dp }))
        // A valid code shows the check mark instead of the input.
        AnimatedVisibility(screen.codeIsValid) {
            Icon(painterResource(R.drawable.ic_streamz_check_circle_on), null, Modifier.size(60.dp))
        }
        if (!screen.codeIsValid) {
            Input(
                showConfirmation.value ?: "",
                { value ->
                    val code = value.filter(Char::isDigit).take(enterCode.codeLength)
                    showConfirmation.value = code
                    onCodeChanged(code)
                    // The code is sent once all its digits are in.
                    if (code.length == enterCode.codeLength) coroutineScope.launch { onCodeEntered(code) }
                },
                onBack,
                Modifier.size(76.dp, 48.dp),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                textAlign = TextAlign.Center,
                maxLength = enterCode.codeLength,
                focusRequester = focusRequester,
            )
            // There is no cancel button on TV: back cancels there.
            if (LocalFormFactor.current != FormFactor.Tv) {
                // The phone layout's cancel button, calling the same onBack as system back.
                Gap(16.dp)
                Button(stringResource(R.string.cancel), onBack, size = Size.Medium, style = Style.Secondary, fillMaxWidth = true)
            }
            // Keyed on Unit, so it runs each time this branch enters composition: on first show
            // and again whenever codeIsValid turns back to false.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }
    }

    // Shown while screen.error is non-null. Back presses and outside clicks do not close it, so
    // only its two buttons, onRetry and onError, act.
    screen.error?.let {
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false,
            )
        ) {
            StepColumn {
                Title(it.title)
                Description(this, it.description.map { line -> line.toString() })
                Gap(resolve({ 24.dp }, null, null, { 24.dp }))
                Button(it.tryAgainCodeAction.label, onRetry, fillMaxWidth = true)
                Gap(resolve({ 8.dp }, null, null, { 8.dp }))
                Button(it.tryAgainNewMailAction.label, onError, style = Style.Secondary, fillMaxWidth = true)
            }
        }

        // Disposes when error becomes null or CodeEntry leaves composition, and calls onDismiss at
        // that point rather than on any user action.
        DisposableEffect(Unit) {
            onDispose { onDismiss() }
        }
    }
}
