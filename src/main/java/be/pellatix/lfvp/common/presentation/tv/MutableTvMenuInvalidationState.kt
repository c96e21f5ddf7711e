package be.pellatix.lfvp.common.presentation.tv

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * With no replay, an emission reaches only collectors subscribed at that moment. Outside code sees
 * just the read-only flow.
 */
class MutableTvMenuInvalidationState {

    private val _invalidateTvMenu = MutableSharedFlow<Unit>()
    val invalidateTvMenu: SharedFlow<Unit> = _invalidateTvMenu

    // Asks the TV menu to be fetched again, e.g. after another profile was selected.
    suspend fun invalidate() = _invalidateTvMenu.emit(Unit)
}
