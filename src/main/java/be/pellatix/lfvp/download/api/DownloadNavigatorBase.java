package be.pellatix.lfvp.download.api;

import androidx.compose.foundation.MagnifierNode$onAttach$1;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

public interface DownloadNavigatorBase {
    void navigateAfterInternetConnectionRestored(FragmentActivity activity);

    /**
     * The continuation comes last and the result is Object, following Kotlin suspend-call
     * conventions.
     */
    Object navigateToError(FragmentActivity fragmentActivity, NavController navController, MagnifierNode$onAttach$1 continuation);
}
