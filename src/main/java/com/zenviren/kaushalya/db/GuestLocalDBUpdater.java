/*
 * Pulls changed master data for a guest user from a sync web service and replays it onto the local
 * SQLite database. callService starts a background task that posts the last sync date and the
 * guest id; its reply handler keeps the service's new sync date and passes the per-table
 * "syncdata" object to updateTables. updateTables turns each table's newrecords, updaterecords and
 * deletedrecords into insert, update and delete statements run through dbHelper, and downloads
 * files named in certain columns to external storage along the way. It then writes the new sync
 * date into sync_date and dismisses the progress dialog. setDBHelper and then setSyncDate must run
 * before callService, since the request reads syncdate_from_db and every later step uses dbHelper.
 */
package com.zenviren.kaushalya.db;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;

import com.zenviren.kaushalya.AppConstant;
import com.zenviren.kaushalya.Globals;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuestLocalDBUpdater {

    String link;
    /**
     * Optional dialog; it is dismissed when updateTables finishes or when the reply is null, not
     * "Success" or unparsable, and every dismiss is guarded by a null check.
     */
    ProgressDialog progressBar;
    Globals globals;
    Context context;
    Activity activity;
    /**
     * Overwritten with the guest id by callService, and then used as a folder segment in every
     * download path built below.
     */
    String userid;
    DataBaseHelper dbHelper;
    /**
     * Base prefix; each file column's value is appended to it as-is to form the download URL.
     */
    String files_url;
    /**
     * Set from the reply's "syncdate" in onPostExecute and written to row id 1 of sync_date at the
     * end of updateTables.
     */
    String sync_from_service;
    /**
     * Filled by setSyncDate and sent as the synceddate parameter; it must be non-null when the
     * request is built, because replace is called on it.
     */
    String syncdate_from_db;
    /**
     * Incremented once at the end of every updateTables run.
     */
    int loopcount =0;



    /**
     * Keeps the dialog so both updateTables and the reply handler can dismiss it.
     */
    public GuestLocalDBUpdater(String userid, String files_url, Context context, Globals globals, ProgressDialog progressBar) {
        this.userid = userid;
        this.files_url = files_url;
        this.context = context;
        this.globals = globals;
        this.progressBar = progressBar;
    }

    /**
     * No dialog is passed, so progressBar stays null and the guarded dismiss calls do nothing.
     */
    public GuestLocalDBUpdater(String userid, String files_url, Context context, Globals globals) {
        this.userid = userid;
        this.files_url = files_url;
        this.context = context;
        this.globals = globals;
    }

    /**
     * The activity is stored twice, as activity and as context, so the SharedPreferences lookup in
     * the reply handler has a Context.
     */
    public GuestLocalDBUpdater(String userid, String files_url, Activity activity, Globals globals, ProgressDialog progressBar) {
        this.userid = userid;
        this.files_url = files_url;
        this.activity = activity;
        this.context = activity;
        this.globals = globals;
        this.progressBar = progressBar;
    }
    /**
     * Must be called before setSyncDate, callService or updateLocalDB, since each of those
     * dereferences dbHelper.
     */
    public void setDBHelper(DataBaseHelper passVar) {
        this.dbHelper = passVar;
    }

    /**
     * Reads only the first row of sync_date and takes column index 1 as the last sync time. With
     * an empty table, syncdate_from_db keeps whatever value it held before.
     */
    public void setSyncDate() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();


        Cursor c = db.rawQuery("SELECT * FROM sync_date", null);

        if (c.moveToFirst()) {
            syncdate_from_db = c.getString(1);
            System.out.println("syncdate in db ::" + syncdate_from_db);
        }
        c.close();


    }

    /**
     * Returns at once; the request runs on a background thread and the tables are updated later in
     * onPostExecute. The guest id read here replaces userid, so downloads go under the guest's
     * folder.
     */
    public void callService() {
        System.out.println("ghreyhh ::: " + globals.getGuestid());

        userid = globals.getGuestid();

        new LongRunningGetIO(userid).execute();
    }

    /**
     * Applies an already parsed reply whose top level holds "syncdata"; a missing key throws
     * JSONException. It does not set sync_from_service, so updateTables writes whatever sync date
     * that field already holds.
     */
    public void updateLocalDB(JSONObject results) throws JSONException {
        if(results != null && results.length() > 0){
            JSONObject jSyncData = results.getJSONObject("syncdata");
            updateTables(jSyncData);


        }
    }

    /**
     * Called from onPostExecute on the main thread, so the StrictMode policy is relaxed to
     * permitAll to let the openStream calls for file columns run there. Expected input: {table:
     * {newrecords: [...], updaterecords: [...], deletedrecords: [...]}}. Outer keys are used
     * directly as table names, quoted by quoteIdentifier. Each record becomes one statement, and
     * the sync date update runs even when syncdata is empty.
     */
    private void updateTables(JSONObject syncdata) throws JSONException {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        String key,table_name;
        // Despite their names, truncateQuery collects the statement head and column or set list,
        // insertTrucateQuery collects the values or where clause, and insertIntoQuery joins the
        // two.
        String insertTrucateQuery,truncateQuery,insertIntoQuery;
        Iterator syncDataTables;
        if(syncdata != null && syncdata.length() > 0)
        {
            syncDataTables = syncdata.keys();
            System.out.println("keys::"+syncdata.keys());
            while(syncDataTables.hasNext())
            {
                key = syncDataTables.next().toString();
                table_name = key;
                System.out.println("TableName......."+table_name);
                // The toString and reparse round trip gives an independent copy of the table's
                // object to iterate.
                JSONObject jTableObject = new JSONObject(syncdata.getJSONObject(table_name).toString());

                Iterator jTableData = jTableObject.keys();
                while(jTableData.hasNext())
                {
                    key = jTableData.next().toString();
                    if(key.equals("newrecords"))
                    {
                        JSONArray jNewRecords = jTableObject.getJSONArray("newrecords");
                        System.out.println("length......."+jNewRecords.length());
                        if(jNewRecords != null && jNewRecords.length()>0) {
                            for (int i = 0; i < jNewRecords.length(); i++) {
                                insertTrucateQuery = "";
                                // Worked example: record {"id":"5","name":"O'Neil"} for table news
                                // gives insert into "news"("id","name") values('5','O''Neil').
                                // Columns and values come from the same key iteration, so they
                                // stay aligned.
                                truncateQuery = "insert into "+quoteIdentifier(table_name)+"(";
                                insertIntoQuery = "";
                                Iterator in = jNewRecords.getJSONObject(i).keys();
                                JSONObject jObject = jNewRecords.getJSONObject(i);


                                System.out.println("xcvzc::::: "+jObject);
                                System.out.println("xcvzc"+jObject.length());
                                if (jObject != null && jObject.length() > 0) {

                                    while (in.hasNext()) {
                                        URL down_url = null;

                                        // Every value is read with getString, so numbers arrive as
                                        // text and a JSON null arrives as the text "null", which
                                        // the statement below stores as an empty string.
                                        String Key = in.next().toString();
                                        key = Key;
                                        // A URL is formed for every column, not just file columns;
                                        // a malformed one leaves down_url null and is only
                                        // printed.
                                        String new_file_name = files_url +jObject.getString(key);
                                        System.out.println("down_url:::"+new_file_name);

                                        String filename = jObject.getString(Key);
                                        try {

                                            down_url = new URL(new_file_name);
                                        } catch (MalformedURLException e) {
                                            e.printStackTrace();
                                        }


                                        String fileNames = jObject.getString(Key);

                                        System.out.println("filename111232:::" + fileNames);

                                        InputStream myInput = null;
                                        OutputStream myOutput = null;
                                        try {
                                            System.out.println("insert column name::" +key);
                                            // File columns: copy the referenced file to external storage
                                            if (key.equals("assignment_details") || key.equals("attachment") || key.equals("syllabus") || key.equals("menu_details") || key.equals("calender_details") ||
                                                    key.equals("photo_file_name") ||  key.equals("report_details") || key.equals("portion_details") || key.equals("news") || key.equals("acheivement") || key.equals("thumb_image") || key.equals("comments") || key.equals("description")) {

                                                if(!fileNames.equals("") && fileNames != null && !fileNames.equals("null") && !fileNames.contains("http://") && !fileNames.contains("https://")) {
                                                    System.out.println("url::"+down_url.toString());

                                                // myInput
                                                try {
                                                    // If opening fails, myInput stays null, the copy
                                                    // below is skipped and the column is still written
                                                    // to the row.
                                                    myInput = new BufferedInputStream(
                                                            down_url.openStream());
                                                    System.out.println("student prof input stream");
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }


                                                // Output stream

                                                String storagePath = Environment.getExternalStorageDirectory().toString();
                                                System.out.println("filename::" + fileNames);
                                                if(fileNames.toString().contains("http:")){
                                                    System.out.println("http::::::::"+fileNames);

                                                    globals.setFilenameurl(fileNames);
                                                    System.out.println("link :::" + fileNames);

                                            }else if((fileNames.toString().contains(".pdf")||fileNames.toString().contains(".png")||fileNames.toString().contains(".jpg")) && fileNames.contains("/") && !hasParentSegment(fileNames)) {

                                                    // Reached only for values containing .pdf, .png or
                                                    // .jpg with at least one slash and no ".." segment,
                                                    // so the target stays under the user's folder.
                                                    System.out.println("filenameinsert::" + fileNames.substring(0,fileNames.lastIndexOf("/")));

                                                // Worked example: value "/uploads/news/a.pdf" with
                                                // userid "12" gives directory <storage>/<app
                                                // folder>/12/uploads/news. With no leading slash the
                                                // userid and the first segment run together, so
                                                // "uploads/a.pdf" gives "12uploads".
                                                File sdCardDir = new File(storagePath + "/Kaushalya School/" + userid + fileNames.substring(0,fileNames.lastIndexOf("/")));

                                                sdCardDir.mkdirs();

                                                // The file name is everything after the last slash,
                                                // "a.pdf" in the example above.
                                                File filename2 = new File(sdCardDir, fileNames.substring(fileNames.lastIndexOf("/")+1, fileNames.length()));

                                                System.out.println("filenameinsert111::" + fileNames.substring(fileNames.lastIndexOf("/")+1));


                                                // The output file is opened only when the download
                                                // stream exists, so a failed fetch creates no empty
                                                // file.
                                                if (myInput != null) {
                                                    try {
                                                        myOutput = new FileOutputStream(filename2);
                                                    } catch (FileNotFoundException e) {
                                                        e.printStackTrace();
                                                    }
                                                    try {
                                                        this.copyFile(myInput, myOutput);
                                                        myInput.close();
                                                        myOutput.flush();
                                                        myOutput.close();
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    } finally {
                                                        // The output is passed to AppConstant.closeQuietly
                                                        // in finally, whether or not the copy threw.
                                                        AppConstant.closeQuietly(myOutput);
                                                    }
                                                }


                                            }
                                                // The input is passed to AppConstant.closeQuietly
                                                // for every attempted download, including when no
                                                // file branch matched or the output failed to open.
                                                AppConstant.closeQuietly(myInput);
                                            }
                                            } else if (key.equals("photo_url")) {
                                                // Image values go to DownloadImageParent, which
                                                // fetches on its own background thread; the column
                                                // is added to this insert without waiting for it.
                                                if (jObject.getString(Key).contains(".jpeg") || jObject.getString(Key).contains(".png") || jObject.getString(Key).contains(".jpg")) {
                                                    new DownloadImageParent(new URL( new_file_name), jObject.getString(Key)).execute();
                                                }
                                            } else if (key.equals("")) {


                                            }
                                        } catch (MalformedURLException e) {
                                            e.printStackTrace();
                                        }
                                        // The last column closes both lists without a trailing
                                        // comma. Embedded single quotes are doubled, so It's
                                        // becomes 'It''s'.
                                        if(!in.hasNext())
                                        {
                                            truncateQuery = truncateQuery + quoteIdentifier(key);
                                            if(jObject.getString(Key).equals("null"))
                                                insertTrucateQuery = insertTrucateQuery + "''";
                                            else
                                                insertTrucateQuery = insertTrucateQuery + "'" +jObject.getString(Key).replace("'", "''") + "'";
                                        }

                                        else
                                        {
                                            truncateQuery = truncateQuery + quoteIdentifier(key) + ",";
                                            if(jObject.getString(Key).equals("null"))
                                                insertTrucateQuery = insertTrucateQuery + "'',";
                                            else
                                                insertTrucateQuery = insertTrucateQuery + "'" + jObject.getString(Key).replace("'", "''") + "',";
                                        }
                                    }
                                    // Joins the two halves; a record with no keys is skipped by
                                    // the length check above and produces no statement.
                                    insertIntoQuery = truncateQuery + ") values(" + insertTrucateQuery + ")";
                                    System.out.println(table_name+"......."+insertIntoQuery);
                                    try {
                                        // Only SQLiteConstraintException is caught, for example a
                                        // duplicate key, which skips that record; any other
                                        // failure leaves updateTables before the sync date is
                                        // written.
                                        dbHelper.executeQuery(insertIntoQuery);
                                    }
                                    catch (android.database.sqlite.SQLiteConstraintException ex) {
                                        System.out.println("error executing insert query");
                                    }
                                }
                            }
                        }
                    }else if(key.equals("updaterecords"))
                    {
                        JSONArray jNewRecords = jTableObject.getJSONArray("updaterecords");
                        System.out.println("length......."+jNewRecords.length());
                        if(jNewRecords != null && jNewRecords.length()>0) {
                            for (int i = 0; i < jNewRecords.length(); i++) {
                                // The where clause starts as a bare " where" and is replaced once
                                // the id column is seen; id never enters the set list.
                                insertTrucateQuery = " where";
                                truncateQuery = "update "+quoteIdentifier(table_name)+" set ";
                                insertIntoQuery = "";
                                Iterator in = jNewRecords.getJSONObject(0).keys();

                                 JSONObject jObject = jNewRecords.getJSONObject(i);



                                System.out.println("xcvzc"+jObject.length());
                                if (jObject != null && jObject.length() > 0) {
                                    while (in.hasNext()) {
                                        String Key = in.next().toString();
                                        key = Key;


                                        URL down_url = null;
                                        String new_file_name = files_url +jObject.getString(key);

                                        try {
                                            down_url = new URL(new_file_name);
                                        } catch (MalformedURLException e) {
                                            e.printStackTrace();
                                        }


                                        String fileNames = jObject.getString(Key);
                                        InputStream myInput = null;
                                        OutputStream myOutput = null;
                                        try {
                                            System.out.println("update column name::" +key);
                                            // Same file-column test as the insert path, except
                                            // that comments is not in this list, so comments
                                            // values are never downloaded on update.
                                            if (key.equals("assignment_details") || key.equals("attachment") || key.equals("syllabus") || key.equals("menu_details") || key.equals("calender_details")
                                                    || key.equals("photo_file_name") || key.equals("report_details") || key.equals("portion_details") || key.equals("news")
                                                    || key.equals("acheivement") || key.equals("thumb_image") || key.equals("description")) {

                                                // Same download filter as for inserts: only
                                                // relative, non-empty, non-"null" paths are fetched.
                                                if(!fileNames.equals("") && fileNames != null && !fileNames.equals("null") && !fileNames.contains("http://") && !fileNames.contains("https://")) {
                                                    System.out.println("url::"+down_url.toString());
                                                    // myInput
                                                    try {
                                                        myInput = new BufferedInputStream(
                                                                down_url.openStream());
                                                        System.out.println("student prof input stream");
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }


                                                    // Output stream

                                                    String storagePath = Environment.getExternalStorageDirectory().toString();
                                                    System.out.println("filename::" + fileNames);
                                                    if(fileNames.toString().contains("http:")){
                                                        System.out.println("http::::::::"+fileNames);

                                                        globals.setFilenameurl(fileNames);

                                                        System.out.println("link :::" + fileNames);

                                                    }else if((fileNames.toString().contains(".pdf")||fileNames.toString().contains(".png")||fileNames.toString().contains(".jpg")) && fileNames.contains("/") && !hasParentSegment(fileNames)) {

                                                        System.out.println("filenameinsert::" + fileNames.substring(0,fileNames.lastIndexOf("/")));
                                                        System.out.println("filename123::" + fileNames.substring(0, fileNames.lastIndexOf("/")));

                                                        // Target directory and file name are derived as in
                                                        // the insert path: the storage root, app folder,
                                                        // userid and the part before the last slash, then
                                                        // the part after it.
                                                        File sdCardDir = new File(storagePath + "/Kaushalya School/" + userid + fileNames.substring(0,fileNames.lastIndexOf("/")));

                                                        sdCardDir.mkdirs();

                                                        File filename2 = new File(sdCardDir, fileNames.substring(fileNames.lastIndexOf("/")+1, fileNames.length()));



                                                        try {
                                                            myOutput = new FileOutputStream(filename2);
                                                        } catch (FileNotFoundException e) {
                                                            e.printStackTrace();
                                                        }
                                                        if (myInput != null) {
                                                            try {
                                                                this.copyFile(myInput, myOutput);
                                                                myInput.close();
                                                                myOutput.flush();
                                                                myOutput.close();
                                                            } catch (IOException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }



                                                    }
                                                }
                                            }else if (key.equals("photo_url")) {
                                                // Unlike the insert path, photo_url values are
                                                // handed to DownloadImageParent without an image
                                                // extension check.
                                                new DownloadImageParent(new URL(new_file_name), jObject.getString(Key)).execute();
                                            }else if (key.equals("")) {

                                            }
                                        } catch (MalformedURLException e) {
                                            e.printStackTrace();
                                        }
                                        // The set clause is built in truncateQuery, the where clause in insertTrucateQuery
                                        if(!in.hasNext())
                                        {
                                            // When id is the last key, the trailing comma left by
                                            // the previous set column is trimmed. Example:
                                            // {"title":"Exam","id":"7"} gives update "notices" set
                                            // "title"='Exam' where id='7'.
                                            if(key.equals("id")) {
                                                // sqlEscapeString wraps the value in single quotes
                                                // and doubles any inner quotes, so 7 becomes '7'.
                                                insertTrucateQuery = " where "+ key + "=" +DatabaseUtils.sqlEscapeString(jObject.getString(Key));
                                                if(truncateQuery.endsWith(","))
                                                    truncateQuery = truncateQuery.substring(0, truncateQuery.length() - 1);
                                            } else {
                                                truncateQuery = truncateQuery + quoteIdentifier(key) + "=";
                                                if(jObject.getString(Key).equals("null"))
                                                    truncateQuery = truncateQuery + "''";
                                                else
                                                    truncateQuery = truncateQuery + "'" +jObject.getString(Key).replace("'", "''") + "'";
                                            }
                                        }
                                        else
                                        {
                                           // For a non-last id the where clause is stored and
                                           // nothing is added to the set list, so the next column
                                           // follows directly after "set ".
                                           if(key.equals("id"))
                                                insertTrucateQuery = " where "+ key + "=" +DatabaseUtils.sqlEscapeString(jObject.getString(Key));
                                           else {
                                                truncateQuery = truncateQuery + quoteIdentifier(key) + "=";
                                                if (jObject.getString(Key).equals("null"))
                                                    truncateQuery = truncateQuery + "'',";
                                                else
                                                    truncateQuery = truncateQuery + "'" + jObject.getString(Key).replace("'", "''") + "',";
                                            }
                                        }
                                    }
                                    // Set list first, then the where clause held in
                                    // insertTrucateQuery.
                                    insertIntoQuery = truncateQuery + insertTrucateQuery ;
                                    System.out.println(table_name+"......."+insertIntoQuery);
                                    try {
                                        dbHelper.executeQuery(insertIntoQuery);
                                    }
                                    catch (android.database.sqlite.SQLiteConstraintException ex) {
                                        System.out.println("error executing update query");
                                    }
                                }
                            }
                        }
                    }else if(key.equals("deletedrecords"))
                    {
                       JSONArray jNewRecords = jTableObject.getJSONArray("deletedrecords");
                        System.out.println("length......."+jNewRecords.length());
                        if(jNewRecords != null && jNewRecords.length()>0) {
                            for (int i = 0; i < jNewRecords.length(); i++) {
                                insertTrucateQuery = "";
                                // The table for a delete comes from each record's "table" field,
                                // not from the outer key being iterated.
                                truncateQuery = "delete from "+quoteIdentifier(jNewRecords.getJSONObject(i).getString("table"));
                                insertIntoQuery = "";
                                Iterator in = jNewRecords.getJSONObject(0).keys();
                                JSONObject jObject = jNewRecords.getJSONObject(i);
                                System.out.println("xcvzc"+jObject.length());
                                if (jObject != null && jObject.length() > 0) {
                                    while (in.hasNext()) {
                                        String Key = in.next().toString();
                                        key = Key;

                                        // The key named id only triggers the where clause; the
                                        // matched value is taken from the record's "record" field.
                                        // Example: {"table":"news","record":"9","id":"x"} gives
                                        // delete from "news" where id = '9'.
                                        if(key.equals("id"))
                                            insertTrucateQuery = " where "+ key + " = " +DatabaseUtils.sqlEscapeString(jNewRecords.getJSONObject(i).getString("record"));
                                    }
                                    // If the iterated keys contain no id, insertTrucateQuery stays
                                    // empty and the statement has no where clause, so it removes
                                    // every row of that table.
                                    insertIntoQuery = truncateQuery + insertTrucateQuery ;
                                    System.out.println(table_name+"......."+insertIntoQuery);
                                    try {
                                        dbHelper.executeQuery(insertIntoQuery);
                                    }
                                    catch (android.database.sqlite.SQLiteConstraintException ex) {
                                        System.out.println("error updating delete query");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs after all tables are processed, so the stored date moves forward only once every
        // statement has run without an uncaught error.
        loopcount++;
        System.out.println("before executing sync query");
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // rawQuery compiles the statement lazily; the getCount call below makes the update
        // actually run.
        Cursor c1 = db.rawQuery("update sync_date set sync_date = ? where id = 1", new String[]{sync_from_service});
        System.out.println("length" + c1.getCount());
        System.out.println("updated syncdate in db::" + sync_from_service);
        if (c1.moveToFirst()) {
            Integer count=0;
            do {
                count++;
            } while (c1.moveToNext());
        }
        c1.close();


        // The dialog is dismissed only here; if an exception ends updateTables early, the reply
        // handler's catch dismisses it instead.
        if(progressBar!=null){
            progressBar.dismiss();
        }
    }

   /**
    * Ignores the intent and only prints a marker.
    */
   private  void startActivity(Intent intent) {
        System.out.println(2);
    }

    /**
     * Maps compact service table names to local snake_case names and returns any other name
     * unchanged. Example: "parentsdetails" becomes "kid_parents" and "news" stays "news".
     */
    public String changeTableName(String string) {
        if(string.equals("classsectionmaps")){
            string = "class_section_maps";
        }
        else if(string.equals("classsubjectmaps")){
            string = "class_subject_maps";
        }
        else if(string.equals("parentsdetails")){
            string = "kid_parents";
        }
        else if(string.equals("personaldetails")){
            string = "student_personal_details";
        }
        else if(string.equals("userstypes")){
            string = "user_types";
        }
        else if(string.equals("statustypes")){
            string = "status_types";
        }
        else if(string.equals("admissiontypes")){
            string = "admission_types";
        }
        else if(string.equals("contenttypes")){
            string = "content_types";
        }
        else if(string.equals("notificationtypes")){
            string = "notification_types";
        }
        else if(string.equals("pollchoicetypes")){
            string = "poll_choice_types";
        }

        return string;
    }

    /**
     * Reads the "users" array; a null or empty levelData or array leaves Globals untouched, while
     * a missing "users" key throws JSONException.
     */
    public void setGlobals(JSONObject levelData,Globals globals) throws JSONException {

        ArrayList<String> userTypesList= new ArrayList<>();
        ArrayList<String> locations = new ArrayList<>();
        if(levelData != null && levelData.length() >0){
            JSONArray jUser = levelData.getJSONArray("users");
            if(jUser != null && jUser.length() > 0){
                JSONObject jUserCom= jUser.getJSONObject(0);
                // Every user id goes into the list, but the user type is overwritten on each pass,
                // so the last user's type wins. The location id is always read from the first
                // user.
                for(int i = 0;i < jUser.length();i++){
                    JSONObject jObject = jUser.getJSONObject(i);
                    locations.add(jObject.getString("id"));
                    globals.setUserType(jObject.getString("user_type_id"));
                    globals.setLocid(jUserCom.getString("location_id"));
                }
                globals.setUserIds(locations);
            }
        }

    }



    /**
     * Wraps a name in double quotes and doubles any inner ones, so a JSON key stays a single SQL
     * identifier. Example: my"tab becomes "my""tab".
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * True only when some slash-separated segment is exactly "..". Example: "a/../b.pdf" is true,
     * while "a/..b.pdf" is false.
     */
    private static boolean hasParentSegment(String path) {
        for (String part : path.split("/")) {
            if (part.equals("..")) {
                return true;
            }
        }
        return false;
    }


    /**
     * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, and callers
     * close both.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        System.out.println("o/p stream::"+out.toString());
        System.out.println("i/p stream::"+in.toString());
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) !=-1){
            out.write(buffer, 0, read);
        }
    }

    /**
     * Runs the HTTP request off the main thread; onPostExecute runs back on the main thread, where
     * it parses the reply and applies it with updateTables.
     */
    private class LongRunningGetIO extends AsyncTask<Void, Void, String> {

        String current_userid;

        public LongRunningGetIO(String user_id) {
            current_userid = user_id;
        }

        /**
         * Reads the whole body as characters in 4096-char chunks using the platform default
         * charset, and stops when read returns -1 or 0. The underlying stream is closed in finally
         * even if reading throws.
         */
        protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
            InputStream in = entity.getContent();
            InputStreamReader reader = new InputStreamReader(in);
            StringBuffer out = new StringBuffer();
            int n = 1;
            try {
                while (n>0) {
                    char[] b = new char[4096];
                    n =  reader.read(b);
                    if (n>0) out.append(b, 0, n);
                }
            } finally {
                in.close();
            }
            return out.toString();
        }

        /**
         * Only spaces in the sync date are encoded, as %20, before both values go into the query
         * string. Any exception yields a null result, which onPostExecute treats as a failure. A
         * new client is made for each request and shut down in finally.
         */
        @Override
        protected String doInBackground(Void... params) {

            System.out.println("http://sync.example//Masters/getUpdatedMasterDataForGuestUser?synceddate="+syncdate_from_db.replace(" ","%20")+"&user_id="+current_userid);

            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            HttpPost httpPost = new HttpPost("http://sync.example//Masters/getUpdatedMasterDataForGuestUser?synceddate="+syncdate_from_db.replace(" ","%20")+"&user_id="+current_userid);
            httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
            String str = "";

            try {

                HttpResponse response = httpClient.execute(httpPost, localContext);
                str = getASCIIContentFromEntity(response.getEntity());
            } catch (Exception e) {
                System.out.println(e.getLocalizedMessage());
                str = null;
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            return str;
        }

        /**
         * Expects
         * {"status":"Success","data":{"syncdate":...,"syncdata":{...},"enquiry_form_url":...}}. A
         * null result or a non-"Success" status only dismisses the dialog and leaves the database
         * unchanged.
         */
        protected void onPostExecute (String results) {

            System.out.println("sync service results::"+results);
            if (results == null) {
                if(progressBar!=null)
                    progressBar.dismiss();
                return;
            }


            JSONObject levelData = null;
            try {
                levelData = new JSONObject(results);
                if(levelData.getString("status").equals("Success")){
                    levelData = levelData.getJSONObject("data");
                    System.out.println("dataguest ::::"+levelData);
                    // Must be assigned before updateTables, which writes this value into sync_date
                    // at its end.
                    sync_from_service=levelData.getString("syncdate");
                        System.out.println("syncdate coming from service::" + sync_from_service);
                        JSONObject jObject = levelData.getJSONObject("syncdata");
                        updateTables(jObject);

                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor edit = sp.edit();
                    // Read after the tables are updated, so a missing enquiry_form_url throws into
                    // the catch below with the table changes already written.
                    edit.putString("enquiry_form_url",levelData.getString("enquiry_form_url"));
                    edit.commit();




                    System.out.println("syncdata1111 :::"+jObject.toString());

                } else if(progressBar!=null) {
                    progressBar.dismiss();
                }
            } catch (JSONException e) {

                if(progressBar!=null)
                    progressBar.dismiss();
            }

        }



    }
    /**
     * Downloads one file to external storage on a background thread and returns its local path, or
     * "" when the name is filtered out. It uses a different top-level folder name from the one
     * updateTables writes to.
     */
    private class DownloadImageParent extends AsyncTask<String, Void, String> {

        URL myFileUrl;

        String myfilename;
        InputStream myInput = null;
        OutputStream myOutput = null;
        String path = "";

        public DownloadImageParent(URL down_url,String filename) {
            this.myfilename = filename;
            this.myFileUrl = down_url;
        }

        @Override
        protected String doInBackground(String... params) {
            System.out.println("download background");


            // Same filter as in updateTables: empty, "null" and full http(s) values are skipped
            // and path stays "".
            if(!myfilename.equals("") && myfilename != null && !myfilename.equals("null") && !myfilename.contains("http://") && !myfilename.contains("https://")) {


                // myInput
                try {
                    myInput = new BufferedInputStream(
                            myFileUrl.openStream());
                    System.out.println("myInput ::: "+myInput);
                    System.out.println("student prof input stream");
                } catch (IOException e) {
                    e.printStackTrace();
                    System.out.println("e:::::::::::"+ e);
                }


                // Output stream


                System.out.println("profilepath::::"+myfilename);

                String storagePath = Environment.getExternalStorageDirectory()
                        .toString();
                // Expects at least one slash in myfilename; without one, lastIndexOf returns -1
                // and substring(0, -1) throws. Example: "/photos/p.jpg" with userid "12" gives
                // directory <storage>/<folder>/12/photos.
                File sdCardDir = new File(storagePath + "/Example Academy/" + userid + myfilename.substring(0,myfilename.lastIndexOf("/")));

                sdCardDir.mkdirs();
                File filename = new File(sdCardDir, myfilename.substring(myfilename.lastIndexOf("/")+1, myfilename.length()));

                try {
                    myOutput = new FileOutputStream(filename);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }


                // transfering bytes from inputstream to outputstream
                try {
                    // Each stream is closed only if it opened, and is then set to null.
                    if (myInput != null) {
                        copyFile(myInput, myOutput);
                        myInput.close();
                        myInput = null;
                    }
                    if (myOutput != null) {
                        myOutput.flush();
                        myOutput.close();
                        myOutput = null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Rebuilds the same location used for the saved file, joined with an explicit
                // slash.
                path = Environment.getExternalStorageDirectory()
                        .toString() + "/Example Academy/"+userid +myfilename.substring(0,myfilename.lastIndexOf("/"))+"/"+myfilename.substring(myfilename.lastIndexOf("/")+1, myfilename.length());


            }


            return path;
        }

        @Override
        protected void onPostExecute(String s) {
            System.out.println("download success at ::"+s);
        }

    }//Download-image
    /**
     * Like DownloadImageParent, but the directory and file come from the first two slash-separated
     * parts only. Example: "portions/p1.png" gives directory 12portions and file p1.png, while a
     * leading slash makes part 0 empty and part 1 the directory name. At least one slash is
     * required, or index 1 is out of range.
     */
    private class DownloadImagePortions extends AsyncTask<String, Void, String> {

        URL myFileUrl;

        String myfilename;
        InputStream myInput = null;
        OutputStream myOutput = null;
        String path = "";

        public DownloadImagePortions(URL down_url,String filename) {
            this.myfilename = filename;
            this.myFileUrl = down_url;
        }

        @Override
        protected String doInBackground(String... params) {
            System.out.println("download background");


            if(!myfilename.equals("") && myfilename != null && !myfilename.equals("null") && !myfilename.contains("http://") && !myfilename.contains("https://")) {


                // myInput
                try {
                    myInput = new BufferedInputStream(
                            myFileUrl.openStream());
                    System.out.println("student prof input stream");
                } catch (IOException e) {
                    e.printStackTrace();
                }


                // Output stream

                String storagePath = Environment.getExternalStorageDirectory()
                        .toString();
                System.out.println("filename::" + myfilename);
                File sdCardDir = new File(storagePath + "/Example Academy/" +userid +myfilename.split("/")[0]);

                sdCardDir.mkdirs();

                File filename = new File(sdCardDir, myfilename.split("/")[1]);


                try {
                    myOutput = new FileOutputStream(filename);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }


                // transfering bytes from inputstream to outputstream
                try {
                    copyFile(myInput, myOutput);
                    myInput.close();
                    myInput = null;
                    myOutput.flush();
                    myOutput.close();
                    myOutput = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }

                path = Environment.getExternalStorageDirectory()
                        .toString() + "/Example Academy/"+userid + myfilename.split("/")[0]+"/"+myfilename.split("/")[1];


            }


            return path;
        }

        @Override
        protected void onPostExecute(String s) {
            System.out.println("download success at ::"+s);
        }

    }//Download Portions Image
    /**
     * Builds the saved file's location from the last slash, but the returned path from split parts
     * 0 and 1, so the two agree only for names with a single slash, such as "students/a.jpg".
     */
    private class DownloadImageStudent extends AsyncTask<String, Void, String> {

        URL myFileUrl;

        String myfilename;
        InputStream myInput = null;
        OutputStream myOutput = null;
        String path = "";

        public DownloadImageStudent(URL down_url,String filename) {
            this.myfilename = filename;
            this.myFileUrl = down_url;
        }

        @Override
        protected String doInBackground(String... params) {
            System.out.println("download background");


            if(!myfilename.equals("") && myfilename != null && !myfilename.equals("null") && !myfilename.contains("http://") && !myfilename.contains("https://")) {


                // myInput
                try {
                    myInput = new BufferedInputStream(
                            myFileUrl.openStream());
                    System.out.println("student prof input stream");
                } catch (IOException e) {
                    e.printStackTrace();
                }


                // Output stream

                String storagePath = Environment.getExternalStorageDirectory()
                        .toString();
                System.out.println("filename::" + myfilename);
                File sdCardDir = new File(storagePath + "/Example Academy/"+userid + myfilename.substring(0,myfilename.lastIndexOf("/")));

                sdCardDir.mkdirs();
                File filename = new File(sdCardDir, myfilename.substring(myfilename.lastIndexOf("/")+1, myfilename.length()));

                try {
                    myOutput = new FileOutputStream(filename);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }


                // transfering bytes from inputstream to outputstream
                try {
                    copyFile(myInput, myOutput);
                    myInput.close();
                    myInput = null;
                    myOutput.flush();
                    myOutput.close();
                    myOutput = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }

                path = Environment.getExternalStorageDirectory()
                        .toString() + "/Example Academy/"+userid + myfilename.split("/")[0]+"/"+myfilename.split("/")[1];


            }


            return path;
        }

        @Override
        protected void onPostExecute(String s) {
            System.out.println("download success at ::"+s);
        }

    }//Download-student

}
