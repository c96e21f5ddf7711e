package be.pellatix.lfvp.details.presentation.adapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat$1;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import be.pellatix.lfvp.common.HashUtilsKt$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.designsystem.InputKt;
import be.pellatix.lfvp.details.databinding.SectionTitleItemBinding;

/**
 * Row holder for a section title; the binding's root text view is also the item view.
 */
public final class SectionTitleViewHolder extends RecyclerView$ViewHolder {
    public final SectionTitleItemBinding binding;

    public SectionTitleViewHolder(SectionTitleItemBinding sectionTitleItemBinding) {
        super(sectionTitleItemBinding.rootView);
        // Both accessibility settings below act on that root, so they cover the whole row.
        AppCompatTextView rootView = sectionTitleItemBinding.rootView;
        this.binding = sectionTitleItemBinding;
        InputKt.accessibilityFocusable(rootView, new HashUtilsKt$$ExternalSyntheticLambda0(13));
        new ViewCompat$1(3).set(rootView, Boolean.TRUE);
    }
}
