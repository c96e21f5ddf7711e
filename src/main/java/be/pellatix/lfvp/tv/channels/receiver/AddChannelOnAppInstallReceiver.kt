/*
 * Handles a broadcast by getting the channel setup state from the application's Koin container and
 * running its setup if it is not already set up. If the application context does not implement
 * DependencyHolderProvider, the problem is passed to ErrorReporter instead.
 */
package be.pellatix.lfvp.tv.channels.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import be.pellatix.streamz.StreamzApplication

import dependencies.AppDependencies

import di.DependencyHolderProvider

import logging.DebugLog

import reporting.ErrorReporter

class AddChannelOnAppInstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        DebugLog.log("AddChannelOnAppInstallReceiver was called")
        (context.applicationContext as? DependencyHolderProvider)
            ?.let { provider ->
                (provider as StreamzApplication).getKoin().get<AppDependencies>().channelSetupState
            }
            ?.run {
                // Checking isSetup first keeps a repeated broadcast from running the setup a
                // second time.
                if (!isSetup()) {
                    setup()
                }
            } ?: ErrorReporter.report(
            Exception(
                "Could not execute `AddChannelOnAppInstallReceiver` as the given context " +
                        "did not implement the `DependencyHolder.Provider`"
            )
        )
    }
}
