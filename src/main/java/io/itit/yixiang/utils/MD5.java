/*
 * Computes MD5 digests of files and UTF-8 strings and renders them as uppercase hexadecimal text.
 * Both md5 overloads feed bytes into a MessageDigest and pass the raw digest to toHexString, so
 * each result is 32 characters long.
 */
package io.itit.yixiang.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5 {
    private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    private MD5() {
    }

    /**
     * Null input yields an empty string rather than an exception. Each byte becomes two
     * characters, high nibble first, so the builder is sized at twice the byte count.
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        } else {
            StringBuilder hexString = new StringBuilder(bytes.length * 2);
            byte[] byteArray = bytes;
            int length = bytes.length;

            for (int index = 0; index < length; ++index) {
                byte b = byteArray[index];
                // Masking with 15 drops the sign bits that >> copies in. For byte -1 (0xFF), -1 >>
                // 4 is -1, and & 15 gives 15, so "F" is printed instead of indexing a negative
                // slot.
                hexString.append(hexDigits[b >> 4 & 15]);
                hexString.append(hexDigits[b & 15]);
            }

            return hexString.toString();
        }
    }

    public static String md5(File file) throws IOException {
        FileChannel ch = null;
        MappedByteBuffer byteBuffer = null;
        FileInputStream inStream = null;

        byte[] encodeBytes;
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            inStream = new FileInputStream(file);
            ch = inStream.getChannel();
            // Maps the whole file read-only, from offset 0 to its current length, so a single
            // update call consumes it without a read loop.
            byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
            messagedigest.update(byteBuffer);
            encodeBytes = messagedigest.digest();
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm is rethrown unchecked, so callers only have to handle
            // IOException.
            throw new RuntimeException(e);
        } finally {
            // Runs even when mapping or hashing throws, so the stream and channel are closed on
            // every path.
            IOUtil.closeQuietly(inStream);
            IOUtil.closeQuietly(ch);
        }

        return toHexString(encodeBytes);
    }

    public static String md5(String string) {
        try {
            byte[] digestBytes = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
            return toHexString(digestBytes);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
