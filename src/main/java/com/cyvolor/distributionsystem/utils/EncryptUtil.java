package com.cyvolor.distributionsystem.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * The packing used on the wire: text is gzip-compressed and then Base64-encoded. Responses with a
 * GzipData field arrive this way, and TCP messages are sent this way.
 */
public class EncryptUtil {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static byte[] decryptBASE64(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    /**
     * Unzips gzip data to UTF-8 text. Empty or unreadable data gives an empty string.
     */
    public static String decryptGZIP(byte[] data) {
        if (data == null || data.length == 0) return "";
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), UTF_8);
        } catch (IOException e) {
            LogUtil.e("decryptGZIP: " + e.getMessage());
            return "";
        }
    }

    /**
     * Gzip then Base64 without line breaks, so the result fits on one line of the TCP stream.
     */
    public static String encrypt(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(text.getBytes(UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
