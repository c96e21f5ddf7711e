/*
 * Wires the channel update by hand. One HomeScreenChannelRepository over a PreviewChannelHelper
 * for the given context is built, and both the create-or-update step and the removal step receive
 * it. Both therefore read and write the same provider through the same data source.
 */
package be.pellatix.lfvp.tv.channels.di

import android.content.Context

import androidx.tvprovider.media.tv.PreviewChannelHelper

import be.pellatix.lfvp.tv.channels.TvChannelIconProvider
import be.pellatix.lfvp.tv.channels.data.HomeScreenChannelDataSource
import be.pellatix.lfvp.tv.channels.data.HomeScreenChannelRepository
import be.pellatix.lfvp.tv.channels.domain.DefaultCreateOrUpdateHomeScreenChannelInteractor
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannelViewStateMaker
import be.pellatix.lfvp.tv.channels.domain.RemoveUnusedHomeScreenChannelsInteractor
import be.pellatix.lfvp.tv.channels.domain.UpdateHomeScreenChannelInteractor

import garnolin.lfvp.api.LfvpApiImpl

/** Builds the home screen channel update on one repository over the TV provider. */
fun updateHomeScreenChannelInteractor(
    context: Context,
    viewStateMaker: HomeScreenChannelViewStateMaker,
    iconProvider: TvChannelIconProvider,
    lfvpApi: LfvpApiImpl,
): UpdateHomeScreenChannelInteractor {
    // A new helper, data source and repository are made on each call; nothing is cached between
    // updates.
    val repository = HomeScreenChannelRepository(
        context,
        HomeScreenChannelDataSource(PreviewChannelHelper(context)),
        viewStateMaker,
        iconProvider,
    )
    // The API comes first; the two steps get the very same repository instance.
    return UpdateHomeScreenChannelInteractor(
        lfvpApi,
        DefaultCreateOrUpdateHomeScreenChannelInteractor(repository),
        RemoveUnusedHomeScreenChannelsInteractor(repository),
    )
}
