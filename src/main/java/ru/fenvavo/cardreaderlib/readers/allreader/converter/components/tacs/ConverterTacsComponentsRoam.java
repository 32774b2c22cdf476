/*
 * Copies the three terminal action codes into the Roam library's TacsData, substituting a fixed
 * default for any that is empty; null input gives null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.tacs;

import com.example.dmitry.roamlib.data.external.TacsData;

import ru.fenvavo.cardreaderlib.data.TacsComponents;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;

public class ConverterTacsComponentsRoam extends ConverterTacsComponents<TacsData> {


    @Override
    public TacsData createTacsComponents(TacsComponents component) {

        if (null == component) return null;

        TacsData data = new TacsData();

        // Default and online share the same fallback; denial falls back to all zeros.
        data.setTacDefault(EmptyUtil.isValueEmpty(component.getTacDefault(), "FC50808800"));
        data.setTacDenial(EmptyUtil.isValueEmpty(component.getTacDenial(), "0000000000"));
        data.setTacOnline(EmptyUtil.isValueEmpty(component.getTacOnline(), "FC50808800"));

        return data;

    }
}
