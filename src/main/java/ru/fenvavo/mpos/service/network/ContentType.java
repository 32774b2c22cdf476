/*
 * Maps between HTTP content-type header values and the two formats the service speaks, XML and
 * JSON, each also carrying a type-name string. getContentTypeCode resolves a header value back to
 * a constant.
 */
package ru.fenvavo.mpos.service.network;

/**
 * Supported content types.
 */
public enum ContentType {
    XML("application/xml", ""),
    JSON("application/json", "json/");

    private String code;
    private String typeName;

    /**
     * Sets only the header code and leaves typeName null; both declared constants use the
     * two-argument constructor instead.
     */
    ContentType(String code) {
        this.code = code;
    }

    ContentType(String code, String typeName) {
        this.code = code;
        this.typeName = typeName;
    }

    /**
     * Scans the constants for an exact, case-sensitive code match; no match, including null input,
     * yields JSON, so "text/plain" resolves to JSON.
     */
    public static ContentType getContentTypeCode(String code) {
        ContentType[] values = values();
        for (ContentType value : values) {
            if (value.getCode().equals(code)) return value;
        }
        return JSON;
    }

    /**
     * Returns HTTP header content type code.
     *
     * @return HTTP content type code.
     */
    public String getCode() {
        return code;
    }

    public String getTypeName() {
        return typeName;
    }
}
