/*
 * Implements the reader requests over one shared ManagerStateReaderConv, which holds the current
 * connection handler. Each request first replaces that handler with the matching device callback
 * handler, then activates the reader, either by type with a terminal config or by an existing
 * reader and device name. The order matters: the handler must be set before activation so
 * connection events reach the new request. Because there is only one slot, a newer request
 * replaces the handler of an older one still waiting.
 */
package ru.fenvavo.mpos.service.hardware;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import ru.fenvavo.connectionreaders.activate.ManagerStateReader;
import ru.fenvavo.mpos.service.commons.data.TerminalConfiguration;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.hardware.configuration.TerminalConfig;
import ru.fenvavo.mpos.service.hardware.converter.TerminalConfigConverter;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ManagerStateReaderConv;

public class HardwareModuleImpl implements HardwareModule {

    /**
     * Shared by all requests, so only one connection handler is active at a time.
     */
    private ManagerStateReaderConv managerStateReader;
    private final TerminalConfiguration terminalConfiguration;

    public HardwareModuleImpl(Context context, TerminalConfiguration terminalConfiguration) {
        BluetoothAdapter.getDefaultAdapter();
        managerStateReader = new ManagerStateReaderConv(new ManagerStateReader(context));
        this.terminalConfiguration = terminalConfiguration;
    }

    @Override
    public void getCardReaderInformation(CardReaderType cardReaderType, GetCardReaderInformationInternalHandler handler) {
        // The handler is replaced before activation so the events from this activation reach this
        // request's handler.
        managerStateReader.setConnectionReader(new GetCardReaderInformationDeviceCallbackHandler(handler));
        managerStateReader.activateReader(new CardReaderTypeConverter().convert(cardReaderType),
                createTerminalConfig());
    }

    @Override
    public void selectCardReader(SelectCardReaderDto dto) {
        // An existing reader in the manager is kept; the dto's reader is installed only when none
        // is set yet.
        if (managerStateReader.getCardReader() == null && dto.getCardReader() != null) {
            managerStateReader.setCardReader(dto.getCardReader());
        }
        // The selection's outcome goes to whichever handler the last request set.
        managerStateReader.selectReaderFromList(dto.getDevice());
    }

    @Override
    @Deprecated
    public void getCardReaderForTransaction(CardReaderType cardReaderType, GetCardReaderForTransactionInternalHandler handler) {
        managerStateReader.setConnectionReader(new GetCardReaderForTransactionDeviceCallbackHandler(handler));
        managerStateReader.activateReader(new CardReaderTypeConverter().convert(cardReaderType),
                createTerminalConfig());
    }

    @Override
    public void reconnectToCardReader(CardReaderConv cardReader, String device) {
        // No handler is set here, so the results go to the handler left by the previous request.
        managerStateReader.activateReader(cardReader, device);
    }

    @Override
    public void reconnectToCardReader(GetCardReaderForTransactionInternalHandler handler, CardReaderConv cardReader, String device) {
        // Same order as the other requests: a transaction handler is registered first, then the
        // given reader is activated on the named device.
        managerStateReader.setConnectionReader(new GetCardReaderForTransactionDeviceCallbackHandler(handler));
        managerStateReader.activateReader(cardReader, device);
    }

    @Override
    public void getCardReaderForInformationAndTransaction(CardReaderType cardReaderType, GetCardReaderForInformationAndTransactionInternalHandler handler) {
        managerStateReader.setConnectionReader(new GetCardReaderForInformationAndTransactionDeviceCallbackHandler(handler));
        managerStateReader.activateReader(new CardReaderTypeConverter().convert(cardReaderType),
                createTerminalConfig());
    }

    private TerminalConfig createTerminalConfig() {
        // A new config is converted from the terminal configuration for each activation rather
        // than cached.
        return new TerminalConfigConverter().convert(terminalConfiguration);
    }
}
