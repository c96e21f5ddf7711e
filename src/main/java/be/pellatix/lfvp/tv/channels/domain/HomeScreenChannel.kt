/*
 * Holds one channel and its preview items, with equality built from title, id, swimlaneId and
 * items.
 */
package be.pellatix.lfvp.tv.channels.domain

import be.garnolin.streamz.R

import java.util.ArrayList

class HomeScreenChannel(
    val title: String,
    val id: String,
    val swimlaneId: String,
    val items: ArrayList<HomeScreenChannelItem>,
) {
    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeScreenChannel) return false
        if (title != other.title) return false
        if (id != other.id) return false
        if (swimlaneId != other.swimlaneId) return false
        // List equality, so item order matters and each item's own equals decides the match.
        if (items != other.items) return false
        return true
    }
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + swimlaneId.hashCode()
        // The launcher icon id is the same for every instance, so equal channels still hash
        // equally.
        result = 31 * result + R.mipmap.ic_launcher
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        // The logo shown is always the launcher icon resource id, not a per-channel value.
        return "HomeScreenChannel(title=$title, id=$id, swimlaneId=$swimlaneId, logo=${R.mipmap.ic_launcher}, items=$items)"
    }
}
