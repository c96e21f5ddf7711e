/*
 * Adapts a bound function reference to a five-argument callback. invoke casts the bound receiver
 * to StorefrontViewModel and forwards every argument, unchanged, to onMyListTeaserClicked.
 */
package be.pellatix.lfvp.storefront

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.StorefrontViewModel

import kotlin.jvm.internal.FunctionReferenceImpl

class StorefrontTeaserClick(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    boundReceiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags),
    Function5<Swimlane.TvGuide.Channel.Day.Teaser?, Swimlane.TvGuide.Channel, Swimlane.TvGuide.Channel.Day, Int, Int, Unit> {
    override fun invoke(
        teaser: Swimlane.TvGuide.Channel.Day.Teaser?,
        channel: Swimlane.TvGuide.Channel,
        channelDay: Swimlane.TvGuide.Channel.Day,
        focusedPosition: Int,
        focusedSwimlane: Int,
    ) {
        // The cast throws ClassCastException if the reference is bound to any other type.
        val viewModel = this.receiver as StorefrontViewModel
        viewModel.onMyListTeaserClicked(teaser, channel, channelDay, focusedPosition, focusedSwimlane)
    }
}
