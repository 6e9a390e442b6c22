/*
 * Base view model that gives subclasses the application context, created lazily, and the running
 * application typed as EzCareApplication.
 */
package com.calnonex.ezMobile.zjw.ui

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel

open class BaseViewModel(application: Application): AndroidViewModel(application) {

    protected val applicationContext: Context by lazy {
        application.applicationContext
    }

    val eZApplication: EzCareApplication
        get() {
            return getApplication<EzCareApplication>()
        }
}
