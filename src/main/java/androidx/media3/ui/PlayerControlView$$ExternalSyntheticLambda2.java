/*
 * Reacts to a view's layout changes with one of four handlers, chosen by $r8$classId, each working
 * on the object in f$0. The branches reposition an open settings popup, switch the player controls
 * in and out of minimal mode, refresh a carousel layout manager after a resize, and size a bottom
 * navigation item's badge and active indicator. Three of them compare new and old bounds so their
 * work happens only on a size change. Follow-up layout work is posted to the view's message queue
 * instead of running inside the current layout pass.
 */
package androidx.media3.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.carousel.CarouselLayoutManager;

import io.didomi.sdk.notice.ctv.a$$ExternalSyntheticLambda2;

public final class PlayerControlView$$ExternalSyntheticLambda2 implements View.OnLayoutChangeListener {
    /**
     * Picks the branch: 0 for the settings popup, 1 for the control layout, 2 for the carousel,
     * and any other value for the bottom navigation item.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ PlayerControlView$$ExternalSyntheticLambda2(int i, Object obj) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Object obj = this.f$0;
        int classId = this.$r8$classId;
        // Only the carousel branch uses this flag.
        boolean sizeUnchanged = false;
        switch (classId) {
            case 0:
                PlayerControlView playerControlView = (PlayerControlView) obj;
                int settingsWindowMargin = playerControlView.settingsWindowMargin;
                PopupWindow popupWindow = playerControlView.settingsWindow;
                boolean sameWidth = right - left == oldRight - oldLeft;
                // Resizing happens only when width or height changed while the popup is showing. A
                // move that keeps the same size is ignored.
                if ((!sameWidth || bottom - top != oldBottom - oldTop) && popupWindow.isShowing()) {
                    playerControlView.updateSettingsWindowSize();
                    // Re-anchors the popup so its right edge sits settingsWindowMargin inside the
                    // control view's width and its bottom sits the margin above the anchor's
                    // bottom edge. Passing -1 for width and height keeps the current size.
                    // Example: a control width of 1000, popup width of 300 and margin of 16 give x
                    // = 684.
                    popupWindow.update(view, playerControlView.getWidth() - popupWindow.getWidth() - settingsWindowMargin, (-popupWindow.getHeight()) - settingsWindowMargin, -1, -1);
                    return;
                }
                return;
            case 1:
                PlayerControlViewLayoutManager playerControlViewLayoutManager = (PlayerControlViewLayoutManager) obj;
                View controlView = playerControlViewLayoutManager.playerControlView;
                // Available content area of the control view, excluding its own padding.
                int width = (controlView.getWidth() - controlView.getPaddingLeft()) - controlView.getPaddingRight();
                int height = (controlView.getHeight() - controlView.getPaddingBottom()) - controlView.getPaddingTop();
                View centerControls = playerControlViewLayoutManager.centerControls;
                int widthWithMargins = PlayerControlViewLayoutManager.getWidthWithMargins(centerControls);
                // Width of the center controls including margins but minus their own padding. The
                // padding subtraction is skipped when there is no center view.
                int centerWidth = widthWithMargins - (centerControls != null ? centerControls.getPaddingLeft() + centerControls.getPaddingRight() : 0);
                int centerHeightWithMargins;
                if (centerControls == null) {
                    centerHeightWithMargins = 0;
                } else {
                    centerHeightWithMargins = centerControls.getHeight();
                    ViewGroup.LayoutParams centerLayoutParams = centerControls.getLayoutParams();
                    if (centerLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) centerLayoutParams;
                        centerHeightWithMargins += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                    }
                }
                int centerHeight = centerHeightWithMargins - (centerControls != null ? centerControls.getPaddingTop() + centerControls.getPaddingBottom() : 0);
                // The bottom bar needs room for at least the time view and the overflow show
                // button. The larger of that width and the center width is what the full layout
                // needs.
                int bottomBarMinWidth = PlayerControlViewLayoutManager.getWidthWithMargins(playerControlViewLayoutManager.timeView) + PlayerControlViewLayoutManager.getWidthWithMargins(playerControlViewLayoutManager.overflowShowButton);
                int max = Math.max(centerWidth, bottomBarMinWidth);
                View bottomBar = playerControlViewLayoutManager.bottomBar;
                int bottomBarHeight;
                if (bottomBar == null) {
                    bottomBarHeight = 0;
                } else {
                    bottomBarHeight = bottomBar.getHeight();
                    ViewGroup.LayoutParams bottomBarLayoutParams = bottomBar.getLayoutParams();
                    if (bottomBarLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) bottomBarLayoutParams;
                        bottomBarHeight += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                    }
                }
                // Minimal mode when the controls do not fit into the available space.
                boolean minimalMode = !(width > max && height > bottomBarHeight * 2 + centerHeight);
                // Example: a width of 400 against a needed 250, and a height of 300 against 2×50 +
                // 120 = 220, keep the full layout, while a height of 200 would switch to minimal
                // mode. The switch is posted only when the computed mode differs from the stored
                // one.
                if (playerControlViewLayoutManager.isMinimalMode != minimalMode) {
                    playerControlViewLayoutManager.isMinimalMode = minimalMode;
                    view.post(new PlayerControlViewLayoutManager$$ExternalSyntheticLambda0(playerControlViewLayoutManager, 1));
                }
                boolean widthChanged;
                // After any width change the full layout is re-arranged in a posted task, but
                // never while minimal mode is on.
                if (right - left != oldRight - oldLeft) {
                    widthChanged = true;
                } else {
                    widthChanged = false;
                }
                if (!playerControlViewLayoutManager.isMinimalMode && widthChanged) {
                    view.post(new PlayerControlViewLayoutManager$$ExternalSyntheticLambda0(playerControlViewLayoutManager, 2));
                    return;
                }
                return;
            case 2:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) obj;
                if (right - left == oldRight - oldLeft) {
                    sizeUnchanged = true;
                }
                // The carousel skips its refresh only when both width and height are unchanged.
                if (sizeUnchanged && bottom - top == oldBottom - oldTop) {
                    return;
                }
                // Posts the refresh with the layout manager as its target instead of running it in
                // the middle of layout.
                view.post(new a$$ExternalSyntheticLambda2(7, carouselLayoutManager));
                return;
            default:
                BottomNavigationItemView bottomNavigationItemView = (BottomNavigationItemView) obj;
                View activeIndicatorView = bottomNavigationItemView.activeIndicatorView;
                View icon = bottomNavigationItemView.icon;
                // Visibility 0 is View.VISIBLE. Badge bounds follow the icon's drawing rect only
                // while the icon is shown and a badge exists.
                if (icon.getVisibility() == 0) {
                    BadgeDrawable badgeDrawable = bottomNavigationItemView.badgeDrawable;
                    if (badgeDrawable != null) {
                        Rect rect = new Rect();
                        icon.getDrawingRect(rect);
                        badgeDrawable.setBounds(rect);
                        badgeDrawable.updateBadgeCoordinates(icon, null);
                    }
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bottomNavigationItemView.innerContentContainer.getLayoutParams();
                // The indicator's target size is the laid-out content size plus the container's
                // margins on both sides.
                int indicatorWidth = (right - left) + layoutParams.rightMargin + layoutParams.leftMargin;
                int indicatorHeight = (bottom - top) + layoutParams.topMargin + layoutParams.bottomMargin;
                // The indicator is resized only for icon gravity 1 with an expanded desired width
                // of -2. Other configurations leave it unchanged.
                if (bottomNavigationItemView.itemIconGravity == 1 && bottomNavigationItemView.activeIndicatorExpandedDesiredWidth == -2) {
                    FrameLayout.LayoutParams indicatorLayoutParams = (FrameLayout.LayoutParams) activeIndicatorView.getLayoutParams();
                    boolean widthUpdated;
                    if (bottomNavigationItemView.activeIndicatorExpandedDesiredWidth == -2 && activeIndicatorView.getMeasuredWidth() != indicatorWidth) {
                        // Width never drops below the content-based size but may grow to the
                        // desired width, capped at the item width minus both horizontal margins.
                        // Example: content 96, desired 120, item 200 and margin 10 give max(96,
                        // min(120, 180)) = 120.
                        indicatorLayoutParams.width = Math.max(indicatorWidth, Math.min(bottomNavigationItemView.activeIndicatorDesiredWidth, bottomNavigationItemView.getMeasuredWidth() - (bottomNavigationItemView.activeIndicatorMarginHorizontal * 2)));
                        widthUpdated = true;
                    } else {
                        widthUpdated = false;
                    }
                    boolean layoutUpdated = true;
                    // Height only grows, because a taller indicator keeps its height. Layout
                    // params are reapplied only if width or height changed, which avoids a
                    // needless relayout.
                    if (activeIndicatorView.getMeasuredHeight() < indicatorHeight) {
                        indicatorLayoutParams.height = indicatorHeight;
                    } else {
                        layoutUpdated = widthUpdated;
                    }
                    if (layoutUpdated) {
                        activeIndicatorView.setLayoutParams(indicatorLayoutParams);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
