/*
 * Bridges the mPOS service and an external calling application through ExternalApplicationModule.
 * Request data from the caller is pushed into the module and read back through the getters.
 * Operation results are reshaped into response DTOs and handed back via
 * outputExternalApplicationData. The four-argument save method normalises the result code and
 * text, then picks a DTO shape by operation type. It copies counters, amounts, card and reader
 * fields into that DTO, records it in responseDataHolder and outputs it. responseDataHolder is the
 * only state kept here: when its check accepts the operation, the saved DTO is reused and updated,
 * so fields set at earlier steps survive.
 */
package ru.fenvavo.mpos.service.internal.impl;

import java.util.List;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetDetailsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.LimitTransactionList;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProcessStep;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionNumber;
import ru.fenvavo.mpos.service.data.dynamic.objects.TypeOperationExtended;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.externalapplication.ExternalApplicationModule;
import ru.fenvavo.mpos.service.externalapplication.data.ExtAppCardReaderContainer;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.ResponseDataHolder;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppCloseDayDto;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppGetOperationDetailsDto;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppGetOperationListResponseDto;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppGetReconciliationListResponseDto;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppReconciliationNotCloseDayDto;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppResponseDto;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;
import ru.fenvavo.mpos.service.internal.ExternalApplicationService;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;

public class ExternalApplicationServiceImpl implements ExternalApplicationService {

    private final ExternalApplicationModule externalApplicationModule;

    /**
     * Holds the last DTO saved by the four-argument save method, together with its operation and
     * step. getSavedResponseDtoOrCreateNew reads it back, so what it returns depends on the order
     * of earlier calls on this instance.
     */
    private ResponseDataHolder responseDataHolder = new ResponseDataHolder();

    public ExternalApplicationServiceImpl(ExternalApplicationModule externalApplicationModule) {
        this.externalApplicationModule = externalApplicationModule;
    }

    @Override
    public void clearInternalData() {
        externalApplicationModule.clearInternalData();
    }

    @Override
    public boolean isCallExternalApplication() {
        // True when the module allows the token, or when a password is present and non-empty. The
        // null test comes first, so length() is never called on null. Example: with the token not
        // allowed, password "" gives false and password "x" gives true.
        return externalApplicationModule.isAllowedToken()
                || ((externalApplicationModule.getPassword() != null) && (externalApplicationModule.getPassword().length() > 0));
    }

    @Override
    public ExtAppCardReaderContainer getCardReaderData() {
        return externalApplicationModule.getCardReaderData();
    }

    @Override
    public void saveTransactionData(String login, String token, String packageName, String IMEI) {
        // The library passes the request data first and the operation code second; the module
        // takes the operation code first.
        externalApplicationModule.inputExternalApplicationData(token, login, packageName, IMEI);
        // Reader type and number are copied into the shared LastTransactionHolder only when
        // ExternalApplicationHolder reports valid reader data; otherwise LastTransactionHolder is
        // left as it was.
        if (ExternalApplicationHolder.getInstance().hasValidCardReaderData()) {
            LastTransactionHolder.getInstance().setInformationReader(
                    ExternalApplicationHolder.getInstance().getCardReaderType(),
                    ExternalApplicationHolder.getInstance().getCardReaderNumer()
            );
        }
    }

    @Override
    public String getToken() {
        return externalApplicationModule.getToken();
    }

    @Override
    public String getPassword() {
        return externalApplicationModule.getPassword();
    }

    @Override
    public String getLogin() {
        return externalApplicationModule.getLogin();
    }

    @Override
    public Long getAmount() {
        return externalApplicationModule.getAmount();
    }

    @Override
    public List<GoodsData> getListOfGoodsData() {
        return externalApplicationModule.getListOfGoodsData();
    }

    @Override
    public TransactionNumber getNumberOfOperation() {
        return externalApplicationModule.getNumberOfOperation();
    }

    @Override
    public TypeOperationExtended getOperationType() {
        return externalApplicationModule.getOperationType();
    }

    @Override
    public void saveServerInformationForExternalApplication(ExtAppResponseDto responseDto, ExtAppTypeOperation currentOperation, ProcessStep step) {
        // Forwards the DTO straight to the module without recording it in responseDataHolder, so a
        // later getSavedResponseDtoOrCreateNew cannot pick it up.
        externalApplicationModule.outputExternalApplicationData(responseDto, currentOperation);
    }

    /**
     * When responseDataHolder.check accepts the operation, the stored DTO itself is returned with
     * its code and text overwritten in place, keeping every other field set earlier. Otherwise a
     * fresh transaction DTO carries only the code and text. Callers cast the result to
     * ExtAppTransactionResponseDto.
     */
    private ExtAppResponseDto getSavedResponseDtoOrCreateNew(String resultCode, String resultStr, ExtAppTypeOperation typeOperation) {
        ExtAppResponseDto result;
        if (responseDataHolder.check(typeOperation)) {
            result = responseDataHolder.getResponseDto();
            result.setResultCode(resultCode);
            result.setResultStr(resultStr);
        } else {
            result = new ExtAppTransactionResponseDto(resultCode, resultStr);
        }
        return result;
    }

