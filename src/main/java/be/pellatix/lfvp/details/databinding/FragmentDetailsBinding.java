/*
 * Inflates the details fragment layout and binds its views in two levels: the core child subtree
 * is resolved into a FragmentDetailsCoreBinding, which is then wrapped with the FrameLayout root
 * and an optional tablet background image. Each lookup inside core is either allowed to be null or
 * required, and a missing required view ends inflation with a NullPointerException naming its
 * resource.
 */
package be.pellatix.lfvp.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.details.presentation.view.CloseOrBackButton;
import be.pellatix.lfvp.details.presentation.view.UrlImageView;

public final class FragmentDetailsBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FragmentDetailsCoreBinding core;
    /**
     * May be null, since it is stored without the check that core gets.
     */
    public final ImageView detailsBlurredTabletBackgroundImage;

    public FragmentDetailsBinding(FrameLayout rootView, FragmentDetailsCoreBinding core, ImageView detailsBlurredTabletBackgroundImage) {
        this.rootView = rootView;
        this.core = core;
        this.detailsBlurredTabletBackgroundImage = detailsBlurredTabletBackgroundImage;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Required views are the core container, header image, sections list and progress bar;
     * gradient, close button, blurred header, coming-soon indicator, title and toolbar are kept
     * even when null.
     */
    public static FragmentDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // getRoot() to the hierarchy itself.
        View root = inflater.inflate(R.layout.fragment_details, parent, false);
        View coreView = ViewBindings.findChildViewById(root, R.id.core);
        if (coreView != null) {
            // Optional lookups search inside coreView rather than root and are not null-checked.
            View gradient = ViewBindings.findChildViewById(coreView, R.id.bottomGradient);
            CloseOrBackButton commonModalHeaderCloseImg = (CloseOrBackButton) ViewBindings.findChildViewById(coreView, R.id.common_modal_header_close_img);
            ImageView detailsBlurredHeaderImageView = (ImageView) ViewBindings.findChildViewById(coreView, R.id.details_blurred_header_image_view);
            ImageView detailsHeaderComingSoonIndicator = (ImageView) ViewBindings.findChildViewById(coreView, R.id.details_header_coming_soon_indicator);
            // id always holds the id of the required view being checked, so the exception below
            // names whichever one was missing.
            int id = R.id.details_header_image_view;
            UrlImageView detailsHeaderImageView = (UrlImageView) ViewBindings.findChildViewById(coreView, R.id.details_header_image_view);
            if (detailsHeaderImageView != null) {
                id = R.id.details_sections_recyclerview;
                RecyclerView detailsSectionsRecyclerview = (RecyclerView) ViewBindings.findChildViewById(coreView, R.id.details_sections_recyclerview);
                if (detailsSectionsRecyclerview != null) {
                    AppCompatTextView detailsTitleTextview = (AppCompatTextView) ViewBindings.findChildViewById(coreView, R.id.details_title_textview);
                    Toolbar detailsToolbar = (Toolbar) ViewBindings.findChildViewById(coreView, R.id.details_toolbar);
                    id = R.id.progress_bar;
                    ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(coreView, R.id.progress_bar);
                    if (progressBar != null) {
                        // Built only after all three required views inside core were found.
                        FragmentDetailsCoreBinding coreBinding = new FragmentDetailsCoreBinding(coreView, gradient, commonModalHeaderCloseImg, detailsBlurredHeaderImageView, detailsHeaderComingSoonIndicator, detailsHeaderImageView, detailsSectionsRecyclerview, detailsTitleTextview, detailsToolbar, progressBar);
                        // Looked up from root rather than coreView and may be null; no exception
                        // follows if it is absent.
                        ImageView detailsBlurredTabletBackgroundImage = (ImageView) ViewBindings.findChildViewById(root, R.id.details_blurred_tablet_background_image);
                        // The cast assumes the layout's root element is a FrameLayout; any other
                        // type throws ClassCastException here.
                        return new FragmentDetailsBinding((FrameLayout) root, coreBinding, detailsBlurredTabletBackgroundImage);
                    }
                }
            }
            // Reached when the header image, sections list or progress bar is null; id holds that
            // view's id.
            throw new NullPointerException("Missing required view with ID: ".concat(coreView.getResources().getResourceName(id)));
        }
        // Reached only when root has no view with the core id; the name is resolved through root's
        // resources because coreView is null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.core)));
    }
}
