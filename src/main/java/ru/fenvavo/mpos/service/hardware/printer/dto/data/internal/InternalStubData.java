/*
 * Collects the values a receipt or report printout needs into one immutable object: merchant data,
 * identifiers and counters of the fiscal device, running sums, a transaction type, and product and
 * transaction details. Callers create it only through the nested Builder, calling any of its
 * setters in any order and then build(). build() hands the builder to the private constructor,
 * which copies every value across. No field is required and none is checked, so anything not set
 * stays null and its getter returns null. After build() the object exposes only getters, so none
 * of its references can be reassigned.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data.internal;

import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalPrinterMerchantData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionType;

public class InternalStubData {

  /**
   * Held by reference: the constructor copies the reference from the builder, so changes made to
   * that merchant object elsewhere show through getMerchantData().
   */
  private final FiscalPrinterMerchantData merchantData;
  /**
   * Every identifier, counter and sum below is kept as a String exactly as the caller gave it;
   * this class parses, formats and adds up nothing, so a sum such as "100.50" and a count such as
   * "3" come back unchanged, in whatever format was passed in.
   */
  private final String factoryNumberKKT;
  private final String registerNumberKKT;
  private final String formOfTaxation;
  private final String fiscalMemoryNumber;
  private final String fiscalSign;
  private final String numberOperation;
  private final String shiftNumber;
  private final String fiscalDocsNotSent;
  private final String fiscalDocsWithinShift;
  private final String receiptsOverallCount;
  /**
   * The sums are not derived from one another here: overallPaymentSum, taxesSum, refundSum and the
   * rest are each set on their own, so nothing in this class keeps them consistent.
   */
  private final String paymentSum;
  private final String paymentReceiptsCount;
  private final String overallPaymentSum;
  private final String taxesSum;
  private final String grossPayment;
  private final String refundSum;
  private final String reversalSum;
  private final String fiscalDocNumber;
  private final String currencyCode;
  private final String phone;
  /**
   * Typed as TransactionType rather than String, so only that type's values or null can be stored.
   */
  private final TransactionType transactionType;
  /**
   * Like merchantData, this is shared by reference with whoever supplied it to the builder.
   */
  private final ProductsAndTransactionData productsAndTransactionData;
  private final String terminalNumber;

  /**
   * Private, so the only path to an instance is Builder.build(); each builder field is read once,
   * so the new object keeps the values the builder had at that moment, and later setter calls on
   * the same builder do not alter it.
   */
  private InternalStubData(Builder builder) {
    merchantData = builder.merchantData;
    factoryNumberKKT = builder.factoryNumberKKT;
    registerNumberKKT = builder.registerNumberKKT;
    formOfTaxation = builder.formOfTaxation;
    fiscalMemoryNumber = builder.fiscalMemoryNumber;
    fiscalSign = builder.fiscalSign;
    numberOperation = builder.numberOperation;
    shiftNumber = builder.shiftNumber;
    fiscalDocsNotSent = builder.fiscalDocsNotSent;
    fiscalDocsWithinShift = builder.fiscalDocsWithinShift;
    receiptsOverallCount = builder.receiptsOverallCount;
    paymentSum = builder.paymentSum;
    paymentReceiptsCount = builder.paymentReceiptsCount;
    overallPaymentSum = builder.overallPaymentSum;
    taxesSum = builder.taxesSum;
    grossPayment = builder.grossPayment;
    refundSum = builder.refundSum;
    reversalSum = builder.reversalSum;
    fiscalDocNumber = builder.fiscalDocNumber;
    currencyCode = builder.currencyCode;
    phone = builder.phone;
    transactionType = builder.transactionType;
    productsAndTransactionData = builder.productsAndTransactionData;
    terminalNumber = builder.terminalNumber;
  }

  /**
   * Getters return the stored values with no defaulting; a field never set on the builder gives
   * null.
   */
  public String getTerminalNumber() {
    return terminalNumber;
  }

  public FiscalPrinterMerchantData getMerchantData() {
    return merchantData;
  }

  public String getFactoryNumberKKT() {
    return factoryNumberKKT;
  }

  public String getRegisterNumberKKT() {
    return registerNumberKKT;
  }

  public String getFormOfTaxation() {
    return formOfTaxation;
  }

  public String getFiscalMemoryNumber() {
    return fiscalMemoryNumber;
  }

  public String getFiscalSign() {
    return fiscalSign;
  }

  public String getNumberOperation() {
    return numberOperation;
  }

  public String getShiftNumber() {
    return shiftNumber;
  }

  public String getFiscalDocsNotSent() {
    return fiscalDocsNotSent;
  }

  public String getFiscalDocsWithinShift() {
    return fiscalDocsWithinShift;
  }

  public String getReceiptsOverallCount() {
    return receiptsOverallCount;
  }

  public String getPaymentSum() {
    return paymentSum;
  }

  public String getPaymentReceiptsCount() {
    return paymentReceiptsCount;
  }

  public String getOverallPaymentSum() {
    return overallPaymentSum;
  }

  public String getTaxesSum() {
    return taxesSum;
  }

  public String getGrossPayment() {
    return grossPayment;
  }

  public String getRefundSum() {
    return refundSum;
  }

  public String getReversalSum() {
    return reversalSum;
  }

  public String getFiscalDocNumber() {
    return fiscalDocNumber;
  }

  public ProductsAndTransactionData getProductsAndTransactionData() {
    return productsAndTransactionData;
  }

  public String getCurrencyCode() {
    return currencyCode;
  }

  public String getPhone() {
    return phone;
  }

  public TransactionType getTransactionType() {
    return transactionType;
  }

  /**
   * Mutable collector for the values above; each setter stores its argument and returns the same
   * builder so calls can be chained, e.g. new
   * Builder().shiftNumber("5").paymentSum("100").build().
   */
  public static class Builder {

    /**
     * All builder fields start as null because none has an initializer.
     */
    private FiscalPrinterMerchantData merchantData;
    private String factoryNumberKKT;
    private String registerNumberKKT;
    private String formOfTaxation;
    private String fiscalMemoryNumber;
    private String fiscalSign;
    private String numberOperation;
    private String shiftNumber;
    private String fiscalDocsNotSent;
    private String fiscalDocsWithinShift;
    private String receiptsOverallCount;
    private String paymentSum;
    private String paymentReceiptsCount;
    private String overallPaymentSum;
    private String taxesSum;
    private String grossPayment;
    private String refundSum;
    private String reversalSum;
    private String fiscalDocNumber;
    private ProductsAndTransactionData productsAndTransactionData;
    private String currencyCode;
    private String phone;
    private TransactionType transactionType;
    private String terminalNumber;

    /**
     * Calling a setter twice keeps only the last value, and passing null clears a value set
     * earlier.
     */
    public Builder terminalNumber(String terminalNumber) {
      this.terminalNumber = terminalNumber;
      return this;
    }

    public Builder currencyCode(String currencyCode) {
      this.currencyCode = currencyCode;
      return this;
    }

    public Builder phone(String phone) {
      this.phone = phone;
      return this;
    }

    public Builder transactionType(TransactionType transactionType) {
      this.transactionType = transactionType;
      return this;
    }

    public Builder merchantData(FiscalPrinterMerchantData merchantData) {
      this.merchantData = merchantData;
      return this;
    }

    public Builder factoryNumberKKT(String factoryNumberKKT) {
      this.factoryNumberKKT = factoryNumberKKT;
      return this;
    }

    public Builder registerNumberKKT(String registerNumberKKT) {
      this.registerNumberKKT = registerNumberKKT;
      return this;
    }

    public Builder formOfTaxation(String formOfTaxation) {
      this.formOfTaxation = formOfTaxation;
      return this;
    }

    public Builder fiscalMemoryNumber(String fiscalMemoryNumber) {
      this.fiscalMemoryNumber = fiscalMemoryNumber;
      return this;
    }

    public Builder fiscalSign(String fiscalSign) {
      this.fiscalSign = fiscalSign;
      return this;
    }

    public Builder numberOperation(String numberOperation) {
      this.numberOperation = numberOperation;
      return this;
    }

    public Builder shiftNumber(String shiftNumber) {
      this.shiftNumber = shiftNumber;
      return this;
    }

    public Builder fiscalDocsNotSent(String fiscalDocsNotSent) {
      this.fiscalDocsNotSent = fiscalDocsNotSent;
      return this;
    }

    public Builder fiscalDocsWithinShift(String fiscalDocsWithinShift) {
      this.fiscalDocsWithinShift = fiscalDocsWithinShift;
      return this;
    }

    public Builder receiptsOverallCount(String receiptsOverallCount) {
      this.receiptsOverallCount = receiptsOverallCount;
      return this;
    }

    public Builder paymentSum(String paymentSum) {
      this.paymentSum = paymentSum;
      return this;
    }

    public Builder paymentReceiptsCount(String paymentReceiptsCount) {
      this.paymentReceiptsCount = paymentReceiptsCount;
      return this;
    }

    public Builder overallPaymentSum(String overallPaymentSum) {
      this.overallPaymentSum = overallPaymentSum;
      return this;
    }

    public Builder taxesSum(String taxesSum) {
      this.taxesSum = taxesSum;
      return this;
    }

    public Builder grossPayment(String grossPayment) {
      this.grossPayment = grossPayment;
      return this;
    }

    public Builder refundSum(String refundSum) {
      this.refundSum = refundSum;
      return this;
    }

    public Builder reversalSum(String reversalSum) {
      this.reversalSum = reversalSum;
      return this;
    }

    public Builder fiscalDocNumber(String fiscalDocNumber) {
      this.fiscalDocNumber = fiscalDocNumber;
      return this;
    }

    public Builder productsAndTransactionData(ProductsAndTransactionData productsAndTransactionData) {
      this.productsAndTransactionData = productsAndTransactionData;
      return this;
    }

    /**
     * Can be called more than once on the same builder; each call gives a new instance with the
     * builder's current values, and the object references are shared among those instances.
     */
    public InternalStubData build() {
      return new InternalStubData(this);
    }

  }

}
