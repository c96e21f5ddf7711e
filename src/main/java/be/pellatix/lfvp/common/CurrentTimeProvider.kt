package be.pellatix.lfvp.common

/** The current wall-clock time, so callers can be given another clock. */
interface CurrentTimeProvider {
    val nowInMillis: Long
}

class DefaultCurrentTimeProvider : CurrentTimeProvider {
    override val nowInMillis: Long
        get() = System.currentTimeMillis()
}
