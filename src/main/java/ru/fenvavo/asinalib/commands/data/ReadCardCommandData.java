/*
 * Collects the inputs for a card-read command. The amount, EMV parameters, transaction number and
 * operation day number come from a ReadCardData. The group index, key indices, DES mode,
 * transaction type and timeout are passed as separate arguments. All fields are set once in the
 * constructor and exposed only through getters.
 */
package ru.fenvavo.asinalib.commands.data;

import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

/**
 * Data for ReadCardCommand
 */
public class ReadCardCommandData extends CommandData {
    /**
     * dataKeyIndex, desMode and masterKeyIndex are assigned from the values passed to the
     * constructor.
     */
    private int dataKeyIndex;
    private int desMode;
    private int masterKeyIndex;
    private TransactionType transactionType;
    private long amount;
    private EmvParamDataExternal emvParams;
    private int transactionNumber;
    private int operationDayNumber;
    private int timeout;
    private int groupIndex;

    public ReadCardCommandData(final ReadCardData readCardData, final int groupIndex, final int dataKeyIndex, final int desMode,
                               final int masterKeyIndex, final TransactionType transactionType, final int timeout) {
        this.transactionType = transactionType;
        // readCardData is read four times here, so a null value throws NullPointerException;
        // transactionType is stored as given and may be null.
        this.amount = readCardData.getAmount();
        this.emvParams = readCardData.getEmvParams();
        this.transactionNumber = readCardData.getTransactionNumber();
        this.operationDayNumber = readCardData.getOperationDayNumber();
        this.timeout = timeout;
        this.groupIndex = groupIndex;
        this.dataKeyIndex = dataKeyIndex;
        this.desMode = desMode;
        this.masterKeyIndex = masterKeyIndex;
    }

    public int getMasterKeyIndex() {
        return masterKeyIndex;
    }

    public int getDataKeyIndex() {
        return dataKeyIndex;
    }

    public int getDesMode() {
        return desMode;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public EmvParamDataExternal getEmvParams() {
        return emvParams;
    }

    public long getAmount() {
        return amount;
    }

    /**
     * Returns the same emvParams field as getEmvParams, so either getter gives the same object.
     */
    public EmvParamDataExternal getEmvParam() {
        return emvParams;
    }

    public int getTransactionNumber() {
        return transactionNumber;
    }

    public int getOperationDayNumber() {
        return operationDayNumber;
    }

    public int getTimeout() {
        return timeout;
    }

    @Override
    public String toString() {
        // transactionType is formatted through its own toString, or as "null"; the key indices,
        // group index and EMV parameters are left out.
        return String.format("Transaction number: %s OperationDay number: %s TransactionType: %s Amount: %s Timeout: %s",
                transactionNumber, operationDayNumber, transactionType, amount, timeout);
    }
}
