/* Stand-in for the Cronet fork's CronetDependManager (not the real library): takes the adapter the app registers; without the Cronet kernel nothing asks it. */
package org.chromium;

import com.bytedance.ttnet.cronet.a_2;

public class CronetDependManager {
    private static final CronetDependManager INSTANCE = new CronetDependManager();

    public static CronetDependManager inst() {
        return INSTANCE;
    }

    public void setAdapter(a_2 adapter) {
    }
}
