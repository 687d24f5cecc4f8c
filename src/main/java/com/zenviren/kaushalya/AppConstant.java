package com.zenviren.kaushalya;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * App-wide constants, a connectivity check and a quiet close of streams.
 */
public class AppConstant {

    public static final String URL = "http://portal.example/";

    // base url of the uploaded files
    public static final String FILE_IMAGE_URL = "http://portal.example/app/webroot/myschool_files/";
    public static final String fileName = "Sample School";
    // Number of columns of Grid View
    public static final int NUM_OF_COLUMNS = 3;

    // Gridview image padding
    public static final int GRID_PADDING = 8;

    // Accepted file extensions
    public static final List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg", "png");
    /**
     * These static lists are shared by the whole process and keep their contents across activities
     * until the process ends.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public static ArrayList<String> videoimagePaths = new ArrayList<>();

    /**
     * Returns true if any network reports CONNECTED, not only the active one. Returns false when
     * the connectivity service is unavailable.
     */
    public static boolean isConnectedToInternet(Context _context) {
        ConnectivityManager connectivity = (ConnectivityManager) _context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    /** Closes c when there is one; a failure to close is only printed. */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
