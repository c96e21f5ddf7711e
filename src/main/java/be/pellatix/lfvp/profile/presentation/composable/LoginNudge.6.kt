package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.AvatarViewState
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LargeAvatar
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun NameStep(
    state: ProfileForm.State,
    onChange: (String) -> Unit,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
    requester: FocusRequester,
) {
    // A null name shows as an empty field. The keyboard's Next action calls onDone rather than
    // moving focus itself.
    ProfileTextField(
        value = state.name.orEmpty(),
        onValueChange = onChange,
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
    val dict = getProfileResourceProvider().form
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
    // Focus is attached to the icon button rather than the row, so the caller's requester targets
    // the clickable element.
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

@Composable
fun OverviewStep(
    state: ProfileForm.State,
    onSave: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
    requester: FocusRequester,
) {
    val dict = getProfileResourceProvider().form
    val labels = state.labels
    // Remembered so the formatter is not rebuilt on every recomposition. It prints day, month and
    // four-digit year separated by " / ", with the device's default locale.
    val formatter = remember { SimpleDateFormat("dd / MM / yyyy", Locale.getDefault()) }
    
    Row(modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 42.dp).fillMaxSize()) {
        Column(modifier = Modifier.width(400.dp)) {
            Text(stringResource(R.string.name), style = getLfvpStyleDictionary().baseTypographyContentLabel)
            Gap(4.dp)
            state.name?.let { Text(it, style = getLfvpStyleDictionary().baseTypographyTitleLevel8) }
            Gap(20.dp)
            
            Text(stringResource(R.string.birthdate), style = getLfvpStyleDictionary().baseTypographyContentLabel)
            Gap(4.dp)
            // The label stays even without a birthdate, so only the value line is skipped.
            state.birthdate?.let { Text(formatter.format(it.domain.time), style = getLfvpStyleDictionary().baseTypographyTitleLevel8) }
            Gap(20.dp)
            
            Text(stringResource(R.string.gender_title), style = getLfvpStyleDictionary().baseTypographyContentLabel)
            Gap(4.dp)
            // The gender line appears only when a gender is set and genderDict has a string
            // resource for it; the title stays either way.
            state.gender?.let { g ->
                labels.genderDict[g]?.let { res -> 
                    Text(stringResource(res), style = getLfvpStyleDictionary().baseTypographyTitleLevel8) 
                }
            }
            
            // The weighted spacer takes the remaining height, pushing the action buttons to the
            // bottom of the column.
            Spacer(modifier = Modifier.weight(1f))
            
            Button(
                text = stringResource(labels.commit),
                onClick = onSave,
                style = be.pellatix.lfvp.designsystem.buttons.Style.Primary,
                size = be.pellatix.lfvp.designsystem.buttons.Size.Medium,
                modifier = Modifier.widthIn(min = 240.dp).focusRequester(requester)
            )
            
            // The delete button is shown whenever canDelete is non-null; its value is not read.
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
            // Uses the profile's chosen color, or the first available one when colorId matches
            // none; an empty availableColors list makes first() throw NoSuchElementException.
            val color = state.availableColors.find { it.colorId == state.colorId } ?: state.availableColors.first()
            LargeAvatar(
                avatar = AvatarViewState(
                    imageUrl = null,
                    placeholderColor = AvatarViewState.Color(color.start, color.end),
                    shouldShowInitials = false,
                    mode = AvatarViewState.AvatarMode.WithFirstLetter(state.firstLetterOfName),
                    acceName = state.name.orEmpty()
                ),
                isFocused = false
            )
            Gap(12.dp)
            Text(state.name.toString(), style = getLfvpStyleDictionary().baseTypographyTitleLevel8)
            Gap(24.dp)
        }
    }
}
