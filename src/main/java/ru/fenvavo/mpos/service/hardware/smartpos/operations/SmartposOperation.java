/*
 * One card reader task: given a converted, connected reader, it returns a Single holding the
 * task's CommonResult.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations;

import io.reactivex.Single;

import ru.fenvavo.mpos.service.commons.CommonResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public interface SmartposOperation<SuccessData> {

    Single<CommonResult<SuccessData>> execute(CardReaderConv cardReader);

}
