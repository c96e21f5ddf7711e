/*
 * Holds the views found inside the details core container and returns that container as its root.
 */
package be.pellatix.lfvp.details.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.pellatix.lfvp.details.presentation.view.CloseOrBackButton;
import be.pellatix.lfvp.details.presentation.view.UrlImageView;

/**
 * As built by FragmentDetailsBinding.inflate, detailsHeaderImageView, detailsSectionsRecyclerview
 * and progressBar are non-null while the other view fields may be null; the constructor itself
 * checks nothing, so any other caller must keep that rule.
 */
public final class FragmentDetailsCoreBinding implements ViewBinding {
    /**
     * The core container itself, not the fragment's FrameLayout; getRoot returns this.
     */
    public final View rootView;
    /**
     * Looked up under the bottomGradient id and kept as a plain View, so no specific view type is
     * assumed.
     */
    public final View bottomGradient;
    public final CloseOrBackButton commonModalHeaderCloseImg;
    public final ImageView detailsBlurredHeaderImageView;
    public final ImageView detailsHeaderComingSoonIndicator;
    public final UrlImageView detailsHeaderImageView;
    public final RecyclerView detailsSectionsRecyclerview;
    public final AppCompatTextView detailsTitleTextview;
    public final Toolbar detailsToolbar;
    public final ContentLoadingProgressBar progressBar;

    /**
     * Stores each argument as given, in the order FragmentDetailsBinding.inflate passes them.
     */
    public FragmentDetailsCoreBinding(View rootView, View bottomGradient, CloseOrBackButton commonModalHeaderCloseImg, ImageView detailsBlurredHeaderImageView, ImageView detailsHeaderComingSoonIndicator, UrlImageView detailsHeaderImageView, RecyclerView detailsSectionsRecyclerview, AppCompatTextView detailsTitleTextview, Toolbar detailsToolbar, ContentLoadingProgressBar progressBar) {
        this.rootView = rootView;
        this.bottomGradient = bottomGradient;
        this.commonModalHeaderCloseImg = commonModalHeaderCloseImg;
        this.detailsBlurredHeaderImageView = detailsBlurredHeaderImageView;
        this.detailsHeaderComingSoonIndicator = detailsHeaderComingSoonIndicator;
        this.detailsHeaderImageView = detailsHeaderImageView;
        this.detailsSectionsRecyclerview = detailsSectionsRecyclerview;
        this.detailsTitleTextview = detailsTitleTextview;
        this.detailsToolbar = detailsToolbar;
        this.progressBar = progressBar;
    }

    public View getRoot() {
        return rootView;
    }
}
