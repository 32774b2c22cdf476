/*
 * Converts between select codes and application types. forward maps a code to a type, and backward
 * maps a type back to a code.
 */
package ru.fenvavo.asinalib.helper.contactless.manager.conversion;

import ru.fenvavo.asinalib.convert.Converter;
import ru.fenvavo.asinalib.helper.contactless.enums.ContactlessApplicationType;
import ru.fenvavo.asinalib.helper.contactless.enums.ContactlessSelectApplicationCode;

public class ApplicationTypeToApplicationCodeConverter implements Converter<ContactlessSelectApplicationCode, ContactlessApplicationType> {

    @Override
    public ContactlessApplicationType forward(ContactlessSelectApplicationCode applicationCode) {
        if (applicationCode == null) {
            return null;
        }
        switch (applicationCode){
            case PayPass: return ContactlessApplicationType.Paypass;
            case PayWave: return ContactlessApplicationType.Paywave;
        }
        // Error and null both give null here. Because backward turns null into Error, forward
        // followed by backward still yields Error for Error.
        return null;
    }

    @Override
    public ContactlessSelectApplicationCode backward(ContactlessApplicationType applicationType) {
        if (applicationType == null) {
            // Null input yields Error rather than null, so backward never returns null.
            return ContactlessSelectApplicationCode.Error;
        }
        switch (applicationType) {
            case Paypass: return ContactlessSelectApplicationCode.PayPass;
            case Paywave: return ContactlessSelectApplicationCode.PayWave;
        }
        return ContactlessSelectApplicationCode.Error;
    }
}
