/*
 * Holds a user's identity, optional profile picture path, and mutable lists of spend categories,
 * payment categories and best-friend ids.
 */
package com.android.registrodegastos.model

class User(val id: String,
           val name: String,
           val email: String,
           val profilePicPath: String?,
           var spendsCategories: MutableList<String>,
           var paysCategories: MutableList<String>,
           var bestFriends: MutableList<String>) {


    /**
     * No-argument form with empty strings and empty lists.
     */
    constructor(): this("","","",null, mutableListOf(), mutableListOf(), mutableListOf())

    fun hasFriend(id: String): Boolean {
        return bestFriends.contains(id)
    }
}
