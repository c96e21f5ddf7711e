/*
 * On each broadcast, enables the home screen channel if the application context is the expected
 * application class. It builds the channel interactor from the dependency graph and runs it on the
 * application scope; if the context is any other class, it only logs an error.
 */
package be.pellatix.lfvp.tv.channels

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import be.pellatix.lfvp.tv.channels.domain.EnableHomeScreenChannelInteractor
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannelViewStateMaker
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzDependencyGraph
import kotlinx.coroutines.launch
import timber.log.Timber

class AddChannelOnAppInstallReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // as? yields null instead of throwing when the application class differs, which leads to
        // the logging branch.
        val application = context.applicationContext as? StreamzApplication

        if (application != null) {
            with(application.streamzDepGraphBuilder) {
                val deeplinkMaker =
                    HomeScreenChannelViewStateMaker(StreamzDependencyGraph.createStreamzInternalDeeplinkHelper())
                val iconProvider = TvChannelIconProvider()
                val interactor = EnableHomeScreenChannelInteractor(deeplinkMaker, iconProvider, lfvpApi)
                // lfvpApi and applicationScope resolve on the graph builder through with. The
                // launch is not awaited, so onReceive returns before enabling finishes.
                applicationScope.launch {
                    interactor.enableHomeScreenChannel(context)
                }
            }
        } else {
            // Prefix the message with the caller's source location when it is available
            val element = Throwable().stackTrace.getOrNull(2)
            // getOrNull returns null when the trace has fewer than three frames, and the message
            // then ends with a timestamp instead of a source location.
            val message = if (element != null) {
                "${element.fileName}:${element.lineNumber}" +
                        " - Could not execute `AddChannelOnAppInstallReceiver` as the given context " +
                        "did not implement the `DependencyHolder.Provider`"
            } else {
                "Could not execute `AddChannelOnAppInstallReceiver` as the given context " +
                        "did not implement the `DependencyHolder.Provider` - " + System.currentTimeMillis()
            }
            Timber.e(Exception(message))
        }
    }
}
