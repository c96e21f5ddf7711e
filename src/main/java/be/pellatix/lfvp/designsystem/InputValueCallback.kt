/*
 * Groups four one-argument UI callbacks behind a Function1 whose invoke selects a body by classId.
 * Ids 0 to 2 map directly, and any other id runs the id-3 body. Each body casts the invocation
 * value and the fields arg0 to arg4 to the types it needs, so construction must pair a classId
 * with matching arguments. The bodies filter text-field edits, finish a suspending bridge call,
 * update bottom-navigation visibility and selection, and route an item selection to an audio-track
 * or fallback handler.
 */
package be.pellatix.lfvp.designsystem

import android.text.TextUtils
import android.view.View
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import app.cash.zipline.Call
import app.cash.zipline.internal.bridge.InboundService
import app.cash.zipline.internal.bridge.`InboundService$$ExternalSyntheticLambda1`
import app.cash.zipline.internal.bridge.`InboundService$callSuspending$cancelCallback$1`
import app.cash.zipline.internal.bridge.SuspendCallback
import be.pellatix.lfvp.common.SharedPrefManager
import be.pellatix.lfvp.common.navigation.BottomNavigationViewController
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.SelectableItem
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.isActive

class InputValueCallback(val arg0: Any?, val arg1: Any?, val arg2: Any?, val arg3: Any?, val arg4: Any?, val classId: Int) : Function1<Any?, Unit> {

    /**
     * Builds the id-3 callback, storing map in arg0, map2 in arg1, function1 in arg2, function12
     * in arg3 and function0 in arg4.
     */
    constructor(map: Map<SelectableItem, PlayerState.AudioTrack>?, function1: Function1<PlayerState.AudioTrack, Unit>, map2: Map<SelectableItem, *>, function12: Function1<*, Unit>, function0: Function0<Unit>) : this(map, map2, function1, function12, function0, 3)

    // Dispatches to the lambda body selected by classId.
    override fun invoke(value: Any?) {
        when (classId) {
            0 -> invoke0(value)
            1 -> invoke1(value)
            2 -> invoke2(value)
            else -> invoke3(value)
        }
    }

    /**
     * Accepts an edit only when the keyboard is not numeric or the new text is all digits. A
     * rejected edit leaves both states untouched.
     */
    private fun invoke0(value: Any?) {
        val newValue = value as TextFieldValue
        val text = newValue.annotatedString
        // Number keyboards only accept input made of digits.
        if ((arg0 as KeyboardOptions).keyboardType != KeyboardType.Number ||
            TextUtils.isDigitsOnly(text.text)
        ) {
            // A non-null arg1 is a maximum length; with 4, the input 12345 is stored as 1234.
            val finalValue = if (arg1 != null) {
                newValue.copy(text = text.text.take(arg1 as Int))
            } else {
                newValue
            }
            (arg3 as MutableState<TextFieldValue>).value = finalValue
            // arg4 holds the last reported text. The handler in arg2 fires only when the accepted
            // text differs from it, so selection-only edits stay silent.
            val value2 = (arg4 as MutableState<String>).value
            val annotatedString = finalValue.annotatedString
            val changed = value2 != annotatedString.text
            val value3 = annotatedString.text
            (arg4 as MutableState<String>).value = value3
            if (changed) {
                (arg2 as Function1<String, Unit>).invoke(value3)
            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun invoke1(value: Any?) {
        // Frees the pass-by-reference name on the endpoint, if one is set, before reporting the
        // outcome.
        val passByReferenceName = (arg0 as `InboundService$callSuspending$cancelCallback$1`).passByReferenceName
        val service = arg1 as InboundService<*>
        if (passByReferenceName != null) {
            service.endpoint.remove(passByReferenceName)
        }
        val deferred = arg2 as Deferred<Result<Any?>>
        // Both calls throw unless the deferred has already completed, so this body must only run
        // after completion.
        val cause = deferred.getCompletionExceptionOrNull()
        val result: Result<Any?> = if (cause != null) {
            Result.failure(cause)
        } else {
            deferred.getCompleted()
        }
        // When the endpoint's scope is no longer active, the result is dropped and the callback is
        // never told.
        if (service.endpoint.scope.isActive) {
            // Stores a lambda that captures the service, the call from arg4 and the result on the
            // call codec before the callback runs.
            service.endpoint.callCodec.zzf = `InboundService$$ExternalSyntheticLambda1`(service, arg4 as Call, result, 0)
            val callback = arg3 as SuspendCallback<Any?>
            if (result.isFailure) {
                callback.failure(result.exceptionOrNull()!!)
            } else {
                callback.success(result.getOrNull())
            }
        }
    }

    private fun invoke2(value: Any?) {
        val route = value as String
        val isKidsZone = (arg1 as SharedPrefManager).isKidsZone()
        val hiddenRoutes = arg3 as List<String>
        // Prefix match: the route player/42 is hidden by the entry player.
        val isHiddenRoute = hiddenRoutes.any { route.startsWith(it) }
        val controller = arg0 as BottomNavigationViewController
        val bottomNav = controller.bottomNav
        // Visible only outside the kids zone and off every hidden route.
        bottomNav.visibility = if (!isKidsZone && !isHiddenRoute) View.VISIBLE else View.GONE
        // Exact-route lookup; routes without a mapped menu item keep the current checked item.
        val menuItemId = (arg4 as Map<String, Int>)[route]
        if (menuItemId != null) {
            bottomNav.menu.findItem(menuItemId)?.isChecked = true
        }
    }

    /**
     * Prefers the audio track mapped to the item in arg0. When that map is null or has no entry,
     * the item's value from arg1, possibly null, goes to arg3 instead. arg4 runs after either
     * branch.
     */
    private fun invoke3(value: Any?) {
        val item = value as SelectableItem
        val audioTracks = arg0 as Map<SelectableItem, PlayerState.AudioTrack>?
        val audioTrack = audioTracks?.get(item)
        if (audioTrack != null) {
            (arg2 as Function1<PlayerState.AudioTrack, Unit>).invoke(audioTrack)
        } else {
            (arg3 as Function1<Any?, Unit>).invoke((arg1 as Map<SelectableItem, *>)[item])
        }
        (arg4 as Function0<Unit>).invoke()
    }
}