    @Override
    public void saveServerInformationForExternalApplication(ExtAppResponseDto responseDto, DynamicDataHolder data, ExtAppTypeOperation currentOperation, ProcessStep currentProcessStep) {
        // Every path, including a null responseDto, ends in a save to responseDataHolder followed
        // by the output call at the end of the method.
        ExtAppResponseDto newResponseDto;
        if (responseDto != null) {
            String resCode;
            String resutlStr;
            Integer code = null;
            // A null result code also lands in the catch, because Integer.parseInt(null) throws
            // NumberFormatException, so code stays null.
            try {
                code = Integer.parseInt(responseDto.getResultCode());
            } catch (NumberFormatException e) {
                // a non-numeric result code is treated as missing
            }
            // The response's own code is kept only when it parsed and is not the success code
            // during ProcessStep.PROCESS. A missing or non-numeric code, or success in the PROCESS
            // step, is replaced by "30". Example: "abc" at any step gives "30" with empty text.
            if (code != null && !(code == ResultCode.SUCCESS.getCode() && currentProcessStep == ProcessStep.PROCESS)) {
                resCode = responseDto.getResultCode();
            } else {
                resCode = new String("30");
            }
            // Same test as above, so code and text are always replaced together: the text is
            // emptied exactly when the code becomes "30".
            if (code != null && !(code == ResultCode.SUCCESS.getCode() && currentProcessStep == ProcessStep.PROCESS)) {
                resutlStr = responseDto.getResultStr();
            } else {
                resutlStr = new String("");
            }
            // currentOperation must be non-null here, since switching on a null enum throws
            // NullPointerException.
            switch (currentOperation) {
                case CANCEL: {
                    newResponseDto = getSavedResponseDtoOrCreateNew(resCode, resutlStr, currentOperation);
                    // The casts require responseDto to be an ExtAppTransactionResponseDto. CANCEL
                    // fills only the counters and reader fields, with no amount or card data.
                    ExtAppTransactionResponseDto transPreDto = (ExtAppTransactionResponseDto) newResponseDto;
                    ExtAppTransactionResponseDto transDto = (ExtAppTransactionResponseDto) responseDto;
                    setTransactionData(transPreDto, data);
                    setReaderData(transPreDto, transDto);
                    responseDataHolder.save(transPreDto, currentOperation, currentProcessStep);
                    break;
                }
                // Cash operations get the counters and the amount but no card or reader fields.
                case CASH_PAYMENT:
                case CASH_REFUND:
                case CASH_EXPENSE:
                case CASH_EXPENSE_REFUND: {
                    newResponseDto = getSavedResponseDtoOrCreateNew(resCode, resutlStr, currentOperation);
                    ExtAppTransactionResponseDto transPreDto = (ExtAppTransactionResponseDto) newResponseDto;
                    ExtAppTransactionResponseDto transDto = (ExtAppTransactionResponseDto) responseDto;
                    setTransactionData(transPreDto, data);
                    setAmountTransactionData(transPreDto, transDto);
                    responseDataHolder.save(transPreDto, currentOperation, currentProcessStep);
                    break;
                }
                // Card operations get the counters, the amount, the masked card number,
                // authorization code, holder name and RRN, plus reader type and number.
                case CARD_PAYMENT:
                case CARD_REFUND:
                case CARD_EXPENSE:
                case CARD_EXPENSE_REFUND: {
                    newResponseDto = getSavedResponseDtoOrCreateNew(resCode, resutlStr, currentOperation);
                    ExtAppTransactionResponseDto transPreDto = (ExtAppTransactionResponseDto) newResponseDto;
                    ExtAppTransactionResponseDto transDto = (ExtAppTransactionResponseDto) responseDto;
                    setTransactionData(transPreDto, data);
                    setCardTransactionData(transPreDto, transDto);
                    setReaderData(transPreDto, transDto);
                    responseDataHolder.save(transPreDto, currentOperation, currentProcessStep);
                    break;
                }
                // Reversal and reconciliation are filled like CANCEL: counters and reader fields
                // only.
                case REVERSAL:
                case RECONCILIATION: {
                    newResponseDto = getSavedResponseDtoOrCreateNew(resCode, resutlStr, currentOperation);
                    ExtAppTransactionResponseDto transPreDto = (ExtAppTransactionResponseDto) newResponseDto;
                    ExtAppTransactionResponseDto transDto = (ExtAppTransactionResponseDto) responseDto;
                    setTransactionData(transPreDto, data);
                    setReaderData(transPreDto, transDto);
                    responseDataHolder.save(transPreDto, currentOperation, currentProcessStep);
                    break;
                }
                // From here on a new DTO is always built from the normalised code and text plus
                // the payload taken from the incoming DTO, so no saved DTO is reused. The incoming
                // DTO must be of the matching subclass or the cast fails.
                case GET_OPERATION_LIST: {
                    newResponseDto = new ExtAppGetOperationListResponseDto(resCode, resutlStr,
                            ((ExtAppGetOperationListResponseDto) responseDto).getTransactionData());
                    responseDataHolder.save(newResponseDto, currentOperation, currentProcessStep);
                    break;
                }
                case GET_OPERATION_DETAILS: {
                    newResponseDto = new ExtAppGetOperationDetailsDto(resCode, resutlStr,
                            ((ExtAppGetOperationDetailsDto) responseDto).getTrn());
                    responseDataHolder.save(newResponseDto, currentOperation, currentProcessStep);
                    break;
                }

                case RECONCILIATION_NOT_CLOSE_DAY: {
                    newResponseDto = new ExtAppReconciliationNotCloseDayDto(resCode, resutlStr,
                            ((ExtAppReconciliationNotCloseDayDto) responseDto).getReconciliationData()
                    );
                    responseDataHolder.save(newResponseDto, currentOperation, currentProcessStep);
                    break;
                }
                // Close-day responses carry only the code and text.
                case CLOSE_DAY: {
                    newResponseDto = new ExtAppCloseDayDto(resCode, resutlStr);
                    responseDataHolder.save(newResponseDto, currentOperation, currentProcessStep);
                    break;
                }
                case GET_RECONCILIATION_LIST: {
                    newResponseDto = new ExtAppGetReconciliationListResponseDto(resCode, resutlStr,
                            ((ExtAppGetReconciliationListResponseDto) responseDto).getReconciliationData());
                    responseDataHolder.save(newResponseDto, currentOperation, currentProcessStep);
                    break;
                }
                // Any other operation gets an empty ExtAppResponseDto, so the normalised code and
                // text are dropped.
                default: {
                    newResponseDto = new ExtAppResponseDto();
                    responseDataHolder.save(newResponseDto, currentOperation, currentProcessStep);
                    break;
                }
            }
        } else {
            // A null response yields an empty DTO that is still saved and output.
            newResponseDto = new ExtAppResponseDto();
            responseDataHolder.save(newResponseDto, currentOperation, currentProcessStep);
        }
        externalApplicationModule.outputExternalApplicationData(newResponseDto, currentOperation);
    }

