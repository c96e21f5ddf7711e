package net.pellatix.popcorn.helper

/**
 * The wall-clock time in milliseconds; replaceable so timing rules can be driven by hand.
 */
fun interface CurrentTimeProvider {
    operator fun invoke(): Long
}

object DefaultCurrentTimeProvider : CurrentTimeProvider {
    override fun invoke(): Long = System.currentTimeMillis()
}
