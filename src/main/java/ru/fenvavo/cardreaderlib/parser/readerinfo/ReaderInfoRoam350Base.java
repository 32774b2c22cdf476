/*
 * Works like the base Roam reader info, except that the serial number is cut down to the part
 * after a question mark.
 */
package ru.fenvavo.cardreaderlib.parser.readerinfo;

public class ReaderInfoRoam350Base extends ReaderInfoRoamBase {

    @Override
    public String createSerialNumber(Object serialNumberData) {
        if (serialNumberData != null) {
            serialNumber = substringSecondPartSerialNumber(serialNumberData.toString());
        }
        return serialNumber;
    }

    private String substringSecondPartSerialNumber(String serialNumberOneTwo) {
        int endIndex = serialNumberOneTwo.length();
        int start = serialNumberOneTwo.indexOf("?");
        if (start >= 0 && endIndex > 0 && start != endIndex - 1) {
            // Keeps the text after the first "?" and drops the last two characters; e.g.
            // "AB?1234XY" (length 9, "?" at 2) gives "1234". With no "?", or with "?" last, the
            // text is returned whole.
            return serialNumberOneTwo.substring(start + 1, endIndex - 2);
        } else {
            return serialNumberOneTwo;
        }
    }

}
