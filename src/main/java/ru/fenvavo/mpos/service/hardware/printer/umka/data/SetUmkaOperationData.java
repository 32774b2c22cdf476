/*
 * Adds to the base operation data the set, a BaseSet subtype, that the operation builds on; the
 * set is fixed at construction.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.data;

import ru.fenvavo.mpos.service.model.setdb.BaseSet;

public class SetUmkaOperationData<SetType extends BaseSet>  extends BaseUmkaOperationData {

    private SetType baseSet;

    public SetUmkaOperationData(SetType baseSet) {
        this.baseSet = baseSet;
    }

    public SetType getBaseSet() {
        return baseSet;
    }

}
