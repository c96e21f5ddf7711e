/*
 * Creates the download domain objects from two lazily built single instances: the Room-backed
 * download data source and the ExoPlayer download manager. Neither is built until first requested.
 * The manager's initializer reads the data source, so asking for the manager opens the database
 * first. Each create method returns a new wrapper object, but every wrapper shares those same two
 * underlying instances. createDeleteDownloadInteractor goes through createLfvpDownloadManager,
 * which in turn builds a fresh repository.
 */
package be.pellatix.lfvp.download.di;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import be.pellatix.lfvp.download.domain.DeleteDownload;
import be.pellatix.lfvp.download.domain.DownloadsStringProvider;
import be.pellatix.lfvp.download.domain.LfvpDownloadManager;
import be.pellatix.lfvp.download.domain.LfvpDownloadRepository;
import be.pellatix.lfvp.download.domain.db.DefaultDownloadEntityMapper;
import be.pellatix.lfvp.download.domain.db.DownloadDao_Impl;
import be.pellatix.lfvp.download.domain.db.LfvpDownloadsDatabase;
import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource;
import be.pellatix.lfvp.network.OkHttpClientFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

import net.pellatix.popcorn.Popcorn;
import net.pellatix.popcorn.butter.download.ButterDownloadVideoLoadParametersFactory;
import net.pellatix.popcorn.player.exoplayer.download.ExoPlayerDownloadManager;

public final class DownloadFeatureModuleFactory {
	public final Context appCtx;

	public final Lazy<DefaultLfvpDownloadDataSource> downloadRepo$delegate;

	public final Lazy<ExoPlayerDownloadManager> exoPlayerDownloadManager$delegate;
	public final DownloadsStringProvider resourceProvider;


	public DownloadFeatureModuleFactory(Context appCtx, CoroutineScope appScope, DownloadsStringProvider resourceProvider) {
		this.appCtx = appCtx;
		this.resourceProvider = resourceProvider;
		// Lazily opens the downloads database on the IO executor
		this.downloadRepo$delegate = LazyKt.lazy(() -> {
			RoomDatabase.Builder<LfvpDownloadsDatabase> builder = Room.databaseBuilder(appCtx, LfvpDownloadsDatabase.class, "lfvpDownloads");
			builder.setQueryExecutor(ExecutorsKt.asExecutor(Dispatchers.getIO()));
			builder.setTransactionExecutor(ExecutorsKt.asExecutor(Dispatchers.getIO()));
			// On a schema version change with no migration, upgrade or downgrade, Room drops and
			// recreates the tables instead of failing to open, so stored download records are
			// lost.
			builder.fallbackToDestructiveMigration(true);
			builder.fallbackToDestructiveMigrationOnDowngrade(true);
			DownloadDao_Impl dao = builder.build().downloadsDao();
			return new DefaultLfvpDownloadDataSource(dao, new DefaultDownloadEntityMapper());
		});
		// Reading downloadRepo$delegate here binds the manager to the same data source the
		// repositories use, so both work on one database.
		this.exoPlayerDownloadManager$delegate = LazyKt.lazy(() -> ExoPlayerDownloadManager.Companion.invoke(
				appCtx,
				OkHttpClientFactory.createInstance(),
				this.downloadRepo$delegate.getValue(),
				Popcorn.INSTANCE.getDownloadDataSource(),
				ButterDownloadVideoLoadParametersFactory.INSTANCE,
				Popcorn.INSTANCE.getLogTree()
				)
		);

	}

	public final DeleteDownload createDeleteDownloadInteractor() {
		return new DeleteDownload(createLfvpDownloadManager());
	}

	public final LfvpDownloadManager createLfvpDownloadManager() {
		return new LfvpDownloadManager(
				exoPlayerDownloadManager$delegate.getValue(),
				createLfvpDownloadRepository());
	}

	public final LfvpDownloadRepository createLfvpDownloadRepository() {
		return new LfvpDownloadRepository(downloadRepo$delegate.getValue());
	}
}
