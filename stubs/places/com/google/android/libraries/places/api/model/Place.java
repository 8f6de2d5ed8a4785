// Stand-in for the Places SDK's Place (not the real SDK): a picked place with its address.
package com.google.android.libraries.places.api.model;

public final class Place {
    public enum Field { ADDRESS }

    private final String address;

    public Place(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
