/*
 * Holds unrelated top-level helpers. Three composables serve player controls: a button with an
 * external-link icon and a "visit website" label, a derived current-chapter state, and a modifier
 * built from a padding value. The other helpers run DataStore migrations and their clean-ups,
 * divide with a zero guard, build a list with spare capacity, and read a Reader to the end. Each
 * composable opens its composer groups and closes them in reverse order, and caches values in
 * remembered slots keyed on its changed inputs. The helpers share no state.
 */
package kotlin.text

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.`ComposerImpl$$ExternalSyntheticLambda0`
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableDoubleState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.core.math.MathUtils
import androidx.datastore.core.`DataMigrationInitializer$Companion$runMigrations$2`
import androidx.datastore.core.`DataStoreImpl$InitDataStore$doRun$initData$1$api$1`
import androidx.datastore.core.InitializerApi
import androidx.leanback.widget.Util
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.BadgeKt
import be.pellatix.lfvp.designsystem.`DismissButtonKt$$ExternalSyntheticLambda2`
import be.pellatix.lfvp.designsystem.`MyListButtonKt$$ExternalSyntheticLambda1`
import be.pellatix.lfvp.designsystem.api.DrawableIcon
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.`FormFactorAwarePlayerControlsKt$$ExternalSyntheticLambda31`
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.VideoPlayerViewResourceProviderKt
import be.pellatix.lfvp.libs.videoplayerview.presentation.viewstate.ChaptersViewState
import com.google.android.gms.internal.cast.`zztq$$ExternalSyntheticOutline0`
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.util.Collections

fun VisitWebsiteButton(
    changed: Int,
    interactionSource: MutableInteractionSourceImpl?,
    composer: ComposerImpl,
    modifier: Modifier?,
    onClick: () -> Unit
) {
    composer.startRestartGroup(-1727883296)
    // Bit flags telling which arguments changed since the last composition
    val dirty = changed or 6 or (if (composer.changedInstance(onClick)) 32 else 16) or 0x180
    val source: MutableInteractionSourceImpl?
    val buttonModifier: Modifier?
    if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
        source = interactionSource
        buttonModifier = modifier
    } else {
        composer.startReplaceGroup(1849434622)
        val rememberedSource = composer.rememberedValue()
        val empty = Composer.Empty
        // When the slot is empty, the helper creates a new source from the composer. Otherwise the
        // stored instance is reused, so the button keeps one source across recompositions.
        source = (if (rememberedSource == empty) `Anchor$$ExternalSyntheticOutline0`.m(composer) else rememberedSource) as MutableInteractionSourceImpl
        // Closes the replace group opened above; each start must be matched by an end.
        composer.end(false)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.VisitWebsiteButton (FormFactorAwarePlayerControls.kt:1421)")
        }
        VideoPlayerViewResourceProviderKt.getPlayerControlsResourceProvider(composer)
        val icon = DrawableIcon(R.drawable.ic_streamz_external_link, null)
        val label = `zztq$$ExternalSyntheticOutline0`.m(composer, R.string.player_visit_website, composer)
        composer.startReplaceGroup(5004770)
        val iconChanged = composer.changedInstance(icon)
        var iconContent = composer.rememberedValue()
        // The icon lambda is rebuilt only when the icon instance changes or nothing is cached yet.
        if (iconChanged || iconContent == empty) {
            iconContent = `MyListButtonKt$$ExternalSyntheticLambda1`(icon, 3)
            composer.updateRememberedValue(iconContent)
        }
        @Suppress("UNCHECKED_CAST")
        val iconSlot = iconContent as Function1<Any?, Any?>
        composer.end(false)
        val small = Size.Small
        val transparent = Style.Transparent
        buttonModifier = Modifier
        // The last-but-one mask passes on onClick's change state: a changed onClick gives (32 shr
        // 3) and 0xe = 4, an unchanged one gives 2.
        MathUtils.Button(
            label, small, transparent, buttonModifier, false, false, source, iconSlot, null, 0, onClick, composer,
            1575936, (dirty shr 3) and 0xe, 816
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // Stores a block so a later recomposition can rerun this function with the same arguments.
        // Nothing is stored when the composer returns no scope.
        scope.block = `DismissButtonKt$$ExternalSyntheticLambda2`(buttonModifier, onClick, source, changed)
    }
}

/**
 * Runs the migrations through [api] and afterwards every clean-up collected while migrating.
 * All clean-ups run even when some fail; the first failure is thrown with the others suppressed.
 */
