/*
 * Mixed into the handlers of operations that connect a reader; devices holds the found devices as
 * strings to show.
 */
package ru.fenvavo.mpos.library.external;

import java.util.List;

/**
 * Asks the client to pick the device to connect to from the found ones.
 */
public interface SelectDeviceToConnectFromListCallbackHandler {

    void onDeviceToConnectSelectionRequested(List<String> devices);
}
