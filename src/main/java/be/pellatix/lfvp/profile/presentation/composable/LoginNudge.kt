/*
 * Builds the Jetpack Compose screens for profiles: the profile form on TV and mobile, the profile
 * switcher, the profile overview rows and buttons, and the dialogs they open. Parents pass state
 * objects down and get user actions back through callbacks, and FormFactorAware picks a compact,
 * wide or TV variant where one is given. On TV the form is a sequence of steps held in saveable
 * state. A shared FocusRequester and an integer trigger move focus between each step's first item
 * and its Next button. Date entry keeps day, month and year locally and reports a date only after
 * checking that it exists and is not past a cut-off.
 */
package be.pellatix.lfvp.profile.presentation.composable

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Button as M3Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text as M3Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import arrow.core.Either
import arrow.core.NonEmptyList
import arrow.core.raise.either
import arrow.core.raise.ensure
import arrow.core.toNonEmptyListOrNull
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.AddProfileSize
import be.pellatix.lfvp.designsystem.AvatarSize
import be.pellatix.lfvp.designsystem.AvatarViewState
import be.pellatix.lfvp.designsystem.BackButton
import be.pellatix.lfvp.designsystem.DarkModalDialog
import be.pellatix.lfvp.designsystem.FocusLaunchedEffect
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LargeAvatar
import be.pellatix.lfvp.designsystem.LocalWindowInformation
import be.pellatix.lfvp.designsystem.LogOffDialog
import be.pellatix.lfvp.designsystem.ProvideContrastingColor
import be.pellatix.lfvp.designsystem.SmallBox
import be.pellatix.lfvp.designsystem.SmallSelectableBox
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.designsystem.StyledButtonDefaults
import be.pellatix.lfvp.designsystem.StyledTypography
import be.pellatix.lfvp.designsystem.StyledVerticalSpacer
import be.pellatix.lfvp.designsystem.focusBorder
import be.pellatix.lfvp.designsystem.focusScale
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.clickableDebounced
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.focusableSemantics
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.inputDefaultBorderWidth
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.rememberIsTouchExplorationEnabled
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.domain.Subscriptions
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm.State
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState
import be.pellatix.lfvp.profile.presentation.domain.QuestionAnswer
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Draws one 40dp circle for each entry of state.colors, in list order, and FlowRow wraps them with
 * 20dp between rows. A tap reports the circle's position in state.colors, not a color id, so the
 * caller maps the position back, as ColorStep does. Only the circle at index 0 carries
 * focusRequester, so requesting focus lands on the first color. With an empty list the requester
 * is attached to nothing.
 */
@Composable
internal fun AvatarColorPicker(
    state: AvatarColorPickerState,
    onClick: (Int) -> Unit,
    modifier: Modifier,
    focusRequester: FocusRequester = remember { FocusRequester() },
    maxItemsInEachRow: Int = 4,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
) {
    FlowRow(
        modifier = modifier.semantics {
            // The whole row is marked as a heading for accessibility services, not the single
            // circles.
            heading()
        },
        horizontalArrangement = horizontalArrangement,
        verticalArrangement = Arrangement.spacedBy(20.dp),
        maxItemsInEachRow = maxItemsInEachRow
    ) {
        state.colors.forEachIndexed { index, avatarColor ->
            val isFirst = index == 0
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(
                        color = avatarColor.fill,
                        shape = CircleShape,
                    )
                    .border(
                        width = 1.dp,
                        color = avatarColor.stroke,
                        shape = CircleShape,
                    )
                    .clickable { onClick(index) }
                    .then(if (isFirst) Modifier.focusRequester(focusRequester) else Modifier)
            ) {
                // Matching uses equality against state.selectedColor, so a selected color missing
                // from the list shows no mark, and equal duplicates would each show one.
                if (avatarColor == state.selectedColor) {
                    Image(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(12.dp),
                        painter = painterResource(id = R.drawable.ic_selected_check_mark),
                        contentDescription = null,
                    )
                }
            }
        }
    }
}

/**
 * Material date picker dialog for a birth date. Days after today minus policyMinimumAge years
 * cannot be picked, and years run from minBirthYear up to that cut-off year. OK reports the chosen
 * day as year, zero-based month and day, the same numbering Calendar uses, and then calls
 * onDismiss. Cancel or dismissing outside calls only onDismiss. OK with no selection also just
 * dismisses.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BirthdayDialog(
    birthDate: Calendar?,
    policyMinimumAge: Int?,
    onClick: (Int, Int, Int) -> Unit,
    minBirthYear: Int,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
) {
    // Computed once for as long as the dialog stays composed, so later changes to birthDate or
    // policyMinimumAge do not move the start date. A given birthDate is used as is, without the
    // age offset.
    val selectedBirthday = remember {
        // Without a known birthdate, start from today minus the minimum age.
        val calendar = birthDate ?: Calendar.getInstance(Locale.getDefault()).apply {
            // With a minimum age of 18, the fallback start date is this day 18 years ago; with a
            // null age it is today.
            policyMinimumAge?.let { age ->
                add(Calendar.YEAR, -age)
            }
        }
        // Holds Calendar's zero-based month; the LocalDate below adds one. A Calendar set to March
        // gives month 2, and LocalDate.of receives 3.
        mutableStateOf(
            SelectedBirthday(
                year = calendar.get(Calendar.YEAR),
                month = calendar.get(Calendar.MONTH),
                dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH),
            )
        )
    }

    val birthdate = stringResource(R.string.birthdate)
    val ok = stringResource(R.string.ok)
    val cancel = stringResource(R.string.cancel)

    // Latest date that still satisfies the minimum age.
    val maxDate = Calendar.getInstance(Locale.getDefault())
    // With no policy age the cut-off stays at the current moment, so only future days are blocked.
    policyMinimumAge?.let { age ->
        maxDate.add(Calendar.YEAR, -age)
    }
    // Unlike selectedBirthday, this is recomputed on every recomposition and captured by the
    // SelectableDates object. It keeps the current time of day, and the picker's per-day millis
    // are compared against that instant.
    val maxDateMillis = maxDate.timeInMillis

    val datePickerState = rememberDatePickerState(
        initialSelectedDate = LocalDate.of(
            selectedBirthday.value.year,
            selectedBirthday.value.month + 1,
            selectedBirthday.value.dayOfMonth
        ),
        selectableDates = object : SelectableDates {
            // Takes the picker's UTC-based millis for a day and allows it only when it does not
            // pass the cut-off instant.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean = utcTimeMillis <= maxDateMillis

            // Both ends are inclusive; if minBirthYear is later than the cut-off year the range is
            // empty and no year can be picked.
            override fun isSelectableYear(year: Int): Boolean = year in minBirthYear..maxDate.get(Calendar.YEAR)
        }
    )

    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    datePickerState.selectedDateMillis?.let {
                        // selectedDateMillis marks the start of a day in UTC, so reading it at UTC
                        // gives back the tapped calendar day whatever the device time zone is.
                        val date = Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()
                        // monthValue runs 1 to 12; subtracting one hands the caller Calendar's 0
                        // to 11, the same shape BirthdayStep produces from its Calendar.
                        onClick(date.year, date.monthValue - 1, date.dayOfMonth)
                    }
                    onDismiss()
                }
            ) {
                Text(text = ok)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = cancel)
            }
        },
    ) {
        // showModeToggle false hides the switch to text input, so the date can only be picked from
        // the calendar.
        DatePicker(
            state = datePickerState,
            showModeToggle = false,
            title = {
                Text(text = birthdate)
            }
        )
    }
}

/**
 * TV birth-date step: the day/month/year selector at the top and, when the profile type may change
 * or the profile is already a kids profile, a kids switch at the bottom with an optional footnote.
 * The Column itself carries firstFocusItemRequester, which the form requests when the step
 * appears.
 */
