package listeners

/** Told when the index of the item in view changes, and when it settles. */
interface IndexListener {
    fun onIndexChanged(index: Int)

    fun onIndexSettled(index: Int)
}
