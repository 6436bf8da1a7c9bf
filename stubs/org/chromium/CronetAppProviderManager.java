/* Stand-in for the Cronet fork's CronetAppProviderManager (not the real library): takes the adapter the app registers; without the Cronet kernel nothing asks it. */
package org.chromium;

import com.bytedance.ttnet.cronet.a_2;

public class CronetAppProviderManager {
    private static final CronetAppProviderManager INSTANCE = new CronetAppProviderManager();

    public static CronetAppProviderManager inst() {
        return INSTANCE;
    }

    public void setAdapter(a_2 adapter) {
    }
}
