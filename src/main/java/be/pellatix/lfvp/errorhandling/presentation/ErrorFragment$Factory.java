package be.pellatix.lfvp.errorhandling.presentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.features.SharedPrefsFeatureFlagManager;

import okhttp3.internal.cache.CacheStrategy;

import org.jetbrains.annotations.NotNull;

/**
 * Passes the errorRemoteActionNavigator into ErrorFragment's constructor. Install it on the
 * FragmentManager before fragments are restored.
 */
public final class ErrorFragment$Factory extends FragmentFactory {
    public static final SharedPrefsFeatureFlagManager Companion;

    public final CacheStrategy errorRemoteActionNavigator;

    public ErrorFragment$Factory(CacheStrategy errorRemoteActionNavigator) {
        super();
        this.errorRemoteActionNavigator = errorRemoteActionNavigator;
    }

    @NotNull
    @Override
    public final Fragment instantiate(@NotNull String className, @NotNull ClassLoader classLoader) {
        // Exact class-name match. Any other name falls back to default creation, which needs a
        // no-argument constructor.
        return className.equals(ErrorFragment.class.getName()) ? new ErrorFragment(this.errorRemoteActionNavigator) : super.instantiate(className, classLoader);
    }

    static {
        Companion = new SharedPrefsFeatureFlagManager(23);
    }
}
