// Stand-in for com.google.firebase.remoteconfig.ktx (Firebase Remote Config KTX, not served here).
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's remote config instance (the stand-in FirebaseRemoteConfig). */
val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
