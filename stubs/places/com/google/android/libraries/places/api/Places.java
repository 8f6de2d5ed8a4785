// Stand-in for the Places SDK entry point (the served Places versions lack the widget API the app
// imports). Not the real SDK: it only keeps the key the app initialises it with.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static String apiKey;

    private Places() {}

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }
}
