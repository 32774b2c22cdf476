/*
 * Pairs a transaction's data with the error it ended with, so both travel as one ErrorData value;
 * the constructor stores both references as given, and the getters return them without checks or
 * copies.
 */
package ru.fenvavo.mpos.service.transactions.data.error;

import ru.fenvavo.mpos.service.commons.Error;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;

/**
 * Класс транзакции, имеющей ошибку.
 * Данные о транзакции и ошибке.
 */
public class TransactionErrorData extends ErrorData {
  private final TransactionData transactionData;
  private Error error;

  public TransactionErrorData(TransactionData transactionData, Error error) {
    this.transactionData = transactionData;
    this.error = error;
  }

  public TransactionData getTransactionData() {
    return transactionData;
  }

  public Error getError() {
    return error;
  }
}
