/*
 * Provides one OkHttpClient for the whole app, created once and shared by every class that injects
 * it, such as the contact view model.
 */
package de.valvitor.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun okHttpClient() = OkHttpClient()
}
