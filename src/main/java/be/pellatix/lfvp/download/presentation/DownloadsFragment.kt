/*
 * Shows the downloads overview list and turns its row clicks and lifecycle into calls on
 * DownloadsViewModel, passing along the connection mode read from the navigation route. The view
 * model's view state drives the list and the edit button. Its one-off actions come back through
 * handleAction as navigation, a delete confirmation dialog or a toast. createDownloadsViewModel
 * builds that view model from one downloads data source and one LazyDownloadManager shared by
 * every collaborator that downloads or deletes. redownloadAssetInteractor is also used by the
 * program screen.
 */
package be.pellatix.lfvp.download.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.garnolin.streamz.R
import be.pellatix.lfvp.download.DownloadRoute
import be.pellatix.lfvp.download.api.DownloadContext
import be.pellatix.lfvp.download.api.DownloadNavigatorBase
import be.pellatix.lfvp.download.di.DownloadFeatureModuleFactory
import be.pellatix.lfvp.download.domain.DisableEditModeIfLastDownloadDeletedInteractor
import be.pellatix.lfvp.download.domain.DisableEditModeIfLastProgramDownloadDeletedInteractor
import be.pellatix.lfvp.download.domain.DownloadDeleter
import be.pellatix.lfvp.download.domain.DownloadHandler
import be.pellatix.lfvp.download.domain.DownloadManager
import be.pellatix.lfvp.download.domain.DownloadsAction
import be.pellatix.lfvp.download.domain.DownloadsGetter
import be.pellatix.lfvp.download.domain.DeleteDownload
import be.pellatix.lfvp.download.domain.DownloadInfo
import be.pellatix.lfvp.download.domain.DownloadMetadata
import be.pellatix.lfvp.download.domain.DownloadsAnalyticsTracker
import be.pellatix.lfvp.download.domain.RedownloadAssetInteractor
import be.pellatix.lfvp.download.domain.defaultDownloadAssetInteractor
import be.pellatix.lfvp.download.domain.handleOverviewDownloadClickInteractor
import be.pellatix.lfvp.playable.defaultFetchDownloadPlayerTokenInteractor
import be.pellatix.lfvp.download.domain.ProgramDownloadDeleter
import be.pellatix.lfvp.download.domain.ProgramDownloadErrorClickHandler
import be.pellatix.lfvp.download.domain.WatchDownloadsInteractor
import be.pellatix.lfvp.features.downloads.DownloadOfflineManager

/**
 * The downloads overview: movies and programs newest first, with edit mode to delete them. In
 * offline mode the header offers to reconnect.
 */