    /**
     * Both counters are always written, even if null, so they overwrite whatever a reused DTO
     * held; data and its counters holder must not be null.
     */
    private void setTransactionData(ExtAppTransactionResponseDto resultTransResponse, DynamicDataHolder data) {
        resultTransResponse.setOperDay(data.getCountersDataHolder().getOperationalDayNumber());
        resultTransResponse.setTransNum(data.getCountersDataHolder().getTransactionNumber());
    }

    private void setAmountTransactionData(ExtAppTransactionResponseDto resultTransResponse, ExtAppTransactionResponseDto transResponse) {
        // A null amount is skipped rather than copied, so a reused DTO keeps the amount set at an
        // earlier step. For example, an amount of 500 saved before stays 500 when the new response
        // has null.
        if (transResponse.getAmount() != null) {
            resultTransResponse.setAmount(transResponse.getAmount());
        }
    }

    private void setCardTransactionData(ExtAppTransactionResponseDto resultTransResponse, ExtAppTransactionResponseDto transResponse) {
        // Each card field follows the amount's skip-on-null rule: it is copied only when the
        // incoming response has it, so earlier values survive on a reused DTO.
        setAmountTransactionData(resultTransResponse, transResponse);
        if (transResponse.getMaskCardNumber() != null) {
            resultTransResponse.setMaskCardNumber(transResponse.getMaskCardNumber());
        }
        if (transResponse.getAuthorizationCode() != null) {
            resultTransResponse.setAuthorizationCode(transResponse.getAuthorizationCode());
        }
        if (transResponse.getCardHolderName() != null) {
            resultTransResponse.setCardHolderName(transResponse.getCardHolderName());
        }
        if (transResponse.getRrn() != null) {
            resultTransResponse.setRrn(transResponse.getRrn());
        }
    }

    private void setReaderData(ExtAppTransactionResponseDto resultTransResponse, ExtAppTransactionResponseDto transResponse) {
        // Reader fields follow the same rule: present values overwrite, missing ones leave the
        // earlier values.
        if (transResponse.getReaderType() != null) {
            resultTransResponse.setReaderType(transResponse.getReaderType());
        }
        if (transResponse.getReaderNumber() != null) {
            resultTransResponse.setReaderNumber(transResponse.getReaderNumber());
        }
    }

    /**
     * This and the remaining methods are plain delegations. Nothing is cached in this class, so
     * results come straight from the module on every call.
     */
    @Override
    public String getJsonResponse() {
        return externalApplicationModule.getJsonResponse();
    }

    @Override
    public String getEMail() {
        return externalApplicationModule.getEMail();
    }

    @Override
    public String getCardNumber() {
        return externalApplicationModule.getCardNumber();
    }

    @Override
    public Long getRGid() {
        return externalApplicationModule.getRGid();
    }

    @Override
    public LimitTransactionList getLimitTransactionList() {
        return externalApplicationModule.getLimitTransactionList();
    }

    @Override
    public GetDetailsData getGetDetailsData() {
        return externalApplicationModule.getGetDetailsData();
    }

}
