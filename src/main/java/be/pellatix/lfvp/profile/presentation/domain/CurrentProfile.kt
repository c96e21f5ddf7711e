package be.pellatix.lfvp.profile.presentation.domain

import be.garnolin.streamz.R

object CurrentProfile {
    data class Static(
        val email: String?,
    ) : ProfileOverviewItemViewState {
        // The title and web instructions are fixed string resources, so only the email takes part in equality.
        override fun hashCode(): Int {
            // Resource ids are Int constants, so every instance gets the same offset.
            var result = R.string.profile_account_title.hashCode()
            result = result * 31 + (email?.hashCode() ?: 0)
            return result * 31 + R.string.profile_account_web_redrection_tv.hashCode()
        }

        /**
         * Prints the numeric resource ids, not the resolved text.
         */
        override fun toString(): String =
            "Static(title=" + R.string.profile_account_title + ", email=" + email +
                ", webinstructions=" + R.string.profile_account_web_redrection_tv + ")"
    }
}
