/*
 * Turns the printer's response to opening a cycle into InformationCheckData by reading the FPD,
 * merchant user INN and FD tags from the response's fiscal properties.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.mpos.service.enums.FiscalTag;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.Response;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.Fiscprop;

public class UmkaOpenCycleResponseConverter implements UmkaResponseConverter {

    @Override
    public InformationCheckData convert(Response response) {
        // Only top-level properties are indexed, and a repeated tag keeps its last value; a
        // missing tag yields null, and a non-String value makes the cast fail with
        // ClassCastException.
        Map<Object, Object> fiscprops = new HashMap<>();
        for (Fiscprop prop : response.getDocument().getData().getFiscprops()) {
            fiscprops.put(prop.getTag(), prop.getValue());
        }

        // The timestamp is the device's current time during conversion, not a value from the
        // response.
        return new InformationCheckData.Builder()
                .setDateAndTime(new Date())
                .setPd((String) fiscprops.get(FiscalTag.FPD.getCode()))
                .setInn((String) fiscprops.get(FiscalTag.MERCHANT_USER_INN.getCode()))
                .setDocNumber((String) fiscprops.get(FiscalTag.FD.getCode()))
                .build();
    }
}
