/*
 * Paints a text label as a fallback image that fills the space it is given, optionally over a
 * solid background. Each draw measures the label against the current draw size, fills the
 * background first, then shifts the laid-out text so that it is centered. When the measured text
 * overflows, drawing is clipped to the text's own bounds. The text is painted with the style's
 * brush when there is one, and otherwise with the style's solid color.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

/**
 * Draws [label] centered in the draw area, on top of an optional [backgroundColor].
 */
class FallbackLabelPainter(
    private val label: String,
    private val labelStyle: TextStyle,
    private val textMeasurer: TextMeasurer,
    private val backgroundColor: Color?
) : Painter() {

    /**
     * No line limit is set, so the label wraps freely within the draw width.
     */
    private val maxLines: Int = Int.MAX_VALUE
    /**
     * With an unspecified intrinsic size the painter has no preferred size of its own and takes
     * whatever size the layout gives it.
     */
    override val intrinsicSize: Size
        get() = Size.Unspecified

    override fun DrawScope.onDraw() {
        val overflow = TextOverflow.Ellipsis

        val text = AnnotatedString(label)
        // The draw size is used three times: as the measuring constraints, as the background
        // rectangle, and as the area the text is centered in.
        val prevDrawSize = this.size

        // The text is measured again on every draw, with the float draw size rounded to
        // whole-pixel constraints, so it wraps at the current width.
        val result = textMeasurer.measure(
            text = text,
            style = labelStyle,
            overflow = overflow,
            maxLines = maxLines,
            constraints = Constraints(maxWidth = prevDrawSize.width.roundToInt(), maxHeight = prevDrawSize.height.roundToInt()),
            layoutDirection = this.layoutDirection,
            density = this,
        )
        val size = result.size
        val multiParagraph = result.multiParagraph
        val multiParagraphIntrinsics = result.layoutInput
        val style = multiParagraphIntrinsics.style
        // This stays Unspecified, so the brush branch below is taken whenever the style has a
        // brush.
        val color = Color.Unspecified
        val shadow = style.shadow
        val textDecoration = style.textDecoration

        // The background is drawn before the text so that the text ends up on top; with a null
        // color the area is left untouched.
        backgroundColor?.let {
            drawRect(it, topLeft = Offset.Zero, size = prevDrawSize)
        }

        val drawStyle = style.drawStyle

        // the text is laid out from the top-left, so shift it to the center of the draw area
        val offsetToTopStart = Offset(prevDrawSize.width / 2f - size.width / 2f, prevDrawSize.height / 2f - size.height / 2f)

        withTransform({
            translate(offsetToTopStart.x, offsetToTopStart.y)
            // Clip the text to its own layout bounds when it overflows
            if (result.hasVisualOverflow && overflow != TextOverflow.Visible) {
                // The clip rectangle starts at the translated origin, so it matches the text
                // layout box rather than the whole draw area.
                clipRect(right = size.width.toFloat(), bottom = size.height.toFloat())
            }
        }) {
            val brush = style.brush
            if (brush != null && color == Color.Unspecified) {
                multiParagraph.paint(
                    drawContext.canvas,
                    brush,
                    style.alpha,
                    shadow,
                    textDecoration,
                    drawStyle
                )
            } else {
                // if brush is null or textColor is specified, it uses solid color
                val textColor = if (color != Color.Unspecified) color else style.color

                multiParagraph.paint(
                    drawContext.canvas,
                    color = textColor,
                    shadow = shadow,
                    decoration = textDecoration,
                    drawStyle = drawStyle
                )
            }
        }
    }
}
