/*
 * Builds the Koin module lists the app starts with; the production and test lists match except
 * that the test list uses testRetrofitModule.
 */
package com.aldevel.android.di

import com.aldevel.android.helper.MoreDialogHelper
import org.koin.core.module.Module
import org.koin.dsl.module

val managersModule = module {
    // single gives one shared MoreDialogHelper for every injection.
    single { MoreDialogHelper() }
}

val appComponents: List<Module> =
    listOf(managersModule, sharableNetworkModule, retrofitModule, databaseModule, viewModelsModule, repositoriesModule)

val testAppComponents: List<Module> =
    listOf(managersModule, sharableNetworkModule, testRetrofitModule, databaseModule, viewModelsModule, repositoriesModule)
