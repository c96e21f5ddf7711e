/*
 * Full-screen dialog fragment that hosts the upsell screen in Compose. The route arguments and the
 * view model are both lazy. The route supplies the state read by the composed content and the
 * screen name reported to the view model. onCreateView picks a focus-blocking Compose view on TV
 * and a plain ComposeView otherwise. onResume reports the screen each time the fragment resumes.
 */
package be.pellatix.lfvp.upsell.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewModelLazy;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.common.FormFactorType;
import be.pellatix.lfvp.common.presentation.FullscreenDialogFragment;
import be.pellatix.lfvp.designsystem.ComposeExtKt;
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView;
import be.pellatix.lfvp.upsell.UpsellDialogRoute;
import be.pellatix.lfvp.upsell.di.UpsellContext;
import be.pellatix.streamz.features.upsell.StreamzUpsellResourceProvider;
import be.pellatix.streamz.features.upsell.StreamzUpsellResourceProviderKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class UpsellDialogFragment extends FullscreenDialogFragment {
    public final Lazy args$delegate;
    public final ViewModelLazy viewModel$delegate;
    public final StreamzUpsellResourceProvider resourceProvider;

    public UpsellDialogFragment(UpsellContext context) {
        // Evaluated on the first getValue rather than in the constructor, and the result is then
        // cached for later reads.
        args$delegate = LazyKt.lazy(() -> UpsellScreenKt.upsellDialogRoute(this));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(UpsellViewModel.class);
        // Created on first access from this fragment's store, with a factory built from the
        // injected UpsellContext and the default creation extras.
        viewModel$delegate = new ViewModelLazy(viewModelClass, () -> getViewModelStore(),
                () -> UpsellScreenKt.upsellViewModelFactory(context), () -> getDefaultViewModelCreationExtras());
        // Held for the content and read again by the screen layer through this field.
        resourceProvider = StreamzUpsellResourceProviderKt.streamzUpsellResourceProvider;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Context context = requireContext();
        // The state is read through a supplier, so the route is resolved only when the content
        // asks for it.
        Function2 content = UpsellScreenKt.upsellContent(this,
                () -> ((UpsellDialogRoute) args$delegate.getValue()).getState(), resourceProvider);
        // TV gets a view that keeps focus inside the dialog
        if ((context.getResources().getBoolean(R.bool.is_tv) ? FormFactorType.TV
                : context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? FormFactorType.TABLET_SW600
                : FormFactorType.PHONE) == FormFactorType.TV) {
            // The view receives FOCUS_DOWN and FOCUS_UP as its direction list.
            FocusBlockingComposeView view = new FocusBlockingComposeView(context, new int[]{View.FOCUS_DOWN, View.FOCUS_UP});
            ComposeExtKt.setContent(view, this, content);
            return view;
        }
        // Reached for PHONE and TABLET_SW600; for example, a smallest width of 720dp gives
        // TABLET_SW600 and 411dp gives PHONE, because is_tv is checked first and 600 is the
        // cut-off.
        ComposeView view = new ComposeView(context);
        ComposeExtKt.setContent(view, this, content);
        return view;
    }

    @Override
    public final void onResume() {
        // super runs first, then the screen name is reported. This repeats on every resume and is
        // the only place in this class that reads the view model.
        super.onResume();
        ((UpsellViewModel) viewModel$delegate.getValue())
                .screenShown(((UpsellDialogRoute) args$delegate.getValue()).getScreenName());
    }
}
