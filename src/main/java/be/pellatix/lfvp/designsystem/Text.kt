package be.pellatix.lfvp.designsystem

import android.content.Context
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.res.stringResource
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Sealed, so both resolve methods can cover every subtype without an else branch; a new subtype
 * must be added to each.
 */
@Serializable
sealed interface Text : Parcelable {

    @Composable
    fun resolve(): String = when (this) {
        is Str -> s
        is StrRes -> stringResource(id)
    }

    /**
     * Works outside composition, where stringResource cannot be called.
     */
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

@Composable
fun Text.toText(): String = resolve()
