/*
 * A repeatable callback typed by result whose only own event requests workflow data.
 */
package ru.fenvavo.mpos.library.external;

import ru.fenvavo.mpos.service.result.Result;

public interface SetStepParamsCallbackHandler<T extends Result>
    extends RepeatCallbackHandler, CallbackHandler<T> {

    void onWorkFlowDataRequested();

}
