// Stand-in for com.example.dmitry.roamlib.manager.handler.output.StatusRoamTransactionHandler (ROAM reader SDK).
package com.example.dmitry.roamlib.manager.handler.output;

import com.example.dmitry.roamlib.external.enums.Command;
import com.example.dmitry.roamlib.external.enums.ErrorCode;

public interface StatusRoamTransactionHandler {

    void success(Object info);

    void error(ErrorCode errorCode, Object info, Command commandThatCausedTheError);
}
