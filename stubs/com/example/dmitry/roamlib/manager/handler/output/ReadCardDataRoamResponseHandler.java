// Stand-in for com.example.dmitry.roamlib.manager.handler.output.ReadCardDataRoamResponseHandler (ROAM reader SDK).
package com.example.dmitry.roamlib.manager.handler.output;

import java.util.List;
import java.util.Map;

import com.example.dmitry.roamlib.enums.CompleteAction;
import com.example.dmitry.roamlib.enums.TypeComplete;
import com.example.dmitry.roamlib.external.ApplicationIdentifier;
import com.example.dmitry.roamlib.external.enums.Parameter;

public interface ReadCardDataRoamResponseHandler extends BaseReadCardDataRoamResponseHandler {

    void setRoamOnlineVerificationResult(Map<Parameter, Object> mapParameters, TypeComplete typeComplete);

    void setRoamCompleteTransactionData(Map<Parameter, Object> mapParameters, TypeComplete typeComplete, CompleteAction completeAction);

    void viewRoamApplicationIdentifierOfList(List<ApplicationIdentifier> applicationIdentifiers);
}
