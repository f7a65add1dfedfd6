/*
 * Builds the app's networking and data stack: an OkHttpClient with its interceptors, a Moshi
 * instance with custom and reflective adapters, preferences backed by that Moshi, and a Retrofit
 * SchedApi. PrefManager supplies the base URL, and the OkHttpClient and Moshi are fed into
 * Retrofit, so the client and JSON setup apply to every API call.
 */
package com.ixroro.di.module

import android.content.Context
import android.util.Log
import com.ixroro.App
import com.ixroro.auth.AuthManager
import com.ixroro.auth.AuthTokenInterceptor
import com.ixroro.data.NullOnEmptyConverterFactory
import com.ixroro.data.PrefManager
import com.ixroro.data.adapter.LocalDateAdapter
import com.ixroro.data.adapter.LocalDateTimeAdapter
import com.ixroro.data.adapter.TimeZoneAdapter
import com.ixroro.di.IgnoreStringForArrays
import com.ixroro.network.ClientInfoRequestInterceptor
import com.ixroro.network.ErrorInterceptor
import com.ixroro.network.HeaderRequestInterceptor
import com.ixroro.network.HostSelectionInterceptor
import com.ixroro.network.Rx2ErrorHandlingCallAdapterFactory
import com.ixroro.network.SchedApi
import com.squareup.moshi.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import java.util.Collections
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class DataModule {

    @Provides @Singleton
    fun picasso(context: Context): Picasso {
        return Picasso.with(context)
    }

    @Provides @Singleton
    fun pairs(): List<Pair<String, String>>? {
        // An empty list means HeaderRequestInterceptor receives no extra header pairs.
        return Collections.emptyList()
    }

    @Provides @Singleton
    fun clientInfoRequestInterceptor(): ClientInfoRequestInterceptor {
        return ClientInfoRequestInterceptor()
    }

    @Provides @Singleton
    fun hostSelectionInterceptor(): HostSelectionInterceptor {
        return HostSelectionInterceptor()
    }

    @Provides @Singleton
    fun errorInterceptor(): ErrorInterceptor {
        return ErrorInterceptor()
    }

    @Provides @Singleton
    fun authTokenInterceptor(authManager: AuthManager): AuthTokenInterceptor {
        return AuthTokenInterceptor(authManager)
    }

    @Provides @Singleton
    fun httpClient(
        clientInfoRequestInterceptor: ClientInfoRequestInterceptor,
        hostSelectionInterceptor: HostSelectionInterceptor,
        authTokenInterceptor: AuthTokenInterceptor,
        errorInterceptor: ErrorInterceptor,
        pairs: List<Pair<String, String>>?
    ): OkHttpClient {
        // Application interceptors run in the order they are added. Logging is added last, so it
        // sees each request after all earlier interceptors have changed it, and it sees the
        // response before they process it.
        val builder = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(45L, TimeUnit.SECONDS)
            .readTimeout(45L, TimeUnit.SECONDS)
            .addInterceptor(clientInfoRequestInterceptor)
            .addInterceptor(hostSelectionInterceptor)
            .addInterceptor(errorInterceptor)
            .addInterceptor(HeaderRequestInterceptor(pairs))
            .addInterceptor(authTokenInterceptor)
        val logging = HttpLoggingInterceptor()
        // Body logging turns on only when the OkHttp tag's log level is set to DEBUG on the
        // device. Otherwise the interceptor logs nothing.
        logging.level = if (Log.isLoggable("OkHttp", Log.DEBUG)) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }
        builder.addInterceptor(logging)

        return builder.build()
    }

    @Provides @Singleton
    fun moshi(): Moshi {
        var builder = Moshi.Builder()
        // Moshi checks factories in the order they are added, so these sealed-class factories take
        // precedence over every adapter added below.
        App.SealedClassAdapters.SEALED_CLASS_FACTORIES.forEach { factory ->
            builder = builder.add(factory)
        }
        return builder
            .add(LocalDate::class.java, LocalDateAdapter())
            .add(LocalDateTime::class.java, LocalDateTimeAdapter())
            .add(TimeZone::class.java, TimeZoneAdapter())
            .add(IgnoreStringForArrays())
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    @Provides @Singleton
    fun prefs(context: Context, moshi: Moshi): PrefManager {
        return PrefManager(context, moshi)
    }

    @Provides @Singleton
    fun schedApi(prefs: PrefManager, httpClient: OkHttpClient, moshi: Moshi): SchedApi {
        return Retrofit.Builder()
            .baseUrl(prefs.baseUrl)
            .client(httpClient)
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(Rx2ErrorHandlingCallAdapterFactory.create())
            .build()
            .create(SchedApi::class.java)
    }
}
