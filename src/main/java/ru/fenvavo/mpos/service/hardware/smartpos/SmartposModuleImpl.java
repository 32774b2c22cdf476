/*
 * Implements SmartposModule by wrapping each request in an operation object and running it through
 * one shared ManagerStateReaderConv. Every public method delegates to startOperation, which, on
 * subscription, installs a SmartposConnectionCallbackHandler holding the operation and the
 * Single's emitter, then asks the reader to activate the card reader type named in the dto with
 * the stored terminal configuration. The emitter is passed to the handler; this class never emits
 * into the Single itself.
 */
package ru.fenvavo.mpos.service.hardware.smartpos;

import android.content.Context;

import io.reactivex.Single;

import ru.fenvavo.connectionreaders.activate.SmartposManagerStateReader;
import ru.fenvavo.mpos.service.commons.CommonResult;
import ru.fenvavo.mpos.service.commons.data.TerminalConfiguration;
import ru.fenvavo.mpos.service.hardware.CardReaderTypeConverter;
import ru.fenvavo.mpos.service.hardware.converter.TerminalConfigConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.EncryptByCustomSessionKeyResultDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ManagerStateReaderConv;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposConnectionCallbackHandler;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperation;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationDto;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.SmartposOperationCalculationMac;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external.MacCalculationDto;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external.MacCalculationResult;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.checkkcv.SmartposOperationCheckKcv;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.checkkcv.external.CheckKcvDto;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.checkkcv.external.CheckKcvResult;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbycustomkey.SmartposOperationEncryptByCustomKey;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbycustomkey.external.EncryptByCustomKeyDto;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.loadkeys.SmartposOperationLoadKey;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.loadkeys.external.LoadKeyDto;

public class SmartposModuleImpl implements SmartposModule {

    /**
     * Converted on every activation rather than once at construction.
     */
    private final TerminalConfiguration terminalConfiguration;
    /**
     * One reader shared by all operations; setConnectionReader runs on every subscription, so it
     * holds the handler of the most recently subscribed operation.
     */
    private ManagerStateReaderConv managerStateReader;

    public SmartposModuleImpl(final Context context, final TerminalConfiguration terminalConfiguration) {
        // The Context is used only here, to build the underlying reader.
        this.managerStateReader = new ManagerStateReaderConv(new SmartposManagerStateReader(context));
        this.terminalConfiguration = terminalConfiguration;
    }

    @Override
    public Single<CommonResult<MacCalculationResult>> calculateMac(MacCalculationDto dto) {
        return this.startOperation(new SmartposOperationCalculationMac(dto), dto);
    }

    @Override
    public Single<CommonResult<EncryptByCustomSessionKeyResultDataConv>> encryptByCustomSessionKey(EncryptByCustomKeyDto dto) {
        return this.startOperation(new SmartposOperationEncryptByCustomKey(dto), dto);
    }

    @Override
    public Single<CommonResult<Object>> loadKey(LoadKeyDto dto) {
        return this.startOperation(new SmartposOperationLoadKey(dto), dto);
    }

    @Override
    public Single<CommonResult<CheckKcvResult>> checkKcv(CheckKcvDto dto) {
        return this.startOperation(new SmartposOperationCheckKcv(dto), dto);
    }

    /**
     * Lazy: Single.create runs the lambda once per subscription, so nothing touches the reader
     * until subscribe, and subscribing twice activates the reader twice with the same operation
     * object.
     */
    private <Result> Single<CommonResult<Result>> startOperation(final SmartposOperation<Result> smartposOperation,
                                                                 final SmartposOperationDto smartposOperationDto) {
        return Single.create(emitter -> {
            // The handler is installed before activateReader so that callbacks produced by
            // activation reach this operation; managerStateReader::selectReaderFromList is passed
            // so the handler can call back into the reader's list selection.
            managerStateReader.setConnectionReader(new SmartposConnectionCallbackHandler<>(
                    smartposOperation,
                    managerStateReader::selectReaderFromList,
                    emitter));
            // Both converters are created per call, and the card reader type comes from the dto,
            // so each operation can target a different reader type.
            managerStateReader.activateReader(new CardReaderTypeConverter().convert(smartposOperationDto.getCardReaderType()),
                    new TerminalConfigConverter().convert(terminalConfiguration));
        });
    }
}
