/*
 * Converts Trn records into ExtAppTransaction objects, one per record and in input order. Each
 * target is filled field by field through setters, and most values are copied as they are. Eight
 * card-related fields prefer the record's nested piDataTrn values and fall back to the record's
 * own top-level fields. A null list gives a new empty list.
 */
package ru.fenvavo.mpos.service.conversion;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.externalapplication.data.ExtAppTransaction;
import ru.fenvavo.mpos.service.transactions.data.Trn;

public class ExternalApplicationTransactionConverter implements Converter<List<Trn>, List<ExtAppTransaction>> {

    @Override
    public List<ExtAppTransaction> convert(List<Trn> list) {
        if (list == null) {
            return new ArrayList<>();
        }

        List<ExtAppTransaction> resultList = new ArrayList<>();
        // Each element must be non-null, because the first getter call dereferences it.
        for (Trn trn : list) {
            ExtAppTransaction extAppTransaction = new ExtAppTransaction();
            extAppTransaction.setOpd(trn.getOpd());
            extAppTransaction.setTnm(trn.getTnm());
            extAppTransaction.setTp(trn.getTp());
            extAppTransaction.setSm(trn.getSm());
            extAppTransaction.setStm(trn.getStm());
            extAppTransaction.setGmt(trn.getGmt());
            extAppTransaction.setRc(trn.getRc());
            extAppTransaction.setRs(trn.getRs());
            extAppTransaction.setCr(trn.getCr());
            extAppTransaction.setEmail(trn.getEmail());
            extAppTransaction.setPhone(trn.getPhone());
            extAppTransaction.setSt(trn.getSt());
            extAppTransaction.setSts(trn.getSts());
            extAppTransaction.setRgid(trn.getRgid());
            extAppTransaction.setArsm(trn.getArsm());
            extAppTransaction.setCheck(trn.getCheck());
            extAppTransaction.setChdn(trn.getChdn());
            extAppTransaction.setChnm(trn.getChnm());
            extAppTransaction.setDat(trn.getDat());
            extAppTransaction.setInn(trn.getInn());
            extAppTransaction.setPsn(trn.getPsn());
            extAppTransaction.setGnm(trn.getGnm());
            extAppTransaction.setApch(trn.getApch());
            extAppTransaction.setFch(trn.getFch());
            extAppTransaction.setHasOrder(trn.getHasOrder());
            extAppTransaction.setReceipt(trn.getReceipt());
            extAppTransaction.setParentEmail(trn.getParentEmail());
            extAppTransaction.setPhoneGmt(trn.getPhoneGmt());
            extAppTransaction.setPhoneDataTime(trn.getPhoneDataTime());
            // From here on, each field uses the piDataTrn value only when piDataTrn exists and
            // that particular value is non-null; otherwise it uses the Trn's own field. For
            // example, if piDataTrn is present with a null pan and the Trn's mpan is set, the
            // result keeps the Trn's mpan. Each field is decided on its own, so one result can mix
            // values from both sources.
            extAppTransaction.setMpan((trn.getPiDataTrn() != null && trn.getPiDataTrn().getPan() != null) ? trn.getPiDataTrn().getPan() : trn.getMpan());
            extAppTransaction.setExpd((trn.getPiDataTrn() != null && trn.getPiDataTrn().getExpDate() != null) ? trn.getPiDataTrn().getExpDate() : trn.getExpd());
            extAppTransaction.setTpan((trn.getPiDataTrn() != null && trn.getPiDataTrn().getTypeCard() != null) ? trn.getPiDataTrn().getTypeCard() : trn.getTpan());
            extAppTransaction.setHnm((trn.getPiDataTrn() != null && trn.getPiDataTrn().getCardHolderName() != null) ? trn.getPiDataTrn().getCardHolderName() : trn.getHnm());
            extAppTransaction.setRrn((trn.getPiDataTrn() != null && trn.getPiDataTrn().getRrn() != null) ? trn.getPiDataTrn().getRrn() : trn.getRrn());
            extAppTransaction.setAc((trn.getPiDataTrn() != null && trn.getPiDataTrn().getAuthCode() != null) ? trn.getPiDataTrn().getAuthCode() : trn.getAc());
            extAppTransaction.setPinm((trn.getPiDataTrn() != null && trn.getPiDataTrn().getName() != null) ? trn.getPiDataTrn().getName() : trn.getPinm());
            extAppTransaction.setExid((trn.getPiDataTrn() != null && trn.getPiDataTrn().getType() != null) ? trn.getPiDataTrn().getType() : trn.getExid());

            // Parent is set only when the record has one; otherwise the new object's own parent
            // value is left untouched.
            if (trn.getParent() != null) {
                extAppTransaction.setParent(trn.getParent());
            }

            resultList.add(extAppTransaction);
        }

        return resultList;
    }
}
