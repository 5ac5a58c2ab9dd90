/*
 * At startup, reads the application's CHANNEL meta-data string into a companion field.
 */
package com.lantarix.biquan.base

import android.app.Application
import android.content.pm.PackageManager

class MyApplication : Application() {
    companion object {
        /** This build's channel, from the manifest's CHANNEL meta-data. */
        var channelValue: String? = null
    }

    override fun onCreate() {
        super.onCreate()
        // metaData is null when no meta-data is declared, so the safe call leaves channelValue
        // null.
        channelValue = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData?.getString("CHANNEL")
    }
}
