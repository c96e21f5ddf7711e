package net.pellatix.popcorn.player

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PlayerMetadataMonitor(
    private val player: Player,
    var interval: Long = 400,
    private val handler: Handler = Handler(Looper.getMainLooper()),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val onCurrentMarkerChangedCallback: (marker: Player.Video.Info.Marker?) -> Unit,
    private val onCurrentChapterChangedCallback: (chapter: Player.Video.Info.Chapter?) -> Unit,
) {
    private val mainScope = CoroutineScope(Dispatchers.Main)
    private var job: Job? = null

    var isMonitoring: Boolean = false
        private set

    private var previousChapter: Player.Video.Info.Chapter? = null
    private var previousMarker: Player.Video.Info.Marker? = null



    /** Looks up the marker and chapter at the current position and notifies when either changed. */
    private suspend fun checkMetadata() {
        val video = player.video ?: return
        // The position is read once before switching to the IO dispatcher, so both lookups use the
        // same position.
        val playerPositionSeconds = player.streamPosition

        val (marker: Player.Video.Info.Marker?, chapter: Player.Video.Info.Chapter?) = withContext(ioDispatcher) {
            val markers: List<Player.Video.Info.Marker> = video.metadata.markers
            // Marker bounds are inclusive at both ends, and where markers overlap the first in
            // list order wins.
            val activeMarker: Player.Video.Info.Marker? = when {
                markers.isEmpty() -> null
                else -> markers.firstOrNull { playerPositionSeconds >= it.start && playerPositionSeconds <= it.end }
            }

            // With chapters starting at 0, 60 and 120, a position of 90 selects the one starting
            // at 60.
            val chapters: List<Player.Video.Info.Chapter> = video.metadata.chapters
            val activeChapter: Player.Video.Info.Chapter? = when {
                // Sorting should be enough to find the active item if it exists, since this
                // also ensures the item is within range and lastOrNull will fallback to null
                // if needed.
                chapters.isEmpty() -> null
                else -> chapters
                    .sortedBy { it.start }
                    .lastOrNull { playerPositionSeconds >= it.start }
            }

            Pair(activeMarker, activeChapter)
        }


        // Callbacks fire only on a change, so a marker or chapter staying active is reported once.
        if (marker != previousMarker) {
            previousMarker = marker
            onCurrentMarkerChangedCallback(marker)
        }

        if (chapter != previousChapter) {
            previousChapter = chapter
            onCurrentChapterChangedCallback(chapter)
        }
    }

    /**
     * Each execution schedules exactly one next execution through the handler, so only one
     * pending callback exists at any time.
     */
    internal fun checkMetadataAndPlanNextExecution() {

        // Cancel any ongoing job before launching a new one.
        job?.cancel()
        // Launch a new metadata check, which only runs while the player is playing
        job = mainScope.launch {
            if (!player.isPlaying) return@launch

            checkMetadata()
        }

        // The next check is scheduled even while paused, so checks resume on playback without a
        // restart.
        handler.postDelayed(
            { checkMetadataAndPlanNextExecution() },
            interval,
        )
    }

    fun performSingleUpdate() {
        mainScope.launch {
            // This runs even when the player is not playing.
            checkMetadata()
        }
    }

    fun start() {
        // This clears every message on the handler, so a repeated start never runs two loops.
        handler.removeCallbacksAndMessages(null)
        isMonitoring = true
        checkMetadataAndPlanNextExecution()
    }

    fun stop() {
        // Cancel and remove the job
        job?.cancel()
        job = null

        handler.removeCallbacksAndMessages(null)

        isMonitoring = false
    }
}