@Composable
fun BirthdayStep(
    state: ProfileForm.State,
    onClick: (Int, Int, Int) -> Unit,
    onKidsProfileChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    firstFocusItemRequester: FocusRequester,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .widthIn(max = 450.dp)
            .fillMaxWidth()
            .fillMaxHeight()
            .focusRequester(firstFocusItemRequester)
    ) {
        // TvProfileDatePicker works with Calendar while the form callback takes three ints, so the
        // lambda splits the Calendar back into year, zero-based month and day.
        // mainProfileMinimumAge becomes yearsBack, and minBirthYear becomes the first year
        // offered.
        TvProfileDatePicker(
            state.birthdate?.domain,
            { birthday -> onClick(birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH), birthday.get(Calendar.DAY_OF_MONTH)) },
            state.mainProfileMinimumAge,
            Modifier.widthIn(max = 320.dp),
            state.minBirthYear,
        )

        // A kids profile shows the switch even when its type is locked; enabled is then false, so
        // the switch shows the state without letting it change. With neither flag set there is no
        // switch, footnote or spacer.
        if (state.canChangeProfileType || state.isKidsProfile) {
            // The column fills its height, so this weighted spacer pushes the switch and footnote
            // to the bottom.
            Spacer(Modifier.weight(1f))
            // The interaction source is passed as null, so the switch manages its own
            // interactions.
            KidChangeSwitch(
                state.isKidsProfile,
                state.canChangeProfileType,
                Modifier
                    .widthIn(max = 320.dp)
                    .heightIn(min = 48.dp)
                    .fillMaxWidth(),
                null,
                onKidsProfileChange,
            )

            Gap(16.dp)

            // A null description ends the column body here; the 16dp gap above it has already been
            // placed.
            val kidsProfileDescription = state.kidsProfileDescription ?: return@Column
            Text(
                modifier = Modifier
                    .widthIn(max = 320.dp)
                    .fillMaxWidth(),
                text = kidsProfileDescription,
                style = lfvpStyleDictionary.baseTypographyContentFootnote,
                color = lfvpStyleDictionary.baseColorTextSubtle.color,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Covers its parent with the given color at 80% alpha and a centered spinner. The caller's
 * modifier is appended after the fill, click catching and background, so it can add to them but
 * not remove them.
 */
@Composable
fun BlockingLoadingIndicator(color: Color, modifier: Modifier = Modifier) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable { /* Swallows clicks so the content underneath can't be reached */ }
            .background(color = color.copy(alpha = 0.8f), shape = RectangleShape)
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Adapts form state to AvatarColorPicker. The picker reports a position, which becomes
 * state.availableColors[position].colorId before onSelectColor runs; position and list agree
 * because both come from state.availableColors. Int.MAX_VALUE lifts the per-row count cap, so rows
 * break only when the width runs out.
 */
@Composable
fun ColorStep(
    state: ProfileForm.State,
    onSelectColor: (colorId: Int) -> Unit,
    modifier: Modifier = Modifier,
    firstItemRequester: FocusRequester,
) {
    AvatarColorPicker(
        state = AvatarColorPickerState(
            selectedColorId = state.colorId,
            availableColors = state.availableColors,
        ),
        onClick = { onSelectColor(state.availableColors[it].colorId) },
        modifier = Modifier
            .widthIn(min = 320.dp)
            .then(modifier),
        focusRequester = firstItemRequester,
        maxItemsInEachRow = Int.MAX_VALUE,
        horizontalArrangement = Arrangement.spacedBy(20.dp)
    )
}

/**
 * Shows the title and body for the given step and cross-fades when step changes. Every step body
 * receives the same requester, and each step's content asks for focus on it once that content
 * enters composition. onEdit and onDelete reach only the overview; the other callbacks go to their
 * matching step.
 */
@Composable
fun CurrentProfileStep(
    step: ProfileFormStep,
    previousState: State,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onNameChanged: (String) -> Unit,
    onNameDone: () -> Unit,
    onDateOfBirthSelected: (Int, Int, Int) -> Unit,
    onKidsProfileChanged: (Boolean) -> Unit,
    onGenderSelected: (Gender) -> Unit,
    onGenderDone: () -> Unit,
    onColorSelected: (Int) -> Unit,
    requester: FocusRequester,
) {
    // Keeps the state from the first composition
    val state = remember { previousState }
    // During the fade the lambda also runs for the outgoing step, so it must read currentStep, not
    // step. The overview shows the first-composition state, while the other steps follow each new
    // previousState.
    AnimatedContent(
        targetState = step,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = ""
    ) { currentStep ->
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // OVERVIEW gets no heading and no 20dp gap; each other step shows its title resource
            // above its body.
            val titleRes = when (currentStep) {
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
            // Each step gets a change callback and a done callback; COLOR gets only a change
            // callback.
            when (currentStep) {
                // The overview reads the remembered state, while the other four steps read
                // previousState.
                ProfileFormStep.OVERVIEW -> OverviewStep(state, onEdit, onDelete, Modifier, requester)
                ProfileFormStep.NAME -> NameStep(previousState, onNameChanged, onNameDone, Modifier, requester)
                ProfileFormStep.BIRTHDAY -> BirthdayStep(previousState, onDateOfBirthSelected, onKidsProfileChanged, Modifier, requester)
                ProfileFormStep.GENDER -> GenderStep(previousState, onGenderSelected, onGenderDone, Modifier, requester)
                ProfileFormStep.COLOR -> ColorStep(previousState, onColorSelected, Modifier, requester)
            }
        }
        // Keyed on Unit inside the content lambda, so it fires once each time a step's content
        // enters composition, not on recompositions. This is how focus moves into a new step after
        // Next.
        LaunchedEffect(Unit) {
            requester.requestFocus()
        }
    }
}

/**
 * Builds one selector entry per entry of state.labels.genderDict, in the map's iteration order,
 * with the Gender as value and its resolved string as label. Values come back as Any?, so the safe
 * cast passes only Gender values on; confirming calls onClose. If state.gender is null or not in
 * the list, TvUpDownSelector falls back to the first entry and reports it, which selects that
 * gender.
 */
@Composable
fun GenderStep(state: ProfileForm.State, onSelected: (Gender) -> Unit, onClose: () -> Unit, modifier: Modifier = Modifier, requester: FocusRequester) {
    val genderDict: Map<Gender, Int> = state.labels.genderDict
    val list = genderDict.map {
        UpDownSelectorItem(
            it.key,
            stringResource(it.value)
        )
    }
    // The caller's modifier comes first and the 320dp cap and requester after it, so focus
    // requests for this step land on the selector.
    TvUpDownSelector(items = list,  modifier = modifier
        .widthIn(max= 320.dp).fillMaxWidth(1f)
        .focusRequester(focusRequester = requester),
        onSelected = { (it as? Gender)?.let(onSelected) },
        selectedId = state.gender,
        onClick = onClose
    )
}


/**
 * Wraps the form-factor switch in a single accessibility node with a label, an on/off state and a
 * click action. Compact and TV variants receive the same modifier, callbacks and interaction
 * source, so the node is the same on either.
 */
@Composable
fun KidChangeSwitch(
    checked: Boolean,
    enabled: Boolean,
    modifier: Modifier,
    interactionSource: MutableInteractionSource? = null,
    onCheckedChange: (Boolean) -> Unit,
) {
    val switchLabel = stringResource(R.string.profiles_form_child)
    val switchModifier = modifier
        .clearAndSetSemantics {
            contentDescription = switchLabel
            toggleableState = ToggleableState(checked)
            onClick {
                // The accessibility click reports the opposite of checked: with checked true it
                // sends false.
                onCheckedChange(!checked)
                // Returning true tells accessibility services the action was handled.
                true
            }
        }
    FormFactorAware(
        compact = {
            kidChangeSwitchCompact(
                modifier = switchModifier,
                checked = checked,
                enabled = enabled,
                onCheckedChange = onCheckedChange,
                interactionSource = interactionSource,
            )
        },
        tv = {
            kidChangeSwitchTv(
                modifier = switchModifier,
                checked = checked,
                enabled = enabled,
                onCheckedChange = onCheckedChange,
                interactionSource = interactionSource,
            )
        }
    )
}

/**
 * One primary login button in a centered column. The same requester is attached to the column and
 * given to FocusLaunchedEffect, which is called after the column so the requester is attached in
 * the same composition.
 */
@Composable
fun LoginNudge(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val loginNudgeFocusRequester = remember { FocusRequester() }
    Column(
        modifier = modifier.focusRequester(loginNudgeFocusRequester),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Button(
            text = stringResource(id = R.string.login_here),
            size = Size.Medium,
            style = Style.Primary,
            onClick = onClick,
        )
    }

    FocusLaunchedEffect(focusRequester = loginNudgeFocusRequester)
}

/**
 * Single-line name field bound to state.name, with null shown as an empty text. The keyboard's
 * Next action calls onDone; in TvProfileFormScreenContent that bumps the focus trigger so focus
 * goes to the Next button. enabled is set explicitly because ProfileTextField defaults to
 * disabled.
 */
@Composable
fun NameStep(
    state: ProfileForm.State,
    onChange: (String) -> Unit,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
    requester: FocusRequester,
) {
    ProfileTextField(
        value = state.name.orEmpty(),
        onValueChange = onChange,
        enabled = true,
        modifier = Modifier
            .widthIn(max = 320.dp)
            .fillMaxWidth()
            .testTag("profile_form_name")
            .focusRequester(requester),
        keyboardActions = KeyboardActions(onNext = { onDone() }),
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Next
        )
    )
}

/**
 * Label and icon button in a row. Only the icon button takes the requester and the accessible
 * description. When disabled, the label drops to half opacity and the icon button is disabled.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun NextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    requester: FocusRequester,
) = Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
) {
    val nextDesc = stringResource(R.string.next)
    // The icon button carries the description, so the label is hidden from accessibility
    Text(
        text = nextDesc,
        modifier = Modifier
            .alpha(if (enabled) 1f else 0.5f)
            .semantics { invisibleToUser() },
        style = getLfvpStyleDictionary().baseTypographyUiButton
    )
    Gap(12.dp)
    IconButton(
        onClick = onClick,
        enabled = enabled,
        iconRes = R.drawable.ic_streamz_angle_right,
        style = be.pellatix.lfvp.designsystem.buttons.Style.Transparent,
        size = be.pellatix.lfvp.designsystem.buttons.Size.Medium,
        contentDescription = nextDesc,
        modifier = Modifier.focusRequester(requester)
    )
}

/**
 * Read-only summary of the form: name, birth date and gender on the left, and a large avatar with
 * the name on the right. A field with no value shows its label with nothing under it. The commit
 * button carries requester, so it gets focus when the step appears. The delete button is shown
 * whenever canDelete is non-null, whatever its value.
 */
@Composable
fun OverviewStep(
    state: ProfileForm.State,
    onSave: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
    requester: FocusRequester,
) {
    val labels = state.labels
    // Remembered so the formatter is built only once. A day of 5 in March prints as 05 / 03 /
    // followed by the four-digit year, with spaces around the slashes.
    val formatter = remember { SimpleDateFormat("dd / MM / yyyy", Locale.getDefault()) }
    
    // The row fills the available size; the 42dp bottom padding keeps the buttons clear of the
    // screen edge.
    Row(modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 42.dp).fillMaxSize()) {
        Column(modifier = Modifier.width(400.dp)) {
            Text(stringResource(R.string.name), style = getLfvpStyleDictionary().baseTypographyContentLabel)
            Gap(4.dp)
            state.name?.let { Text(it, style = getLfvpStyleDictionary().baseTypographyTitleLevel8) }
            Gap(20.dp)
            
            Text(stringResource(R.string.birthdate), style = getLfvpStyleDictionary().baseTypographyContentLabel)
            Gap(4.dp)
            // Formats the Calendar's Date in the device default locale and time zone.
            state.birthdate?.let { Text(formatter.format(it.domain.time), style = getLfvpStyleDictionary().baseTypographyTitleLevel8) }
            Gap(20.dp)
            
            Text(stringResource(R.string.gender_title), style = getLfvpStyleDictionary().baseTypographyContentLabel)
            Gap(4.dp)
            // Shown only when a gender is set and genderDict has a label for it.
            state.gender?.let { g ->
                labels.genderDict[g]?.let { res -> 
                    Text(stringResource(res), style = getLfvpStyleDictionary().baseTypographyTitleLevel8) 
                }
            }
            
            // With the column stretched by the row, this weighted spacer pushes the commit and
            // delete buttons to the bottom.
            Spacer(modifier = Modifier.weight(1f))
            
            Button(
                text = stringResource(labels.commit),
                onClick = onSave,
                style = be.pellatix.lfvp.designsystem.buttons.Style.Primary,
                size = be.pellatix.lfvp.designsystem.buttons.Size.Medium,
                modifier = Modifier.widthIn(min = 240.dp).focusRequester(requester)
            )
            
            state.canDelete?.let {
                Gap(12.dp)
                Button(
                    text = stringResource(labels.delete),
                    onClick = onDelete,
                    style = be.pellatix.lfvp.designsystem.buttons.Style.Secondary,
                    size = be.pellatix.lfvp.designsystem.buttons.Size.Medium,
                    modifier = Modifier.widthIn(min = 240.dp)
                )
            }
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Uses the first available color when colorId is null or matches no entry, so
            // availableColors must hold at least one entry here, or first() throws.
            val color = state.availableColors.find { it.colorId == state.colorId } ?: state.availableColors.first()
            // Display only: enabled is false and isSelected is false, so the avatar is not
            // clickable and not highlighted.
            LargeAvatar(
                state = AvatarViewState(
                    name = state.name,
                    color = AvatarViewState.Color(color.start, color.end),
                    isSelected = false,
                    mode = AvatarViewState.AvatarMode.WithFirstLetter(state.firstLetterOfName),
                    contentDescription = state.name.orEmpty()
                ),
                enabled = false
            )
            Gap(12.dp)
            Text(state.name.toString(), style = getLfvpStyleDictionary().baseTypographyTitleLevel8)
            Gap(24.dp)
        }
    }
}

