package upgrade.bluetooth.ota.lib.core.model;

/**
 * Stand-in for the vendor OTA library's states (not served).
 */
public enum OtaState {
    STARTED("OTA started"),
    SUCCESS("OTA finished"),
    STOPPED("OTA stopped"),
    BUSY("OTA already running"),
    NOT_CONNECTED("device not connected"),
    FIRMWARE_INVALID("firmware image empty or offset outside it");

    private final String description;

    OtaState(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
