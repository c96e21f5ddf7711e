package be.pellatix.lfvp.common.marketing

import be.pellatix.lfvp.common.SnackbarPresenter
import be.pellatix.lfvp.userdata.repository.DefaultUserDataDataSource
import kotlinx.coroutines.CoroutineScope

/**
 * Shows marketing snackbars and reports to the backend that the user saw them.
 */
class MarketingSnackbarOverlayPresenter(
    val snackbarPresenter: SnackbarPresenter,
    val scope: CoroutineScope,
    val userDataSource: DefaultUserDataDataSource,
)