/**
 * Confirmation dialog for deleting a profile, built with DarkModalDialog's title, text and
 * two-button builder calls from strings resolved up front.
 */
@Composable
fun ProfileDeleteConfirmationDialog(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    onConfirm: () -> Unit,
) {
    val title = stringResource(R.string.profiles_form_delete_confirm_title)
    val text = stringResource(R.string.profiles_delete_confirm_msg)
    val confirmText = stringResource(R.string.profile_form_remove_adult_profile)
    val cancelText = stringResource(id = R.string.cancel)

    // The caller's modifier goes to the dialog, not to any button.
    DarkModalDialog(
        onDismiss = onDismiss,
        modifier = modifier,
    ) {
        // Both cancel and dismissing the modal call onDismiss; onConfirm is only forwarded, so
        // closing after a confirm is up to the caller.
        title(title)
        text(text)
        primaryButton(confirmText, onConfirm)
        nonPrimaryButton(cancelText, onDismiss)
    }
}

/**
 * Passes state and callbacks to MobileProfileFormScreen in FormFactorAware's compact slot, the
 * only slot given here. onFormSubmit receives the form state, and this wrapper drops it and calls
 * onSave.
 */
@Composable
fun ProfileFormScreen(
    // state props
    state: ProfileForm.State,
    // action props
    onBack: () -> Unit,
    onNameChange: (String) -> Unit,
    onBirthDateChange: (Int, Int, Int) -> Unit,
    onKidsProfileChange: (Boolean) -> Unit,
    onGenderSelected: (Gender) -> Unit,
    onColorSelected: (Int) -> Unit,
    onDelete: () -> Unit,
    onSave: () -> Unit,
    // modifier props
    modifier: Modifier = Modifier,

    ) {
    // Phone and tablet share one layout (FormFactorAware's wide falls back to compact).
    FormFactorAware(
        compact = {
            MobileProfileFormScreen(
                state = state,
                onNameChange = onNameChange,
                onDobChange = onBirthDateChange,
                onGenderSelectChange = onGenderSelected,
                onColorSelected = onColorSelected,
                onDelete = onDelete,
                onKidsProfileChange = onKidsProfileChange,
                onFormSubmit = { onSave() },
                onBack = onBack,
            )
        },
    )
}

/**
 * text is a string resource id. Draws underlined clickable text in the color that contrasts with
 * the dark UI background; the caller's modifier sits before clickable in the chain.
 */
@Composable
fun ProfileLink(
    text: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val styleDictionary: StyleDictionary = getLfvpStyleDictionary()
    ProvideContrastingColor(
        background = styleDictionary.baseColorUiDark1,
        content = {
            M3Text(
                text = stringResource(id = text),
                textDecoration = TextDecoration.Underline,
                modifier = modifier.clickable(onClick = onClick),
            )
        },
    )
}

/**
 * The crossfade is keyed on a Boolean, so it animates only when going into or out of Loading. A
 * change between two non-loading states recomposes in place. During a fade both contents read the
 * latest state, and only the isLoading flag tells them apart.
 */
@Composable
fun ProfileSwitcherScreen(
    uiState: ProfileSwitcherViewState,
    onProfileSelected: (Profile) -> Unit,
    onSwitchPlatformsClick: () -> Unit,
    onBackPressed: (Boolean) -> Unit,
    onMathCodeSubmitted: (QuestionAnswer, String, String) -> Boolean,
    onCorrectMathCodeEntered: (ProfileSwitcherViewState.Profiles.MathCodeDialog) -> Unit,
    onWrongMathCodeEntered: () -> Unit,
    onMathCodeDismissRequest: () -> Unit,
    modifier: Modifier,
) {
    val state = uiState
    // Cross-fades between the loading state and the loaded content
    Crossfade(
        targetState = state is ProfileSwitcherViewState.Loading,
        label = "",
    ) { isLoading ->
        ProfileSwitcherContent(
            isLoading = isLoading,
            modifier = modifier,
            state = state,
            onProfileSelected = onProfileSelected,
            onSwitchPlatformsClick = onSwitchPlatformsClick,
            onBackPressed = onBackPressed,
            onMathCodeSubmitted = onMathCodeSubmitted,
            onCorrectMathCodeEntered = onCorrectMathCodeEntered,
            onWrongMathCodeEntered = onWrongMathCodeEntered,
            onMathCodeDismissRequest = onMathCodeDismissRequest,
        )
    }
}

// Requests focus for the item that matches the stored one and stores the item that gains focus.
@Composable
private fun focusModifier(
    focusedIndex: MutableState<String?>,
    focusRequester: FocusRequester,
    item: String,
): Modifier = Modifier
    .then(
        if (item == focusedIndex.value) {
            // Only the item that matches the stored key owns the requester, so requestFocus lands
            // on the last focused item. With no match the requester is attached to nothing.
            Modifier.focusRequester(focusRequester)
        } else {
            Modifier
        },
    )
    .onFocusEvent { focusState ->
        if (focusState.isFocused) {
            // Saving the key on focus keeps focusedIndex on the last focused item, so after
            // recomposition the requester moves to that item.
            focusedIndex.value = item
        }
    }

/**
 * Lays out two children, the back button and then the title, using ProfileSwitcherTitlePolicy. The
 * policy is remembered per compact value, so it is rebuilt only when compact changes. Any policy
 * that reads its measurables by position relies on this child order.
 */
@Composable
fun ProfileSwitcherTitle(
    title: String,
    compact: Boolean,
    modifier: Modifier,
    onBackClick: () -> Unit,
) {
    val layoutPolicy = remember(compact) {
        ProfileSwitcherTitlePolicy(compact)
    }

    Layout(
        content = {
            BackButton(onClick = onBackClick)

            Text(
                modifier = Modifier.focusableSemantics(),
                text = title,
                style = getLfvpStyleDictionary()
                    .baseTypographyTitleLevel8,
            )
        },
        measurePolicy = layoutPolicy,
        modifier = modifier,
    )
}

