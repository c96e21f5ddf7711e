package be.pellatix.lfvp.live.presentation.composable

/** Callback that does nothing when invoked. */
class TvLiveStorefrontScreenLambda : Function0<Unit> {

    override fun invoke() = Unit

    companion object {
        /**
         * One shared instance, so every caller gets the same no-op callback object.
         */
        @JvmField
        val INSTANCE = TvLiveStorefrontScreenLambda()
    }
}
