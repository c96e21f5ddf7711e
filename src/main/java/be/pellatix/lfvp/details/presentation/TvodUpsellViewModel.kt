/*
 * Holds the upsell screen's state, which is whether the asset is on the user's list, in a state
 * flow seeded from Arg.initialIsAddedToMyList. The repository and callbacks are public so that the
 * click handler can reach them.
 */
package be.pellatix.lfvp.details.presentation

import androidx.lifecycle.ViewModel
import be.pellatix.lfvp.common.userdata.DefaultAppCommonUserDataRepository
import kotlinx.coroutines.flow.MutableStateFlow

internal class TvodUpsellViewModel(
  val arg: Arg,
  val userDataRepository: DefaultAppCommonUserDataRepository,
  val callbacks: TvodUpsellCallbacks
) : ViewModel() {

  val _viewState = MutableStateFlow(ViewState(arg.initialIsAddedToMyList))

  data class ViewState(val isAddedToMyList: Boolean)

  data class Arg(
    val assetId: String,
    val initialIsAddedToMyList: Boolean
  )
}
