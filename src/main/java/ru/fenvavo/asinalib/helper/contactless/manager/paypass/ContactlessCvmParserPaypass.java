/*
 * Maps the first element of a kernel CVM result array to a ContactlessCvm value. A null array or
 * an unlisted code yields null.
 */
package ru.fenvavo.asinalib.helper.contactless.manager.paypass;

import ru.fenvavo.asinalib.helper.contactless.manager.ContactlessCvm;
import ru.fenvavo.asinalib.helper.contactless.manager.ContactlessCvmParser;

public class ContactlessCvmParserPaypass implements ContactlessCvmParser {

    @Override
    public ContactlessCvm parse(int[] cvmResult) {
        if (cvmResult == null) {
            return null;
        }

        // Only index 0 is read, so an empty array throws ArrayIndexOutOfBoundsException.
        switch (cvmResult[0]) {
            case 0x00: return ContactlessCvm.NoCvm;
            case 0x01: return ContactlessCvm.Signature;
            case 0x02: return ContactlessCvm.OnlinePin;
            case 0x03: return ContactlessCvm.Ccv;
            case 0x0F: return ContactlessCvm.Na;
            default: return null;
        }
    }
}
