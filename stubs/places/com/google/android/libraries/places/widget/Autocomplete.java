// Stand-in for the Places SDK's Autocomplete (not the real SDK): the picker intent carries the
// initial query, and the result intent carries the picked address or an error message.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {
    private static final String EXTRA_QUERY = "places/initial_query";
    private static final String EXTRA_ADDRESS = "places/address";
    private static final String EXTRA_STATUS = "places/status";

    private Autocomplete() {}

    public static Place getPlaceFromIntent(Intent intent) {
        return new Place(intent.getStringExtra(EXTRA_ADDRESS));
    }

    public static Status getStatusFromIntent(Intent intent) {
        return new Status(AutocompleteActivity.RESULT_ERROR, intent.getStringExtra(EXTRA_STATUS));
    }

    /** The result the picker hands back for a picked place. */
    public static Intent createResult(Place place) {
        return new Intent().putExtra(EXTRA_ADDRESS, place.getAddress());
    }

    public static final class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;
        private String initialQuery;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        public IntentBuilder setInitialQuery(String query) {
            initialQuery = query;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class)
                    .putExtra(EXTRA_QUERY, initialQuery)
                    .putExtra("places/mode", mode.name());
        }
    }
}
