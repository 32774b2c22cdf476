// Stand-in for ru.fenvavo.softpaylibrary.SoftPayControllerInterface (SoftPOS NFC payment SDK): the called members.
package ru.fenvavo.softpaylibrary;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import ru.fenvavo.softpaylibrary.data.ConfigurationDto;
import ru.fenvavo.softpaylibrary.data.IssuerResultsDto;
import ru.fenvavo.softpaylibrary.data.PublicKey;
import ru.fenvavo.softpaylibrary.data.ReadCardDto;
import ru.fenvavo.softpaylibrary.data.WriteTerminalKeyDto;
import ru.fenvavo.softpaylibrary.data.aid.ApplicationId;
import ru.fenvavo.softpaylibrary.handler.*;

public interface SoftPayControllerInterface {
    void init(Context context, ConfigurationDto configuration) throws Exception;
    void getDeviceInformation(GetDeviceInfoCallbackHandler handler);
    void stop(StopReaderCallbackHandler handler);
    void clearPublicKeys(ClearPublicKeyCallbackHandler handler);
    void loadPublicKeys(List<PublicKey> keys, LoadPublicKeyCallbackHandler handler);
    void clearAids(ClearAidsCallbackHandler handler);
    void loadAids(List<ApplicationId> aids, LoadAidCallbackHandler handler);
    void writeTerminalKey(LoadKeysCallbackHandler handler, WriteTerminalKeyDto key);
    void provideActivity(Activity activity, ProvideActivityCallbackHandler handler);
    void readCard(ReadCardDto readCardDto, ReadCardCallbackHandler handler, ReadCardStatusHandler statusHandler);
    void getTlv(GetTlvCallbackHandler handler);
    void startTransaction(TransactionCallbackHandler handler);
    void sendIssuerResults(IssuerResultsDto issuerResults, CompleteTransactionCallbackHandler handler);
}
