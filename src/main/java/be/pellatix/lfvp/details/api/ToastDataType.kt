/*
 * Each toast kind carries the title's name, and two toasts of the same kind are equal exactly when
 * their titles are equal.
 */
package be.pellatix.lfvp.details.api

/**
 * The toasts the details page shows after a deep link asked to add the title to the user's list.
 */
sealed class ToastDataType {

    class DeeplinkAddToMyList(val title: String) : ToastDataType() {

        override fun toString(): String {
            return "DeeplinkAddToMyList(title=" + title + ")"
        }

        /**
         * Only the title is hashed, which matches equals. The same title in both kinds gives equal
         * hashes, but the subclass check in equals keeps them unequal.
         */
        override fun hashCode(): Int {
            return title.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is DeeplinkAddToMyList) {
                return false
            }
            return title == other.title
        }
    }

    class DeeplinkAlreadyInList(val title: String) : ToastDataType() {

        override fun toString(): String {
            return "DeeplinkAlreadyInList(title=" + title + ")"
        }

        override fun hashCode(): Int {
            return title.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is DeeplinkAlreadyInList) {
                return false
            }
            return title == other.title
        }
    }
}
