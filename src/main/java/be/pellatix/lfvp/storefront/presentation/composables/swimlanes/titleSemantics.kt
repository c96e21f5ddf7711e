/*
 * Wraps titleSemanticsOf so TeaserLaneRow can build and remember a semantics block for a lane
 * title.
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import be.pellatix.lfvp.storefront.presentation.domain.Swimlane

internal fun titleSemantics(title: Swimlane.Title): SemanticsPropertyReceiver.() -> Unit =
    titleSemanticsOf(title)
