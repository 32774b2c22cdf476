/*
 * A single event asking the implementer for a host address.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;

public interface HostDataCallbackHandler<T extends Result> {
    void onRequiredHostAddress();
}
