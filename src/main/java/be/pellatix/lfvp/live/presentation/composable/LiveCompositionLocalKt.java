package be.pellatix.lfvp.live.presentation.composable;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;

import be.pellatix.lfvp.navigation.domain.NavigationTarget$$ExternalSyntheticLambda0;

/**
 * Dynamic local: readers recompose when the provided value changes. The lambda builds the fallback
 * used when nothing is provided.
 */
public abstract class LiveCompositionLocalKt {
    public static final DynamicProvidableCompositionLocal LocalLiveResourceProvider;

    static {
        final NavigationTarget$$ExternalSyntheticLambda0 lambda = new NavigationTarget$$ExternalSyntheticLambda0(17);
        LocalLiveResourceProvider = new DynamicProvidableCompositionLocal(lambda);
    }
}
