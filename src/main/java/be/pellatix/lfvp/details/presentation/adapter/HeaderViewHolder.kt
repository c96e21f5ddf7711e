/*
 * Wraps the header row and makes its root layout accessibility-focusable with the TextView class
 * name, so accessibility services treat the row as a single text element.
 */
package be.pellatix.lfvp.details.presentation.adapter

import android.widget.TextView
import androidx.appcompat.widget.TooltipPopup
import androidx.constraintlayout.widget.ConstraintLayout
import be.pellatix.lfvp.designsystem.accessibilityFocusable

public class HeaderViewHolder(private val binding: TooltipPopup) : SectionAdapter.SectionViewHolder(binding.mContext as ConstraintLayout) {

    init {
        (binding.mContext as ConstraintLayout).accessibilityFocusable { info ->
            info.className = TextView::class.java.name
        }
    }
}
