package be.pellatix.lfvp.download.presentation

import androidx.lifecycle.ViewModel
import be.pellatix.lfvp.download.domain.DownloadRedirectionError
import be.pellatix.lfvp.download.domain.DownloadRedirectionInteractor
import be.pellatix.lfvp.download.domain.DownloadRedirectionInteractor.RedirectionResult
import be.pellatix.lfvp.download.domain.DownloadsUpsell
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onSubscription

internal class DownloadRedirectionViewModel(
    val downloadRedirectionInteractor: DownloadRedirectionInteractor,
): ViewModel() {
    sealed class Event {
        data class Error(val error: DownloadRedirectionError): Event()
        data class GoToUpsell(val upsell: DownloadsUpsell): Event()
        data object GoToLogin: Event()
        data object GoToDownloads: Event()
    }

    /**
     * No replay and no buffer: an emission reaches only collectors that are subscribed at that
     * moment.
     */
    private val _event = MutableSharedFlow<Event>()

    // Every new collector asks the interactor for the event to handle
    val event
        get() = _event.onSubscription {
            // Emitted from onSubscription, so the collector is already subscribed and cannot miss
            // it; every new collector gets a fresh event from the interactor.
            val event = downloadRedirectionInteractor.provideRedirectionResult().fold({ Event.Error(it) }) { result ->
                when (result) {
                    RedirectionResult.ShouldLogin -> Event.GoToLogin
                    RedirectionResult.GoToDownloads -> Event.GoToDownloads
                    is RedirectionResult.Upsell -> Event.GoToUpsell(result.upsell)
                }
            }
            emit(event)
        }
}
