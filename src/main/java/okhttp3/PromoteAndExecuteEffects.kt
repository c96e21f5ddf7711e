package okhttp3

import androidx.media3.common.C
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Log
import androidx.media3.extractor.text.Subtitle
import java.util.Collections

/** Actions to take as a result of [Dispatcher.promoteAndExecute]. */
class `Dispatcher$promoteAndExecute$Effects` : Subtitle {
    /**
     * The ArrayList constructor wraps its list as an unmodifiable view. The List constructor
     * stores its list as given.
     */
    val callsToExecute: List<Any?>

    constructor(callsToExecute: ArrayList<*>) {
        this.callsToExecute = Collections.unmodifiableList(callsToExecute)
    }

    constructor(callsToExecute: List<*>) {
        this.callsToExecute = callsToExecute
    }

    @Suppress("UNCHECKED_CAST")
    override fun getCues(timeUs: Long): List<Cue> {
        // If we have events then they are all at time == 0 (see getNextEventTimeIndex), so return all
        // the cues if timeUs is >= 0.
        return if (timeUs >= 0L) callsToExecute as List<Cue> else Collections.emptyList()
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun getEventTime(index: Int): Long {
        // Only index 0 is valid, since there is a single event time.
        Log.checkArgument(index == 0)
        return 0L
    }

    override fun getNextEventTimeIndex(timeUs: Long): Int {
        // 0 for negative times, otherwise unset, because the only event is at 0.
        return if (timeUs < 0L) 0 else C.INDEX_UNSET
    }

}
