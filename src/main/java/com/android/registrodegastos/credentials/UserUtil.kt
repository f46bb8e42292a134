/*
 * Stores and reads the current User through the ConfigHelper singleton under one fixed key.
 */
package com.android.registrodegastos.credentials

import com.android.registrodegastos.model.User
import com.android.registrodegastos.utils.ConfigHelper

object UserUtil {
    private var USER_KEY: String = "user_key"

    val user: User?
        @JvmName("currentUser") get() = getUser()

    fun getUser(): User? {
        return ConfigHelper.getInstance().ReadObjectConfig(this.USER_KEY, User::class.java) as User?
    }

    fun storeUser(user: User) {
        ConfigHelper.getInstance().WriteObjectConfig(this.USER_KEY, user)
    }

    fun restoreUser() {
        // Overwrites the stored value with an empty string instead of removing the key.
        ConfigHelper.getInstance().WriteObjectConfig(this.USER_KEY, "")
    }
}