/**
 * BasicTextField with a Material decoration box. Both share interactionSource, so the decoration
 * reacts to the field's focus and press state. enabled defaults to false, so callers pass true for
 * an editable field. The background comes from the input token, and text colors come from
 * ProvideContrastingColor against that background.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProfileTextField(
    value: String,
    modifier: Modifier,
    label: String? = null,
    enabled: Boolean = false,
    singleLine: Boolean = true,
    keyboardActions: KeyboardActions = KeyboardActions(),
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onValueChange: (String) -> Unit,
) {
    val styleDictionary = getLfvpStyleDictionary()
    // Resolved once per composition and used twice: as the contrast reference and as the
    // decoration's background color.
    val backgroundColor: Color = getColor(styleDictionary.inputNormalBackgroundColor)

    ProvideContrastingColor(background = backgroundColor) {
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .then(modifier)
                .fillMaxWidth(),
            enabled = enabled,
            interactionSource = interactionSource,
            singleLine = singleLine,
            textStyle = styleDictionary.formTypographyInput,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            decorationBox = { innerTextField ->
                TextFieldDefaults.TextFieldDecorationBox(
                    value = value,
                    innerTextField = innerTextField,
                    enabled = enabled,
                    singleLine = singleLine,
                    visualTransformation = VisualTransformation.None,
                    label = {
                        if (label != null) {
                            // The label slot is always passed but emits nothing when label is
                            // null.
                            Text(
                                modifier = Modifier.focusableSemantics(),
                                text = label,
                                style = styleDictionary.formTypographyLabel,
                            )
                        }
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = backgroundColor,
                    ),
                    interactionSource = interactionSource,
                    placeholder = null,
                    leadingIcon = null,
                    trailingIcon = null,
                )
            },
        )
    }
}

/**
 * Date picker used on the profile form.
 * It builds the day, month and year selectors and, with touch exploration enabled,
 * the dialog that replaces them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TvProfileDatePicker(
    date: Calendar?,
    onDateChange: (Calendar) -> Unit,
    yearsBack: Int?,
    modifier: Modifier,
    startYear: Int,
) {
    val styleDictionary = lfvpStyleDictionary
    // Day, month and year are seeded once from date, with the month zero-based. Later changes to
    // date do not reset them. A null part means not chosen and shows its placeholder label.
    var day by remember { mutableStateOf(date?.get(Calendar.DAY_OF_MONTH)) }
    var month by remember { mutableStateOf(date?.get(Calendar.MONTH)) }
    var year by remember { mutableStateOf(date?.get(Calendar.YEAR)) }
    // While isEditing is false the container draws one filled background; while true each selector
    // draws its own box and focus border, and the container forwards focus to the year selector.
    var isEditing by remember { mutableStateOf(false) }
    // Controls the Material dialog that replaces the selectors when touch exploration is on.
    var showDatePicker by remember { mutableStateOf(false) }
    val dayLabel = stringResource(R.string.android_profiles_form_datepicker_day)
    val monthLabel = stringResource(R.string.android_profiles_form_datepicker_month)
    val yearLabel = stringResource(R.string.android_profiles_form_datepicker_year)

    // Latest selectable date: today minus the given number of years.
    val maxDate = remember(yearsBack) {
        // Rebuilt only when yearsBack changes and keeps the current time of day, which submitDate
        // and the dialog's bounds compare against.
        Calendar.getInstance(Locale.getDefault()).apply {
            if (yearsBack != null) {
                add(Calendar.YEAR, -yearsBack)
            }
        }
    }

    // Each list starts with a placeholder item carrying the label itself.
    val (days, months, years) = remember(startYear, maxDate) {
        // Index 0 of each list is a placeholder whose value is the label string itself; indices 1
        // to 31 hold days 1 to 31, labelled 01 to 31. Because a null day passes the day label as
        // selectedId, an unset day resolves to the placeholder at index 0.
        val dayItems = listOf(UpDownSelectorItem(dayLabel, dayLabel)) +
            (1..31).map { UpDownSelectorItem(it, it.toString().padStart(2, '0')) }
        val monthItems = buildList {
            add(UpDownSelectorItem(monthLabel, monthLabel))
            // Month values are Calendar's 0 to 11 with labels 01 to 12, so value 2 shows as 03.
            addAll((0..11).map { UpDownSelectorItem(it, (it + 1).toString().padStart(2, '0')) })
        }
        val yearItems = listOf(UpDownSelectorItem(yearLabel, yearLabel)) +
            (startYear..maxDate.get(Calendar.YEAR)).map { UpDownSelectorItem(it, it.toString()) }.reversed()
        Triple(dayItems, monthItems, yearItems)
    }

    // Joins the three labels with spaces for the accessibility description and the text shown
    // under touch exploration. An unset part falls back to its placeholder label, so day 5 and
    // month 2 with no year read as 05 03 followed by the year label.
    val dateLabel = derivedStateOf {
        listOf(
            days.firstOrNull { it.value == day }?.label ?: dayLabel,
            months.firstOrNull { it.value == month }?.label ?: monthLabel,
            years.firstOrNull { it.value == year }?.label ?: yearLabel,
        ).joinToString(" ")
    }

    val dayFocusRequester = remember { FocusRequester() }
    val monthFocusRequester = remember { FocusRequester() }
    val yearFocusRequester = remember { FocusRequester() }
    // Shared with the container's clickable, so isFocused below reflects focus on the container
    // only, not on the selectors inside it.
    val interactionSource = remember { MutableInteractionSource() }
    val containerFocusRequester = remember { FocusRequester() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val shape = RoundedCornerShape(styleDictionary.inputDefaultBorderRadius.dp)
    val touchExplorationState = rememberIsTouchExplorationEnabled()
    val scope = rememberCoroutineScope()

    // While editing, focus landing on the container is moved on to the year selector.
    LaunchedEffect(Unit) {
        // Collects for as long as the picker is composed, and reads isEditing when each
        // interaction arrives, so the check uses the current value.
        interactionSource.interactions.collect { interaction ->
            if (interaction is FocusInteraction.Focus && isEditing) {
                scope.launch { yearFocusRequester.requestFocus() }
            }
        }
    }

    // The same source, read as a delegate during composition to choose between plain text and the
    // three selectors. The callbacks read touchExplorationState when they run instead.
    val isTouchExplorationEnabled by rememberIsTouchExplorationEnabled()

    // With touch exploration the dialog opens instead; otherwise editing starts and focus goes to
    // the day selector, the first of day, month and year.
    fun startEditing() {
        if (touchExplorationState.value) {
            showDatePicker = true
        } else {
            isEditing = true
            dayFocusRequester.requestFocus()
        }
    }

    // Built step by step in a fixed order: requester, optional accessibility override, click
    // handling, idle background, then the focus border.
    var containerModifier = modifier.focusRequester(containerFocusRequester)
    if (isTouchExplorationEnabled) {
        // Under touch exploration the whole picker becomes one node read as dateLabel, and its
        // click action opens the dialog through startEditing.
        containerModifier = containerModifier.clearAndSetSemantics {
            contentDescription = dateLabel.value
            onClick {
                startEditing()
                true
            }
        }
    }
    // indication is null, so there is no ripple; focus is shown by the border added below instead.
    containerModifier = containerModifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = ::startEditing,
    )
    // The background is drawn only while idle; during editing each selector draws its own box.
    if (!isEditing) {
        containerModifier = containerModifier.background(styleDictionary.inputNormalBackgroundColor.color, shape)
    }
    if (isFocused) {
        containerModifier = containerModifier.border(
            styleDictionary.inputDefaultBorderWidth,
            styleDictionary.inputFocusBorderColor.color,
            shape,
        )
    }

    Box(containerModifier) {
        // Back acts on key up and only while editing: it ends editing, returns focus to the
        // container and consumes the event. In any other case the event goes on unhandled.
        Row(
            Modifier.onKeyEvent { event ->
                if (isEditing && event.key == Key.Back && event.type == KeyEventType.KeyUp) {
                    isEditing = false
                    containerFocusRequester.requestFocus()
                    true
                } else {
                    false
                }
            }
        ) {
            // Under touch exploration the selectors are not composed at all; the label text stands
            // in at button height.
            if (isTouchExplorationEnabled) {
                M3Text(
                    dateLabel.value,
                    modifier = Modifier
                        .height(lfvpStyleDictionary.buttonMediumHeight.dp)
                        .padding(horizontal = 32.dp)
                        .wrapContentHeight()
                        .align(Alignment.CenterVertically),
                    color = lfvpStyleDictionary.inputNormalTextColor.color,
                    style = lfvpStyleDictionary.formTypographyInput,
                )
            } else {
                val context = LocalContext.current
                // A null day passes the day label, so it matches the placeholder. Choosing the
                // placeholder makes the cast give null, which clears day. Confirming moves focus
                // to the month selector, or opens the dialog if touch exploration came on in the
                // meantime.
                TvUpDownSelector(
                    days,
                    day ?: dayLabel,
                    { day = it as? Int },
                    {
                        if (touchExplorationState.value) {
                            showDatePicker = true
                        } else {
                            monthFocusRequester.requestFocus()
                        }
                    },
                    Modifier.weight(1f).focusRequester(dayFocusRequester),
                    isEditing,
                )
                Gap(8.dp)
                // Same pattern as the day selector, with Calendar month values; confirming moves
                // focus to the year selector.
                TvUpDownSelector(
                    months,
                    month ?: monthLabel,
                    { month = it as? Int },
                    {
                        if (touchExplorationState.value) {
                            showDatePicker = true
                        } else {
                            yearFocusRequester.requestFocus()
                        }
                    },
                    Modifier.weight(1f).focusRequester(monthFocusRequester),
                    isEditing,
                )
                Gap(8.dp)
                // Resolved here in composition because submitDate runs from event handlers, where
                // stringResource cannot be called.
                val invalidDateMessage = stringResource(R.string.profiles_form_invalid_date)

                // All three parts must be set. A fresh Calendar is then cleared to midnight and
                // made non-lenient, so an impossible day throws when its time is read: day 31 with
                // month 3 (April) fails. A date after maxDate fails too. The cut-off day itself
                // passes, since its midnight is not after maxDate's time of day. Every failure
                // shows the same short toast and keeps editing.
                fun submitDate() {
                    // Copied into locals so the null checks smart-cast; the delegated state
                    // properties cannot be smart-cast.
                    val selectedDay = day
                    val selectedMonth = month
                    val selectedYear = year
                    if (selectedDay == null || selectedMonth == null || selectedYear == null) {
                        Toast.makeText(context, invalidDateMessage, Toast.LENGTH_SHORT).show()
                        return
                    }
                    val selected = Calendar.getInstance().apply {
                        clear()
                        isLenient = false
                        set(selectedYear, selectedMonth, selectedDay)
                    }
                    // runCatching turns the non-lenient calendar's exception into a failed check
                    // instead of a crash.
                    val isValid = runCatching { selected.timeInMillis }.isSuccess && !selected.after(maxDate)
                    if (!isValid) {
                        Toast.makeText(context, invalidDateMessage, Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Editing ends before onDateChange runs, so the container shows its idle
                    // background on the next frame.
                    isEditing = false
                    onDateChange(selected)
                }

                // Confirming the year submits the whole date, which makes the year the last of the
                // three steps.
                TvUpDownSelector(
                    years,
                    year ?: yearLabel,
                    { year = it as? Int },
                    {
                        if (touchExplorationState.value) {
                            showDatePicker = true
                        } else {
                            submitDate()
                        }
                    },
                    Modifier
                        .weight(1f)
                        .focusRequester(yearFocusRequester)
                        .onKeyEvent { event ->
                            if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionRight) {
                                // Right arrow on key down also submits, so focus leaving the last
                                // selector to the right first checks and reports the date.
                                submitDate()
                                true
                            } else {
                                false
                            }
                        },
                    isEditing,
                )
            }
        }
    }

    // Only the upper bound applies in this dialog: years before startYear are allowed here, unlike
    // in the selectors.
    if (showDatePicker) {
        val datePickerState = rememberDatePickerState(
            selectableDates = object : SelectableDates {
                override fun isSelectableDate(utcTimeMillis: Long): Boolean =
                    utcTimeMillis <= maxDate.timeInMillis

                override fun isSelectableYear(year: Int): Boolean = year <= maxDate.get(Calendar.YEAR)
            }
        )
        DatePickerDialog(
            onDismissRequest = { showDatePicker = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        datePickerState.selectedDateMillis?.let { millis ->
                            val selected = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                                // The picker's millis mark a UTC day start, so a UTC calendar
                                // reads back the chosen day. The same UTC calendar is passed to
                                // onDateChange.
                                timeInMillis = millis
                            }
                            // Copies the choice into the selectors' state so dateLabel and the
                            // selectors show it.
                            day = selected.get(Calendar.DAY_OF_MONTH)
                            month = selected.get(Calendar.MONTH)
                            year = selected.get(Calendar.YEAR)
                            isEditing = false
                            onDateChange(selected)
                        }
                        showDatePicker = false
                    }
                ) {
                    M3Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showDatePicker = false }) {
                    M3Text(stringResource(android.R.string.cancel))
                }
            },
        ) {
            DatePicker(state = datePickerState)
        }
    }
}

/**
 * Writes value into the given state; the body is the same as tvProfileDatePickerLambda14.
 */
