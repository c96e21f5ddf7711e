/*
 * Builds the display title sent to Mux and merges caller changes into the customer data held in c.
 * updateCustomData starts from that data, or from a new set with every part empty, and applies the
 * update lambda to its custom data. It then copies the parts into a new DataEvent, stores the data
 * back in c, and passes the event to a.
 */
package net.pellatix.popcorn.mux.utils

import com.mux.stats.sdk.core.events.data.DataEvent
import com.mux.stats.sdk.core.model.CustomData
import com.mux.stats.sdk.core.model.CustomerData
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.mux.stats.sdk.core.model.CustomerViewData
import com.mux.stats.sdk.core.model.CustomerViewerData
import com.mux.stats.sdk.muxstats.MuxStats
import net.pellatix.popcorn.player.Player

/**
 * Extension function for [Player.Video.Info]
 * that constructs a full clear title string for the logging by MUX.
 *
 * @return A string containing the program title, season, episode and title,
 *          leaving out missing fields, joined by a space character.
 */
internal fun Player.Video.Info.fullTitle(): String {

    val title = program?.title

    // Season and episode get S and E prefixes, so program "Show", season 2, episode 5 and title
    // "Pilot" give "Show S2 E5 Pilot", and with no episode the result is "Show Pilot".
    val episodeSeason = episode?.season?.order?.let { "S$it" }
    val episodeNumber = episode?.order?.let { "E$it" }
    val videoTitle = this.title

    return arrayOf(title, episodeSeason, episodeNumber, videoTitle)
        .filterNotNull()
        .joinToString(separator = " ")
}

fun MuxStats.updateCustomData(
    update: CustomData.() -> Unit
) {
    val data = (c ?: CustomerData().apply {
        customerPlayerData = CustomerPlayerData()
        customerVideoData = CustomerVideoData()
        customerViewData = CustomerViewData()
        customerViewerData = CustomerViewerData()
        customData = CustomData()
    })

    (data.customData ?: CustomData()).apply {
        update(this)

        data.customData = this
    }

    // A newly built set always has player data, so this throws only when c already held data whose
    // customerPlayerData is null.
    val playerData = data.customerPlayerData ?: run { throw Error("customerPlayerData cannot be null") }

    DataEvent().apply {
        data.customerViewData?.let { customerViewData = it }
        customerPlayerData = playerData
        data.customerVideoData?.let { customerVideoData = it }
        customData = data.customData
        data.customerViewerData?.let { customerViewerData = it }
    }.also { event ->
        c = data
        a(event)
    }
}
