/*
 * Immutable holder that gathers the icons and nested resource providers used across the design
 * system. It receives them once through the constructor and exposes them as public final fields.
 * The constructor stores each argument in its matching field without null checks. The parameter
 * order differs from the field declaration order. The class defines no methods besides the
 * constructor.
 */
package be.pellatix.lfvp.designsystem.api;

/**
 * Declares no equals or hashCode, so two instances holding the same values compare unequal, and
 * identity is the only equality.
 */
public final class DesignSystemResProvider {
	public final DrawableIcon addIcon;
	public final IconButtonRes backButton;
	public final DrawableIcon checkIcon;
	public final DrawableIcon deleteButton;
	public final IconButtonRes dismissButton;
	public final DrawableIcon dropdownButton;
	public final EditButtonResProvider editButton;
	public final DrawableIcon editIcon;
	public final ExpandableResProvider expandable;
	public final ExternalTvQrCodeResProvider externalTvQrCode;
	public final DrawableIcon infoButton;
	public final ToggleableIcon myListButton;
	public final PushSettingsRedirectionDialogResProvider pushSettingsRedirectionDialogResProvider;
	public final IconButtonRes playButton;
	public final DrawableIcon selectableItemCheckIcon;
	public final DrawableIcon skipMarkerButton;
	public final DrawableIcon subscriptionInfoArrow;
	public final TopNavigationResProvider topNavigationResProvider;
	public final DownloadResProvider downloadResProvider;
	public final CurrentAccountResProvider currentAccount;
	public final LogOffDialogResProvider logOffDialog;
	public final MathDialogResProvider mathDialogResProvider;
	public final RatingIconResProvider ratingIcons;
	
	// firstIgnoredIcon, secondIgnoredIcon and thirdIgnoredIcon are accepted but not stored
	public DesignSystemResProvider(IconButtonRes dismissButton, IconButtonRes backButton, EditButtonResProvider editButton, ToggleableIcon myListButton, IconButtonRes playButton, DrawableIcon deleteButton, DrawableIcon infoButton, ExternalTvQrCodeResProvider externalTvQrCode, CurrentAccountResProvider currentAccount, DownloadResProvider downloadResProvider, TopNavigationResProvider topNavigationResProvider, MathDialogResProvider mathDialogResProvider, PushSettingsRedirectionDialogResProvider pushSettingsRedirectionDialogResProvider, DrawableIcon dropdownButton, DrawableIcon subscriptionInfoArrow, DrawableIcon checkIcon, DrawableIcon editIcon, DrawableIcon addIcon, DrawableIcon firstIgnoredIcon, DrawableIcon secondIgnoredIcon, DrawableIcon thirdIgnoredIcon, DrawableIcon selectableItemCheckIcon, DrawableIcon skipMarkerButton, ExpandableResProvider expandable, LogOffDialogResProvider logOffDialog, RatingIconResProvider ratingIcons) {
		// Assignments follow neither the parameter order nor the field order, so check each field
		// by name when adding a parameter.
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
