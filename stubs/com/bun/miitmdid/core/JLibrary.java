// Stand-in for the MSA OAID SDK (distributed as a loose AAR, not served by any registry): its entry
// point loads the SDK's native part, which this JVM build has none of; it keeps the context it is
// given and does nothing else.
package com.bun.miitmdid.core;

import android.content.Context;

public final class JLibrary {

    private static Context context;

    private JLibrary() {
    }

    public static void InitEntry(Context base) {
        context = base;
    }
}
