/*
 * Makes the legal text view accessibility-focusable and reports it with the TextView class name,
 * so accessibility services read it as text.
 */
package be.pellatix.lfvp.details.presentation.adapter

import android.widget.TextView
import be.pellatix.lfvp.designsystem.accessibilityFocusable
import be.pellatix.lfvp.details.databinding.LegalTextItemBinding

public class LegalTextViewHolder(private val binding: LegalTextItemBinding) : SectionAdapter.SectionViewHolder(binding.rootView) {
    init {
        binding.legalText.accessibilityFocusable { info ->
            info.className = TextView::class.java.name
        }
    }
}
