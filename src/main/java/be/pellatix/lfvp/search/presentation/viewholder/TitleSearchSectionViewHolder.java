package be.pellatix.lfvp.search.presentation.viewholder;

import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import be.pellatix.lfvp.designsystem.GapKt;
import be.pellatix.lfvp.search.databinding.SearchTitleSectionItemBinding;
import be.pellatix.lfvp.search.presentation.adapter.SearchAdapter$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.settings.SettingsFragment$$ExternalSyntheticLambda0;

/**
 * Section title row. It only reports accessibility focus and has no click handling.
 */
public final class TitleSearchSectionViewHolder extends RecyclerView$ViewHolder {

    public final SearchAdapter$$ExternalSyntheticLambda0 onAccessibilityFocusedListener;

    public final SearchTitleSectionItemBinding binding;

    public TitleSearchSectionViewHolder(SearchTitleSectionItemBinding binding, SearchAdapter$$ExternalSyntheticLambda0 onAccessibilityFocusedListener) {
        super(binding.rootView);
        this.binding = binding;
        this.onAccessibilityFocusedListener = onAccessibilityFocusedListener;
        // Passing this holder lets the listener read it at the moment focus arrives.
        GapKt.setOnAccessibilityFocusedListener(this.binding.rootView, new SettingsFragment$$ExternalSyntheticLambda0(19, this));
    }
}
