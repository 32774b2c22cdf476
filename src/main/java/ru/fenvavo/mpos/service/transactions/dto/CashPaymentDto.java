package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * Data of the older cash payment request (CashPaymentRequest), which sends nothing of it; cash
 * payments are registered with CashPaymentRegisterDto.
 */
public class CashPaymentDto extends DataTransferObject {
}
