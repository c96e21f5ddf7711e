package be.pellatix.lfvp.details.api

import androidx.work.impl.Api21Impl

class ToastDataTypeDeeplinkAddToMyList(val title: String) : Api21Impl() {

    override fun toString(): String {
        return "DeeplinkAddToMyList(title=" + title + ")"
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }

    /**
     * Equality and hashCode depend only on title, so two toasts with the same title compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ToastDataTypeDeeplinkAddToMyList) {
            return false
        }
        return title == other.title
    }
}
