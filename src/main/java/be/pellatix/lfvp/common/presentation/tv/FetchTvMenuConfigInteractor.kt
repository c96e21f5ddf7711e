package be.pellatix.lfvp.common.presentation.tv

interface FetchTvMenuConfigInteractor {
    /**
     * A suspend function, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun provideTvMenuConfig(): TVMenuConfig
}
