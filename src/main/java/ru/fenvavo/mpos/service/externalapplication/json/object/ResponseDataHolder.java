package ru.fenvavo.mpos.service.externalapplication.json.object;

import ru.fenvavo.mpos.service.data.dynamic.objects.ProcessStep;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppResponseDto;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;

/**
 * holder for operation response data
 */
public class ResponseDataHolder {

    private ExtAppResponseDto responseDto;
    private ExtAppTypeOperation typeOperation;

    /**
     * saves response data for check pending operations
     *
     * @param responseDto   parsed response dto
     * @param typeOperation external app type operation
     * @param step          current process step
     */
    public void save(ExtAppResponseDto responseDto, ExtAppTypeOperation typeOperation, ProcessStep step) {
        // On COMPLETE both fields are cleared, so a finished operation is never reported as
        // pending and check returns false afterwards.
        if (step == ProcessStep.COMPLETE) {
            this.responseDto = null;
            this.typeOperation = null;
        } else {
            // For any other step the given values replace the held ones, including nulls, so a
            // later save with a null dto also ends pending state.
            this.responseDto = responseDto;
            this.typeOperation = typeOperation;
        }
    }

    /**
     * checks whether a pending operation in holder
     *
     * @param operation current operation
     * @return flag for check possibility of pending operation and whether operation is pending
     */
    public boolean check(ExtAppTypeOperation operation) {
        // Both conditions are needed: a matching type alone is not enough, since setTypeOperation
        // can leave a type without a dto. A null operation matches a cleared holder but still
        // fails on the null dto.
        return typeOperation == operation && responseDto != null;
    }

    public ExtAppResponseDto getResponseDto() {
        return responseDto;
    }

    /**
     * Accepts only the transaction subtype, while save and getResponseDto use the base type; the
     * type field is not touched here.
     */
    public void setResponseDto(ExtAppTransactionResponseDto responseDto) {
        this.responseDto = responseDto;
    }

    public ExtAppTypeOperation getTypeOperation() {
        return typeOperation;
    }

    public void setTypeOperation(ExtAppTypeOperation typeOperation) {
        this.typeOperation = typeOperation;
    }
}
