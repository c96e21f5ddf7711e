/*
 * Shows a list of MetaDataText fragments as wrap-content text views that flow across flexbox
 * lines. Construction reads two optional text appearance resources from the styled attributes and
 * keeps -1 when one is absent. Each bind call clears the old children. For each fragment it uses
 * the Style to pick a default style attribute, a color attribute and one of those appearances, and
 * adds a text view that starts a new line when forceNewLine is set.
 */
package be.pellatix.lfvp.uicomponents.metadatatext

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import be.garnolin.streamz.R
import be.pellatix.lfvp.uicomponents.utils.getAttributeColor
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

class MetaDataTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    @StyleRes
    private val metaDataTextHightedTextAppearanceResId: Int
    @StyleRes
    private val metaDataTextRegularTextAppearanceResId: Int

    init {
        // Wrapping lets fragments continue on the next line once the current one is full.
        flexWrap = FlexWrap.WRAP
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, be.pellatix.lfvp.uicomponents.R.styleable.MetaDataTextLayout, defStyleAttr, 0
        )
        metaDataTextHightedTextAppearanceResId = typedArray.getResourceId(
            be.pellatix.lfvp.uicomponents.R.styleable.MetaDataTextLayout_metaDataTextHighglightedTextAppearance, -1
        )
        metaDataTextRegularTextAppearanceResId = typedArray.getResourceId(
            be.pellatix.lfvp.uicomponents.R.styleable.MetaDataTextLayout_metaDataTextRegularTextAppearance, -1
        )
        // Both resource ids are copied into fields before the typed array is recycled.
        typedArray.recycle()
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    fun bind(metaDataTexts: List<MetaDataText>) {
        // Clearing first makes repeated binds replace the fragments instead of appending to them;
        // an empty list leaves the layout empty.
        removeAllViews()

        metaDataTexts.forEach { metaDataText ->
            val style = when (metaDataText.style) {
                MetaDataText.Style.HIGHLIGHTED -> R.attr.metaDataTextHighlightedStyle
                MetaDataText.Style.REGULAR -> R.attr.metaDataTextRegularStyle
            }
            val textColor = when (metaDataText.style) {
                MetaDataText.Style.HIGHLIGHTED -> R.attr.baseColorTextHighlightToken
                MetaDataText.Style.REGULAR -> R.attr.baseColorTextDefaultToken
            }
            val textAppearance = when (metaDataText.style) {
                MetaDataText.Style.HIGHLIGHTED -> metaDataTextHightedTextAppearanceResId
                MetaDataText.Style.REGULAR -> metaDataTextRegularTextAppearanceResId
            }

            val textView = AppCompatTextView(context, null, style).apply {
                setTextColor(context.getAttributeColor(textColor))
                // -1 means no text appearance was configured
                if (textAppearance != -1) {
                    // If this appearance defines a text color, it replaces the color set just
                    // above.
                    setTextAppearance(textAppearance)
                }
                layoutParams = LayoutParams(ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)).apply {
                    // Ends the current flex line before this fragment, so for example a fragment
                    // with forceNewLine set always begins a new row.
                    isWrapBefore = metaDataText.forceNewLine
                }
            }
            textView.text = metaDataText.text
            addView(textView)

        }
    }
}
