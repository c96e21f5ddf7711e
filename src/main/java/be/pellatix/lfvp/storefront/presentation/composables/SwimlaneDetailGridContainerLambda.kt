/*
 * Builds the content lambda for a Box that shows a swimlane's teasers in a fixed-column lazy grid
 * with the config's paddings and spacing, or nothing while content is null. The lambda is created
 * outside composition, but it reads viewState only when it runs. As a result, a change of
 * isEditing recomposes the grid without building a new lambda.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.max

import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LazyVerticalGrid
import be.pellatix.lfvp.designsystem.ToolbarInformation
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.storefront.presentation.SwimlaneDetailViewModel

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
            // Read from the State inside the lambda, so each run sees the current editing flag
            // rather than the value at creation.
            val editing = viewState.value.isEditing
            // The grid is keyed by swimlane id, so switching to another swimlane starts a fresh
            // grid.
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
