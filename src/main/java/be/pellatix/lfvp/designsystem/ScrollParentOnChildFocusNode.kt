package be.pellatix.lfvp.designsystem

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.relocation.BringIntoViewModifierNode
import androidx.compose.ui.relocation.bringIntoView

/**
 * A descendant's bring-into-view request, such as on focus, is forwarded upward as a request for
 * this node.
 */
internal class ScrollParentOnChildFocusNode : Modifier.Node(), BringIntoViewModifierNode {
    // Ignores the child's bounds and brings this whole node into view instead.
    override suspend fun bringIntoView(sourceCoordinates: LayoutCoordinates, localRect: () -> Rect?) =
        bringIntoView(null)
}
