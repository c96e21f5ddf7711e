package be.pellatix.lfvp.live.presentation.composable;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Dynamic local: readers recompose when the provided value changes. The lambda builds the fallback
 * used when nothing is provided: none.
 */
public abstract class LiveCompositionLocalKt {
    public static final ProvidableCompositionLocal LocalLiveResourceProvider;

    static {
        LocalLiveResourceProvider = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), () -> null);
    }
}