suspend fun `_access$runMigrations`(migrations: List<*>, api: InitializerApi) {
    // The migration block passed to updateData fills this list. The clean-ups run only after
    // updateData returns, so if updateData throws, none of them run.
    val cleanUps = ArrayList<suspend () -> Unit>()
    (api as `DataStoreImpl$InitDataStore$doRun$initData$1$api$1`).updateData(
        `DataMigrationInitializer$Companion$runMigrations$2`(migrations, cleanUps, null)
    )
    var cleanUpFailure: Throwable? = null
    for (cleanUp in cleanUps) {
        try {
            cleanUp()
        } catch (e: Throwable) {
            val failure = cleanUpFailure
            if (failure == null) {
                cleanUpFailure = e
            } else {
                // If the first and third of three clean-ups fail, the first error is thrown with
                // the third attached as suppressed.
                failure.addSuppressed(e)
            }
        }
    }
    val failure = cleanUpFailure
    if (failure != null) {
        throw failure
    }
}

fun deriveCurrentChapter(
    playerState: PlayerState,
    mutableState: MutableState<*>,
    progressState: ParcelableSnapshotMutableDoubleState,
    composer: ComposerImpl
): State<*> {
    composer.startReplaceGroup(2042907885)
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.deriveCurrentChapter (FormFactorAwarePlayerControls.kt:870)")
    }
    val chaptersViewState: ChaptersViewState? = playerState.chaptersViewState
    composer.startReplaceGroup(5004770)
    val changed = composer.changed(chaptersViewState)
    var remembered = composer.rememberedValue()
    // The derived state is recreated only when the chapters view state differs from the last
    // composition. Otherwise the same State object is returned, so readers keep observing one
    // instance.
    if (changed || remembered == Composer.Empty) {
        remembered = Updater.derivedStateOf(`ComposerImpl$$ExternalSyntheticLambda0`(mutableState, playerState, progressState, 8))
        composer.updateRememberedValue(remembered)
    }
    val currentChapter = remembered as State<*>
    composer.end(false)
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd()
    }
    composer.end(false)
    return currentChapter
}

fun divByOrZero(dividend: Double, divisor: Double): Double {
    // A zero divisor gives 0.0 rather than Infinity or NaN: 5.0 / 0.0 and 0.0 / 0.0 both return
    // 0.0. -0.0 also compares equal here, while a NaN divisor still yields NaN.
    if (divisor == 0.0) {
        return 0.0
    }
    return dividend / divisor
}

fun newArrayList(vararg elements: Any?): ArrayList<Any?> {
    val length = elements.size
    CharsKt.checkNonnegative(length, "arraySize")
    // Leaves some headroom for later additions
    val capacity = Util.saturatedCast(length + 5L + length / 10)
    val list = ArrayList<Any?>(capacity)
    Collections.addAll(list, *elements)
    return list
}

/**
 * The reader is left open, so the caller still owns it.
 */
@Throws(IOException::class)
fun readText(reader: Reader): String {
    val writer = StringWriter()
    val buffer = CharArray(8192)
    var read = reader.read(buffer)
    // Reading 10000 chars takes a full 8192 chunk, then 1808, and stops when read returns -1.
    while (read >= 0) {
        writer.write(buffer, 0, read)
        read = reader.read(buffer)
    }
    return writer.toString()
}

fun removeParentHorizontalPadding_ziNgDLE(
    padding: Float,
    changed: Int,
    composer: ComposerImpl,
    modifier: Modifier
): Modifier {
    composer.startReplaceGroup(-1285629773)
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.removeParentHorizontalPadding (FormFactorAwarePlayerControls.kt:1453)")
    }
    composer.startReplaceGroup(5004770)
    // Recompute when the padding argument is known or found to have changed
    val paddingChanged = ((changed and 0x70) xor 0x30) > 32 && composer.changed(padding) || (changed and 0x30) == 32
    var remembered = composer.rememberedValue()
    if (paddingChanged || remembered == Composer.Empty) {
        remembered = `FormFactorAwarePlayerControlsKt$$ExternalSyntheticLambda31`(padding)
        composer.updateRememberedValue(remembered)
    }
    @Suppress("UNCHECKED_CAST")
    val constraints = remembered as Function2<Any?, Any?, Any?>
    composer.end(false)
    // The remembered lambda is passed on, so the same instance is reused while padding stays
    // unchanged.
    val result = BadgeKt.overrideParentConstraints(modifier, constraints)
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd()
    }
    composer.end(false)
    return result
}
