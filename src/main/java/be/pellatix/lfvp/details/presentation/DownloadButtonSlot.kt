/*
 * Hosts a DownloadButton inside a FrameLayout and points the button's controller at an asset by
 * its id.
 */
package be.pellatix.lfvp.details.presentation

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import downloadbutton.DownloadButton

import downloadcontrol.AssetReference
import downloadcontrol.DownloadButtonController

class DownloadButtonSlot(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    lateinit var downloadButton: DownloadButton

    /**
     * downloadButton must be assigned first, and the controller's value must be a
     * DownloadButtonController, or the cast throws.
     */
    fun setAssetId(assetId: String) {
        (downloadButton.controller.value as DownloadButtonController).asset = AssetReference(assetId)
    }
}
