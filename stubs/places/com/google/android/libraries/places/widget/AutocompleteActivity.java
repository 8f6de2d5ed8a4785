// Stand-in for the Places SDK's place picker screen (not the real SDK). The picked place comes
// back to the caller as this activity's result, built with Autocomplete.createResult.
package com.google.android.libraries.places.widget;

import android.app.Activity;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;
}
