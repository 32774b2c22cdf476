/*
 * Wraps a string-to-string map. The constructor stores the map itself and the getter returns that
 * same instance, so a change made through either reference is seen by both.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.util.HashMap;

public class VendorData {

    private final HashMap<String, String> vendorDescription;

    public VendorData(HashMap<String, String> vendorDescription) {
        this.vendorDescription = vendorDescription;
    }

    public HashMap<String, String> getVendorDescription() {
        return vendorDescription;
    }
}
