package it.gmg.android.lgsm2;

/**
 * The IR sender that the entry screen chose; null after WiFi pairing.
 */
class IrCommandHolder {
    static IrCommand command;
}
