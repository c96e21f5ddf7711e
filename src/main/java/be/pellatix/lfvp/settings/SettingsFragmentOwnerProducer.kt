package be.pellatix.lfvp.settings

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStoreOwner] returned by the wrapped producer.
 */
class SettingsFragmentOwnerProducer(
  private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
  /**
   * The wrapped producer runs on every call; nothing is cached here.
   */
  override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
