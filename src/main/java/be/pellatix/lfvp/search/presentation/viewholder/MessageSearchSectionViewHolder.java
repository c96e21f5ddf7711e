package be.pellatix.lfvp.search.presentation.viewholder;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import arrow.core.raise.ListAccumulate;

import be.pellatix.lfvp.designsystem.GapKt;
import be.pellatix.lfvp.search.presentation.adapter.SearchAdapter$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.settings.SettingsFragment$$ExternalSyntheticLambda0;

/**
 * Row showing a search message. It reports accessibility focus on its root through the adapter's
 * callback.
 */
public final class MessageSearchSectionViewHolder extends RecyclerView$ViewHolder {

    public final SearchAdapter$$ExternalSyntheticLambda0 onAccessibilityFocusedListener;

    public final ListAccumulate binding;

    public MessageSearchSectionViewHolder(ListAccumulate binding, SearchAdapter$$ExternalSyntheticLambda0 onAccessibilityFocusedListener) {
        super((ConstraintLayout) binding.raise);
        this.binding = binding;
        this.onAccessibilityFocusedListener = onAccessibilityFocusedListener;
        // Registered once in the constructor, so rebinding the holder keeps the listener. The
        // wrapper gets this holder rather than the bare callback.
        GapKt.setOnAccessibilityFocusedListener((ConstraintLayout) this.binding.raise, new SettingsFragment$$ExternalSyntheticLambda0(17, this));
    }
}
