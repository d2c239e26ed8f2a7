package com.evdeto.flbdecemberfour.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a bitmap as a JPEG in the app's files folder.
 */
public class FileUtilcll {

    /**
     * @return the saved file's path
     */
    public static String saveFile(Context context, String fileName, Bitmap bitmap) throws IOException {
        File file = new File(context.getFilesDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
