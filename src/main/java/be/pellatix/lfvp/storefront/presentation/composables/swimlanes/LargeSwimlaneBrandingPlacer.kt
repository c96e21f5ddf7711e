/*
 * Positions already measured children during a Compose layout's placement phase. Each placer is a
 * function value built from the placeables and constraints of a measure pass, then handed to
 * layout() and invoked with the PlacementScope it supplies. One stacks a background, a centered
 * logo and a promo row; the other spreads three items across a row.
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/**
 * Vertical stacking uses verticalPx as the gap above and below the logo: with verticalPx 16 and a
 * 40px logo, the logo sits at y 16 and the promo at 72. Placing the background first lets later
 * children draw over it.
 */
class LargeSwimlaneBrandingPlacer(
    private val constraints: Constraints,
    private val verticalPx: Int,
    private val backgroundPlaceable: Placeable,
    private val logoPlaceable: Placeable,
    private val promoPlaceable: Placeable
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            // place background
            backgroundPlaceable.place(
                x = 0,
                y = 0
            )

            // place logo in center
            logoPlaceable.place(
                x = (constraints.maxWidth - logoPlaceable.width) / 2,
                y = verticalPx
            )

            // place promo row below the logo
            promoPlaceable.place(
                x = 0,
                y = (verticalPx * 2) + logoPlaceable.height
            )
        }
    }
}

/** Places three items at the start, center and end of a row, each vertically centered in [heightPx]. */
class SwimlaneRowPlacer(
    private val heightPx: Int,
    private val startPlaceable: Placeable,
    private val centerPlaceable: Placeable,
    private val endPlaceable: Placeable,
    private val constraints: Constraints
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            // Integer division floors odd remainders, so height 50 and child 21 give y 14; a child
            // taller than heightPx gets a negative y and extends above the top.
            val startY = (heightPx - startPlaceable.height) / 2
            val centerY = (heightPx - centerPlaceable.height) / 2
            val endY = (heightPx - endPlaceable.height) / 2

            startPlaceable.place(
                x = 0,
                y = startY
            )

            centerPlaceable.place(
                x = (constraints.maxWidth - centerPlaceable.width) / 2,
                y = centerY
            )

            // The end item's right edge meets maxWidth: with width 360 and a 48px item, x is 312.
            endPlaceable.place(
                x = constraints.maxWidth - endPlaceable.width,
                y = endY
            )
        }
    }
}
