/*
 * Holds a section title row for a RecyclerView and, on construction, sets up its text view as a
 * single accessibility focus target.
 */
package be.pellatix.lfvp.details.presentation.adapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import be.pellatix.lfvp.designsystem.ViewAccessibilityKt;
import be.pellatix.lfvp.details.databinding.SectionTitleItemBinding;

import kotlin.Unit;

public final class SectionTitleViewHolder extends RecyclerView.ViewHolder {
    public final SectionTitleItemBinding binding;

    public SectionTitleViewHolder(SectionTitleItemBinding sectionTitleItemBinding) {
        super(sectionTitleItemBinding.rootView);
        AppCompatTextView rootView = sectionTitleItemBinding.rootView;
        this.binding = sectionTitleItemBinding;
        // The callback ignores the focus state it receives and just returns Unit.
        ViewAccessibilityKt.accessibilityFocusable(rootView, focused -> Unit.INSTANCE);
        // Marks the root text view screen-reader focusable, so a screen reader stops on it as one
        // item.
        ViewCompat.setScreenReaderFocusable(rootView, true);
    }
}
