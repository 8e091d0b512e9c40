package com.zaltevex.fawrypay.di.modules

import android.app.Application
import android.content.Context

/**
 * Holds the host's Application, set when the SDK is launched.
 */
object LibraryModule {
    private lateinit var application: Application

    fun init(application: Application) {
        this.application = application
    }

    fun getApplication(): Context = application
}
