/*
 * Calls onChannelSelected with the domain LinearChannel held by the captured channel view state;
 * both classId branches make the same call, so every classId value behaves alike.
 */
package be.pellatix.lfvp.live.presentation.composable

import be.pellatix.lfvp.live.domain.LinearChannel
import be.pellatix.lfvp.live.presentation.viewstate.LiveStorefrontChannelViewState

class LiveChannelListSelectLambda(
    private val onChannelSelected: (channel: LinearChannel) -> Unit,
    private val channel: LiveStorefrontChannelViewState,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (this.classId) {
            0 -> this.onChannelSelected(
                this.channel.domain
            )
            else -> this.onChannelSelected(
                this.channel.domain
            )
        }
    }
}
