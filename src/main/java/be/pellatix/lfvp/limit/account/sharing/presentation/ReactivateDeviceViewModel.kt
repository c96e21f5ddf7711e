package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.lifecycle.ViewModel
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import coil3.ComponentRegistry
import com.google.android.gms.cast.zzbh
import garnolin.lfvp.api.LfvpError
import io.ktor.events.Events
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ReactivateDeviceViewModel(
    device: ValidateAccount.ReactivateDevice,
    val stateMapper: DefaultNonHomeLocationStateMapper,
    val callbacks: ComponentRegistry.Builder,
    val validateAccountActionInteractor: zzbh,
) : ViewModel() {

    data class State(
        val state: ValidateAccountViewState.ReactivateDevice,
        val currentStep: ReactivateDeviceStep,
    )

    /**
     * Built once at construction. The cast to Events throws ClassCastException when
     * externalLinkNav holds any other type.
     */
    val state = MutableStateFlow(
        (stateMapper.sharingDetectedViewStateMapper.externalLinkNav as Events).userInfo.let { userInfo ->
            val viewState = ValidateAccountViewState.ReactivateDevice(
                userInfo.accountId,
                userInfo.email,
                device.backgroundImageUrl,
                device.title,
                device.description,
                device.logoutAction,
                device.enterCodeAction,
                ValidateAccountViewState.EnterCodeScreen(
                    device.enterCode,
                    false,
                    null,
                ),
                device.success,
                device.error,
            )
            /**
             * Every flow starts at the Intro step, which wraps the same view state.
             */
            State(
                state = viewState,
                currentStep = ReactivateDeviceStep.Intro(viewState),
            )
        }
    )

    /**
     * No replay: an emit while nothing collects is dropped, and emit suspends until current
     * collectors take the event.
     */
    val actions = MutableSharedFlow<Event>()

    sealed class Event {
        data class Error(val error: LfvpError) : Event()
    }
}
