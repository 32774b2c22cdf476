/*
 * Converts the library's transaction type into the Roam transaction enum, forward only; backward
 * keeps the base class's null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.type;

import com.example.dmitry.roamlib.enums.TypeCardTransRoam;

import ru.fenvavo.cardreaderlib.enums.CardTransType;

public class ConverterCardTransTypeRoam extends ConverterCardTransType<CardTransType, TypeCardTransRoam>{

    @Override
    public TypeCardTransRoam forward(final CardTransType type) {
        // Starts at UNNOUN and changes only for CONTACT_EMV, CONTACTLESS_EMV and MAGNETIC_STRIPE;
        // MIFARE or null stays UNNOUN.
        TypeCardTransRoam typeCardTransRoam = TypeCardTransRoam.UNNOUN;

        if (type == CardTransType.CONTACT_EMV){
            typeCardTransRoam = TypeCardTransRoam.CONTACT_EMV;
        } else if (type == CardTransType.CONTACTLESS_EMV){
            typeCardTransRoam = TypeCardTransRoam.CONTACTLESS_EMV;
        } else if(type == CardTransType.MAGNETIC_STRIPE){
            typeCardTransRoam = TypeCardTransRoam.MAGNETIC_STRIPE;
        }
        return typeCardTransRoam;
    }
}
