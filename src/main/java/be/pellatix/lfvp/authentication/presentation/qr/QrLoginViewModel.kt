/*
 * Drives the QR device-login screen. refresh starts a device login, publishes the resulting view
 * state, then polls for tokens in a child coroutine and reports the outcome as one-shot actions.
 * pause cancels whichever job is stored. refresh calls pause first, so starting again drops the
 * previous flow.
 */
package be.pellatix.lfvp.authentication.presentation.qr

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.pellatix.lfvp.authentication.domain.CheckDeviceTokenResult
import be.pellatix.lfvp.authentication.domain.LoginError
import be.pellatix.lfvp.authentication.domain.OidcTokenHandler

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class QrLoginViewModel(
    private val deviceLoginPoller: DeviceLoginPoller,
    private val viewStateMaker: ViewStateMaker,
    private val oidcTokenHandler: OidcTokenHandler,
) : ViewModel() {
    val viewState: MutableStateFlow<QrLoginViewState> = MutableStateFlow(QrLoginViewState.Loading)
    private var pollTokenJob: Job? = null
    /**
     * With no replay or buffer, an action emitted while nothing collects is dropped instead of
     * queued.
     */
    val action: MutableSharedFlow<Any?> = MutableSharedFlow()
    fun pause() {
        this.pollTokenJob?.cancel(null)
        this.pollTokenJob = null
    }

    fun refresh() {
        pause()
        this.pollTokenJob = this.viewModelScope.launch {
            // The first lambda handles a failed start by emitting an error action; the second
            // handles the started login.
            deviceLoginPoller.startDeviceLogin().fold(
                { action.emit(QrLoginAction.ShowGeneralErrorMessage(it)) },
                { deviceLogin ->
                    viewState.value = viewStateMaker.makeViewState(deviceLogin)
                    // The stored job is switched to this child, so pause stops the polling; the
                    // outer job then completes once the child ends.
                    pollTokenJob = launch {
                        when (val result = deviceLoginPoller.pollForTokens(deviceLogin)) {
                            is CheckDeviceTokenResult.Success -> oidcTokenHandler.handleOidcTokens(result.tokens).fold(
                                { action.emit(QrLoginAction.ShowGeneralErrorMessage(it)) },
                                { action.emit(QrLoginAction.Success) },
                            )
                            is CheckDeviceTokenResult.Failure ->
                                action.emit(QrLoginAction.ShowGeneralErrorMessage(LoginError.FetchQrFailed(result.errorMsg)))
                            // An expired code is replaced by a new one.
                            CheckDeviceTokenResult.TimedOut -> refresh()
                        }
                    }
                },
            )
        }
    }
}
