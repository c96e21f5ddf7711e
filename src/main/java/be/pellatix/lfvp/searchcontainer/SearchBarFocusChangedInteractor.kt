package be.pellatix.lfvp.searchcontainer

/**
 * The back button of the search bar: never on TV (the remote has one), on phones while the bar
 * has focus.
 */
class SearchBarFocusChangedInteractor(private val deviceInfoProvider: SearchContainerDeviceInfoProvider) {
    fun shouldShowBackbutton(hasFocus: Boolean = false): Boolean = !deviceInfoProvider.isTv() && hasFocus
}
