/*
 * Customises the Cast expanded controller screen after the framework has built its layout. It sets
 * both background images to FIT_CENTER and moves every existing content child into the container
 * of a wrapper layout. It then binds a skip button from that wrapper to the media controller, and
 * it inflates a menu holding the cast route button. applyUIChanges must run after super.onCreate,
 * because it rearranges views that the superclass creates.
 */
package net.pellatix.popcorn.chromecast

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity


import net.pellatix.popcorn.chromecast.controller.ExpandedSkipButtonController

class PopcornChromecastExpandedControllerActivity : ExpandedControllerActivity() {

    private fun applyUIChanges() {
        // These lookups allow null, so if either background view is absent its scale change is
        // skipped.
        findViewById<ImageView?>(R.id.background_image_view)?.apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

        findViewById<ImageView?>(R.id.blurred_background_image_view)?.apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

        findViewById<ViewGroup>(android.R.id.content).apply {
            val originalContentControllers = mutableListOf<View>()
            (0 until childCount).forEach {
                getChildAt(it)?.also {childView ->
                    originalContentControllers.add(childView)
                }
            }

            // Each view must be detached from content before it can join the wrapper's container,
            // since a view can have only one parent.
            removeAllViews()
            layoutInflater.inflate(R.layout.chromecast_expanded_controller_wrapper, this, true).also {
                val contentContainer = it.findViewById<ViewGroup>(R.id.container)
                // Re-adding the views in their original index order keeps their previous stacking
                // order inside the container.
                originalContentControllers.forEach { childView ->
                    contentContainer.addView(childView)
                }

                val skipButtonView = it.findViewById<TextView?>(R.id.btn_skip)
                uiMediaController.bindViewToUIController(
                    skipButtonView,
                    ExpandedSkipButtonController(
                        skipButtonView!!,
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyUIChanges()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.popcorn_video_player_chromecast, menu)
        // This links the menu's route item to the Cast framework, so the item acts as the
        // device-picker button.
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item)
        return true
    }
}