fun tvProfileDatePickerLambda11(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

/**
 * Writes value into the given state; the body is the same as tvProfileDatePickerLambda11.
 */
fun tvProfileDatePickerLambda14(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

/**
 * Entry point for the TV profile form. It owns the delete-dialog flag and the one requester shared
 * by every step, and draws the content on the dark UI background with contrasting content colors.
 */
@Composable
fun TvProfileFormScreen(
    state: ProfileForm.State,
    onNicknameChanged: (String) -> Unit,
    onBirthDateChanged: (Int, Int, Int) -> Unit,
    onGenderSelected: (Gender) -> Unit,
    onKidsProfileChanged: (Boolean) -> Unit,
    onColorSelected: (Int) -> Unit,
    onBackPressed: () -> Unit,
    onSave: () -> Unit,
    onDelete: () -> Unit,
) {
    val styleDictionary = lfvpStyleDictionary

    val backgroundColor = styleDictionary.baseColorUiDark1.color

    // Saved so an open delete confirmation stays open across configuration changes.
    val showDeleteDialog = rememberSaveable { mutableStateOf(false) }

    // Passed down as the step requester and used again when the delete dialog is dismissed, so
    // focus returns to the current step's first item.
    val nicknameFocusRequester = remember { FocusRequester() }

    ProvideContrastingColor(backgroundColor) {
        TvProfileFormScreenContent(backgroundColor = backgroundColor, state = state,
            showDeleteDialog = showDeleteDialog,
            styleDictionary = styleDictionary, onNicknameChanged = onNicknameChanged,
            onBirthDateChanged = onBirthDateChanged, onGenderSelected = onGenderSelected,
            onKidsProfileChanged = onKidsProfileChanged, onColorSelected = onColorSelected,
            onBackPressed = onBackPressed, nicknameFocusRequester = nicknameFocusRequester,
            onSave = onSave, onDelete = onDelete)
    }
}

/**
 * Full-screen profile form for TV: title, current step, next button, loading overlay and delete
 * confirmation. showDeleteDialog holds whether that confirmation dialog is open.
 */
@Composable
private fun TvProfileFormScreenContent(
    backgroundColor: Color,
    state: ProfileForm.State,
    showDeleteDialog: MutableState<Boolean>,
    onBackPressed: () -> Unit,
    styleDictionary: StyleDictionary,
    onNicknameChanged: (String) -> Unit,
    onBirthDateChanged: (Int, Int, Int) -> Unit,
    onKidsProfileChanged: (Boolean) -> Unit,
    onGenderSelected: (Gender) -> Unit,
    onColorSelected: (Int) -> Unit,
    nicknameFocusRequester: FocusRequester,
    onSave: () -> Unit,
    onDelete: () -> Unit,
) {
    // Fills the screen; the end padding is narrower than the others, leaving room for the Next
    // button on the right.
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
            val nextFocusRequester = remember { FocusRequester() }
            // Saved across configuration changes. It starts at OVERVIEW when canDelete is non-null
            // and at NAME otherwise.
            val currentStep = rememberSaveable {
                mutableStateOf(if (state.canDelete != null) ProfileFormStep.OVERVIEW else ProfileFormStep.NAME)
            }
            // Back first closes an open delete dialog; only when no dialog is open does it call
            // onBackPressed.
            BackHandler {
                if (showDeleteDialog.value) showDeleteDialog.value = false else onBackPressed()
            }
            // Each step supplies its own title alignment, so the title moves with the step.
            Text(
                text = stringResource(id = state.labels.title),
                modifier = Modifier.align(currentStep.value.titleAlignment).padding(horizontal = 12.dp),
                style = styleDictionary.baseTypographyTitleLevel6
            )
            if (currentStep.value.showProfileLimitLabel) {
                Text(
                    text = state.profileLimitLabel,
                    modifier = Modifier.padding(top = 8.dp).align(currentStep.value.titleAlignment),
                    color = styleDictionary.baseColorTextSubtle.color,
                    style = styleDictionary.baseTypographyTextRegularLarge
                )
            }
            Gap(32.dp)
            // Bumped whenever a step is completed, so focus can move to the next button.
            val focusTrigger = remember { mutableIntStateOf(0) }
            // The empty weighted box on the left and the weighted row on the right take equal
            // widths, which keeps the step body centered between them.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Box(modifier = Modifier.weight(1f))
                // Positional callbacks in CurrentProfileStep's order. Edit jumps to NAME, delete
                // opens the dialog, and every done or final choice bumps focusTrigger; a date or
                // color choice is forwarded first and then bumps it.
                CurrentProfileStep(
                    currentStep.value,
                    state,
                    { currentStep.value = ProfileFormStep.NAME },
                    { showDeleteDialog.value = true },
                    onNicknameChanged,
                    { focusTrigger.intValue++ },
                    { first, second, third ->
                        onBirthDateChanged(first, second, third)
                        focusTrigger.intValue++
                    },
                    onKidsProfileChanged,
                    onGenderSelected,
                    { focusTrigger.intValue++ },
                    { value ->
                        onColorSelected(value)
                        focusTrigger.intValue++
                    },
                    nicknameFocusRequester
                )
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // hasNextButton comes from the step enum, so steps without it show only their
                    // body.
                    if (currentStep.value.hasNextButton) {
                        val isNextEnabled = when (currentStep.value) {
                            ProfileFormStep.OVERVIEW -> true
                            ProfileFormStep.NAME -> !state.name.isNullOrBlank()
                            // Requires isValid to be exactly true, so a null birthdate keeps Next
                            // disabled.
                            ProfileFormStep.BIRTHDAY -> state.birthdate?.isValid == true
                            ProfileFormStep.GENDER -> state.gender != null
                            ProfileFormStep.COLOR -> state.colorId != null
                        }
                        NextButton(
                            {
                                // Takes the entry after the current one in ProfileFormStep's
                                // declaration order. On OVERVIEW or on the last entry, Next saves
                                // instead of moving on.
                                val nextStep = ProfileFormStep.entries.getOrNull(currentStep.value.ordinal + 1)
                                if (currentStep.value == ProfileFormStep.OVERVIEW || nextStep == null) {
                                    onSave()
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
            // Re-keyed on the counter, so each bump asks for focus on the Next button. The value 0
            // on first composition is skipped, which leaves the initial focus on the step.
            LaunchedEffect(focusTrigger.intValue) {
                if (focusTrigger.intValue > 0) {
                    nextFocusRequester.requestFocus()
                }
            }
        }
    }
    // Composed after the form box so it draws on top and swallows clicks to the form while
    // state.isLoading is true.
    if (state.isLoading) {
        BlockingLoadingIndicator(backgroundColor)
    }
    if (showDeleteDialog.value) {
        val canDelete = state.canDelete
        // A dialog flag set while canDelete is null shows nothing, and the flag stays set.
        if (canDelete != null) {
            ProfileDeleteConfirmationDialog(
                onDismiss = {
                    showDeleteDialog.value = false
                    nicknameFocusRequester.requestFocus()
                },
                onConfirm = {
                    showDeleteDialog.value = false
                    onDelete()
                }
            )
        }
    }
}

/**
 * Attaches focusRequester only to the item whose key equals the stored key, and stores the key of
 * whichever item gains focus. A null profile key matches a null stored key.
 */
@Composable
fun TvProfilesItemFocusModifier(
    selectedProfileKey: MutableState<String?>,
    focusRequester: FocusRequester,
    profile: String?
): Modifier {
    return if (profile == selectedProfileKey.value) {
        Modifier.focusRequester(focusRequester)
    } else {
        Modifier
    }.onFocusEvent { if (it.isFocused) selectedProfileKey.value = profile }
}

/**
 * Wraps UpDownSelector for focus-and-keys use. It finds the selected entry by value and maps
 * Up/Down key presses to the neighbouring entries, reporting their values through onSelected. A
 * confirming click goes to onClick. Under touch exploration key and click handling are left out
 * and the caller's modifier is used as is.
 */
@Composable
fun TvUpDownSelector(
    items: List<UpDownSelectorItem>,
    selectedId: Any?,
    onSelected: (Any?) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier,
    useContentScale: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    val index = items.indexOfFirst { it.value == selectedId }

    // A missing selection shows index 0: with selectedId absent, index is -1 and the first entry
    // is shown.
    val shownIndex = index.coerceAtLeast(0)

    // The selected id is not in the list: fall back to the first item
    if (index == -1) {
        // Keyed on Unit, so it runs each time this fallback branch enters composition; with an
        // empty list nothing is reported.
        LaunchedEffect(Unit) {
            items.firstOrNull()?.let { onSelected(it.value) }
        }
    }

    val isTouchExplorationEnabled = rememberIsTouchExplorationEnabled()
    val composed = if (!isTouchExplorationEnabled.value) {

        // Uses the shared interactionSource, so UpDownSelector's focus border follows focus on
        // this clickable.
        val clickable = modifier.clickable(interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        )

        // Up goes to the previous entry and down to the next. At either end getOrNull gives null
        // and nothing changes. With a missing selection shownIndex is 0, so Up does nothing and
        // Down picks index 1.
        val onKeyUp: () -> Unit = { items.getOrNull(shownIndex - 1)?.let { onSelected(it.value) } }
        val onKeyDown: () -> Unit = { items.getOrNull(shownIndex + 1)?.let { onSelected(it.value) } }

        clickable.composed {
            onKeyEvent { event ->
                when {
                    // Only key-down events act; the matching key-up returns false and is left for
                    // other handlers.
                    event.type != KeyEventType.KeyDown -> false
                    event.key == Key.DirectionUp -> {
                        onKeyUp()
                        true
                    }
                    event.key == Key.DirectionDown -> {
                        onKeyDown()
                        true
                    }
                    else -> false
                }
            }
        }
    } else {
        modifier
    }

    // index comes from UpDownSelector and must be inside items. The entry is selected and then
    // onClick runs, so the down-area click both advances and confirms: in the date picker it moves
    // the day and then focus to the month.
    val onIndexChanged: (Int) -> Unit = { index ->
        onSelected(items[index].value)
        onClick()
    }

    // useContentScale is passed on as hasFocusBorder.
    UpDownSelector(
        shownIndex,
        items.map { it.label },
        onIndexChanged,
        composed,
        useContentScale,
        interactionSource
    )
}

// This part of the LoginNudge file holds the up/down selector composable,
// the wrong-code dialog composable and the calculation of a selected date.
@Composable
fun UpDownSelector(
    selectedIndex: Int,
    items: List<String>,
    onSelected: (Int) -> Unit,
    modifier: Modifier,
    hasFocusBorder: Boolean,
    interactionSource: MutableInteractionSource,
) {
    // Read once per composition; all colors, fonts and the corner radius below come from it.
    val styleDictionary: StyleDictionary = lfvpStyleDictionary
    // Kept as State and read inside the border branch, so focus changes recompose only the parts
    // that read it.
    val isFocused = interactionSource.collectIsFocusedAsState()

    Box(
        modifier =
            Modifier
                .then(modifier),
    ) {
        val cornerRadius = RoundedCornerShape(styleDictionary.inputDefaultBorderRadius.dp)
        val isTouchExplorationEnabled = rememberIsTouchExplorationEnabled().value

        // A 48dp rounded box drawn behind the content. Under touch exploration it stays
        // transparent and unbordered; otherwise it gets the input background, plus the focus
        // border while focused.
        if (hasFocusBorder) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(cornerRadius)
                    .then(if (isTouchExplorationEnabled) Modifier else {
                        Modifier.background(styleDictionary.inputNormalBackgroundColor.color, RectangleShape)
                            .then(if (!isFocused.value) Modifier else Modifier.border(
                                    width = styleDictionary.inputDefaultBorderWidth,
                                    color = styleDictionary.inputFocusBorderColor.color,
                                    shape = cornerRadius,
                                ))
                    }),
            )
        }

        // Display the animated content, showing the up and down icons
        val localDensity = LocalDensity.current
        // The target is the pair of list and index, so a change to either animates, and the
        // content renders from the pair it was given, not from the newest parameters.
        AnimatedContent(
            targetState = items to selectedIndex,
            transitionSpec = {
                val isIncrementing = with(localDensity) { targetState.second.dp > initialState.second.dp }
                if (isIncrementing) {
                    // A higher index slides the new value up from 40dp below while the old one
                    // leaves upward; a lower index does the reverse. Converting both indices to dp
                    // keeps their order.
                    slideInVertically { with(localDensity) { 40.dp.roundToPx() } } + fadeIn() togetherWith
                        slideOutVertically { with(localDensity) { (-40).dp.roundToPx() } } + fadeOut()
                } else {
                    slideInVertically { with(localDensity) { (-40).dp.roundToPx() } } + fadeIn() togetherWith
                        slideOutVertically { with(localDensity) { 40.dp.roundToPx() } } + fadeOut()
                }.using(
                    SizeTransform(clip = true),
                )
            },
        ) { (items, indx) ->
            Column(
                modifier = Modifier.align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    val indexTextStyle = TextStyle(
                        fontFamily = FontFamily(Font(R.font.lfvpicons)),
                        fontWeight = FontWeight.Normal,
                        fontSize = 24.sp,
                        textAlign = TextAlign.Center,
                        color = styleDictionary.inputNormalTextColor.color,
                    )

                    if (!isTouchExplorationEnabled) {
                        // Upper area with its own accessibility description and no click handler,
                        // unlike the lower area; it is left out under touch exploration.
                        Box(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .height(48.dp),
                            contentAlignment = Alignment.Center,
                            content = {
                                Text(
                                    modifier =
                                        Modifier.semantics { contentDescription = "Up Arrow" },
                                    text = "",
                                    style = indexTextStyle,
                                    textAlign = TextAlign.Center,
                                )
                            },
                        )
                    }

                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 10.dp, bottom = 10.dp)
                            .semantics { contentDescription = items[indx] },
                        text = items[indx],
                        fontFamily = styleDictionary.formTypographyInput.fontFamily,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 34.sp,
                        textAlign = TextAlign.Center,
                        color = styleDictionary.inputNormalTextColor.color,
                    )

                    if (!isTouchExplorationEnabled) {
                        // The lower area advances by one and wraps around: with 32 entries and
                        // index 31 selected, a click selects index 0. The index comes from the
                        // outer selectedIndex, while the modulo uses the list captured by the
                        // animated pair.
                        Box(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .height(48.dp)
                                    .clickable(
                                        onClick = {
                                            val newIndex = (selectedIndex + 1) % items.size
                                            onSelected(newIndex)
                                        },
                                        interactionSource = null,
                                        indication = null,
                                    ),
                            contentAlignment = Alignment.Center,
                            content = {
                                Text(
                                    modifier =
                                        Modifier.semantics { contentDescription = "Down Arrow" },
                                    text = "",
                                    style = indexTextStyle,
                                    textAlign = TextAlign.Center,
                                )
                            },
                        )
                    }
                },
            )
        }
    }
}

