/*
 * Renders one grid row of four landscape teaser slots in the search results. The constructor takes
 * the four slot bindings from the row binding and gives each slot its own click callback plus the
 * shared accessibility-focus callback. The static bind then fills a single slot from a
 * GridRowItem. A click on a slot goes through ViewHolderPositionKt.itemPosition together with this
 * holder and that slot's callback.
 */
package be.pellatix.lfvp.search.presentation.viewholder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import be.pellatix.lfvp.designsystem.GapKt;
import be.pellatix.lfvp.search.databinding.SearchLandscapeTeaserItemBinding;
import be.pellatix.lfvp.search.databinding.SearchGridRowSectionItemBinding;
import be.pellatix.lfvp.search.presentation.ViewHolderPositionKt;
import be.pellatix.lfvp.search.presentation.viewstate.GridRowItem;
import be.pellatix.lfvp.search.presentation.viewstate.SearchTeaserViewState;



import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GridRowViewHolder extends RecyclerView.ViewHolder {

    public final Lazy<SearchLandscapeTeaserItemBinding> firstTeaser$delegate;

    public final Lazy<SearchLandscapeTeaserItemBinding> secondTeaser$delegate;

    public final Lazy<SearchLandscapeTeaserItemBinding> thirdTeaser$delegate;

    public final Lazy<SearchLandscapeTeaserItemBinding> fourthTeaser$delegate;

    public GridRowViewHolder(
            final SearchGridRowSectionItemBinding binding,
            final Function1<Integer, Unit> onFirstTeaserClicked,
            final Function1<Integer, Unit> onSecondTeaserClicked,
            final Function1<Integer, Unit> onThirdTeaserClicked,
            final Function1<Integer, Unit> onFourthTeaserClicked,
            final Function0<Unit> onAccessibilityFocusedListener
    ) {
        super(binding.rootView);
        // These lazies are forced straight away by the addListeners calls below, so all four slot
        // bindings are read during construction.
        this.firstTeaser$delegate = LazyKt.lazy(() -> binding.firstTeaser);
        this.secondTeaser$delegate = LazyKt.lazy(() -> binding.secondTeaser);
        this.thirdTeaser$delegate = LazyKt.lazy(() -> binding.thirdTeaser);
        this.fourthTeaser$delegate = LazyKt.lazy(() -> binding.fourthTeaser);
        addListeners(this.firstTeaser$delegate.getValue(), onFirstTeaserClicked, onAccessibilityFocusedListener);
        addListeners(this.secondTeaser$delegate.getValue(), onSecondTeaserClicked, onAccessibilityFocusedListener);
        addListeners(this.thirdTeaser$delegate.getValue(), onThirdTeaserClicked, onAccessibilityFocusedListener);
        addListeners(this.fourthTeaser$delegate.getValue(), onFourthTeaserClicked, onAccessibilityFocusedListener);
    }

    /**
     * Static, so the caller chooses which slot binding to fill. When the item has no teaser,
     * bindTeaser is skipped and the slot keeps whatever it last displayed, while visibility and
     * focusability are still updated.
     */
    public static void bind(SearchLandscapeTeaserItemBinding binding, GridRowItem item) {
        SearchTeaserViewState.Landscape teaser = item.getTeaser();
        if (teaser != null) {
            binding.teaser.bindTeaser(teaser.getUiTeaser());
        }
        // INVISIBLE keeps the slot's space in the layout, so the other slots do not shift when one
        // is hidden.
        binding.rootView.setVisibility(item.isInvisible() ? View.INVISIBLE : View.VISIBLE);
        binding.rootView.setFocusable(item.isFocusable());
    }

    public final void addListeners(
            SearchLandscapeTeaserItemBinding teaser,
            final Function1<Integer, Unit> onTeaserClicked,
            final Function0<Unit> onAccessibilityFocusedListener
    ) {
        // Every slot reports focus through the same callback, while clicks use the callback passed
        // for that slot.
        GapKt.setOnAccessibilityFocusedListener(teaser.rootView, () -> onAccessibilityFocusedListener.invoke());
        teaser.rootView.setOnClickListener(v -> ViewHolderPositionKt.itemPosition(this, onTeaserClicked));
    }
}
