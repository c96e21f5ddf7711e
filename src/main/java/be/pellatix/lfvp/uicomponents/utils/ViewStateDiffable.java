package be.pellatix.lfvp.uicomponents.utils;

public interface ViewStateDiffable {
	String getId();
}
