/*
 * Models a selectable button's label as either plain text or a remote image with fallback text.
 * Both kinds compare by value, and contentDescription gives the text or the fallback, which
 * SelectableButton uses in the image case.
 */
package be.pellatix.lfvp.designsystem.buttons

/**
 * What a selectable button shows as its label: a text, or a remote image with a text fallback.
 */
public sealed class Label {

    public abstract val contentDescription: String

    public class Text(public val text: String) : Label() {

        override val contentDescription: String = text

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Text) return false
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

    public class RemoteImage(
        public val url: String,
        public val fallback: String,
    ) : Label() {

        /**
         * An image label is described by its fallback, so two images with different urls but the
         * same fallback read the same while still being unequal.
         */
        override val contentDescription: String = fallback

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RemoteImage) return false

            if (url != other.url) return false
            if (fallback != other.fallback) return false

            return true
        }

        override fun hashCode(): Int {
            // The url hash is multiplied by 31 before the fallback hash is added; the Int
            // arithmetic wraps on overflow.
            var result = url.hashCode()
            result = 31 * result + fallback.hashCode()
            return result
        }

        override fun toString(): String {
            return "RemoteImage(url=$url, fallback=$fallback)"
        }
    }
}
