/*
 * Validates an application ID by sending it to the contact or contactless validator according to
 * its type. Any other type is rejected.
 */
package ru.fenvavo.cardreaderlib.util.validator;

import ru.fenvavo.cardreaderlib.data.ApplicationId;

public class AidValidator implements Validator<ApplicationId> {

    @Override
    public boolean validate(ApplicationId applicationId) {
        // A null applicationId or a null type throws NullPointerException here.
        switch (applicationId.getType()) {
            case CONTACT: {
                return new AidValidatorContact().validate(applicationId);
            }
            case CONTACTLESS: {
                return new AidValidatorContactless().validate(applicationId);
            }
            default: {
                return false;
            }
        }
    }
}
