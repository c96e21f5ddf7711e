/*
 * Builds the optional edit button shown beside the tabs as a composable lambda for an
 * animated-visibility slot. The lambda reads the view state at composition, decides the button's
 * width and focus wiring, and forwards clicks to onEditClicked.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp

import be.pellatix.lfvp.designsystem.EditButton
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.focusRestoreChild
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel

internal fun editTabContent(
    shouldShowEditButton: Boolean,
    content: MyListStorefrontViewModel.ViewState.Content,
    contentFocusRequester: FocusRequester,
    viewState: MyListStorefrontViewModel.ViewState,
    onEditClicked: () -> Unit,
    initialFocus: FocusRequester,
): @Composable AnimatedVisibilityScope.() -> Unit {
    // When shouldShowEditButton is false the returned lambda draws nothing, so the slot stays
    // empty.
    return {
        if (shouldShowEditButton) {
            // Requires content to be a MyList whenever the button is shown.
            val isEditing = (content as MyListStorefrontViewModel.ViewState.MyList).isEditing
            // widthIn follows padding, so the 85 dp minimum applies inside the start gap, and
            // pressing down sends focus to contentFocusRequester.
            val modifier = Modifier
                .padding(start = lfvpStyleDictionary.buttonGroupSmallGap.dp)
                .focusRestoreChild("EDIT_TAB")
                .focusProperties { down = contentFocusRequester }
                .let {
                    // Minimum width everywhere except on TV
                    if (LocalFormFactor.current !in arrayOf(FormFactor.Tv)) {
                        it.widthIn(min = 85.dp)
                    } else {
                        it
                    }
                }.let {
                    // With no purchases tab name, or no purchases at all, the button takes
                    // initialFocus, so requesting it lands here.
                    if (viewState.purchases?.tabName == null) {
                        it.focusRequester(focusRequester = initialFocus)
                    } else {
                        it
                    }
                }
            EditButton(
                isEditing = isEditing,
                modifier = modifier,
                buttonSize = Size.Medium,
                onClick = onEditClicked,
            )
        }
    }
}
