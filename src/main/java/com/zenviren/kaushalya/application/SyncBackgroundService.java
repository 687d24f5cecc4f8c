/*
 * Runs a background sync for the signed-in user and, through updateTables, turns a JSON change set
 * into SQL on the local database while saving the files it references under external storage.
 * onHandleIntent runs serviceCall on the IntentService worker thread. serviceCall reads the shared
 * Globals, builds a LocalDBUpdater with a per-user DataBaseHelper and starts its call; a local
 * broadcast marked Success follows only if no exception escapes. updateTables walks each table's
 * newrecords, updaterecords and deletedrecords arrays and builds one insert, update or delete
 * string per record, which dbHelper runs. Downloads either run inline on the calling thread or go
 * to the two AsyncTask classes, which share copyFile and the same folder layout, while a static
 * logcat process started by printLog writes the device log to a file until onDestroy stops it.
 */
package com.zenviren.kaushalya.application;

import android.app.IntentService;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.zenviren.kaushalya.AppConstant;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.LocalDBUpdater;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As an IntentService, each start intent is queued and handled one at a time on a single worker
 * thread, and the service stops itself once the queue is empty.
 */
public class SyncBackgroundService extends IntentService {


    private JSONObject syncData;
    /**
     * Joined directly between the fixed app folder and each file's directory part with no
     * separator: user id 12 with '/hw/a.pdf' gives folder 12/hw, while 'hw/a.pdf' gives folder
     * 12hw.
     */
    private String userid;
    /**
     * Prefix for every download URL; the column value is appended as is, so a prefix ending in
     * '/files' with value '/hw/a.pdf' gives '.../files/hw/a.pdf'.
     */
    private String filesUrl;
    /**
     * Runs every insert, update and delete string built in updateTables; that method uses it
     * without a null check, so it must be set before updateTables runs.
     */
    private DataBaseHelper dbHelper;
    /**
     * Set from getApplication() in serviceCall; updateTables reads the user type and the second
     * user id from it, so it must be assigned before that method is used.
     */
    Globals globals;
    private String data;

    /**
     * Passed to LocalDBUpdater as is; this class neither creates nor shows it.
     */
    private ProgressDialog progressBar;


    /**
     * A constructor is required, and must call the super IntentService(String)
     * constructor with a name for the worker thread.
     */
    public SyncBackgroundService() {
        super("MyService");
    }

    /**
     * The IntentService calls this method from the default worker thread with
     * the intent that started the service. When this method returns, IntentService
     * stops the service, as appropriate.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // If serviceCall throws, the error is only printed and no broadcast is sent, so receivers
        // get neither a success nor a failure message.
        try {
            serviceCall();
            // The start intent itself is reused as the broadcast, with broadcastMessage set to
            // Success; LocalBroadcastManager delivers it only to receivers inside this app.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent.putExtra("broadcastMessage", "Success"));
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("error :::" + e);
        }
    }



    /**
     * Drives one sync pass: fetches Globals, builds the updater from the second user id, files
     * URL, base context, Globals and the progress dialog field, attaches the per-user
     * DataBaseHelper, then calls setSyncDate and callService in that order.
     */
    public void serviceCall(){

        System.out.println("Service Started::Service Started::");
        // The Application object is cast to Globals, which throws ClassCastException if the app is
        // set up with a different Application class.
        globals = (Globals) getApplication();

            try{
                LocalDBUpdater localdbupdater = new LocalDBUpdater(globals.getUserId_2(),globals.getFilesUrl(),getBaseContext(),globals,progressBar);
                // The helper is obtained with the same second user id that was given to the
                // constructor, so the updater and its database belong to one user.
                localdbupdater.setDBHelper(DataBaseHelper.getDBHelper(getApplicationContext(),globals.getUserId_2()));
                localdbupdater.setSyncDate();
                localdbupdater.callService();
            }
            catch (NullPointerException e){
                e.printStackTrace();
                throw e;
            }
    }

