/*
 * One shared holder, created eagerly, keeps the latest device id. Readers get null until
 * setDeviceId is called.
 */
package ru.fenvavo.mpos.service.network;

/**
 * Device id the server gave in its TestConnection answer ("DevID"); used in requests, websocket
 * queues and external-application answers.
 */
public class DeviceIdHolder {

    private static final DeviceIdHolder INSTANCE = new DeviceIdHolder();

    /**
     * Volatile, so a value set on one thread is seen by reads on other threads without locking.
     */
    private volatile Integer deviceId;

    private DeviceIdHolder() {
    }

    public static DeviceIdHolder getInstance() {
        return INSTANCE;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }
}
