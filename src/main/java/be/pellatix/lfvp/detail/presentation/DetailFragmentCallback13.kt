package be.pellatix.lfvp.detail.presentation

// classId selects which of the merged callbacks this instance serves
class DetailFragmentCallback13(
    private val fragment: DetailFragment,
    private val classId: Int,
) : Function0<Any> {
    override operator fun invoke(): Any =
        when (classId) {
            // Ids 0 and 1 share one action; every other id returns the fragment itself.
            0, 1 -> {
                fragment.callbacks.blurredBitmapHolder.emitBlurredScreenshotOfFragment(fragment)
                Unit
            }
            else -> fragment
        }
}
