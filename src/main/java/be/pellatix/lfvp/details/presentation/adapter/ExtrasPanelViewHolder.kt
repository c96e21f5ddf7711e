/*
 * Wraps the extras panel in a list row that takes part in focus handling and scroll-state saving.
 * Focus may leave this row only to the right. The externally set scroll key names its saved scroll
 * position, and an inner text view is hidden when the holder is built.
 */
package be.pellatix.lfvp.details.presentation.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.impl.WorkerWrapper
import app.cash.zipline.CallResult
import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.uicomponents.utils.ScrollStateHolder

public class ExtrasPanelViewHolder(private val binding: CallResult, private val listener: DetailsFragment) :
    SectionAdapter.SectionViewHolder(binding.result as ConstraintLayout),
    FocusAwareViewHolder,
    ScrollStateHolder.ScrollStateKeyProvider {

    /**
     * This stays null until a caller sets it, so a new holder reports a null scroll state key.
     */
    public var scrollKey: String? = null

    override val type = FocusType.PANEL_EXTRAS

    override fun canMoveFocusLeft(): Boolean = false

    override fun canMoveFocusRight(): Boolean = true

    override fun canMoveFocusUp(): Boolean = false

    override fun getScrollStateKey(): String? = scrollKey

    init {
        ((binding.serviceNames as WorkerWrapper.Builder).workDatabase as AppCompatTextView).visibility = View.GONE
    }
}
