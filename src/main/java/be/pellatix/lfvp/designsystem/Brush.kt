package be.pellatix.lfvp.designsystem

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * A style-dictionary paint token: one flat colour, or a linear gradient given by its angle in
 * degrees and its colour stops (offset 0..1 to colour).
 */
sealed class Brush {

    /**
     * The colour is kept packed as a Long, so the generated Java dictionaries can build it from
     * ColorKt.Color(...).
     */
    data class SolidColor(val packedColor: Long) : Brush() {
        val color: Color
            @JvmName("getColor")
            get() = Color(packedColor.toULong())
    }

    data class LinearGradient(
        val angle: Float,
        val colorStops: List<Pair<Float, Color>>,
    ) : Brush()
}

@get:JvmName("getColorOf")
val Brush.color: Color
    get() = getColor(this)

/**
 * Turns the token into a Compose brush. A gradient runs through the centre of the drawn area in
 * the direction of its angle (0 is left to right, 90 top to bottom).
 */
fun Brush.toComposeBrush(): androidx.compose.ui.graphics.Brush = when (this) {
    is Brush.SolidColor -> androidx.compose.ui.graphics.SolidColor(color)
    is Brush.LinearGradient -> AngledGradientBrush(angle, colorStops)
}

private class AngledGradientBrush(
    private val angle: Float,
    private val colorStops: List<Pair<Float, Color>>,
) : ShaderBrush() {
    override fun createShader(size: Size): Shader {
        val radians = Math.toRadians(angle.toDouble())
        val dx = cos(radians).toFloat()
        val dy = sin(radians).toFloat()
        // Half the projection of the area on the gradient direction, so both ends touch the corners
        val half = (abs(size.width * dx) + abs(size.height * dy)) / 2f
        val center = Offset(size.width / 2f, size.height / 2f)
        return LinearGradientShader(
            from = Offset(center.x - dx * half, center.y - dy * half),
            to = Offset(center.x + dx * half, center.y + dy * half),
            colors = colorStops.map { it.second },
            colorStops = colorStops.map { it.first },
        )
    }

    override fun equals(other: Any?): Boolean =
        other is AngledGradientBrush && other.angle == angle && other.colorStops == colorStops

    override fun hashCode(): Int = angle.hashCode() * 31 + colorStops.hashCode()
}
