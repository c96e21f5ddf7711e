/*
 * A ViewModel whose only state is the insertion-ordered map focusCache.
 */
package be.pellatix.lfvp.designsystem;

import androidx.lifecycle.ViewModel;

import java.util.LinkedHashMap;

public final class FocusKeyHolder extends ViewModel {
    public final LinkedHashMap focusCache = new LinkedHashMap();
}
