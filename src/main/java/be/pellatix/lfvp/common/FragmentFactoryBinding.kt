package be.pellatix.lfvp.common

/** How a feature's fragment factory is bound: the fragments it builds. */
object FragmentFactoryBinding {
    /** The class names of the fragments a factory builds itself. */
    fun interface FragmentKeys {
        fun classes(): List<String>
    }
}