/**
 * Checks optional day, month and year against Calendar rules and a bound. It returns a Calendar or
 * the first reason the date fails. Checks run in order: day, month, year, then existence, then the
 * bound. For example, missing day and month give DAY_EMPTY only. Every failure is logged at debug
 * level with the three inputs.
 */
fun calculateSelectedDate(
    dayOfMonth: Int?,
    monthOfYear: Int?,
    year: Int?,
    minimumDate: Calendar,
): Either<InvalidDateReason, Calendar> {
    // raise inside either stops the block and turns it into Left with that reason; nothing after
    // it runs.
    return either {
        if (dayOfMonth == null) {
            raise(InvalidDateReason.DAY_EMPTY)
        }
        if (monthOfYear == null) {
            raise(InvalidDateReason.MONTH_EMPTY)
        }
        if (year == null) {
            raise(InvalidDateReason.YEAR_EMPTY)
        }
        // Not cleared, so the result keeps the current time of day. monthOfYear is Calendar's
        // zero-based month.
        Calendar.getInstance().apply {
            // Non-lenient, so an impossible date throws when its time is read instead of rolling
            // over. Day 31 with month 1 (February) becomes INVALID_DAY_OF_MONTH.
            isLenient = false
            set(year, monthOfYear, dayOfMonth)
        }.also { cal ->
            // A non-lenient calendar throws on reading the time when the fields form no valid date
            Either.catch { cal.time }
                .mapLeft { InvalidDateReason.INVALID_DAY_OF_MONTH }
                .bind()
        }
            .also {
                // Calendar is Comparable, so < compares instants. A date equal to minimumDate or
                // after it gives DATE_AFTER_MINIMUM_AGE.
                ensure(it < minimumDate) {
                    InvalidDateReason.DATE_AFTER_MINIMUM_AGE
                }
            }
    }.onLeft { Timber.d("$dayOfMonth - $monthOfYear - $year -> $it") }
}

/**
 * Compact profile row: the current profile as a large avatar on top, and below it a horizontal
 * list built by profilesItems with 16dp spacing. A click on the avatar reports the current profile
 * through onHeaderClicked, the same callback the row uses for its profiles.
 */
@Composable
fun CompactProfilesItem(
    item: ProfileOverviewItemViewState.Profiles,
    onHeaderClicked: (profile: Profile) -> Unit,
    modifier: Modifier,
    onAddProfileClicked: (ProfileFormType, Constraints) -> Unit,
    onAddKidProfileClicked: (Constraints) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LargeAvatar(
            state = item.currentProfile.toAvatarViewState(),
            onClick = { onHeaderClicked(item.currentProfile.profile) }
        )
        Gap(16.dp)
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            contentPadding = PaddingValues(horizontal = 16.dp)
        ) {
            // The caller's modifier is passed to the row items as well as to the column.
            profilesItems(
                item = item,
                modifier = modifier,
                onProfileClicked = onHeaderClicked,
                onAddProfileClicked = onAddProfileClicked,
                onAddKidProfileClicked = onAddKidProfileClicked,
            )
        }
    }
}

/**
 * Round shortcut tile that starts a kids profile, with its label underneath. SMALL matches the
 * add-profile tile size with 4dp side padding and bold meta text; LARGE uses the resolved item
 * width with no padding and label text. One interaction source drives the focus scale, the focus
 * border and both click handlers.
 */
