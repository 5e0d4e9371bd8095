/*
 * Sets up the application process. Hilt injects the shared OkHttpClient, and onCreate starts
 * Sentry error reporting only when a DSN is built in. Coil calls newImageLoader to get one image
 * loader that downloads through that injected client and caches images in memory and on disk.
 */
package de.valvitor

import android.app.Application
import android.util.Log
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import dagger.hilt.android.HiltAndroidApp
import io.sentry.Sentry
import io.sentry.SentryOptions
import javax.inject.Inject
import okhttp3.OkHttpClient

@HiltAndroidApp(Application::class)
class HarheimerApplication : Hilt_HarheimerApplication(), ImageLoaderFactory {

    @Inject
    lateinit var okHttpClient: OkHttpClient

    override fun onCreate() {
        Log.d("HILT", "HarheimerApplication.onCreate called")
        // The Sentry setup runs after super.onCreate(), the Hilt-generated base class's onCreate.
        super.onCreate()

        // Sentry is only initialised when a DSN is configured
        if (BuildConfig.SENTRY_DSN.isNotBlank()) {
            Sentry.init { options: SentryOptions ->
                options.dsn = BuildConfig.SENTRY_DSN
                options.environment = BuildConfig.ENVIRONMENT_NAME.ifBlank { "production" }
                options.release = "de.valvitor.test@1.0.0-test+3"
                options.isEnableAutoSessionTracking = true
                // Only about 5% of transactions are sampled for performance tracing.
                options.tracesSampleRate = 0.05
            }
        }
    }

    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this)
            .okHttpClient(okHttpClient)
            .memoryCache {
                MemoryCache.Builder(this)
                    .maxSizePercent(0.2)
                    .build()
            }
            .diskCache {
                DiskCache.Builder()
                    .directory(cacheDir.resolve("image_cache"))
                    .maxSizeBytes(75L * 1024 * 1024)
                    .build()
            }
            .crossfade(true)
            .build()
    }
}
