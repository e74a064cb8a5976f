/*
 * Converts between byte arrays, strings and hexadecimal text. bytesToHex writes two lowercase
 * digits per byte, stringToHex encodes a string with a decoded charset name and hex-encodes the
 * bytes, and hexToBytes parses character pairs back into bytes. Empty input and the caught
 * failures give an empty result.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.game.commongamenew.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public final class HexUtils {
    private static final String TAG = StringDecoder.decode("");
    private static final String nullString = null;

    private HexUtils() {
    }

    /**
     * 字节数组转16进制
     *
     * @param bytes 需要转换的byte数组
     * @return 转换后的Hex字符串
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        StringBuilder hexBuilder = new StringBuilder();
        //把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff stops sign extension: byte -1 becomes 255 and prints "ff" rather
            // than "ffffffff".
            digital = bytes[i] & 0xff;
            String hexString = Integer.toHexString(digital);
            // Values below 16 give a single digit, so a leading zero keeps two characters per
            // byte: 10 becomes "0a".
            if (hexString.length() == 1) {
                hexBuilder.append('0');
            }
            hexBuilder.append(hexString);
        }
        return hexBuilder.toString();
    }

    /**
     * 返回内容的hex
     *
     * @param content 原字符串
     * @return 转换失败返回空字符串
     */
    public static String stringToHex(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            return bytesToHex(content.getBytes(StringDecoder.decode("")));
        } catch (UnsupportedEncodingException e) {
            LogUtils.log(TAG, StringDecoder.decode("") + e.getMessage());
        }
        return "";
    }

    /**
     * Hex转byte数组
     *
     * @param hexStr hex原字符串
     * @return 转换失败返回element size为0的空数组
     */
    public static byte[] hexToBytes(String hexStr) {
        if (TextUtils.isEmpty(hexStr)) {
            return new byte[0];
        }
        String hex;
        try {
            hex = hexStr.toUpperCase(Locale.ENGLISH);
        } catch (Throwable throwable) {
            LogUtils.log(TAG, StringDecoder.decode("") + throwable.getMessage());
            return new byte[0];
        }
        // Integer division drops an odd trailing character: "ABC" yields one byte, parsed from
        // "AB".
        byte[] target = new byte[hex.length() / 2];
        try {
            byte[] input = hex.getBytes(StringDecoder.decode(""));
            for (int i = 0; i < target.length; i++) {
                byte temp;
                // The first character's value fills the high nibble and the second is XORed into
                // the low one: values 10 and 5 give 160, stored as byte -96, then -96 ^ 5 = -91,
                // which is 0xA5.
                temp = (byte) (Byte.decode(StringDecoder.decode("") + new String(new byte[]{input[i * 2]}, StringDecoder.decode(""))).byteValue() << 4);
                temp ^= (byte) (Byte.decode(StringDecoder.decode("") + new String(new byte[]{input[i * 2 + 1]}, StringDecoder.decode(""))).byteValue());
                target[i] = temp;
            }
            return target;
        } catch (UnsupportedEncodingException | NumberFormatException e) {
            LogUtils.log(TAG, StringDecoder.decode("") + e.getMessage());
        }
        return new byte[0];
    }

}
