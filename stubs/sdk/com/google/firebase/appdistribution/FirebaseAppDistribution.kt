// Stand-in for Firebase App Distribution (tester builds; a plain stand-in): the feedback
// notification the developer settings turn on is not shown.
package com.google.firebase.appdistribution

interface FirebaseAppDistribution {
    fun showFeedbackNotification(interruptionLevel: InterruptionLevel)
}

enum class InterruptionLevel {
    MIN,
    LOW,
    DEFAULT,
    HIGH,
    MAX,
}
