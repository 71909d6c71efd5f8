/*
 * Reads a whole file into a byte array in 8 KB chunks; any IO failure, including a missing file,
 * is logged through LogUtil and yields null.
 */
package com.miviza.basiclib.tool;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /** The file's bytes, or null when it can't be read. */
    public static byte[] readBytes(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                // read may fill less than the buffer, so only the n bytes actually read are
                // copied.
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            LogUtil.log("readBytes " + path + ": " + e);
            return null;
        }
    }
}
