// Stand-in for the Places SDK's picker mode (not the real SDK).
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode { FULLSCREEN, OVERLAY }
