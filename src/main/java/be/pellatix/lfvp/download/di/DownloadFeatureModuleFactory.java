package be.pellatix.lfvp.download.di;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase$Builder;

import be.pellatix.lfvp.common.AndroidBase64;
import be.pellatix.lfvp.config.LfvpConfigParserKt$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.download.domain.DownloadsStringProvider;
import be.pellatix.lfvp.download.domain.LfvpDownloadManager;
import be.pellatix.lfvp.download.domain.LfvpDownloadRepository;
import be.pellatix.lfvp.download.domain.db.DefaultDownloadEntityMapper;
import be.pellatix.lfvp.download.domain.db.DownloadDao_Impl;
import be.pellatix.lfvp.download.domain.db.LfvpDownloadsDatabase;
import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource;
import be.pellatix.lfvp.network.OkHttpClientFactory;
import be.pellatix.streamz.features.download.StreamzOnDownloadSettingsChanged;

import kotlin.SynchronizedLazyImpl;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

import net.pellatix.popcorn.Popcorn;
import net.pellatix.popcorn.butter.download.ButterDownloadVideoLoadParametersFactory;
import net.pellatix.popcorn.player.exoplayer.download.ExoPlayerDownloadManager;

/**
 * The data source and ExoPlayerDownloadManager are each created at most once per factory, guarded
 * by synchronized lazies. Every create method returns a new wrapper around those shared instances.
 */
public final class DownloadFeatureModuleFactory {
	public final Context appCtx;

	public final SynchronizedLazyImpl downloadRepo$delegate;

	public final SynchronizedLazyImpl exoPlayerDownloadManager$delegate;
	public final DownloadsStringProvider resourceProvider;


	public DownloadFeatureModuleFactory(Context appCtx, CoroutineScope appScope, DownloadsStringProvider resourceProvider) {
		this.appCtx = appCtx;
		this.resourceProvider = resourceProvider;
		// Lazily opens the downloads database on the IO executor
		this.downloadRepo$delegate = new SynchronizedLazyImpl(() -> {
			RoomDatabase$Builder builder = Room.databaseBuilder(appCtx, LfvpDownloadsDatabase.class, "lfvpDownloads");
			builder.queryExecutor = JobKt.asExecutor(AndroidBase64.getIO());
			builder.transactionExecutor = JobKt.asExecutor(AndroidBase64.getIO());
			// With requireMigration off, a schema version change that has no migration drops and
			// recreates the database. Stored download records are lost instead of the open
			// failing.
			builder.requireMigration = false;
			// A version downgrade also wipes the database instead of throwing.
			builder.allowDestructiveMigrationOnDowngrade = true;
			DownloadDao_Impl dao = ((LfvpDownloadsDatabase) builder.build()).downloadsDao();
			return new DefaultLfvpDownloadDataSource(dao, new DefaultDownloadEntityMapper());
		});
		// This lazy reads downloadRepo$delegate, so first use of the download manager also opens
		// the database. The manager and the repository share one data source.
		this.exoPlayerDownloadManager$delegate = new SynchronizedLazyImpl(() -> ExoPlayerDownloadManager.Companion.invoke(
				appCtx,
				OkHttpClientFactory.createInstance(),
				(DefaultLfvpDownloadDataSource) this.downloadRepo$delegate.getValue(),
				Popcorn.INSTANCE.getDownloadDataSource(),
				ButterDownloadVideoLoadParametersFactory.INSTANCE,
				Popcorn.INSTANCE.getLogTree()
				)
		);

	}

	public final StreamzOnDownloadSettingsChanged createDeleteDownloadInteractor() {
		StreamzOnDownloadSettingsChanged streamz = new StreamzOnDownloadSettingsChanged(createLfvpDownloadManager());
		return streamz;
	}

	/**
	 * Each call creates a new LfvpDownloadManager, but the ExoPlayerDownloadManager and the data
	 * source it wraps are the shared lazy instances.
	 */
	public final LfvpDownloadManager createLfvpDownloadManager() {
		return new LfvpDownloadManager(
				(ExoPlayerDownloadManager) exoPlayerDownloadManager$delegate.getValue(),
				createLfvpDownloadRepository(),
				new LfvpConfigParserKt$$ExternalSyntheticLambda0());
	}

	/**
	 * Returns a new wrapper on every call, always around the same lazily opened data source.
	 */
	public final LfvpDownloadRepository createLfvpDownloadRepository() {
		DefaultLfvpDownloadDataSource value = (DefaultLfvpDownloadDataSource) downloadRepo$delegate.getValue();

		return new LfvpDownloadRepository(value);
	}
}
