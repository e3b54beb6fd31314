/*
 * Small helpers over file paths: reading a whole file as bytes, text or Base64, writing UTF-8
 * text, and checking or deleting a file. All reads go through readBytes. A read or write failure
 * comes back as null or false instead of an exception.
 */
package com.zenravio.huasuanhaoche.utils;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class FileUtils {

    /**
     * The file's bytes as one line of Base64 (no data: prefix), the form image uploads send;
     * null when the file can't be read.
     */
    public static String encodeImage(String path) {
        try {
            return Base64.encodeToString(readBytes(path), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The app's private files directory, ending with "/".
     */
    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator;
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).isFile();
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    /**
     * charsetName may be written with '_' ("utf_8"); returns null when the file can't be read.
     */
    public static String readFile(String path, String charsetName) {
        try {
            // Charset.forName throws an unchecked exception, not IOException, for an unknown or
            // malformed name, so that case is not caught here.
            return new String(readBytes(path), Charset.forName(charsetName.replace('_', '-')));
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean writeFile(String path, String content, boolean append) {
        try (OutputStream out = new FileOutputStream(path, append)) {
            // Content is always written as UTF-8, whatever charset readFile is later given; with
            // append false the file is truncated first.
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static byte[] readBytes(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            // Sized once from File.length(); an empty file gives an empty array and skips the
            // loop.
            byte[] bytes = new byte[(int) new File(path).length()];
            int read = 0;
            // One read() may return fewer bytes than asked, so the loop goes on until the buffer
            // is full or the stream returns -1.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return bytes;
        }
    }
}
