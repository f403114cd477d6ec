/*
 * Wires the networking layer into Koin: one shared OkHttpClient, one Retrofit and a singleton
 * proxy for each API service interface. sharableNetworkModule resolves its services through
 * get<Retrofit>(), so it must be loaded together with retrofitModule or testRetrofitModule, which
 * differ only in base URL. The OkHttpClient in turn needs an Android Context from the graph. Koin
 * singles are built on first request, so all services share one client and one Retrofit.
 */
package com.aldevel.android.di

import android.content.Context
import com.google.gson.GsonBuilder
import com.aldevel.android.api.service.AuthService
import com.aldevel.android.api.service.BannersService
import com.aldevel.android.api.service.CategoriesService
import com.aldevel.android.api.service.ClientsService
import com.aldevel.android.api.service.CoursesService
import com.aldevel.android.api.service.NotificationService
import com.aldevel.android.api.service.UsersService
import com.aldevel.android.api.service.VocsService
import com.aldevel.android.api.util.HeaderInterceptor
import com.aldevel.android.api.util.LiveDataCallAdapterFactory
import com.aldevel.android.api.util.TokenAuthenticator
import com.aldevel.android.helper.PostProcessingEnabler
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val retrofitModule = module {
    single { retrofit(get()) }
}

val testRetrofitModule = module {
    // Same construction as the production definition, but requests go to a local server on port
    // 8080.
    single { retrofit(get(), "http://localhost:8080/") }
}

val sharableNetworkModule = module {
    single { okHttp(get()) }

    single { get<Retrofit>().create(UsersService::class.java) }

    single { get<Retrofit>().create(AuthService::class.java) }

    single { get<Retrofit>().create(CoursesService::class.java) }

    single { get<Retrofit>().create(ClientsService::class.java) }

    single { get<Retrofit>().create(VocsService::class.java) }

    single { get<Retrofit>().create(CategoriesService::class.java) }

    single { get<Retrofit>().create(BannersService::class.java) }

    single { get<Retrofit>().create(NotificationService::class.java) }
}

private fun retrofit(client: OkHttpClient, baseUrl: String = "https://api.service.example/"): Retrofit {
    val gson = GsonBuilder()
        .registerTypeAdapterFactory(PostProcessingEnabler())
        .create()
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .build()
}

private fun getRequestBodyLoggerInterceptor(): Interceptor = HttpLoggingInterceptor().apply {
    // Level NONE keeps the interceptor in the chain but logs nothing.
    level = HttpLoggingInterceptor.Level.NONE
}

/**
 * Interceptors run in the order added, so the logger sees each request after HeaderInterceptor has
 * handled it; OkHttp consults TokenAuthenticator on authentication challenges.
 */
private fun okHttp(context: Context) = OkHttpClient.Builder()
    .authenticator(TokenAuthenticator())
    .addInterceptor(HeaderInterceptor(context))
    .addInterceptor(getRequestBodyLoggerInterceptor())
    .build()
