/*
 * Gives view-model lookup the values of a lazily resolved ViewModelStoreOwner. Ids 0 and 1 and the
 * even ids 4 to 28 return its viewModelStore, and every other id returns its default
 * CreationExtras, or CreationExtras.Empty when it has no default factory.
 */
package be.pellatix.lfvp.details.presentation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class DetailsFragmentViewModelsLambda(
    private val ownerDelegate: Lazy<*>,
    private val classId: Int,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any =
        when (classId) {
            0, 1, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 -> (ownerDelegate.value as ViewModelStoreOwner).viewModelStore

            else -> (ownerDelegate.value as ViewModelStoreOwner).let { 
                if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty 
            }
        }
}
