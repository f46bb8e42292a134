/*
 * Wraps FirebaseAuth's current-user lookup in a lazily created, synchronized singleton. getUser
 * and getOwner both check isLogged first, so when nobody is signed in getUser gives null and
 * getOwner gives an empty string instead of a UID.
 */
package com.android.registrodegastos.credentials;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class AuthHelper {
    private static AuthHelper instance = null;

    public static synchronized AuthHelper getInstance(){
        if(null == instance){
            instance = new AuthHelper();
        }
        return instance;
    }

    public FirebaseUser getUser(){
        if(isLogged()){
            return FirebaseAuth.getInstance().getCurrentUser();
        }
        return null;
    }

    public String getOwner(){
        FirebaseUser user = getUser();
        if(user != null){
            return user.getUid();
        }
        return "";
    }

    public boolean isLogged(){
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }
}
