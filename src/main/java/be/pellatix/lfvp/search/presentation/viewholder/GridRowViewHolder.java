package be.pellatix.lfvp.search.presentation.viewholder;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import be.pellatix.lfvp.designsystem.GapKt;
import be.pellatix.lfvp.search.databinding.SearchLandscapeTeaserItemBinding;
import be.pellatix.lfvp.search.presentation.adapter.SearchAdapter$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.search.presentation.adapter.SearchAdapter$$ExternalSyntheticLambda2;
import be.pellatix.lfvp.search.presentation.viewstate.GridRowItem;
import be.pellatix.lfvp.search.presentation.viewstate.SearchTeaserViewState$Landscape;
import be.pellatix.lfvp.settings.SettingsFragment$$ExternalSyntheticLambda0;

import garnolin.lfvp.api.LfvpApiModule;

import io.didomi.sdk.ai$$ExternalSyntheticLambda0;

import kotlin.SynchronizedLazyImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Holds one grid row of four landscape teasers. Each teaser gets its own click callback, but all
 * four share one accessibility-focus callback.
 */
public final class GridRowViewHolder extends RecyclerView$ViewHolder {

    public final SynchronizedLazyImpl firstTeaser$delegate;

    public final SynchronizedLazyImpl secondTeaser$delegate;

    public final SynchronizedLazyImpl thirdTeaser$delegate;

    public final SynchronizedLazyImpl fourthTeaser$delegate;

    public GridRowViewHolder(
            final LfvpApiModule binding,
            final SearchAdapter$$ExternalSyntheticLambda2 onFirstTeaserClicked,
            final SearchAdapter$$ExternalSyntheticLambda2 onSecondTeaserClicked,
            final SearchAdapter$$ExternalSyntheticLambda2 onThirdTeaserClicked,
            final SearchAdapter$$ExternalSyntheticLambda2 onFourthTeaserClicked,
            final SearchAdapter$$ExternalSyntheticLambda0 onAccessibilityFocusedListener
    ) {
        // The row's root view becomes itemView, so RecyclerView lays out and recycles the four
        // teasers as one item.
        super((ConstraintLayout) binding.lfvpBrand);
        this.firstTeaser$delegate = new SynchronizedLazyImpl(new Function0() {
            @Override
            public final Object invoke() {
                return (SearchLandscapeTeaserItemBinding) binding.platform;
            }
        });
        this.secondTeaser$delegate = new SynchronizedLazyImpl(new Function0() {
            @Override
            public final Object invoke() {
                return (SearchLandscapeTeaserItemBinding) binding.httpClientFactory;
            }
        });
        this.thirdTeaser$delegate = new SynchronizedLazyImpl(new Function0() {
            @Override
            public final Object invoke() {
                return (SearchLandscapeTeaserItemBinding) binding.endpoint;
            }
        });
        this.fourthTeaser$delegate = new SynchronizedLazyImpl(new Function0() {
            @Override
            public final Object invoke() {
                return (SearchLandscapeTeaserItemBinding) binding.selectedProfileIdProvider;
            }
        });
        // Calling getValue here resolves every lazy binding during construction, so all four
        // teasers exist before the first bind. Listeners are attached only once per holder, and
        // bind never touches them, so recycled rows keep them.
        addListeners((SearchLandscapeTeaserItemBinding) this.firstTeaser$delegate.getValue(), onFirstTeaserClicked, onAccessibilityFocusedListener);
        addListeners((SearchLandscapeTeaserItemBinding) this.secondTeaser$delegate.getValue(), onSecondTeaserClicked, onAccessibilityFocusedListener);
        addListeners((SearchLandscapeTeaserItemBinding) this.thirdTeaser$delegate.getValue(), onThirdTeaserClicked, onAccessibilityFocusedListener);
        addListeners((SearchLandscapeTeaserItemBinding) this.fourthTeaser$delegate.getValue(), onFourthTeaserClicked, onAccessibilityFocusedListener);
    }

    /**
     * Binds one cell. A null teaser skips only the content, so the cell keeps whatever it showed
     * before. Visibility and focusability are always applied, and invisible keeps the cell's slot
     * in the row.
     */
    public static void bind(SearchLandscapeTeaserItemBinding binding, GridRowItem item) {
        SearchTeaserViewState$Landscape teaser = item.teaser;
        if (teaser != null) {
            binding.teaser.bindTeaser(teaser.uiTeaser);
        }
        // 4 = View.INVISIBLE, 0 = View.VISIBLE
        binding.rootView.setVisibility(item.isInvisible ? 4 : 0);
        binding.rootView.setFocusable(item.isFocusable);
    }

    public final void addListeners(
            SearchLandscapeTeaserItemBinding teaser,
            final Function1 onTeaserClicked,
            final SearchAdapter$$ExternalSyntheticLambda0 onAccessibilityFocusedListener
    ) {
        // The same accessibility callback is wrapped separately for each teaser.
        GapKt.setOnAccessibilityFocusedListener(teaser.rootView, new SettingsFragment$$ExternalSyntheticLambda0(16, onAccessibilityFocusedListener));
        teaser.rootView.setOnClickListener(new ai$$ExternalSyntheticLambda0(3, this, onTeaserClicked));
    }
}
