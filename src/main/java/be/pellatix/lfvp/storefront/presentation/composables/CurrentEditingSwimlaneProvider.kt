package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

/** The id of the swimlane in edit mode; a single id, so at most one lane edits at a time. */
class EditableSwimlane(val currentEditingSwimlaneId: String?)

val LocalCurrentEditingSwimlaneProvider = staticCompositionLocalOf { EditableSwimlane(null) }

val currentEditingSwimlaneProvider: EditableSwimlane
    @Composable
    @ReadOnlyComposable
    get() = LocalCurrentEditingSwimlaneProvider.current

@Composable
fun CurrentEditingSwimlaneProvider(currentEditingSwimlaneId: String?, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalCurrentEditingSwimlaneProvider provides EditableSwimlane(currentEditingSwimlaneId), content = content)
}
