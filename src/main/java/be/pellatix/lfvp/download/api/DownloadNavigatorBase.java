package be.pellatix.lfvp.download.api;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import be.pellatix.lfvp.download.domain.DownloadsUpsell;

import garnolin.lfvp.api.LfvpError;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DownloadNavigatorBase {
    void navigateAfterInternetConnectionRestored(FragmentActivity activity);

    /**
     * The continuation comes last and the result is Object, following Kotlin suspend-call
     * conventions.
     */
    Object navigateToError(FragmentActivity fragmentActivity, NavController navController, LfvpError error, Continuation<? super Unit> continuation);

    /** Plays a downloaded asset. */
    void navigateToPlayer(NavController navController, String assetId, String title, String imageUrl);

    /** The detail page of a downloaded program. */
    void navigateToDetail(NavController navController, String programId);

    void navigateToLogin(FragmentActivity activity, NavController navController);

    /** Where the empty list's button leads: the content to download. */
    void navigateToStartDownloading(NavController navController);

    void navigateToUpsell(FragmentActivity activity, NavController navController, DownloadsUpsell upsell);
}