class DownloadsFragment(
    private val ctx: DownloadContext,
    private val downloadFactory: DownloadFeatureModuleFactory,
) : OfflineDownloadsBaseFragment() {

    override val navigator: DownloadNavigatorBase
        get() = ctx.navigator

    override val offlineManager: DownloadOfflineManager
        get() = ctx.offlineManager

    /**
     * Read lazily on first use, because the nav controller and the DownloadRoute back stack entry
     * exist only once the fragment is attached in its graph; getBackStackEntry throws if that
     * route isn't on the back stack.
     */
    override val mode: DownloadConnectionMode by lazy {
        findNavController().getBackStackEntry<DownloadRoute>().toRoute<DownloadRoute>().connectionMode
    }

    /**
     * The factory runs only when the fragment's view model store has no DownloadsViewModel yet, so
     * a configuration change reuses the existing instance and its state.
     */
    private val viewModel: DownloadsViewModel by viewModels {
        viewModelFactory {
            initializer { createDownloadsViewModel(ctx, downloadFactory) }
        }
    }

    /**
     * The fragment itself is the adapter's listener, so row clicks land in the overrides below.
     */
    private val adapter = DownloadsAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.downloads_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.downloads_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@DownloadsFragment.adapter
        }
        val editButton = view.findViewById<View>(R.id.download_edit_button)
        editButton.setOnClickListener { viewModel.onEditModeClicked(mode) }
        // Each new view state sets the edit button's visibility and selected state and hands the
        // sections to the adapter; observing with viewLifecycleOwner stops these updates once the
        // view is destroyed.
        viewModel.downloadsViewState.observe(viewLifecycleOwner) { state ->
            editButton.isVisible = state.editModeViewState.isEditButtonVisible
            editButton.isSelected = state.editModeViewState.isSelected
            @Suppress("UNCHECKED_CAST")
            adapter.submitList(state.downloadSections as List<DownloadSection>)
        }
        viewModel.downloadsAction.observe(viewLifecycleOwner) { action -> handleAction(action) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.screenResumed(mode)
    }

    override fun onPause() {
        // Pairs with screenResumed, so the view model hears each time the screen leaves the
        // foreground.
        viewModel.screenPaused()
        super.onPause()
    }

    /**
     * Maps each action the view model posts to one UI effect; HandleError and
     * HandleDownloadFailedToDelete share the generic error toast.
     */
    private fun handleAction(action: DownloadsAction) {
        // The delete dialog's positive button passes the program id back to the view model with
        // the mode; with a null programId it only closes the dialog, as the negative button does.
        when (action) {
            is DownloadsAction.GoToPlayer ->
                navigator.navigateToPlayer(findNavController(), action.assetId, action.title, action.imageUrl)
            is DownloadsAction.GoToProgram -> ctx.programNavigator.navigateToDownloadsProgram(
                findNavController(),
                DownloadsProgramFragmentArguments(action.programId, action.title, mode),
            )
            is DownloadsAction.ShowDeleteProgramConfirmation -> AlertDialog.Builder(requireContext())
                .setMessage(R.string.downloads_delete_group_confirm)
                .setPositiveButton(R.string.downloads_delete) { _, _ ->
                    action.programId?.let { viewModel.onProgramDeleteButtonClicked(it, mode) }
                }
                .setNegativeButton(R.string.downloads_cancel, null)
                .show()
            is DownloadsAction.ShowErrorMessageAction -> Toast.makeText(requireContext(), action.message, Toast.LENGTH_LONG).show()
            is DownloadsAction.HandleError, DownloadsAction.HandleDownloadFailedToDelete ->
                Toast.makeText(requireContext(), ctx.resourceProvider.provideGenericError(), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Row clicks go to the view model; play, delete, progress and program-delete clicks carry the
     * current mode, while error button and program row clicks don't.
     */
    override fun onDownloadItemClicked(downloadId: String) {
        viewModel.onDownloadItemClicked(downloadId, mode)
    }

    override fun onDeleteItemClicked(downloadId: String) = viewModel.onDeleteButtonClicked(downloadId, mode)

    override fun onErrorButtonClicked(downloadId: String) = viewModel.onErrorButtonClicked(downloadId)

    override fun onDownloadProgressClicked(downloadId: String) = viewModel.onDownloadProgressClicked(downloadId, mode)

    override fun onDownloadProgramItemClicked(programId: String) = viewModel.onDownloadProgramItemClicked(programId)

    override fun onProgramDeleteButtonClicked(programId: String) = viewModel.onProgramDeleteButtonClicked(programId, mode)

    /**
     * The empty state's start button goes straight to the navigator, without the view model.
     */
    override fun onStartDownloadsClicked() = navigator.navigateToStartDownloading(findNavController())

    // The reconnect label is set by the base fragment's accessibility action.
    override fun getReconnectAccessibilityLabel() = Unit
}

/** The downloads view model over the factory's downloads database. */
internal fun createDownloadsViewModel(ctx: DownloadContext, downloadFactory: DownloadFeatureModuleFactory): DownloadsViewModel {
    // One data source feeds every reader below, and one LazyDownloadManager is shared by both
    // deleters, the redownload interactor and DeleteDownload, so at most one library manager is
    // opened per view model.
    val dataSource = downloadFactory.`downloadRepo$delegate`.value
    val downloadManager = LazyDownloadManager(downloadFactory)
    // The same DownloadHandler instance fills two constructor slots of the view model.
    val downloadHandler = DownloadHandler(dataSource)
    val stringProvider = ctx.resourceProvider
    return DownloadsViewModel(
        downloadHandler,
        WatchDownloadsInteractor(dataSource),
        DownloadDeleter(downloadManager),
        ProgramDownloadDeleter(dataSource, downloadManager),
        handleOverviewDownloadClickInteractor(
            downloadFactory.createLfvpDownloadRepository(),
            DownloadsAnalyticsTracker(ctx.analyticsTracker),
            redownloadAssetInteractor(ctx, downloadManager),
            DeleteDownload(downloadManager),
            stringProvider,
        ),
        ProgramDownloadErrorClickHandler(dataSource),
        DownloadsGetter(dataSource),
        DownloadsViewStateMaker(stringProvider, DefaultDownloadMetaDataViewStateMaker(stringProvider)),
        downloadHandler,
        DisableEditModeIfLastDownloadDeletedInteractor(dataSource),
        DisableEditModeIfLastProgramDownloadDeletedInteractor(dataSource),
        DownloadsAnalyticsCallbacks(ctx.analyticsTracker),
    )
}

/** A new download of an asset licences it with a download token from the API. */
internal fun redownloadAssetInteractor(ctx: DownloadContext, downloadManager: DownloadManager) = RedownloadAssetInteractor(
    downloadManager,
    defaultDownloadAssetInteractor(defaultFetchDownloadPlayerTokenInteractor(ctx.fetchPlayerToken::fetchDownloadPlayerToken), downloadManager),
)

/** The player library's download manager, opened on its first use (a list alone doesn't need it). */
internal class LazyDownloadManager(downloadFactory: DownloadFeatureModuleFactory) : DownloadManager {
    // Created on the first download, delete or relicense call; Kotlin's default lazy is
    // synchronized, so concurrent first calls still open one manager per LazyDownloadManager.
    private val manager by lazy { downloadFactory.createLfvpDownloadManager() }

    // Each call forwards to the library manager, opening it first if needed.
    override suspend fun download(info: DownloadInfo, licenseJwt: String, metadata: DownloadMetadata) =
        manager.download(info, licenseJwt, metadata)

    override suspend fun delete(downloadId: String) = manager.delete(downloadId)

    override suspend fun relicense(downloadId: String, licenseJwt: String) = manager.relicense(downloadId, licenseJwt)
}
