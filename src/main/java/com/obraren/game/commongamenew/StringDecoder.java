package com.obraren.game.commongamenew;

/**
 * Decoder of the app's hidden strings. It decodes nothing: every string is handed back as it is given.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }
}
