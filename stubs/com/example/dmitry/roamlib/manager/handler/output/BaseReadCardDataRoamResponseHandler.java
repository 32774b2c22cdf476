// Stand-in for com.example.dmitry.roamlib.manager.handler.output.BaseReadCardDataRoamResponseHandler (ROAM reader SDK).
package com.example.dmitry.roamlib.manager.handler.output;

import java.util.Map;

import com.example.dmitry.roamlib.enums.TypeComplete;
import com.example.dmitry.roamlib.external.enums.Parameter;

public interface BaseReadCardDataRoamResponseHandler {

    void setRoamParserData(Map<Parameter, Object> mapParameters, TypeComplete typeComplete);
}
