package be.pellatix.lfvp.download.presentation

import androidx.lifecycle.ViewModel
import be.pellatix.lfvp.download.domain.DownloadRedirectionError
import be.pellatix.lfvp.download.domain.DownloadsUpsell
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onSubscription

internal class DownloadRedirectionViewModel(
    val downloadRedirectionProvider: DownloadRedirectionProvider,
): ViewModel() {
    sealed class Event {
        data class Error(val error: DownloadRedirectionError): Event()
        data class GoToUpsell(val upsell: DownloadsUpsell): Event()
    }

    /**
     * No replay and no buffer: an emission reaches only collectors that are subscribed at that
     * moment.
     */
    private val _event = MutableSharedFlow<Event>()

    // Every new collector asks the provider for the event to handle
    val event
        get() = _event.onSubscription {
            // Emitted from onSubscription, so the collector is already subscribed and cannot miss
            // it; every new collector gets a fresh event from the provider.
            emit(downloadRedirectionProvider.getEvent())
        }
}
