@file:JvmName("StyleValues")

package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

// Builders for the style-dictionary values, callable from the generated Java dictionaries
// (Compose's own constructors take value classes, which Java cannot pass).

/**
 * A dictionary text style: size in sp, line height in em.
 */
fun textStyle(fontSizeSp: Double, fontWeight: FontWeight, fontFamily: FontFamily?, lineHeightEm: Double): TextStyle =
    TextStyle(
        fontSize = fontSizeSp.sp,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        lineHeight = lineHeightEm.em,
    )

/**
 * A border of [widthDp] dp.
 */
fun borderStroke(widthDp: Float, brush: androidx.compose.ui.graphics.Brush): BorderStroke =
    BorderStroke(widthDp.dp, brush)

/**
 * A text shadow from a packed colour and a packed offset.
 */
fun shadow(blurRadius: Float, packedColor: Long, packedOffset: Long): Shadow =
    Shadow(Color(packedColor.toULong()), Offset(packedOffset), blurRadius)

/**
 * One stop of a gradient token: its offset and the colour of the token at that offset.
 */
fun colorStop(offset: Float, brush: Brush): Pair<Float, Color> = offset to getColor(brush)

/**
 * One stop of a gradient token from an already packed colour.
 */
fun colorStop(offset: Float, packedColor: Long): Pair<Float, Color> = offset to Color(packedColor.toULong())

// The dictionary's width tokens are dp values; the Java interface returns their raw float.

val StyleDictionary.inputDefaultBorderWidth: Dp
    get() = Dp(inputDefaultBorderWidth_D9Ej5fM)

val StyleDictionary.promoBoxBorderWidth: Dp
    get() = Dp(promoBoxBorderWidth_D9Ej5fM)

val StyleDictionary.selectableBoxDefaultBorderWidth: Dp
    get() = Dp(selectableBoxDefaultBorderWidth_D9Ej5fM)
