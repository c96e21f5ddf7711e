package be.pellatix.lfvp.devsettings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

/** Puts text on the clipboard under label and tells the user with a short toast. */
fun Context.copyToClipboard(label: String, text: String, message: String) {
    val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    clipboardManager?.setPrimaryClip(ClipData.newPlainText(label, text))
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
