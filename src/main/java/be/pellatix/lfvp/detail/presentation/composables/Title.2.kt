package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import arrow.core.PredefKt
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.LocalWindowInformation
import be.pellatix.lfvp.designsystem.ProgressBar
import be.pellatix.lfvp.designsystem.ProgressCappingType
import be.pellatix.lfvp.designsystem.SizeClass
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState

@Composable
@Suppress("LongParameterList")
fun Header(
    images: DetailViewState.Content.AccessibleLogo?,
    logo: DetailViewState.Content.AccessibleLogo?,
    title: PredefKt,
    labels: List<Detail.Label>,
    metaData: List<PredefKt>,
    modifier: Modifier,
    imageModifier: Modifier = Modifier,
    logoModifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
) {
    // The title is centred only on compact widths and start-aligned otherwise. This `when` must
    // cover every width class because it is used as an expression.
    val titleTextAlign = when (LocalWindowInformation.current.widthClass) {
        SizeClass.Width.Compact -> TextAlign.Center
        SizeClass.Width.Medium, SizeClass.Width.Expanded -> TextAlign.Start
    }

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = horizontalAlignment,
    ) {
        // The row is emitted only when there is something to show, so the column's 8.dp spacing
        // never surrounds an empty row.
        if (logo != null || images != null) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(resolve({ 8.dp }, null, null, { 16.dp })),
            ) {
                // Both logos use the same 0.5f weight, so when both are present they share the row
                // width equally.
                if (logo != null) {
                    AccessibleLogo(
                        logo,
                        logoModifier.weight(0.5f),
                    )
                }

                if (images != null) {
                    AccessibleLogo(
                        images,
                        logoModifier.weight(0.5f),
                    )
                }
            }
        }

        Title(
            title = title,
            modifier = imageModifier,
            verticalPadding = resolve({ 0.dp }, { 8.dp }, { 16.dp }, { 24.dp }),
            horizontalPadding = resolve({ 16.dp }, { 24.dp }, { 32.dp }, { 48.dp }),
            style = LfvpStyleDictionary.detailHeaderLevel1Title.copy(textAlign = titleTextAlign),
        )
        MetaDataRow(
            labels = labels,
            metaData = metaData,
            modifier = logoModifier,
            horizontalAlignment = horizontalAlignment,
        )
    }
}

/**
 * Each optional part of the header context (progress, description, label) is left out entirely
 * when its value is null.
 */
@Composable
@OptIn(ExperimentalLayoutApi::class)
internal fun HeaderContext(
    headerContext: DetailViewState.Content.HeaderContext,
    expanded: Boolean,
    onToggleExpand: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(resolve({ 12 }, null, null, { 12 }).dp),
    ) {
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(resolve({ 8 }, null, null, { 12 }).dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            itemVerticalAlignment = Alignment.CenterVertically,
        ) {
            headerContext.label
        }

        // The bar spans the full width, with extra vertical padding around it.
        headerContext.userProgressPercentage?.let { userProgress ->
            ProgressBar(
                progress = userProgress.toFloat(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = resolve({ 8 }, null, null, { 16 }).dp),
                progressCappingType = ProgressCappingType.ALL,
                clippingType = ProgressCappingType.ALL,
            )
        }

        // The description collapses to two lines. The caller owns the expanded state, so
        // `onToggleExpand` must feed it back through `expanded`.
        headerContext.description?.let { description ->
            Description(
                modifier = Modifier,
                description = description,
                expanded = expanded,
                maxLines = 2,
                onToggleExpand = onToggleExpand,
            )
        }

        headerContext.label?.let { label ->
            Label(
                label = label,
            )
        }
    }
}
