package be.pellatix.lfvp.designsystem.buttons

import androidx.work.Operation

public class LabelText(public val text: String) : Operation.State() {

    /**
     * The shown text is also used as the content description.
     */
    override val contentDescription: String = text

    /**
     * Two labels are equal exactly when their text is equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LabelText) return false
        if (text != other.text) return false
        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "Text(text=$text)"
    }
}
