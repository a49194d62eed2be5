/*
 * Request body for registerNotification; Gson writes the two strings, fixed at construction, under
 * the register_id and device_id keys.
 */
package com.download.statusvideoforwhatsapp.api;

public class DeviceRegistrationRequest {

    @com.google.gson.annotations.SerializedName("register_id")
    String registerId;

    @com.google.gson.annotations.SerializedName("device_id")
    String deviceId;

    public DeviceRegistrationRequest(String registerId, String deviceId) {
        this.registerId = registerId;
        this.deviceId = deviceId;
    }
}
