/*
 * Compose view that renders the detail action buttons for a SectionViewState.Buttons state. The
 * owner assigns click handlers and an optional download renderer through internal properties, and
 * Content passes them to Api21Impl.DetailButtons.
 */
package be.pellatix.lfvp.details.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.work.impl.Api21Impl
import be.pellatix.lfvp.designsystem.LfvpStateComposeView
import be.pellatix.lfvp.details.api.DownloadButtonRenderer
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState

class DetailButtonsComposeView(context: Context, attrs: AttributeSet?) : LfvpStateComposeView<SectionViewState.Buttons>(context, attrs, 0) {

    /**
     * Every handler defaults to a no-op, so a click on a button whose handler was never assigned
     * is ignored.
     */
    internal var playButtonClicked: (ModelSectionItem.PlayButton) -> Unit = { _ -> }
    internal var myListButtonClicked: () -> Unit = {}
    internal var trailerButtonClicked: (ModelSectionItem.Button) -> Unit = {}
    internal var upsellButtonClicked: () -> Unit = {}
    internal var downloadButtonClicked: () -> Unit = {}
    internal var tvodUpsellButtonClicked: (ModelSectionItem.Button) -> Unit = {}
    internal var shareButtonClicked: (ModelSectionItem.Button) -> Unit = {}
    /**
     * Passed through unchanged, including when null.
     */
    internal var downloadButtonRenderer: DownloadButtonRenderer? = null

    @Composable
    override fun Content(state: SectionViewState.Buttons, modifier: Modifier) {
        // Handlers passed directly are read at composition, so a later reassignment takes effect
        // only after recomposition. The wrapped trailer and tvod handlers read the property on
        // each click. The requestFocus lambda lets the buttons pull Android view focus onto this
        // view.
        Api21Impl.DetailButtons(
            state,
            modifier,
            downloadButtonRenderer,
            playButtonClicked,
            { trailerButtonClicked(it) },
            { requestFocus() },
            myListButtonClicked,
            { tvodUpsellButtonClicked(it) },
            upsellButtonClicked,
            downloadButtonClicked,
            shareButtonClicked
        )
    }

    /**
     * Returning this for left and right means horizontal D-pad moves never leave for a sibling
     * view; up and down use the normal search.
     */
    override fun focusSearch(focused: View?, direction: Int): View? = when (direction) {
        View.FOCUS_LEFT, View.FOCUS_RIGHT -> this // keep left/right focus on this view
        else -> super.focusSearch(focused, direction)
    }
}
