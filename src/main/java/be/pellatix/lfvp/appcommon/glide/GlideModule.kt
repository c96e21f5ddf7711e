/*
 * Configures Glide for the app. registerComponents adds a loader factory, built on an HTTP client,
 * to Glide's registry. applyOptions replaces the default memory cache with an LruMemoryCache whose
 * size comes from a calculator with a custom screen array pool factor. It also sets a disk cache
 * capped at 50 MiB.
 */
package be.pellatix.lfvp.appcommon.glide

import android.content.Context
import be.pellatix.streamz.StreamzApplication
import bp.InternalDiskCacheFactory
import bp.LruMemoryCache
import bp.MemorySizeCalculator
import bp.MemorySizeCalculatorBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import k10.KoinComponent
import kp.GlideAppModule
import kr.HttpClients
import sw.w_2
import wo.MaestroLoaderFactory
import z9.AppComponent

internal class GlideModule : GlideAppModule(), KoinComponent {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val maestro = (context as StreamzApplication).getKoin().get<AppComponent>().maestro
        registry.apply {
            // ADD COMPONENTS
            l(
                MaestroLoaderFactory(
                    HttpClients.create(w_2.a)
                )
            )
        }
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val memorySizeCalculator = MemorySizeCalculator(
            MemorySizeCalculatorBuilder(context = context)
                .apply {
                    // number used to calibrate Glide's cache size
                    screenArrayPool = 2F
                }
        )
        builder.apply {
            setMemoryCache(LruMemoryCache(memorySizeCalculator.b))
            // 52428800 bytes is 50 × 1024 × 1024, so the disk cache limit is 50 MiB.
            setDiskCache(
                InternalDiskCacheFactory(
                    context = context,
                    diskCacheSizeBytes = 52428800L // 50MB
                )
            )
        }
    }
}
