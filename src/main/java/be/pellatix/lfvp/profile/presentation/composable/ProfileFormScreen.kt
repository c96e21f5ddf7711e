package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.garnolin.streamz.R
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import java.util.Calendar

/**
 * The profile form: avatar in the chosen colour, name, birthdate (day, month, year), gender, the
 * kids flag where the type may change, the colours, then save and, for a profile that may go,
 * delete.
 */
@Composable
fun ProfileFormScreen(
    state: ProfileForm.State,
    onBack: () -> Unit,
    onNameChanged: (String) -> Unit,
    onBirthdateChanged: (Calendar) -> Unit,
    onKidsProfileChanged: (Boolean) -> Unit,
    onGenderSelected: (Gender) -> Unit,
    onColorSelected: (Int) -> Unit,
    onDelete: () -> Unit,
    onCommit: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (state.canGoBack) TextButton(onClick = onBack) { Text("<", color = Color.White) }
            Text(stringResource(state.labels.title), color = Color.White, fontSize = 24.sp)
        }
        val color = state.availableColors.firstOrNull { it.colorId == state.colorId } ?: state.availableColors.firstOrNull()
        Box(
            modifier = Modifier.size(96.dp).clip(CircleShape).background(
                if (color == null) Brush.linearGradient(listOf(Color.Gray, Color.Gray))
                else Brush.horizontalGradient(listOf(Color(android.graphics.Color.parseColor(color.start)), Color(android.graphics.Color.parseColor(color.end)))),
            ),
            contentAlignment = Alignment.Center,
        ) { Text(state.firstLetterOfName ?: "", color = Color.White, fontSize = 40.sp) }
        OutlinedTextField(
            value = state.name ?: "",
            onValueChange = onNameChanged,
            label = { Text(stringResource(R.string.name)) },
            singleLine = true,
            modifier = Modifier.testTag("profile_form_name"),
        )
        BirthdateFields(state, onBirthdateChanged)
        Text(stringResource(R.string.gender_title), color = Color.White)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            state.labels.genderDict.forEach { (gender, label) ->
                Row(modifier = Modifier.clickable { onGenderSelected(gender) }, verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(selected = state.gender == gender, onClick = { onGenderSelected(gender) })
                    Text(stringResource(label), color = Color.White)
                }
            }
        }
        if (state.canChangeProfileType) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = state.isKidsProfile, onCheckedChange = onKidsProfileChanged)
                Text(stringResource(R.string.profiles_form_child), color = Color.White)
            }
            state.kidsProfileDescription?.let { Text(it, color = Color.Gray, fontSize = 12.sp) }
        }
        Text(stringResource(R.string.profile_color_select_title), color = Color.White)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            state.availableColors.forEach { c ->
                Box(
                    modifier = Modifier.size(40.dp).clip(CircleShape)
                        .background(Brush.horizontalGradient(listOf(Color(android.graphics.Color.parseColor(c.start)), Color(android.graphics.Color.parseColor(c.end)))))
                        .then(if (c.colorId == state.colorId) Modifier.border(3.dp, Color.White, CircleShape) else Modifier)
                        .clickable { onColorSelected(c.colorId) },
                )
            }
        }
        if (state.isLoading) {
            CircularProgressIndicator(color = Color.White)
        } else {
            Button(onClick = onCommit, enabled = state.canCommit) { Text(stringResource(state.labels.commit)) }
            if (state.canDelete != null) {
                TextButton(onClick = onDelete) { Text(stringResource(state.labels.delete), color = Color.White) }
            }
        }
    }
}

// Day, month and year are typed apart; a date is handed on once all three make one.
@Composable
private fun BirthdateFields(state: ProfileForm.State, onBirthdateChanged: (Calendar) -> Unit) {
    val initial = state.birthdate?.domain
    var day by remember { mutableStateOf(initial?.get(Calendar.DAY_OF_MONTH)?.toString() ?: "") }
    var month by remember { mutableStateOf(initial?.let { (it.get(Calendar.MONTH) + 1).toString() } ?: "") }
    var year by remember { mutableStateOf(initial?.get(Calendar.YEAR)?.toString() ?: "") }
    fun changed() {
        val d = day.toIntOrNull() ?: return
        val m = month.toIntOrNull() ?: return
        val y = year.toIntOrNull()?.takeIf { year.length == 4 } ?: return
        val calendar = Calendar.getInstance().apply { isLenient = false; clear(); set(y, m - 1, d) }
        // A date that does not exist (31/02) is not handed on.
        runCatching { calendar.timeInMillis }.onSuccess { onBirthdateChanged(calendar) }
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.birthdate), color = Color.White)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            listOf(
                Triple(day, R.string.android_profiles_form_datepicker_day) { v: String -> day = v.take(2) },
                Triple(month, R.string.android_profiles_form_datepicker_month) { v: String -> month = v.take(2) },
                Triple(year, R.string.android_profiles_form_datepicker_year) { v: String -> year = v.take(4) },
            ).forEach { (value, label, set) ->
                OutlinedTextField(
                    value = value,
                    onValueChange = { set(it); changed() },
                    label = { Text(stringResource(label)) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.width(96.dp),
                )
            }
        }
    }
}
