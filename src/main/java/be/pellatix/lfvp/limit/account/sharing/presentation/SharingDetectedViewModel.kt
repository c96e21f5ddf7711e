package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.lifecycle.ViewModel
import be.pellatix.lfvp.features.upsell.TvUpsellNavigator
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import com.google.android.gms.cast.zzbh
import garnolin.lfvp.api.LfvpError
import io.ktor.events.Events
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

internal class SharingDetectedViewModel(
    sharingDetectedViewState: ValidateAccount.SharingDetected,
    private val stateMapper: DefaultNonHomeLocationStateMapper,
    private val validateAccountActionInteractor: zzbh,
) : ViewModel() {

    data class State(
        val state: ValidateAccountViewState.SharingDetected,
        val currentStep: SharingDetectedStep,
    )

    sealed class Event {
        data class Error(val error: LfvpError) : Event()
    }

    /**
     * Built once at construction, and every screen starts at the Intro step whatever the other
     * parts hold.
     */
    val state: MutableStateFlow<State> = run {
        val viewStateMapper: TvUpsellNavigator = stateMapper.sharingDetectedViewStateMapper
        val intro = sharingDetectedViewState.intro
        val introState = ValidateAccountViewState.SharingDetected.Intro(
            intro.logoImageUrl,
            intro.title,
            intro.description,
            intro.continueAction,
        )
        val locationRequest = sharingDetectedViewState.locationRequest
        // The navigator also provides the current user's info
        val externalLinkNavigation = viewStateMapper.externalLinkNav as Events
        val locationRequestState = ValidateAccountViewState.SharingDetected.LocationRequest(
            locationRequest.title,
            locationRequest.description,
            locationRequest.homeLocationAction,
            locationRequest.laterAction,
            externalLinkNavigation.userInfo.email,
        )
        // The email above and the account id here both come from that same userInfo.
        val viewState = ValidateAccountViewState.SharingDetected(
            sharingDetectedViewState.backgroundImageUrl,
            introState,
            locationRequestState,
            ValidateAccountViewState.SharingDetected.LocationConfirm(sharingDetectedViewState.locationConfirm),
            ValidateAccountViewState.SharingDetected.LocationComplete(sharingDetectedViewState.locationComplete),
            externalLinkNavigation.userInfo.accountId,
        )
        MutableStateFlow(State(viewState, SharingDetectedStep.Intro(introState)))
    }

    /**
     * There is no replay or buffer, so an Event emitted while nothing collects is dropped, and
     * emit waits for slow collectors.
     */
    val actions = MutableSharedFlow<Event>()
}
