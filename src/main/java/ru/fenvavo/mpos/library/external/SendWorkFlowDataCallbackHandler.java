/*
 * A repeatable callback typed by result whose only own event asks for workflow data.
 */
package ru.fenvavo.mpos.library.external;

import ru.fenvavo.mpos.service.result.Result;

public interface SendWorkFlowDataCallbackHandler<T extends Result>
    extends RepeatCallbackHandler, CallbackHandler<T> {

    void onWorkFlowDataRequested();

}
