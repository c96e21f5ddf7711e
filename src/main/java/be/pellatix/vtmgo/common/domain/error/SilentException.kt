/*
 * Runtime exception with an optional msg, which is never passed on to the superclass, so the
 * inherited message stays null.
 */
package be.pellatix.vtmgo.common.domain.error

data class SilentException(
    val msg: String? = null
) : RuntimeException()
