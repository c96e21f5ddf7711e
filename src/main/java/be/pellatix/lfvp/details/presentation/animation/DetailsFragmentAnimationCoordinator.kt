/*
 * Drives scroll-linked header animations on the details screen. setupWithBinding connects it to
 * the sections RecyclerView and the lifecycle, records the target views, and runs the animators
 * once. As rows attach, views whose id matches an AnimationAnchor are stored as anchors. On every
 * scroll, each MenuHeaderAnchorAnimationCoordinator passes its anchor's window y position to its
 * animators. onDestroy undoes all registrations and clears the maps, and store and restore pass a
 * Bundle to every animator.
 */
package be.pellatix.lfvp.details.presentation.animation

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import be.garnolin.streamz.R
import be.pellatix.lfvp.details.databinding.FragmentDetailsBinding
import java.util.EnumMap

class DetailsFragmentAnimationCoordinator(
    val anchorAnimationCoordinators: List<MenuHeaderAnchorAnimationCoordinator>,
    context: Context,
) : FragmentAnimationCoordinator,
    DefaultLifecycleObserver,
    RecyclerView.OnChildAttachStateChangeListener,
    ViewTreeObserver.OnScrollChangedListener {

    /**
     * Set by setupWithBinding and nulled in onDestroy, after which the ?. calls on it do nothing.
     */
    var recyclerView: RecyclerView? = null

    val animationConfig =
        AnimationConfig(
            animatorColor = context.getAttributeColor(R.attr.baseColorUiFade1Token),
            blurStartOffset = context.resources.getDimensionPixelOffset(R.dimen.details_header_blur_animation_offset),
        )

    /**
     * Holds at most one view per anchor; a later attach of a matching row replaces the earlier
     * view.
     */
    val animationAnchors: MutableMap<AnimationAnchor, View> =
        EnumMap(AnimationAnchor::class.java)

    val animationTargets: MutableMap<AnimationTarget, View> =
        EnumMap(AnimationTarget::class.java)

    val repeatingAnchorCoordinatonJobs: MutableMap<AnimationAnchor, Any> = mutableMapOf()

    var lifecycle: Lifecycle? = null

    override fun onChildViewAttachedToWindow(view: View) {
        // Rows tagged "STICKY" take the fade color while attached and become transparent again on
        // detach.
        if (view.getTag() == "STICKY") {
            view.setBackgroundColor(animationConfig.animatorColor)
        } else {
            // firstOrNull picks the first anchor whose attachDetachId equals the attached view's
            // id. Views with no match are ignored.
            AnimationAnchor.values().firstOrNull {
                it.attachDetachId == view.getId()
            }?.let { animationAnchor ->
                if (view.getId() == animationAnchor.attachDetachId) {
                    recyclerView?.let { recyclerView ->
                        recyclerView.getDetailsItemAnimator()?.let { detailsItemAnimator ->
                            val listeners = detailsItemAnimator.detailsItemAnimatorListeners
                            // Appends this coordinator to the listener list for that id, creating
                            // a one-element list when none exists yet.
                            listeners[animationAnchor.attachDetachId] =
                                listeners[animationAnchor.attachDetachId]?.plus(this) ?: listOf(this)
                        }
                    }
                    // Root-view anchors use the row itself. Other anchors look up the child with
                    // anchor.id, and the !! throws if the row lacks it.
                    animationAnchors[animationAnchor] = if (animationAnchor.isRootView) {
                        view
                    } else {
                        view.findViewById<View>(animationAnchor.id)!!
                    }
                }
            }
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        if (view.getTag() == "STICKY") {
            view.setBackgroundColor(Color.TRANSPARENT)
        } else {
            // The removal is keyed by the detached view's own id, which matches the attachDetachId
            // used when it attached.
            recyclerView?.let { recyclerView ->
                recyclerView.getDetailsItemAnimator()
                    ?.removeDetailsItemAnimationListener(view.getId(), this)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        recyclerView?.removeOnChildAttachStateChangeListener(this)
        recyclerView?.getViewTreeObserver()?.removeOnScrollChangedListener(this)
        // Listeners are removed per anchor here, which must happen before recyclerView is nulled
        // below, or the removal would be skipped.
        animationAnchors.entries.forEach {
            recyclerView?.let { recyclerView ->
                recyclerView.getDetailsItemAnimator()
                    ?.removeDetailsItemAnimationListener(it.key.attachDetachId, this)
            }
        }
        recyclerView = null
        lifecycle?.removeObserver(this)
        lifecycle = null
        animationTargets.clear()
        animationAnchors.clear()
    }

    override fun onScrollChanged() {
        runAnchorAnimationCoordinators()
    }

    override fun restoreAnimationState(viewState: Bundle) {
        anchorAnimationCoordinators.forEach { coordinator ->
            coordinator.animators.forEach { animator ->
                animator.restoreAnimationState(viewState)
            }
        }
    }

    /**
     * An anchor that is not currently attached has no map entry, so its animators restore their
     * last state instead of animating.
     */
    fun runAnchorAnimationCoordinators() {
        anchorAnimationCoordinators.forEach { coordinator ->
            animationAnchors[coordinator.animationAnchor]?.let { anchor ->
                val yPos = anchor.getYPositionInWindow()
                coordinator.animators.forEach { animator ->
                    animator.animate(
                        animationPosition = yPos,
                        animationTargets,
                        animationConfig,
                    )
                }
            } ?: coordinator.animators.forEach { animator ->
                animator.restoreLastAnimationState(
                    animationTargets,
                    animationConfig,
                )
            }
        }
    }

    override fun setupWithBinding(binding: Any, lifecycle: Lifecycle) {
        (binding as FragmentDetailsBinding).run {
            // Removing the observer from any previous lifecycle first keeps repeated setups from
            // leaving this observer on an old lifecycle.
            this@DetailsFragmentAnimationCoordinator.lifecycle?.removeObserver(this@DetailsFragmentAnimationCoordinator)
            lifecycle.addObserver(this@DetailsFragmentAnimationCoordinator)
            this@DetailsFragmentAnimationCoordinator.lifecycle = lifecycle
            core.detailsSectionsRecyclerview.run {
                recyclerView = this
                // The attach handler reads listeners from getDetailsItemAnimator, so a
                // DetailsItemAnimator is installed here.
                itemAnimator = DetailsItemAnimator()
                addOnChildAttachStateChangeListener(this@DetailsFragmentAnimationCoordinator)
                viewTreeObserver.addOnScrollChangedListener(this@DetailsFragmentAnimationCoordinator)
            }
            // The title target is optional. The toolbar and blurred image are required, and the !!
            // throws if either is absent.
            core.detailsTitleTextview?.let {
                animationTargets[AnimationTarget.DETAILS_TITLE] = it
            }
            animationTargets[AnimationTarget.DETAILS_TOOLBAR] = core.detailsToolbar!!
            animationTargets[AnimationTarget.DETAIL_BLUR_IMAGE] =
                core.detailsBlurredHeaderImageView!!
            // This initial run sets the targets before any scroll. Anchors are usually still empty
            // here, so most animators restore their last state.
            runAnchorAnimationCoordinators()
        }
    }

    override fun storeAnimationState(viewState: Bundle) {
        anchorAnimationCoordinators.forEach { coordinator ->
            coordinator.animators.forEach { animator ->
                animator.storeAnimationState(viewState)
            }
        }
    }
}
