/*
 * Binds one of two layouts whose root is an UpsellBannerComposeView: the upsell banner or the
 * duplicate-content banner.
 */
package be.pellatix.lfvp.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.details.presentation.composable.UpsellBannerComposeView;

public final class UpsellBannerItemBinding implements ViewBinding {
    public final UpsellBannerComposeView rootView;
    /**
     * 0 for the upsell layout and 1 for the duplicate-content layout; getRoot returns rootView for
     * either.
     */
    public final int classId;

    public UpsellBannerItemBinding(UpsellBannerComposeView rootView, int classId) {
        this.rootView = rootView;
        this.classId = classId;
    }

    public View getRoot() {
        switch (classId) {
            case 0: {
                return this.rootView;
            }
            default: {
                return this.rootView;
            }
        }
    }

    public static UpsellBannerItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.upsell_banner_item, parent, false);
        // A null root throws NullPointerException with the message rootView instead of building a
        // binding.
        if (root != null) {
            return new UpsellBannerItemBinding((UpsellBannerComposeView) root, 0);
        }
        throw new NullPointerException("rootView");
    }

    /**
     * Same as inflate but with the duplicate-content banner layout and classId 1; that layout's
     * root must also be an UpsellBannerComposeView or the cast throws ClassCastException.
     */
    public static UpsellBannerItemBinding inflateDuplicateContentBanner(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.duplicate_content_banner_item, parent, false);
        if (root != null) {
            return new UpsellBannerItemBinding((UpsellBannerComposeView) root, 1);
        }
        throw new NullPointerException("rootView");
    }
}
