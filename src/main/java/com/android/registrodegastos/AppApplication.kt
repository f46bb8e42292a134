/*
 * Extends the SugarApp startup by initializing Firebase and then ConfigHelper with the application
 * context, before any activity runs.
 */
package com.android.registrodegastos

import com.android.registrodegastos.utils.ConfigHelper
import com.google.firebase.FirebaseApp
import com.orm.SugarApp

class AppApplication : SugarApp() {

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        ConfigHelper.getInstance().init(applicationContext)
    }

}
