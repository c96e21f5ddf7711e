package be.pellatix.lfvp.designsystem.api;

import androidx.compose.ui.graphics.TransformShader;
import androidx.room.TransactionElement$Key;

import coil3.memory.RealWeakMemoryCache;

/**
 * Holds one final reference per design-system resource, set once in the constructor. No argument
 * is null-checked, so any field may hold null.
 */
public final class DesignSystemResProvider {
	public final DrawableIcon addIcon;
	public final RealWeakMemoryCache backButton;
	public final DrawableIcon checkIcon;
	public final DrawableIcon deleteButton;
	public final RealWeakMemoryCache dismissButton;
	public final DrawableIcon dropdownButton;
	public final TransactionElement$Key editButton;
	public final DrawableIcon editIcon;
	public final TransactionElement$Key expandable;
	public final TransactionElement$Key externalTvQrCode;
	public final DrawableIcon infoButton;
	public final TransformShader myListButton;
	public final TransactionElement$Key pushSettingsRedirectionDialogResProvider;
	public final RealWeakMemoryCache playButton;
	public final DrawableIcon selectableItemCheckIcon;
	public final DrawableIcon skipMarkerButton;
	public final DrawableIcon subscriptionInfoArrow;
	public final TransactionElement$Key topNavigationResProvider;
	public final TransactionElement$Key downloadResProvider;
	public final TransactionElement$Key currentAccount;
	public final TransactionElement$Key logOffDialog;
	public final TransactionElement$Key mathDialogResProvider;
	public final RatingIconResProvider ratingIcons;
	
	// firstIgnoredIcon, secondIgnoredIcon and thirdIgnoredIcon are accepted but not stored
	public DesignSystemResProvider(RealWeakMemoryCache dismissButton, RealWeakMemoryCache backButton, TransactionElement$Key editButton, TransformShader myListButton, RealWeakMemoryCache playButton, DrawableIcon deleteButton, DrawableIcon infoButton, TransactionElement$Key externalTvQrCode, TransactionElement$Key currentAccount, TransactionElement$Key downloadResProvider, TransactionElement$Key topNavigationResProvider, TransactionElement$Key mathDialogResProvider, TransactionElement$Key pushSettingsRedirectionDialogResProvider, DrawableIcon dropdownButton, DrawableIcon subscriptionInfoArrow, DrawableIcon checkIcon, DrawableIcon editIcon, DrawableIcon addIcon, DrawableIcon firstIgnoredIcon, DrawableIcon secondIgnoredIcon, DrawableIcon thirdIgnoredIcon, DrawableIcon selectableItemCheckIcon, DrawableIcon skipMarkerButton, TransactionElement$Key expandable, TransactionElement$Key logOffDialog, RatingIconResProvider ratingIcons) {
		// Assignment order doesn't matter, but callers pass arguments by position, and the
		// parameter order differs from the field order. For example, dismissButton is the first
		// parameter while backButton is the second. Swapping two same-typed arguments compiles
		// silently.
		this.backButton = backButton;
		this.deleteButton = deleteButton;
		this.dismissButton = dismissButton;
		this.editButton = editButton;
		this.myListButton = myListButton;
		this.infoButton = infoButton;
		this.playButton = playButton;
		this.externalTvQrCode = externalTvQrCode;
		this.currentAccount = currentAccount;
		this.downloadResProvider = downloadResProvider;
		this.topNavigationResProvider = topNavigationResProvider;
		this.mathDialogResProvider = mathDialogResProvider;
		this.pushSettingsRedirectionDialogResProvider = pushSettingsRedirectionDialogResProvider;
		this.dropdownButton = dropdownButton;
		this.subscriptionInfoArrow = subscriptionInfoArrow;
		this.checkIcon = checkIcon;
		this.editIcon = editIcon;
		this.addIcon = addIcon;
		this.selectableItemCheckIcon = selectableItemCheckIcon;
		this.skipMarkerButton = skipMarkerButton;
		this.expandable = expandable;
		this.logOffDialog = logOffDialog;
		this.ratingIcons = ratingIcons;
	}
}
