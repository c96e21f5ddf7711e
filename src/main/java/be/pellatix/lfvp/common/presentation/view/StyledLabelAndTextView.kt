/*
 * Shows a label and a value in one text view, each styled by its own text appearance span taken
 * from the LabelTextView attributes. The init block reads the label, the mode and both styles.
 * setText builds the spanned string, and getText returns only the plain value that was last set,
 * without the label.
 */
package be.pellatix.lfvp.common.presentation.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.R.styleable
import be.pellatix.lfvp.common.presentation.span.TextAppearanceSpanCompat
import be.pellatix.lfvp.uicomponents.utils.getAttributeColor

public class StyledLabelAndTextView(context: Context, set: AttributeSet?) : AppCompatTextView(context, set, 0) {

    /**
     * Read from attribute index 2 with default 0. Only 1 puts the value on its own line; any other
     * value uses the colon separator.
     */
    val mode: Int
    val labelStyleSpan: TextAppearanceSpanCompat
    val textStyleSpan: TextAppearanceSpanCompat

    private var text: String = ""

    var labelText: String?

    override fun getText(): String = text

    // Only shows the text when a label is set, as "label: text" or on two lines depending on the mode
    fun setText(value: String) {
        labelText?.let { label ->
            val separator = if (mode == 1) "\n" else ": "
            val result = SpannableStringBuilder().apply {
                // The separator sits inside the label span. With label "Genre", value "Drama" and
                // mode 0, the label style covers "Genre: " and the text style covers "Drama".
                append("$label$separator", labelStyleSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(value, textStyleSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // A SpannedString is not a String, so this calls the inherited CharSequence overload
            // and does not recurse into this method.
            setText(SpannedString(result))
            // Stored only after the text is displayed, so while the label is null the previous
            // value is kept.
            this.text = value
        }
    }

    init {
        val defaultColor = context.getAttributeColor(R.attr.baseColorTextDefaultToken)
        setTextColor(defaultColor)
        val ta = context.theme.obtainStyledAttributes(set, styleable.LabelTextView, 0, 0)
        val textStyle = ta.getResourceId(3, 0)
        textStyleSpan = TextAppearanceSpanCompat(context, textStyle)
        val labelStyle = ta.getResourceId(1, 0)
        labelStyleSpan = TextAppearanceSpanCompat(context, labelStyle)
        labelText = ta.getString(0)
        mode = ta.getInt(2, 0)
        // The TypedArray must be recycled once it has been read, and every value has already been
        // copied out above.
        ta.recycle()
    }
}