    // Applies synced new, updated and deleted records to the local tables and downloads the files they reference.
    private void updateTables(JSONObject currentValueObj) throws JSONException{

        // Lifts StrictMode limits on the calling thread so the inline url.openStream() calls and
        // file writes below are allowed even on the main thread; the relaxed policy stays on that
        // thread after this method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        // Expected shape is {table: {newrecords: [...], updaterecords: [...], deletedrecords:
        // [...]}}; any other key inside a table is ignored, and a null or empty object does
        // nothing.
        if(currentValueObj != null && currentValueObj.length() >0){

            Iterator<String> iterator = currentValueObj.keys();
            System.out.println("keys::"+currentValueObj.keys());

            while(iterator.hasNext()){

                String tableName = iterator.next();
                System.out.println("TableName......."+tableName);
                // The table object is copied through toString and parsed again, so later reads
                // work on the copy and not on the caller's object.
                JSONObject currentValue = new JSONObject(currentValueObj.getJSONObject(tableName).toString());

                Iterator<String> columnsiterator = currentValue.keys();
                while(columnsiterator.hasNext()){
                    String key = columnsiterator.next();
                    System.out.println("current coloumns::"+key);
                    // Starts the logcat file writer on first use; on later calls, one per column
                    // key, it only logs the command again.
                    printLog();
                    if(key.equals("newrecords")){
                        JSONArray currentDynamicValue = currentValue.getJSONArray(key);
                        System.out.println("length......."+currentDynamicValue.length());

                        if(currentDynamicValue != null && currentDynamicValue.length() >0){

                            // One insert per record. Any error other than a constraint failure,
                            // such as JSONException or a runtime exception, ends the whole method,
                            // including the remaining tables.
                            for(int j=0; j< currentDynamicValue.length(); j++){

                                // Column names come from the keys of record 0 for every record j.
                                // Each record is read with those names, so a record that lacks one
                                // of them makes getString throw JSONException.
                                Iterator<String> temp_iterator = currentDynamicValue.getJSONObject(0).keys();

                                JSONObject datajsonObject = currentDynamicValue.getJSONObject(j);

                                // quoteIdentifier double-quotes the table name, so names with
                                // spaces or reserved words still parse.
                                String query = "insert into "+quoteIdentifier(tableName)+"(";

                                String coloumns2insert = "";
                                String values2insert = "";

                                System.out.println("xcvzc::::: "+datajsonObject);
                                System.out.println("xcvzc"+datajsonObject.length());

                                // An empty record adds nothing; no insert is built or run for it.
                                if(datajsonObject != null && datajsonObject.length() >0){

                                    while(temp_iterator.hasNext()){
                                        String innerkey = temp_iterator.next();
                                        System.out.println("inner column name::"+innerkey);

                                        // down_url and url are built for every column, not only
                                        // file columns; a MalformedURLException leaves url null
                                        // and is only printed.
                                        String down_url = filesUrl+datajsonObject.getString(innerkey);
                                        System.out.println("down_url:::"+down_url);
                                        String filename = datajsonObject.getString(innerkey);
                                        URL url = null;
                                        try {
                                            url = new URL(down_url);
                                        } catch (MalformedURLException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            String filename111232 = datajsonObject.getString(innerkey);
                                            System.out.println("filename111232:::"+filename111232);
                                            System.out.println("insert column name::"+innerkey);
                                            if(innerkey.equals("assignment_details")||innerkey.equals("pdf_reciept")||innerkey.equals("timetable")||innerkey.equals("attachment")||
                                                    innerkey.equals("syllabus")||innerkey.equals("menu_details")||
                                                    innerkey.equals("calender_details")||innerkey.equals("photo_file_name")||innerkey.equals("acheivement")||innerkey.equals("thumb_image")
                                                    ||innerkey.equals("comments")||innerkey.equals("pdf_receipt")||innerkey.equals("fee_structure_details")){
                                                // Skips empty names, the text 'null' that org.json
                                                // returns for a JSON null, and absolute http or
                                                // https links. Those values are still stored in the
                                                // row as given.
                                                if(!filename.equals("")&&filename!=null &&!filename.equals("null") && !filename.contains("http://")
                                                        && !filename.contains("https://")) {
                                                    System.out.println("url1111111::" + url.toString());

                                                    InputStream input = null;
                                                    try {
                                                        // A failed open leaves input null; the record is
                                                        // still inserted, and only the file is not saved.
                                                        input = new BufferedInputStream(url.openStream());
                                                        System.out.println("student prof input stream");

                                                    } catch (IOException e) {
                                                        // the file is skipped when it cannot be opened
                                                        e.printStackTrace();
                                                    }
                                                    OutputStream output = null;
                                                    String storageDir = Environment.getExternalStorageDirectory().toString();
                                                    System.out.println("filename::" + filename);
                                                    if(filename.toString().contains("http:")) {

                                                        System.out.println("http::::::::" + filename);
                                                        globals.setFilenameurl(filename);
                                                        System.out.println("link :::" + filename);
                                                    }
                                                    else if(filename.toString().contains(".pdf")||filename.toString().contains(".png")||filename.toString().contains(".jpg")||filename.toString().contains(".JPG")||filename.toString().contains(".JPEG")||filename.toString().contains(".PNG")
                                                            ||filename.toString().contains(".jpeg")){
                                                        // Only names containing one of the listed
                                                        // extensions, in the listed letter cases, are saved;
                                                        // 'report.Pdf' matches none and is skipped. A name
                                                        // without '/' makes substring(0, -1) throw
                                                        // StringIndexOutOfBoundsException, which ends the
                                                        // method.
                                                        System.out.println("filenameinsert::"+filename.substring(0,filename.lastIndexOf("/")));

                                                        // The folder is the storage root, the fixed app
                                                        // folder, then userid joined with the part before
                                                        // the last '/': user 12 and '/uploads/hw/a.pdf' give
                                                        // root, app folder, 12/uploads/hw.
                                                        final File myDir = new File(storageDir+"/Example Academy/"+userid+filename.substring(0,filename.lastIndexOf("/")));
                                                        System.out.println("folder name11::" + myDir.getAbsolutePath());
                                                        System.out.println("folder name12::" + myDir.getName());
                                                        // mkdirs creates any missing parents and its result
                                                        // is not checked; if the folder still does not
                                                        // exist, the FileOutputStream below throws
                                                        // FileNotFoundException, which is only printed.
                                                        myDir.mkdirs();
                                                        // The file keeps only the last path segment, e.g.
                                                        // 'a.pdf', and an existing file with that name is
                                                        // overwritten.
                                                        File file = new File(myDir, (filename.substring(filename.lastIndexOf("/") + 1, filename.length())));
                                                        System.out.println("filenameinsert111::"+filename.substring(filename.lastIndexOf("/")+1));
                                                        try {
                                                            // The output file is created only when the download
                                                            // stream opened, so a failed download leaves no
                                                            // empty file here.
                                                            if (input != null) output = new FileOutputStream(file);
                                                        } catch (FileNotFoundException e) {
                                                            e.printStackTrace();
                                                        }
                                                        try{
                                                            if(input!= null){
                                                                // copyFile does not close either stream. They are
                                                                // closed here, and the finally block closes them
                                                                // again quietly, so an exception during the copy
                                                                // still releases both.
                                                                copyFile(input, output);
                                                                input.close();

                                                                output.flush();
                                                                output.close();
                                                            }else {
                                                                System.out.println("myInput111 ::: " + input);
                                                            }

                                                        }catch (IOException e){
                                                            e.printStackTrace();
                                                        } finally {
                                                            AppConstant.closeQuietly(input);
                                                            AppConstant.closeQuietly(output);
                                                        }
                                                    }

                                                }
                                            }


                                            else if(innerkey.equals("portion_details")){
                                                if(filename.toString().contains(".pdf")||filename.toString().contains(".png")||filename.toString().contains(".jpg")||filename.toString().contains(".JPG")||filename.toString().contains(".JPEG")||filename.toString().contains(".PNG")
                                                        ||filename.toString().contains(".jpeg")){
                                                    // portion_details files are handed to a background
                                                    // AsyncTask, so the insert below runs without
                                                    // waiting for the download to finish.
                                                    new DownloadImagePortions(new URL(down_url), datajsonObject.getString(innerkey)).execute();
                                                }

                                            } else if(innerkey.equals("photo_url")){
                                                if(datajsonObject.getString(innerkey).contains(".jpeg")||datajsonObject.getString(innerkey).contains(".png")||datajsonObject.getString(innerkey).contains(".jpg")||datajsonObject.getString(innerkey).contains(".JPG")||datajsonObject.getString(innerkey).contains(".JPEG")||datajsonObject.getString(innerkey).contains(".PNG")){

                                                    // Photos are fetched only for teacher users and
                                                    // never for the student_personal_details table; if
                                                    // getUserType returns null, equals throws
                                                    // NullPointerException.
                                                    if(globals.getUserType().equals("TEACHER") && !tableName.equals("student_personal_details")){
                                                        new DownloadImageParent(new URL(down_url), datajsonObject.getString(innerkey)).execute();
                                                    }
                                                }
                                            } else if(innerkey.equals("timetable_details")){
                                                if(filename.toString().contains(".pdf")||filename.toString().contains(".png")||filename.toString().contains(".jpg")||filename.toString().contains(".JPG")||filename.toString().contains(".JPEG")||filename.toString().contains(".PNG")
                                                        ||filename.toString().contains(".jpeg")){
                                                    // timetable_details goes to the same background
                                                    // downloader as portion_details, with the same
                                                    // extension test.
                                                    new DownloadImagePortions(new URL(down_url), datajsonObject.getString(innerkey)).execute();
                                                }
                                            } else if(innerkey.equals("timetable")){
                                                if(filename.toString().contains(".pdf")||filename.toString().contains(".png")||filename.toString().contains(".jpg")||filename.toString().contains(".JPG")||filename.toString().contains(".JPEG")||filename.toString().contains(".PNG")
                                                        ||filename.toString().contains(".jpeg")){
                                                    new DownloadImagePortions(new URL(down_url), datajsonObject.getString(innerkey)).execute();
                                                }
                                            } else if(innerkey.equals("pdf_reciept")){
                                                if(filename.toString().contains(".pdf")||filename.toString().contains(".png")||filename.toString().contains(".jpg")||filename.toString().contains(".JPG")||filename.toString().contains(".JPEG")||filename.toString().contains(".PNG")
                                                        ||filename.toString().contains(".jpeg")){
                                                    new DownloadImagePortions(new URL(down_url), datajsonObject.getString(innerkey)).execute();
                                                }
                                            }
                                            else if(innerkey.equals("photo_url")){
                                                if(datajsonObject.getString(innerkey).contains(".jpeg")||datajsonObject.getString(innerkey).contains(".png")||datajsonObject.getString(innerkey).contains(".jpg")||datajsonObject.getString(innerkey).contains(".JPG")||datajsonObject.getString(innerkey).contains(".JPEG")||datajsonObject.getString(innerkey).contains(".PNG")){

                                                    if(globals.getUserType().equals("TEACHER") && !tableName.equals("student_personal_details")){
                                                        new DownloadImageParent(new URL(down_url), datajsonObject.getString(innerkey)).execute();
                                                    }
                                                }
                                            }
                                            else if(innerkey.equals("")){

                                            }

                                        } catch (MalformedURLException e) {
                                            e.printStackTrace();
                                        }

                                        // After the key is taken, hasNext tells whether this is
                                        // the last column: the last one gets no trailing comma and
                                        // every other one gets one, in both the column list and
                                        // the value list.
                                        if(!temp_iterator.hasNext()){
                                            coloumns2insert = coloumns2insert + quoteIdentifier(innerkey);

                                            // org.json returns the text 'null' for a JSON null; it
                                            // is stored as an empty string, not as SQL NULL.
                                            if(datajsonObject.getString(innerkey).equals("null")){
                                                values2insert = values2insert +"''";
                                            }else {
                                                // Single quotes are removed, not escaped, so O'Neil
                                                // is stored as ONeil. Each value is written as a
                                                // quoted text literal, whatever the column type.
                                                values2insert = values2insert +"'"+datajsonObject.getString(innerkey).replace("'","")+"'";
                                            }
                                        }else {
                                            coloumns2insert = coloumns2insert + quoteIdentifier(innerkey)+",";

                                            if(datajsonObject.getString(innerkey).equals("null")){
                                                values2insert = values2insert +"''"+",";
                                            }else {

                                                values2insert = values2insert +"'"+datajsonObject.getString(innerkey).replace("'","")+"'"+",";
                                            }
                                        }
                                    }

                                    // Example: keys id and name with values 5 and A give insert
                                    // into "t"("id","name") values('5','A').
                                    query = query + coloumns2insert + ") values("+values2insert+")";

                                    System.out.println(tableName+"......."+query);

                                    try{
                                        // Only constraint failures, such as a duplicate key, are
                                        // skipped for the record; any other exception from
                                        // executeQuery propagates out of updateTables.
                                        dbHelper.executeQuery(query);
                                    }catch (SQLiteConstraintException e)
                                    {
                                        System.out.println("error executing insert query");
                                    }

                                }

                            }
                        }
                    }
                    else if(key.equals("updaterecords")){

                        // Uses the same column scheme as inserts, except that an id column that is
                        // not the last key goes into the where clause instead of the set list.
                        JSONArray currentDynamicValue = currentValue.getJSONArray(key);

                        System.out.println("length......."+currentDynamicValue.length());

                        if(currentDynamicValue != null && currentDynamicValue.length() >0){

                            for(int k=0; k<currentDynamicValue.length(); k++){


                                // As with inserts, column names come from record 0 and are used
                                // for every record k.
                                Iterator<String> temp_iterator = currentDynamicValue.getJSONObject(0).keys();

                                JSONObject datajsonObject = currentDynamicValue.getJSONObject(k);

                                String query = "update "+quoteIdentifier(tableName)+" set ";

                                System.out.println("xcvzc"+datajsonObject.length());
                                if(datajsonObject != null && datajsonObject.length() >0){

                                    // Begins as ' where'; the id condition is added to it, and it
                                    // is appended after the set list once all columns have been
                                    // read.
                                    String where = " where";
                                    while(temp_iterator.hasNext()){
                                        String innerkey = temp_iterator.next();
                                        String down_url = filesUrl+datajsonObject.getString(innerkey);
                                        URL url = null;
                                        try {
                                            url = new URL(down_url);
                                        } catch (MalformedURLException e) {
                                            e.printStackTrace();
                                        }
                                        String filename = datajsonObject.getString(innerkey);
                                        try {
                                            System.out.println("update column name::"+innerkey);
                                            // Update file columns; unlike the insert list, this
                                            // one includes news and leaves out
                                            // fee_structure_details.
                                            if(innerkey.equals("assignment_details")||innerkey.equals("pdf_reciept")||innerkey.equals("timetable")||innerkey.equals("attachment")||
                                                    innerkey.equals("syllabus")||innerkey.equals("menu_details")||
                                                    innerkey.equals("calender_details")||innerkey.equals("photo_file_name")||innerkey.equals("news")||innerkey.equals("acheivement")||innerkey.equals("thumb_image")
                                                    ||innerkey.equals("comments")||innerkey.equals("pdf_receipt")) {

                                                // Same skip rules as for inserts: empty, the text
                                                // 'null', and absolute http or https links are not
                                                // downloaded.
                                                if(!filename.equals("")&&filename!=null &&!filename.equals("null") && !filename.contains("http://")
                                                        && !filename.contains("https://")) {
                                                    System.out.println("url::" + url.toString());

                                                    InputStream input = null;
                                                    try {
                                                        input = new BufferedInputStream(url.openStream());
                                                        System.out.println("student prof input stream");

                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                    OutputStream output = null;
                                                    String storageDir = Environment.getExternalStorageDirectory().toString();
                                                    System.out.println("filename::" + filename);
                                                    if (filename.toString().contains("http:")) {

                                                        System.out.println("http::::::::" + filename);
                                                        globals.setFilenameurl(filename);
                                                        System.out.println("link :::" + filename);
                                                    } else if (filename.toString().contains(".pdf") || filename.toString().contains(".png") || filename.toString().contains(".jpg") || filename.toString().contains(".JPG") || filename.toString().contains(".JPEG") || filename.toString().contains(".PNG")
                                                            || filename.toString().contains(".jpeg")) {
                                                        System.out.println("filenameinsert::" + filename.substring(0, filename.lastIndexOf("/")));


                                                        System.out.println("filename123::" + filename.substring(0, filename.lastIndexOf("/")));
                                                        // Same folder layout as in the insert branch: userid
                                                        // is joined directly with the part of the name
                                                        // before the last '/'.
                                                        final File myDir = new File(storageDir + "/Example Academy/" +userid+ filename.substring(0, filename.lastIndexOf("/")));
                                                        myDir.mkdirs();
                                                        File file = null;
                                                        System.out.println("myDir folder ::: " + myDir);
                                                        file = new File(myDir, (filename.substring(filename.lastIndexOf("/") + 1, filename.length())));

                                                        try {
                                                            // Here the output file is opened whatever the
                                                            // download result, so a failed download leaves an
                                                            // empty file with that name.
                                                            output = new FileOutputStream(file);
                                                        } catch (FileNotFoundException e) {
                                                            e.printStackTrace();
                                                        }
                                                        try {
                                                            if (input != null) {
                                                                copyFile(input, output);
                                                                input.close();

                                                                output.flush();
                                                                output.close();


                                                            } else {
                                                                System.out.println("myInput222 ::: " + input);
                                                            }

                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }

                                                    }

                                                }
                                            }
                                            else if(innerkey.equals("portion_details")){
                                                if(filename.toString().contains(".pdf")||filename.toString().contains(".png")||filename.toString().contains(".jpg")||filename.toString().contains(".JPG")||filename.toString().contains(".JPEG")||filename.toString().contains(".PNG")
                                                        ||filename.toString().contains(".jpeg")){
                                                    new DownloadImagePortions(new URL(down_url), datajsonObject.getString(innerkey)).execute();
                                                }

                                            } else if(innerkey.equals("timetable")){
                                                if(filename.toString().contains(".pdf")||filename.toString().contains(".png")||filename.toString().contains(".jpg")||filename.toString().contains(".JPG")||filename.toString().contains(".JPEG")||filename.toString().contains(".PNG")
                                                        ||filename.toString().contains(".jpeg")){
                                                    new DownloadImagePortions(new URL(down_url), datajsonObject.getString(innerkey)).execute();
                                                }



                                            } else if(innerkey.equals("pdf_reciept")){
                                                if(filename.toString().contains(".pdf")||filename.toString().contains(".png")||filename.toString().contains(".jpg")||filename.toString().contains(".JPG")||filename.toString().contains(".JPEG")||filename.toString().contains(".PNG")
                                                        ||filename.toString().contains(".jpeg")){
                                                    new DownloadImagePortions(new URL(down_url), datajsonObject.getString(innerkey)).execute();
                                                }


                                            } else if(innerkey.equals("photo_url")){
                                                // For updates, photo_url is downloaded without the
                                                // extension test used for inserts, and only for
                                                // teacher users outside student_personal_details.
                                                if(globals.getUserType().equals("TEACHER") && !tableName.equals("student_personal_details")){
                                                    new DownloadImageParent(new URL(down_url), datajsonObject.getString(innerkey)).execute();
                                                }
                                            }else if(innerkey.equals("")){

                                            }
                                        } catch (MalformedURLException e) {
                                            e.printStackTrace();
                                        }

                                        // The last key always goes into the set list, even when it
                                        // is id; only an id seen before the last key goes into the
                                        // where clause.
                                        if(!temp_iterator.hasNext()){
                                            query = query +quoteIdentifier(innerkey)+"=";

                                            if(datajsonObject.getString(innerkey).equals("null")){
                                                query = query +"''";
                                            }else {
                                                query = query +"'"+datajsonObject.getString(innerkey).replace("'","")+"'";
                                            }
                                        }else {
                                            // id becomes a condition such as "id"='5' through
                                            // quoteValue, which strips single quotes the same way
                                            // the set values do.
                                            if(innerkey.equals("id")){
                                                where  = where + " "+ quoteIdentifier(innerkey)+"="+quoteValue(datajsonObject.getString(innerkey));
                                            }else {
                                                // Every other non-last column becomes a set item
                                                // with a trailing comma; the last key closes the
                                                // list without one.
                                                query = query + quoteIdentifier(innerkey)+"=";

                                                if(datajsonObject.getString(innerkey).equals("null")){
                                                    query = query +"'',";
                                                }else {
                                                    query = query +"'"+datajsonObject.getString(innerkey).replace("'","")+"',";

                                                }
                                            }
                                        }
                                    }
                                    // Example: keys id, name and cls with values 5, A and B give
                                    // update "t" set "name"='A',"cls"='B' where "id"='5'.
                                    query = query + where;
                                    System.out.println(tableName+"......."+query);

                                    try{
                                        // As with inserts, only constraint failures are skipped;
                                        // other exceptions leave the method.
                                        dbHelper.executeQuery(query);
                                    }catch (SQLiteConstraintException e)
                                    {
                                        System.out.println("error executing update query");
                                    }

                                }
                            }
                        }

                    }
                    else if(key.equals("deletedrecords")){

                        // Each record names its own table in 'table' and the row id in 'record',
                        // so the outer table name is used only in the log line.
                        JSONArray currentDynamicValue = currentValue.getJSONArray(key);
                        System.out.println("currentDynamicValue......."+currentDynamicValue);
                        System.out.println("length......."+currentDynamicValue.length());

                        if(currentDynamicValue != null && currentDynamicValue.length() >0){

                            for(int dc=0; dc<currentDynamicValue.length(); dc++){


                                // The keys of record 0 only decide whether an id condition is
                                // built; the id value itself comes from each record's own 'record'
                                // field.
                                Iterator<String> temp_iterator = currentDynamicValue.getJSONObject(0).keys();

                                JSONObject datajsonObject = currentDynamicValue.getJSONObject(dc);

                                // getString throws JSONException if a record has no 'table' key,
                                // and that ends the method.
                                String query = "delete from " + quoteIdentifier(datajsonObject.getString("table"));

                                System.out.println("xcvzc"+datajsonObject.length());
                                if(datajsonObject != null && datajsonObject.length() >0){

                                    String where = "";
                                    while(temp_iterator.hasNext()){
                                        String innerkey = temp_iterator.next();

                                        // An 'id' key triggers the condition: {table: 'notes',
                                        // record: '9', id: ...} yields delete from "notes" where
                                        // "id" = '9'.
                                        if(innerkey.equals("id")){
                                            System.out.println("deleted recorddddd::"+datajsonObject.getString("record"));
                                            where  = " where "+ quoteIdentifier(innerkey)+" = "+quoteValue(datajsonObject.getString("record"));
                                            System.out.println("delete condition::"+where);
                                        }
                                    }
                                    query = query + where;
                                    System.out.println(tableName+"......."+query);

                                    try{

                                        // The delete runs only when an id condition was built and
                                        // the row id differs, ignoring case, from the signed-in
                                        // user's second id, so the current user's own record is
                                        // kept.
                                        if(!where.isEmpty() && !datajsonObject.getString("record").equalsIgnoreCase(globals.getUserId_2())) {
                                            dbHelper.executeQuery(query);
                                        }
                                    }catch (SQLiteConstraintException e)
                                    {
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

    /**
     * Downloads one file to the per-user folder on AsyncTask's background executor. The URL and
     * the relative name are fixed at construction, and the arguments to execute are ignored.
     */
    private class DownloadImageParent extends AsyncTask<String, Void, String> {

        InputStream input = null;
        OutputStream output = null;
        /**
         * Stays empty when the name is skipped, and that empty string then becomes the task
         * result.
         */
        String path = "";

        URL url;
        String filename;

        public DownloadImageParent(URL url2, String string) {
            url = url2;
            filename= string;
        }

        @Override
        protected String doInBackground(String... aurl) {

            System.out.println("download background");

            // Same skip rules as in updateTables: empty names, the text 'null', and absolute http
            // or https links are not downloaded.
            if(!filename.equals("")&&filename!=null && !filename.equals("null")&& !filename.contains("http://")
                    && !filename.contains("https://")) {

                try {
                    // A failed open leaves input null; the target file is still created below, but
                    // nothing is copied into it.
                    input = new BufferedInputStream(url.openStream());
                    System.out.println("myInput ::: " + input);

                    System.out.println("student prof input stream");

                } catch (IOException e1) {
                    e1.printStackTrace();

                    System.out.println("e:::::::::::" + e1);
                }

                System.out.println("profilepath::::" + filename);
                String storageDir = Environment.getExternalStorageDirectory().toString();
                // Same folder layout as in updateTables; a name without '/' throws
                // StringIndexOutOfBoundsException inside doInBackground.
                final File myDir = new File(storageDir + "/Example Academy/" + userid + filename.substring(0, filename.lastIndexOf("/")));
                myDir.mkdirs();
                File file = new File(myDir, (filename.substring(filename.lastIndexOf("/") + 1, filename.length())));

                try {
                    output = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                try {

                    if (input != null) {
                        // After a clean copy, both streams are closed and set to null, so the
                        // fields do not hold closed streams.
                        copyFile(input, output);
                        input.close();
                        input = null;

                        output.flush();
                        output.close();
                        output = null;
                    } else {
                        System.out.println("myInput555 ::: " + input);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }


                // The result rebuilds the written file's location from the same two substrings:
                // '/hw/a.jpg' gives root, app folder, userid/hw/a.jpg.
                path = Environment.getExternalStorageDirectory().toString() + "/Example Academy/" + userid + filename.substring(0, filename.lastIndexOf("/")) + "/" + filename.substring(filename.lastIndexOf("/") + 1, filename.length());

            }

            return path;

        }

        /**
         * Runs on the main thread with the doInBackground result; it only logs, so no caller is
         * told whether the download succeeded.
         */
        @Override
        protected void onPostExecute(String path) {


            System.out.println("download success at ::" + path);


        }

    }

    /**
     * Works like DownloadImageParent, writing the file to the same place; it differs only in how
     * the reported path is built.
     */
    private class DownloadImagePortions extends AsyncTask<String, Void, String> {

        InputStream input = null;
        OutputStream output = null;
        String path = "";

        URL url;
        String filename;

        public DownloadImagePortions(URL url2, String string) {
            url = url2;
            filename= string;
        }

        @Override
        protected String doInBackground(String... aurl) {

            System.out.println("download background");

            if(!filename.equals("")&&filename!=null && !filename.equals("null")&& !filename.contains("http://")
                    && !filename.contains("https://")) {

                try {
                    input = new BufferedInputStream(url.openStream());
                    System.out.println("student prof input stream");

                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                String storageDir = Environment.getExternalStorageDirectory().toString();
                System.out.println("filename1111111111111111 ::" + filename);
                final File myDir = new File(storageDir + "/Example Academy/" + userid + filename.substring(0, filename.lastIndexOf("/")));

                myDir.mkdirs();
                // The file name is everything after the last '/', so 'hw/a.pdf' is saved as a.pdf.
                File file = new File(myDir, (filename.substring(filename.lastIndexOf("/") + 1)));

                try {
                    output = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                try {

                    if (input != null) {
                        copyFile(input, output);
                        input.close();
                        input = null;

                        output.flush();
                        output.close();
                        output = null;
                    } else {
                        System.out.println("myInput444 ::: " + input);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }


                // The reported path joins only the first two '/'-separated pieces. For 'hw/a.pdf'
                // it gives userid + 'hw/a.pdf', which matches the written file, while '/hw/a.pdf'
                // splits into '', 'hw', 'a.pdf' and gives userid + '/hw'.
                path = Environment.getExternalStorageDirectory().toString() + "/Example Academy/" + userid + filename.split("/")[0] + "/" + filename.split("/")[1];

            }

            return path;

        }

        /**
         * Only logs the path on the main thread; nothing else waits for this result.
         */
        @Override
        protected void onPostExecute(String path) {


            System.out.println("download success at ::" + path);


        }

    }

    /**
     * Double-quotes an SQL identifier and doubles any double quote inside it, so my"t becomes
     * "my""t" and the name cannot end the quoting early.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Wraps a value in single quotes after deleting any single quotes in it, so O'Neil becomes
     * 'ONeil'; a null value throws NullPointerException.
     */
    private static String quoteValue(String value) {
        return "'" + value.replace("'", "") + "'";
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read each
     * time; neither stream is flushed or closed here, since the callers do that.
     */
    private void copyFile(InputStream input, OutputStream output) throws IOException {

        byte[] buffer = new byte[1024];

        int read;

        while ((read = input.read(buffer)) != -1) {

            output.write(buffer, 0, read);

        }

    }


    /**
     * Static, so one logcat child is shared by all service instances and calls; null means no such
     * process is running.
     */
    private static Process logcatProcess;

    /**
     * Stops the logcat child when the service is destroyed, which IntentService does after its
     * last queued intent; clearing the field lets the next printLog start a new one.
     */
    @Override
    public void onDestroy() {
        if (logcatProcess != null) {
            logcatProcess.destroy();
            logcatProcess = null;
        }
        super.onDestroy();
    }

    /**
     * Starts at most one logcat process, which writes the device log to a .log file at the
     * external storage root; repeated calls only log the command again.
     */
    public static void printLog() {

        String fileName = Environment.getExternalStorageDirectory()
                .getPath() + File.separator + "Edify" + ".log";
        // -f names the output file, -v time adds a timestamp to each line, and *:V keeps every tag
        // at verbose level or above.
        String command = "logcat -f " + fileName + " -v time *:V";

        Log.d("ERROR VALUE", "command: " + command);

        try {
            if (logcatProcess == null) {
                // exec returns at once, and the logcat process keeps running until onDestroy
                // destroys it.
                logcatProcess = Runtime.getRuntime().exec(command);
            }
        } catch (IOException e) {
            // If exec fails, the field stays null, so the next call tries to start logcat again.
            Log.e("Crash", "command: " + e);
            e.printStackTrace();
        }
    }
}
