/*
 * Maps a tax-system bitmask to one UmkaTaxSystem constant.
 */
package ru.fenvavo.mpos.service.hardware.utils;

import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaTaxSystem;

public class TaxSystemUtils {

    public static UmkaTaxSystem getAnyUmkaTaxSystem(Integer code) {
        for (UmkaTaxSystem umkaTaxSystem : UmkaTaxSystem.values()) {
            // The first constant in declaration order whose code shares any bit with the mask
            // wins. A mask of 0 returns null, and a null code throws NullPointerException on
            // unboxing.
            if ((code & umkaTaxSystem.getCode()) != 0) {
                return umkaTaxSystem;
            }
        }
        return null;
    }

}
