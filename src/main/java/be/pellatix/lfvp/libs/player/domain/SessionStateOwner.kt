package be.pellatix.lfvp.libs.player.domain

import kotlinx.coroutines.internal.ContextScope

sealed class SessionStateOwner {
    sealed class SessionState {
        data class Active(val sessionId: String, val scope: ContextScope): SessionState()

        /**
         * equals matches by type and hashCode is constant, so every Inactive instance compares and
         * hashes alike.
         */
        object Inactive: SessionState() {
            override fun equals(other: Any?): Boolean {
                return this === other || other is Inactive
            }

            override fun hashCode(): Int {
                return -1205829179;
            }

            override fun toString(): String {
                return "Inactive";
            }
        }
    }
}
