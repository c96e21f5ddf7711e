/*
 * Copies a fixed string to the clipboard on click through the context's copyToClipboard, picking
 * the label and message by classId. A classId of 0 means the consent string, and any other value
 * means the FCM token.
 */
package be.pellatix.lfvp.devsettings

import android.view.View

class ClipboardCopyListener(
    private val fragment: DeveloperSettingsFragment,
    private val text: String,
    private val classId: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (classId) {
            0 -> {
                // The context is fetched at click time, not at construction, so a click after the
                // fragment has detached throws IllegalStateException.
                val context = fragment.requireContext()
                context.copyToClipboard(
                    label = "Consent string",
                    text = text,
                    message = "Consent string naar klembord gekopieerd"
                )
            }
            else -> {
                val context = fragment.requireContext()
                context.copyToClipboard(
                    label = "FCM_TOKEN",
                    text = text,
                    message = "FCM-Token naar klembord gekopieerd"
                )
            }
        }
    }
}
