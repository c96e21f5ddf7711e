package be.pellatix.lfvp.profile.presentation.composable

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.rememberIsTouchExplorationEnabled
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch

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
    // These states are remembered without keys, so a later change to date does not reset them.
    // Month is 0-based, as Calendar.MONTH is.
    var day by remember { mutableStateOf(date?.get(Calendar.DAY_OF_MONTH)) }
    var month by remember { mutableStateOf(date?.get(Calendar.MONTH)) }
    var year by remember { mutableStateOf(date?.get(Calendar.YEAR)) }
    var isEditing by remember { mutableStateOf(false) }
    var showDatePicker by remember { mutableStateOf(false) }
    val dayLabel = stringResource(R.string.android_profiles_form_datepicker_day)
    val monthLabel = stringResource(R.string.android_profiles_form_datepicker_month)
    val yearLabel = stringResource(R.string.android_profiles_form_datepicker_year)

    // Latest selectable date: today minus the given number of years.
    val maxDate = remember(yearsBack) {
        Calendar.getInstance(Locale.getDefault()).apply {
            if (yearsBack != null) {
                // maxDate keeps the current time of day and is recomputed only when yearsBack
                // changes.
                add(Calendar.YEAR, -yearsBack)
            }
        }
    }

    // Each list starts with a placeholder item carrying the label itself.
    val (days, months, years) = remember(startYear, maxDate) {
        // The placeholder's value is the label String, so the `it as? Int` updates below turn
        // choosing it back into null.
        val dayItems = listOf(UpDownSelectorItem(dayLabel, dayLabel)) +
            (1..31).map { UpDownSelectorItem(it, it.toString().padStart(2, '0')) }
        val monthItems = buildList {
            add(UpDownSelectorItem(monthLabel, monthLabel))
            // Values follow Calendar.MONTH while labels are 1-based: value 0 shows "01" and value
            // 11 shows "12".
            addAll((0..11).map { UpDownSelectorItem(it, (it + 1).toString().padStart(2, '0')) })
        }
        val yearItems = listOf(UpDownSelectorItem(yearLabel, yearLabel)) +
            (startYear..maxDate.get(Calendar.YEAR)).map { UpDownSelectorItem(it, it.toString()) }.reversed()
        Triple(dayItems, monthItems, yearItems)
    }

    // Renders as "DD MM YYYY", with any unset part replaced by its label.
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
    val interactionSource = remember { MutableInteractionSource() }
    val containerFocusRequester = remember { FocusRequester() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val shape = RoundedCornerShape(styleDictionary.inputDefaultBorderRadius.dp)
    val touchExplorationState = rememberIsTouchExplorationEnabled()
    val scope = rememberCoroutineScope()

    // While editing, focus landing on the container is moved on to the year selector.
    LaunchedEffect(Unit) {
        // isEditing is read from state when each interaction arrives, not captured at launch.
        // Focus that returns to the container during editing is passed on to the year selector.
        interactionSource.interactions.collect { interaction ->
            if (interaction is FocusInteraction.Focus && isEditing) {
                scope.launch { yearFocusRequester.requestFocus() }
            }
        }
    }

    val isTouchExplorationEnabled by rememberIsTouchExplorationEnabled()

    fun startEditing() {
        if (touchExplorationState.value) {
            showDatePicker = true
        } else {
            isEditing = true
            dayFocusRequester.requestFocus()
        }
    }

    var containerModifier = modifier.focusRequester(containerFocusRequester)
    if (isTouchExplorationEnabled) {
        // With touch exploration on, the whole box becomes one node that announces the date label.
        // Activating it runs startEditing, which opens the dialog.
        containerModifier = containerModifier.clearAndSetSemantics {
            contentDescription = dateLabel.value
            onClick {
                startEditing()
                true
            }
        }
    }
    containerModifier = containerModifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = ::startEditing,
    )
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
            if (isTouchExplorationEnabled) {
                Text(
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
                TvUpDownSelector(
                    days,
                    day ?: dayLabel,
                    { day = it as? Int },
                    {
                        // Confirming a selector moves focus on to the next selector, or opens the
                        // dialog when touch exploration is on.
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
                val datePickerResources = profileResourceProvider.datePicker

                fun submitDate() {
                    val selectedDay = day
                    val selectedMonth = month
                    val selectedYear = year
                    // A null field means that selector still shows its placeholder. Nothing is
                    // reported until all three hold a value.
                    if (selectedDay == null || selectedMonth == null || selectedYear == null) {
                        Toast.makeText(context, datePickerResources.invalidDateMessage, Toast.LENGTH_SHORT).show()
                        return
                    }
                    val selected = Calendar.getInstance().apply {
                        // clear() drops the time of day, so the picked day sits at midnight and
                        // still counts as "not after" maxDate on maxDate's own calendar day. With
                        // isLenient = false, an impossible day such as 31 in month 1 (February) is
                        // not rolled over into the next month.
                        clear()
                        isLenient = false
                        set(selectedYear, selectedMonth, selectedDay)
                    }
                    // On a non-lenient Calendar, reading timeInMillis throws for an impossible
                    // date, and runCatching turns that into a rejection. A date later than maxDate
                    // is rejected too, and both cases show the same toast.
                    val isValid = runCatching { selected.timeInMillis }.isSuccess && !selected.after(maxDate)
                    if (!isValid) {
                        Toast.makeText(context, datePickerResources.invalidDateMessage, Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Editing ends before the caller is notified.
                    isEditing = false
                    onDateChange(selected)
                }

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

    if (showDatePicker) {
        // No initial selection is passed, so the dialog opens with no day chosen.
        val datePickerState = rememberDatePickerState(
            selectableDates = object : SelectableDates {
                // Days after maxDate cannot be picked in the dialog, matching the check in
                // submitDate.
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
                                // DatePicker reports the selected day as midnight UTC, so the
                                // fields are read in UTC. Read in a zone west of UTC, the same
                                // instant would give the previous day.
                                timeInMillis = millis
                            }
                            day = selected.get(Calendar.DAY_OF_MONTH)
                            month = selected.get(Calendar.MONTH)
                            year = selected.get(Calendar.YEAR)
                            isEditing = false
                            onDateChange(selected)
                        }
                        showDatePicker = false
                    }
                ) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showDatePicker = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
        ) {
            DatePicker(state = datePickerState)
        }
    }
}
