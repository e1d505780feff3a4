/*
 * Appends timestamped text entries to one log file in the directory that
 * NetworkCheck.getLogDirectory reports, and reads that file back as a single string. Both methods
 * catch every exception and do nothing when the context is null.
 */
package com.alrira.utils;

import android.content.Context;
import android.util.Log;

import com.alrira.NetworkCheck;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.Date;

public class WrireLogFile {

    private static String FILENAME = "ALRIRA-log.txt";

    public static void logStatusToStorage(Context context, String string) {
        try {
            if (context != null) {
                File dir = new File(NetworkCheck.getLogDirectory(context));
                File file = new File(dir, FILENAME);
                // createNewFile fails when the directory does not exist; the IOException is only
                // logged.
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileWriter fileWriter = new FileWriter(file.getAbsolutePath(), true);
                // Each entry is Date.toString(), a comma, the message and a blank-lined separator;
                // the writer opens in append mode, so earlier entries stay.
                string = new Date() + "," + string + "\n\n\n_______________________________________________________________________\n\n";
                fileWriter.append(string);
                fileWriter.close();
            }
        } catch (Exception e) {
            Log.e("WrireLogFile", "Log file error", e);
        }
    }

    public static String getLogFileText(Context context) {
        FileInputStream fis = null;
        StringBuffer strContent = new StringBuffer("");
        try {
            if (context != null) {
                File dir = new File(NetworkCheck.getLogDirectory(context));
                File file = new File(dir, FILENAME);
                fis = new FileInputStream(file);
                DataInputStream in = new DataInputStream(fis);
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                String readString = "";
                // readLine drops line breaks, so the returned text runs all lines together; a
                // missing file yields an empty string.
                while ((readString = br.readLine()) != null) {
                    strContent.append(readString);
                }
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strContent.toString();
    }
}
