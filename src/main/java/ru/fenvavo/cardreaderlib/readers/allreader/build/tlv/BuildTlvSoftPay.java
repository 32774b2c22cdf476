/*
 * SoftPay variant: casts the input to CardDataMapSoftPay and passes its BaseEmvTag map through the
 * shared conversion to string keys.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.build.tlv;

import java.util.Map;

import ru.fenvavo.cardreaderlib.readers.softpay.CardDataMapSoftPay;

public class BuildTlvSoftPay extends BuildTlv {
    @Override
    protected Map<String, String> convertMapTags(Object original) {
        CardDataMapSoftPay cardDataMapSoftPay = (CardDataMapSoftPay) original;
        return convertMapBaseEmvToString(cardDataMapSoftPay.getMap());
    }
}
