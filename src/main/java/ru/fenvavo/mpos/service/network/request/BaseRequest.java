/*
 * Gives every request its message type, a snapshot of the device id, and the path it is posted to.
 * The path comes from a JsonPath annotation when present, or else from the class name.
 */
package ru.fenvavo.mpos.service.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * Base of every request to the processing server. The request is POSTed as one JSON object to
 * the server URL plus its {@link JsonPath}; the fields of {@code @IgnoreRoot} collectors are
 * written into that root object. A message type, when given, is sent as "MsgType".
 */
public abstract class BaseRequest implements Mappable {

    /**
     * Used only when the class has no JsonPath annotation.
     */
    private static final String DEFAULT_PATH_PREFIX = "/json/";
    private static final String REQUEST_SUFFIX = "Request";

    /**
     * Stays null when the no-argument constructor is used.
     */
    @Expose
    @SerializedName("MsgType")
    protected String messageType;

    /**
     * Device id got from the connection test; not sent by itself, requests that carry it copy it
     * into their own keys.
     */
    protected transient Integer deviceId = DeviceIdHolder.getInstance().getDeviceId();

    /**
     * deviceId is read from DeviceIdHolder when the object is built, so a request created before
     * the id is known keeps null even after the id arrives.
     */
    public BaseRequest() {
    }

    public BaseRequest(String messageType) {
        this.messageType = messageType;
    }

    /**
     * The request's path: its (inherited) JsonPath, trimmed; a request without one goes to
     * "/json/" plus its class name without "Request" (LogOutRequest -> /json/LogOut).
     */
    public String getPath() {
        JsonPath jsonPath = getClass().getAnnotation(JsonPath.class);
        if (jsonPath != null) {
            // an empty path sends the request to the server URL itself
            return jsonPath.value().trim();
        }
        // An anonymous subclass has an empty simple name, which yields just "/json/".
        String name = getClass().getSimpleName();
        // The length test keeps a class named exactly "Request" whole, so it maps to
        // "/json/Request" rather than "/json/".
        if (name.endsWith(REQUEST_SUFFIX) && name.length() > REQUEST_SUFFIX.length()) {
            name = name.substring(0, name.length() - REQUEST_SUFFIX.length());
        }
        return DEFAULT_PATH_PREFIX + name;
    }
}
