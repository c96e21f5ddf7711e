/*
 * Declares three navigation entry points for the downloads feature, each acting on a NavController
 * from the caller; the program variant also takes DownloadsProgramFragmentArguments.
 */
package be.pellatix.lfvp.features.downloads;

import androidx.navigation.NavController;

import be.pellatix.lfvp.download.presentation.DownloadsProgramFragmentArguments;

public interface DownloadsNavigator {
    void navigateToDownloads(NavController navController);

    void navigateToDownloadsProgram(NavController navController, DownloadsProgramFragmentArguments downloadsProgramFragmentArguments);

    void navigateToDownloadsRedirection(NavController navController);
}
