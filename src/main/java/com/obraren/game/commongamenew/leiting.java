package com.obraren.game.commongamenew;

/**
 * The hidden strings' decoder under the name the SDK and the Kotlin code use; it hands on to {@link StringDecoder}.
 */
public final class leiting {
    private leiting() {
    }

    public static String huren(String value) {
        return StringDecoder.decode(value);
    }
}
