/*
 * Checks for files in the app's internal files directory and writes text content there.
 */
package com.obtetro.sandboxdemo.tools;

import android.content.Context;

import com.obtetro.sandboxdemo.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * 判斷是否存在
     *
     * @param context
     * @param strFile
     */
    public static boolean isFileExist(Context context, String strFile) {
        // Existence here means the file can be opened for reading; any failure to open, including
        // a missing file or a directory, returns false.
        try {
            File f = new File(context.getFilesDir().getPath(), strFile);
            FileInputStream fs = new FileInputStream(f);
            try {
                fs.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Uses the `App` singleton's files directory and `File.exists`, so unlike the other overload a
     * directory with this name counts as present.
     */
    public static boolean isFileExist(String strFile) {
        File f = new File(App.getInstance().getFilesDir().getPath(), strFile);
        return f.exists();
    }


    /**
     * 寫內容到指定檔案
     *
     * @param context
     * @param fileName
     * @param content
     */
    public static void writeData2File(Context context, String fileName, String content) {
        FileOutputStream fos = null;
        try {
            // `MODE_PRIVATE` replaces any earlier contents. `getBytes` uses the platform default
            // charset, and failures are only printed, so callers cannot tell a write failed.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(content.getBytes());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
