package com.android.registrodegastos.db;

import com.android.registrodegastos.utils.MigrationManager;

public class DAO {

    private static DataQueries instance = null;

    /** Devuelve la instancia de la base de datos. Puede ser DBQueries o RemoteFirebaseDB */
    public static synchronized DataQueries getInstance(){
        if(null == instance){
            instance = MigrationManager.MustMigrate()?new DBQueries():new RemoteFirebaseDB();
        }
        return instance;
    }
}
