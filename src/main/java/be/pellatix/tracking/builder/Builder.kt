package be.pellatix.tracking.builder

/** Builds a result from one parameter. */
interface Builder<in P, out R> {
    fun build(param: P): R
}
