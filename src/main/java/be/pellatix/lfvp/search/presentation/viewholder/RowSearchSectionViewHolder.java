package be.pellatix.lfvp.search.presentation.viewholder;

import android.view.View;

import androidx.compose.animation.TargetData;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerControlView$$ExternalSyntheticLambda1;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import be.pellatix.lfvp.designsystem.GapKt;
import be.pellatix.lfvp.search.presentation.adapter.SearchAdapter$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.search.presentation.adapter.SearchAdapter$$ExternalSyntheticLambda2;
import be.pellatix.lfvp.settings.SettingsFragment$$ExternalSyntheticLambda0;

/**
 * The whole result row is a single target, because click and accessibility focus are both set on
 * itemView.
 */
public final class RowSearchSectionViewHolder extends RecyclerView$ViewHolder {

    public final SearchAdapter$$ExternalSyntheticLambda2 onSearchTeaserClicked;

    public final SearchAdapter$$ExternalSyntheticLambda0 onSearchTeaserAccessibilityFocused;

    public final TargetData binding;

    public RowSearchSectionViewHolder(
            TargetData binding,
            SearchAdapter$$ExternalSyntheticLambda0 onSearchTeaserAccessibilityFocused,
            SearchAdapter$$ExternalSyntheticLambda2 onSearchTeaserClicked
    ) {
        super((ConstraintLayout) binding.size$delegate);
        this.binding = binding;
        this.onSearchTeaserAccessibilityFocused = onSearchTeaserAccessibilityFocused;
        this.onSearchTeaserClicked = onSearchTeaserClicked;
        // itemView is the root passed to super, so the listeners sit on the view RecyclerView lays
        // out. Both wrappers receive this holder and can read its state when the event arrives.
        View view = this.itemView;
        GapKt.setOnAccessibilityFocusedListener(view, new SettingsFragment$$ExternalSyntheticLambda0(18, this));
        view.setOnClickListener(new PlayerControlView$$ExternalSyntheticLambda1(11, this));
    }
}
