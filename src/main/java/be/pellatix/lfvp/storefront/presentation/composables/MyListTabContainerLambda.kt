package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max

import be.pellatix.lfvp.designsystem.EditButton
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LazyVerticalGrid
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.ToolbarInformation
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.focusRestoreChild
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.SwimlaneDetailViewModel

internal fun editTabContent(
    shouldShowEditButton: Boolean,
    content: MyListStorefrontViewModel.ViewState.Content,
    contentFocusRequester: FocusRequester,
    viewState: MyListStorefrontViewModel.ViewState,
    onEditClicked: () -> Unit,
    initialFocus: FocusRequester,
): @Composable AnimatedVisibilityScope.() -> Unit {
    return {
        if (shouldShowEditButton) {
            // The edit button is only meant for My List content; any other Content type makes this
            // cast throw.
            val isEditing = (content as MyListStorefrontViewModel.ViewState.MyList).isEditing
            // Moving focus down from the button goes to the content; the button has a minimum
            // width everywhere except on TV.
            val modifier = Modifier
                .padding(start = lfvpStyleDictionary.buttonGroupSmallGap.dp)
                .focusRestoreChild("EDIT_TAB", null, null)
                .focusProperties { down = contentFocusRequester }
                .let {
                    // Minimum width everywhere except on TV
                    if (LocalFormFactor.current !in arrayOf(FormFactor.Tv)) {
                        it.widthIn(min = 85.dp)
                    } else {
                        it
                    }
                }.let {
                    // The edit button takes the screen's initial focus only when there is no
                    // purchases tab name, including when purchases is null.
                    if (viewState.purchases?.tabName == null) {
                        it.focusRequester(focusRequester = initialFocus)
                    } else {
                        it
                    }
                }
            EditButton(
                isEditing = isEditing,
                modifier = modifier,
                size = Size.Medium,
                onClick = onEditClicked,
            )
        }
    }
}

/**
 * Builds the grid of a swimlane's teasers; nothing is drawn while content is null.
 */
internal fun delayedLoadingSpinnerContent(
    content: SwimlaneDetailViewModel.ViewState.Content?,
    shouldShowEditButton: Boolean,
    information: ToolbarInformation,
    factor: FormFactor,
    viewModel: SwimlaneDetailViewModel,
    viewState: State<SwimlaneDetailViewModel.ViewState>,
): @Composable BoxScope.() -> Unit {
    return {
        content?.let {
            // Reading the State's value here makes the grid recompose when the editing flag
            // changes.
            val editing = viewState.value.isEditing
            // Keyed by swimlane id. With the edit button, the top padding is the larger of the
            // toolbar's shadow height and its height (height 56dp, shadow 64dp gives 64dp), so the
            // first row starts below both. The grid's other paddings and spacings come from the
            // storefront grid config.
            LazyVerticalGrid(
                key = it.swimlaneId,
                columns = GridCells.Fixed(storefrontComposeConfigProvider.grid.columnCount.resolve()),
                contentPadding = PaddingValues(
                    start = storefrontComposeConfigProvider.grid.horizontalContentPadding.resolve(),
                    top = if (shouldShowEditButton) max(information.shadowHeight, information.height) else information.height,
                    end = storefrontComposeConfigProvider.grid.horizontalContentPadding.resolve(),
                    bottom = storefrontComposeConfigProvider.grid.bottomContentPadding.resolve(),
                ),
                verticalArrangement = Arrangement.spacedBy(
                    storefrontComposeConfigProvider.grid.verticalTeaserSpacing.resolve(),
                ),
                horizontalArrangement = Arrangement.spacedBy(
                    storefrontComposeConfigProvider.grid.horizontalTeaserSpacing.resolve(),
                ),
                content = swimlaneDetailGridContent(
                    content = it,
                    shouldShowEditButton = shouldShowEditButton,
                    formFactor = factor,
                    viewModel = viewModel,
                    isEditing = editing,
                ),
            )
        }
    }
}
