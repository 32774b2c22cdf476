/*
 * Immutable request carrying limit and offset paging values plus a date filter for fetching a
 * reconciliations list. Fields are set once in the constructor.
 */
package ru.fenvavo.mpos.service.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.DateFilterData;

public class GetReconciliationsListDto extends DataTransferObject {
    private final int limit;
    private final int offset;
    private final DateFilterData filterData;

    /**
     * Values are stored as given, with no range check on limit or offset.
     */
    public GetReconciliationsListDto(int limit, int offset, DateFilterData filterData) {
        this.limit = limit;
        this.offset = offset;
        this.filterData = filterData;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public DateFilterData getFilterData() {
        return filterData;
    }
}
