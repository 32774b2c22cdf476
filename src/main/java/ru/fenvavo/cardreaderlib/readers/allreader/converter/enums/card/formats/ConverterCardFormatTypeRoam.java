/*
 * Maps the library's card format to the Roam format enum, starting from DEFAULT and replacing it
 * only for VISA, MASTER_CARD and MAESTRO.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.formats;

import com.example.dmitry.roamlib.enums.TypeCardFormatRoam;

import ru.fenvavo.cardreaderlib.enums.CardFormatType;

public class ConverterCardFormatTypeRoam extends ConverterCardFormatType<TypeCardFormatRoam> {

    @Override
    public TypeCardFormatRoam createCardFormatType(final CardFormatType format) {
        // Any other format, including null, keeps DEFAULT, since the == comparisons below never
        // throw.
        TypeCardFormatRoam cardFormatRoam = TypeCardFormatRoam.DEFAULT;

        if (format == CardFormatType.VISA){
            cardFormatRoam = TypeCardFormatRoam.VISA;
        } else if (format == CardFormatType.MASTER_CARD){
            cardFormatRoam = TypeCardFormatRoam.MASTER_CARD;
        } else if(format == CardFormatType.MAESTRO){
            cardFormatRoam = TypeCardFormatRoam.MAESTRO;
        }
        return cardFormatRoam;
    }
}
