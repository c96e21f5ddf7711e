package net.pellatix.popcorn.subtitles

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import java.util.Locale
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.subtitles.entity.Cue

/**
 * A handler that updates a given [textView] with subtitles at the correct moments using [cues].
 */
class SubtitlesHandler(
    private val textView: TextView,
    private val guideline: Guideline,
    private val ttsFactory: (TextToSpeech.OnInitListener) -> TextToSpeech = { listener ->
        TextToSpeech(textView.context.applicationContext, listener)
    },
) :
    Handler(
        Looper.myLooper() ?: Looper.getMainLooper(),
    ),
    TextToSpeech.OnInitListener {
    private var tts: TextToSpeech? = ttsFactory(this)

    companion object {
        private const val UPDATE_MSG = 123
    }

    var currentSubtitleLanguage: String? = null
        set(value) {
            field = value
            if (value != null) {
                tts?.setLanguage(Locale(value))
            }
        }
    var player: Player? = null
        set(value) {
            field = value
            reset()
        }

    var ttsEnabled: Boolean = false

    var cues: List<Cue> = emptyList()
        set(value) {
            field = value
            reset()
        }

    internal var currentIndex = -1

    private fun getPosition() = player?.streamPosition ?: 0.0

    fun getCurrentCue(): Cue? {
        while (currentIndex < cues.size) {
            // Index -1 after reset is out of range, so getOrNull yields null and the loop steps to
            // 0. Scanning otherwise resumes from the last matched index.
            val cue = cues.getOrNull(currentIndex)
            // We want to find the correct index, so a cue is in between the current position
            when {
                cue == null -> currentIndex++  // is there more? Continue, In case of null/empty text
                getPosition() < cue.start -> {  // only check previous if the next one is out of reach
                    if (currentIndex < 1) return null // Nothing to check yet
                    // The position has moved back before the previous cue ended, e.g. cues 0-2 s
                    // and 5-7 s at index 1 with position 1 s. Reset to -1 and rescan from the
                    // first cue.
                    if (getPosition() < (cues.getOrNull(currentIndex - 1)?.end ?: 0.0)) reset()
                    else return null
                }
                // Both bounds are inclusive, so a position equal to start or end shows the cue.
                getPosition() <= cue.end -> return cue
                getPosition() > cue.end -> currentIndex++ // is there more? Continue
            }
        }
        return null
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        showSubtitles()
    }

    override fun onInit(status: Int) {
        currentSubtitleLanguage?.let { tts?.setLanguage(Locale(it)) }
    }

    /**
     * Binds a new text-to-speech engine after [shutdownTts]; onInit then sets the current language.
     */
    fun startTts() {
        if (tts == null) tts = ttsFactory(this)
    }

    /**
     * Shuts the text-to-speech engine down, which unbinds it from its service.
     */
    fun shutdownTts() {
        tts?.shutdown()
        tts = null
    }

    fun reset() {
        currentIndex = -1
    }

    fun startStopSubtitles() {
        removeMessages(UPDATE_MSG)
        if (player?.isEnded == false && cues.isNotEmpty()) {
            showSubtitles()
        } else {
            textView.visibility = View.GONE
        }
    }

    var horizontalBias = 0.5f
    set(value) {
        field = value
    }

    private fun showSubtitles() {
        textView.visibility = View.INVISIBLE
        if (player?.isPlayingAds != true) {
            getCurrentCue()?.let { currentCue ->
                textView.visibility = View.VISIBLE
                textView.textAlignment = currentCue.horizontalAlignment.text

                textView.gravity = currentCue.horizontalAlignment.view

                // Comparing the text means a cue held across several ticks is set and spoken once.
                if (textView.text != currentCue.text) {
                    textView.text = currentCue.text
                    if (ttsEnabled) {
                        tts?.speak(
                            currentCue.text.toString().replace("\n", " "),
                            TextToSpeech.QUEUE_ADD,
                            null,
                            null
                        )
                    }
                }

                // UNSET means no position was given, so the guideline goes to 90% of the height.
                // Otherwise it is a percentage, e.g. 85 gives 0.85 and 150 is clamped to 1.0.
                val guidelineOffset = if (currentCue.verticalPosition == Cue.UNSET)
                    0.9f
                else
                    (currentCue.verticalPosition.toFloat() / 100f).coerceIn(0.0f, 1.0f)

                guideline.setGuidelinePercent(guidelineOffset)


                (textView.layoutParams as ConstraintLayout.LayoutParams).let {
                    // Alignment sets the base bias and horizontalBias shifts it around 0.5, e.g.
                    // END with 0.7 gives 1.2, clamped to 1.0.
                    it.horizontalBias = (
                        when (currentCue.horizontalAlignment) {
                            Cue.Alignment.START -> 0f
                            Cue.Alignment.MIDDLE -> 0.5f
                            Cue.Alignment.END -> 1f
                        } + horizontalBias - 0.5f
                    ).coerceIn(0.0f, 1.0f)
                    textView.layoutParams = it
                }
            }
        }
        // Reschedules itself every 100 ms whether or not a cue showed; removeMessages in
        // startStopSubtitles keeps a single loop pending.
        sendEmptyMessageDelayed(UPDATE_MSG, 100)
    }
}
