package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp

import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.ProvideContrastingColor
import be.pellatix.lfvp.designsystem.SmallSelectableBox
import be.pellatix.lfvp.designsystem.focusBorder
import be.pellatix.lfvp.designsystem.focusScale
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm.State

@Composable
fun CreateKidProfileShortcut(
    text: String,
    size: AddKidProfileSize,
    modifier: Modifier = Modifier,
    onCreateKidProfile: () -> Unit,
) {
    // One interaction source is shared by the column's click, the circle's focus, focusScale and
    // focusBorder, so focusing the circle scales the whole shortcut and draws its border.
    val source = remember { MutableInteractionSource() }
    // Width resolved per form factor
    val itemWidth = resolve({ 200.dp }, null, null, { 200.dp })
    // SMALL passes a value only in the first resolve slot, while LARGE reuses itemWidth. The same
    // split sets badgeSize below.
    val maxWidth = when (size) {
        AddKidProfileSize.SMALL -> resolve({ 200.dp }, null, null, null)
        AddKidProfileSize.LARGE -> itemWidth
    }
    // The column click has no indication, so the ripple shows only on the clipped circle.
    // clearAndSetSemantics drops the child image and icon descriptions, leaving one button
    // announced by text.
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
        // Only SMALL gets horizontal padding around the badge.
        val padding = when (size) {
            AddKidProfileSize.SMALL -> 4.dp
            AddKidProfileSize.LARGE -> 0.dp
        }
        val badgeSize = when (size) {
            AddKidProfileSize.SMALL -> resolve({ 200.dp }, null, null, null)
            AddKidProfileSize.LARGE -> itemWidth
        }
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
                contentDescription = profileResourceProvider.addKidProfileButton.run { "" },
            )
            // The icon is inset 10dp inside the circle and tinted white over the background image.
            Icon(
                painter = painterResource(id = R.drawable.ic_streamz_kids_avatar),
                contentDescription = profileResourceProvider.addKidProfileButton.run { "" },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(10.dp)
                    .align(Alignment.Center),
                tint = Color.White
            )
        }
        Gap(16.dp)
        Text(
            text = text,
            style = when (size) {
                AddKidProfileSize.SMALL -> lfvpStyleDictionary.baseTypographyMetaBold
                AddKidProfileSize.LARGE -> lfvpStyleDictionary.baseTypographyContentLabel
            }.copy(color = Color.White),
        )
    }
}

@Composable
fun CurrentEmailInformation(
    state: CurrentEmailInformationViewState,
    modifier: Modifier = Modifier
) {
    // The dictionary is read once and passed down, so the content does not look it up again.
    val dictionary = lfvpStyleDictionary
    ProvideContrastingColor(dictionary.baseColorUiDark1) {
        CurrentEmailInformationContent(state = state, dictionary = dictionary)
    }
}

@Composable
fun CurrentProfileStep(
    step: ProfileFormStep,
    previousState: State,
    onSkipKidProfile: () -> Unit,
    onCreateKidProfile: () -> Unit,
    onKidNameChanged: (String) -> Unit,
    onCreateProfile: () -> Unit,
    onDateOfBirthSelected: (Int, Int, Int) -> Unit,
    onGenderSelected: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    onBack: () -> Unit,
    onProfileNameChanged: (String) -> Unit,
    createKidProfileRequester: FocusRequester,
) {
    // Keeps the state from the first composition
    val state = remember { previousState }
    // During the fade the lambda also runs for the outgoing step, so it must read currentStep, not
    // step. initialState stays the first-composition value, while state follows each new
    // previousState.
    AnimatedContent(
        targetState = step,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = ""
    ) { currentStep ->
        TvProfileFormScreenContent(
            step = currentStep,
            createKidProfileRequester = createKidProfileRequester,
            initialState = state,
            onSkipKidProfile = onSkipKidProfile,
            onCreateKidProfile = onCreateKidProfile,
            state = previousState,
            onKidNameChanged = onKidNameChanged,
            onCreateProfile = onCreateProfile,
            onDateOfBirthSelected = onDateOfBirthSelected,
            onGenderSelected = onGenderSelected,
            onEmailChanged = onEmailChanged,
            onBack = onBack,
            onProfileNameChanged = onProfileNameChanged,
        )
    }
}

/**
 * Each item remembers its own interaction source, so focus and press state are not shared between
 * genders.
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
        isSelected = state.isSelected,
        interactionSource = source,
        arrangement = Arrangement.Center,
        onSelect = { onSelected(state) }
    ) {
        AvatarContent(state = state, avatarSize = AvatarSize.SMALL)
    }
}
