/*
 * Holds UI text as either a literal string or an Android string resource id, so it can be built
 * without resources and resolved later. Both variants are parcelable and serializable, so they can
 * travel in saved state or serialized data. The Text composable resolves the value during
 * composition and passes the string to Material's Text.
 */
package be.pellatix.lfvp.designsystem

import android.content.Context
import android.os.Parcelable
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
sealed interface Text : Parcelable {

    /**
     * Goes through stringResource, so it can only be called during composition. The Context
     * overload below serves code outside it.
     */
    @Composable
    fun resolve(): String = when (this) {
        is Str -> s
        is StrRes -> stringResource(id)
    }

    fun resolve(context: Context): String = when (this) {
        is Str -> s
        is StrRes -> context.getString(id)
    }

    @Parcelize
    @Serializable
    data class Str(val s: String) : Text

    @Parcelize
    @Serializable
    data class StrRes(val id: Int) : Text
}

/**
 * A plain string as text for the Text composables.
 */
fun String.toText(): AnnotatedString = AnnotatedString(this)

/**
 * Returns the resolved String, whereas String.toText above returns an AnnotatedString.
 */
@Composable
fun Text.toText(): String = resolve()

/**
 * Shows [text], resolved from its string or string resource, with the given colour and style.
 */
@Composable
fun Text(
    text: Text,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    // Fully qualified so the call reaches Material's Text rather than this same-named function or
    // the Text interface.
    androidx.compose.material.Text(
        text = text.resolve(),
        modifier = modifier,
        color = color,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        style = style,
    )
}
