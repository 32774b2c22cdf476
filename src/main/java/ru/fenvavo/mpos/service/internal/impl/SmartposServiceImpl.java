/*
 * Adapts the smartpos operations (MAC calculation, session key loading, encryption with a custom
 * session key and key check value checks) to the SmartposModule. Each public method converts its
 * DTO with a newly created converter and passes the result to the module. For three of the four
 * operations, the module's Single is then mapped through a CommonResultConverter that wraps an
 * operation-specific result converter, so callers receive a CommonResult of the service-level
 * type. The calls are independent of one another and share only the references set in the
 * constructor.
 */
package ru.fenvavo.mpos.service.internal.impl;

import io.reactivex.Single;

import ru.fenvavo.mpos.service.commons.CommonResult;
import ru.fenvavo.mpos.service.commons.CommonResultConverter;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.smartpos.SmartposModule;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.internal.SmartposService;
import ru.fenvavo.mpos.service.internal.smartpos.calculationmac.MacCalculationDto;
import ru.fenvavo.mpos.service.internal.smartpos.calculationmac.MacCalculationDtoConverter;
import ru.fenvavo.mpos.service.internal.smartpos.calculationmac.MacCalculationResult;
import ru.fenvavo.mpos.service.internal.smartpos.calculationmac.MacCalculationResultConverter;
import ru.fenvavo.mpos.service.internal.smartpos.checkkcv.CheckKcvDto;
import ru.fenvavo.mpos.service.internal.smartpos.checkkcv.CheckKcvDtoConverter;
import ru.fenvavo.mpos.service.internal.smartpos.checkkcv.CheckKcvResult;
import ru.fenvavo.mpos.service.internal.smartpos.checkkcv.CheckKcvResultConverter;
import ru.fenvavo.mpos.service.internal.smartpos.encryptbycustomkey.EncryptByCustomSessionKeyDto;
import ru.fenvavo.mpos.service.internal.smartpos.encryptbycustomkey.EncryptByCustomSessionKeyDtoConverter;
import ru.fenvavo.mpos.service.internal.smartpos.encryptbycustomkey.EncryptByCustomSessionKeyResult;
import ru.fenvavo.mpos.service.internal.smartpos.encryptbycustomkey.EncryptByCustomSessionKeyResultConverter;
import ru.fenvavo.mpos.service.internal.smartpos.loadkeys.LoadKeyDto;
import ru.fenvavo.mpos.service.internal.smartpos.loadkeys.LoadKeyDtoConverter;

/**
 * Класс для работы со смартпосом.
 */
public class SmartposServiceImpl
        implements SmartposService {

    /**
     * The module that performs every operation; it is set once in the constructor and is not
     * reassigned in this class.
     */
    private SmartposModule smartposModule;
    private final DynamicDataHolder dynamicDataHolder;

    private final SessionExpiringController sessionExpiringController;

    /**
     * The collaborators are stored as given, with no checks, so a null module only fails with a
     * NullPointerException when an operation is first called.
     */
    public SmartposServiceImpl(DynamicDataHolder dynamicDataHolder, SessionExpiringController sessionExpiringController, SmartposModule smartposModule) {
        this.smartposModule = smartposModule;
        this.dynamicDataHolder = dynamicDataHolder;
        this.sessionExpiringController = sessionExpiringController;
    }

    /**
     * Вычисление MAC.
     *
     * @param macCalculationDto входные данные
     * @return результат вычисления
     */
    @Override
    public Single<CommonResult<MacCalculationResult>> calculateMac(MacCalculationDto macCalculationDto) {
        // The module works with its own input and result types. The DTO is converted before the
        // call, and the emitted value is then mapped through CommonResultConverter around
        // MacCalculationResultConverter to produce a CommonResult of MacCalculationResult.
        return smartposModule.calculateMac(new MacCalculationDtoConverter().convert(macCalculationDto)).map(new CommonResultConverter<>(new MacCalculationResultConverter())::convert);
    }

    /**
     * Инъекция сеансовых ключей.
     *
     * @param loadKeyDto вводные данные
     * @return результат операции в виде кода ошибки и описания
     */
    @Override
    public Single<CommonResult<Object>> loadKey(LoadKeyDto loadKeyDto) {
        // Only the input is converted here. The module's Single is returned without a mapping
        // step, so its CommonResult of Object reaches the caller unchanged.
        return smartposModule.loadKey(new LoadKeyDtoConverter().convert(loadKeyDto));
    }

    /**
     * Шифрование данных сеансовым ключом.
     *
     * @param encryptByCustomSessionKeyDto вводные данные
     * @return результат операции в виде кода ошибки и описания, а также зашифрованные данные.
     */
    @Override
    public Single<CommonResult<EncryptByCustomSessionKeyResult>> encryptByCustomKey(EncryptByCustomSessionKeyDto encryptByCustomSessionKeyDto) {
        // This follows the same convert, call and map sequence as calculateMac, using the
        // converters for encryption by a custom session key.
        return smartposModule.encryptByCustomSessionKey(new EncryptByCustomSessionKeyDtoConverter().convert(encryptByCustomSessionKeyDto)).map(new CommonResultConverter<>(new EncryptByCustomSessionKeyResultConverter())::convert);
    }

    /**
     * Проверка контрольной суммы ключа.
     *
     * @param checkKcvDto вводные данные
     * @return результат проверки контрольной суммы.
     */
    @Override
    public Single<CommonResult<CheckKcvResult>> checkKcv(CheckKcvDto checkKcvDto) {
        // The result conversion runs inside map, so it happens only when the module's Single
        // succeeds; an error from the module reaches the subscriber unconverted.
        return smartposModule.checkKcv(new CheckKcvDtoConverter().convert(checkKcvDto)).map(new CommonResultConverter<>(new CheckKcvResultConverter())::convert);
    }
}
