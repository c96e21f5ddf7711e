/*
 * Wraps a season selector compose view in a list row. Each click on it calls the supplied
 * no-argument callback.
 */
package be.pellatix.lfvp.details.presentation.adapter

import androidx.compose.ui.text.input.EditProcessor
import be.pellatix.lfvp.details.presentation.composable.SeasonComposeView

public class DropdownViewHolder(
    private val binding: EditProcessor,
    private val onDropdownClickedListener: () -> Unit,
) : SectionAdapter.SectionViewHolder(binding.mBufferState as SeasonComposeView) {

    init {
        (binding.mBuffer as SeasonComposeView).apply {
            setOnClick {
                onDropdownClickedListener()
            }
        }
    }
}
