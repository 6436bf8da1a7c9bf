/*
 * Stand-in for Firebase's FirebaseApp (not the real library, whose dependency tree the registry cannot
 * put on the class path): initializeApp answers the one default app.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static final FirebaseApp DEFAULT_APP = new FirebaseApp();

    public static FirebaseApp initializeApp(Context context) {
        return DEFAULT_APP;
    }
}
