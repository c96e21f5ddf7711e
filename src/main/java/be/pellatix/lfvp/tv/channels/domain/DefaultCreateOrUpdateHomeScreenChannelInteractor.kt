/*
 * Keeps one home-screen channel in step with the launcher through the repository. It creates the
 * channel with its items, rewrites its previews, or deletes it once no items remain. Every call is
 * moved onto one dedicated daemon thread and also held under a mutex, so syncs run one at a time.
 * The call returns null when the list of added channel ids comes back null, and Unit otherwise.
 */
package be.pellatix.lfvp.tv.channels.domain

import android.media.tv.TvContract

import arrow.core.raise.nullable

import be.pellatix.lfvp.tv.channels.data.HomeScreenChannelRepository

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class DefaultCreateOrUpdateHomeScreenChannelInteractor(
    val repo: HomeScreenChannelRepository,
) {

    // One worker thread, so channel changes never run in parallel
    val singleThreadContext: CoroutineContext = AtomicInteger().let { threadNumber ->
        Executors.unconfigurableExecutorService(
            Executors.newScheduledThreadPool(1, ThreadFactory { runnable ->
                Thread(runnable, "HomeScreenChannels-" + threadNumber.incrementAndGet()).apply { isDaemon = true }
            })
        ).asCoroutineDispatcher()
    }
    /**
     * Held for the whole sync, so even if a repository call suspends, another call cannot slip its
     * steps in between on the shared thread.
     */
    val mutex = Mutex()

    suspend operator fun invoke(channel: HomeScreenChannel, shouldBeDefaultChannel: Boolean): Unit? =
        withContext(singleThreadContext) {
            mutex.withLock {
                nullable<Unit> {
                    // If the repository yields null, bind ends the nullable block here, nothing is
                    // changed and the call returns null.
                    val addedChannelIds = repo.retrieveAllAddedChannelIds().bind()
                    if (channel.id in addedChannelIds) {
                        if (channel.items.isEmpty()) {
                            // No previews left: remove the channel from the home screen
                            val dataSource = repo.dataSource
                            // An unknown internal id means there is no row to delete, so the
                            // channel is left as it is.
                            val internalChannelId = dataSource.findInternalChannelId(channel.id)
                            internalChannelId?.let {
                                dataSource.previewChannelHelper.context.contentResolver.delete(
                                    TvContract.buildChannelUri(it),
                                    null,
                                    null
                                )
                            }
                        } else {
                            // The metadata update comes first, then the old previews are removed,
                            // then the current items are added.
                            repo.updateChannel(channel, shouldBeDefaultChannel)
                            repo.removeAllPreviewsFromChannel(channel.id)
                            repo.addItemsToChannel(channel, channel.items)
                        }
                    } else if (channel.items.isNotEmpty()) {
                        repo.createChannel(channel, shouldBeDefaultChannel)
                        repo.addItemsToChannel(channel, channel.items)
                    }
                }
            }
        }
}
