/*
 * Maps the kernel's numeric cardholder verification result to a ContactlessCvm value.
 */
package ru.fenvavo.asinalib.helper.contactless.manager.paywave;

import ru.fenvavo.asinalib.helper.contactless.manager.ContactlessCvm;
import ru.fenvavo.asinalib.helper.contactless.manager.ContactlessCvmParser;

public class ContactlessCvmParserPaywave implements ContactlessCvmParser {

    @Override
    public ContactlessCvm parse(int[] cvmType) {
        if (cvmType == null) {
            return null;
        }
        // Only the first element is read, so a non-null array must hold at least one entry; codes
        // other than 0, 1 and 2 give null, as a null array does.
        switch (cvmType[0]) {
            case 2:
                return ContactlessCvm.OnlinePin;
            case 0:
                return ContactlessCvm.NoCvm;
            case 1:
                return ContactlessCvm.Signature;
            default:
                return null;
        }
    }
}
