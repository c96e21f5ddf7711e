package be.pellatix.lfvp.functional.popup.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.functional.popup.FunctionalPopUpContext
import be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragment

/**
 * Builds the functional pop-up with the app's callbacks and navigator; any other class name goes
 * to the default factory.
 */
class FunctionalPopUpFragmentFactory(private val ctx: FunctionalPopUpContext) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
        FunctionalPopUpDialogFragment::class.java.name -> FunctionalPopUpDialogFragment(ctx)
        else -> super.instantiate(classLoader, className)
    }
}
