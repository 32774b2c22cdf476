/*
 * Default filler: it writes the session string and terminal login into the holder's session data,
 * and takes the reader type list straight from the login response. Subclasses such as the reader
 * variant override only the second step.
 */
package ru.fenvavo.mpos.service.internal.impl.handling.strategy;

import ru.fenvavo.mpos.service.authorization.SendLoginAndPasswordOutputData;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;

/**
 * A helper class for session data filling.
 */
public class SessionDataFillingHelperImpl implements SessionDataFillingHelper {

    @Override
    public void setCredential(DynamicDataHolder dataHolder, String session, String terminalLogin) {
        dataHolder.getSessionDataHolder().setSession(session);
        dataHolder.getSessionDataHolder().setLogin(terminalLogin);
        // Also recorded in the DataHolder singleton, so the last used session is kept outside this
        // per-call dynamic holder.
        DataHolder.getInstance().getLastSessionHolder().setLastUsedSession(session);
    }

    @Override
    public void setParticularData(DynamicDataHolder dataHolder, SendLoginAndPasswordOutputData outputData) {
        // The response's list object is handed over as is, without building a new list as the
        // reader subclass does.
        dataHolder.getCardReadersDataHolder().setReaderTypes(outputData.getResponse().getCardReaderTypes().getReaderTypes());
    }
}
