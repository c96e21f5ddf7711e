package be.pellatix.lfvp.live.presentation.composable;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Dynamic local: readers recompose when the provided value changes. The lambda builds the fallback
 * used when nothing is provided: none.
 */
public abstract class LiveCompositionLocalKt {
    public static final DynamicProvidableCompositionLocal LocalLiveResourceProvider;

    static {
        LocalLiveResourceProvider = new DynamicProvidableCompositionLocal(SnapshotStateKt.structuralEqualityPolicy(), () -> null);
    }
}
