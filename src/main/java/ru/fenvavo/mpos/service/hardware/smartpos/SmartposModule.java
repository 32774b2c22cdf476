/*
 * Asynchronous contract for four card reader operations: MAC calculation, encryption with a custom
 * session key, key loading and checkKcv. Each returns an RxJava Single that emits a CommonResult
 * wrapping that operation's result type.
 */
package ru.fenvavo.mpos.service.hardware.smartpos;

import io.reactivex.Single;

import ru.fenvavo.mpos.service.commons.CommonResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.EncryptByCustomSessionKeyResultDataConv;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external.MacCalculationDto;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external.MacCalculationResult;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.checkkcv.external.CheckKcvDto;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.checkkcv.external.CheckKcvResult;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbycustomkey.external.EncryptByCustomKeyDto;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.loadkeys.external.LoadKeyDto;

public interface SmartposModule {

    Single<CommonResult<MacCalculationResult>> calculateMac(final MacCalculationDto dto);

    Single<CommonResult<EncryptByCustomSessionKeyResultDataConv>> encryptByCustomSessionKey(final EncryptByCustomKeyDto dto);

    /**
     * The result type is Object, so callers receive no typed payload from loading a key.
     */
    Single<CommonResult<Object>> loadKey(final LoadKeyDto dto);

    Single<CommonResult<CheckKcvResult>> checkKcv(final CheckKcvDto dto);
}
