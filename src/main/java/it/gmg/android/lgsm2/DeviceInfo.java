package it.gmg.android.lgsm2;

/**
 * A TV found on the network, with the strings the intents carry.
 */
class DeviceInfo {
    final String name, ip, port;

    DeviceInfo(String name, String ip, String port)
    {
        this.name = name;
        this.ip = ip;
        this.port = port;
    }
}