@Composable
fun CreateKidProfileShortcut(
    text: String,
    size: AddKidProfileSize,
    modifier: Modifier = Modifier,
    onCreateKidProfile: () -> Unit,
) {
    // Shared by the column's clickable, the box's focusable and clickable, focusScale and
    // focusBorder, so the tile scales and shows its border together on focus.
    val source = remember { MutableInteractionSource() }
    // Width resolved per form factor
    val itemWidth = resolve({ 200.dp }, null, null, { 200.dp })
    // SMALL matches the add-profile tile beside it in the compact row, while LARGE reuses
    // itemWidth. The same split sets badgeSize below.
    val maxWidth = when (size) {
        AddKidProfileSize.SMALL -> AddProfileSize.SMALL.size
        AddKidProfileSize.LARGE -> itemWidth
    }
    // clearAndSetSemantics replaces the children's semantics, so the tile reads as a single button
    // described by text.
    Column(
        modifier = modifier
            .widthIn(max = maxWidth)
            .focusScale(source)
            .clickable(
                interactionSource = source,
                indication = null,
                role = Role.Button,
                onClick = onCreateKidProfile
            )
            .clearAndSetSemantics { contentDescription = text },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val padding = when (size) {
            AddKidProfileSize.SMALL -> 4.dp
            AddKidProfileSize.LARGE -> 0.dp
        }
        val badgeSize = when (size) {
            AddKidProfileSize.SMALL -> AddProfileSize.SMALL.size
            AddKidProfileSize.LARGE -> itemWidth
        }
        // aspectRatio 1 on the fixed width gives a square, which the circle clip turns into a
        // disc; the 4dp focus border is drawn before the clip.
        Box(
            modifier = Modifier
                .padding(horizontal = padding)
                .width(badgeSize)
                .aspectRatio(ratio = 1f)
                .fillMaxWidth()
                .focusable(interactionSource = source)
                .focusBorder(source, 4.dp, CircleShape)
                .clip(CircleShape)
                .clickable(
                    interactionSource = source,
                    indication = LocalIndication.current,
                    onClick = onCreateKidProfile
                ),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(id = R.drawable.create_kids_shortcut_background),
                contentDescription = null,
            )
            // Icon drawn in white over the background image, inset by 10dp on each side.
            Icon(
                painter = painterResource(id = R.drawable.ic_streamz_kids_avatar),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(10.dp)
                    .align(Alignment.Center),
                tint = Color.White
            )
        }
        Gap(16.dp)
        M3Text(
            text = text,
            style = when (size) {
                AddKidProfileSize.SMALL -> lfvpStyleDictionary.baseTypographyMetaBold
                AddKidProfileSize.LARGE -> lfvpStyleDictionary.baseTypographyContentLabel
            }.copy(color = Color.White),
        )
    }
}

/**
 * Draws CurrentEmailInformationContent with content colors that contrast with the dark UI
 * background.
 */
@Composable
internal fun CurrentEmailInformation(
    state: CurrentEmailInformationViewState,
    modifier: Modifier = Modifier
) {
    val dictionary = lfvpStyleDictionary
    ProvideContrastingColor(dictionary.baseColorUiDark1.color) {
        CurrentEmailInformationContent(state = state, dictionary = dictionary)
    }
}

/**
 * Draws ManageProfilesContent with content colors that contrast with the dark UI background and
 * forwards the modifier and click.
 */
@Composable
fun ManageProfiles(
    state: ProfileOverviewItemViewState.ManageProfiles,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    ProvideContrastingColor(lfvpStyleDictionary.baseColorUiDark1.color) {
        ManageProfilesContent(state = state, modifier = modifier, onClick = onClick)
    }
}

/**
 * Picks a button per form factor: a secondary small Material button on phones, a primary one on
 * tablets, and the design-system button on TV. All three take the same state and action.
 */
@Composable
fun ProfileButton(
  state: ProfileButtonViewState,
  modifier: Modifier = Modifier,
  onAction: () -> Unit,
) {
  FormFactorAware(
    compact = {
      ProfileButtonPhone(
        state = state,
        modifier = modifier,
        onAction = onAction,
      )
    },
    wide = {
      ProfileButtonTablet(
        state = state,
        modifier = modifier,
        onAction = onAction,
      )
    },
    tv = {
      TvProfileButton(state, modifier, onAction)
    },
  )
}

/**
 * Icon and text 2dp apart and centered, in secondary small button colors.
 */
@Composable
private fun ProfileButtonPhone(
  state: ProfileButtonViewState,
  onAction: () -> Unit,
  modifier: Modifier = Modifier,
) {
  M3Button(
    modifier = modifier,
    colors = StyledButtonDefaults.secondarySmallButtonColors(),
    onClick = onAction,
  ) {
    Row(
      horizontalArrangement = Arrangement.spacedBy(
        space = 2.dp,
        alignment = Alignment.CenterHorizontally,
      ),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Image(painter = painterResource(id = state.icon), contentDescription = null)
      M3Text(text = stringResource(id = state.text))
    }
  }
}

/**
 * Icon and text in primary button colors, with text in StyledTypography.BodyText.
 */
@Composable
private fun ProfileButtonTablet(
  state: ProfileButtonViewState,
  onAction: () -> Unit,
  modifier: Modifier = Modifier,
) {
  M3Button(
    modifier = modifier,
    colors = StyledButtonDefaults.primaryButtonColors(),
    onClick = onAction,
  ) {
    Row(
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Image(painter = painterResource(id = state.icon), contentDescription = null)
      StyledVerticalSpacer(height = 8.dp)
      M3Text(text = stringResource(id = state.text), style = StyledTypography.BodyText)
    }
  }
}

/**
 * Lists the overview items in a lazy column with 16dp padding, and passes the same value on as
 * item spacing. Log off opens a confirmation dialog held here, and only the confirm goes to
 * onLogOffClicked. The first item gets focusRequester as its main focus target; every other item
 * gets null.
 */
@Composable
fun ProfileOverviewItems(
    itemsViewState: NonEmptyList<ProfileOverviewItemViewState>,
    onExternalLinkClicked: (String) -> Unit,
    onSettingsClicked: () -> Unit,
    onProfileClicked: (Profile) -> Unit,
    onManageProfilesClicked: () -> Unit,
    onSubscriptionManagementClicked: (Subscriptions) -> Unit,
    onLoginClicked: () -> Unit,
    onPrivacyClicked: () -> Unit,
    onCreateProfileClicked: (ProfileFormType, Constraints) -> Unit,
    onCreateKidsProfileClicked: (Constraints) -> Unit,
    onLogOffClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Plain remember, so an open log-off dialog is closed again after a configuration change.
    val showLogOffDialog = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }

    val contentPadding = 16.dp
    LazyColumn(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(contentPadding),
    ) {
        // Turns the non-empty list into its plain list for itemsIndexed; index feeds the
        // focus-requester choice below.
        itemsIndexed(items = itemsViewState.toNonEmptyListOrNull()?.all.orEmpty()) { index, itemViewState ->
            ProfileOverviewItem(
                state = itemViewState,
                onExternalLinkClicked = onExternalLinkClicked,
                onSettingsClicked = onSettingsClicked,
                onProfileClicked = onProfileClicked,
                onManageProfilesClicked = onManageProfilesClicked,
                onSubscriptionManagementClicked = onSubscriptionManagementClicked,
                onLoginClicked = onLoginClicked,
                onPrivacyClicked = onPrivacyClicked,
                onCreateProfileClicked = onCreateProfileClicked,
                onCreateKidsProfileClicked = onCreateKidsProfileClicked,
                onLogOffClick = { showLogOffDialog.value = true },
                mainItemFocusRequester = if (index == 0) focusRequester else null,
                spacing = contentPadding,
            )
        }
    }

    // Cancel clears the flag; confirming is handed to onLogOffClicked, and the flag is not reset here.
    if (showLogOffDialog.value) {
        LogOffDialog(
            onDismissRequest = { showLogOffDialog.value = false },
            onLogout = onLogOffClicked,
        )
    }
}

/**
 * Picks the compact, wide or TV profile row. The TV variant takes its callbacks in a different
 * order, so the arguments are placed to match each signature.
 */
@Composable
fun ProfileOverviewProfilesItem(
    modifier: Modifier,
    profiles: ProfileOverviewItemViewState.Profiles,
    onProfileItemClicked: (Profile) -> Unit,
    onAddKidProfileClicked: (Constraints) -> Unit,
    onAddProfileClicked: (ProfileFormType, Constraints) -> Unit,
) {
    FormFactorAware(
        compact = {
            CompactProfilesItem(profiles, onProfileItemClicked, modifier, onAddProfileClicked, onAddKidProfileClicked)
        },
        wide = {
            MediumProfilesItem(profiles, onProfileItemClicked, modifier, onAddProfileClicked, onAddKidProfileClicked)
        },
        tv = {
            TvProfilesItem(profiles, onProfileItemClicked, onAddProfileClicked, onAddKidProfileClicked, modifier)
        },
    )
}

/**
 * Dialog shown after a wrong maths answer. Dismissing it and the stay button both call onClose.
 * Only try-again calls onSelectWrongPIN, and that path does not call onClose itself.
 */
@Composable
fun WrongCodeDialog(
    selectedProfile: SelectedProfile,
    onSelectWrongPIN: (SelectedProfile) -> Unit,
    onClose: () -> Unit,
) =
    run {
        val body = stringResource(R.string.kids_switch_wrong_answer)
        val tryAgain = stringResource(R.string.try_again)
        val stay = stringResource(R.string.kid_switch_adult_popup_stay)
        DarkModalDialog(
            onDismiss = onClose,
            modifier = Modifier,
        ) {
            title(body)
            // stay in kids mode
            primaryButton(stay) {
                onClose()
            }
            // try again, enter new pin
            nonPrimaryButton(tryAgain) {
                // Retrying asks a new maths code for the same profile.
                onSelectWrongPIN(selectedProfile)
            }
        }
    }

/**
 * One selectable gender tile: checked follows state.isSelected, and a click hands the whole tile
 * state back through onSelected.
 */
@Composable
fun GenderSelectionItem(
    state: GenderSelectorViewState.GenderViewState,
    modifier: Modifier,
    onSelected: (GenderSelectorViewState.GenderViewState) -> Unit
) {
    val source = remember { MutableInteractionSource() }
    SmallSelectableBox(
        modifier = modifier,
        checked = state.isSelected,
        interactionSource = source,
        horizontal = Arrangement.Center,
        onClick = { onSelected(state) }
    ) {
        AvatarContent(state = state, avatarSize = AvatarSize.Small)
    }
}

