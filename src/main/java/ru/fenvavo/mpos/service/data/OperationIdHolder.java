/*
 * Gives the whole process one shared OperationIdList, created lazily on the first getInstance()
 * call, so no init step is needed. Each method passes its work to that list while holding this
 * instance's lock. Lookups, additions, removals by object or by string, and clear() therefore do
 * not interleave when they are called through the holder.
 */
package ru.fenvavo.mpos.service.data;

import ru.fenvavo.mpos.service.data.dynamic.objects.OperationId;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationIdList;

public class OperationIdHolder {

    /**
     * Текущий инстанс холдера.
     */
    private static OperationIdHolder instance;

    /**
     * Created together with the holder and never replaced; clear() empties this same list in
     * place.
     */
    private OperationIdList operationIdList = new OperationIdList();

    private OperationIdHolder() {
    }

    public static synchronized OperationIdHolder getInstance() {
        if (instance == null) {
            instance = new OperationIdHolder();
        }
        return instance;
    }

    public synchronized OperationIdList getOperationIdList() {
        return operationIdList;
    }

    public synchronized boolean hasId(OperationId operationId) {
        return operationIdList.hasId(operationId);
    }

    public synchronized void addOperationId(OperationId operationId) {
        operationIdList.add(operationId);
    }

    public synchronized void removeOperationId(OperationId operationId) {
        operationIdList.remove(operationId);
    }

    public synchronized void removeOperationId(String operationId) {
        operationIdList.remove(operationId);
    }

    public synchronized void clear() {
        operationIdList.clear();
    }
}
