/*
 * Hosts the QR login flow: it builds a navigation graph whose start destination is the QR login
 * fragment, adds the feature's further destinations, and sets the screen orientation. Every
 * dependency, including the fragment factory and the Moshi instance, comes from the application,
 * which must implement LoginFeatureDependencyFactory.Provider or the cast throws.
 */
package be.pellatix.lfvp.login.presentation.qr

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import be.garnolin.streamz.R
import be.pellatix.lfvp.login.di.LoginFeatureDependencyFactory
import fragmentnavigation.FragmentDestinationBuilder
import fragmentnavigation.FragmentScreenNavigator
import loginfeature.LoginFeatureDependencies
import loginfeature.QrLoginFragment
import navgraph.addDestinations
import navigation.NavigationController
import navigation.NavigationGraphBuilder

class QrLoginActivity : AppCompatActivity() {
    private val loginLauncher: NavigationController by lazy { NavigationController(this) }

    private fun getFeatureDependencies(): LoginFeatureDependencies {
        return (application as LoginFeatureDependencyFactory.Provider).getLoginDependencies()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, because fragments restored from saved state are recreated
        // during that call and need this factory.
        supportFragmentManager.fragmentFactory = getFeatureDependencies().fragmentFactory
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val navigationController = loginLauncher
        val moshi = getFeatureDependencies().moshi
        // Graph that starts at the QR login screen
        val graphBuilder = NavigationGraphBuilder(loginLauncher.navigatorProvider, "login_qr")
        graphBuilder.destination(
            FragmentDestinationBuilder(
                graphBuilder.provider.getNavigator(FragmentScreenNavigator::class.java),
                "login_qr",
                QrLoginFragment::class
            )
        )
        graphBuilder.addDestinations(moshi)
        navigationController.setGraph(graphBuilder.build(), null)
        // Orientation follows the user when the app is full screen or landscape; otherwise it is
        // locked to portrait.
        requestedOrientation = if (getFeatureDependencies().activityStateProvider.isFullScreen ||
            getFeatureDependencies().activityStateProvider.isLandscape
        ) {
            ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
