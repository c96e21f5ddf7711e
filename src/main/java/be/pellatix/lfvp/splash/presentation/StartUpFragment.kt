package be.pellatix.lfvp.splash.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.fragment.app.Fragment
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.setContent

/**
 * The start destination: under the splash while the start-up sequence runs, it looks like the
 * splash, so lifting the curtain shows no change until the sequence moves on.
 */
class StartUpFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent(this@StartUpFragment) {
                StartUpScreen()
            }
        }
}

// The launch theme's splash: the logo on the splash background.
@Composable
private fun StartUpScreen() {
    Box(
        modifier = Modifier.fillMaxSize().background(colorResource(R.color.streamz_background)),
        contentAlignment = Alignment.Center,
    ) {
        Image(painter = painterResource(R.drawable.ico_streamz), contentDescription = null)
    }
}
