/*
 * Fetches incremental master-data changes from a sync web service and applies them to the local
 * SQLite database, saving the files that rows refer to under external storage. callService starts
 * one LongRunningGetIO background request per user in globals.getUser_2(), or a single request for
 * globals.getUserId_2() when globals.isSibilingsexists() is true. Each response's syncdata goes
 * through updateTables, which walks every table's newrecords, updaterecords and deletedrecords
 * arrays and turns each record into an insert, update or delete string run by dbHelper.
 * setDBHelper and then setSyncDate must run before callService, because every request URL includes
 * syncdate_from_db and every statement goes through dbHelper. The loopcount, userid and
 * sync_from_service fields are shared by all responses, and the stored sync date is only replaced
 * once loopcount reaches the number of users.
 */
package com.zenviren.kaushalya.db;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.widget.Toast;

import com.zenviren.kaushalya.AppConstant;
import com.zenviren.kaushalya.Globals;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalDBUpdater {

    /**
     * userid is the folder segment downloads are saved under and the key for the per-user
     * database; callService and onPostExecute overwrite it, so the download tasks copy it when
     * they are built.
     */
    String userid, link;
    /**
     * Prefix joined directly to each file column's relative path to form the download URL, so
     * "uploads/a.pdf" becomes files_url followed by "uploads/a.pdf" with no separator added.
     */
    String files_url;
    /**
     * Runs every insert, update and delete and the sync_date read; it stays null until setDBHelper
     * is called.
     */
    DataBaseHelper dbHelper;
    /**
     * Sync date from the most recent successful response; it is written to the sync_date table
     * once loopcount matches the user count, so with several users the value written is whichever
     * response was handled last.
     */
    String sync_from_service;
    /**
     * Filled by setSyncDate and placed in every request URL; doInBackground calls replace on it,
     * so setSyncDate must have found a row before callService.
     */
    String syncdate_from_db;
    /**
     * syncdata object of the latest response, or null when that response had none.
     */
    private JSONObject syncdata;
    /**
     * Counts updateTables calls across all responses; compared with the length of
     * globals.getUser_2() to decide when the sync date is stored.
     */
    int loopcount = 0;
    Globals globals;
    /**
     * Only one of context and activity is set, depending on the constructor used;
     * DownloadImagePortions falls back from one to the other.
     */
    Context context;
    Activity activity;

    /**
     * Filled in onPostExecute when a response carries a configuration object; editor writes the
     * report settings into it.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * May be null when the two-argument-context constructor is used, so each use checks for null
     * first.
     */
    ProgressDialog progressBar;
    /**
     * Static, so a single logcat process is shared by every instance and started at most once by
     * printLog while this field holds it.
     */
    private static Process logProcess;

    /**
     * Keeps the Activity in activity and leaves context null; downloads use the Activity for
     * system services and toasts.
     */
    public LocalDBUpdater(String userid, String files_url, Activity ctx, Globals globals, ProgressDialog progressBar) {
        this.userid = userid;
        this.files_url = files_url;
        this.activity = ctx;
        this.globals = globals;
        this.progressBar = progressBar;
    }

    /**
     * No progress dialog is attached, so progressBar stays null and all dialog calls are skipped.
     */
    public LocalDBUpdater(String userid, String files_url, Context ctx, Globals globals) {
        this.userid = userid;
        this.files_url = files_url;
        this.context = ctx;
        this.globals = globals;
    }

    /**
     * Same as the Activity form but stores a plain Context, which the sibling sync-date write and
     * downloads use.
     */
    public LocalDBUpdater(String userid, String files_url, Context ctx, Globals globals, ProgressDialog progressBar) {
        this.userid = userid;
        this.files_url = files_url;
        this.context = ctx;
        this.globals = globals;
        this.progressBar = progressBar;
    }

    /**
     * Must be called before setSyncDate, callService or updateLocalDB, which all use dbHelper.
     */
    public void setDBHelper(DataBaseHelper helper) {
        dbHelper = helper;
    }

    /**
     * Reads the stored sync date into syncdate_from_db and globals; if sync_date has no rows both
     * keep their earlier values.
     */
    public void setSyncDate() {
        try {
            SQLiteDatabase objSqliteDatabase;
            // A NullPointerException here, such as when dbHelper was not set, is caught below and
            // leaves the date unset.
            objSqliteDatabase = dbHelper.getReadableDatabase();
            // Only the first row is read, and the date is taken from column index 1, the second
            // column of that row.
            Cursor obj = objSqliteDatabase.rawQuery("SELECT * FROM sync_date", null);
            if (obj.moveToFirst()) {
                syncdate_from_db = obj.getString(1);
                globals.setSyncdate(syncdate_from_db);
                System.out.println("syncdate in db ::" + globals.getSyncdate());
            }
            obj.close();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the sync requests; each LongRunningGetIO fetches on a background thread and applies
     * its result in onPostExecute on the main thread.
     */
    public void callService() {
        try {
            System.out.println("service called");
            // Makes sure logcat capture to a file is running before any request is made.
            printLog();


            // When siblings do not exist, every user in getUser_2 gets its own request; otherwise
            // only the selected user is synced.
            if (!globals.isSibilingsexists()) {
                System.out.println("globals.getUser().length()" + globals.getUser_2().length());
                for (int i = 0; i < globals.getUser_2().length(); i++) {
                    try {
                        // If reading user_id fails, userid keeps its previous value and that id is
                        // requested again for this entry.
                        userid = globals.getUser_2().getJSONObject(i).getString("user_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The id is handed to the task now because userid is overwritten on the next
                    // loop turn and again in onPostExecute.
                    new LongRunningGetIO(userid).execute(new Void[0]);
                }
            } else {
                System.out.println("selected userId::" + globals.getUserId_2());
                // Only one response arrives here, so loopcount reaches 1; with three entries in
                // getUser_2 the first sync-date branch is skipped and the sibling branch writes
                // the date into that user's own database.
                new LongRunningGetIO(globals.getUserId_2()).execute(new Void[0]);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for a response that was fetched elsewhere; a null or empty object does nothing,
     * while a present object must hold a syncdata key or getJSONObject throws.
     */
    public void updateLocalDB(JSONObject obj) throws JSONException {
        if ((obj != null) && (obj.length() > 0))
            updateTables(obj.getJSONObject("syncdata"));
    }

    /**
     * Applies one response's changes table by table; each key of syncdata is a table name mapped
     * to an object whose newrecords, updaterecords and deletedrecords arrays hold the records, and
     * every call ends by advancing loopcount.
     */
    private void updateTables(JSONObject syncdata) throws JSONException {
        // This runs from onPostExecute on the main thread and opens URL streams inline for several
        // file columns, so the thread policy is relaxed to allow network and disk access there.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        JSONArray arr;
        // A null or empty syncdata skips all table work but still reaches the loopcount step
        // below, so a response with no changes still counts toward storing the sync date.
        if ((syncdata != null) && (syncdata.length() > 0)) {
            Iterator i = syncdata.keys();
            System.out.println("keys::" + syncdata.keys());
            while (i.hasNext()) {
                String TableName = (String) i.next();
                System.out.println("TableName......." + TableName);
                // The newsletters table is skipped entirely for all three kinds of change.
                if (TableName.equals("newsletters")) {
                    System.out.println("TableName......." + TableName);
                } else {

                    // A reparsed copy of this table's object; its keys pick which of the three
                    // operations runs.
                    JSONObject subObj = new JSONObject(syncdata.getJSONObject(TableName).toString());

                    Iterator j = subObj.keys();
                    while (j.hasNext()) {
                        String localObj = (String) j.next();
                        System.out.println("current coloumns::" + localObj);
                        // Each new record becomes one insert whose column list is built from the
                        // record's keys.
                        if (localObj.equals("newrecords")) {
                            arr = subObj.getJSONArray(localObj);
                            System.out.println("length......." + arr.length());
                            if ((arr != null) && (arr.length() > 0)) {
                                // len is read once; records are handled in array order, so a later
                                // duplicate of a key fails its own insert without affecting
                                // earlier ones.
                                int len = arr.length();
                                for (int k = 0; k < len; k++) {
                                    String Values = "";
                                    Iterator FeildNameIterator;
                                    // Column names come from the first record for every record k;
                                    // a key missing in record k makes getString throw
                                    // JSONException, which leaves updateTables and is caught in
                                    // onPostExecute, while extra keys in record k are ignored.
                                    FeildNameIterator = arr.getJSONObject(0).keys();
                                    JSONObject temp = arr.getJSONObject(k);
                                    // Table names are double-quoted so server names with odd
                                    // characters still form a valid identifier.
                                    String SearchFeilds = "insert into " + quoteIdentifier(TableName) + "(";
                                    System.out.println("xcvzc:::::" + " " + temp);
                                    System.out.println("xcvzc" + temp.length());
                                    if ((temp != null) && (temp.length() > 0)) {
                                        while (FeildNameIterator.hasNext()) {
                                            String page = (String) FeildNameIterator.next();
                                            // an achievement that only marks an attachment has no file to fetch
                                            if (!(page.equals("acheivement")) || !(temp.getString(page).equals("attachment"))) {
                                                System.out.println("inner column name::" + page);
                                                String down_url = "";
                                                URL url1 = null;
                                                // Every column value is treated as a possible
                                                // relative file path; for non-file columns the URL
                                                // is built but not used.
                                                down_url = files_url + temp.getString(page);
                                                System.out.println("down_url:::" + down_url);
                                                String filenameurl = temp.getString(page);
                                                try {
                                                    // A malformed URL leaves url1 null; the error is
                                                    // only printed.
                                                    url1 = new URL(down_url);
                                                } catch (MalformedURLException e2) {
                                                    e2.printStackTrace();
                                                }
                                                String filename = temp.getString(page);
                                                System.out.println("filename111232:::" + filename);
                                                try {
                                                    System.out.println("insert column name::" + page);
                                                    // Columns listed here hold relative paths of files
                                                    // that are downloaded synchronously before the row
                                                    // is inserted.
                                                    if (page.equals("assignment_details") || page.equals("pdf_reciept") || page.equals("timetable") || page.equals("attachment") || page.equals("syllabus") ||
                                                            page.equals("menu_details") || page.equals("calender_details") || page.equals("photo_file_name") || page.equals("news") || page.equals("acheivement") || page.equals("thumb_image") || page.equals("comments") || page.equals("pdf_receipt") || page.equals("fee_structure_details")) {
                                                        if (!filenameurl.equals("") && filenameurl != null && !filenameurl.equals("null") && !filenameurl.contains("http://") && !filenameurl.contains("https://")) {
                                                            System.out.println("url1111111::" + url1.toString());
                                                            InputStream in = null;
                                                            // The stream is opened on the current thread; if it
                                                            // fails, in stays null and no file is written below.
                                                            try {
                                                                in = new BufferedInputStream(url1.openStream());
                                                                System.out.println("student prof input stream");
                                                            } catch (IOException e) {
                                                                // a failed download shows up as a null stream below
                                                            }
                                                            File f;
                                                            OutputStream out = null;
                                                            // Files go under the app folder on external storage,
                                                            // then the user id, then the path from the server.
                                                            String root = Environment.getExternalStorageDirectory().toString();

                                                            System.out.println("filename::" + filename);
                                                            // A value containing http: is recorded in globals as
                                                            // the file URL rather than being saved to disk.
                                                            if (filename.toString().contains("http:")) {
                                                                System.out.println("http::::::::" + filenameurl);
                                                                globals.setFilenameurl(filenameurl);

                                                                System.out.println("link :::" + filenameurl);
                                                            } else if (filename.toString().contains(".pdf") || filename.toString().contains(".png") || filename.toString().contains(".jpg") || filename.toString().contains(".JPG") || filename.toString().contains(".JPEG") || filename.toString().contains(".jpeg") || filename.toString().contains(".PNG")) {

                                                                System.out.println("filenameinsert::" + filename.substring(0, Math.max(filename.lastIndexOf("/"), 0)));
                                                                // For filename "/uploads/hw/a.pdf" and userid "42",
                                                                // lastIndexOf("/") is 11, so the folder is root, the
                                                                // app folder, then "42/uploads/hw"; with no slash at
                                                                // all Math.max turns -1 into 0 and the folder is
                                                                // just the user's folder.
                                                                f = new File(root + "/Kaushalya School/" + userid + filename.substring(0, Math.max(filename
                                                                        .lastIndexOf("/"), 0)));

                                                                System.out.println("folder name11::" + f.getAbsolutePath());
                                                                System.out.println("folder name12::" + f.getName());
                                                                // Creates every missing parent folder; the result is
                                                                // not checked, so a failure shows up as
                                                                // FileNotFoundException below.
                                                                f.mkdirs();

                                                                // The file name is everything after the last slash,
                                                                // "a.pdf" in the example above, or the whole value
                                                                // when there is no slash.
                                                                File myDir = new File(f, filename.substring(filename.lastIndexOf("/") + 1, filename.length()));
                                                                System.out.println("filenameinsert111::" + filename.substring(filename.lastIndexOf("/") + 1));
                                                                try {
                                                                    out = new FileOutputStream(myDir);
                                                                } catch (FileNotFoundException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                try {
                                                                    // Copying only happens when both the download and
                                                                    // the local file opened; otherwise the file is
                                                                    // skipped and the insert still runs.
                                                                    if (in != null && out != null) {
                                                                        copyFile(in, out);
                                                                        in.close();
                                                                        out.flush();
                                                                        out.close();
                                                                    } else {
                                                                        System.out.println("myInput111 ::: " + in);
                                                                    }
                                                                } catch (IOException e) {
                                                                    e.printStackTrace();
                                                                } finally {
                                                                    AppConstant.closeQuietly(out);
                                                                }
                                                            }
                                                            // The input stream is handed to closeQuietly here
                                                            // even when the value matched neither the http: case
                                                            // nor a known file extension.
                                                            AppConstant.closeQuietly(in);
                                                        }
                                                    } else if (page.equals("portion_details")) {
                                                        if (filenameurl.toString().contains(".pdf") || filenameurl.toString().contains(".png") || filenameurl.toString().contains(".jpg") || filenameurl.toString().contains(".JPG") || filenameurl.toString().contains(".JPEG") || filenameurl.toString().contains(".jpeg") || filenameurl.toString().contains(".PNG")) {

                                                            // new URL can throw MalformedURLException, which the
                                                            // catch below prints before moving on to the insert
                                                            // text for this column.
                                                            new DownloadImagePortions(new URL(down_url), temp.getString(page)).execute(new String[0]);
                                                        }
                                                    } else if (page.equals("photo_url")) {
                                                        // On insert a photo_url value starts no download for
                                                        // any user type or table; the update path is where
                                                        // DownloadImageParent is started.
                                                        if (temp.getString(page).contains(".jpeg") ||
                                                                temp.getString(page).contains(".png") ||
                                                                temp.getString(page).contains(".jpg") ||
                                                                temp.getString(page).contains(".JPG") ||
                                                                temp.getString(page).contains(".JPEG") ||
                                                                temp.getString(page).contains(".PNG")) {
                                                            if (globals.getUserType().equals("TEACHER")) {
                                                                if (TableName.equals("student_personal_details")) {
                                                                } else {
                                                                }
                                                            }
                                                        }
                                                    } else if (page.equals("timetable_details")) {
                                                        if (filenameurl.toString().contains(".pdf") || filenameurl.toString().contains(".png") || filenameurl.toString().contains(".jpg") || filenameurl.toString().contains(".JPG") || filenameurl.toString().contains(".JPEG") || filenameurl.toString().contains(".jpeg") || filenameurl.toString().contains(".PNG")) {
                                                            new DownloadImagePortions(new URL(down_url), temp.getString(page)).execute(new String[0]);
                                                        }
                                                    } else if (page.equals("timetable")) {
                                                        if (filenameurl.toString().contains(".pdf") || filenameurl.toString().contains(".png") || filenameurl.toString().contains(".jpg") || filenameurl.toString().contains(".JPG") || filenameurl.toString().contains(".JPEG") || filenameurl.toString().contains(".jpeg") || filenameurl.toString().contains(".PNG")) {
                                                            new DownloadImagePortions(new URL(down_url), temp.getString(page)).execute(new String[0]);
                                                        }
                                                    } else if (page.equals("pdf_reciept")) {
                                                        if (filenameurl.toString().contains(".pdf") || filenameurl.toString().contains(".png") || filenameurl.toString().contains(".jpg") || filenameurl.toString().contains(".JPG") || filenameurl.toString().contains(".JPEG") || filenameurl.toString().contains(".PNG") || filenameurl.toString().contains(".jpeg")) {
                                                            new DownloadImagePortions(new URL(down_url), temp.getString(page)).execute(new String[0]);
                                                        }
                                                    } else if (page.equals("photo_url")) {
                                                        if (temp.getString(page).contains(".jpeg") ||
                                                                temp.getString(page).contains(".png") ||
                                                                temp.getString(page).contains(".jpg") ||
                                                                temp.getString(page).contains(".JPG") ||
                                                                temp.getString(page).contains(".JPEG") ||
                                                                temp.getString(page).contains(".PNG")) {
                                                            if (globals.getUserType().equals("TEACHER")) {
                                                                if (TableName.equals("student_personal_details")) {
                                                                } else {
                                                                }
                                                            }
                                                        }
                                                    } else if (page.equals("")) {
                                                    }
                                                } catch (MalformedURLException e1) {
                                                    e1.printStackTrace();
                                                }
                                            }

                                            // The last key gets no trailing comma; the text "null"
                                            // is stored as an empty string and single quotes are
                                            // doubled, so keys id and name with values 5 and
                                            // O'Neil build insert into "t"("id","name")
                                            // values('5','O''Neil').
                                            if (!FeildNameIterator.hasNext()) {
                                                SearchFeilds += quoteIdentifier(page);
                                                if (temp.getString(page).equals("null"))
                                                    Values = Values + "''";
                                                else
                                                    Values = Values + "'" + temp.getString(page).replace("'", "''") + "'";
                                            } else {
                                                SearchFeilds += quoteIdentifier(page) + ",";
                                                if (temp.getString(page).equals("null"))
                                                    Values = Values + "'',";
                                                else
                                                    Values = Values + "'" + temp.getString(page).replace("'", "''") + "',";
                                            }
                                        }
                                        // Every column, file columns included, is inserted with
                                        // its raw text, so file columns keep the server's relative
                                        // path.
                                        SearchFeilds = SearchFeilds + ") values(" + Values + ")";

                                        System.out.println(TableName + "......." + SearchFeilds);
                                        try {
                                            // Only a constraint violation, such as a duplicate
                                            // key, is caught here; that record is skipped and the
                                            // loop continues.
                                            dbHelper.executeQuery(SearchFeilds);
                                        } catch (SQLiteConstraintException sql) {
                                            System.out.println("error executing insert query");
                                        }
                                    }
                                }
                            }
                        } else if (localObj.equals("updaterecords")) {
                            // Each updated record becomes one update whose set list holds every
                            // column except id, which forms the where clause.
                            arr = subObj.getJSONArray(localObj);
                            System.out.println("length......." + arr.length());
                            if ((arr != null) && (arr.length() > 0)) {

                                if (TableName.equals("newsletters")) {
                                    System.out.println("TableName......." + TableName);
                                } else {
                                    for (int k = 0; k < arr.length(); k++) {
                                        Iterator FeildNameIterator;
                                        // As with inserts, column names come from the first record
                                        // and are read from record k.
                                        FeildNameIterator = arr.getJSONObject(0).keys();
                                        JSONObject updates = arr.getJSONObject(k);
                                        String SearchFeilds = "update " + quoteIdentifier(TableName) + " set ";
                                        // every update carries the whole record
                                        System.out.println("xcvzc" + updates.length());
                                        if ((updates != null) && (updates.length() > 0)) {
                                            // condition stays " where" until an id key is seen;
                                            // the check before executing relies on this exact
                                            // text.
                                            String condition = " where";
                                            while (FeildNameIterator.hasNext()) {
                                                String page = (String) FeildNameIterator.next();
                                                if (!(page.equals("acheivement")) || !(updates.getString(page).equals("attachment"))) {
                                                    String down_url = "";
                                                    URL url1 = null;
                                                    down_url = files_url + updates.getString(page);
                                                    String filenameurl1 = updates.getString(page);
                                                    try {
                                                        url1 = new URL(down_url);
                                                    } catch (MalformedURLException e2) {
                                                        e2.printStackTrace();
                                                    }

                                                    try {
                                                        System.out.println("update column name::" + page);
                                                        // File columns for updates; unlike the insert list
                                                        // this one does not include fee_structure_details,
                                                        // so that column is only written on update.
                                                        if (page.equals("assignment_details") || page.equals("pdf_reciept") || page.equals("timetable") || page.equals("attachment") || page.equals("syllabus") ||
                                                                page.equals("menu_details") || page.equals("calender_details") || page.equals("photo_file_name") || page.equals("news") || page.equals("acheivement") || page.equals("thumb_image") || page.equals("comments") || page.equals("pdf_receipt")) {
                                                            // Only non-empty relative paths are fetched, the
                                                            // same rule as on insert.
                                                            if (!filenameurl1.equals("") && filenameurl1 != null && !filenameurl1.equals("null") && !filenameurl1.contains("http://") && !filenameurl1.contains("https://")) {
                                                                System.out.println("url::" + url1.toString());
                                                                InputStream in = null;
                                                                // A failed download prints its error and leaves in
                                                                // null, so no file is written.
                                                                try {
                                                                    in = new BufferedInputStream(url1.openStream());
                                                                    System.out.println("student prof input stream");
                                                                } catch (IOException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                File f;
                                                                OutputStream out = null;
                                                                String root = Environment.getExternalStorageDirectory().toString();

                                                                System.out.println("filename::" + filenameurl1);
                                                                if (filenameurl1.toString().contains("http:")) {

                                                                    System.out.println("http::::::::" + filenameurl1);
                                                                    globals.setFilenameurl(filenameurl1);

                                                                    System.out.println("link :::" + filenameurl1);

                                                                } else if (filenameurl1.toString().contains(".pdf") || filenameurl1.toString().contains(".png") || filenameurl1.toString().contains(".jpg") || filenameurl1.toString().contains(".JPG") || filenameurl1.toString().contains(".JPEG") || filenameurl1.toString().contains(".jpeg") || filenameurl1.toString().contains(".PNG")) {

                                                                    System.out.println("filenameinsert::" + filenameurl1.substring(0, Math.max(filenameurl1.lastIndexOf("/"), 0)));
                                                                    System.out.println("filename123::" + filenameurl1.substring(0, Math.max(filenameurl1.lastIndexOf("/"), 0)));
                                                                    // Same folder layout as on insert: the app folder,
                                                                    // the user id, then the path before the last slash.
                                                                    f = new File(root + "/Kaushalya School/" + userid + filenameurl1.substring(0, Math.max(filenameurl1.lastIndexOf("/"), 0)));
                                                                    f.mkdirs();
                                                                    System.out.println("myDir folder ::: " + f);
                                                                    File myDir = new File(f, filenameurl1.substring(filenameurl1.lastIndexOf("/") + 1, filenameurl1.length()));
                                                                    try {
                                                                        out = new FileOutputStream(myDir);
                                                                    } catch (FileNotFoundException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    try {
                                                                        // The file is copied only when both streams opened;
                                                                        // the update statement runs either way.
                                                                        if (in != null && out != null) {
                                                                            copyFile(in, out);
                                                                            in.close();
                                                                            out.flush();
                                                                            out.close();
                                                                        } else {
                                                                            System.out.println("myInput222 ::: " + in);
                                                                        }
                                                                    } catch (IOException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            }
                                                        } else if (page.equals("portion_details")) {
                                                            if (filenameurl1.toString().contains(".pdf") || filenameurl1.toString().contains(".png") || filenameurl1.toString().contains(".jpg") || filenameurl1.toString().contains(".JPG") || filenameurl1.toString().contains(".JPEG") || filenameurl1.toString().contains(".jpeg") || filenameurl1.toString().contains(".PNG")) {
                                                                new DownloadImagePortions(new URL(down_url), updates.getString(page)).execute(new String[0]);
                                                            }
                                                        } else if (page.equals("timetable")) {
                                                            if (filenameurl1.toString().contains(".pdf") || filenameurl1.toString().contains(".png") || filenameurl1.toString().contains(".jpg") || filenameurl1.toString().contains(".JPG") || filenameurl1.toString().contains(".JPEG") || filenameurl1.toString().contains(".jpeg") || filenameurl1.toString().contains(".PNG")) {
                                                                new DownloadImagePortions(new URL(down_url), updates.getString(page)).execute(new String[0]);
                                                            }
                                                        } else if (page.equals("pdf_reciept")) {
                                                            if (filenameurl1.toString().contains(".pdf") || filenameurl1.toString().contains(".png") || filenameurl1.toString().contains(".jpg") || filenameurl1.toString().contains(".JPG") || filenameurl1.toString().contains(".JPEG") || filenameurl1.toString().contains(".PNG") || filenameurl1.toString().contains(".jpeg")) {
                                                                new DownloadImagePortions(new URL(down_url), updates.getString(page)).execute(new String[0]);
                                                            }
                                                        } else if (page.equals("photo_url")) {
                                                            if (globals.getUserType().equals("TEACHER")) {
                                                                if (TableName.equals("student_personal_details")) {
                                                                } else {
                                                                    // DownloadImageParent copies userid when built, so
                                                                    // it saves under the user whose response is being
                                                                    // applied.
                                                                    new DownloadImageParent(new URL(down_url), updates.getString(page)).execute(new String[0]);
                                                                }
                                                            }
                                                        } else if (page.equals("")) {
                                                        }
                                                    } catch (MalformedURLException e1) {
                                                        e1.printStackTrace();
                                                    }
                                                }

                                                // id goes only into the where clause, escaped with
                                                // sqlEscapeString; keys id, title and note with
                                                // values 7, A and B build update "t" set
                                                // "title"='A',"note"='B' where id='7'.
                                                if (page.equals("id"))
                                                    condition = " where " + page + "=" + DatabaseUtils.sqlEscapeString(updates.getString(page));
                                                else if (!FeildNameIterator.hasNext()) {
                                                    // The last key closes the set list without a comma;
                                                    // "null" text is written as an empty string and
                                                    // quotes are doubled.
                                                    SearchFeilds += quoteIdentifier(page) + "=";
                                                    if (updates.getString(page).equals("null"))
                                                        SearchFeilds = SearchFeilds + "''";
                                                    else
                                                        SearchFeilds = SearchFeilds + "'" + updates.getString(page).replace("'", "''") + "'";
                                                }
                                                else {
                                                    SearchFeilds += quoteIdentifier(page) + "=";
                                                    if (updates.getString(page).equals("null"))
                                                        SearchFeilds = SearchFeilds + "'',";
                                                    else
                                                        SearchFeilds = SearchFeilds + "'" + updates.getString(page).replace("'", "''") + "',";
                                                }
                                            }
                                            // If id is the last key, the column before it already
                                            // left a trailing comma; keys title then id give
                                            // "title"='A', which is cut back to "title"='A'.
                                            if (SearchFeilds.endsWith(","))
                                                SearchFeilds = SearchFeilds.substring(0, SearchFeilds.length() - 1);
                                            SearchFeilds = SearchFeilds + condition;

                                            System.out.println(TableName + "......." + SearchFeilds);
                                            try {
                                                // A record with no id key is not executed, since
                                                // condition is still " where".
                                                if (!condition.equals(" where"))
                                                    dbHelper.executeQuery(SearchFeilds);
                                            } catch (SQLiteConstraintException sql) {
                                                System.out.println("error executing update query");
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (localObj.equals("deletedrecords")) {
                            // Each deleted record removes one row from the table it names itself,
                            // not from the outer table key.
                            arr = subObj.getJSONArray(localObj);
                            System.out.println("currentDynamicValue......." + arr);
                            System.out.println("length......." + arr.length());
                            if ((arr != null) && (arr.length() > 0)) {
                                if (TableName.equals("newsletters")) {
                                    System.out.println("TableName......." + TableName);
                                } else {
                                    for (int k = 0; k < arr.length(); k++) {
                                        Iterator FeildNameIterator;
                                        FeildNameIterator = arr.getJSONObject(0).keys();
                                        JSONObject temp = arr.getJSONObject(k);
                                        // The target table is read from the record's "table" field
                                        // and quoted like the other names.
                                        String SearchFeilds = "delete from " + quoteIdentifier(temp.getString("table"));
                                        System.out.println("xcvzc" + temp.length());
                                        if ((temp != null) && (temp.length() > 0)) {
                                            String values = "";
                                            // The loop only looks for an id key; the row to delete
                                            // is matched on column id against the record's
                                            // "record" value, so
                                            // {"table":"events","id":"3","record":"12"} builds
                                            // delete from "events" where id = '12'.
                                            while (FeildNameIterator.hasNext()) {
                                                String page = (String) FeildNameIterator.next();
                                                if (page.equals("id")) {
                                                    System.out.println("deleted recorddddd::" + temp.getString("record"));
                                                    values = " where" + " " + page + " = " + DatabaseUtils.sqlEscapeString(temp.getString("record"));
                                                    System.out.println("delete condition::" + values);
                                                }
                                            }
                                            SearchFeilds = SearchFeilds + values;
                                            System.out.println(TableName + "......." + SearchFeilds);
                                            try {
                                                // never delete the record of the selected user
                                                if (!temp.getString("record").equalsIgnoreCase(globals.getUserId_2()))
                                                    dbHelper.executeQuery(SearchFeilds);
                                            } catch (SQLiteConstraintException sql) {
                                                System.out.println("error executing delete query");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // With three users the third call to updateTables makes loopcount 3 and stores the sync
        // date in dbHelper's database.
        loopcount++;
        if (loopcount == globals.getUser_2().length())
        {
            System.out.println("before executing sync query");
            // rawQuery does not run a statement until the cursor is stepped, so the getCount call
            // below is what actually performs this update.
            Cursor cursor = dbHelper.getReadableDatabase().rawQuery("update sync_date set sync_date = " + DatabaseUtils.sqlEscapeString(sync_from_service) + " where id = 1", null);
            int Len = cursor.getCount();
            System.out.println("length" + Len);
            System.out.println("updated syncdate in db::" + sync_from_service);
            if (cursor.moveToFirst()) {
                Integer val = 0;
                do {
                    val = val + 1;
                } while (cursor.moveToNext());
            }
            cursor.close();
        } else if (globals.isSibilingsexists()) {
            Log.e("userid in has siblings", userid);
            System.out.println("before executing sync query1");
            // userid was set to this response's user in onPostExecute just before updateTables was
            // called.
            Cursor cursor = DataBaseHelper.getDBHelper(context, userid).getReadableDatabase().rawQuery("update sync_date set sync_date = " + DatabaseUtils.sqlEscapeString(sync_from_service) + " where id = 1", null);
            int Len = cursor.getCount();
            System.out.println("length" + Len);
            System.out.println("updated syncdate in has siblings db::" + sync_from_service);
            if (cursor.moveToFirst()) {
                Integer val = 0;
                do {
                    val = val + 1;
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // The dialog is dismissed after each applied response, not only after the last one.
        if (progressBar != null)
            progressBar.dismiss();

    }

    /**
     * Prints to standard output only; the given intent is not started.
     */
    private void startActivity(Intent intent) {
        System.out.println(2);
    }

    /**
     * Wraps a name in double quotes and doubles any quote inside, so my"tbl becomes "my""tbl" and
     * cannot end the identifier early.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Maps server table names to local ones, so "personaldetails" becomes
     * "student_personal_details"; any name not listed is returned unchanged.
     */
    public String changeTableName(String TableName) {
        if (TableName.equals("classsectionmaps")) {
            TableName = "class_section_maps";
        } else if (TableName.equals("classsubjectmaps")) {
            TableName = "class_subject_maps";
        } else if (TableName.equals("parentsdetails")) {
            TableName = "kid_parents";
        } else if (TableName.equals("personaldetails")) {
            TableName = "student_personal_details";
        } else if (TableName.equals("userstypes")) {
            TableName = "user_types";
        } else if (TableName.equals("statustypes")) {
            TableName = "status_types";
        } else if (TableName.equals("admissiontypes")) {
            TableName = "admission_types";
        } else if (TableName.equals("contenttypes")) {
            TableName = "content_types";
        } else if (TableName.equals("notificationtypes")) {
            TableName = "notification_types";
        } else if (TableName.equals("pollchoicetypes")) {
            TableName = "poll_choice_types";
        }
        return TableName;
    }

    /**
     * Stores every user's id as a list in globals; the user type is overwritten on each turn so
     * the last user's wins, while the location always comes from the first user, and a missing
     * users key throws JSONException.
     */
    public void setGlobals(JSONObject results_1, Globals globals) throws JSONException {
        ArrayList<String> userdetails = new ArrayList<>();
        JSONArray arr;
        JSONObject subObj;
        ArrayList<String> ids;
        ids = new ArrayList<>();
        if ((results_1 != null) && (results_1.length() > 0)) {
            arr = results_1.getJSONArray("users");
            if ((arr != null) && (arr.length() > 0)) {
                subObj = arr.getJSONObject(0);

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject temp = arr.getJSONObject(i);

                    ids.add(temp.getString("id"));
                    globals.setUserType(temp.getString("user_type_id"));
                    globals.setLocid(subObj.getString("location_id"));
                }
                globals.setUserIds(ids);
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, so callers
     * close them.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int read = in.read(buffer);
            if (read == -1)
                break;
            out.write(buffer, 0, read);
        }
    }


    /**
     * Starts a logcat process that writes all tags at every priority, with timestamps, to a log
     * file at the external storage root; it runs once while logProcess holds it.
     */
    public static void printLog() {
        try {
            String fileName = Environment.getExternalStorageDirectory().getPath() + File.separator + "Edify.log";


            // write the logcat output to the file
            String command = "logcat -f " + fileName + " -v time *:V";
            // The command is logged so the capture target can be seen in logcat itself.
            Log.d("ERROR VALUE", "command: " + command);
            try {
                // Checking the static field keeps repeated calls from starting a second logcat
                // process.
                if (logProcess == null)
                    logProcess = Runtime.getRuntime().exec(command);
            } catch (IOException e) {
                Log.e("Crash", "command: " + e);
                e.printStackTrace();

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one user's changes from the sync service off the main thread and applies them on the
     * main thread.
     */
    private class LongRunningGetIO extends AsyncTask<Void, Void, String> {
        /**
         * The user this request is for, fixed at creation because the outer userid field keeps
         * changing.
         */
        String current_userid;
        private boolean loginFlag;

        public LongRunningGetIO(String userid) {
            System.out.println("calling service next time");
            current_userid = userid;

        }

        /**
         * Reads the whole response body into memory in 4096-byte chunks and decodes it with the
         * platform default charset.
         */
        protected String getASCIIContentFromEntity(HttpEntity entity)
                throws IllegalStateException, IOException {
            InputStream in = entity.getContent();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // n starts at 1 so the loop runs at least once; it stops when read returns -1 at the
            // end of the body.
            int n = 1;
            try {
                while (n > 0) {
                    byte[] b = new byte[4096];
                    n = in.read(b);
                    if (n > 0)
                        out.write(b, 0, n);
                }
            } finally {
                // The entity stream is closed even when a read fails, before the exception leaves
                // this method.
                in.close();
            }
            return out.toString();
        }

        @Override
        protected String doInBackground(Void... args) {
            System.out.println("userid ........" + current_userid);
            // Only spaces in the sync date are encoded; a date with a space between date and time
            // is sent with %20 in that place.
            System.out.println("userid......sync date....." + syncdate_from_db.replace(" ", "%20"));
            System.out.println("update service url:: http://sync-server.example//Masters/getUpdatedMasterData?synceddate=" + syncdate_from_db.replace(" ", "%20") + "&user_id=" + current_userid);
            HttpClient httpclient = new DefaultHttpClient();
            BasicHttpContext localContext = new BasicHttpContext();
            HttpParams params = httpclient.getParams();
            // Both timeouts are in milliseconds, so 500000000 allows about 5.8 days for connecting
            // and for each read.
            HttpConnectionParams.setConnectionTimeout(params, 500000000);
            HttpConnectionParams.setSoTimeout(params, 500000000);
            HttpPost httppost;
            loginFlag = globals.isLoginFlag();
            System.out.println("loginFlag ::::" + loginFlag);
            // When globals' login flag is false the request adds status=first; otherwise it asks
            // only for changes since the stored date.
            if (loginFlag) {
                httppost = new HttpPost("http://sync-server.example//Masters/getNewUpdatedMasterData?synceddate=" + syncdate_from_db.replace(" ", "%20") + "&user_id=" + current_userid);
            } else {
                httppost = new HttpPost("http://sync-server.example//Masters/getNewUpdatedMasterData?synceddate=" + syncdate_from_db.replace(" ", "%20") + "&user_id=" + current_userid + "&status=first");
            }
            httppost.setHeader("Content-Type", "application/x-www-form-urlencoded");
            Log.e("student url-->", httppost.getURI().toString());
            try {

                // Execute the request
                HttpResponse response;
                // Any failure, including a network error or a missing entity, is caught below and
                // returns null, which onPostExecute treats as nothing to apply.
                response = httpclient.execute(httppost, localContext);

                // Get hold of the response entity (-> the data):
                HttpEntity entity = response.getEntity();

                // The body is read completely here, inside the try, because the finally block
                // shuts the connection manager down as soon as this returns.
                return getASCIIContentFromEntity(entity);

            } catch (Exception e) {
                // Show error message
                System.out.println(e.getLocalizedMessage());
                return null;
            } finally {
                // Shutting down frees the client's connections; each task builds its own client,
                // so this does not affect other requests.
                httpclient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onPostExecute(String result) // Do what the system should do while on the UI/MainThread :
        {
            JSONObject results;
            System.out.println("sync service results::" + result);
            if (result == null) {
                if (progressBar != null)
                    progressBar.dismiss();
                return;
            }
            try {
                results = new JSONObject(result);
                System.out.println("student data is::" + result.toString());
                Log.e("student data is-->", "" + result);
                if (results.getString("status").equals("Success")) {
                    JSONObject data = results.getJSONObject("data");
                    // Each successful response overwrites this shared field, so the date stored
                    // later comes from whichever response ran last before loopcount matched.
                    sync_from_service = data.getString("syncdate");
                    System.out.println("syncdate coming from service::" + sync_from_service);
                    System.out.println("syncdata ::" + data);
                    // A response without syncdata still calls updateTables with null, which
                    // applies nothing but counts toward storing the date.
                    if (data.has("syncdata")) {
                        syncdata = data.getJSONObject("syncdata");
                        System.out.println("syncdata::" + syncdata.toString());

                    } else {
                        syncdata = null;
                    }
                    // Called again after a response arrives; it does nothing while the logcat
                    // process started earlier is still held.
                    printLog();
                    if (data.has("configuration")) {
                        System.out.println("event inside configuration event inside configuration");
                        JSONObject configuration = data.getJSONObject("configuration");

                        System.out.println("configuration object:::: " + configuration);
                        // The configuration's class_name goes into globals' class name and its
                        // table_name into globals' reports-from value, under these local names.
                        String table_name = configuration.getString("class_name");
                        String reports_from = configuration.getString("table_name");
                        preferences = globals.getApplicationContext().getSharedPreferences("reports", Context.MODE_PRIVATE);
                        globals.setReportsFrom(reports_from);
                        globals.setClass_name(table_name);

                        System.out.println("setReportsFrom :::: " + globals.getReportsFrom());

                        editor = preferences.edit();
                        editor.putString("reports_from", globals.getReportsFrom());
                        editor.putString("class_name", globals.getClass_name());
                        // commit writes the two report settings to disk synchronously before the
                        // tables are updated.
                        editor.commit();
                    }

                    // Set before updateTables so downloads and the sibling sync-date write use
                    // this response's user.
                    userid = current_userid;
                    // A JSONException from inside updateTables lands in the catch below;
                    // statements already executed for earlier records stay applied.
                    updateTables(syncdata);

                }
            } catch (JSONException e) {
                System.out.println("error in sync::::" + " " + e);
                if (progressBar != null)
                    progressBar.dismiss();

            }

        }

    } // LongRunningGetIO

    /**
     * Downloads one file over HttpURLConnection into the user's folder while holding a partial
     * wake lock, reporting progress in the dialog and the outcome in a toast.
     */
    private class DownloadImagePortions extends AsyncTask<String, Integer, String> {

        private PowerManager.WakeLock mWakeLock;
        private final URL url;
        String filename;
        private Context context;
        private final String userid;

        public DownloadImagePortions(URL url, String filename) {
            this.url = url;
            this.filename = filename;
            // userid and context are copied at construction; context falls back to the Activity
            // when the Context constructors were not used.
            this.userid = LocalDBUpdater.this.userid;
            this.context = LocalDBUpdater.this.context != null ? LocalDBUpdater.this.context : LocalDBUpdater.this.activity;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report instead of the image
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                String root = Environment.getExternalStorageDirectory().toString();

                System.out.println("filename1111111111111111 ::" + filename);
                // Same folder layout as the inline downloads; a filename with no slash makes
                // substring throw, which the catch below turns into the error message.
                File f = new File(root + "/Kaushalya School/" + userid + filename.substring(0, filename.lastIndexOf("/")));
                f.mkdirs();
                File myDir = new File(f, filename.substring(filename.lastIndexOf("/") + 1));
                // An existing file at this path is overwritten by the new download.
                output = new FileOutputStream(myDir);

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // The exception text becomes the result, which onPostExecute shows as a download
                // error.
                return e.toString();
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            // A null result means the file downloaded, as onPostExecute reads it.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            mWakeLock.acquire();
            if (progressBar != null)
                progressBar.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // if we get here, length is known, now set indeterminate to false
            if (progressBar != null) {
                progressBar.setIndeterminate(false);
                progressBar.setMax(100);
                progressBar.setProgress(progress[0]);
            }
        }

        @Override
        protected void onPostExecute(String result) {
            mWakeLock.release();
            if (progressBar != null)
                progressBar.dismiss();
            if (result != null)
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
            else
                Toast.makeText(context, "File downloaded", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves a photo file into the user's folder and returns its local path, or an empty path when
     * the value is not a downloadable relative path.
     */
    private class DownloadImageParent extends AsyncTask<String, Void, String> {
        URL url;
        InputStream myInput = null;
        OutputStream myOutput = null;
        String path = "";
        String filename;
        String userid;

        public DownloadImageParent(URL url, String filename) {
            this.url = url;
            this.filename = filename;
            this.userid = LocalDBUpdater.this.userid;

        }

        @Override
        protected String doInBackground(String... params) {


            System.out.println("download background");

            // Empty, "null" and absolute http or https values are skipped and the empty path is
            // returned.
            if (filename.equals("") || filename == null || filename.equals("null") || filename.contains("http://") || filename.contains("https://")) {
                return path;
            } else {
                try {
                    // A failed open prints the error and leaves myInput null, which skips the copy
                    // below.
                    myInput = new BufferedInputStream(url.openStream());
                    System.out.println("myInput ::: " + myInput);
                    System.out.println("student prof input stream");
                } catch (IOException e1) {
                    e1.printStackTrace();
                    System.out.println("e:::::::::::" + e1);
                }
                System.out.println("profilepath::::" + filename);
                String root = Environment.getExternalStorageDirectory().toString();
                // Same layout as the other downloads: the app folder, the user id, then the part
                // of the path before the last slash.
                File file = new File(root + "/Kaushalya School/" + userid + filename.substring(0, filename.lastIndexOf("/")));
                file.mkdirs();
                File myDir = new File(file, filename.substring(filename.lastIndexOf("/") + 1, filename.length()));
                try {
                    myOutput = new FileOutputStream(myDir);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                try {
                    // The copy only runs when the download opened; the path is returned whether or
                    // not the file was written.
                    if (myInput != null) {
                        copyFile(myInput, myOutput);
                        myInput.close();
                        myInput = null;
                        myOutput.flush();
                        myOutput.close();
                        myOutput = null;
                    } else {
                        System.out.println("myInput555 ::: " + myInput);
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                // Rebuilds the same location as myDir, the user folder plus directory part plus
                // file name, as a string.
                path = Environment.getExternalStorageDirectory().toString() + "/Kaushalya School/" + userid + filename.substring(0, filename.lastIndexOf("/")) + "/" + filename.substring(filename.lastIndexOf("/") + 1, filename.length());
                return path;
            }
        }

        @Override
        protected void onPostExecute(String result) { // Do what the system should do while on the UI/MainThread :
            // Runs on the main thread and only prints the path that doInBackground returned.
            System.out.println("download success at ::" + result);
        }

    }

    /**
     * Downloads a file into the user's folder like DownloadImageParent, but reads the outer userid
     * when doInBackground runs rather than at construction.
     */
    private class DownloadImageStudent extends AsyncTask<String, Void, String> {
        URL url;
        InputStream myInput = null;
        OutputStream myOutput = null;
        String path = "";
        String filename;

        public DownloadImageStudent(URL url, String filename) {
            this.url = url;
            this.filename = filename;

        }

        @Override
        protected String doInBackground(String... params) {


            System.out.println("download background");

            // The same skip rule as DownloadImageParent: empty, "null" and absolute http or https
            // values return the empty path.
            if (filename.equals("") || filename == null || filename.equals("null") || filename.contains("http://") || filename.contains("https://")) {
                return path;
            } else {
                try {
                    myInput = new BufferedInputStream(url.openStream());
                    System.out.println("student prof input stream");
                } catch (IOException e1) {
                    e1.printStackTrace();
                }


                String root = Environment.getExternalStorageDirectory().toString();

                System.out.println("filename::" + filename);
                // userid here is the outer field, read on the background thread, so it reflects
                // whatever value it holds when the task runs.
                File file = new File(root + "/Kaushalya School/" + userid + filename.substring(0, filename.lastIndexOf("/")));
                file.mkdirs();
                System.out.println("absoulute path::" + file.getAbsolutePath());
                File myDir = new File(file, filename.substring(filename.lastIndexOf("/") + 1, filename.length()));
                System.out.println("absoulute path22::" + file.getAbsolutePath());
                try {
                    myOutput = new FileOutputStream(myDir);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                try {
                    // Copies only when the download opened; myInput and myOutput are nulled after
                    // closing so they are not reused.
                    if (myInput != null) {
                        copyFile(myInput, myOutput);
                        myInput.close();
                        myInput = null;
                        myOutput.flush();
                        myOutput.close();
                        myOutput = null;
                    } else {
                        System.out.println("myInput333 ::: " + myInput);
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                // The returned path uses the first two parts of the filename split on "/", not the
                // directory and name used for saving.
                path = Environment.getExternalStorageDirectory().toString() + "/Kaushalya School/" + userid + filename.split("/")[0] + "/" + filename.split("/")[1];
                return path;
            }
        }

        @Override
        protected void onPostExecute(String result) { // Do what the system should do while on the UI/MainThread :
            System.out.println("download success at ::" + result);
        }

    }

    /**
     * Needs API level 26 for java.nio.file; with no copy options Files.copy throws
     * FileAlreadyExistsException when the target already exists.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void copy(File source, File target) throws IOException {
        Files.copy(source.toPath(), target.toPath());
    }
}
