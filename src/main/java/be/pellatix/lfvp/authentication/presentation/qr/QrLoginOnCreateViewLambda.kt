/*
 * Builds composable content for animated-visibility slots: one lambda draws an edit toggle button,
 * the other draws a live-seek player button. Each lambda reads its Ref when it composes and draws
 * nothing while the Ref holds null. Both lambdas take the same kind of FocusRequester. The edit
 * button requests focus itself on click, while the live-seek button receives the requester as a
 * parameter.
 */
package be.pellatix.lfvp.authentication.presentation.qr

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp

import be.pellatix.lfvp.designsystem.EditButton
import be.pellatix.lfvp.designsystem.ToolbarScopeImpl.Config.Edit
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.LiveSeekButton
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsController
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerIconButton
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.getPlayerControlsResourceProvider

// The Ref keeps the last non-null value so the button stays visible while it animates out.
internal fun editButtonContent(
    lastEdit: Ref<Edit>,
    enabled: MutableState<Boolean>,
    focusRequester: FocusRequester,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val edit = lastEdit.value
    if (edit != null) {
        // Focus is requested before edit.onClick runs, so the click always moves focus to this
        // button first.
        EditButton(
            edit.isSelected,
            enabled = enabled.value,
            onClick = {
                focusRequester.requestFocus()
                edit.onClick()
            },
        )
    }
}

// The Ref keeps the last non-null value so the button stays visible while it animates out.
internal fun liveSeekButtonContent(
    lastButton: Ref<LiveSeekButton>,
    controller: PlayerControlsController,
    focusRequester: FocusRequester,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val button = lastButton.value
    if (button != null) {
        // Both whens list the two LiveSeekButton cases with no else branch, so a new case stops
        // compilation until both are extended.
        val icon = when (button) {
            LiveSeekButton.BackToStart -> getPlayerControlsResourceProvider().backToStartIcon
            LiveSeekButton.BackToLive -> getPlayerControlsResourceProvider().backToLiveIcon
        }
        // The description is a nullable Int and is passed to PlayerIconButton unchanged.
        val contentDescription: Int? = when (button) {
            LiveSeekButton.BackToStart -> getPlayerControlsResourceProvider().seekToStartDescription
            LiveSeekButton.BackToLive -> getPlayerControlsResourceProvider().seekToLiveDescription
        }
        // The click reports the button value captured at composition, so BackToStart or BackToLive
        // reaches the controller as shown.
        PlayerIconButton(
            icon,
            contentDescription,
            Modifier.padding(end = 4.dp),
            onClick = { controller.onLiveSeekButtonClick(button) },
            focusRequester = focusRequester,
        )
    }
}
