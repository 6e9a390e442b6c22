/*
 * Application class extending AppVariable that builds each of its three repositories only on first
 * access, passing itself so all share one application instance.
 */
package com.calnonex.ezMobile.zjw.ui

import com.calnonex.ezMobile.android.AppVariable
import com.calnonex.ezMobile.zjw.data.repository.HeaderRepository
import com.calnonex.ezMobile.zjw.data.repository.OptionRepository
import com.calnonex.ezMobile.zjw.data.repository.StageRepository

class EzCareApplication: AppVariable() {

    val stageRepository by lazy {
        StageRepository(this)
    }

    val headerRepository by lazy {
        HeaderRepository(this)
    }

    val optionRepository by lazy {
        OptionRepository(this)
    }
}
