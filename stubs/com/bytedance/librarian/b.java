/* Stand-in for the librarian native-library loader (not the real library): loads a library through the system loader. */
package com.bytedance.librarian;

import android.content.Context;

public class b {
    public static void loadLibraryForModule(String name, Context context) {
        System.loadLibrary(name);
    }
}
