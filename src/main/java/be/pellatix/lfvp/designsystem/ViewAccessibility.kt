package be.pellatix.lfvp.designsystem

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.doOnAttach
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

// region A11Y

/**
 * Makes the view focusable for accessibility services and reports accessibility focus changes to [onFocus].
 * The view's focusability follows the touch exploration state.
 */
fun View.accessibilityFocusable(
    onFocus: (Boolean) -> Unit = {},
) {
    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    // isScreenReaderFocusable exists only from API 28. Older versions rely on
    // importantForAccessibility alone.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        isScreenReaderFocusable = true

    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
            when (action) {
                // Every other action passes through without notifying onFocus.
                AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS -> onFocus(true)
                AccessibilityNodeInfoCompat.ACTION_CLEAR_ACCESSIBILITY_FOCUS -> onFocus(false)
            }
            // onFocus only observes focus changes. The result still comes from the default
            // handling, so accessibility focus keeps working as before.
            return super.performAccessibilityAction(host, action, args)
        }
    })

    // Focusability follows touch exploration, not just whether some accessibility service is on. A
    // service without touch exploration leaves the view unfocusable.
    val isAccessibilityEnabledEmitterOnFocus: (Boolean) -> Unit = { enabled -> isFocusable = enabled }

    val isAccessibilityEnabledObserver =
        this.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    val isAccessibilityEnabledListener =
        AccessibilityManager.AccessibilityStateChangeListener {
            // The callback's argument is ignored, and the touch exploration state is read fresh on
            // every change.
            isAccessibilityEnabledEmitterOnFocus(isAccessibilityEnabledObserver.isTouchExplorationEnabled)
        }

    isAccessibilityEnabledObserver.addAccessibilityStateChangeListener(
        isAccessibilityEnabledListener
    )

    // Auto removing listener when the view's lifecycle ends. A view made in a constructor has no
    // parent yet, so its lifecycle owner is looked up once it is attached.
    doOnAttach { it.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(

        object : DefaultLifecycleObserver {
            // The AccessibilityManager keeps the listener, and the listener captures this view.
            // Removing it on destroy stops it from updating a dead view.
            override fun onDestroy(owner: LifecycleOwner) {
                isAccessibilityEnabledObserver.removeAccessibilityStateChangeListener(
                    isAccessibilityEnabledListener
                )
            }
        }

    ) }

    // emit init state, so it's ready too
    isAccessibilityEnabledEmitterOnFocus(isAccessibilityEnabledObserver.isTouchExplorationEnabled)
}

/**
 * Announces the view as a radio button, checked or not, to accessibility services.
 */
fun View.accessibilityRadioButton(checked: Boolean) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = android.widget.RadioButton::class.java.name
            info.isCheckable = true
            info.isChecked = checked
        }
    })
}
// endregion
