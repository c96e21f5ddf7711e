/*
 * Tracks the player's current session and gives each session a coroutine scope that is cancelled
 * when the session ends. Starting a session ends the previous one first, so at most one session
 * scope is live.
 */
package be.pellatix.lfvp.libs.player.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.plus

/**
 * Owns the playback session of one player: each session gets a scope of its own, cancelled when
 * the session ends.
 */
internal class SessionStateOwner(private val parentScope: CoroutineScope) {
    private val _sessionState = MutableStateFlow<SessionState>(SessionState.Inactive)
    val sessionState: StateFlow<SessionState> = _sessionState

    fun onSessionStarted(sessionId: String) {
        onSessionEnded()
        // The SupervisorJob is a child of the parent's Job, so cancelling parentScope also cancels
        // the session, while cancelling the session leaves the parent running.
        _sessionState.value = SessionState.Active(sessionId, parentScope + SupervisorJob(parentScope.coroutineContext[kotlinx.coroutines.Job]))
    }

    fun onSessionEnded() {
        (_sessionState.value as? SessionState.Active)?.scope?.cancel()
        _sessionState.value = SessionState.Inactive
    }

    sealed class SessionState {
        data class Active(val sessionId: String, val scope: CoroutineScope): SessionState()

        object Inactive: SessionState() {
            /**
             * Any Inactive instance counts as equal, so calling onSessionEnded while already
             * inactive emits nothing new on the StateFlow.
             */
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
