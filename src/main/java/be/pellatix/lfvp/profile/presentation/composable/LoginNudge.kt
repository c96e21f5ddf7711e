package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Calendar
import java.util.Locale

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
            heading()
        },
        horizontalArrangement = horizontalArrangement,
        verticalArrangement = Arrangement.spacedBy(20.dp),
        maxItemsInEachRow = maxItemsInEachRow
    ) {
        state.colors.forEachIndexed { index, avatarColor ->
            val isFirst = state.selectedColorIndex > -1 && index == 0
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
                // Matches by equality, so every entry equal to the selected color shows the check
                // mark.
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

@Composable
fun BirthdayDialog(
    birthDate: Calendar?,
    policyMinimumAge: Int?,
    onClick: (Int, Int, Int) -> Unit,
    minBirthYear: Int,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
) {
    // Not keyed, so the initial date is computed once; a later birthDate or policyMinimumAge does
    // not reset it.
    val selectedBirthday = remember {
        // Without a known birthdate, start from today minus the minimum age.
        val calendar = birthDate ?: Calendar.getInstance(Locale.getDefault()).apply {
            policyMinimumAge?.let { age ->
                add(Calendar.YEAR, -age)
            }
        }
        mutableStateOf(
            SelectedBirthday(
                year = calendar.get(Calendar.YEAR),
                month = calendar.get(Calendar.MONTH),
                dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH),
            )
        )
    }

    val profileResourceProvider = getProfileResourceProvider().birthdayDialog

    val birthdate = stringResource(R.string.birthdate)
    val ok = stringResource(R.string.ok)
    val cancel = stringResource(R.string.cancel)

    // Latest date that still satisfies the minimum age.
    val maxDate = Calendar.getInstance(Locale.getDefault())
    policyMinimumAge?.let { age ->
        maxDate.add(Calendar.YEAR, -age)
    }
    // Recomputed on every recomposition from the current time, unlike the remembered initial date.
    val maxDateMillis = maxDate.timeInMillis

    val datePickerState = rememberDatePickerState(
        initialSelectedDate = LocalDate.of(
            selectedBirthday.value.year,
            selectedBirthday.value.month + 1,
            selectedBirthday.value.dayOfMonth
        ),
        selectableDates = object : SelectableDates {
            // maxDateMillis keeps the current time of day while candidates are UTC midnights, so
            // whether the boundary day is selectable depends on the local hour and zone.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean = utcTimeMillis <= maxDateMillis

            // If minBirthYear is later than the maximum date's year, this range is empty and no
            // year can be picked.
            override fun isSelectableYear(year: Int): Boolean = year in minBirthYear..maxDate.get(Calendar.YEAR)
        }
    )

    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    datePickerState.selectedDateMillis?.let {
                        // The picker reports the selected date as UTC midnight, so converting in
                        // UTC keeps the calendar day; a local zone west of UTC would shift it back
                        // a day.
                        val date = Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()
                        // Turns the 1-based month back into Calendar's 0-based month for onClick,
                        // e.g. June (6) is passed as 5.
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
        DatePicker(
            state = datePickerState,
            showModeToggle = false,
            title = {
                Text(text = birthdate)
            }
        )
    }
}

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
        TvProfileDatePicker(
            state.birthdate?.domain,
            { birthday -> onClick(birthday.year, birthday.month, birthday.dayOfMonth) },
            state.mainProfileMinimumAge,
            Modifier.widthIn(max = 320.dp),
            state.minBirthYear,
        )

        // A kids profile shows the switch even when the profile type cannot be changed.
        if (state.canChangeProfileType || state.isKidsProfile) {
            // Pushes the switch to the bottom; this relies on the Column filling the available
            // height.
            Spacer(Modifier.weight(1f))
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

            // Returning here leaves the Column, so anything placed after this point is also
            // skipped when there is no description.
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
