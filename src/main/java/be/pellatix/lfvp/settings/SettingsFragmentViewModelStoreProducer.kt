package be.pellatix.lfvp.settings

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the [ViewModelStore] of the lazily resolved [ViewModelStoreOwner].
 */
class SettingsFragmentViewModelStoreProducer(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
  /**
   * The owner is resolved when the store is first requested, not when this producer is built;
   * every later call reuses that same owner.
   */
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}

/**
 * Returns the owner's default creation extras, or [CreationExtras.Empty] when the owner has no
 * default view model provider factory.
 */
fun viewModelCreationExtras(ownerDelegate: Lazy<ViewModelStoreOwner>): CreationExtras =
  if (ownerDelegate.value is HasDefaultViewModelProviderFactory)
    (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
  else CreationExtras.Empty
