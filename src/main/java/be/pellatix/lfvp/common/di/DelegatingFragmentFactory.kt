package be.pellatix.lfvp.common.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/**
 * The activity's fragment factory: each feature factory in turn builds the fragments whose
 * dependencies it holds; a fragment none of them can build gets its no-argument constructor.
 */
class DelegatingFragmentFactory(private val factories: List<FragmentFactory>) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        factories.forEach { factory ->
            // A feature factory hands names it does not know to the default instantiation, which
            // fails for a fragment that takes arguments: the next factory gets its turn.
            try {
                return factory.instantiate(classLoader, className)
            } catch (_: Fragment.InstantiationException) {
            }
        }
        return super.instantiate(classLoader, className)
    }
}
