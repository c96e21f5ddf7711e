package be.pellatix.lfvp.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class SettingsFragmentOnViewCreatedBlock(private val fragment: SettingsFragment) {

  /**
   * Collects the view model's actions each time the fragment's view lifecycle reaches
   * [Lifecycle.State.STARTED], stopping again when it falls below that state.
   */
  suspend fun runOnStarted() {
    // repeatOnLifecycle suspends until the view lifecycle is destroyed, so this call returns only
    // then; collection is cancelled below STARTED and restarted afresh.
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
      collectAction()
    }
  }

  /**
   * Passes every action emitted by the fragment's view model to the fragment.
   */
  private suspend fun collectAction() {
    fragment.viewModel.action.collect(OnActionBlockCollector(fragment))
  }
}
