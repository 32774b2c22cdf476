/*
 * Builds the Roam library's AidsComponentData from ApplicationIdComponents, delegating the reader
 * contact type and transaction type to their own Roam enum converters. A null input gives null and
 * no object is created.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.application.identifier;

import com.example.dmitry.roamlib.data.external.AidsComponentData;

import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.readers.type.ConverterReaderTypeContactRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type.ConverterTransTypeRoam;

public class ConverterApplicationIdComponentsRoam extends ConverterApplicationIdComponents<AidsComponentData> {


    @Override
    public AidsComponentData createApplicationComponents(ApplicationIdComponents component) {
        if (component == null) return null;

        AidsComponentData componentData = new AidsComponentData();

        // The country code is prefixed with one zero, so "123" becomes "0123"; no other padding or
        // length check is done.
        componentData.setCountryCode("0" + component.getCountryCode());

        componentData.setTypeReaderContactRoam(new ConverterReaderTypeContactRoam()
                .createReaderTypeContact(component.getReaderTypeContact()));

        // Each enum converter is created per call and holds nothing between calls.
        componentData.setTypeTransRoam(new ConverterTransTypeRoam().createTransType(component.getTransactionType()));

        return componentData;
    }
}
