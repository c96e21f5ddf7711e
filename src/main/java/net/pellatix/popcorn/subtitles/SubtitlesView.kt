package net.pellatix.popcorn.subtitles

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.VideoState
import net.pellatix.popcorn.subtitles.entity.Cue

/**
 * The [SubtitlesView] is used to display and update the subtitles text of a certain video.
 * The [SubtitlesView] listens to a [Player] as a [Player.Listener].
 */
public class SubtitlesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), Player.Listener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Required SubtitlesResolver in order to be able to load the subtitles.
     */
    public var subtitlesResolver: SubtitlesResolver? = null

    /**
     * Optional Logger. Pass your own to be able to log information to your logs.
     */
    public var logger: Logger? = null

    /**
     * The subtitle that was last passed to [loadSubtitles].
     */
    public var selectedSubtitle: Player.Video.Subtitle? = null
        private set

    private val guideline: Guideline
    private val subtitlesTextView: SubtitlesTextView
    private val subtitlesHandler: SubtitlesHandler
    private var job: Job? = null
    private val coroutineScope: CoroutineScope

    init {
        // Horizontal guideline at 90% of the height; the subtitles are centered on it.
        val newGuideline = Guideline(context)
        newGuideline.id = View.generateViewId()
        val guidelineParams = ConstraintLayout.LayoutParams(0, 0)
        guidelineParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        guidelineParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        guidelineParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        guidelineParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        guidelineParams.orientation = ConstraintLayout.LayoutParams.HORIZONTAL
        guidelineParams.guidePercent = 0.9f
        newGuideline.layoutParams = guidelineParams
        addView(newGuideline)
        guideline = newGuideline

        val textView = SubtitlesTextView(context)
        textView.id = View.generateViewId()
        val textViewParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )
        // Constraining both top and bottom to the guideline centres the text vertically on it.
        textViewParams.topToTop = guideline.id
        textViewParams.bottomToBottom = guideline.id
        textViewParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        textViewParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        textView.layoutParams = textViewParams
        addView(textView)
        subtitlesTextView = textView

        subtitlesHandler = SubtitlesHandler(subtitlesTextView, guideline)
        // Dispatchers.Main, which the cues setter needs because it updates views.
        coroutineScope = CoroutineScope(Dispatchers.Main)

        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    /**
     * List of [Cue]s with the loaded Subtitles.
     */
    private var cues: List<Cue>
        get() = subtitlesHandler.cues
        set(value) {
            subtitlesHandler.cues = value
            // Restart after swapping the list so the handler works from the new cues.
            subtitlesHandler.startStopSubtitles()
        }

    /**
     * The horizontal bias of the subtitles. 0 == left and 1 == right.
     */
    public var horizontalBias: Float
        get() = subtitlesHandler.horizontalBias
        set(value) {
            subtitlesHandler.horizontalBias = value
        }

    /**
     * Whether text-to-speech is enabled for the subtitles.
     */
    public var ttsEnabled: Boolean
        get() = subtitlesHandler.ttsEnabled
        set(value) {
            subtitlesHandler.ttsEnabled = value
        }

    /**
     * The player whose playback drives the subtitles.
     */
    public var player: Player?
        get() = subtitlesHandler.player
        set(value) {
            // Unregister from the old player first, or it would keep calling this view after being
            // replaced.
            subtitlesHandler.player?.removeListener(this)

            value?.addListener(this)
            subtitlesHandler.player = value
            subtitlesHandler.startStopSubtitles()
        }

    /**
     * Load subtitles from a certain url.
     * @param subtitle the Subtitle Object.
     */
    public fun loadSubtitles(
        subtitle: Player.Video.Subtitle?,
    ) {
        selectedSubtitle = subtitle
        val url = subtitle?.url
        // A null subtitle or blank url only clears the cues, so no resolver is required.
        if (url.isNullOrBlank()) {
            job?.cancel()
            cues = emptyList()
            return
        }

        // Throws IllegalStateException when a url is given but no resolver was set.
        val resolver = checkNotNull(subtitlesResolver) { "Cannot load subtitles: SubtitlesResolver cannot be null" }

        // Cancel the previous load so that a slower fetch for an earlier subtitle cannot overwrite
        // the cues of this one.
        job?.cancel()

        // Hide the text while the new subtitles are loading.
        subtitlesTextView.visibility = View.GONE

        job = coroutineScope.launch {
            // A failed fetch leaves no cues instead of throwing out of the coroutine.
            var language = subtitle?.language
            cues = try {
                resolver.fetchSubtitles(url)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger?.e("SubtitlesView", "Something went wrong while loading the subtitles.", e)
                language = null
                emptyList()
            }
            subtitlesHandler.currentSubtitleLanguage = language
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        viewTreeObserver.addOnGlobalLayoutListener(this)
        subtitlesHandler.startTts()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job?.cancel()
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        // The text-to-speech engine is bound again in onAttachedToWindow.
        subtitlesHandler.shutdownTts()
    }

    /**
     * We keep track of the layout of the [SubtitlesTextView]; if this goes outside this view we make sure the text gets translated back to the visible screen.
     */
    override fun onGlobalLayout() {
        val topOfTextView = subtitlesTextView.top
        val bottomOfTextView = subtitlesTextView.bottom

        // If the top of the SubtitlesTextView goes outside of the parent container
        if (topOfTextView < 0) {
            // Top is checked first, so text taller than this view stays aligned at the top. For
            // example, top = -12 gives translationY = 12, which shifts the text down into view.
            subtitlesTextView.translationY = -topOfTextView.toFloat()

            // If the bottom of the SubtitlesTextView goes outside of the parent container
        } else if (bottomOfTextView > this.height) {
            // For example, bottom = 1090 with height = 1080 gives translationY = -10, which lifts
            // the text up by 10 px.
            subtitlesTextView.translationY = (height - bottomOfTextView).toFloat()

            // If the SubtitlesTextView is the right place, we don't need to translate the text anymore
        } else {
            subtitlesTextView.translationY = 0F
        }
    }

    override fun onPositionDiscontinuity() {
        subtitlesHandler.reset()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, streamPosition: Double, state: VideoState) {
        subtitlesHandler.startStopSubtitles()
    }

    override fun onAdBreakEnded(adBreakId: String, adBreakType: Player.AdBreak.AdBreakType) {
        subtitlesHandler.startStopSubtitles()
    }

    public fun reset() {
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        job?.cancel()
        // The player setter also removes this view as a listener of the current player.
        player = null
    }

    public companion object {
        public const val TAG: String = "SubtitlesView"
    }
}
