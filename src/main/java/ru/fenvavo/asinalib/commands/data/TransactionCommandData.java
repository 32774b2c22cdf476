package ru.fenvavo.asinalib.commands.data;

import ru.fenvavo.aisino_common.data.TransactionType;

/**
 * Data of a command that belongs to a transaction of a given type.
 */
public class TransactionCommandData extends CommandData {
    private final TransactionType transactionType;

    public TransactionCommandData(TransactionType transactionType) {
        this.transactionType = transactionType;
    }
}
