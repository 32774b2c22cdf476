/*
 * Immutable request data that can only be made through the nested Builder, because the constructor
 * is private; build copies the builder's three fields into the object.
 */
package ru.fenvavo.mpos.service.authorization.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * A page of the users of one merchant.
 */
public class GetMerchantUsersDto extends DataTransferObject {

    /**
     * Boxed, so it may be null, while offset and limit are primitives.
     */
    private final Long merchantId;
    private final int offset;
    private final int limit;

    private GetMerchantUsersDto(Builder builder) {
        this.merchantId = builder.merchantId;
        this.offset = builder.offset;
        this.limit = builder.limit;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * Unset values keep Java defaults, and build does no checks, so a builder given only
     * merchantId 5 yields merchantId 5 with offset 0 and limit 0.
     */
    public static class Builder {
        private Long merchantId;
        private int offset;
        private int limit;

        public Builder merchantId(Long merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public Builder offset(int offset) {
            this.offset = offset;
            return this;
        }

        public Builder limit(int limit) {
            this.limit = limit;
            return this;
        }

        public GetMerchantUsersDto build() {
            return new GetMerchantUsersDto(this);
        }
    }
}
