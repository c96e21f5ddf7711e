// Stand-in for TV Compose material's Border: a stroke drawn at an inset around a shape.
package androidx.tv.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Immutable
class Border(
    val border: BorderStroke,
    val inset: Dp = 0.dp,
    val shape: Shape = RoundedCornerShape(8.dp),
) {
    override fun equals(other: Any?): Boolean =
        other is Border && border == other.border && inset == other.inset && shape == other.shape

    override fun hashCode(): Int = (border.hashCode() * 31 + inset.hashCode()) * 31 + shape.hashCode()
}
