/*
 * Builds and animates a side navigation menu for TV: a logo, plus item views split between a top
 * and a bottom container. setMenu creates one view per configured item and stores a view-to-item
 * map, which selection, focus handling and clicks all read, so setMenu must run first. menuVisible
 * slides and fades the items in or out. A global focus listener expands the logo and labels while
 * focus is on an item and collapses them when it leaves. The listener is treated as a
 * StreamzMainActivity to return focus to content, navigate and toggle its session handler.
 */
package be.pellatix.lfvp.appcommon.presentation.tv

import a20.Logger
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.addListener
import androidx.core.view.children
import be.garnolin.streamz.R
import be.pellatix.streamz.presentation.StreamzMainActivity
import k3.ResourceUtils
import la.MenuState
import la.TvMenuConfig
import la.TvMenuItem
import la.TvMenuListener

public class TvMenuView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Resolved on first use, which comes after init has inflated the layout into this view, so
     * findViewById finds the children.
     */
    private val logoView by lazy {
        findViewById<ImageView>(R.id.logo)
    }
    private val menuContainer by lazy {
        findViewById<ViewGroup>(R.id.topItemContainer)
    }
    private val bottomMenuContainer by lazy {
        findViewById<ViewGroup>(R.id.bottomItemContainer)
    }

    // The resource values are read right away; only the conversion is lazy
    private val slideAnimationDistanceXPx by lazy(
        resources.getDimensionPixelSize(R.dimen.tvMenuItemTranslation)::toFloat
    )

    private val slidingContainerAnimationDistanceXPx by lazy(
        resources.getDimensionPixelSize(R.dimen.tvMenuWidth)::toFloat
    )

    /**
     * Base duration shared by every animation here; the appear animation doubles it.
     */
    private val slideAnimationDuration by lazy(
        ResourceUtils.getAnimationDuration(resources)::toLong
    )

    /**
     * Built on first access and then reused; each cached set targets the item views that existed
     * when it was built, which is why setMenu clears all four caches.
     */
    private var appearMenuAnimationCache: AnimatorSet? = null
    private val appearMenuAnimation: AnimatorSet
        get() = appearMenuAnimationCache ?: AnimatorSet().apply {
            playTogether(
                createSlideAnimation(this@TvMenuView, true)
            )
            // An AnimatorSet duration overrides the durations of its children, so each item's
            // slide and fade takes twice the base time, e.g. 600 ms for a 300 ms base, while their
            // staggered start delays stay as set.
            duration = slideAnimationDuration * 2
        }.also { appearMenuAnimationCache = it }

    private var disappearMenuAnimationCache: AnimatorSet? = null
    private val disappearMenuAnimation: AnimatorSet
        get() = disappearMenuAnimationCache ?: AnimatorSet().apply {
            playTogether(
                createSlideAnimation(this@TvMenuView, false)
            )
            // Disappearing uses the base duration, so hiding runs twice as fast as showing.
            duration = slideAnimationDuration
        }.also { disappearMenuAnimationCache = it }

    private var expandMenuAnimationCache: AnimatorSet? = null
    /**
     * createMenuStateAnimation already sets a zero start delay and the base duration; both are set
     * again on the result before it is cached.
     */
    private val expandMenuAnimation: AnimatorSet
        get() = expandMenuAnimationCache ?: createMenuStateAnimation(this@TvMenuView, MenuState.EXPANDED)
            .apply { startDelay = 0 }
            .apply { duration = slideAnimationDuration }
            .also { expandMenuAnimationCache = it }

    private var collapseMenuAnimationCache: AnimatorSet? = null
    private val collapseMenuAnimation: AnimatorSet
        get() = collapseMenuAnimationCache ?: createMenuStateAnimation(this@TvMenuView, MenuState.COLLAPSED)
            .apply { startDelay = 0 }
            .apply { duration = slideAnimationDuration }
            .also { collapseMenuAnimationCache = it }

    /**
     * Recomputed on every read; each child of both containers must be a ViewGroup holding a view
     * with id label, or the cast fails.
     */
    private val labels: List<TextView>
        get() = listOf(
            menuContainer,
            bottomMenuContainer
        ).flatMap { (it as ViewGroup).children.toList() }
            .map { (it as ViewGroup).findViewById<TextView>(R.id.label) }

    /** Map of menu item views and their menu items */
    private lateinit var menuItems: Map<View, TvMenuItem>

    /**
     * Every use casts this to StreamzMainActivity, so a listener of any other type throws
     * ClassCastException once a branch reaches that cast.
     */
    public var listener: TvMenuListener? = null

    /**
     * The setter does nothing when the value is unchanged; field is only written at the end, so
     * until then it still holds the old value.
     */
    public var menuVisible = false
        set(value) {
            if (value != field) {
                if (value) {
                    // The opposite animation is cancelled first so that two sets never drive the
                    // same item views' translation and alpha at once.
                    disappearMenuAnimation.cancel()
                    appearMenuAnimation.start()
                } else {
                    appearMenuAnimation.cancel()
                    disappearMenuAnimation.start()
                    // Reaching this branch means field was true, so hiding also collapses the logo
                    // and labels unless menuState already records COLLAPSED.
                    if (field && menuState != MenuState.COLLAPSED) {
                        expandMenuAnimation.cancel()
                        collapseMenuAnimation.start()
                    }
                }
                // Only on TV devices: hiding the menu sends focus back to the content, and the
                // session handler's visibility follows the menu's.
                listener?.let {
                    val streamzMainActivity = it as StreamzMainActivity
                    if (streamzMainActivity.deviceInfo.isTv) {
                        if (!value) {
                            streamzMainActivity.requestContentFocus()
                        }

                        streamzMainActivity.sessionHandler.value.setVisible(value)
                    }
                }
                field = value
            }
        }

    /**
     * Written only by the end listeners of the expand and collapse animations, so while either
     * runs it still holds the previous state.
     */
    private var menuState: MenuState = MenuState.COLLAPSED

    /**
     * The first entry whose view is selected; first() throws NoSuchElementException when no item
     * view is selected, as after a setMenu whose selectedId matches no item.
     */
    private val currSelectedMenuItem: Pair<View, TvMenuItem>
        get() = let {
            menuItems.filter { mi -> mi.key.isSelected }
                .entries
                .first()
                .toPair()
        }

    init {
        inflate(context, R.layout.lfvp_tv_menu, this);
        // Clipping is off so that children moved by the translation animations can draw outside
        // this view's bounds.
        clipChildren = false;
        clipToPadding = false;
    }

    /**
     * Only the release of D-pad right is intercepted: it is consumed and focus goes to the
     * content. Its press and all other keys take the default path.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP) {
            return when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    val cancelled = true;
                    listener?.let {
                        (it as StreamzMainActivity).requestContentFocus()
                    }
                    cancelled;
                }

                else -> {
                    super.dispatchKeyEvent(event)
                }
            }
        }

        return super.dispatchKeyEvent(event)
    }

    /**
     * Kept so onDetachedFromWindow can remove the exact instance that onAttachedToWindow added.
     */
    private var focusChangeListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow();

        // Item views sit inside a container that is a direct child of this view, so a focused view
        // whose grandparent is this view is a menu item.
        val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
            val currFocusInMenu = newFocus?.parent?.parent == this
            val prevFocusInMenu = oldFocus?.parent?.parent == this

            // When focus enters the menu from outside, it is moved to the selected item, so D-pad
            // navigation into the menu lands on the current section rather than on the nearest
            // item.
            if (!prevFocusInMenu && currFocusInMenu) {
                Logger.i("TV Menu gained focus. Focussing on ${resources.getString(currSelectedMenuItem.second.labelResId)}")
                currSelectedMenuItem.first.requestFocus()
            }

            // A null old focus means nothing was focused before, as on the first focus in the
            // window; expand and collapse are skipped then.
            if (oldFocus != null) {

                val currFocusedView = this.findFocus()
                // Only a view that is itself a key in menuItems counts, so focus on any other
                // view, inside or outside this layout, leads to the collapse branch.
                val currFocusedViewMatchingMenuItem = if (currFocusedView != null) menuItems[currFocusedView] else null

                if (currFocusedViewMatchingMenuItem != null) {
                    Logger.i("Menu item focused: ${resources.getString(currFocusedViewMatchingMenuItem.labelResId)}")
                    // Expand and collapse run only while the menu is visible; menuState keeps a
                    // transition that has already finished from being restarted.
                    if (menuVisible && menuState != MenuState.EXPANDED) {
                        collapseMenuAnimation.cancel()
                        expandMenuAnimation.start()
                    }
                } else {
                    Logger.i("Curr focus: $currFocusedView")
                    if (menuVisible && menuState != MenuState.COLLAPSED) {
                        expandMenuAnimation.cancel()
                        collapseMenuAnimation.start()
                    }
                }
            }
        }
        focusChangeListener = focusListener
        viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
    }

    /**
     * Removed from the observer before detaching, so each attach leaves at most one registered
     * listener.
     */
    override fun onDetachedFromWindow() {
        focusChangeListener?.let { viewTreeObserver.removeOnGlobalFocusChangeListener(it) }
        focusChangeListener = null
        super.onDetachedFromWindow()
    }

    /**
     * Rebuilds the whole menu from the config: old item views are dropped and all animation caches
     * cleared, so the next animation is built over the new views. A z of 1 lifts the logo and
     * containers above siblings left at the default z of 0.
     */
    public fun setMenu(
        tvMenuConfig: TvMenuConfig
    ) {
        logoView.setImageResource(tvMenuConfig.logoResId)
        logoView.z = 1F
        menuContainer.removeAllViews()
        menuContainer.z = 1F
        bottomMenuContainer.removeAllViews()
        bottomMenuContainer.z = 1F
        appearMenuAnimationCache = null
        disappearMenuAnimationCache = null
        expandMenuAnimationCache = null
        collapseMenuAnimationCache = null

        // Keys are the item views, in top-then-bottom order; the map is replaced, not merged, on
        // each call.
        menuItems = buildMap {
            // Create menu items
            tvMenuConfig.topItems.forEach { menuItem ->
                val menuItemView = createMenuItemView(this@TvMenuView, tvMenuConfig, menuItem)
                menuContainer.addView(menuItemView)
                put(menuItemView, menuItem)
            }

            tvMenuConfig.bottomItems.forEach { menuItem ->
                val menuItemView = createMenuItemView(this@TvMenuView, tvMenuConfig, menuItem)
                bottomMenuContainer.addView(menuItemView)
                put(menuItemView, menuItem)
            }
        }
    }

    /**
     * Changes only the selection marks, with no navigation, focus move or listener call. It needs
     * an already selected item, because currSelectedMenuItem throws otherwise.
     */
    public fun setSelectedId(
        id: Int
    ) {
        val currSelectedMenuItemId = currSelectedMenuItem.second.id
        if (currSelectedMenuItemId == id) {
            return // Jump out early, because the id is already selected.
        }
        // Inverts the map to item-to-view, then keeps the first view whose item has this id; if
        // two items are equal, associate keeps only the later view.
        val menuItemPair = menuItems.entries.associate { (v, mi) -> mi to v }
            .mapNotNull { (mi, v) ->
                if (mi.id == id) {
                    v to mi
                } else {
                    null
                }
            }.firstOrNull()

        // An id missing from the current config is rejected rather than ignored.
        if (menuItemPair == null) {
            throw IllegalArgumentException("Could not find a menu item with id: $id")
        }

        val selectedView = menuItemPair.first
        setSelectedView(selectedView)
    }


    /**
     * Marks exactly the given view as selected and clears every other item view.
     */
    private fun setSelectedView(view: View) {
        menuItems.map { (menuItemView, _) ->
            menuItemView.isSelected = menuItemView == view
        }
    }

    internal companion object {
        @SuppressLint("InflateParams")
        internal fun createMenuItemView(
            tvMenuView: TvMenuView,
            menuConfig: TvMenuConfig,
            menuItem: TvMenuItem
        ): ViewGroup {
            // Inflated with no parent, so the view's layout params come from the container's
            // addView defaults.
            val menuItemView = inflate(tvMenuView.context, R.layout.lfvp_tv_menu_item, null) as ViewGroup
            // New items match the current visibility: created while the menu is hidden, they stay
            // transparent until the appear animation fades them in.
            menuItemView.alpha = if (tvMenuView.menuVisible) 1F else 0F
            menuItemView.findViewById<TextView>(R.id.label).setText(menuItem.labelResId)
            menuItemView.findViewById<ImageView>(R.id.icon).setImageResource(menuItem.iconResId)
            menuItemView.setOnClickListener {
                onMenuItemClicked(tvMenuView, menuItem, menuItemView)
            }

            // The config's selected item starts selected and asks for focus; currSelectedMenuItem
            // relies on at least one item being marked this way.
            val selectedId = menuConfig.selectedId
            if (menuItem.id == selectedId) {
                menuItemView.isSelected = true
                menuItemView.requestFocus()
            }
            return menuItemView
        }

        /**
         * Collapse moves the logo and labels left by the item translation distance and fades them
         * out; expand brings them back to an X of 0 and full opacity. Each one records its state
         * in its end listener.
         */
        internal fun createMenuStateAnimation(
            tvMenuView: TvMenuView,
            menuState: MenuState
        ) = when (menuState) {
            MenuState.COLLAPSED -> createLogoAndLabelsAnimation(
                tvMenuView,
                menuState,
                -tvMenuView.slideAnimationDistanceXPx,
                0F,
            ).apply {
                addListener(onEnd = {
                    tvMenuView.menuState = MenuState.COLLAPSED
                })
            }

            MenuState.EXPANDED -> createLogoAndLabelsAnimation(
                tvMenuView,
                menuState,
                0F,
                1F
            ).apply {
                addListener(onEnd = {
                    tvMenuView.menuState = MenuState.EXPANDED
                })
            }
        }

        /**
         * Each ObjectAnimator gets only an end value, so it starts from the property's current
         * value; an interrupted collapse can be followed by an expand that continues from where
         * the views stopped. For example, a label left at alpha 0.4 fades from 0.4 up to 1.
         */
        internal fun createLogoAndLabelsAnimation(
            tvMenuView: TvMenuView,
            menuState: MenuState,
            endTranslationX: Float,
            endAlpha: Float,
        ): AnimatorSet {
            val logoAnimationSet = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(
                        tvMenuView.logoView,
                        View.TRANSLATION_X,
                        endTranslationX
                    ),
                    ObjectAnimator.ofFloat(
                        tvMenuView.logoView,
                        View.ALPHA,
                        endAlpha
                    )
                )
            }

            // Covers only the labels present at build time, which is why setMenu drops the cached
            // sets.
            val labelAnimationSets = tvMenuView.labels.map {
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(
                            it,
                            View.TRANSLATION_X,
                            endTranslationX
                        ),
                        ObjectAnimator.ofFloat(
                            it,
                            View.ALPHA,
                            endAlpha
                        )
                    )
                }
            }

            val menuAnimationSet = AnimatorSet()
            menuAnimationSet.startDelay = 0
            // The interpolator, start delay and duration on the outer set apply to every nested
            // animator.
            menuAnimationSet.interpolator = when (menuState) {
                MenuState.COLLAPSED -> DecelerateInterpolator()
                MenuState.EXPANDED -> AccelerateInterpolator()
            }
            menuAnimationSet.duration = tvMenuView.slideAnimationDuration
            // play() and playTogether() add the logo set and the label sets with no ordering
            // between them, so all of them start together.
            menuAnimationSet.play(logoAnimationSet)
            menuAnimationSet.playTogether(labelAnimationSets)

            return menuAnimationSet
        }

        /**
         * Unlike createLogoAndLabelsAnimation, each animator has explicit start and end values, so
         * every run starts from the fully hidden or fully shown position.
         */
        internal fun createSlideAnimation(
            tvMenuView: TvMenuView,
            appear: Boolean
        ): AnimatorSet {
            val menuAnimationSet = AnimatorSet().apply {
                duration = tvMenuView.slideAnimationDuration
                interpolator = if (appear) {
                    AccelerateInterpolator()
                } else {
                    DecelerateInterpolator()
                }
            }

            val menuContainers = listOf(
                tvMenuView.menuContainer,
                tvMenuView.bottomMenuContainer
            )

            // All menu item views of both containers, staggered as one sequence
            val menuItemViews = menuContainers.flatMap { it.children.toList() }

            // Items are staggered by their index across both containers, top first: with three top
            // items and two bottom ones, the first bottom item (index 3) starts 150 ms after the
            // first top item.
            val menuItemAnimators = menuItemViews
                .mapIndexed { index, view ->
                    val animator = ObjectAnimator.ofFloat(
                        view,
                        View.TRANSLATION_X,
                        if (appear) {
                            -tvMenuView.slideAnimationDistanceXPx
                        } else {
                            0F
                        },
                        if (appear) {
                            0F
                        } else {
                            -tvMenuView.slideAnimationDistanceXPx
                        }
                    ).apply {
                        startDelay = 50 * index.toLong()
                    }

                    animator
                }

            val alphaAnimators = menuItemViews
                .mapIndexed { index, view ->
                    val animator = ObjectAnimator.ofFloat(
                        view,
                        View.ALPHA,
                        if (appear) {
                            0F
                        } else {
                            1F
                        },
                        if (appear) {
                            1F
                        } else {
                            0F
                        }
                    ).apply {
                        startDelay = 50 * index.toLong()
                    }

                    animator
                }

            menuAnimationSet.playTogether(menuItemAnimators)
            menuAnimationSet.playTogether(alphaAnimators)

            // Containers become visible as the appear animation starts, and become invisible only
            // after the disappear animation ends, so items stay on screen while they fade out.
            if (appear) {
                menuAnimationSet.addListener(onStart = {
                    menuContainers.forEach { c ->
                        c.visibility = VISIBLE
                    }
                })
            } else {
                menuAnimationSet.addListener(onEnd = {
                    menuContainers.forEach { c ->
                        c.visibility = INVISIBLE
                    }
                })
            }

            return menuAnimationSet
        }

        /**
         * Clicks are ignored while the menu is hidden. A click on another item selects it at once,
         * then navigates to that item's id if a listener is set; a click on the already selected
         * item only sends focus to the content.
         */
        internal fun onMenuItemClicked(
            tvMenuView: TvMenuView,
            menuItem: TvMenuItem,
            menuItemView: View
        ) {
            if (tvMenuView.menuVisible) {
                if (menuItem != tvMenuView.currSelectedMenuItem.second) {
                    // Update UI
                    tvMenuView.setSelectedView(menuItemView)

                    tvMenuView.listener?.let { ml ->
                        val streamzMainActivity = ml as StreamzMainActivity
                        Logger.i("TV menu item selected: ${streamzMainActivity.getString(menuItem.labelResId)}")

                        val navigator = streamzMainActivity.mainComponent.navigator
                        navigator.navigate(
                            menuItemId = menuItem.id,
                            storefrontRouter = streamzMainActivity.storefrontRouter
                        )
                    }
                } else {
                    tvMenuView.listener?.let {
                        (it as StreamzMainActivity).requestContentFocus()
                    }
                }
            }
        }
    }
}
