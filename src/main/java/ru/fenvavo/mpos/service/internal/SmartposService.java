/*
 * Declares four key operations on the device: loading a key, encrypting with a custom session key,
 * calculating a MAC and checking a KCV. Each one takes a request object and returns an RxJava
 * Single that emits a single CommonResult wrapping its typed result.
 */
package ru.fenvavo.mpos.service.internal;

import io.reactivex.Single;

import ru.fenvavo.mpos.service.commons.CommonResult;
import ru.fenvavo.mpos.service.internal.smartpos.calculationmac.MacCalculationDto;
import ru.fenvavo.mpos.service.internal.smartpos.calculationmac.MacCalculationResult;
import ru.fenvavo.mpos.service.internal.smartpos.checkkcv.CheckKcvDto;
import ru.fenvavo.mpos.service.internal.smartpos.checkkcv.CheckKcvResult;
import ru.fenvavo.mpos.service.internal.smartpos.encryptbycustomkey.EncryptByCustomSessionKeyDto;
import ru.fenvavo.mpos.service.internal.smartpos.encryptbycustomkey.EncryptByCustomSessionKeyResult;
import ru.fenvavo.mpos.service.internal.smartpos.loadkeys.LoadKeyDto;

public interface SmartposService
{

    /**
     * The result type is Object, so a key load gives callers no typed payload, unlike the other
     * three methods.
     */
    Single<CommonResult<Object>> loadKey(final LoadKeyDto data);

    Single<CommonResult<EncryptByCustomSessionKeyResult>> encryptByCustomKey(final EncryptByCustomSessionKeyDto data);

    Single<CommonResult<MacCalculationResult>> calculateMac(final MacCalculationDto data);

    Single<CommonResult<CheckKcvResult>> checkKcv(final CheckKcvDto data);

}
