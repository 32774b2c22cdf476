/*
 * Builds WangPos ApplicationIdentifierWangPos objects from the library's application identifier
 * entries by implementing the contact and contactless factory hooks of InitAidList. The floor
 * limit and contactless limits arrive as hexadecimal strings and are parsed to numbers. Terminal
 * action codes are gathered into a TerminalActionCodeData built with its own builder. Malformed
 * hex input therefore surfaces as NumberFormatException while the entry is being built.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.List;

import m4bank.ru.wangposlib.dto.ApplicationIdentifierWangPos;
import m4bank.ru.wangposlib.dto.TerminalActionCodeData;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;

public class InitAidListWangPos extends InitAidList<ApplicationIdentifierWangPos> {

    public InitAidListWangPos(List<ApplicationId> applicationIdList, AppIdType appIdType) {
        super(applicationIdList, appIdType);
    }



    /**
     * OldPriority, Reserved and cLReserved are not used. Every numeric argument must be valid hex
     * and fit its target type, or parsing throws NumberFormatException.
     */
    @Override
    protected ApplicationIdentifierWangPos createContactLess(String AID, String appName,
                                                             String OldPriority, String Reserved,
                                                             String OldVersion, String OldDol,
                                                             String FloorLimit, String cLCVM_Limit, String cLTransactionLimit,
                                                             String cLTerminalCapabilities, String cLReserved,
                                                             String tacDenial, String tacOnline, String tacDefault,
                                                             String terminalCapabilities){
        // The AID and appName strings are concatenated and given as both of the first two Builder
        // arguments. FloorLimit is parsed in base 16 twice, once as a long and once as an int, so
        // "0000C350" gives 50000 in both slots. A value above 7FFFFFFF parses as a long but makes
        // Integer.parseInt throw. The other Builder numbers are fixed zero literals.
        return new ApplicationIdentifierWangPos
                .Builder(AID + appName, AID + appName, OldDol,
                        OldVersion, new TerminalActionCodeData.Builder().
                        setTerminalActionCodeDefaultl(tacDefault)
                        .setTerminalActionCodeOnline(tacOnline)
                        .setTerminalActionCodeDenial(tacDenial).build(),
                        Long.parseLong(FloorLimit,16), 0L, 0, 0, 0L,
                        Integer.parseInt(FloorLimit, 16),
                        0, terminalCapabilities)
                .setcL_CVMLimit(Integer.parseInt(cLCVM_Limit,16))
                .setcL_TransLimit(Integer.parseInt(cLTransactionLimit,16))
                .setTerminalCapabilities(Integer.parseInt(cLTerminalCapabilities,16))
                .build();
    }

    /**
     * Same construction as the contactless case, but without the three contactless setters.
     * OldPriority and Reserved are unused, and FloorLimit must still be valid hex that fits an
     * int.
     */
    @Override
    protected ApplicationIdentifierWangPos createContact(String AID, String appName,
                                                         String OldPriority, String Reserved,
                                                         String OldVersion, String OldDol,
                                                         String FloorLimit,
                                                         String terminalActionCodeDenial, String terminalActionCodeOnline,
                                                         String terminalActionCodeDefault, String terminalCapabilities){
       return  new ApplicationIdentifierWangPos.
                Builder(AID + appName, AID + appName, OldDol,
                        OldVersion, new TerminalActionCodeData.Builder().
                        setTerminalActionCodeDefaultl(terminalActionCodeDefault)
                        .setTerminalActionCodeOnline(terminalActionCodeOnline)
                        .setTerminalActionCodeDenial(terminalActionCodeDenial).build(),
                        Long.parseLong(FloorLimit,16), 0L, 0, 0, 0L,
                        Integer.parseInt(FloorLimit,16),
                        0, terminalCapabilities)
                .build();
    }
}
