package com.sylevia.teleprompter.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Private copies of files the user imports, so they can be read after the picker's grant ends.
 */
public class ResultFileUtil {

    /**
     * The file "name.ext" in the app's private "result" folder (created if missing); the file
     * itself is not created.
     */
    public static File getFile(Context context, String name, String ext) {
        File dir = new File(context.getFilesDir(), "result");
        dir.mkdirs();
        return new File(dir, name + "." + ext);
    }

    /**
     * Copies the file at fromPath over the file at toPath. A failed copy is only logged; the
     * reader of toPath then finds it missing or short.
     */
    public static void copyFile(String fromPath, String toPath) {
        try (InputStream in = new FileInputStream(fromPath); OutputStream out = new FileOutputStream(toPath)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
