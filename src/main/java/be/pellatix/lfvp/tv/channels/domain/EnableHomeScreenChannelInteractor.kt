package be.pellatix.lfvp.tv.channels.domain

import android.content.Context

import be.pellatix.lfvp.tv.channels.TvChannelIconProvider
import be.pellatix.lfvp.tv.channels.di.updateHomeScreenChannelInteractor

import garnolin.lfvp.api.LfvpApiImpl

/**
 * Puts the app's channels on the home screen right after install, without waiting for the
 * periodic update.
 */
class EnableHomeScreenChannelInteractor(
    private val viewStateMaker: HomeScreenChannelViewStateMaker,
    private val iconProvider: TvChannelIconProvider,
    private val lfvpApi: LfvpApiImpl,
) {

    suspend fun enableHomeScreenChannel(context: Context) {
        updateHomeScreenChannelInteractor(context, viewStateMaker, iconProvider, lfvpApi).update()
    }
}
