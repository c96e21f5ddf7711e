/*
 * Produces, on demand, one of two things a view-model lookup needs from a lazily resolved owner:
 * its ViewModelStore or its CreationExtras. classId alone decides which: ids 0, 1, 3 and every
 * even id from 6 to 28 return the store, while ids 2, 4, 5, every odd id from 7 to 27, and any
 * other value, negatives included, return extras. Every branch reads ownerDelegate.value, so the
 * first invoke on any instance sharing that Lazy resolves the owner, and later calls see the same
 * object. Store branches cast hard and throw on an unsuitable owner, while extras branches fall
 * back to empty.
 */
package be.pellatix.lfvp.detail.presentation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Because classId is fixed at construction, a given instance returns the same kind of value on
 * every call; for example, classId 4 always yields extras and classId 6 always yields a store.
 */
class DetailFragmentViewModelsLambda(
    private val ownerDelegate: Lazy<*>,
    private val classId: Int
) : Lambda<Any?>(0), Function0<Any?> {



    /**
     * The return type is Any because the branches return different types, so the caller has to
     * cast the result according to the classId it chose.
     */
    override fun invoke(): Any {
        when (classId) {
            // This is a hard cast: an owner that is not a ViewModelStoreOwner, or a null value,
            // makes this throw rather than return a store.
            0 -> return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
            1 -> return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore

            2 -> {
                // This is a soft cast, so an owner lacking a default factory yields null here
                // instead of throwing.
                val hasDefaultViewModelProviderFactory =
                    ownerDelegate.value as? HasDefaultViewModelProviderFactory
                if (hasDefaultViewModelProviderFactory != null) {
                    // Hands back the owner's own default extras unchanged.
                    return hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
                }
                // Empty has no entries, so any lookup a factory makes on it finds nothing.
                return CreationExtras.Empty
            }
            // Gives the same result as ids 0 and 1 for the same owner.
            3 -> return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore

            // Ids 4 and 5 both take the extras path, which breaks the alternating pattern that
            // starts at 6.
            4 -> {
                val hasDefaultViewModelProviderFactory =
                    ownerDelegate.value as? HasDefaultViewModelProviderFactory
                if (hasDefaultViewModelProviderFactory != null) {
                    return hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
                }
                return CreationExtras.Empty
            }
            5 -> {
                val hasDefaultViewModelProviderFactory =
                    ownerDelegate.value as? HasDefaultViewModelProviderFactory
                if (hasDefaultViewModelProviderFactory != null) {
                    return hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
                }
                return CreationExtras.Empty
            }
            // From here on, each even id up to 28 returns the store.
            6 -> return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore

            7 -> {
                val hasDefaultViewModelProviderFactory =
                    ownerDelegate.value as? HasDefaultViewModelProviderFactory
                if (hasDefaultViewModelProviderFactory != null) {
                    return hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
                }
                return CreationExtras.Empty
            }
            8 -> return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore

            9 -> {
                val hasDefaultViewModelProviderFactory =
                    ownerDelegate.value as? HasDefaultViewModelProviderFactory
                if (hasDefaultViewModelProviderFactory != null) {
                    return hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
                }
                return CreationExtras.Empty
            }
            // Nothing is cached in this class, so repeated calls read the store from the owner
            // each time.
            10 -> return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore

            11 -> {
                val hasDefaultViewModelProviderFactory =
                    ownerDelegate.value as? HasDefaultViewModelProviderFactory
                if (hasDefaultViewModelProviderFactory != null) {
                    return hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
                }
                return CreationExtras.Empty
            }
            12 -> return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore

            13 -> {
                val hasDefaultViewModelProviderFactory =
                    ownerDelegate.value as? HasDefaultViewModelProviderFactory
                if (hasDefaultViewModelProviderFactory != null) {
                    return hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
                }
                return CreationExtras.Empty
            }
            14 -> return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore

            // As with id 2, an owner that implements ViewModelStoreOwner without the factory
            // interface gets Empty here.
            15 -> {
                val hasDefaultViewModelProviderFactory =
                    ownerDelegate.value as? HasDefaultViewModelProviderFactory
                if (hasDefaultViewModelProviderFactory != null) {
                    return hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
                }
                return CreationExtras.Empty
            }
            16 -> return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore

            17 -> {
                val hasDefaultViewModelProviderFactory =
                    ownerDelegate.value as? HasDefaultViewModelProviderFactory
                if (hasDefaultViewModelProviderFactory != null) {
                    return hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
                }
                return CreationExtras.Empty
            }
            18 -> return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore

            19 -> {
                val hasDefaultViewModelProviderFactory =
                    ownerDelegate.value as? HasDefaultViewModelProviderFactory
                if (hasDefaultViewModelProviderFactory != null) {
                    return hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
                }
                return CreationExtras.Empty
            }
            20 -> return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore

            21 -> {
                val hasDefaultViewModelProviderFactory =
                    ownerDelegate.value as? HasDefaultViewModelProviderFactory
                if (hasDefaultViewModelProviderFactory != null) {
                    return hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
                }
                return CreationExtras.Empty
            }
            // Nothing checks classId bounds, so an id added past 28 without its own branch lands
            // in else.
            22 -> return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore

            23 -> {
                val hasDefaultViewModelProviderFactory =
                    ownerDelegate.value as? HasDefaultViewModelProviderFactory
                if (hasDefaultViewModelProviderFactory != null) {
                    return hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
                }
                return CreationExtras.Empty
            }
            24 -> return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore

            25 -> {
                val hasDefaultViewModelProviderFactory =
                    ownerDelegate.value as? HasDefaultViewModelProviderFactory
                if (hasDefaultViewModelProviderFactory != null) {
                    return hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
                }
                return CreationExtras.Empty
            }
            26 -> return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore

            27 -> {
                val hasDefaultViewModelProviderFactory =
                    ownerDelegate.value as? HasDefaultViewModelProviderFactory
                if (hasDefaultViewModelProviderFactory != null) {
                    return hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
                }
                return CreationExtras.Empty
            }
            // This is the last explicit store id; 29 and above, and negative ids, all get extras.
            28 -> return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore

            else -> {
                // This catch-all does the same extras lookup as the odd ids, so an out-of-range id
                // never throws because of the id itself.
                val hasDefaultViewModelProviderFactory =
                    ownerDelegate.value as? HasDefaultViewModelProviderFactory
                if (hasDefaultViewModelProviderFactory != null) {
                    return hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
                }
                return CreationExtras.Empty
            }
        }
    }
}
