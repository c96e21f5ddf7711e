/*
 * Translates a selected root menu item id into a call on the shared navigator, and logs which
 * destination was chosen. Each known id maps to exactly one navigator method, and the method then
 * reports that the item was handled. An id it does not recognise is logged as an error, together
 * with where the call came from, and reported as not handled.
 */
package be.pellatix.streamz.components.navigation;

import androidx.navigation.NavController;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.common.navigation.RootNavigationItemSelectionListener;

import timber.log.Timber;

public final class StreamzRootNavigationItemSelectionListener implements RootNavigationItemSelectionListener {
    /**
     * The navigator that performs every navigation. It is supplied once at construction and used
     * for all menu items.
     */
    public final StreamzNavigator streamzNavigator;

    public StreamzRootNavigationItemSelectionListener(StreamzNavigator streamzNavigator) {
        this.streamzNavigator = streamzNavigator;
    }

    /**
     * Returns true when itemId matches one of the ten root menu ids and false otherwise. The
     * caller can use a false result to tell that the selection was not acted on.
     */
    public final boolean onNavItemSelected(int itemId, NavController navController) {
        StreamzNavigator navigator = this.streamzNavigator;
        if (itemId == R.id.root_nav_home) {
            Timber.Forest.i("navigating to home", new Object[0]);
            navigator.navigateToHomeStorefront(navController, true);
            return true;
        } else if (itemId == R.id.root_nav_kids) {
            Timber.Forest.i("navigating to kids", new Object[0]);
            navigator.navigateToKidsStorefront(navController);
            return true;
        } else if (itemId == R.id.root_nav_series) {
            Timber.Forest.i("navigating to series", new Object[0]);
            navigator.navigateToSeriesStorefront(navController);
            return true;
        } else if (itemId == R.id.root_nav_movies) {
            Timber.Forest.i("navigating to movies", new Object[0]);
            navigator.navigateToMovieStorefront(navController);
            return true;
        } else if (itemId == R.id.root_nav_comedy) {
            Timber.Forest.i("navigating to comedy", new Object[0]);
            navigator.navigateToComedyStorefront(navController);
            return true;
        } else if (itemId == R.id.root_nav_trending) {
            Timber.Forest.i("navigating to trending", new Object[0]);
            // Trending is opened with no second argument; null is passed in its place.
            navigator.navigateToTrending(navController, null);
            return true;
        } else if (itemId == R.id.root_nav_downloads) {
            Timber.Forest.i("navigating to downloads redirection", new Object[0]);
            navigator.navigateToDownloadsRedirection(navController);
            return true;
        } else if (itemId == R.id.root_nav_profile) {
            Timber.Forest.i("navigating to profile", new Object[0]);
            navigator.navigateToProfile(navController);
            return true;
        } else if (itemId == R.id.root_nav_my_list) {
            Timber.Forest.i("navigating to my list", new Object[0]);
            // My list is the only entry here, besides home, that receives a true flag.
            navigator.navigateToMyList(navController, true);
            return true;
        } else if (itemId == R.id.root_nav_search) {
            Timber.Forest.i("navigating to search", new Object[0]);
            // Search is opened with null as its second argument, the same way trending is.
            navigator.navigateToSearch(navController, null);
            return true;
        } else {
            // For example, an unknown id of 42 produces the message "unhandled menu item: 42".
            String message = "unhandled menu item: " + itemId;
            // Prefix the message with the caller's file and line when available
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            // Element 0 of the trace is this method itself, so element 1 is the frame that called
            // onNavItemSelected. If the trace has fewer than two frames, no caller can be named.
            StackTraceElement element = stackTrace.length > 1 ? stackTrace[1] : null;
            String fullMessage;
            if (element != null) {
                fullMessage = element.getFileName() + ":" + element.getLineNumber() + " - " + message;
            } else {
                // When no caller frame is available, the current time in milliseconds is appended
                // instead of a file and line.
                fullMessage = message + " - " + System.currentTimeMillis();
            }
            // The message is wrapped in an Exception so that the error log carries a stack trace,
            // not just text.
            Timber.Forest.e(new Exception(fullMessage));
            return false;
        }
    }
}
