/*
 * Packs a cash refund request: it ties the refund to the earlier operation by number and operation
 * day, parses the amount string into a long, wraps that as one goods line, and sets the cash
 * refund code and rgid. It matches the card refund strategy except that no card number is copied,
 * and the cash expense refund strategy extends it.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.commons.Lists;
import ru.fenvavo.mpos.service.commons.utils.AmountUtils;
import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionNumber;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.AccountingMethod;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.AccountingSubject;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxRate;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppCashRefundRequest;

public class PackagingCashRefundRequestStrategy extends PackagingRequestStrategy {

    public PackagingCashRefundRequestStrategy(
            ExtAppBaseRequest extAppBaseRequest,
            ExternalApplicationHolder externalApplicationHolder) {
        super(extAppBaseRequest, externalApplicationHolder);
    }

    @Override
    public void packData() {
        super.packData();
        if (this.extAppBaseRequest != null && externalApplicationHolder != null) {
            // The request must be an ExtAppCashRefundRequest; another subtype throws
            // ClassCastException.
            ExtAppCashRefundRequest refundRequest = (ExtAppCashRefundRequest) this.extAppBaseRequest;
            externalApplicationHolder.setTransactionNumber(
                    new TransactionNumber(refundRequest.getNumberOp(), refundRequest.getOpday()));
            long amountLong = 0;

            // A failed parse surfaces as IllegalArgumentException and keeps the cause. The
            // transaction number written just before stays in the holder, while the list, code and
            // rgid are not set.
            try {
                amountLong = AmountUtils.getCopsAmountFromComplexAmountString(refundRequest.getAmount(), 2);
            } catch (Exception e) {
                throw new IllegalArgumentException("Invalid cash refund amount", e);
            }


            // One line with quantity 1 and exponent 2, matching the 2 given to the parser, plus
            // fixed product, full-payment and without-tax enum values.
            GoodsData goodsData = new GoodsData.Builder()
                    .setOriginalPrice(amountLong)
                    .setName("")
                    .setQuantity(1)
                    .setExponent(2)
                    .setAccountingSubject(AccountingSubject.PRODUCT)
                    .setAccountingMethod(AccountingMethod.FULL_PAYMENT)
                    .setTaxRate(TaxRate.WithoutTax)
                    .build();
            externalApplicationHolder.setList(Lists.newArrayList(goodsData));
            externalApplicationHolder.setTypeOperation(ExtAppTypeOperation.CASH_REFUND.getCode());
            externalApplicationHolder.setRgid(refundRequest.getRgid());
        }
    }
}
