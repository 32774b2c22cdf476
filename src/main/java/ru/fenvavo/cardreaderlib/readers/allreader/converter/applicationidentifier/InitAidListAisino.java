/*
 * Builds Aisino ApplicationId objects from the values InitAidList prepares. A contact entry
 * carries one limit record holding only the floor limit. A contactless entry carries a record with
 * transaction, CVM and floor limits. Both builders set the Aisino AID type and pass null as the
 * last constructor argument.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.enums.AppIdType;

public class InitAidListAisino extends InitAidList<ApplicationId> {

    public InitAidListAisino(List<ru.fenvavo.cardreaderlib.data.ApplicationId> aids, AppIdType typeAid) {
        super(aids, typeAid);
    }

    /**
     * contactlessFloorLimit receives the padded floor limit that InitAidList computed for the
     * contact path.
     */
    @Override
    protected ApplicationId createContact(String RegisteredAppProvId,
                                String aidExtension,
                                String appVersionNumber,
                                String minAppVersion,
                                String priorityIndex,
                                String appSelectionFlags,
                                String contactlessFloorLimit,
                                String TacsDenial,
                                String TacsOnline,
                                String TacsDefault,
                                String tacCa) {

        return new ApplicationId(  /*9F06*/RegisteredAppProvId,
                /*9F22*/aidExtension,
                /*DF11*/appVersionNumber,
                /*87*/ priorityIndex,
                /*DF0B*/ appSelectionFlags,
                /*DF0D*/ tacCa,
                /*9F1B*/ new ArrayList<ContactlessLimit>() {
                    {
                        // An anonymous ArrayList subclass filled in its initializer, so it holds
                        // exactly one ContactlessLimit; its transaction and CVM limits stay null.
                        add(new ContactlessLimit(
                                /*DF18*/  null,
                                /*DF20*/  null,
                                /*DF19*/  contactlessFloorLimit));
                    }
                },
                /*DF13*/ TacsOnline,
                /*DF12*/ TacsDenial,
                /*DF14*/ TacsDefault,
                /*9F7011*/ ru.fenvavo.aisino_common.data.AppIdType.CONTACT, /*9F7B*/
                null /*C2*/);
    }

    /**
     * Limits arrive padded to eight characters, and for refunds the CVM and transaction limits
     * have already been replaced by maxLimit.
     */
    @Override
    protected ApplicationId createContactLess(String RegisteredAppProvId,
                                          String aidExtension,
                                          String appVersionNumber,
                                          String minAppVersion,
                                          String priorityIndex,
                                          String appSelectionFlags,
                                          String contactlessFloorLimit,
                                          String CVMRequiredLimit,
                                          String ContactlessTransactionLimit,
                                          String TerminalCapabilities,
                                          String tlv,
                                          String TacsDenial,
                                          String TacsOnline,
                                          String TacsDefault,
                                          String tacCa) {
        return new ApplicationId( RegisteredAppProvId,
                                        aidExtension,
                                        /*DF11*/appVersionNumber,
                                        /*87*/ priorityIndex,
                                        /*DF0B*/ appSelectionFlags,
                                        /*DF0D*/ tacCa,
                                        new ArrayList<ContactlessLimit>() {
                                            {
                                                // The constructor order is transaction limit, CVM
                                                // limit, floor limit, the reverse of how the values
                                                // arrive.
                                                add(new ContactlessLimit(
                                                                               /*DF18*/ ContactlessTransactionLimit,
                                                                               /*DF20*/ CVMRequiredLimit,
                                                                               /*DF19*/contactlessFloorLimit));
                                            }
                                        },
                                        /*DF13*/ TacsOnline,
                                        /*DF12*/ TacsDenial,
                                        /*DF14*/ TacsDefault,
                                        /*9F7011*/ ru.fenvavo.aisino_common.data.AppIdType.CONTACTLESS, /*9F6221*/
                                        null /*C2*/
                );
    }

    /**
     * Keeps the decimal text instead of converting it to hex, so a floor limit of 1000 reaches
     * Aisino as 00001000 after padding rather than 000003e8, and non-numeric text is not rejected
     * here.
     */
    @Override
    protected String transformLimit(String limit) {
        return limit;
    }
}
