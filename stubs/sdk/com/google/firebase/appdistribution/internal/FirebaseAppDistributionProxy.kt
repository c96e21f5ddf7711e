// Stand-in for Firebase App Distribution's component (a plain stand-in): it shows nothing.
package com.google.firebase.appdistribution.internal

import android.util.Log
import com.google.firebase.appdistribution.FirebaseAppDistribution
import com.google.firebase.appdistribution.InterruptionLevel

class FirebaseAppDistributionProxy : FirebaseAppDistribution {
    override fun showFeedbackNotification(interruptionLevel: InterruptionLevel) {
        Log.i("FirebaseAppDistribution", "Feedback notification ($interruptionLevel) not available in this build")
    }
}