/**
 * Lays out the gender tiles in a row of equal weights when the window width value is above 320,
 * and in a full-width column otherwise. Only the row layout gives the first tile the requester, so
 * in the column layout a focus request on it reaches no tile. Test tags number the tiles from 0 in
 * list order.
 */
@Composable
fun GenderSelector(
    state: GenderSelectorViewState,
    onSelected: (GenderSelectorViewState.GenderViewState) -> Unit,
    modifier: Modifier,
    requester: FocusRequester = remember { FocusRequester() },
) {
    val columns = state.genders
    val windowInformation = LocalWindowInformation.current
    // The comparison is strict: a width value of exactly 320 uses the column.
    if (windowInformation.width.value > 320 ) {
        Row(
            modifier = modifier
                .semantics (mergeDescendants = false) {},
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            columns.forEachIndexed { index, state ->
                GenderSelectionItem(
                    state = state,
                    onSelected = onSelected,
                    modifier = Modifier
                        .weight(1f)
                        // Only the first item receives the initial focus
                        .then(if (index == 0) Modifier.focusRequester(requester) else Modifier)
                        .testTag("profile_form_gender_$index")
                )
            }
        }
    } else {

        Column(
            modifier = modifier
                .semantics (mergeDescendants = false) {},
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            columns.forEachIndexed { index, state ->
                GenderSelectionItem(
                    state = state,
                    onSelected = onSelected,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .testTag("profile_form_gender_$index")
                )
            }
        }
    }
}

/**
 * Large avatar with an edit pen under it. The pen is drawn only while the avatar or the pen has
 * focus, but it stays in the layout, so the column does not change size when it appears. Both
 * focus flags come from separate interaction sources and feed one derived flag.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun LargeEditableAvatar(
    state: LargeEditableAvatarViewState,
    onClick: () -> Unit,
    modifier: Modifier,
    requester: FocusRequester = remember { FocusRequester() },
    onEditClick: () -> Unit,
) {
    val avatarInteractionSource = remember { MutableInteractionSource() }
    val avatarIsFocused by avatarInteractionSource.collectIsFocusedAsState()
    val editButtonInteractionSource = remember { MutableInteractionSource() }
    val editButtonIsFocused by editButtonInteractionSource.collectIsFocusedAsState()
    // derivedStateOf recomposes readers only when the combined value flips, not on every change of
    // either source.
    val groupIsFocused by remember {
        derivedStateOf {
            avatarIsFocused || editButtonIsFocused
        }
    }
    // focusRestorer returns focus to the last focused child when the group is entered again, and
    // focusGroup keeps the avatar and pen together for focus search.
    Column(
        modifier = modifier
            .focusRestorer()
            .focusGroup()
            .semantics {
                // Reports the avatar as row 1, column 0 of its collection, whatever position it is
                // drawn in.
                collectionItemInfo =
                    CollectionItemInfo(rowIndex = 1, rowSpan = 1, columnIndex = 0, columnSpan = 1)
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LargeAvatar(
            state = state.avatarViewState,
            interactionSource = avatarInteractionSource,
            onClick = onClick,
            modifier = Modifier
                .focusRequester(requester)
        )

        Gap(height = 13.dp)

        if (state.canEdit) {
            // The edit icon is only shown while the avatar group has focus.
            val isIconVisible = groupIsFocused
            IconButton(
                iconRes = R.drawable.ic_streamz_pen,
                contentDescription = null,
                style = Style.Transparent,
                size = Size.Small,
                interactionSource = editButtonInteractionSource,
                onClick = onEditClick,
                modifier = Modifier
                    .semantics {
                        // While hidden the pen is also marked invisible to accessibility, so
                        // screen readers skip an undrawn button.
                        if (!isIconVisible) invisibleToUser()
                    }
                    .drawWithContent {
                        // Skipping drawContent hides the pen without removing it from layout or
                        // focus order.
                        if (isIconVisible) drawContent()
                    }
            )
        }
    }
}

/**
 * Wide profile row: a lazy row, centered with 16dp spacing and 64dp top padding, whose items
 * ProfileItem emits from the same state and callbacks.
 */
@Composable
fun MediumProfilesItem(
    state: ProfileOverviewItemViewState.Profiles,
    onProfileItemClicked: (Profile) -> Unit,
    modifier: Modifier,
    onAddProfileClicked: (ProfileFormType, Constraints) -> Unit,
    onAddKidProfileClicked: (Constraints) -> Unit,
) {
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                top = 64.dp,
                bottom = 16.dp,
            ),
        horizontalArrangement = Arrangement.spacedBy(
            16.dp,
            alignment = Alignment.CenterHorizontally
        ),
    ) {
        ProfileItem(
            state = state,
            onProfileItemClicked = onProfileItemClicked,
            onAddProfileClicked = onAddProfileClicked,
            onAddKidProfileClicked = onAddKidProfileClicked,
        )
    }
}

/**
 * Resolves the labels and the dark background color, then draws MobileProfileFormContent with
 * matching contrasting content colors. Every callback is forwarded unchanged.
 */
@Composable
fun MobileProfileFormScreen(
    state: ProfileForm.State,
    onNameChange: (String) -> Unit,
    onDobChange: (Int, Int, Int) -> Unit,
    onGenderSelectChange: (Gender) -> Unit,
    onColorSelected: (Int) -> Unit,
    onDelete: () -> Unit,
    onKidsProfileChange: (Boolean) -> Unit,
    onFormSubmit: (ProfileForm.State) -> Unit,
    onBack: () -> Unit,
) {
    val styleDictionary = lfvpStyleDictionary
    val strings = state.labels
    val backgroundColor = styleDictionary.baseColorUiDark1.color
    ProvideContrastingColor(background = backgroundColor) {
        MobileProfileFormContent(
            backgroundColor = backgroundColor,
            state = state,
            strings = strings,
            styleDictionary = styleDictionary,
            onBack = onBack,
            onNameChange = onNameChange,
            onDobChange = onDobChange,
            onGenderSelectChange = onGenderSelectChange,
            onColorSelected = onColorSelected,
            onDelete = onDelete,
            onKidsProfileChange = onKidsProfileChange,
            onFormSubmit = onFormSubmit,
        )
    }
}

/**
 * TV profile row. The current profile comes first, followed by the others, and distinctBy keeps
 * the first entry for each profile id. The selected key is saved under a fixed key, so returning
 * to the row restores focus to the last focused profile. On first composition focus is requested
 * on that profile.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TvProfilesItem(
    item: ProfileOverviewItemViewState.Profiles,
    onProfileClicked: (Profile) -> Unit,
    onAddProfileClicked: (ProfileFormType, Constraints) -> Unit,
    onAddKidProfileClicked: (Constraints) -> Unit,
    modifier: Modifier,
) {
    // The current profile is always first, so it is the default selection (the TV overview's
    // other profiles hold it too).
    val profiles = (listOf(item.currentProfile) + item.otherProfiles).distinctBy { it.profile.id }

    val focusRequester = remember { FocusRequester() }

    // Starts at the first profile's id, which is the current profile, and is null only when the
    // list is empty.
    val selectedProfileKey = rememberSaveable("selected_profile_item") {
        mutableStateOf<String?>(profiles.firstOrNull()?.profile?.id?.id)
    }

    // enter redirects focus coming into the row to whichever item holds focusRequester, the item
    // that matches selectedProfileKey.
    LazyRow(modifier = modifier.fillMaxWidth().focusProperties {
        // Entering the row moves focus to the selected profile
        enter = { focusRequester }
    }.padding(top = 60.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(
            16.dp,
            Alignment.CenterHorizontally
        )
    ) {
        tvProfileItems(
            profiles = profiles,
            item = item,
            onProfileClicked = onProfileClicked,
            selectedProfileKey = selectedProfileKey,
            focusRequester = focusRequester,
            onAddKidProfileClicked = onAddKidProfileClicked,
            onAddProfileClicked = onAddProfileClicked
        )
    }

    // Keyed on Unit, so focus is requested once when the row enters composition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

/**
 * Draws the kids checkbox content without the Material minimum touch target and without ripple,
 * which keeps the box at the given size.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun KidsChangeCheckbox(
    checked: Boolean,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource,
    size: Dp,
    onCheckedChange: (Boolean) -> Unit,
) {
    CompositionLocalProvider (
        LocalMinimumInteractiveComponentEnforcement provides false,
        LocalRippleConfiguration provides null,
    ) {
        kidsChangeCheckboxContent(
            enabled = enabled,
            checked = checked,
            interactionSource = interactionSource,
            onCheckedChange = onCheckedChange,
            size = size,
        )
    }
}

/**
 * Phone profile button in a SmallBox, at most 480dp wide. mergeDescendants merges the avatar and
 * text into one accessibility node. Clicks go through clickableDebounced.
 */
@Composable
fun MobileProfileButton(
    state: ProfileButtonViewState,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val styleDictionary = lfvpStyleDictionary
    // Avatar size passed into ProfileButtonContent.
    val avatarSize = 24.dp
    SmallBox(
        modifier = modifier
            .clickableDebounced(onClick = onClick)
            .semantics(mergeDescendants = true) { }
            .sizeIn(maxWidth = 480.dp)
            .fillMaxWidth(),
    ) {
        ProfileButtonContent(
            avatarSize = avatarSize,
            state = state,
            styleDictionary = styleDictionary,
        )
    }
}

/**
 * TV profile button: a primary medium design-system button with the state's text and its icon at
 * the end. endIcon hands its own modifier to the image.
 */
@Composable
fun TvProfileButton(
    title: ProfileButtonViewState,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Button(
        text = stringResource(id = title.text),
        onClick = onClick,
        style = Style.Primary,
        size = Size.Medium,
        endIcon = { Image(painter = painterResource(id = title.icon), contentDescription = null, modifier = it) },
    )
}
