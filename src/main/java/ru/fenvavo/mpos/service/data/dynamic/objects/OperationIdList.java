/*
 * Mutable list of OperationId objects with add, clear and two remove methods. One remove method
 * takes the object itself, the other removes entries by their removal flag.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OperationIdList {
    private List<OperationId> operationIdList = new ArrayList<>();

    /**
     * Returns the first entry, or null when the list is empty.
     */
    public OperationId getAnyId() {
        return this.operationIdList == null || this.operationIdList.isEmpty() ? null : this.operationIdList.get(0);
    }

    /**
     * Removes every entry whose removal flag equals id, not just the first. Going through the
     * Iterator avoids ConcurrentModificationException while removing in the loop. A null id does
     * nothing.
     */
    public void remove(String id) {
        if(id == null)
            return;
        Iterator<OperationId> iterator = operationIdList.iterator();
        while (iterator.hasNext()) {
            OperationId oId = iterator.next();
            if(oId.getRemoveFlag() != null && id.equals(oId.getRemoveFlag())) {
                iterator.remove();
            }
        }
    }

    /**
     * OperationId does not override equals, so this and remove(OperationId) compare object
     * identity, not id strings.
     */
    public boolean hasId(OperationId operationId) {
        return operationIdList.contains(operationId);
    }

    /**
     * Removes only the first occurrence when the same object was added twice.
     */
    public void remove(OperationId operationId) {
        operationIdList.remove(operationId);
    }

    public void add(OperationId operationId) {
        operationIdList.add(operationId);
    }

    public void clear() {
        operationIdList.clear();
    }
}
