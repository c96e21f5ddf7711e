/*
 * Turns a change of the current playlist entry, given as a previous and a current entry, into one
 * typed transition. The calculate function picks the case from the two entry kinds. The marker
 * interfaces let callers react to a started ad, a started ad break, started content or an ended ad
 * without matching each concrete class.
 */
package net.pellatix.popcorn.player.exoplayer.domain

/**
 * Represents a transition from a previous [PlaylistEntry] to a new [PlaylistEntry].
 */
sealed class PlaylistTransition {

    /**
     * Implemented by AdToAd and NothingToAd. ContentToAd implements AdBreakStarted only, so an ad
     * that follows content does not match this interface.
     */
    interface AdStarted {
        val newAdEntry: PlaylistEntry.AdEntry
    }
    /**
     * Marks the first ad of a run, either after content (ContentToAd) or with nothing before it
     * (NothingToAd).
     */
    interface AdBreakStarted {
        val newAdEntry: PlaylistEntry.AdEntry
    }
    interface ContentStarted {
        val newContentEntry: PlaylistEntry.ContentEntry
    }
    /**
     * Implemented by AdToAd and AdToContent, the two cases that leave an ad.
     */
    interface AdEnded {
        val previousAdEntry: PlaylistEntry.AdEntry
    }

    // content -> ad
    data class ContentToAd(
        val previousContentEntry: PlaylistEntry.ContentEntry,
        override val newAdEntry: PlaylistEntry.AdEntry
    ) : PlaylistTransition(), AdBreakStarted

    // ad -> ad
    data class AdToAd(
        override val previousAdEntry: PlaylistEntry.AdEntry,
        override val newAdEntry: PlaylistEntry.AdEntry
    ) : PlaylistTransition(), AdEnded, AdStarted

    // content -> content
    data class ContentToContent(
        val previousContentEntry: PlaylistEntry.ContentEntry,
        override val newContentEntry: PlaylistEntry.ContentEntry
    ) : PlaylistTransition(), ContentStarted

    // ad -> content
    data class AdToContent(
        override val previousAdEntry: PlaylistEntry.AdEntry,
        override val newContentEntry: PlaylistEntry.ContentEntry
    ) : PlaylistTransition(), AdEnded, ContentStarted

    // nothing -> ad
    data class NothingToAd(
        override val newAdEntry: PlaylistEntry.AdEntry
    ) : PlaylistTransition(), AdBreakStarted, AdStarted

    // nothing -> content
    data class NothingToContent(
        override val newContentEntry: PlaylistEntry.ContentEntry,
    ) : PlaylistTransition(), ContentStarted

    /**
     * Returned when the current entry is null, whether or not a previous entry exists.
     */
    object Invalid : PlaylistTransition()

    companion object {
        /**
         * With a null previous entry and an ad as the current entry, the result is NothingToAd.
         * With content followed by an ad, the result is ContentToAd(previous, current).
         */
        fun calculate(
            previousEntry: PlaylistEntry?,
            currentEntry: PlaylistEntry?
        ): PlaylistTransition = when {
            previousEntry == null && currentEntry is PlaylistEntry.AdEntry -> NothingToAd(
                currentEntry
            )

            previousEntry == null && currentEntry is PlaylistEntry.ContentEntry ->
                NothingToContent(
                    currentEntry
                )

            previousEntry is PlaylistEntry.AdEntry && currentEntry is PlaylistEntry.ContentEntry ->
                AdToContent(previousEntry, currentEntry)

            previousEntry is PlaylistEntry.AdEntry && currentEntry is PlaylistEntry.AdEntry ->
                AdToAd(previousEntry, currentEntry)

            previousEntry is PlaylistEntry.ContentEntry && currentEntry is PlaylistEntry.AdEntry ->
                ContentToAd(previousEntry, currentEntry)

            previousEntry is PlaylistEntry.ContentEntry && currentEntry is PlaylistEntry.ContentEntry ->
                ContentToContent(previousEntry, currentEntry)

            else -> Invalid
        }
    }
}
