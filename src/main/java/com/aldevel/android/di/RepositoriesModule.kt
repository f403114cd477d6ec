/*
 * Binds each repository interface to one implementation in a Koin module, so injection sites ask
 * for the interface and get a shared instance. Constructor arguments come from get(), which Koin
 * resolves by parameter type from definitions in any loaded module.
 */
package com.aldevel.android.di

import com.aldevel.android.repository.auth.AuthRepository
import com.aldevel.android.repository.auth.AuthRepositoryImp
import com.aldevel.android.repository.banners.BannersRepository
import com.aldevel.android.repository.banners.BannersRepositoryImpl
import com.aldevel.android.repository.categories.CategoriesRepository
import com.aldevel.android.repository.categories.CategoriesRepositoryImpl
import com.aldevel.android.repository.clients.ClientsRepository
import com.aldevel.android.repository.clients.ClientsRepositoryImp
import com.aldevel.android.repository.courses.CoursesRepository
import com.aldevel.android.repository.courses.CoursesRepositoryImp
import com.aldevel.android.repository.notification.NotificationRepository
import com.aldevel.android.repository.notification.NotificationRepositoryImpl
import com.aldevel.android.repository.users.UserRepository
import com.aldevel.android.repository.users.UserRepositoryImpl
import com.aldevel.android.repository.vocs.VocsRepository
import com.aldevel.android.repository.vocs.VocsRepositoryImp
import org.koin.dsl.module

/**
 * single keeps one instance per container, built on first request; a get() with no matching
 * definition fails then, not at startup.
 */
val repositoriesModule = module {
    // Each of the six get() calls takes its type from the constructor parameter in that position.
    single<CoursesRepository> { CoursesRepositoryImp(get(), get(), get(), get(), get(), get() ) }
    single<AuthRepository> { AuthRepositoryImp(get()) }
    single<UserRepository> { UserRepositoryImpl(get()) }
    single<ClientsRepository> { ClientsRepositoryImp(get(), get()) }
    single<VocsRepository> { VocsRepositoryImp(get(), get()) }
    single<CategoriesRepository> {  CategoriesRepositoryImpl(get()) }
    single<BannersRepository> {  BannersRepositoryImpl(get()) }
    single<NotificationRepository> { NotificationRepositoryImpl(get()) }
}
