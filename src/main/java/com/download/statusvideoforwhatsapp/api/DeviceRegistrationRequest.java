package com.download.statusvideoforwhatsapp.api;

public class DeviceRegistrationRequest {

    @com.google.a.a.c_2(a = "register_id")
    String registerId;

    @com.google.a.a.c_2(a = "device_id")
    String deviceId;

    public DeviceRegistrationRequest(String registerId, String deviceId) {
        this.registerId = registerId;
        this.deviceId = deviceId;
    }
}
