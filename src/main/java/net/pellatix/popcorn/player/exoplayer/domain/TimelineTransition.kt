/*
 * Sorts the step from one timeline entry to the next into one transition value: either entry can
 * be an ad, content or, for the previous one, none. calculate picks the case from the runtime
 * types of both entries. Each case class also carries marker interfaces, so callers can react to
 * ad-break, ad or content starts and ad ends with one type check each, rather than matching every
 * case.
 */
package net.pellatix.popcorn.player.exoplayer.domain

sealed class TimelineTransition {

    companion object {
        /**
         * A non-null previous entry with a null current entry matches no branch and yields
         * Invalid, as does a pair that is null on both sides.
         */
        fun calculate(previousEntry: TimelineEntry?, currentEntry: TimelineEntry?) = when {
            previousEntry == null && currentEntry is TimelineEntry.AdEntry -> {
                NothingToAd(currentEntry)
            }
            previousEntry == null && currentEntry is TimelineEntry.ContentEntry -> {
                NothingToContent(currentEntry)
            }
            previousEntry is TimelineEntry.AdEntry && currentEntry is TimelineEntry.ContentEntry -> {
                AdToContent(previousEntry, currentEntry)
            }
            previousEntry is TimelineEntry.AdEntry && currentEntry is TimelineEntry.AdEntry -> {
                AdToAd(previousEntry, currentEntry)
            }
            previousEntry is TimelineEntry.ContentEntry && currentEntry is TimelineEntry.AdEntry -> {
                ContentToAd(previousEntry, currentEntry)
            }
            previousEntry is TimelineEntry.ContentEntry && currentEntry is TimelineEntry.ContentEntry -> {
                ContentToContent(previousEntry, currentEntry)
            }
            else -> {
                Invalid
            }
        }
    }

    object Invalid : TimelineTransition()

    data class NothingToContent(override val newContentEntry: TimelineEntry.ContentEntry) : TimelineTransition(), ContentStarted

    data class ContentToContent(val previousContentEntry: TimelineEntry.ContentEntry,
                                override val newContentEntry: TimelineEntry.ContentEntry) : TimelineTransition(), ContentStarted

    /**
     * A first ad counts as both an ad-break start and an ad start, whereas ContentToAd only starts
     * a break and AdToAd starts an ad without a new break.
     */
    data class NothingToAd(override val newAdEntry: TimelineEntry.AdEntry) : TimelineTransition(), AdBreakStarted, AdStarted

    data class ContentToAd(val previousContentEntry: TimelineEntry.ContentEntry,
                           override val newAdEntry: TimelineEntry.AdEntry) : TimelineTransition(), AdBreakStarted

    data class AdToAd(override val previousAdEntry: TimelineEntry.AdEntry,
                      override val newAdEntry: TimelineEntry.AdEntry) : TimelineTransition(), AdEnded, AdStarted

    data class AdToContent(override val previousAdEntry: TimelineEntry.AdEntry,
                           override val newContentEntry: TimelineEntry.ContentEntry) : TimelineTransition(), AdEnded, ContentStarted

    /**
     * AdBreakStarted and AdStarted both declare newAdEntry, so NothingToAd's single property
     * satisfies both.
     */
    interface AdBreakStarted {
        val newAdEntry: TimelineEntry.AdEntry
    }

    interface AdStarted {
        val newAdEntry: TimelineEntry.AdEntry
    }

    interface ContentStarted {
        val newContentEntry: TimelineEntry.ContentEntry
    }

    interface AdEnded {
        val previousAdEntry: TimelineEntry.AdEntry
    }

}
