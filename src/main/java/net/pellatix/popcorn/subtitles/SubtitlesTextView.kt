/*
 * Draws subtitle text over a tinted background drawable and follows the system captioning
 * preferences for colours, edge style, typeface and font scale. The constructor and
 * onAttachedToWindow read the CaptioningManager's current style and scale. A change listener,
 * registered only while the view is attached, applies later changes. updateCaptionStyle derives
 * the colours, the edge type and whether a second draw pass is needed. onDraw then paints the
 * background and, for outline, raised and depressed edges, draws the text once with the first-pass
 * paint before the final pass; both passes mutate the shared paint, so the final pass must undo
 * what the first set.
 */
package net.pellatix.popcorn.subtitles

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.accessibility.CaptioningManager
import android.view.accessibility.CaptioningManager.CaptionStyle
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that renders subtitles on a background drawable and is aware of system subtitle
 * preferences.
 */
class SubtitlesTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private companion object {
        /**
         * Edge types drawn twice: first as an outline or an opposite-direction shadow, then as the
         * normal fill on top.
         */
        private val MULTIPLE_DRAW_PASS_EDGE_TYPES = arrayOf(
            CaptionStyle.EDGE_TYPE_OUTLINE,
            CaptionStyle.EDGE_TYPE_DEPRESSED,
            CaptionStyle.EDGE_TYPE_RAISED
        )
        private const val SUBTITLE_STROKE_WIDTH_DP = 1.5f
        private const val SUBTITLE_SHADOW_DY = 2f
        private const val SUBTITLE_SHADOW_RADIUS = 8f
        private const val SUBTITLE_RAISED_DEPRESSED_RADIUS = 6f
        private const val SUBTITLE_SCALE_FACTOR = 12f
    }

    /**
     * Pixel width of the outline stroke, 1.5dp times density, so 3px at density 2; the first pass
     * also multiplies it by captionScale.
     */
    private val subtitleStrokeWidth: Float =
        SUBTITLE_STROKE_WIDTH_DP * context.resources.displayMetrics.density

    private val captioningManager =
        context.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager

    /**
     * Both callbacks ignore their argument and read the current value back from captioningManager.
     */
    private val captioningChangeListener: CaptioningManager.CaptioningChangeListener =
        object : CaptioningManager.CaptioningChangeListener() {
            override fun onFontScaleChanged(fontScale: Float) {
                updateCaptionScale(captioningManager.fontScale)
            }

            override fun onUserStyleChanged(userStyle: CaptionStyle) {
                updateCaptionStyle(captioningManager.userStyle)
            }
        }

    private var captionStyle: CaptionStyle? = null
    private var captionScale = 1f
    private var needsMultipleDrawPasses = false
    private var subtitleForegroundColor = Color.WHITE
    private var subtitleBackgroundColor: Int
    private var edgeType = CaptionStyle.EDGE_TYPE_NONE
    private var edgeColor = 0
    private var subtitleBackgroundDrawable: Drawable?
    private var subtitleDefaultSize: Int


    init {
        subtitleBackgroundColor = context.resources.getColor(
            R.color.black_66,
            context.theme
        )
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.SubtitlesView,
            defStyleAttr,
            0
        )
        // The drawable's own colours do not show, because updateCaptionStyle gives it a SRC colour
        // filter that paints every drawn pixel in subtitleBackgroundColor.
        subtitleBackgroundDrawable = resources.getDrawable(
            R.drawable.default_subtitles_background,
            context.theme
        )
        subtitleDefaultSize = resources.getDimensionPixelSize(R.dimen.video_player_subtitles_text_size)
        typedArray.recycle()
        // A round join keeps the corners of the stroked outline from spiking at sharp glyph
        // angles.
        paint.strokeJoin = Paint.Join.ROUND
        // These must run after subtitleDefaultSize and the drawable are assigned, since the scale
        // uses the size and the style tints the drawable.
        updateCaptionStyle(captioningManager.userStyle)
        updateCaptionScale(captioningManager.fontScale)
    }

    /**
     * Stroke width 0 and FILL clear any outline left by the first pass. Raised casts an edgeColor
     * shadow down-right and depressed casts a white one, each opposite to its first-pass shadow.
     */
    private fun applyCaptionStyleForFinalPass() {
        val parentTextPaint: TextPaint = paint
        setTextColor(subtitleForegroundColor)
        parentTextPaint.strokeWidth = 0f
        parentTextPaint.style = Paint.Style.FILL
        when (edgeType) {
            CaptionStyle.EDGE_TYPE_DROP_SHADOW -> {
                parentTextPaint.setShadowLayer(
                    SUBTITLE_SHADOW_RADIUS, 0f,
                    SUBTITLE_SHADOW_DY, edgeColor
                )
            }
            CaptionStyle.EDGE_TYPE_RAISED -> {
                parentTextPaint.setShadowLayer(
                    SUBTITLE_RAISED_DEPRESSED_RADIUS, 3f,
                    3f, edgeColor
                )
            }
            CaptionStyle.EDGE_TYPE_DEPRESSED -> {
                parentTextPaint.setShadowLayer(
                    SUBTITLE_RAISED_DEPRESSED_RADIUS, 3f,
                    3f, Color.WHITE
                )
            }
            else -> {
                parentTextPaint.clearShadowLayer()
            }
        }
    }

    /**
     * Depressed and raised draw a shadow offset up-left by 3px, with edgeColor and white
     * respectively. Outline strokes the text in edgeColor. Any other type strokes in the
     * foreground colour, which thickens the glyphs slightly.
     */
    private fun applyStyleForFirstPass() {
        val textPaint = paint
        when (edgeType) {
            CaptionStyle.EDGE_TYPE_DEPRESSED -> {
                textPaint.strokeWidth = 0f
                textPaint.style = Paint.Style.FILL
                textPaint.setShadowLayer(
                    SUBTITLE_RAISED_DEPRESSED_RADIUS,
                    -3f,
                    -3f,
                    edgeColor
                )
                setTextColor(subtitleForegroundColor)
            }
            CaptionStyle.EDGE_TYPE_RAISED -> {
                textPaint.strokeWidth = 0f
                textPaint.style = Paint.Style.FILL
                textPaint.setShadowLayer(
                    SUBTITLE_RAISED_DEPRESSED_RADIUS,
                    -3f,
                    -3f,
                    Color.WHITE
                )
                setTextColor(subtitleForegroundColor)
            }
            CaptionStyle.EDGE_TYPE_OUTLINE -> {
                textPaint.strokeWidth = subtitleStrokeWidth * captionScale
                textPaint.style = Paint.Style.FILL_AND_STROKE
                textPaint.clearShadowLayer()
                setTextColor(edgeColor)
            }
            else -> {
                textPaint.strokeWidth = subtitleStrokeWidth * captionScale
                textPaint.style = Paint.Style.FILL_AND_STROKE
                textPaint.clearShadowLayer()
                setTextColor(subtitleForegroundColor)
            }
        }
    }

    /**
     * Size in px is subtitleDefaultSize + 12 × (scale − 1) × density. With 48px, scale 1.5 and
     * density 2 it gives 48 + 12 × 0.5 × 2 = 60px. Scale 1 keeps the default, and a scale below 1
     * shrinks the text.
     */
    private fun updateCaptionScale(captionScale: Float) {
        this.captionScale = captionScale
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX, subtitleDefaultSize+ SUBTITLE_SCALE_FACTOR * (captionScale - 1f)
                * resources.getDisplayMetrics().density
        )
    }

    /**
     * Each property falls back on its own when the style lacks it: white text, the default dark
     * background, no edge and a black edge colour. A null style gives all of these fallbacks.
     */
    private fun updateCaptionStyle(captionStyle: CaptionStyle?) {
        this.captionStyle = captionStyle
        subtitleForegroundColor = if (captionStyle?.hasForegroundColor() == true)
            captionStyle.foregroundColor else Color.WHITE
        subtitleBackgroundColor = if (captionStyle?.hasBackgroundColor() == true)
            captionStyle.backgroundColor
        else context.resources.getColor(
            R.color.black_66,
            context.theme
        )
        edgeType = if (captionStyle?.hasEdgeType() == true) captionStyle.edgeType else
            CaptionStyle.EDGE_TYPE_NONE
        edgeColor =
            if (captionStyle?.hasEdgeColor() == true) captionStyle.edgeColor else Color.BLACK
        needsMultipleDrawPasses = MULTIPLE_DRAW_PASS_EDGE_TYPES.contains(edgeType)
        setTextColor(subtitleForegroundColor)
        // The typeface is only replaced when the style has one; otherwise the current typeface
        // stays.
        captionStyle?.typeface?.let { setTypeface(it) }
        subtitleBackgroundDrawable?.colorFilter =
            PorterDuffColorFilter(subtitleBackgroundColor, PorterDuff.Mode.SRC)
    }

    /**
     * The style is read again on attach because changes made while detached were not heard by the
     * listener.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        captioningManager.addCaptioningChangeListener(captioningChangeListener)
        updateCaptionStyle(captioningManager.userStyle)
        updateCaptionScale(captioningManager.fontScale)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        captioningManager.removeCaptioningChangeListener(captioningChangeListener)
    }

    /**
     * The background goes under the text, using the bounds set in onSizeChanged.
     */
    override fun onDraw(canvas: Canvas) {
        subtitleBackgroundDrawable?.draw(canvas)
        if (needsMultipleDrawPasses) {
            applyStyleForFirstPass()
            super.onDraw(canvas)
        }
        applyCaptionStyleForFinalPass()
        super.onDraw(canvas)
    }

    /**
     * Keeps the background covering the whole view as it resizes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        subtitleBackgroundDrawable?.setBounds(0, 0, w, h)
    }
}
