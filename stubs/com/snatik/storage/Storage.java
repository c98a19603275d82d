// Stand-in for the snatik Storage library (com.snatik:storage is not served by any registry), with the
// obfuscated member names the app's code calls: plain file operations under the app's internal files
// directory.
package com.snatik.storage;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Storage {

    private final Context context;

    public Storage(Context context) {
        this.context = context;
    }

    /** The app's internal files directory. */
    public String e() {
        return context.getFilesDir().getAbsolutePath();
    }

    /** Whether path is an existing directory. */
    public boolean f(String path) {
        return new File(path).isDirectory();
    }

    /** Whether path is an existing file. */
    public boolean g(String path) {
        return new File(path).isFile();
    }

    public File d(String path) {
        return new File(path);
    }

    /** Creates the directory and its missing parents. */
    public boolean a(String path) {
        File directory = new File(path);
        return directory.isDirectory() || directory.mkdirs();
    }

    /** Writes the bitmap to path as PNG, replacing the file. */
    public boolean b(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(path));
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return written;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing left to do
                }
            }
        }
    }
}
