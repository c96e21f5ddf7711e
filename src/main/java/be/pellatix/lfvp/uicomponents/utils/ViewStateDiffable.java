package be.pellatix.lfvp.uicomponents.utils;

public interface ViewStateDiffable {
	String getId();

	/**
	 * What changed against the item's previous state, for a partial rebind; null rebinds it whole.
	 */
	default Object getChangePayload(ViewStateDiffable oldItem) {
		return null;
	}
}
