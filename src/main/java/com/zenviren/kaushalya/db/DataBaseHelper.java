/*
 * Keeps one SQLite database per location on the device, copied on first use from a bundled asset,
 * and turns its rows into the app's list and detail objects. getDBHelper builds the helper,
 * createDataBase copies the asset when that location's file is missing, and openDataBase opens the
 * file read-write into the static sqliteDataBase. Every later call shares that handle until
 * another location is opened. Most readers take a complete SQL string from the caller and map
 * fixed column positions into model setters, so each query and its mapping must agree on column
 * order. A smaller group builds its own conversation, fee and count queries, and a few methods
 * write: they mark conversation maps UNREAD, update the sync date or run caller SQL.
 */
package com.zenviren.kaushalya.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenviren.kaushalya.AppConstant;
import com.zenviren.kaushalya.CBSEReportsDetails;
import com.zenviren.kaushalya.DiaryRowItem;
import com.zenviren.kaushalya.EventRowItem;
import com.zenviren.kaushalya.ExamReultsListModel;
import com.zenviren.kaushalya.FeeTermDetails;
import com.zenviren.kaushalya.GalleryRowItem;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.GradeTimeTableDetailsNew;
import com.zenviren.kaushalya.IBPYPReportDetails;
import com.zenviren.kaushalya.NotificationsRowItem;
import com.zenviren.kaushalya.PaidFeeData;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TotalFeeData;
import com.zenviren.kaushalya.teacher.TeaCalItem;
import com.zenviren.kaushalya.teacher.TeacherAttendenceDetails;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends SQLiteOpenHelper for its file naming and its getReadableDatabase/getWritableDatabase
 * handles. No schema is created here: onCreate and onUpgrade are empty, and the tables arrive with
 * the copied asset.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	/**
	 * Most recent helper built by getDBHelper. Each call replaces it, so it refers to the location
	 * opened last.
	 */
	private static DataBaseHelper dataBaseHelper;
	/**
	 * Name of the asset that holds the seed database read by copyDataBase. Every location starts
	 * from this same file.
	 */
	private static final String DATABASE_NAME = "edifyschool.db";
	/**
	 * Prefix of each per-location file. The file name is this prefix, then the location id, then
	 * ".db", so location "12" gets the prefix followed by "12.db".
	 */
	private static final String DESTDB_NAME = "edifyschool";
	/**
	 * Passed to SQLiteOpenHelper. Because onUpgrade is empty, raising this number would run no
	 * migration.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Directory of the database files, with a trailing slash, set by the constructor. Every file
	 * path in the class is this value plus the file name built from the prefix and location id.
	 */
	private String DB_PATH = "";
	/**
	 * Static handle opened by openDataBase and shared by all instances. Methods that query it
	 * directly see whichever location was opened last, and close() shuts it for everyone.
	 */
	static SQLiteDatabase sqliteDataBase;
	final static String TABLE_Name ="tableName";

	/**
	 * Supplies the asset manager to copyDataBase, the connectivity check to the message methods,
	 * and the delete call to logout.
	 */
	public Context context;
	/**
	 * Unpaid fee items set by getFeeTermsList and handed out by getAmountsTable. It stays null
	 * until getFeeTermsList has run on this instance.
	 */
	public ArrayList<SyllabusDetails> returnAmountList;

	@SuppressLint("SdCardPath")
	private DataBaseHelper(Context context, String locId) {
		// The helper's own file name matches the copied file, so getReadableDatabase() on this
		// instance opens the same location database that openDataBase puts into the static handle.
		super(context, DESTDB_NAME + locId + ".db", null, DATABASE_VERSION);
		// getDatabasePath returns the full file path. Only its parent directory is kept, with "/"
		// appended so later paths can be built by plain concatenation.
		DB_PATH = context.getDatabasePath(DESTDB_NAME + locId + ".db").getParent() + "/";
		this.context = context;
	}

	/**
	 * Builds a fresh helper for the location, makes sure its file exists on disk, and opens it
	 * into the shared static handle. The caller gets the new helper; openDataBase closes any
	 * static handle still open from an earlier location.
	 */
	public static DataBaseHelper getDBHelper(Context context, String locId) {
		dataBaseHelper = new DataBaseHelper(context, locId);
		try {
			// Must run before openDataBase, which opens the file with OPEN_READWRITE and no create
			// flag and so needs the file to exist already.
			dataBaseHelper.createDataBase(locId);
		} catch (IOException e) {
			e.printStackTrace();
			// Remove the incomplete copy so that it is copied again on the next start
			new File(dataBaseHelper.DB_PATH + DESTDB_NAME + locId + ".db").delete();
			throw new RuntimeException(e);
		}
		// Opens the static handle on this location's file. The close() inside createDataBase may
		// just have shut it, and this call reopens it.
		dataBaseHelper.openDataBase(locId);
		return dataBaseHelper;
	}

	/**
	 * Copies the asset into place only when the location's file is missing. An existing file is
	 * kept as it is, even if the bundled asset is newer.
	 */
	public void createDataBase(String locId) throws IOException {

		boolean dbExist = checkDataBase(locId);
		if (dbExist) {
			System.out.println("dataBaseFileExists..........");
		} else {
			// First use for this location: copy the bundled database from the assets
			this.getWritableDatabase();
			// getWritableDatabase above creates an empty database file, and its folder, through
			// the helper. From SDK 28 the helper's open connection is closed before those bytes
			// are overwritten. Because close() is overridden, this also shuts the static handle,
			// which getDBHelper reopens right after.
			if (android.os.Build.VERSION.SDK_INT >= 28) {
				close();
			}
			// Overwrites the empty file just created with the asset's bytes, so the location
			// starts with the bundled tables and rows.
			copyDataBase(locId);
		}
	}

	/**
	 * Only checks that the file exists. A zero-length or partly written file counts as present,
	 * which is why getDBHelper deletes the file when a copy fails.
	 */
	public boolean checkDataBase(String locId) {
		return new File(DB_PATH + DESTDB_NAME + locId + ".db").exists();
	}

	/**
	 * Streams the asset into the location file in 1024-byte chunks. A 2500-byte asset is written
	 * as reads of 1024, 1024 and 452 bytes, and the loop ends when read returns -1 at the end of
	 * the stream.
	 */
	private void copyDataBase(String locId) throws IOException {
		InputStream externalDbStream = context.getAssets().open(DATABASE_NAME);
		String outFileName = DB_PATH + DESTDB_NAME + locId + ".db";
		OutputStream localDbStream = new FileOutputStream(outFileName);

		int bytesRead;
		byte[] buffer = new byte[1024];
		while ((bytesRead = externalDbStream.read(buffer)) > 0) {
			localDbStream.write(buffer, 0, bytesRead);
		}
		// Flushes before closing so every buffered byte reaches the file before the database is
		// opened on it.
		localDbStream.flush();
		localDbStream.close();
		externalDbStream.close();

	}

	/**
	 * Left empty on purpose: the tables come from the copied asset, never from SQL run here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * Left empty: no migration runs, whatever version numbers are passed in.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {

	}

	/**
	 * Maps each row of the caller's query to a class entry: column 0 is the id, column 1 the class
	 * name and column 2 the user id. It uses this instance's readable handle rather than the
	 * static one.
	 */
	public List<SyllabusClassDetails> getSyllabusClassDetails1(String query) {
		System.out.println("in get syllabus");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(query, null);
		List<SyllabusClassDetails> syllabusList = new ArrayList<SyllabusClassDetails>();
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		// moveToFirst is false for an empty result, so an empty list is returned without reading
		// any column.
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				SyllabusClassDetails syllabusClassDetails = new SyllabusClassDetails();
				syllabusClassDetails.setSchool_classes_id(cursor.getString(0));
				syllabusClassDetails.setSchool_classes_class_name(cursor
						.getString(1));
				syllabusClassDetails.setUser_id(cursor.getString(2));
				System.out.println("print " + cursor.getString(1).toString());
				syllabusList.add(syllabusClassDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return syllabusList;
	}

	/**
	 * Finds staff users other than user_id who sent an active conversation map created on or after
	 * createdDate. When the device is online, it then marks every map of each such topic in which
	 * that user sends or receives as UNREAD. It returns nothing; the effect shows up through
	 * getConversationCount and the read_status column.
	 */
	public void getStaffMessageCont(String createdDate, String user_id) {
		ArrayList<HashMap<String, String>> array = new ArrayList<HashMap<String, String>>();

		// DISTINCT leaves one row per sender and topic pair, so a topic with five new messages
		// from one staff member produces a single update.
		String staffMessageCont = "SELECT DISTINCT U.id as USERID, CM.topic_id as TOPIC_ID FROM conversations C, conversation_maps CM, users U, employees E  WHERE U.id = E.user_id AND  U.user_type_id = 2 AND NOT E.user_id  = ? AND C.id = CM.conversation_id AND U.id =CM.sender_id AND CM.status = 'ACTIVE' AND C.created_date >= ?";
		System.out.println("query:staff:"+staffMessageCont);
		// Both values are bound as arguments. createdDate must be written in the same form as the
		// stored created_date values for the >= comparison to pick out the newer rows.
		Cursor cursor = sqliteDataBase.rawQuery(staffMessageCont,
				new String[] { String.valueOf(user_id), String.valueOf(createdDate) });

		if (cursor.moveToFirst()) {

			do {

				HashMap<String, String> hashMap = new HashMap<String, String>();

				String userId = cursor.getString(cursor
						.getColumnIndex("USERID"));
				String topic_id = cursor.getString(cursor
						.getColumnIndex("TOPIC_ID"));
				hashMap.put("topicid", topic_id);
				hashMap.put("userid", userId);
				array.add(hashMap);

			} while (cursor.moveToNext());
		}
		cursor.close();
		boolean isconnectedToNet = AppConstant.isConnectedToInternet(context);
		System.out.println("connected to net::staff:"+ isconnectedToNet);
		System.out.println("connected to array::staff:"+ array);

		// With no connection, the collected pairs are discarded and no row changes.
		if (isconnectedToNet) {
			for (int i = 0; i < array.size(); i++) {

				HashMap<String, String> hashMap = array.get(i);
				String topicId = hashMap.get("topicid");
				String useridStd = hashMap.get("userid");
				System.out.println("connected to net::staff userid:"+useridStd);
				// Matches the user as sender or as receiver, so both directions of the
				// conversation in that topic are flagged.
				String queryConversation = "UPDATE conversation_maps SET read_status = 'UNREAD' WHERE (sender_id = ? OR receiver_id = ?) AND topic_id = ?";
				System.out.println("queryConversation staff::"+queryConversation);
				sqliteDataBase.execSQL(queryConversation, new Object[] { String.valueOf(useridStd),
						String.valueOf(useridStd), String.valueOf(topicId) });
			}
		}
	}

	/**
	 * Finds students in the class sections mapped to the teacher whose user id is user_id,
	 * together with the topics where they have active maps created since createdDate. When online,
	 * it marks the maps of each such topic sent by that student as UNREAD.
	 */
	public void getstudentMessageCont(String user_id, String createdDate) {
		ArrayList<HashMap<String, String>> array = new ArrayList<HashMap<String, String>>();
		System.out.println("connected to net::date:"+createdDate);
		// The WHERE conditions on CM drop the rows that the LEFT OUTER JOIN leaves without a map,
		// so only students with a matching active map are returned.
		String sqlQuery = "SELECT DISTINCT S.user_id as STD_USER_ID, CM.topic_id "
				+ "FROM users U, employees E, Students S, student_personal_details SPD, "
				+ "teacher_classsection_maps TSM, conversations C "
				+ "LEFT OUTER JOIN conversation_maps CM "
				+ "ON (S.user_id = CM.sender_id OR S.user_id = CM.receiver_id) "
				+ "WHERE TSM.class_section_map_id = S.class_section_map_id AND S.id = SPD.student_id "
				+ "AND TSM.class_section_map_id = S.class_section_map_id AND E.id = TSM.employee_id "
				+ "AND E.user_id = ? AND CM.status = 'ACTIVE' "
				+ "AND C.id = CM.conversation_id AND C.created_date >= ? ";
		Cursor cursor = sqliteDataBase.rawQuery(sqlQuery,
				new String[] { String.valueOf(user_id), String.valueOf(createdDate) });
		if (cursor.moveToFirst()) {
			do {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				
				String userId = cursor.getString(cursor.getColumnIndex("STD_USER_ID"));
				String topic_id = cursor.getString(cursor.getColumnIndex("topic_id"));
				hashMap.put("topicid", topic_id);
				hashMap.put("userid", userId);
				array.add(hashMap);
			} while (cursor.moveToNext());
		}
		cursor.close();
		boolean isconnectedToNet = AppConstant.isConnectedToInternet(context);
		System.out.println("connected to net::student:"+ isconnectedToNet);
		System.out.println("connected to array::student:"+ array);

		// Only maps the student sent are changed here, whereas the staff version also matches the
		// receiver side.
		if (isconnectedToNet) {
			for (int i = 0; i < array.size(); i++) {
				HashMap<String, String> hashMap = array.get(i);
				String topicId = hashMap.get("topicid");
				String useridStd = hashMap.get("userid");
				String queryConversation = "UPDATE conversation_maps SET read_status = 'UNREAD' WHERE sender_id = ? AND topic_id = ?";
				System.out.println("updated query::"+queryConversation);
				sqliteDataBase.execSQL(queryConversation,
						new Object[] { String.valueOf(useridStd), String.valueOf(topicId) });
			}
		}
	}

	/**
	 * Same pattern for the other side. It collects staff users (user_type_id 2) mapped to a class
	 * section who take part in active maps created since createdDate, and when online flags the
	 * maps they sent in those topics as UNREAD. No user id is bound, so every staff member that
	 * matches counts.
	 */
	public void getConversationrecordsforstudent(String createdDate) {
		ArrayList<HashMap<String, String>> array = new ArrayList<HashMap<String, String>>();
		System.out.println("connected to net::date:"+createdDate);
		String sqlQuery = "SELECT DISTINCT E.user_id as EMP_USER_ID, CM.topic_id "
				+ "FROM users U, employees E , students S, conversations C,  teacher_classsection_maps TSM "
				+ " LEFT OUTER JOIN  conversation_maps CM ON (U.id = CM.sender_id OR U.id = CM.receiver_id) "
				+ "WHERE U.id = E.user_id "
				+ "AND C.id = CM.conversation_id AND CM.status = 'ACTIVE' "
				+ "AND TSM.employee_id = E.id AND U.user_type_id = 2 AND  C.created_date >= ? ";
		Cursor cursor = sqliteDataBase.rawQuery(sqlQuery, new String[] { String.valueOf(createdDate) });
		if (cursor.moveToFirst()) {
			do {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				
				String userId = cursor.getString(cursor.getColumnIndex("EMP_USER_ID"));
				String topic_id = cursor.getString(cursor.getColumnIndex("topic_id"));
				hashMap.put("topicid", topic_id);
				hashMap.put("userid", userId);
				array.add(hashMap);
			} while (cursor.moveToNext());
		}
		cursor.close();
		boolean isconnectedToNet = AppConstant.isConnectedToInternet(context);
		System.out.println("connected to net::student:"+ isconnectedToNet);
		System.out.println("connected to array::student:"+ array);

		if (isconnectedToNet) {
			for (int i = 0; i < array.size(); i++) {
				HashMap<String, String> hashMap = array.get(i);
				String topicId = hashMap.get("topicid");
				String useridStd = hashMap.get("userid");
				String queryConversation = "UPDATE conversation_maps SET read_status = 'UNREAD' WHERE sender_id = ? AND topic_id = ?";
				System.out.println("updated query::"+queryConversation);
				sqliteDataBase.execSQL(queryConversation,
						new Object[] { String.valueOf(useridStd), String.valueOf(topicId) });
			}
		}
	}
	
	/**
	 * Counts the topics that hold at least one UNREAD map. The query groups unread maps by
	 * topic_id, and the method returns the number of groups: three unread maps spread over two
	 * topics give 2, and no unread maps give 0.
	 */
	public int getConversationCount(){

		ArrayList<HashMap<String, String>> array = new ArrayList<HashMap<String, String>>();

		String queryCon = "SELECT CM.sender_id as SENDER_ID, CM.receiver_id ,CM.read_status FROM conversations C, conversation_maps CM WHERE C.id = CM.conversation_id AND CM.read_status = 'UNREAD' GROUP BY CM.topic_id";

		Cursor c = sqliteDataBase.rawQuery(queryCon, null);
		System.out.println("Count query::"+queryCon);
		System.out.println("connected to conversationcount::"+c.getCount());

		if (c.moveToFirst()) {

			do {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				String userId = c.getString(c.getColumnIndex("SENDER_ID"));
				System.out.println("READ_STATUS::"+userId);
				hashMap.put("READ_STATUS", userId);
				array.add(hashMap);

			} while (c.moveToNext());
		}
		c.close();
		// array.size() equals the cursor's row count. The sender ids collected above are not
		// returned to the caller.
		return array.size();
	}

	/**
	 * Returns the message text of each conversations row whose id equals convId. An unknown id
	 * gives an empty list.
	 */
	public ArrayList<String> chatList(String convId) {

		ArrayList<String> array = new ArrayList<String>();
		Cursor c = sqliteDataBase.rawQuery("select * from conversations where id = ?", new String[] { String.valueOf(convId) });

		if (c.moveToFirst()) {

			do {
				String chatmsg = c.getString(c.getColumnIndex("message"));
				array.add(chatmsg);

			} while (c.moveToNext());
		}
		c.close();
		return array;

	} 
	
	/**
	 * Loads the messages of one topic exchanged with the ids in queryReceiverIds, one row per
	 * conversation in ascending created_date. The student form joins student details and requires
	 * the current user to be an employee. The staff form joins the sender's user row.
	 */
	public ArrayList<HashMap<String, String>> getRecieverMessages(String curntUserId, String queryReceiverIds, String query1,
			String topic_id, String usertype, String status){

		ArrayList<HashMap<String, String>> array = new ArrayList<HashMap<String, String>>();
		
		
		// queryReceiverIds is inserted as the body of both IN lists, so it must be a
		// comma-separated list of ids such as "4,9,15". Subject, topic, status and user id stay
		// placeholders.
		String queryStudent = "SELECT U.user_name, SPD.first_name, C.id, CM.sender_id, CM.receiver_id, C.subject, C.message, CM.topic_id, C.created_date, C.modified_date FROM students S, student_personal_details SPD, conversations C,  conversation_maps CM, users U, employees E WHERE (CM.sender_id IN("+queryReceiverIds+") OR CM.receiver_id IN("+queryReceiverIds+")) AND C.id = CM.conversation_id  AND S.id = SPD.student_id AND (S.user_id = CM.sender_id OR S.user_id = CM.receiver_id) AND  C.subject = ? AND CM.topic_id = ? AND U.id = E.user_id AND CM.status = ? AND U.id = ? GROUP BY C.id ORDER BY C.created_date ";
		String queryStaff = "SELECT U.user_name,  C.id, CM.sender_id, CM.receiver_id, C.subject, C.message, CM.topic_id, C.created_date, C.modified_date FROM conversations C,  conversation_maps CM, users U, employees E  WHERE (CM.sender_id IN("+queryReceiverIds+") OR CM.receiver_id IN("+queryReceiverIds+")) AND C.id = CM.conversation_id  AND  U.id = CM.sender_id AND CM.status = ? AND  C.subject = ?  AND CM.topic_id = ? AND U.id = E.user_id  GROUP BY C.id ORDER BY C.created_date";

		// Any usertype other than exactly "student" selects the staff form.
		String query = usertype.equals("student")?queryStudent:queryStaff;
		// Subject, topic, status and user id are bound as arguments, in the order of their placeholders
		String[] queryArgs = usertype.equals("student")
				? new String[] { String.valueOf(query1), String.valueOf(topic_id), String.valueOf(status), String.valueOf(curntUserId) }
				: new String[] { String.valueOf(status), String.valueOf(query1), String.valueOf(topic_id) };
				
		Cursor c = sqliteDataBase.rawQuery(query, queryArgs);
		if (c.moveToFirst()) {

			do {
				HashMap<String, String> hashMap = new HashMap<String, String>();

				String dateTime = c.getString(c.getColumnIndex("created_date"));
				String subject = c.getString(c.getColumnIndex("subject"));
				String messages = c.getString(c.getColumnIndex("message"));
				String topicID = c.getString(c.getColumnIndex("topic_id"));
				
				// Student rows take their display name from first_name in
				// student_personal_details. Staff rows take user_name from the user joined on U.id
				// = CM.sender_id, which is the sender.
				String recuserName = usertype.equals("student") ?  c.getString(c.getColumnIndex("first_name")) : c.getString(c.getColumnIndex("user_name"));
				String senderId = c.getString(c.getColumnIndex("sender_id"));
				String receiverId = c.getString(c.getColumnIndex("receiver_id"));
				String modifiedTime = c.getString(c.getColumnIndex("modified_date"));

				hashMap.put("subject", subject);
				hashMap.put("user_name", recuserName);
				hashMap.put("sender_id", senderId);
				hashMap.put("receiver_id", receiverId);
				hashMap.put("message", messages);
				hashMap.put("created_date", dateTime);
				hashMap.put("topic_id", topicID);
				hashMap.put("modified_date", modifiedTime);

				// Both forms put the same eight keys into each map, so the screens can read either
				// result the same way.
				array.add(hashMap);
			} while (c.moveToNext());
		}
		c.close();
		return array;

	}

	/**
	 * Lists the other participants in a topic. The first part of the UNION returns senders that
	 * are not the current user, the second returns receivers that are not the current user, and
	 * both are renamed receiver_id.
	 */
	public ArrayList<String> getReceiverIDsQuery(String curntUserId, String queryReceiverIds, String query1, 
			String topic_id, String usertype){

		ArrayList<String> array = new ArrayList<String>();

		String queryResStudent = "SELECT DISTINCT CM.sender_id as receiver_id,  CM.status, CM.topic_id FROM students S, student_personal_details SPD, conversations C, conversation_maps CM, users U, employees E  WHERE (CM.sender_id IN("+queryReceiverIds+") OR CM.receiver_id IN("+queryReceiverIds+")) AND C.id = CM.conversation_id  AND S.id = SPD.student_id AND (S.user_id = CM.sender_id OR S.user_id = CM.receiver_id) AND  C.subject = ? AND CM.status = 'ACTIVE' AND CM.topic_id = ? AND U.id = E.user_id AND U.id = ?  AND Not CM.sender_id = ? UNION " + 
				"SELECT DISTINCT CM.receiver_id  as receiver_id,  CM.status, CM.topic_id FROM students S, student_personal_details SPD, conversations C, conversation_maps CM, users U, employees E  WHERE (CM.sender_id IN("+queryReceiverIds+") OR CM.receiver_id IN("+queryReceiverIds+")) AND C.id = CM.conversation_id  AND S.id = SPD.student_id AND (S.user_id = CM.sender_id OR S.user_id = CM.receiver_id) AND  C.subject = ? AND CM.status = 'ACTIVE' AND CM.topic_id = ? AND U.id = E.user_id AND U.id = ?  AND Not CM.receiver_id = ?";
		
		String querRes = "SELECT distinct CM.sender_id as receiver_id, CM.status, CM.topic_id FROM conversations C,conversation_maps CM, users U, employees E WHERE (CM.sender_id IN("+queryReceiverIds+") OR CM.receiver_id IN("+queryReceiverIds+")) AND C.id = CM.conversation_id AND U.id = CM.sender_id AND C.subject = ? AND CM.status = 'ACTIVE' AND CM.topic_id = ? AND U.id = E.user_id and Not CM.sender_id = ?"
				+ " UNION " +
					"SELECT distinct CM.receiver_id as receiver_id, CM.status, CM.topic_id FROM conversations C, conversation_maps CM, users U, employees E WHERE (CM.sender_id IN("+queryReceiverIds+") OR CM.receiver_id IN("+queryReceiverIds+")) AND C.id = CM.conversation_id AND  U.id = CM.sender_id AND  C.subject = ? AND CM.status = 'ACTIVE' AND CM.topic_id = ? AND U.id = E.user_id and Not CM.receiver_id = ?";

		// Any usertype but "student" selects the staff form, which requires the sender to be an
		// employee instead of joining student rows.
		String query = usertype.equals("student")?queryResStudent:querRes;
		// Both parts of the UNION take the subject, the topic id and the user id
		String[] queryArgs = usertype.equals("student")
				? new String[] { String.valueOf(query1), String.valueOf(topic_id), String.valueOf(curntUserId), String.valueOf(curntUserId),
						String.valueOf(query1), String.valueOf(topic_id), String.valueOf(curntUserId), String.valueOf(curntUserId) }
				: new String[] { String.valueOf(query1), String.valueOf(topic_id), String.valueOf(curntUserId),
						String.valueOf(query1), String.valueOf(topic_id), String.valueOf(curntUserId) };
		
		// Status and topic are fixed by the filters, so UNION's duplicate removal leaves each
		// participant id once. Example: with maps 5→9 and 9→12 in the topic and current user 5,
		// the sender part gives 9, the receiver part gives 9 and 12, and the result is 9 and 12.
		Cursor c = sqliteDataBase.rawQuery(query, queryArgs);
		if (c.moveToFirst()) {

			do {
				
				String recuserName = c.getString(c.getColumnIndex("receiver_id"));
				
				array.add(recuserName);
			} while (c.moveToNext());
		}
		c.close();
		return array;

	}

	/**
	 * Runs the caller's statement on the shared handle. execSQL takes a single statement and
	 * returns nothing, so no result rows or row counts come back.
	 */
	public void updateTable(String queryConversation){
		sqliteDataBase.execSQL(queryConversation);
	}
	
	/**
	 * Loads one topic's messages in which curntUserId is the sender or the receiver, one row per
	 * conversation in created_date order. The user_name key of every row is filled from
	 * studentName, not from the database.
	 */
	public ArrayList<HashMap<String, String>> getRecieverMessagesforStudent(String curntUserId, String queryReceiverIds, String query1,
			String topic_id, String usertype, String status, String studentName){
		
		ArrayList<HashMap<String, String>> array = new ArrayList<HashMap<String, String>>();
		
		
		// Five placeholders, bound in order: user id twice (sender or receiver), subject, topic id
		// and status.
		String queryStudent = "SELECT CM.sender_id, CM.receiver_id, C.subject, C.message, CM.topic_id, C.created_date, C.modified_date FROM conversations C, conversation_maps CM WHERE C.id = CM.conversation_id AND (CM.sender_id = ? OR CM.receiver_id = ?) AND C.subject = ? AND CM.topic_id = ? AND CM.status = ? GROUP BY C.id ORDER BY C.created_date";
		String[] queryArgs = new String[] { String.valueOf(curntUserId), String.valueOf(curntUserId),
				String.valueOf(query1), String.valueOf(topic_id), String.valueOf(status) };
		
		Cursor c = sqliteDataBase.rawQuery(queryStudent, queryArgs);
		if (c.moveToFirst()) {

			do {
				HashMap<String, String> hashMap = new HashMap<String, String>();

				String dateTime = c.getString(c.getColumnIndex("created_date"));
				String subject = c.getString(c.getColumnIndex("subject"));
				String messages = c.getString(c.getColumnIndex("message"));
				String topicID = c.getString(c.getColumnIndex("topic_id"));
				
				String senderId = c.getString(c.getColumnIndex("sender_id"));
				String receiverId = c.getString(c.getColumnIndex("receiver_id"));
				String modifiedTime = c.getString(c.getColumnIndex("modified_date"));

				hashMap.put("subject", subject);
				hashMap.put("user_name", studentName);
				hashMap.put("sender_id", senderId);
				hashMap.put("receiver_id", receiverId);
				hashMap.put("message", messages);
				hashMap.put("created_date", dateTime);
				hashMap.put("topic_id", topicID);
				hashMap.put("modified_date", modifiedTime);

				array.add(hashMap);
			} while (c.moveToNext());
		}
		c.close();
		return array;

	}

	/**
	 * Opens the location's file read-write into the static handle. Any handle still open from an
	 * earlier call is closed first, so only one static connection stays open.
	 */
	public void openDataBase(String locId) throws SQLException {
		String myPath = DB_PATH + DESTDB_NAME + locId + ".db";
		System.out.println("my db path::" + myPath);
		if (sqliteDataBase != null && sqliteDataBase.isOpen()) {
			sqliteDataBase.close();
		}
		// No create flag is passed, so the file has to exist already. getDBHelper ensures this by
		// calling createDataBase first.
		sqliteDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Closes the static handle and the handles SQLiteOpenHelper manages. After this, methods that
	 * use sqliteDataBase fail until openDataBase runs again.
	 */
	@Override
	public synchronized void close() {
		if (sqliteDataBase != null)
			sqliteDataBase.close();
		super.close();
	}

	public String getUserNameFromDB() {
		String query=null;
		Cursor cursor= sqliteDataBase.rawQuery(query,null);
		String username=null;
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			do {
				username=cursor.getString(0);

			}while (cursor.moveToNext());
		}
		return username;

	}

	public boolean authenticateUser(String username, String password) {
		String query = "select uname,password from users where uname='" + "sampleuser"+ "'" + " "
				+ " and password='" + "PASSWORD_PLACEHOLDER"+ "'";

		Cursor cursor = sqliteDataBase.rawQuery(query, null);

		return (cursor.getCount()>0);
	}

	/**
	 * Reads the first row of the sync_date table. When the table has no rows it returns an empty
	 * string rather than null.
	 */
	public String getSyncDateFromDb() {
		String query = "select sync_date from sync_date";
		Cursor cursor = sqliteDataBase.rawQuery(query, null);
		String syncDate = cursor.moveToFirst() ? cursor.getString(0) : "";
		cursor.close();
		return syncDate;
	}

	/**
	 * Returns "classId,studentId" for the student with this user id, for example "7,120", taken
	 * from the first matching row. With no match, reading the empty cursor throws
	 * CursorIndexOutOfBoundsException; that is caught, and null is returned.
	 */
	public String getClassIdAndStudentId( String userId) {
		// The join to sections adds no columns, but it drops students whose section row is
		// missing.
		String query = "SELECT class_section_maps.school_class_id, students.id "
				+ "FROM class_section_maps "
				+ "INNER JOIN sections ON class_section_maps.section_id = sections.id "
				+ "INNER JOIN students ON students.class_section_map_id = class_section_maps.id "
				+ "WHERE students.user_id = ?";
		Cursor cursor = sqliteDataBase.rawQuery(query, new String[] { String.valueOf(userId) });
		cursor.moveToFirst();
		String classidStudentId = null;
		try {
			classidStudentId = cursor.getString(0) + ","+ cursor.getString(1);
			System.out.println("classidStudentId............"+ cursor.getString(0) + ","+ cursor.getString(1));
		} catch (CursorIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return classidStudentId;
	}

	/**
	 * Returns the school class id from the first student row for this user. The cursor is read
	 * without checking for a row, so a user with no student row makes getString throw.
	 */
	public String getClassId(String userId) {

		String query = "SELECT class_section_maps.school_class_id "
				+ "FROM class_section_maps "
				+ "INNER JOIN students ON students.class_section_map_id = class_section_maps.id "
				+ "WHERE students.user_id = ?";

		Cursor cursor = sqliteDataBase.rawQuery(query, new String[] { String.valueOf(userId) });
		cursor.moveToFirst();
		String classid = ((cursor.getString(0)));
		System.out.println("classId............" + cursor.getString(0));
		return classid;

	}
	
	/**
	 * Lists each distinct pair of fee term name and receipt PDF across all collected fees. A term
	 * paid twice with two different receipts appears twice.
	 */
	public ArrayList<FeeTermDetails> gettingFeeTermsData(String studentID) {
		String queryFeeTerms = "SELECT DISTINCT fee_term_name, pdf_receipt "
				+ "FROM student_fee_collections";
		Cursor mCursor11 = sqliteDataBase.rawQuery(queryFeeTerms, null);
		mCursor11.moveToFirst();
		ArrayList<FeeTermDetails> termsList = new ArrayList<FeeTermDetails>();
		if (mCursor11.moveToFirst()) {
			Integer counter = 0;
			do {

				FeeTermDetails feeTermDetails = new FeeTermDetails();
				feeTermDetails.setTermName((mCursor11.getString(0)));
				feeTermDetails.setTermPdf((mCursor11.getString(1)));
				termsList.add(feeTermDetails);
				counter++;
			} while (mCursor11.moveToNext());
		}
		mCursor11.close();
		return termsList;
	}

	/**
	 * Builds one row per fee term of the class, with three values: the term name, the sum of its
	 * fee type amounts less an approved concession, and the term's end date.
	 */
	public ArrayList<TotalFeeData> gettingTotalFeeData( String classID) {
		// When no approved concession joins, consession_amount is NULL, the subtraction gives
		// NULL, and coalesce falls back to the plain sum. Amounts 1000 and 500 with a concession
		// of 200 give 1300; with no concession they give 1500.
		String queryTotalFeeData = "SELECT ftm.name,  coalesce((sum(fts.amount) -  fcms.consession_amount), sum("+"fts.amount)) AS total,"
				+ " ftm.enddate FROM fee_class_maps fcm, fee_terms ftm, fee_types fts LEFT OUTER JOIN"+
				" fee_concession_maps fcms ON  fcms.fee_class_map_id = fcm.id AND fcms.concession_approval_status = 'APPROVED' "+
				" WHERE fcm.fee_term_id = ftm.id AND fcm.fee_type_id = fts.id AND fcm.school_class_id = ? GROUP BY fcm.fee_term_id";

		System.out.println("gettingtotalfeedata in :::"+ queryTotalFeeData);
        // The class id is bound as an argument. fee_class_maps rows for other classes are filtered
        // out before grouping by fee_term_id.
        Cursor mCursor = sqliteDataBase.rawQuery(queryTotalFeeData, new String[] { String.valueOf(classID) });
        ArrayList<TotalFeeData> totalFeeList = new ArrayList<TotalFeeData>();
        if (mCursor.moveToFirst()) {
            Integer counter = 0;
            do {
            	TotalFeeData TotalFeeData = new TotalFeeData();
            	TotalFeeData.setName((mCursor.getString(0)));
            	TotalFeeData.setTotal((mCursor.getString(1)));
            	TotalFeeData.setEndDate((mCursor.getString(2)));
				totalFeeList.add(TotalFeeData);
                counter++;
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        return totalFeeList;
	}

	/**
	 * For each fee term of the location held in Globals, sums amount_paid over the collections
	 * whose fee_term_name equals the term name. The LEFT OUTER JOIN keeps terms that have no
	 * payments.
	 */
	public ArrayList<PaidFeeData> gettingPiadFeeData(String studentID, Globals g) {
		// The location id is written into the SQL text rather than bound, so it comes from Globals
		// exactly as given.
		String queryPiadFeeData = "SELECT ft.name, sum(sfc.amount_paid) as paid, ft.enddate"
				+ " FROM fee_terms ft LEFT OUTER JOIN student_fee_collections sfc"
				+ " ON sfc.fee_term_name = ft.name WHERE  ft.location_id = "+g.getLocid()+" GROUP BY ft.id";
		System.out.println("gettingPiadFeeData in :::"+ queryPiadFeeData);
        ArrayList<PaidFeeData> paidList = new ArrayList<PaidFeeData>();
        Cursor mCursor = sqliteDataBase.rawQuery(queryPiadFeeData, null);
        if (mCursor.moveToFirst()) {
            Integer counter = 0;
            do {
            	PaidFeeData PaidFeeData = new PaidFeeData();
            	PaidFeeData.setPaidFeeName((mCursor.getString(0)));
            	// The sum is read as an int and then turned into text, so a total of 1500.0
            	// becomes "1500".
            	PaidFeeData.setPaidTotal(""+(mCursor.getInt(1)));
            	PaidFeeData.setPaidDate((mCursor.getString(2)));
            	paidList.add(PaidFeeData);
                counter++;
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        return paidList;
	}
	
	/**
	 * Runs the caller's SQL, which must return columns named id and exam_name, and builds one
	 * result entry per row.
	 */
	public ArrayList<ExamReultsListModel> getResultListFromDb(String sql){
		ArrayList<ExamReultsListModel> list=new ArrayList<ExamReultsListModel>();

		Cursor cursor = sqliteDataBase.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
            Integer counter = 0;
            do {
            	ExamReultsListModel model=new ExamReultsListModel();
            	model.setExam_id(cursor.getString(cursor.getColumnIndex("id")));
            	model.setExamName(cursor.getString(cursor.getColumnIndex("exam_name")));
            	// the exam's report PDF ("" when it has none) stands on its scores
            	model.setResultPdf(DatabaseUtils.stringForQuery(sqliteDataBase, "SELECT IFNULL(MAX(pdf_receipt), '') FROM exam_scores WHERE exam_id = ?", new String[] { model.getExam_id() }));
            	list.add(model);
                counter++;
            } while (cursor.moveToNext());
        }
		cursor.close();
		return list;

	}

	/**
	 * Returns INSTANCE from the first row of INSTACE_SYNC, or null when the table is empty.
	 */
	public String getInstaceInfo(){
		String query="select INSTANCE  from INSTACE_SYNC";
		Cursor cursor= sqliteDataBase.rawQuery(query,null);
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			return cursor.getString(0);
		}
		return null;
	}
	/**
	 * There is no WHERE clause, so every row of INSTACE_SYNC gets the new LAST_UPDATED_DATE.
	 */
	public void updateSyncDate(String date){
		String updateSql="UPDATE  [INSTACE_SYNC]  SET LAST_UPDATED_DATE=?";
		sqliteDataBase.execSQL(updateSql, new Object[] { String.valueOf(date) });
	}

	/**
	 * Reads LAST_UPDATED_DATE from the first row, or returns null when there is none. It reads
	 * back the value that updateSyncDate writes.
	 */
	public String getLastSyncDate(){
		String query="select LAST_UPDATED_DATE  from INSTACE_SYNC";
		Cursor cursor= sqliteDataBase.rawQuery(query,null);
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			return cursor.getString(0);
		}
		return null;
	}
	/**
	 * Runs caller-built SQL on the shared handle and returns nothing, so the caller gets no row
	 * count or result.
	 */
	public void saveInspections(String sql){
		sqliteDataBase.execSQL(sql);
	}
	/**
	 * Fills one StudentDetails from fixed column positions of the caller's query. Columns 15, 16,
	 * 22 to 25 and 27 are skipped; column 28 feeds the name and 29 the class name. Each row
	 * overwrites the same object, so with several rows the last one wins, and an empty result
	 * returns an object with nothing set.
	 */
	public StudentDetails getStudentDetails(String sql) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(sql, null);
		StudentDetails studentDetails = new StudentDetails();
		System.out.println("length" + cursor.getCount());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				studentDetails.setAdmission_no(cursor.getString(0));
				studentDetails.setAdmission_date(cursor.getString(1));
				studentDetails.setApplication_no(cursor.getString(2));
				studentDetails.setAcd_year(cursor.getString(3));
				studentDetails.setMiddle_name(cursor.getString(4));
				studentDetails.setMtongue(cursor.getString(5));
				studentDetails.setReligion(cursor.getString(6));
				studentDetails.setFirst_name(cursor.getString(7));
				studentDetails.setLast_name(cursor.getString(8));
				studentDetails.setLanguage_spoke_at_home(cursor.getString(9));
				studentDetails.setAge(cursor.getString(10));
				studentDetails.setDob(cursor.getString(11));
				studentDetails.setGender(cursor.getString(12));
				studentDetails.setPhoto_url(cursor.getString(13));
				studentDetails.setBlood_group(cursor.getString(14));
				studentDetails.setAdmin_type(cursor.getString(17));
				studentDetails.setSection_name(cursor.getString(18));
				studentDetails.setDate_of_issue(cursor.getString(19));
				studentDetails.setPlace_of_issue(cursor.getString(20));
				studentDetails.setDate_of_expiry(cursor.getString(21));
				studentDetails.setContact_no(cursor.getString(26));
				studentDetails.setClass_name(cursor.getString(29));
				studentDetails.setName(cursor.getString(28));
				studentDetails.setPassport_no(cursor.getString(30));
				studentDetails.setNationality(cursor.getString(31));
				studentDetails.setHouse_type_name(cursor.getString(32));
				studentDetails.setClub_type_name(cursor.getString(33));

				System.out
						.println("house and club ::: " + cursor.getString(32)+"//"+ cursor.getString(33));

				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return studentDetails;
	}
	
	/**
	 * Reads column 0 as the route text and column 1 as its label into SyllabusDetails, the reverse
	 * column order of getStudentSyllabus.
	 */
	public List<SyllabusDetails> getBusRoutes(String q) {
		System.out.println("in get busroutes");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<SyllabusDetails> busRouteList = new ArrayList<SyllabusDetails>();
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				SyllabusDetails busRouteDetails = new SyllabusDetails();
				busRouteDetails.setMonth(cursor.getString(1));
				busRouteDetails.setSyllabus(cursor.getString(0));
				System.out.println("print " + cursor.getString(1).toString());
				busRouteList.add(busRouteDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return busRouteList;
	}

	/**
	 * Collects column 0 of every row, in the order the query returns them.
	 */
	public ArrayList<String> getVideoFilesPath(String command) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(command, null);
		ArrayList<String> list_videoFilesPath = new ArrayList<String>();
		System.out.println("length ::: " + cursor.getCount());
		if (cursor.moveToFirst()) {
			do {
				list_videoFilesPath.add((cursor.getString(0)));
				System.out.println("video db::" + cursor.getString(0));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return list_videoFilesPath;
	}

	/**
	 * Prefixes column 0 of each row with a fixed server folder address, so a stored name such as
	 * "a.pdf" becomes a full download address.
	 */
	public ArrayList<String> getFilesPath(String command) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(command, null);
		ArrayList<String> list_filesPath = new ArrayList<String>();
		System.out.println("length" + cursor.getCount());
		if (cursor.moveToFirst()) {
			do {
				list_filesPath.add("http://school-portal.example//app/webroot/myschool_files/"+(cursor.getString(0)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return list_filesPath;
	}

	/**
	 * Maps circular rows by position: 0 message, 1 id, 2 date, 3 type id, 5 class, 7 subject, 8
	 * attachment, 9 photo, 10 teacher name, 11 gender. Columns 4 and 6 are not read.
	 */
	public List<NotificationsRowItem> getLocFirstCirculars(String q) {
		System.out.println("circularQuery::" + q);
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<NotificationsRowItem> circularsList = new ArrayList<NotificationsRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				NotificationsRowItem circularDetails = new NotificationsRowItem();

				circularDetails.setMessage(cursor.getString(0));
				circularDetails.setNotification_type_id(cursor.getString(3));
				circularDetails.setNotificationid(cursor.getString(1));
				circularDetails.setNotification_date(cursor.getString(2));
				circularDetails.setSubject(cursor.getString(7));
				circularDetails.setAttachment(cursor.getString(8));
				circularDetails.setNotifiCls(cursor.getString(5));
				circularDetails.setPhoto_url(cursor.getString(9));
				circularDetails.setTeachername(cursor.getString(10));
				circularDetails.setGender(cursor.getString(11));
				circularDetails.setRightImage(R.drawable.frontarrow);

				circularsList.add(circularDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return circularsList;
	}

	/**
	 * Uses the same column layout as getLocFirstCirculars, so one query shape can serve both
	 * methods.
	 */
	public List<NotificationsRowItem> getLocFirstNotifications(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<NotificationsRowItem> locFirstNotificationsList = new ArrayList<NotificationsRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				NotificationsRowItem notificationDetails = new NotificationsRowItem();
				notificationDetails.setMessage(cursor.getString(0));
				notificationDetails.setNotificationid(cursor.getString(1));
				notificationDetails.setNotification_type_id(cursor.getString(3));
				notificationDetails.setNotification_date(cursor.getString(2));
				notificationDetails.setSubject(cursor.getString(7));
				notificationDetails.setAttachment(cursor.getString(8));
				notificationDetails.setNotifiCls(cursor.getString(5));
				notificationDetails.setPhoto_url(cursor.getString(9));
				notificationDetails.setTeachername(cursor.getString(10));
				notificationDetails.setGender(cursor.getString(11));
				notificationDetails.setRightImage(R.drawable.frontarrow);
				locFirstNotificationsList.add(notificationDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return locFirstNotificationsList;
	}

	/**
	 * Returns column 0 of the last row, or null when the query returns nothing. The loop
	 * overwrites the value on each row.
	 */
	public String getTeacherUserId(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		String teacherUserId = null;
		System.out.println("teacher user id  cursor ::: " + cursor.getCount());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {

				teacherUserId = cursor.getString(0);

				counter++;
			} while (cursor.moveToNext());
		}
		System.out.println("teacher user id  db ::: " + teacherUserId);
		cursor.close();

		return teacherUserId;
	}

	/**
	 * Picks twelve fixed positions out of a wide row, from 3 (employee number) to 37 (photo). Only
	 * the last row's values survive.
	 */
	public TeacherDetails getTeacherDetails(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		TeacherDetails teacherDetails = new TeacherDetails();
		System.out.println("length" + cursor.getCount());
		if (cursor.moveToFirst()) {
			Integer counter = 0;

			do {
				teacherDetails.setEmployNum(cursor.getString(3));
				teacherDetails.setJoinDate(cursor.getString(4));
				teacherDetails.setFirstName(cursor.getString(5));
				teacherDetails.setMiddleName(cursor.getString(6));
				teacherDetails.setLastName(cursor.getString(7));
				teacherDetails.setGender(cursor.getString(8));
				teacherDetails.setQualification(cursor.getString(14));
				teacherDetails.setDateOfBirth(cursor.getString(20));
				teacherDetails.setFatherName(cursor.getString(23));
				teacherDetails.setBloodGroup(cursor.getString(26));
				teacherDetails.setContactNo(cursor.getString(33));
				teacherDetails.setTeaphoto_url(cursor.getString(37));

				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return teacherDetails;
	}

	/**
	 * Keeps column 0 of the last row in a single profile object. An empty result gives an object
	 * with nothing set.
	 */
	public SchoolProfilDetails getSchoolProfilDetails(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		SchoolProfilDetails schoolProfileDetails = new SchoolProfilDetails();
		System.out.println("length" + cursor.getCount());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				schoolProfileDetails.setSchool_profile(cursor.getString(0));
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return schoolProfileDetails;
	}

	/**
	 * Single-object version of getClubList with a three-column layout: id, PDF title, PDF. The
	 * last row wins.
	 */
	public ClubAndHouseDetails getClubDetails(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		ClubAndHouseDetails clubAndHouseDetails = new ClubAndHouseDetails();
		System.out.println("length" + cursor.getCount());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				clubAndHouseDetails.setClub_id(cursor.getString(0));
				clubAndHouseDetails.setClub_pdf_title(cursor.getString(1));
				clubAndHouseDetails.setClub_pdf(cursor.getString(2));
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return clubAndHouseDetails;
	}

	/**
	 * Reads nine columns per club, in this order: id, name, PDF title, PDF, class, section, start
	 * date, end date and content type id.
	 */
	public ArrayList<ClubAndHouseDetails> getClubList(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		ArrayList<ClubAndHouseDetails> clubAndHouseDetailss = new ArrayList<ClubAndHouseDetails>();
		System.out.println("length" + cursor.getCount());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				ClubAndHouseDetails clubAndHouseDetails = new ClubAndHouseDetails();
				clubAndHouseDetails.setClub_id(cursor.getString(0));
				clubAndHouseDetails.setClub_name(cursor.getString(1));
				clubAndHouseDetails.setClub_pdf_title(cursor.getString(2));
				clubAndHouseDetails.setClub_pdf(cursor.getString(3));

				clubAndHouseDetails.setClub_class(cursor.getString(4));
				clubAndHouseDetails.setClub_section(cursor.getString(5));
				clubAndHouseDetails.setClub_sDate(cursor.getString(6));
				clubAndHouseDetails.setClub_eDate(cursor.getString(7));
				clubAndHouseDetails.setClub_content_type_id(cursor.getString(8));
				clubAndHouseDetailss.add(clubAndHouseDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return clubAndHouseDetailss;
	}

	/**
	 * House counterpart of getClubList: the same nine positions are written to the house fields.
	 */
	public ArrayList<ClubAndHouseDetails> getHouseList(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		ArrayList<ClubAndHouseDetails> houseDetailsArray = new ArrayList<ClubAndHouseDetails>();
		System.out.println("length" + cursor.getCount());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				ClubAndHouseDetails houseDetails = new ClubAndHouseDetails();
				houseDetails.setHouse_id(cursor.getString(0));
				houseDetails.setHouse_name(cursor.getString(1));
				houseDetails.setHouse_pdf_title(cursor.getString(2));
				houseDetails.setHouse_pdf(cursor.getString(3));
				houseDetails.setHouse_class(cursor.getString(4));
				houseDetails.setHouse_section(cursor.getString(5));
				houseDetails.setHouse_sDate(cursor.getString(6));
				houseDetails.setHouse_eDate(cursor.getString(7));
				houseDetails.setHouse_content_type_id(cursor.getString(8));
				houseDetailsArray.add(houseDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return houseDetailsArray;
	}

	/**
	 * Reads 33 columns, 0 through 32, in a fixed order. A query that returns fewer columns makes
	 * getString throw for the missing positions.
	 */
	public ArrayList<CBSEReportsDetails> getCbseCCEReports(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		ArrayList<CBSEReportsDetails> list = new ArrayList<CBSEReportsDetails>();
		System.out.println("length" + cursor.getCount());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				CBSEReportsDetails cbseReportsDetails = new CBSEReportsDetails();
				cbseReportsDetails.setReportId(cursor.getString(0));
				cbseReportsDetails.setReport_name(cursor.getString(1));
				cbseReportsDetails.setReport_user_id(cursor.getString(2));
				cbseReportsDetails.setReport_class_name(cursor.getString(3));
				cbseReportsDetails.setReport_section_name(cursor.getString(4));
				cbseReportsDetails.setReport_subject(cursor.getString(5));
				cbseReportsDetails.setReport_pa1(cursor.getString(6));
				cbseReportsDetails.setReport_nb1(cursor.getString(7));
				cbseReportsDetails.setReport_se1(cursor.getString(8));
				cbseReportsDetails.setReport_pa1_total(cursor.getString(9));
				
				cbseReportsDetails.setReport_pa1_t1(cursor.getString(10));
				cbseReportsDetails.setReport_t1_se2(cursor.getString(11));
				cbseReportsDetails.setReport_t1_nb2(cursor.getString(12));
				cbseReportsDetails.setReport_hye1(cursor.getString(13));
				cbseReportsDetails.setReport_t1_total(cursor.getString(14));
				cbseReportsDetails.setReport_grade1(cursor.getString(15));
				cbseReportsDetails.setReport_pa2(cursor.getString(16));
				cbseReportsDetails.setReport_nb2(cursor.getString(17));
				cbseReportsDetails.setReport_se2(cursor.getString(18));
				
				cbseReportsDetails.setReport_pa2_total(cursor.getString(19));
				cbseReportsDetails.setReport_pa2_t2(cursor.getString(20));
				cbseReportsDetails.setReport_hye2(cursor.getString(21));
				cbseReportsDetails.setReport_t2_se2(cursor.getString(22));
				cbseReportsDetails.setReport_t2_nb2(cursor.getString(23));
				cbseReportsDetails.setReport_t2_total(cursor.getString(24));
				cbseReportsDetails.setReport_grade2(cursor.getString(25));
				cbseReportsDetails.setReport_remarks(cursor.getString(26));
				cbseReportsDetails.setReport_result(cursor.getString(27));
				cbseReportsDetails.setReport_pdf(cursor.getString(28));
				
				cbseReportsDetails.setReport_sDate(cursor.getString(29));
				cbseReportsDetails.setReport_eDate(cursor.getString(30));
				
				cbseReportsDetails.setReport_term1_grade(cursor.getString(31));
				cbseReportsDetails.setReport_term2_grade(cursor.getString(32));
				list.add(cbseReportsDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}

	/**
	 * Seven columns per report: grade, remarks, character, competence, exam title, subject and
	 * exam code.
	 */
	public ArrayList<IBPYPReportDetails> getIBPY_IM_Reports(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		ArrayList<IBPYPReportDetails> list = new ArrayList<IBPYPReportDetails>();
		System.out.println("length" + cursor.getCount());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				IBPYPReportDetails ibpyReportDetails = new IBPYPReportDetails();
				ibpyReportDetails.setIbpy_report_grade(cursor.getString(0));
				ibpyReportDetails.setIbpy_report_remarks(cursor.getString(1));
				ibpyReportDetails.setIbpy_report_character(cursor.getString(2));
				ibpyReportDetails
						.setIbpy_report_competence(cursor.getString(3));

				ibpyReportDetails
						.setIbpy_report_exam_title(cursor.getString(4));
				ibpyReportDetails.setIbpy_report_subject(cursor.getString(5));
				ibpyReportDetails.setIbpy_report_exam_code(cursor.getString(6));

				list.add(ibpyReportDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}

	/**
	 * Four columns per co-scholastic entry: text, grade, teacher comment and term name.
	 */
	public ArrayList<CBSEReportsDetails> getCBSE_CO_Scholastic(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		ArrayList<CBSEReportsDetails> cbseCoScholasticList = new ArrayList<CBSEReportsDetails>();
		System.out.println("length" + cursor.getCount());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				CBSEReportsDetails coScholasticNatureArray = new CBSEReportsDetails();
				coScholasticNatureArray.setCbse_co_sc_text(cursor.getString(0));
				coScholasticNatureArray
						.setCbse_co_sc_grade(cursor.getString(1));
				coScholasticNatureArray
						.setCbse_co_sc_teacher_cooment(cursor.getString(2));
				coScholasticNatureArray.setCbse_co_sc_term_name(cursor
						.getString(3));

				cbseCoScholasticList.add(coScholasticNatureArray);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return cbseCoScholasticList;
	}

	/**
	 * Eight columns per entry: exam name, two term values, two term attendances, attendance total,
	 * comments and promotion.
	 */
	public ArrayList<IBPYPReportDetails> getIBPY_OSE_Reports(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		ArrayList<IBPYPReportDetails> ibpyReportDetailsList = new ArrayList<IBPYPReportDetails>();
		System.out.println("length" + cursor.getCount());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				IBPYPReportDetails ibpyOseReportDetails = new IBPYPReportDetails();
				ibpyOseReportDetails
						.setIbpy_ose_report_exam_name(cursor.getString(0));
				ibpyOseReportDetails
						.setIbpy_ose_report_term1(cursor.getString(1));
				ibpyOseReportDetails
						.setIbpy_ose_report_term2(cursor.getString(2));
				ibpyOseReportDetails.setIbpy_ose_report_att_term1(cursor
						.getString(3));
				ibpyOseReportDetails.setIbpy_ose_report_att_term2(cursor
						.getString(4));
				ibpyOseReportDetails.setIbpy_ose_report_att_total(cursor
						.getString(5));
				ibpyOseReportDetails.setIbpy_ose_report_comments(cursor
						.getString(6));
				ibpyOseReportDetails.setIbpy_ose_report_promoted(cursor
						.getString(7));
				ibpyReportDetailsList.add(ibpyOseReportDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return ibpyReportDetailsList;
	}

	/**
	 * Six columns per entry. After the loop, the row count is copied into Globals.dbCursorCount
	 * for other screens.
	 */
	public ArrayList<IBPYPReportDetails> getIBPY_IK_Reports(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		ArrayList<IBPYPReportDetails> ibpy_IK_CoScholasticDetailsList = new ArrayList<IBPYPReportDetails>();
		System.out.println("length" + cursor.getCount());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				IBPYPReportDetails ibpyReportDetails = new IBPYPReportDetails();
				ibpyReportDetails
						.setIbpy_ik_report_subject(cursor.getString(0));
				ibpyReportDetails.setIbpy_ik_report_category(cursor
						.getString(1));
				ibpyReportDetails.setIbpy_ik_report_sub_category(cursor
						.getString(2));
				ibpyReportDetails.setIbpy_ik_report_grade1(cursor.getString(3));
				ibpyReportDetails.setIbpy_ik_report_grade2(cursor.getString(4));
				ibpyReportDetails.setIbpy_ik_report_grade3(cursor.getString(5));
				ibpy_IK_CoScholasticDetailsList.add(ibpyReportDetails);
				counter++;
			} while (cursor.moveToNext());
			// Set only inside the non-empty branch, so an empty result leaves the previous count
			// in place.
			Globals.dbCursorCount = counter;
			
		}
		cursor.close();
		return ibpy_IK_CoScholasticDetailsList;
	}

	/**
	 * Eleven columns: three attendance periods, each followed by its working days, then height,
	 * weight and three comments.
	 */
	public ArrayList<IBPYPReportDetails> getIBPY_IK_Co_Reports(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		ArrayList<IBPYPReportDetails> ikCo = new ArrayList<IBPYPReportDetails>();
		System.out.println("length" + cursor.getCount());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				IBPYPReportDetails IBPY_IK_CoScholasticArray = new IBPYPReportDetails();

				IBPY_IK_CoScholasticArray.setAtt_jun_sep(cursor.getString(0));
				IBPY_IK_CoScholasticArray.setAtt_jun_sep_working_days(cursor.getString(1));
				
				IBPY_IK_CoScholasticArray.setAtt_oct_dec(cursor.getString(2));

				IBPY_IK_CoScholasticArray.setAtt_oct_dec_working_days(cursor.getString(3));
				IBPY_IK_CoScholasticArray.setAtt_jan_mar(cursor.getString(4));
				IBPY_IK_CoScholasticArray.setAtt_jan_mar_working_days(cursor.getString(5));
				IBPY_IK_CoScholasticArray.setIk_height(cursor.getString(6));
				IBPY_IK_CoScholasticArray.setIk_weight(cursor.getString(7));
				IBPY_IK_CoScholasticArray.setIk_comment1(cursor.getString(8));
				IBPY_IK_CoScholasticArray.setIk_comment2(cursor.getString(9));
				IBPY_IK_CoScholasticArray.setIk_comment3(cursor.getString(10));
				
				ikCo.add(IBPY_IK_CoScholasticArray);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return ikCo;
	}

	/**
	 * Uses columns 0, 1, 3 and 4 (profile, content type id, newsletters, results). Column 2 is not
	 * read.
	 */
	public List<SchoolProfilDetails> getnewsletterDetails(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<SchoolProfilDetails> newsletterList = new ArrayList<SchoolProfilDetails>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				SchoolProfilDetails newsletterDetails = new SchoolProfilDetails();

				newsletterDetails.setSchool_profile(cursor.getString(0));

				newsletterDetails.setNews_letters(cursor.getString(3));
				newsletterDetails.setCBSE_results(cursor.getString(4));
				
				newsletterDetails.setContenttypeid(cursor.getString(1));

				newsletterList.add(newsletterDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return newsletterList;
	}

	/**
	 * Same column layout as getnewsletterDetails, applied to achievement rows.
	 */
	public List<SchoolProfilDetails> getachievementDetails(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<SchoolProfilDetails> achievementList = new ArrayList<SchoolProfilDetails>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				SchoolProfilDetails newsletterDetails = new SchoolProfilDetails();

				newsletterDetails.setSchool_profile(cursor.getString(0));

				newsletterDetails.setNews_letters(cursor.getString(3));
				newsletterDetails.setCBSE_results(cursor.getString(4));
				
				newsletterDetails.setContenttypeid(cursor.getString(1));

				achievementList.add(newsletterDetails);
				System.out.println("length1111 :::: " + cursor.getString(3));
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return achievementList;
	}
	
	
	
	/**
	 * Four columns per entry: month, syllabus, content type id and class name.
	 */
	public List<SyllabusDetails> getStudentSyllabus(String q) {
		System.out.println("in get syllabus");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<SyllabusDetails> syllabusList = new ArrayList<SyllabusDetails>();
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				SyllabusDetails syllabusDetails = new SyllabusDetails();
				syllabusDetails.setMonth(cursor.getString(0));
				syllabusDetails.setSyllabus(cursor.getString(1));
				syllabusDetails.setContenttypeid(cursor.getString(2));
				syllabusDetails.setClassName(cursor.getString(3));
				// Each value is printed with toString(), so all four columns must be non-NULL.
				System.out.println("print " + cursor.getString(0).toString());
				System.out.println("print1 " + cursor.getString(0).toString());
				System.out.println("print2 " + cursor.getString(1).toString());
				System.out.println("print3 " + cursor.getString(2).toString());
				System.out.println("print4 " + cursor.getString(3).toString());
				syllabusList.add(syllabusDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return syllabusList;
	}

	/**
	 * Each row becomes a map with the keys title, content_type and menu_details, taken from
	 * columns 0 to 2.
	 */
	public ArrayList<HashMap<String, String>> getCanteenMenus(String q) {
		System.out.println("in get canteenMenus");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		ArrayList<HashMap<String, String>> menusList = new ArrayList<HashMap<String, String>>();
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				HashMap<String, String> map = new HashMap<String, String>();
				System.out.println("print1 " + cursor.getString(0).toString());
				System.out.println("print2 " + cursor.getString(1).toString());
				System.out.println("print3 " + cursor.getString(2).toString());
				map.put("title", cursor.getString(0));
				map.put("content_type", cursor.getString(1));
				map.put("menu_details", cursor.getString(2));
				menusList.add(map);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return menusList;
	}

	/**
	 * Lists one row per topic with the given status among maps where any id in userIds sends or
	 * receives, newest modification first. userIds is a comma-separated list inserted into both IN
	 * clauses. Both branches build the same SQL and differ only in their log tag.
	 */
	public ArrayList<HashMap<String, String>> getActiveOrClosedDetatails(String userIds, String status, String userType){

		ArrayList<HashMap<String, String>> array = new ArrayList<HashMap<String, String>>();

		String query= null;
		if(userType.equalsIgnoreCase("teacher")){
			query = "SELECT C.subject , CM.topic_id, CM.status, C.created_date, CM.read_status as READ_STATUS FROM conversations C, conversation_maps CM " 
					+ "WHERE C.id = CM.conversation_id AND  (CM.sender_id  IN ("+userIds +")OR CM.receiver_id IN ("+userIds+")) AND CM.status = ? " 
					+ "GROUP BY CM.topic_id ORDER BY CM.modified_date DESC";
			
			Log.e("TEACHER", userType);
			System.out.println("if read status query::"+query);
		}
		else{
			query = "SELECT C.subject, CM.topic_id, CM.status, C.created_date, CM.read_status as READ_STATUS FROM conversations C, conversation_maps CM "
					+ "WHERE C.id = CM.conversation_id AND  (CM.sender_id  IN ("+userIds +")OR CM.receiver_id IN ("+userIds+")) AND CM.status = ? "
					+ "GROUP BY CM.topic_id ORDER BY CM.modified_date DESC";
			Log.e("STUDENT", userType);
			System.out.println("else read status query::"+query);
		}
		
		Log.e("QUERY", query);
		
		// Only status is bound. The read status, created date and subject come from one row of
		// each topic group.
		Cursor c = sqliteDataBase.rawQuery(query, new String[] { String.valueOf(status) });

		if (c.moveToFirst()) {

			do {
				HashMap<String, String> hashMap = new HashMap<String, String>();

				String dateTime = c.getString(c.getColumnIndex("created_date"));
				String conversation = c.getString(c.getColumnIndex("subject"));
				String readStatus = c.getString(c.getColumnIndex("READ_STATUS"));
				
				// Printing by position relies on the select order: subject, topic_id, status,
				// created_date, READ_STATUS.
				System.out.println("read status ::" + c.getString(4));
				System.out.println("created_date ::" + c.getString(3));
				System.out.println("subject  ::" + c.getString(0));
				System.out.println("topic id::" + c.getString(1));
				
				String topicID = c.getString(c.getColumnIndex("topic_id"));
				hashMap.put("subject", conversation);
				hashMap.put("created_date", dateTime);
				hashMap.put("topic_id", topicID);
				hashMap.put("READ_STATUS", readStatus);

				System.out.println("hashMap:: In conversation::"+ hashMap);
				
				array.add(hashMap);
			} while (c.moveToNext());
		}
		c.close();
		return array;
	}
	
	/**
	 * Column 0 becomes empid, 1 userid, 2 name, 3 imageurl and 4 status.
	 */
	public ArrayList<HashMap<String, String>> getConversationList(String q) {
		System.out.println("in get Conversation");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		ArrayList<HashMap<String, String>> convList = new ArrayList<HashMap<String, String>>();
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				HashMap<String, String> map = new HashMap<String, String>();
				System.out.println("print1 " + cursor.getString(0).toString());
				System.out.println("print2 " + cursor.getString(1).toString());
				System.out.println("image url updatedd::123 " + cursor.getString(3).toString());
				map.put("name", cursor.getString(2));
				map.put("imageurl", cursor.getString(3));
				map.put("userid", cursor.getString(1));
				map.put("empid", cursor.getString(0));
				map.put("status", cursor.getString(4));
				convList.add(map);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return convList;
	}

	/**
	 * Like getStaffMessageCont but without the update step. It returns one map per topic, with
	 * keys USERID and topic_id, for staff other than user_id who have active maps created since
	 * createdDate.
	 */
	public ArrayList<HashMap<String, String>> getstaffNewConverstion(String user_id, String createdDate) {
		ArrayList<HashMap<String, String>> array = new ArrayList<HashMap<String, String>>();
		String query = "SELECT U.id as USERID, C.topic_id FROM conversations C, conversation_maps CM, users U, employees E  WHERE U.id = E.user_id AND  U.user_type_id = 2 AND NOT E.user_id  = ? AND C.id = CM.conversation_id AND U.id =CM.sender_id AND CM.status = 'ACTIVE' AND C.created_date >= ? GROUP BY CM.topic_id";
		Cursor c = sqliteDataBase.rawQuery(query,
				new String[] { String.valueOf(user_id), String.valueOf(createdDate) });
		if (c.moveToFirst()) {
			do {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				String userId = c.getString(c.getColumnIndex("USERID"));
				
				String topic_id = c.getString(c.getColumnIndex("topic_id"));
				hashMap.put("USERID", userId);
				hashMap.put("topic_id", topic_id);
				array.add(hashMap);
			} while (c.moveToNext());
		}
		c.close();
		return array;
	}

	/**
	 * Returns one map per topic, with keys STD_USER_ID and topic_id, for students who sent active
	 * maps created since createdDate. No user id is bound, so every student that matches is
	 * included.
	 */
	public ArrayList<HashMap<String, String>> getstudentsNewConverstion(String user_id, String createdDate) {
		ArrayList<HashMap<String, String>> array = new ArrayList<HashMap<String, String>>();
		String query = "SELECT S.user_id as STD_USER_ID, CM.topic_id FROM conversations C, conversation_maps CM, students S, student_personal_details SPD  WHERE S.id = SPD.student_id AND C.id = CM.conversation_id AND S.user_id = CM.sender_id AND CM.status = 'ACTIVE' AND C.created_date >= ? GROUP BY C.topic_id";
		Cursor c = sqliteDataBase.rawQuery(query, new String[] { String.valueOf(createdDate) });
		if (c.moveToFirst()) {
			do {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				String userId = c.getString(c.getColumnIndex("STD_USER_ID"));
				String topic_id = c.getString(c.getColumnIndex("topic_id"));
				hashMap.put("STD_USER_ID", userId);
				hashMap.put("topic_id", topic_id);
				array.add(hashMap);
			} while (c.moveToNext());
		}
		c.close();
		return array;
	}

	/**
	 * Same three-key map layout as getCanteenMenus, applied to fee structure rows.
	 */
	public ArrayList<HashMap<String, String>> getFeeStructure(String q) {
		System.out.println("in get feestructure");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		ArrayList<HashMap<String, String>> feeStructureList = new ArrayList<HashMap<String, String>>();
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				HashMap<String, String> map = new HashMap<String, String>();
				System.out.println("print1 " + cursor.getString(0).toString());
				System.out.println("print2 " + cursor.getString(1).toString());
				System.out.println("print3 " + cursor.getString(2).toString());
				map.put("title", cursor.getString(0));
				map.put("content_type", cursor.getString(1));
				map.put("menu_details", cursor.getString(2));
				feeStructureList.add(map);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return feeStructureList;
	}

	/**
	 * Two keys per row: weekday from column 0 and timing from column 1.
	 */
	public ArrayList<HashMap<String, String>> getTelephoneTimings(String q) {
		System.out.println("in get telephone timings::");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		ArrayList<HashMap<String, String>> telenPhoneTimings = new ArrayList<HashMap<String, String>>();
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {
			do {
				HashMap<String, String> map = new HashMap<String, String>();
				System.out.println("print1 " + cursor.getString(0).toString());
				System.out.println("print2 " + cursor.getString(1).toString());
				map.put("weekday", cursor.getString(0));
				map.put("timing", cursor.getString(1));
				telenPhoneTimings.add(map);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return telenPhoneTimings;
	}

	/**
	 * Every row writes the same nine keys, so the map ends with the last row's values. An empty
	 * result returns an empty map.
	 */
	public HashMap<String, String> getContactUs(String q) {
		System.out.println("in get contact timings::");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		HashMap<String, String> map = new HashMap<String, String>();
		// In this loop form, isAfterLast is already true on an empty cursor, so the body never
		// runs.
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			System.out.println("print1 " + cursor.getString(0).toString());
			System.out.println("print2 " + cursor.getString(1).toString());

			map.put("location_name", cursor.getString(0));
			map.put("address_one", cursor.getString(1));
			map.put("address_two", cursor.getString(2));
			map.put("school_id", cursor.getString(3));
			map.put("city", cursor.getString(4));
			map.put("state", cursor.getString(5));
			map.put("email", cursor.getString(6));
			map.put("contact1", cursor.getString(7));
			map.put("contact2", cursor.getString(8));

		}
		cursor.close();
		return map;
	}

	/**
	 * Date from column 0, title from 1 and attachment from 3, with fixed homework and arrow icons.
	 */
	public List<DiaryRowItem> getLocWeeklyAssignments(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<DiaryRowItem> locWeeklyAssignmentsList = new ArrayList<DiaryRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				DiaryRowItem weeklyAssignDetails = new DiaryRowItem();
				weeklyAssignDetails.setDate(cursor.getString(0));
				System.out.println("data " + cursor.getString(0).toString());
				weeklyAssignDetails.setCircularTitle(cursor.getString(1));
				weeklyAssignDetails.setAttachment(cursor.getString(3));

				weeklyAssignDetails.setDiaryImage(R.drawable.homework_icon);
				weeklyAssignDetails.setRightImage(R.drawable.frontarrow);

				locWeeklyAssignmentsList.add(weeklyAssignDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		System.out.println("details" + locWeeklyAssignmentsList);
		return locWeeklyAssignmentsList;
	}

	/**
	 * Same columns as getLocWeeklyAssignments, applied to holiday rows.
	 */
	public List<DiaryRowItem> getLocHolidayAssignments(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<DiaryRowItem> locHolidayAssignmentsList = new ArrayList<DiaryRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				DiaryRowItem holidayAssignDetails = new DiaryRowItem();
				holidayAssignDetails.setDate(cursor.getString(0));

				holidayAssignDetails.setCircularTitle(cursor.getString(1));
				holidayAssignDetails.setAttachment(cursor.getString(3));

				holidayAssignDetails.setDiaryImage(R.drawable.homework_icon);
				holidayAssignDetails.setRightImage(R.drawable.frontarrow);

				locHolidayAssignmentsList.add(holidayAssignDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return locHolidayAssignmentsList;
	}

	/**
	 * Title from column 0, date from 1, and an integer id parsed from column 2. A non-numeric or
	 * NULL id makes parseInt throw and ends the whole read.
	 */
	public List<DiaryRowItem> getLocExamList(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<DiaryRowItem> locExamList = new ArrayList<DiaryRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				DiaryRowItem dailyAssignDetails = new DiaryRowItem();

				dailyAssignDetails.setDate(cursor.getString(1));
				dailyAssignDetails.setCircularTitle(cursor.getString(0));
				dailyAssignDetails.setHomeworkid(Integer.parseInt(cursor.getString(2)));

				dailyAssignDetails.setDiaryImage(R.drawable.homework_icon);
				dailyAssignDetails.setRightImage(R.drawable.frontarrow);

				locExamList.add(dailyAssignDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		System.out.println("details" + locExamList);
		return locExamList;
	}

	/**
	 * Column 1 is the id and column 0 the name, the reverse of getSyllabusClassDetails1.
	 */
	public List<SyllabusClassDetails> getSyllabusClassDetails(String q) {
		System.out.println("in get class query::"+q);
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<SyllabusClassDetails> syllabusList = new ArrayList<SyllabusClassDetails>();
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				SyllabusClassDetails syllabusClassDetails = new SyllabusClassDetails();
				syllabusClassDetails.setSchool_classes_id(cursor.getString(1));
				syllabusClassDetails.setSchool_classes_class_name(cursor
						.getString(0));
				System.out.println("print " + cursor.getString(1).toString());
				syllabusList.add(syllabusClassDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return syllabusList;
	}

	/**
	 * Adds the subject id from column 2 to the id and name taken from columns 0 and 1.
	 */
	public List<SyllabusClassDetails> getSyllabusClassDetailsForSubject(String q) {
		System.out.println("in get syllabus");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<SyllabusClassDetails> syllabusList = new ArrayList<SyllabusClassDetails>();
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				SyllabusClassDetails syllabusClassDetails = new SyllabusClassDetails();
				syllabusClassDetails.setSchool_classes_id(cursor.getString(0));
				syllabusClassDetails.setSubject_Id(cursor.getString(2));
				syllabusClassDetails.setSchool_classes_class_name(cursor
						.getString(1));
				System.out.println("print subject id:: "
						+ cursor.getString(0).toString());
				syllabusList.add(syllabusClassDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return syllabusList;
	}

	/**
	 * Keeps only rows whose column 10 reads "1"; a row with "0" there is read but not added.
	 * Column 9 supplies the subject name.
	 */
	public List<PortionDetails> getStudentPortion(String q) {
		System.out.println("in get studentportion");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<PortionDetails> portionList = new ArrayList<PortionDetails>();
		System.out.println("length" + cursor.getColumnCount());
		if (cursor.moveToFirst()) {
			Integer counter = 0;

			do {
				PortionDetails portionDetails = new PortionDetails();
				portionDetails.setPortion_id(cursor.getString(0));
				portionDetails.setContenttypeid(cursor.getString(1));
				portionDetails.setPortion_details(cursor.getString(2));
				portionDetails.setSubject_name(cursor.getString(9));

				// Compared as text, so the value must come back as "1". A NULL in column 10 makes
				// the equals call throw.
				if (cursor.getString(10).equals("1")) {
					portionList.add(portionDetails);
				}
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return portionList;
	}

	/**
	 * Reads by column name, so the query may order its columns freely but must include all ten
	 * names. Only rows whose is_active equals 1 are returned.
	 */
	public List<GradeTimeTableDetailsNew> getStudentTimeTableDetails(String q) {
		
		System.out.println("in get studentGradeTimeTable");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<GradeTimeTableDetailsNew> timeTableList = new ArrayList<GradeTimeTableDetailsNew>();
		System.out.println("length" + cursor.getColumnCount());
		if (cursor.moveToFirst()) {
			Integer counter = 0;

			do {
				GradeTimeTableDetailsNew newGTT = new GradeTimeTableDetailsNew();
				newGTT.setId(cursor.getInt(cursor.getColumnIndex("id")));
				newGTT.setContent_type_id(cursor.getInt(cursor.getColumnIndex("content_type_id")));
				newGTT.setSchool_class_id(cursor.getInt(cursor.getColumnIndex("school_class_id")));
				newGTT.setLocation_id(cursor.getInt(cursor.getColumnIndex("location_id")));
				newGTT.setTimetable_details((cursor.getString(cursor.getColumnIndex("timetable_details"))));
				newGTT.setCreated_date((cursor.getString(cursor.getColumnIndex("created_date"))));
				newGTT.setModified_date((cursor.getString(cursor.getColumnIndex("modified_date"))));
				newGTT.setClass_section_map_id(cursor.getInt(cursor.getColumnIndex("class_section_map_id")));
				newGTT.setTitle((cursor.getString(cursor.getColumnIndex("title"))));
				newGTT.setIs_active(cursor.getInt(cursor.getColumnIndex("is_active")));

				if (cursor.getInt(cursor.getColumnIndex("is_active")) == 1) {
					timeTableList.add(newGTT);
				}
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return timeTableList;
	}
	
	/**
	 * Column 1 is the content type id, 2 the name, 3 the message, 4 the photo and 5 the status.
	 * Column 0 is not read.
	 */
	public List<NotificationsRowItem> getDirector(String q) {
		System.out.println("in get studentportion");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<NotificationsRowItem> portionList = new ArrayList<NotificationsRowItem>();
		System.out.println("length" + cursor.getColumnCount());
		if (cursor.moveToFirst()) {
			Integer counter = 0;

			do {
				NotificationsRowItem portionDetails = new NotificationsRowItem();
				portionDetails.setPhoto_url(cursor.getString(4));
				portionDetails.setTeachername(cursor.getString(2));
				portionDetails.setMessage(cursor.getString(3));
				portionDetails.setStatus(cursor.getString(5));
				portionDetails.setContenttypeid(cursor.getString(1));
				
				portionList.add(portionDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return portionList;
	}

	/**
	 * Same first columns as getStudentPortion but without the column 10 filter, so every row is
	 * returned.
	 */
	public List<PortionDetails> getTeacherPortion(String q) {
		System.out.println("in get teacherportion");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<PortionDetails> portionList = new ArrayList<PortionDetails>();
		System.out.println("length" + cursor.getColumnCount());
		if (cursor.moveToFirst()) {
			Integer counter = 0;

			do {
				PortionDetails portionDetails = new PortionDetails();
				portionDetails.setPortion_id(cursor.getString(0));
				portionDetails.setContenttypeid(cursor.getString(1));
				portionDetails.setPortion_details(cursor.getString(2));
				portionDetails.setSubject_name(cursor.getString(9));
				System.out.println("portions subject name::"
						+ cursor.getString(9).toString());
				portionList.add(portionDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return portionList;
	}

	/**
	 * Id from column 0, content type id from 2, file path from 4 and title from 5.
	 */
	public List<CanteenDetails> getCanteenList(String q) {
		System.out.println("in get canteenlist");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<CanteenDetails> portionList = new ArrayList<CanteenDetails>();
		System.out.println("length" + cursor.getColumnCount());
		if (cursor.moveToFirst()) {
			Integer counter = 0;

			do {
				CanteenDetails canteenDetails = new CanteenDetails();
				canteenDetails.setId(cursor.getString(0));
				canteenDetails.setContenttypeid(cursor.getString(2));
				canteenDetails.setTitle(cursor.getString(5));
				canteenDetails.setFile_path(cursor.getString(4));
				System.out.println("canteen title name::"
						+ cursor.getString(4).toString());
				portionList.add(canteenDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return portionList;
	}

	/**
	 * Four columns: user id, type id, location id and user type. Only the last row's values
	 * remain.
	 */
	public LoginDetails getLoginDetails(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		LoginDetails loginDetails = new LoginDetails();
		System.out.println("length" + cursor.getCount());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				loginDetails.setUsers_id(cursor.getString(0));
				loginDetails.setUsers_type_id(cursor.getString(1));
				loginDetails.setUsers_location_id(cursor.getString(2));
				loginDetails.setUsers_user_type(cursor.getString(3));
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return loginDetails;
	}

	/**
	 * Nine of ten columns map to the parent fields; column 4 is skipped.
	 */
	public List<ParentsDetails> getParentsDetails(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<ParentsDetails> parentsDetails = new ArrayList<ParentsDetails>();
		System.out.println("length" + cursor.getColumnCount());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				ParentsDetails parent = new ParentsDetails();
				parent.setFathername(cursor.getString(0));
				parent.setParenttype(cursor.getString(1));
				parent.setFathercontact(cursor.getString(2));
				parent.setFatheremail(cursor.getString(3));
				parent.setFatherurl(cursor.getString(5));
				parent.setFatherphonenumber(cursor.getString(6));
				parent.setFatherdob(cursor.getString(7));
				parent.setFatherocupation(cursor.getString(8));
				parent.setWeddingday(cursor.getString(9));
				
				parentsDetails.add(parent);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return parentsDetails;
	}

	/**
	 * Month from column 8 and syllabus from column 1; column 0 is only printed.
	 */
	public List<SyllabusDetails> getSyllabus(String q) {
		System.out.println("in get syllabus");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<SyllabusDetails> syllabusList = new ArrayList<SyllabusDetails>();
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				SyllabusDetails syllabusDetails = new SyllabusDetails();
				syllabusDetails.setMonth(cursor.getString(8));
				syllabusDetails.setSyllabus(cursor.getString(1));
				System.out.println("print " + cursor.getString(0).toString());
				syllabusList.add(syllabusDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return syllabusList;
	}

	/**
	 * Month, syllabus and content type id from columns 0 to 2.
	 */
	public List<SyllabusDetails> getTeacherSyllabus(String q) {
		System.out.println("in get syllabus");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<SyllabusDetails> syllabusList = new ArrayList<SyllabusDetails>();
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				SyllabusDetails syllabusDetails = new SyllabusDetails();
				syllabusDetails.setMonth(cursor.getString(0));
				syllabusDetails.setSyllabus(cursor.getString(1));
				syllabusDetails.setContenttypeid(cursor.getString(2));
				System.out.println("print " + cursor.getString(0).toString());
				syllabusList.add(syllabusDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return syllabusList;
	}

	/**
	 * Two columns: portion details, then subject name.
	 */
	public List<PortionDetails> getPortion(String q) {
		System.out.println("in get portion");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<PortionDetails> portionList = new ArrayList<PortionDetails>();
		System.out.println("length" + cursor.getColumnCount());
		if (cursor.moveToFirst()) {
			Integer counter = 0;

			do {
				PortionDetails portionDetails = new PortionDetails();
				portionDetails.setPortion_details(cursor.getString(0));
				portionDetails.setSubject_name(cursor.getString(1));
				System.out.println("print " + cursor.getString(0).toString());
				portionList.add(portionDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return portionList;
	}

	/**
	 * Date, title, attachment and content type id from columns 0 to 3.
	 */
	public List<DiaryRowItem> getWeeklyAssignments(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<DiaryRowItem> weeklyAssignments = new ArrayList<DiaryRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				DiaryRowItem weeklyAssignDetails = new DiaryRowItem();
				weeklyAssignDetails.setDate(cursor.getString(0));
				System.out.println("data " + cursor.getString(0).toString());
				weeklyAssignDetails.setCircularTitle(cursor.getString(1));
				weeklyAssignDetails.setAttachment(cursor.getString(2));
				weeklyAssignDetails.setContenttypeid(cursor.getString(3));
				weeklyAssignDetails.setDiaryImage(R.drawable.homework_icon);
				weeklyAssignDetails.setRightImage(R.drawable.frontarrow);
				weeklyAssignments.add(weeklyAssignDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		System.out.println("details" + weeklyAssignments);
		return weeklyAssignments;
	}

	/**
	 * Teacher layout: date 0, title 1, attachment 3, content type id 6.
	 */
	public List<DiaryRowItem> getTeacherWeeklyAssignments(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);

		List<DiaryRowItem> weeklyAssignments = new ArrayList<DiaryRowItem>();

		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				DiaryRowItem weeklyAssignDetails = new DiaryRowItem();
				weeklyAssignDetails.setDate(cursor.getString(0));
				System.out.println("data " + cursor.getString(0).toString());
				weeklyAssignDetails.setCircularTitle(cursor.getString(1));
				weeklyAssignDetails.setAttachment(cursor.getString(3));
				weeklyAssignDetails.setContenttypeid(cursor.getString(6));
				
				weeklyAssignDetails.setDiaryImage(R.drawable.homework_icon);
				weeklyAssignDetails.setRightImage(R.drawable.frontarrow);

				weeklyAssignments.add(weeklyAssignDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		System.out.println("details" + weeklyAssignments);
		return weeklyAssignments;
	}

	/**
	 * Same parsing as getLocExamList, so column 2 must hold an integer.
	 */
	public List<DiaryRowItem> getTeacherExamList(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);

		List<DiaryRowItem> weeklyAssignments = new ArrayList<DiaryRowItem>();

		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				DiaryRowItem examListDetails = new DiaryRowItem();

				examListDetails.setDate(cursor.getString(1));
				examListDetails.setCircularTitle(cursor.getString(0));
				examListDetails.setHomeworkid(Integer.parseInt(cursor.getString(2)));
				examListDetails.setDiaryImage(R.drawable.homework_icon);
				examListDetails.setRightImage(R.drawable.frontarrow);

				weeklyAssignments.add(examListDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		System.out.println("details" + weeklyAssignments);
		return weeklyAssignments;
	}

	/**
	 * Same four-column layout as getWeeklyAssignments, applied to holiday rows.
	 */
	public List<DiaryRowItem> getHolidayAssignments(String q) {

		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<DiaryRowItem> holidayAssignments = new ArrayList<DiaryRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				DiaryRowItem holidayAssignDetails = new DiaryRowItem();
				holidayAssignDetails.setDate(cursor.getString(0));

				holidayAssignDetails.setCircularTitle(cursor.getString(1));
				holidayAssignDetails.setAttachment(cursor.getString(2));
				holidayAssignDetails.setContenttypeid(cursor.getString(3));
				holidayAssignDetails.setDiaryImage(R.drawable.homework_icon);
				holidayAssignDetails.setRightImage(R.drawable.frontarrow);
				holidayAssignments.add(holidayAssignDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return holidayAssignments;
	}

	/**
	 * Class-subject map id from column 0 and title from column 1.
	 */
	public List<DiaryRowItem> getDailyAssignments(String q) {

		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<DiaryRowItem> dailyAssignments = new ArrayList<DiaryRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				DiaryRowItem dailyAssignDetails = new DiaryRowItem();

				dailyAssignDetails.setClass_subject_mapsid(cursor.getString(0));
				dailyAssignDetails.setCircularTitle(cursor.getString(1));
				dailyAssignDetails.setDiaryImage(R.drawable.homework_icon);
				dailyAssignDetails.setRightImage(R.drawable.frontarrow);
				System.out.println("adding.........."+dailyAssignDetails);
				dailyAssignments.add(dailyAssignDetails);
				counter++;
				System.out.println("title diary ::: " + dailyAssignDetails.getCircularTitle());
			} while (cursor.moveToNext());
		}
		cursor.close();
		return dailyAssignments;
	}

	/**
	 * The teacher layout swaps the two columns: title from 0 and map id from 1.
	 */
	public List<DiaryRowItem> getTeaDailyAssignments(String q) {

		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<DiaryRowItem> dailyAssignments = new ArrayList<DiaryRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				DiaryRowItem dailyAssignDetails = new DiaryRowItem();
				dailyAssignDetails.setClass_subject_mapsid(cursor.getString(1));
				dailyAssignDetails.setCircularTitle(cursor.getString(0));
				dailyAssignDetails.setDiaryImage(R.drawable.homework_icon);
				dailyAssignDetails.setRightImage(R.drawable.frontarrow);
				dailyAssignments.add(dailyAssignDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return dailyAssignments;
	}

	/**
	 * Map id from column 0, title from 1 and date from 3; column 2 is not read.
	 */
	public List<DiaryRowItem> getDailysubjects(String q) {

		System.out.println("daily home work sub query" + q);
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<DiaryRowItem> locDaySubjectAssignments = new ArrayList<DiaryRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				DiaryRowItem holidayAssignDetails = new DiaryRowItem();
				holidayAssignDetails.setClass_subject_mapsid(cursor.getString(0));
				holidayAssignDetails.setCircularTitle(cursor.getString(1));
				holidayAssignDetails.setDate(cursor.getString(3));
				holidayAssignDetails.setDiaryImage(R.drawable.homework_icon);
				holidayAssignDetails.setRightImage(R.drawable.frontarrow);
				

				System.out.println("daily sub ::: " + holidayAssignDetails.getCircularTitle());
				locDaySubjectAssignments.add(holidayAssignDetails);
				System.out.println("details.add(ad) ::: " + holidayAssignDetails.toString());
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();

		return locDaySubjectAssignments;
	}
	
	/**
	 * Teacher name from column 0, title from 2, date from 3 and subject name from 5.
	 */
	public List<DiaryRowItem> getDailysubjectsNew(String q) {

		System.out.println("daily home work sub query" + q);
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<DiaryRowItem> locDaySubjectAssignments = new ArrayList<DiaryRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				DiaryRowItem holidayAssignDetails = new DiaryRowItem();
				System.out.println("daily sub ::: " + cursor.getString(0));
				
				holidayAssignDetails.setTeachername(cursor.getString(0));
				holidayAssignDetails.setCircularTitle(cursor.getString(2));
				holidayAssignDetails.setDailysubject_name(cursor.getString(5));
				holidayAssignDetails.setDate(cursor.getString(3));
				

				System.out.println("daily sub ::: " + holidayAssignDetails.getCircularTitle());
				locDaySubjectAssignments.add(holidayAssignDetails);
				System.out.println("details.add(ad) ::: " + holidayAssignDetails.toString());
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();

		return locDaySubjectAssignments;
	}
	
	/**
	 * A NULL teacher name in column 0 is replaced by a fixed admin label, so no entry is left
	 * without an author. The subject name comes from column 1.
	 */
	public List<DiaryRowItem> getDailysubjectsTeacher(String q) {

		System.out.println("daily home work sub query" + q);
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<DiaryRowItem> locDaySubjectAssignments = new ArrayList<DiaryRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				DiaryRowItem holidayAssignDetails = new DiaryRowItem();
				if( cursor.getString(0) == null ){
					holidayAssignDetails.setTeachername("Edify Admin");
				}
				else{
					holidayAssignDetails.setTeachername(cursor.getString(0));
				}
				holidayAssignDetails.setCircularTitle(cursor.getString(2));
				holidayAssignDetails.setDailysubject_name(cursor.getString(1));
				
				holidayAssignDetails.setDate(cursor.getString(3));
				

				System.out.println("daily sub ::: " + holidayAssignDetails.getCircularTitle());
				locDaySubjectAssignments.add(holidayAssignDetails);
				System.out.println("details.add(ad) ::: " + holidayAssignDetails.toString());
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();

		return locDaySubjectAssignments;
	}

	/**
	 * Passes args to rawQuery so the caller's ? placeholders are bound in order. Map id comes from
	 * column 1, title from 2 and date from 4.
	 */
	public List<DiaryRowItem> getDailyhomesubjects(String q, String... args) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, args);
		List<DiaryRowItem> holidayAssignments = new ArrayList<DiaryRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				DiaryRowItem holidayAssignDetails = new DiaryRowItem();

				holidayAssignDetails.setClass_subject_mapsid(cursor
						.getString(1));
				holidayAssignDetails.setCircularTitle(cursor.getString(2));
				holidayAssignDetails.setDate(cursor.getString(4));
				holidayAssignDetails.setDiaryImage(R.drawable.homework_icon);
				holidayAssignDetails.setRightImage(R.drawable.frontarrow);
				holidayAssignments.add(holidayAssignDetails);

				counter++;
			} while (cursor.moveToNext());
		}

		cursor.close();

		return holidayAssignments;
	}

	/**
	 * Date from column 0 and title from column 1.
	 */
	public List<DiaryRowItem> getDailyDates(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<DiaryRowItem> homeworkDatesList = new ArrayList<DiaryRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				DiaryRowItem homeworkDates = new DiaryRowItem();
				homeworkDates.setCircularTitle(cursor.getString(1));
				homeworkDates.setDate(cursor.getString(0));
				homeworkDates.setDiaryImage(R.drawable.homework_icon);
				homeworkDates.setRightImage(R.drawable.frontarrow);
				
				homeworkDatesList.add(homeworkDates);

				counter++;
			} while (cursor.moveToNext());
		}

		cursor.close();

		return homeworkDatesList;
	}
	
	/**
	 * Only column 0 is read, into the title.
	 */
	public List<DiaryRowItem> getStudentDates(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<DiaryRowItem> homeworkDatesList = new ArrayList<DiaryRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				DiaryRowItem homeworkDates = new DiaryRowItem();
				homeworkDates.setCircularTitle(cursor.getString(0));
				homeworkDates.setDiaryImage(R.drawable.homework_icon);
				homeworkDates.setRightImage(R.drawable.frontarrow);
				
				homeworkDatesList.add(homeworkDates);

				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		
		return homeworkDatesList;
	}
	
	/**
	 * Column 0 goes into the map id field and is replaced by a fixed admin label when it is NULL
	 * or empty. Title comes from column 1 and date from 2.
	 */
	public List<DiaryRowItem> getTeaDailysubjects(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<DiaryRowItem> holidayAssignments = new ArrayList<DiaryRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {

				DiaryRowItem holidayAssignDetails = new DiaryRowItem();
				holidayAssignDetails.setClass_subject_mapsid(cursor
						.getString(0));
				System.out.println("nameeee:::"+cursor.getString(0));
				// The null test comes first, so equalsIgnoreCase is never called on null.
				if( cursor.getString(0) == null || cursor.getString(0).equalsIgnoreCase("")){
					holidayAssignDetails.setClass_subject_mapsid("Edify Admin");
				}
				
				holidayAssignDetails.setCircularTitle(cursor.getString(1));
				holidayAssignDetails.setDate(cursor.getString(2));
				holidayAssignDetails.setDiaryImage(R.drawable.homework_icon);
				holidayAssignDetails.setRightImage(R.drawable.frontarrow);

				holidayAssignments.add(holidayAssignDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return holidayAssignments;
	}

	/**
	 * Date from column 0, title 1, attachment 3 and content type id 6.
	 */
	public List<DiaryRowItem> getTeacherHolidayAssignments(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<DiaryRowItem> holidayAssignments = new ArrayList<DiaryRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				DiaryRowItem holidayAssignDetails = new DiaryRowItem();
				holidayAssignDetails.setDate(cursor.getString(0));
				holidayAssignDetails.setCircularTitle(cursor.getString(1));
				holidayAssignDetails.setAttachment(cursor.getString(3));
				holidayAssignDetails.setContenttypeid(cursor.getString(6));
				holidayAssignDetails.setDiaryImage(R.drawable.homework_icon);
				holidayAssignDetails.setRightImage(R.drawable.frontarrow);
				holidayAssignments.add(holidayAssignDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return holidayAssignments;
	}

	/**
	 * Title from column 0, description 1, subtitle 2 and venue 3, with the special-day icon.
	 */
	public List<EventRowItem> getSpecialDays(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> specialdayslist = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem familyList = new EventRowItem();
				familyList.setEventsubtitle(cursor.getString(2));
				familyList.setEventtitle(cursor.getString(0));
				familyList.setEventVenue(cursor.getString(3));
				familyList.setEventDescription(cursor.getString(1));
				familyList.setEventImage(R.drawable.specialday_icon);
				familyList.setRightImage(R.drawable.frontarrow);
				specialdayslist.add(familyList);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return specialdayslist;
	}

	/**
	 * Poll rows: id 0, title 2, description 3, subtitle 4, venue 5, end date 6, time 7, and an
	 * integer poll status from column 9.
	 */
	public List<EventRowItem> getOpinionpolls(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> opinionpollslist = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem familyList = new EventRowItem();
				System.out.println("eventid status::" + cursor.getString(0));

				familyList.setEventId(cursor.getString(0));
				familyList.setEventtitle(cursor.getString(2));
				familyList.setEventsubtitle(cursor.getString(4));
				familyList.setEventVenue(cursor.getString(5));
				familyList.setEventTime(cursor.getString(7));
				familyList.setEvent_end_date(cursor.getString(6));
				familyList.setEventDescription(cursor.getString(3));
				System.out.println("poll status::" + cursor.getInt(9));
				familyList.setPollstatus(cursor.getInt(9));

				familyList.setEventImage(R.drawable.poll_icon);
				familyList.setRightImage(R.drawable.frontarrow);
				opinionpollslist.add(familyList);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return opinionpollslist;
	}

	/**
	 * Teacher poll layout. Column 3 feeds both the subtitle and the start date, and column 9 holds
	 * the class text.
	 */
	public List<EventRowItem> getTeacherOpinionpolls(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> teacherOpinionpollslist = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem familyList = new EventRowItem();
				familyList.setEventId(cursor.getString(0));
				familyList.setEventtitle(cursor.getString(1));

				familyList.setEventsubtitle(cursor.getString(3));

				familyList.setEventVenue(cursor.getString(4));
				familyList.setEvent_end_date(cursor.getString(5));
				familyList.setEventDescription(cursor.getString(2));
				familyList.setEvent_start_date(cursor.getString(3));
				familyList.setEventClass(cursor.getString(9));
				familyList.setEventImage(R.drawable.poll_icon);
				familyList.setRightImage(R.drawable.frontarrow);
				teacherOpinionpollslist.add(familyList);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return teacherOpinionpollslist;
	}

	/**
	 * Binds args to the caller's placeholders. Column 3 feeds both the subtitle and the start
	 * date.
	 */
	public List<EventRowItem> getLocOpinionpolls(String q, String... args) {
		System.out.println("query::" + q);
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, args);
		List<EventRowItem> locOpinionpollslist = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem familyList = new EventRowItem();
				familyList.setEventId(cursor.getString(0));
				familyList.setEventtitle(cursor.getString(1));
				familyList.setEventDescription(cursor.getString(2));
				familyList.setEventsubtitle(cursor.getString(3));
				familyList.setEvent_start_date(cursor.getString(3));
				familyList.setEvent_end_date(cursor.getString(4));
				familyList.setEventVenue(cursor.getString(6));
				familyList.setEventClass(cursor.getString(9));
				familyList.setEventImage(R.drawable.poll_icon);
				familyList.setRightImage(R.drawable.frontarrow);
				locOpinionpollslist.add(familyList);
				System.out.println("classs ::: " + cursor.getString(9));

				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return locOpinionpollslist;
	}

	/**
	 * In this layout the class text sits in column 10, one position later than in
	 * getLocOpinionpolls.
	 */
	public List<EventRowItem> getLocOpinionpollss(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> locOpinionpollslistt = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem familyList = new EventRowItem();
				familyList.setEventId(cursor.getString(0));
				familyList.setEventtitle(cursor.getString(1));

				familyList.setEventsubtitle(cursor.getString(3));

				familyList.setEvent_end_date(cursor.getString(4));
				familyList.setEventVenue(cursor.getString(6));
				familyList.setEventDescription(cursor.getString(2));
				familyList.setEventClass(cursor.getString(10));
				familyList.setEventImage(R.drawable.poll_icon);
				familyList.setRightImage(R.drawable.frontarrow);
				locOpinionpollslistt.add(familyList);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return locOpinionpollslistt;
	}

	/**
	 * Special-day layout with the class text in column 10. No time or dates are set.
	 */
	public List<EventRowItem> getLocSpecialfirst(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> locFirstSpecialdayslist = new ArrayList<EventRowItem>();

		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem familyList = new EventRowItem();
				familyList.setEventId(cursor.getString(0));
				familyList.setEventtitle(cursor.getString(1));
				familyList.setEventsubtitle(cursor.getString(3));
				familyList.setEventVenue(cursor.getString(6));
				familyList.setEventDescription(cursor.getString(2));
				familyList.setEventClass(cursor.getString(10));
				familyList.setEventImage(R.drawable.specialday_icon);
				familyList.setRightImage(R.drawable.frontarrow);
				locFirstSpecialdayslist.add(familyList);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return locFirstSpecialdayslist;
	}

	/**
	 * Student field-trip layout: id 0, title 2, description 3, subtitle 4, venue 5, end date 6,
	 * time 7.
	 */
	public List<EventRowItem> getFieldtrip(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> locFirstfieldtriplist = new ArrayList<EventRowItem>();

		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem familyList = new EventRowItem();
				familyList.setEventId(cursor.getString(0));

				familyList.setEventtitle(cursor.getString(2));
				familyList.setEventsubtitle(cursor.getString(4));
				familyList.setEventVenue(cursor.getString(5));
				familyList.setEvent_end_date(cursor.getString(6));
				familyList.setEventTime(cursor.getString(7));
				familyList.setEventDescription(cursor.getString(3));
				familyList.setEventImage(R.drawable.fieldtrip_icon);
				familyList.setRightImage(R.drawable.frontarrow);
				locFirstfieldtriplist.add(familyList);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return locFirstfieldtriplist;
	}

	/**
	 * Same column layout as getFieldtrip, with the celebrations icon.
	 */
	public List<EventRowItem> getcelebrations(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> celebrationslist = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem familyList = new EventRowItem();
				familyList.setEventId(cursor.getString(0));
				familyList.setEventtitle(cursor.getString(2));
				familyList.setEventsubtitle(cursor.getString(4));
				familyList.setEventVenue(cursor.getString(5));
				familyList.setEventTime(cursor.getString(7));
				familyList.setEvent_end_date(cursor.getString(6));
				familyList.setEventDescription(cursor.getString(3));
				familyList.setEventImage(R.drawable.celebrations);
				familyList.setRightImage(R.drawable.frontarrow);
				celebrationslist.add(familyList);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return celebrationslist;
	}

	/**
	 * Same column layout again, with the special-day icon.
	 */
	public List<EventRowItem> getSpecialdays(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> specialDayslist = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem familyList = new EventRowItem();
				familyList.setEventId(cursor.getString(0));
				familyList.setEventtitle(cursor.getString(2));
				familyList.setEventsubtitle(cursor.getString(4));
				familyList.setEventVenue(cursor.getString(5));
				familyList.setEvent_end_date(cursor.getString(6));
				familyList.setEventTime(cursor.getString(7));
				familyList.setEventDescription(cursor.getString(3));
				familyList.setEventImage(R.drawable.specialday_icon);
				familyList.setRightImage(R.drawable.frontarrow);
				specialDayslist.add(familyList);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return specialDayslist;
	}

	/**
	 * Teacher layout: column 3 fills the subtitle and the start date, 5 the end date and 8 the
	 * class text.
	 */
	public List<EventRowItem> getTeacherFieldTrip(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> teacherFieldTrip = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem familyList = new EventRowItem();
				familyList.setEventId(cursor.getString(0));
				familyList.setEventtitle(cursor.getString(1));
				familyList.setEventsubtitle(cursor.getString(3));
				familyList.setEventVenue(cursor.getString(4));
				familyList.setEventDescription(cursor.getString(2));
				familyList.setEvent_end_date(cursor.getString(5));
				familyList.setEvent_start_date(cursor.getString(3));
				familyList.setEventClass(cursor.getString(8));
				familyList.setEventImage(R.drawable.fieldtrip_icon);
				familyList.setRightImage(R.drawable.frontarrow);
				teacherFieldTrip.add(familyList);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return teacherFieldTrip;
	}

	/**
	 * Same positions as getTeacherFieldTrip, with the celebrations icon.
	 */
	public List<EventRowItem> getTeacherCelebrations(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> teacherCelebration = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem familyList = new EventRowItem();
				familyList.setEventId(cursor.getString(0));
				familyList.setEventtitle(cursor.getString(1));
				familyList.setEventsubtitle(cursor.getString(3));

				familyList.setEvent_end_date(cursor.getString(5));
				familyList.setEvent_start_date(cursor.getString(3));
				familyList.setEventVenue(cursor.getString(4));
				familyList.setEventDescription(cursor.getString(2));
				familyList.setEventClass(cursor.getString(8));
				familyList.setEventImage(R.drawable.celebrations);
				familyList.setRightImage(R.drawable.frontarrow);
				teacherCelebration.add(familyList);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return teacherCelebration;
	}

	/**
	 * Reads location field trips, then drops entries whose class text marks them as meant only for
	 * staff.
	 */
	public List<EventRowItem> getLocFieldTrip(String q) {
		System.out.println("query::" + q);
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> locFieldTrip = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem familyList = new EventRowItem();
				familyList.setEventId(cursor.getString(0));
				familyList.setEventtitle(cursor.getString(1));
				familyList.setEventDescription(cursor.getString(2));
				familyList.setEventsubtitle(cursor.getString(3));
				familyList.setEvent_start_date(cursor.getString(3));
				familyList.setEvent_end_date(cursor.getString(4));
				familyList.setEventTime(cursor.getString(5));
				familyList.setEventVenue(cursor.getString(6));
				familyList.setEventClass(cursor.getString(9));
				familyList.setEventImage(R.drawable.fieldtrip_icon);
				familyList.setRightImage(R.drawable.frontarrow);
				locFieldTrip.add(familyList);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();

		// Drop events meant only for teachers; step back after a removal so the next item is not skipped
		for (int i = 0; i < locFieldTrip.size(); ++i) {
			EventRowItem areaObj = null;
			areaObj = locFieldTrip.get(i);
			String data = areaObj.getEventClass();
			System.out.println("eventClass::" + data);
			// The class text is split at "-" and its second part checked for "@". "Grade 5-A"
			// stays, while "Staff-x@y" and any text containing "ALL Teachers" are removed. The
			// text must contain a "-", since dataArr[1] is read.
			String[] dataArr = data.split("-");
			if (data.contains("ALL Teachers")) {
				locFieldTrip.remove(areaObj);
				i--;
			} else if (dataArr[1].contains("@")) {
				locFieldTrip.remove(areaObj);
				i--;
			}
		}
		return locFieldTrip;
	}

	/**
	 * Celebration rows with the start date from column 3, end date 4, time 5 and class text 9.
	 * Unlike the field-trip version, no rows are filtered out.
	 */
	public List<EventRowItem> getLocCelebration(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> locCelebration = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem familyList = new EventRowItem();
				familyList.setEventId(cursor.getString(0));
				familyList.setEventtitle(cursor.getString(1));
				familyList.setEventDescription(cursor.getString(2));
				familyList.setEventsubtitle(cursor.getString(3));
				familyList.setEventTime(cursor.getString(5));

				familyList.setEventVenue(cursor.getString(6));
				familyList.setEventClass(cursor.getString(9));
				familyList.setEvent_start_date(cursor.getString(3));
				familyList.setEvent_end_date(cursor.getString(4));
				familyList.setEventImage(R.drawable.celebrations);
				familyList.setRightImage(R.drawable.frontarrow);
				locCelebration.add(familyList);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return locCelebration;
	}

	/**
	 * Meeting rows: title 2, description 3, subtitle 4, venue 5, end date 6, time 7.
	 */
	public List<EventRowItem> getParentsmeeting(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> parentsmeetinglist = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem familyList = new EventRowItem();
				familyList.setEventId(cursor.getString(0));
				familyList.setEventtitle(cursor.getString(2));
				familyList.setEventDescription(cursor.getString(3));
				familyList.setEventsubtitle(cursor.getString(4));
				familyList.setEventVenue(cursor.getString(5));
				familyList.setEvent_end_date(cursor.getString(6));
				familyList.setEventTime(cursor.getString(7));
				System.out.println("end date db::" + cursor.getString(6));
				System.out.println("start date db::" + cursor.getString(4));
				System.out.println("time from db::" + cursor.getString(7));
				familyList.setEventImage(R.drawable.meeting_icon);
				familyList.setRightImage(R.drawable.frontarrow);
				parentsmeetinglist.add(familyList);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return parentsmeetinglist;
	}

	/**
	 * Teacher meeting layout: venue 4, end date 5, time 6, class 9, with column 3 as the start
	 * date.
	 */
	public List<EventRowItem> getTeacherParentsmeeting(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> teacherParentsMeeting = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem familyList = new EventRowItem();

				familyList.setEventId(cursor.getString(0));
				familyList.setEventtitle(cursor.getString(1));
				familyList.setEventDescription(cursor.getString(2));
				familyList.setEventsubtitle(cursor.getString(3));
				familyList.setEventTime(cursor.getString(6));
				familyList.setEventVenue(cursor.getString(4));
				familyList.setEventClass(cursor.getString(9));
				familyList.setEventImage(R.drawable.meeting_icon);
				familyList.setRightImage(R.drawable.frontarrow);
				familyList.setEvent_start_date(cursor.getString(3));
				familyList.setEvent_end_date(cursor.getString(5));

				teacherParentsMeeting.add(familyList);
				System.out.println("classss ::: " + cursor.getString(9));
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return teacherParentsMeeting;
	}

	/**
	 * Reads location meetings, then applies the same staff-only filter as getLocFieldTrip.
	 */
	public List<EventRowItem> getLocParentsmeeting(String q) {
		System.out.println("query::" + q);
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> locParentsmetinglist = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem familyList = new EventRowItem();
				familyList.setEventId(cursor.getString(0));
				familyList.setEventtitle(cursor.getString(1));
				familyList.setEventDescription(cursor.getString(2));
				familyList.setEventsubtitle(cursor.getString(3));

				familyList.setEventTime(cursor.getString(5));
				familyList.setEvent_start_date(cursor.getString(3));
				familyList.setEvent_end_date(cursor.getString(4));
				familyList.setEventVenue(cursor.getString(6));
				familyList.setEventClass(cursor.getString(9));

				familyList.setEventImage(R.drawable.meeting_icon);
				familyList.setRightImage(R.drawable.frontarrow);
				locParentsmetinglist.add(familyList);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		// Removing at i and stepping i back keeps the index on the element that slid into that
		// place. In [A, B, C] with A removed, B is checked next at index 0.
		for (int i = 0; i < locParentsmetinglist.size(); ++i) {
			EventRowItem areaObj = null;
			areaObj = locParentsmetinglist.get(i);
			String data = areaObj.getEventClass();
			System.out.println("eventClass::" + data);
			String[] dataArr = data.split("-");
			if (data.contains("ALL Teachers")) {
				locParentsmetinglist.remove(areaObj);
				i--;
			} else if (dataArr[1].contains("@")) {
				locParentsmetinglist.remove(areaObj);
				i--;
			}
		}
		return locParentsmetinglist;
	}

	/**
	 * Layout with the class text in column 10, followed by the staff-only filter.
	 */
	public List<EventRowItem> getLocParentsmeetingg(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> locParentsmetinglistt = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem familyList = new EventRowItem();
				familyList.setEventId(cursor.getString(0));
				familyList.setEventtitle(cursor.getString(1));
				familyList.setEventDescription(cursor.getString(2));
				familyList.setEventsubtitle(cursor.getString(3));

				familyList.setEvent_end_date(cursor.getString(4));
				familyList.setEventTime(cursor.getString(5));
				familyList.setEventVenue(cursor.getString(6));
				familyList.setEventClass(cursor.getString(10));

				familyList.setEventImage(R.drawable.meeting_icon);
				familyList.setRightImage(R.drawable.frontarrow);
				locParentsmetinglistt.add(familyList);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		// Removes class texts that contain "ALL Teachers" or have "@" after the first "-".
		for (int i = 0; i < locParentsmetinglistt.size(); ++i) {
			EventRowItem areaObj = null;
			areaObj = locParentsmetinglistt.get(i);
			String data = areaObj.getEventClass();
			System.out.println("eventClass::" + data);
			String[] dataArr = data.split("-");
			if (data.contains("ALL Teachers")) {
				locParentsmetinglistt.remove(areaObj);
				i--;
			} else if (dataArr[1].contains("@")) {
				locParentsmetinglistt.remove(areaObj);
				i--;
			}
		}
		return locParentsmetinglistt;
	}

	/**
	 * Location special days, with no filtering.
	 */
	public List<EventRowItem> getLocSpecialdays(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> locSpecialdayslist = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem familyList = new EventRowItem();
				familyList.setEventId(cursor.getString(0));

				familyList.setEventtitle(cursor.getString(1));
				familyList.setEventDescription(cursor.getString(2));
				familyList.setEventsubtitle(cursor.getString(3));
				familyList.setEvent_start_date(cursor.getString(3));
				familyList.setEvent_end_date(cursor.getString(4));
				familyList.setEventTime(cursor.getString(5));
				familyList.setEventVenue(cursor.getString(6));
				familyList.setEventClass(cursor.getString(9));
				familyList.setEventImage(R.drawable.specialday_icon);
				familyList.setRightImage(R.drawable.frontarrow);
				locSpecialdayslist.add(familyList);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return locSpecialdayslist;
	}

	/**
	 * Class text from column 10, then the staff-only filter.
	 */
	public List<EventRowItem> getLocFieldfirstTrip(String q) {
		System.out.println("query:::" + q);
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> locFirstfieldtriplist = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem familyList = new EventRowItem();
				familyList.setEventId(cursor.getString(0));

				familyList.setEventtitle(cursor.getString(1));
				familyList.setEventDescription(cursor.getString(2));
				familyList.setEventsubtitle(cursor.getString(3));
				familyList.setEventTime(cursor.getString(5));
				familyList.setEvent_end_date(cursor.getString(4));
				familyList.setEventVenue(cursor.getString(6));
				familyList.setEventClass(cursor.getString(10));
				familyList.setEventImage(R.drawable.fieldtrip_icon);
				familyList.setRightImage(R.drawable.frontarrow);
				locFirstfieldtriplist.add(familyList);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		for (int i = 0; i < locFirstfieldtriplist.size(); ++i) {
			EventRowItem areaObj = null;
			areaObj = locFirstfieldtriplist.get(i);
			String data = areaObj.getEventClass();
			System.out.println("eventClass::" + data);
			String[] dataArr = data.split("-");
			if (data.contains("ALL Teachers")) {
				locFirstfieldtriplist.remove(areaObj);
				i--;
			} else if (dataArr[1].contains("@")) {
				locFirstfieldtriplist.remove(areaObj);
				i--;
			}
		}
		return locFirstfieldtriplist;
	}

	/**
	 * Class text from column 10. No dates beyond the subtitle are set.
	 */
	public List<EventRowItem> getLocCelebrations(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> celebrationslist = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem familyList = new EventRowItem();
				familyList.setEventId(cursor.getString(0));
				familyList.setEventtitle(cursor.getString(1));
				familyList.setEventDescription(cursor.getString(2));
				familyList.setEventsubtitle(cursor.getString(3));
				familyList.setEventTime(cursor.getString(5));
				familyList.setEventVenue(cursor.getString(6));
				familyList.setEventClass(cursor.getString(10));
				familyList.setEventImage(R.drawable.celebrations);
				familyList.setRightImage(R.drawable.frontarrow);
				celebrationslist.add(familyList);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return celebrationslist;
	}

	/**
	 * Builds its own query for events with event_type_id 4 mapped to the student's class section,
	 * with the student id bound. DISTINCT removes repeats caused by several mappings.
	 */
	public List<EventRowItem> getExaminations(String studentId) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		String q = "SELECT DISTINCT events.event_name, events.event_description, events.start_date, events.venue, events.end_date, events.id "
				+ "FROM event_class_section_maps "
				+ "INNER JOIN events ON event_class_section_maps.event_id = events.id "
				+ "INNER JOIN students ON students.class_section_map_id = event_class_section_maps.class_section_map_id "
				+ "WHERE students.id = ? AND events.event_type_id = 4";
		Cursor cursor = mydb.rawQuery(q, new String[] { studentId });
		List<EventRowItem> Examinations = new ArrayList<EventRowItem>();

		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem examDetails = new EventRowItem();

				examDetails.setEventsubtitle(cursor.getString(2));

				examDetails.setEventtitle(cursor.getString(0));
				examDetails.setEventVenue(cursor.getString(3));
				examDetails.setEventDescription(cursor.getString(1));
				examDetails.setEventImage(R.drawable.exam_icon);
				examDetails.setRightImage(R.drawable.frontarrow);
				Examinations.add(examDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return Examinations;
	}

	/**
	 * Parses image and video counts from columns 4 and 5 and keeps a group only when one of them
	 * is not "0". Counts "0" and "3" keep it; "0" and "0" drop it.
	 */
	public List<GalleryRowItem> getGalleryGroups(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<GalleryRowItem> galleryGroups = new ArrayList<GalleryRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				GalleryRowItem galleryDetails = new GalleryRowItem();
				galleryDetails.setID(cursor.getInt(0));
				galleryDetails.setContenttypeid(cursor.getString(2));
				galleryDetails.setImg(cursor.getString(3));
				// parseInt needs both counts to be integers; NULL or other text throws
				// NumberFormatException.
				galleryDetails.setImages(Integer.parseInt(cursor.getString(4)));
				galleryDetails.setVideos(Integer.parseInt(cursor.getString(5)));
				galleryDetails.setTitle(cursor.getString(1));

				galleryDetails.setRightImage(R.drawable.frontarrow);
				System.out.println("img file111 ::: "
						+ cursor.getString(3).toString());
				if (!cursor.getString(4).equals("0")
						|| !cursor.getString(5).equals("0")) {
					System.out.println("img file111 ::: "
							+ cursor.getString(4).toString());
					System.out.println("img file11122 ::: "
							+ cursor.getString(5).toString());
					galleryGroups.add(galleryDetails);
				}
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return galleryGroups;
	}

	/**
	 * Same query shape as getExaminations, for events with event_type_id 1.
	 */
	public List<EventRowItem> getCelebrations(String studentId) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		String q = "SELECT DISTINCT events.event_name, events.event_description, events.start_date, events.venue, events.end_date, events.id "
				+ "FROM event_class_section_maps "
				+ "INNER JOIN events ON event_class_section_maps.event_id = events.id "
				+ "INNER JOIN students ON students.class_section_map_id = event_class_section_maps.class_section_map_id "
				+ "WHERE students.id = ? AND events.event_type_id = 1";
		Cursor cursor = mydb.rawQuery(q, new String[] { studentId });
		List<EventRowItem> celebrationss = new ArrayList<EventRowItem>();

		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem examDetails = new EventRowItem();

				examDetails.setEventsubtitle(cursor.getString(2));
				examDetails.setEventVenue(cursor.getString(3));
				examDetails.setEventDescription(cursor.getString(1));
				examDetails.setEventtitle(cursor.getString(0));
				examDetails.setEventImage(R.drawable.specialday_icon);
				examDetails.setRightImage(R.drawable.frontarrow);
				celebrationss.add(examDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return celebrationss;
	}

	/**
	 * Title 0, description 1, subtitle 2 and venue 3, with the field-trip icon.
	 */
	public List<EventRowItem> getFieldTrips(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> parentMeetings = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem examDetails = new EventRowItem();
				examDetails.setEventsubtitle(cursor.getString(2));

				examDetails.setEventtitle(cursor.getString(0));
				examDetails.setEventVenue(cursor.getString(3));
				examDetails.setEventDescription(cursor.getString(1));
				examDetails.setEventImage(R.drawable.fieldtrip_icon);
				examDetails.setRightImage(R.drawable.frontarrow);
				parentMeetings.add(examDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return parentMeetings;
	}

	/**
	 * Message 0, date 1, type id 2, teacher 5, subject 6, attachment 7, id 8, photo 9, gender 10,
	 * status 12.
	 */
	public List<NotificationsRowItem> getNotifications(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		System.out.println("notif count::" + cursor.getCount());
		List<NotificationsRowItem> moreList = new ArrayList<NotificationsRowItem>();

		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				NotificationsRowItem moreRowItem = new NotificationsRowItem();
				moreRowItem.setMessage(cursor.getString(0));
				moreRowItem.setNotification_date(cursor.getString(1));
				moreRowItem.setNotification_type_id(cursor.getString(2));
				moreRowItem.setTeachername(cursor.getString(5));
				moreRowItem.setSubject(cursor.getString(6));
				System.out.println("subbb::" + cursor.getString(6));
				moreRowItem.setAttachment(cursor.getString(7));
				moreRowItem.setNotificationid(cursor.getString(8));
				moreRowItem.setPhoto_url(cursor.getString(9));
				moreRowItem.setGender(cursor.getString(10));
				moreRowItem.setStatus(cursor.getString(12));
				moreRowItem.setRightImage(R.drawable.frontarrow);
				moreList.add(moreRowItem);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return moreList;
	}

	/**
	 * Student layout: subject 5, attachment 6, id 7, status 8, teacher 9. No photo or gender is
	 * set.
	 */
	public List<NotificationsRowItem> getNotificationStudent(String q) {

		System.out.println("notification student::" + q);
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		System.out.println("notif count::" + cursor.getCount());
		List<NotificationsRowItem> moreList = new ArrayList<NotificationsRowItem>();

		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				NotificationsRowItem moreRowItem = new NotificationsRowItem();
				moreRowItem.setMessage(cursor.getString(0));
				moreRowItem.setNotification_date(cursor.getString(1));
				moreRowItem.setNotification_type_id(cursor.getString(2));
				moreRowItem.setSubject(cursor.getString(5));
				System.out.println("subbb::" + cursor.getString(6));
				moreRowItem.setAttachment(cursor.getString(6));
				moreRowItem.setNotificationid(cursor.getString(7));
				moreRowItem.setStatus(cursor.getString(8));
				moreRowItem.setTeachername(cursor.getString(9));
				moreRowItem.setRightImage(R.drawable.frontarrow);
				moreList.add(moreRowItem);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return moreList;
	}
	
	
	/**
	 * Teacher layout. The teacher name from column 11 is replaced by a fixed admin label when
	 * column 7 reads "1", and every entry gets status "true".
	 */
	public List<NotificationsRowItem> getTeacherNotifications(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<NotificationsRowItem> circularList = new ArrayList<NotificationsRowItem>();

		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				NotificationsRowItem circularDetails = new NotificationsRowItem();

				circularDetails.setMessage(cursor.getString(0));
				circularDetails.setContenttypeid(cursor.getString(1));
				circularDetails.setNotification_date(cursor.getString(3));
				circularDetails.setNotification_type_id(cursor.getString(4));
				circularDetails.setTeachername(cursor.getString(11));
				
				// equalsIgnoreCase is called on column 7, which therefore must not be NULL.
				if(cursor.getString(7).equalsIgnoreCase("1")){
					circularDetails.setTeachername("Edify Admin");
				}
				
				circularDetails.setSubject(cursor.getString(8));
				circularDetails.setNotifiCls(cursor.getString(6));
				circularDetails.setAttachment(cursor.getString(9));
				circularDetails.setPhoto_url(cursor.getString(10));
				circularDetails.setGender(cursor.getString(12));
				
				circularDetails.setStatus("true");
				circularDetails.setEventId(cursor.getString(2));

				circularDetails.setRightImage(R.drawable.frontarrow);
				System.out.println("classs ::: "+ cursor.getString(6));
				System.out.println("photo file name ::: "+ cursor.getString(10));
				circularList.add(circularDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return circularList;
	}
	
	/**
	 * Location layout: teacher 0, message 3, attachment 4, date 5, type id 6, photo 10, gender 11,
	 * class 13.
	 */
	public List<NotificationsRowItem> getLocNotifications(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<NotificationsRowItem> locNotificationsList = new ArrayList<NotificationsRowItem>();

		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				NotificationsRowItem notificationDetails = new NotificationsRowItem();
				notificationDetails.setTeachername(cursor.getString(0));
				notificationDetails.setMessage(cursor.getString(3));
				notificationDetails.setNotification_date(cursor.getString(5));
				notificationDetails.setNotification_type_id(cursor.getString(6));
				notificationDetails.setAttachment(cursor.getString(4));
				notificationDetails.setPhoto_url(cursor.getString(10));
				notificationDetails.setGender(cursor.getString(11));
				notificationDetails.setNotifiCls(cursor.getString(13));
				notificationDetails.setRightImage(R.drawable.frontarrow);
				locNotificationsList.add(notificationDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return locNotificationsList;
	}

	/**
	 * Feedback layout: message 0, subject 2, date 3, teacher 4, photo 6, type id 8, attachment 9.
	 */
	public List<NotificationsRowItem> getTeacherFeedbackNotifications(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<NotificationsRowItem> circularList = new ArrayList<NotificationsRowItem>();

		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				NotificationsRowItem circularDetails = new NotificationsRowItem();

				circularDetails.setMessage(cursor.getString(0));
				circularDetails.setNotification_date(cursor.getString(3));
				circularDetails.setNotification_type_id(cursor.getString(8));
				circularDetails.setTeachername(cursor.getString(4));
				circularDetails.setSubject(cursor.getString(2));
				circularDetails.setAttachment(cursor.getString(9));
				circularDetails.setPhoto_url(cursor.getString(6));
				circularDetails.setRightImage(R.drawable.frontarrow);
				circularList.add(circularDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return circularList;
	}

	/**
	 * Same positions as getTeacherFeedbackNotifications.
	 */
	public List<NotificationsRowItem> getLocFeedbackNotifications(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<NotificationsRowItem> locCircularList = new ArrayList<NotificationsRowItem>();

		if (cursor.moveToFirst()) {

			Integer counter = 0;
			do {
				NotificationsRowItem circularDetails = new NotificationsRowItem();

				circularDetails.setMessage(cursor.getString(0));
				circularDetails.setNotification_date(cursor.getString(3));
				circularDetails.setNotification_type_id(cursor.getString(8));
				circularDetails.setTeachername(cursor.getString(4));
				circularDetails.setSubject(cursor.getString(2));
				circularDetails.setAttachment(cursor.getString(9));
				circularDetails.setPhoto_url(cursor.getString(6));
				circularDetails.setRightImage(R.drawable.frontarrow);
				locCircularList.add(circularDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return locCircularList;
	}

	/**
	 * Twelve columns, in order, into the feedback fields, from the message at 0 to the employee
	 * gender at 11.
	 */
	public List<FeedbackNotificationsDetails> getFeedbackNotifications(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<FeedbackNotificationsDetails> feedbackNotificationsList = new ArrayList<FeedbackNotificationsDetails>();

		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				FeedbackNotificationsDetails feedbackNotificationObj = new FeedbackNotificationsDetails();

				feedbackNotificationObj.setFeedbck_message(cursor.getString(0));
				feedbackNotificationObj.setFeedbck_id(cursor.getString(1));
				feedbackNotificationObj.setFeedbck_notdate(cursor.getString(2));
				feedbackNotificationObj.setFeedbck_notifitypeid(cursor
						.getString(3));
				feedbackNotificationObj.setFeedbck_statustypeid(cursor
						.getString(4));
				feedbackNotificationObj.setFeedbck_reciver(cursor.getString(5));
				feedbackNotificationObj.setFeedbck_sender(cursor.getString(6));
				feedbackNotificationObj
						.setFeedbck_subject(cursor.getString(7));
				feedbackNotificationObj.setFeedbck_attachment(cursor
						.getString(8));
				feedbackNotificationObj.setFeedbck_photofilename(cursor
						.getString(9));
				feedbackNotificationObj.setFeedbck_empfirstname(cursor
						.getString(10));
				feedbackNotificationObj.setFeedbck_empgender(cursor
						.getString(11));

				feedbackNotificationsList.add(feedbackNotificationObj);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return feedbackNotificationsList;
	}

	/**
	 * Same layout as getNotifications, applied to circular rows.
	 */
	public List<NotificationsRowItem> getCirculars(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<NotificationsRowItem> circularList = new ArrayList<NotificationsRowItem>();

		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				NotificationsRowItem circularDetails = new NotificationsRowItem();

				circularDetails.setMessage(cursor.getString(0));
				circularDetails.setNotification_date(cursor.getString(1));
				circularDetails.setNotification_type_id(cursor.getString(2));
				circularDetails.setTeachername(cursor.getString(5));
				circularDetails.setSubject(cursor.getString(6));
				circularDetails.setAttachment(cursor.getString(7));
				circularDetails.setNotificationid(cursor.getString(8));
				circularDetails.setPhoto_url(cursor.getString(9));
				circularDetails.setGender(cursor.getString(10));
				circularDetails.setStatus(cursor.getString(12));

				circularDetails.setRightImage(R.drawable.frontarrow);
				System.out.println("values ..."+circularDetails);
				circularList.add(circularDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return circularList;
	}

	/**
	 * Same layout as getNotificationStudent, applied to circular rows.
	 */
	public List<NotificationsRowItem> getCircularsStudent(String q) {
		System.out.println("student :"+q);
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<NotificationsRowItem> circularList = new ArrayList<NotificationsRowItem>();

		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				NotificationsRowItem circularDetails = new NotificationsRowItem();

				circularDetails.setMessage(cursor.getString(0));
				circularDetails.setNotification_date(cursor.getString(1));
				circularDetails.setNotification_type_id(cursor.getString(2));
				circularDetails.setSubject(cursor.getString(5));
				circularDetails.setAttachment(cursor.getString(6));
				circularDetails.setNotificationid(cursor.getString(7));
				circularDetails.setStatus(cursor.getString(8));
				circularDetails.setTeachername(cursor.getString(9));
				circularDetails.setRightImage(R.drawable.frontarrow);
				System.out.println("values ..."+circularDetails);
				circularList.add(circularDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return circularList;
	}

	/**
	 * Teacher circular layout: date 2, type id 3, subject 7, attachment 8, photo 9, teacher 10,
	 * gender 11.
	 */
	public List<NotificationsRowItem> getTeacherCirculars(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<NotificationsRowItem> circularList = new ArrayList<NotificationsRowItem>();

		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				NotificationsRowItem circularDetails = new NotificationsRowItem();

				circularDetails.setMessage(cursor.getString(0));
				circularDetails.setNotification_date(cursor.getString(2));
				circularDetails.setNotification_type_id(cursor.getString(3));
				circularDetails.setTeachername(cursor.getString(10));

				circularDetails.setSubject(cursor.getString(7));
				circularDetails.setAttachment(cursor.getString(8));

				circularDetails.setPhoto_url(cursor.getString(9));
				circularDetails.setGender(cursor.getString(11));

				circularDetails.setRightImage(R.drawable.frontarrow);
				circularList.add(circularDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return circularList;
	}

	/**
	 * Location circular layout: teacher 0, subject 1, message 3, attachment 4, date 5, type id 6,
	 * photo 10, gender 11, class 13.
	 */
	public List<NotificationsRowItem> getLocCirculars(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<NotificationsRowItem> locCircularsList = new ArrayList<NotificationsRowItem>();

		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				NotificationsRowItem circularDetails = new NotificationsRowItem();
				circularDetails.setTeachername(cursor.getString(0));
				circularDetails.setMessage(cursor.getString(3));
				circularDetails.setNotification_date(cursor.getString(5));
				circularDetails.setNotification_type_id(cursor.getString(6));
				circularDetails.setSubject(cursor.getString(1));
				circularDetails.setAttachment(cursor.getString(4));
				circularDetails.setPhoto_url(cursor.getString(10));
				circularDetails.setGender(cursor.getString(11));
				circularDetails.setNotifiCls(cursor.getString(13));
				circularDetails.setRightImage(R.drawable.frontarrow);
				System.out.println("classsss ::: " + cursor.getString(13));
				locCircularsList.add(circularDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return locCircularsList;
	}

	/**
	 * Content id from column 1, title 2 and details 5.
	 */
	public List<TeaCalItem> getCalendarItems(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		System.out.println("cursor count in calender items::"+cursor.getCount());
		List<TeaCalItem> calendarItemsList = new ArrayList<TeaCalItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				TeaCalItem calendarItemObj = new TeaCalItem();
				System.out.println("tit::" + cursor.getString(2));
				calendarItemObj.setCalendarDetails(cursor.getString(5));
				calendarItemObj.setContentid(cursor.getString(1));
				calendarItemObj.setTitle(cursor.getString(2));
				calendarItemsList.add(calendarItemObj);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return calendarItemsList;
	}

	/**
	 * ClassDetails gets its id from column 1 and its name from column 0.
	 */
	public List<ClassDetails> getClasses(String q) {
		System.out.println("in get classes");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<ClassDetails> classesList = new ArrayList<ClassDetails>();
		System.out.println("length" + cursor.getCount() + " ,.,"
				+ cursor.getPosition());
		if (cursor.moveToFirst()) {
			System.out.println(cursor.moveToFirst());
			Integer counter = 0;
			do {
				ClassDetails classDetails = new ClassDetails(cursor.getInt(1),
						cursor.getString(0));
				System.out.println("print class Names "
						+ cursor.getString(0).toString());
				classesList.add(classDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return classesList;
	}

	/**
	 * The teacher layout reverses that: id from column 0 and name from column 1.
	 */
	public List<ClassDetails> getTeacherClasses(String q) {
		System.out.println("in get classes");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<ClassDetails> classesList = new ArrayList<ClassDetails>();
		System.out.println("length" + cursor.getCount() + " ,.,"
				+ cursor.getPosition());
		if (cursor.moveToFirst()) {
			System.out.println(cursor.moveToFirst());
			Integer counter = 0;
			do {
				ClassDetails classDetails = new ClassDetails(cursor.getInt(0),
						cursor.getString(1));
				System.out.println("print class Names "
						+ cursor.getString(0).toString());
				classesList.add(classDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return classesList;
	}

	/**
	 * Same id-then-name layout as getTeacherClasses.
	 */
	public List<ClassDetails> getDailysubjectslist(String q) {
		System.out.println("in get classes");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<ClassDetails> classesList = new ArrayList<ClassDetails>();
		System.out.println("length" + cursor.getCount() + " ,.,"
				+ cursor.getPosition());
		if (cursor.moveToFirst()) {
			System.out.println(cursor.moveToFirst());
			Integer counter = 0;
			do {
				ClassDetails classDetails = new ClassDetails(cursor.getInt(0),
						cursor.getString(1));
				System.out.println("print class Names "
						+ cursor.getString(0).toString());
				classesList.add(classDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return classesList;
	}

	/**
	 * Teacher special days: start date from column 3, end date from 5 and class from 9.
	 */
	public List<EventRowItem> getTeacherSpecialdays(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> teacherSpecialdays = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem familyList = new EventRowItem();

				familyList.setEventId(cursor.getString(0));
				familyList.setEventtitle(cursor.getString(1));
				familyList.setEventsubtitle(cursor.getString(3));

				familyList.setEventVenue(cursor.getString(4));
				familyList.setEventDescription(cursor.getString(2));
				familyList.setEventClass(cursor.getString(9));
				familyList.setEventImage(R.drawable.specialday_icon);
				familyList.setRightImage(R.drawable.frontarrow);
				familyList.setEvent_start_date(cursor.getString(3));
				familyList.setEvent_end_date(cursor.getString(5));

				teacherSpecialdays.add(familyList);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return teacherSpecialdays;
	}

	/**
	 * Prefixes the section name with "Section-", so "B" is shown as "Section-B". The id comes from
	 * column 1.
	 */
	public List<SectionDetails> getSections(String q) {
		System.out.println("in get classes");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<SectionDetails> sectionsList = new ArrayList<SectionDetails>();
		System.out.println("length" + cursor.getCount() + " ,.,"
				+ cursor.getPosition());
		if (cursor.moveToFirst()) {
			System.out.println(cursor.moveToFirst());
			Integer counter = 0;
			do {
				SectionDetails sectionDetails = new SectionDetails(
						cursor.getInt(1), "Section-" + cursor.getString(0));
				System.out.println("print class Names "
						+ cursor.getString(0).toString());
				sectionsList.add(sectionDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return sectionsList;
	}

	/**
	 * Id from column 0, name from 1, and a separate section id from column 2.
	 */
	public List<SectionDetails> getTeacherSections(String q) {
		System.out.println("in get classes");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<SectionDetails> sectionsList = new ArrayList<SectionDetails>();
		System.out.println("length" + cursor.getCount() + " ,.,"
				+ cursor.getPosition());
		if (cursor.moveToFirst()) {
			System.out.println(cursor.moveToFirst());
			Integer counter = 0;
			do {
				SectionDetails sectionDetails = new SectionDetails(
						cursor.getInt(0), cursor.getString(1));
				sectionDetails.setSectionId(cursor.getString(2));
				System.out.println("print class Names "
						+ cursor.getString(0).toString());
				sectionsList.add(sectionDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return sectionsList;
	}

	/**
	 * Returns column 0 of the first row, or an empty string when there is none. The cursor is
	 * closed on both paths.
	 */
	public String getClassSectionMapId(String q) {
		System.out.println("in get query::"+q);
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		System.out.println("length" + cursor.getCount() + " ,.,"
				+ cursor.getPosition());
		if (cursor.moveToFirst()) {
			System.out.println(cursor.moveToFirst());
			Integer counter = 0;
			String mapId = cursor.getString(0);
			cursor.close();
			return mapId;
		}
		cursor.close();
		return "";
	}

	/**
	 * Id from column 0 and name from column 1, without the "Section-" prefix.
	 */
	public List<SectionDetails> getLocSections(String q) {
		System.out.println("in get classes");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<SectionDetails> sectionsList = new ArrayList<SectionDetails>();
		System.out.println("length" + cursor.getCount() + " ,.,"
				+ cursor.getPosition());
		if (cursor.moveToFirst()) {
			System.out.println(cursor.moveToFirst());
			Integer counter = 0;
			do {
				SectionDetails sectionDetails = new SectionDetails(
						cursor.getInt(0), cursor.getString(1));
				System.out.println("print class Names "
						+ cursor.getString(0).toString());
				sectionsList.add(sectionDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return sectionsList;
	}

	/**
	 * StudentNames gets an int id from column 0 and three text values from columns 1 to 3.
	 */
	public List<StudentNames> getStudentNames(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<StudentNames> studentsList = new ArrayList<StudentNames>();
		System.out.println("length" + cursor.getCount() + " ,.,"
				+ cursor.getPosition());
		if (cursor.moveToFirst()) {
			System.out.println(cursor.moveToFirst());
			Integer counter = 0;
			do {
				StudentNames studentDetails = new StudentNames(
						cursor.getInt(0), cursor.getString(1),
						cursor.getString(2), cursor.getString(3));

				System.out.println("print class Names "
						+ cursor.getString(0).toString());
				studentsList.add(studentDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return studentsList;
	}

	/**
	 * Id from column 1 and name from column 0.
	 */
	public List<SubjectDetails> getSubjects(String q) {
		System.out.println("in get Subjects");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<SubjectDetails> subjectsList = new ArrayList<SubjectDetails>();
		System.out.println("length" + cursor.getCount() + " ,.,"
				+ cursor.getPosition());
		if (cursor.moveToFirst()) {
			System.out.println(cursor.moveToFirst());
			Integer counter = 0;
			do {
				SubjectDetails subjectDetails = new SubjectDetails(
						cursor.getInt(1), cursor.getString(0));
				System.out.println("print class Names "
						+ cursor.getString(0).toString());
				subjectsList.add(subjectDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return subjectsList;
	}

	/**
	 * Same id and name positions as getSubjects.
	 */
	public List<EventTypeDetails> getEventTypeDetails(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventTypeDetails> eventTypeDetailsList = new ArrayList<EventTypeDetails>();
		System.out.println("length" + cursor.getCount() + " ,.,"
				+ cursor.getPosition());
		if (cursor.moveToFirst()) {
			System.out.println(cursor.moveToFirst());
			Integer counter = 0;
			do {
				EventTypeDetails eventDetails = new EventTypeDetails(
						cursor.getInt(1), cursor.getString(0));
				System.out.println("print class Names "
						+ cursor.getString(0).toString());
				eventTypeDetailsList.add(eventDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return eventTypeDetailsList;
	}

	/**
	 * Every entry gets event type id 4, and a row is kept only when column 3 reads "1". Title
	 * comes from column 0 and id from 1; column 2 is not read.
	 */
	public List<EventRowItem> getExamTimeTable(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> examTimeTables = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem representClubDetails = new EventRowItem();
				representClubDetails.setEventTypeId(4);
				representClubDetails.setEventtitle(cursor.getString(0));
				representClubDetails.setEventId(cursor.getString(1));
				representClubDetails.setEventImage(R.drawable.exam_icon);
				representClubDetails.setRightImage(R.drawable.frontarrow);
				if (cursor.getString(3).equals("1")) {
					examTimeTables.add(representClubDetails);
				}
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return examTimeTables;
	}

	/**
	 * Id 0, title 1, attachment 2, exam time-table class id 3, content type id 4. All rows are
	 * kept.
	 */
	public List<EventRowItem> getExamTimeTablePDF(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> examTimeTables = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem representClubDetails = new EventRowItem();
				representClubDetails.setEventId(cursor.getString(0));
				representClubDetails.setEventtitle(cursor.getString(1));
				representClubDetails.setAttachment(cursor.getString(2));
				representClubDetails.setExamTimeTableClassId(cursor
						.getString(3));
				representClubDetails.setContenttypeid(cursor.getString(4));
				representClubDetails.setEventImage(R.drawable.exam_icon);
				representClubDetails.setRightImage(R.drawable.frontarrow);
				examTimeTables.add(representClubDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return examTimeTables;
	}

	/**
	 * Title 0, description 1, subtitle 2, venue 3, end date 4, integer type id 5, id 6.
	 */
	public List<EventRowItem> getAllEvents(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> Examinations = new ArrayList<EventRowItem>();

		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem examDetails = new EventRowItem();
				examDetails.setEventsubtitle(cursor.getString(2));
				examDetails.setEventtitle(cursor.getString(0));
				examDetails.setEventVenue(cursor.getString(3));
				examDetails.setEventId(cursor.getString(6));
				examDetails.setEvent_end_date(cursor.getString(4));
				examDetails.setEventTypeId(cursor.getInt(5));
				examDetails.setEventDescription(cursor.getString(1));
				examDetails.setEventImage(R.drawable.specialday_icon);
				examDetails.setRightImage(R.drawable.frontarrow);
				Examinations.add(examDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return Examinations;
	}

	/**
	 * Runs caller SQL on the shared static handle, so it changes whichever location was opened
	 * last.
	 */
	public void executeQuery(String query) {
		System.out.println("TOTAL SQL FoRMED:::" + query);
		sqliteDataBase.execSQL(query);
	}

	/**
	 * Photo, first name and date of birth from columns 0 to 2 of the last row.
	 */
	public SiblingDetails getSiblingDetails(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		SiblingDetails sibilings = new SiblingDetails();
		System.out.println("length" + cursor.getCount());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				sibilings.setSibling_photo_url(cursor.getString(0));
				sibilings.setSibling_first_name(cursor.getString(1));
				sibilings.setSibling_dob(cursor.getString(2));
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return sibilings;
	}

	/**
	 * Id from column 1 and name from column 0.
	 */
	public List<UserTypeFeedDetails> getUserTypefeed(String q) {
		System.out.println("in get classes");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<UserTypeFeedDetails> userTypeFeedList = new ArrayList<UserTypeFeedDetails>();
		System.out.println("length" + cursor.getCount() + " ,.,"
				+ cursor.getPosition());
		if (cursor.moveToFirst()) {
			System.out.println(cursor.moveToFirst());
			Integer counter = 0;
			do {
				UserTypeFeedDetails userTypeFeedDetails = new UserTypeFeedDetails(
						cursor.getInt(1), cursor.getString(0));
				System.out.println(" zed print class nameeeeeeee "
						+ cursor.getString(0).toString());
				System.out.println(" zed print class iddddd "
						+ cursor.getString(1).toString());

				userTypeFeedList.add(userTypeFeedDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return userTypeFeedList;
	}

	/**
	 * Id from column 2 and name from column 0; column 1 is only printed.
	 */
	public List<PersonFeedDetails> getPersonfeed(String q) {
		System.out.println("in get classes");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<PersonFeedDetails> personFeedList = new ArrayList<PersonFeedDetails>();
		System.out.println("length" + cursor.getCount() + " ,.,"
				+ cursor.getPosition());
		if (cursor.moveToFirst()) {
			System.out.println(cursor.moveToFirst());
			Integer counter = 0;
			do {
				PersonFeedDetails personFeedDetails = new PersonFeedDetails(
						cursor.getInt(2), cursor.getString(0));
				System.out.println("print class Names "
						+ cursor.getString(1).toString());
				personFeedList.add(personFeedDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return personFeedList;
	}

	/**
	 * Works out two lists for the fee screen. It takes the first student id and the first class id
	 * in the database and finds that class's fee_class_maps not yet in the student's collections.
	 * For each, it looks up the fee term's name and end date and the fee type's amount, and these
	 * unpaid items go to returnAmountList. The returned list holds every collection's term name
	 * and receipt PDF.
	 */
	public ArrayList<SyllabusDetails> getFeeTermsList() {
		SQLiteDatabase mydb = this.getReadableDatabase();
		String queryStudentId = "SELECT id FROM students";
		Cursor mCursor1 = mydb.rawQuery(queryStudentId, null);
		// Not checked here. With no student, the later getString throws
		// CursorIndexOutOfBoundsException, which is caught below, and the unpaid list stays empty.
		mCursor1.moveToFirst();
		String paidFeeQuery = "SELECT * FROM student_fee_collections";
		Cursor paidFeeCursor = mydb.rawQuery(paidFeeQuery, null);
		System.out.println("student fees::" + paidFeeCursor.getCount());
		ArrayList<SyllabusDetails> termsFeeList = new ArrayList<SyllabusDetails>();
		ArrayList<SyllabusDetails> returnAmountList1 = new ArrayList<SyllabusDetails>();
		String queryClass = "SELECT school_class_id FROM class_section_maps";
		Cursor mCursor = mydb.rawQuery(queryClass, null);
		mCursor.moveToFirst();
		String classId = null;
		try {
			// When there is no class row, classId stays null and is written into the SQL as the
			// text null, which matches no fee class map.
			classId = mCursor.getString(0);
		} catch (CursorIndexOutOfBoundsException e1) {
			e1.printStackTrace();
		}
		System.out.println("classmaps::" + mCursor.getCount());
		String querytotalFeesQuery;
		try {
			// Fee items of the class that the student has not paid yet
			querytotalFeesQuery = "SELECT * FROM `fee_class_maps` WHERE `school_class_id` = "
					+ classId
					+ " "
					+ "AND `id` NOT IN (SELECT `fee_class_map_id` FROM `student_fee_collections` WHERE `student_id` = "
					+ mCursor1.getString(0) + ")";
			// Example: class 7 has maps 1, 2 and 3, and the student has a collection for map 2, so
			// maps 1 and 3 are processed here.
			Cursor mCursor2 = mydb.rawQuery(querytotalFeesQuery, null);
			System.out.println("fee class maps::" + mCursor2.getCount());
			if (mCursor2.moveToFirst()) {
			do {
			SyllabusDetails termsFeeDetails = new SyllabusDetails();
			// Term and type rows are read by column name. A missing term leaves the month and end
			// date unset, while a missing type keeps the item out of the unpaid list.
			String queryfeeTerms = "SELECT * FROM fee_terms where id = "
			+ mCursor2.getString(mCursor2
			.getColumnIndex("fee_term_id"));
			Cursor mCursorFeeTerms = mydb
			.rawQuery(queryfeeTerms, null);
			mCursorFeeTerms.moveToFirst();
			if (mCursorFeeTerms.getCount() > 0) {
			termsFeeDetails.setMonth(mCursorFeeTerms
			.getString(mCursorFeeTerms
			.getColumnIndex("name")));
			termsFeeDetails.setContenttypeid(mCursorFeeTerms
			.getString(mCursorFeeTerms
			.getColumnIndex("enddate")));
			}
			mCursorFeeTerms.close();
			String queryfeeTypes = "SELECT * FROM fee_types where id = "
			+ mCursor2.getString(mCursor2
			.getColumnIndex("fee_type_id"));
			Cursor mCursorFeeTypes = mydb
			.rawQuery(queryfeeTypes, null);
			mCursorFeeTypes.moveToFirst();
			if (mCursorFeeTypes.getCount() > 0) {
			termsFeeDetails.setSyllabus(mCursorFeeTypes
			.getString(mCursorFeeTypes
			.getColumnIndex("amount")));
			// Only items with a fee type row are added, so every entry in the unpaid list has its
			// amount set.
			returnAmountList1.add(termsFeeDetails);
			}
			mCursorFeeTypes.close();
			} while (mCursor2.moveToNext());
			}
		} catch (CursorIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		if (paidFeeCursor.moveToFirst()) {
			do {
				SyllabusDetails termsfeeData = new SyllabusDetails();
				termsfeeData.setMonth(paidFeeCursor.getString(paidFeeCursor
						.getColumnIndex("fee_term_name")));
				termsfeeData.setSyllabus(paidFeeCursor.getString(paidFeeCursor
						.getColumnIndex("pdf_receipt")));
				termsFeeList.add(termsfeeData);
			} while (paidFeeCursor.moveToNext());
		}
		// Assigned last, so getAmountsTable sees the result only after this method has returned.
		returnAmountList = returnAmountList1;
		return termsFeeList;
	}

	/**
	 * Returns column 0 of the first row, or null when the result is empty.
	 */
	public String getStudentId(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor c = mydb.rawQuery(q, null);
		String id = null;
		if (c.moveToFirst()) {
			id = c.getString(0);
		}
		c.close();
		return id;
	}

	/**
	 * Returns the unpaid list left by the latest getFeeTermsList call on this instance, or null
	 * before any such call.
	 */
	public ArrayList<SyllabusDetails> getAmountsTable() {
		return returnAmountList;
	}

	/**
	 * Same name and receipt columns as the paid list in getFeeTermsList, read by column name from
	 * the caller's query.
	 */
	public ArrayList<SyllabusDetails> getPaymentTypes(String queryStudentFees) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor mCursor11 = mydb.rawQuery(queryStudentFees, null);
		ArrayList<SyllabusDetails> paidAmountList = new ArrayList<SyllabusDetails>();
		if (mCursor11.moveToFirst()) {
			do {
				SyllabusDetails paidfeeData = new SyllabusDetails();
				paidfeeData
						.setMonth(mCursor11.getString(mCursor11
								.getColumnIndex("fee_term_name")));
				paidfeeData.setSyllabus(mCursor11.getString(mCursor11
						.getColumnIndex("pdf_receipt")));
				paidAmountList.add(paidfeeData);
			} while (mCursor11.moveToNext());
		}

		return paidAmountList;
	}

	/**
	 * Id from column 1 and name from column 0, for the section list.
	 */
	public List<SyllabusClassDetails> getSectionList(String q) {
		System.out.println("in get syllabus");
		System.out.println("query for sections spinners in attendance:::::"+q);
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<SyllabusClassDetails> syllabusList = new ArrayList<SyllabusClassDetails>();
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				SyllabusClassDetails syllabusClassDetails = new SyllabusClassDetails();
				syllabusClassDetails.setSchool_classes_id(cursor.getString(1));
				syllabusClassDetails.setSchool_classes_class_name(cursor
						.getString(0));
				System.out.println("print " + cursor.getString(0).toString());
				syllabusList.add(syllabusClassDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return syllabusList;
	}
	
	/**
	 * Binds args to the caller's placeholders and collects column 0 of each row.
	 */
	public ArrayList<String> getClassSectionList(String q, String... args) {
		System.out.println("class section list::"+q);
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, args);
		ArrayList<String> classSectionList = new ArrayList<String>();
		String counter = "";
		if(cursor.moveToFirst()){
			do{
				 counter = cursor.getString(0);
				System.out.println("class Section list::"+counter);
				classSectionList.add(counter);
			}while(cursor.moveToNext());
		}
		cursor.close();
		return classSectionList;
	}
	
	/**
	 * Overwrites the value with each row, so column 0 of the last row is returned; an empty result
	 * gives "".
	 */
	public String getClassSectionIdSingle(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		String counter = "";
		if(cursor.moveToFirst()){
			do{
				 counter = cursor.getString(0);
				System.out.println("class Section list::"+counter);
			}while(cursor.moveToNext());
		}
		cursor.close();
		return counter;
	}
	
	/**
	 * Class id from column 0 and class name from column 1.
	 */
	public List<TeacherAttendenceDetails> getAttendenceClassDetails(String q) {
		System.out.println("in get syllabus");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<TeacherAttendenceDetails> syllabusList = new ArrayList<TeacherAttendenceDetails>();
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				TeacherAttendenceDetails syllabusClassDetails = new TeacherAttendenceDetails();
				syllabusClassDetails
						.setTeacher_class_id(cursor.getString(0));
				syllabusClassDetails.setteacher_class_name(cursor.getString(1));
				System.out.println("print " + cursor.getString(0).toString());
				syllabusList.add(syllabusClassDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return syllabusList;
	}

	/**
	 * Id from column 2 and name from column 3; column 0 is only printed.
	 */
	public List<SyllabusClassDetails> getStudentList(String q) {
		System.out.println("in get syllabus");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<SyllabusClassDetails> syllabusList = new ArrayList<SyllabusClassDetails>();
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				SyllabusClassDetails syllabusClassDetails = new SyllabusClassDetails();
				syllabusClassDetails.setSchool_classes_id(cursor.getString(2));
				syllabusClassDetails.setSchool_classes_class_name(cursor
						.getString(3));
				System.out.println("print " + cursor.getString(0).toString());
				System.out.println("new message Id::"+cursor.getString(2));
				syllabusList.add(syllabusClassDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return syllabusList;
	}
	
	/**
	 * Id from column 0, class section map id from 1 and name from 3.
	 */
	public List<SyllabusClassDetails> getStudentListForAttendance(String q) {
		System.out.println("in get database in for attedance "+q);
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<SyllabusClassDetails> syllabusList = new ArrayList<SyllabusClassDetails>();
		System.out.println("length" + cursor.getCount() + cursor.getPosition());
		System.out.println(cursor.moveToFirst());
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				SyllabusClassDetails syllabusClassDetails = new SyllabusClassDetails();
				syllabusClassDetails.setSchool_classes_id(cursor.getString(0));
				syllabusClassDetails.setClass_section_map_id(cursor.getString(1));
				syllabusClassDetails.setSchool_classes_class_name(cursor
						.getString(3));
				System.out.println("print " + cursor.getString(0).toString());
				System.out.println("attendance Id::"+cursor.getString(0));
				System.out.println("Class_section_map_id::"+cursor.getString(1));
				// Whether a repeated row is skipped depends on how SyllabusClassDetails defines
				// equals.
				if(!syllabusList.contains(syllabusClassDetails))
				syllabusList.add(syllabusClassDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return syllabusList;
	}
	
	/**
	 * Same layout as getTeacherNotifications, except that the admin label has a leading space and
	 * no status is set.
	 */
	public List<NotificationsRowItem> getTeacherNotificationsCirculars(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		
		System.out.println("circular count::"+cursor.getCount());
		List<NotificationsRowItem> circularList = new ArrayList<NotificationsRowItem>();

		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				NotificationsRowItem circularDetails = new NotificationsRowItem();

				circularDetails.setMessage(cursor.getString(0));
				circularDetails.setContenttypeid(cursor.getString(1));
				circularDetails.setEventId(cursor.getString(2));
				circularDetails.setNotification_date(cursor.getString(3));
				circularDetails.setNotification_type_id(cursor.getString(4));
				circularDetails.setTeachername(cursor.getString(11));
				
				System.out.println("sender::"+cursor.getString(7));
				if(cursor.getString(7).equalsIgnoreCase("1")){
					circularDetails.setTeachername(" Edify Admin");
				}
				circularDetails.setSubject(cursor.getString(8));
				circularDetails.setNotifiCls(cursor.getString(6));
				circularDetails.setAttachment(cursor.getString(9));
				circularDetails.setPhoto_url(cursor.getString(10));
				circularDetails.setGender(cursor.getString(12));
				
				circularDetails.setRightImage(R.drawable.frontarrow);
				System.out.println("photo file name :::"+cursor.getString(10));
				circularList.add(circularDetails);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return circularList;
	}
	/**
	 * Counts receipts for user_id that have view_status 0 on notifications of type 1 and status
	 * type 2. COUNT returns one row, so the result is that value as text, for example "4"; "0" is
	 * only the starting value.
	 */
	public String getmessagesCount(String user_id){
		
		String sQuery = "SELECT count(sender_receiver_maps.view_status) AS COUNT "
				+ "FROM notifications "
				+ "INNER JOIN sender_receiver_maps ON sender_receiver_maps.notification_id = notifications.id "
				+ "WHERE  sender_receiver_maps.receiverid = ? AND " 
				+ "notifications.notification_type_id = 1 AND notifications.status_type_id = 2 AND sender_receiver_maps.view_status = 0";
		
		Cursor c = sqliteDataBase.rawQuery(sQuery, new String[] { String.valueOf(user_id) });
		

		String messageCount = "0";
		System.out.println("connected to conversationcount::"+c.getCount());

		if (c.moveToFirst()) {
			do {
				int count = c.getInt(c.getColumnIndex("COUNT"));
				messageCount = count + "";
			} while (c.moveToNext());
		}
		c.close();
		
		return messageCount;
	}
	
	/**
	 * Same count for notification type 7, but view_status is compared with the text 'false'
	 * instead of 0.
	 */
	public String getStaffConversationCount(String user_id){
		
		String sQuery = "SELECT count(sender_receiver_maps.view_status) AS COUNT "
				+ "FROM notifications "
				+ "INNER JOIN sender_receiver_maps ON sender_receiver_maps.notification_id = notifications.id "
				+ "WHERE  sender_receiver_maps.receiverid = ? AND " 
				+ "notifications.notification_type_id = 7 AND notifications.status_type_id = 2 AND sender_receiver_maps.view_status = 'false' ";
		
		Cursor c = sqliteDataBase.rawQuery(sQuery, new String[] { String.valueOf(user_id) });
		System.out.println("connected to conversationcount::"+c.getCount());
		System.out.println("staff count query::"+sQuery);

		String conversationCount = "0";

		if (c.moveToFirst()) {

			do {
				int count = c.getInt(c.getColumnIndex("COUNT"));
				conversationCount = count +"";
			} while (c.moveToNext());
		}
		c.close();
		
		return conversationCount;
	}
	
	/**
	 * Staff field-trip layout: start date from column 3, end date from 5 and class from 9.
	 */
	public List<EventRowItem> getTeacherFieldTripForStaff(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> teacherFieldTrip = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem familyList = new EventRowItem();
				familyList.setEventId(cursor.getString(0));
				familyList.setEventtitle(cursor.getString(1));
				familyList.setEventsubtitle(cursor.getString(3));
				familyList.setEventVenue(cursor.getString(4));
				familyList.setEventDescription(cursor.getString(2));
				familyList.setEventClass(cursor.getString(9));
				familyList.setEvent_start_date(cursor.getString(3));
				familyList.setEvent_end_date(cursor.getString(5));
				familyList.setEventImage(R.drawable.fieldtrip_icon);
				familyList.setRightImage(R.drawable.frontarrow);
				teacherFieldTrip.add(familyList);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return teacherFieldTrip;
	}
	
	/**
	 * Same positions, with the celebrations icon.
	 */
	public List<EventRowItem> getTeacherCelebrationsForStaff(String q) {
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		List<EventRowItem> teacherCelebration = new ArrayList<EventRowItem>();
		if (cursor.moveToFirst()) {
			Integer counter = 0;
			do {
				EventRowItem familyList = new EventRowItem();
				familyList.setEventId(cursor.getString(0));
				familyList.setEventtitle(cursor.getString(1));
				familyList.setEventsubtitle(cursor.getString(3));
				familyList.setEventVenue(cursor.getString(4));
				familyList.setEventDescription(cursor.getString(2));
				familyList.setEventClass(cursor.getString(9));
				familyList.setEvent_start_date(cursor.getString(3));
				familyList.setEvent_end_date(cursor.getString(5));
				familyList.setEventImage(R.drawable.celebrations);
				familyList.setRightImage(R.drawable.frontarrow);
				teacherCelebration.add(familyList);
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return teacherCelebration;
	}

	/**
	 * Returns columns 0 and 1 of the last row as a two-element array. With no rows, both elements
	 * stay null.
	 */
	public String[] getClassAndSection(String q) {
		System.out.println("in get classes");
		SQLiteDatabase mydb = this.getReadableDatabase();
		Cursor cursor = mydb.rawQuery(q, null);
		String[] classAndSection = new String[2];
		List<ClassDetails> classesList = new ArrayList<ClassDetails>();
		System.out.println("length" + cursor.getCount() + " ,.,"
				+ cursor.getPosition());
		if (cursor.moveToFirst()) {
			System.out.println(cursor.moveToFirst());
			Integer counter = 0;
			do {
				classAndSection[0] = cursor.getString(0);
				classAndSection[1] = cursor.getString(1);
				System.out.println("print class Namesss " + cursor.getString(0).toString());
				System.out.println("print class Namesss " + cursor.getString(1).toString());
				counter++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return classAndSection;
	}
	
	/**
	 * Copies the location's database file byte for byte into the app's files directory, under the
	 * prefix and location id without the .db suffix. An existing backup with that name is
	 * overwritten.
	 */
	public void backupDatabase(Context mContext, String locId) throws IOException {

		String inFileName = DB_PATH + DESTDB_NAME + locId + ".db";

		System.out.println("inFileName::" + inFileName);
		File dbFile = new File(inFileName);
		FileInputStream fis = new FileInputStream(dbFile);
		String outFileName = mContext.getFilesDir() + "/"
				+ DESTDB_NAME + locId;
		// Open the backup file as the output stream
		OutputStream output = new FileOutputStream(outFileName);

		// Transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at the end of the file, which ends the loop; each pass writes exactly
		// the bytes just read.
		while ((length = fis.read(buffer)) > 0) {
			output.write(buffer, 0, length);
		}

		// Close the streams
		output.flush();
		output.close();
		fis.close();
	}
	
	/**
	 * Opens a writable handle, asks the context to delete the location's database by its full
	 * path, then closes the handle it opened.
	 */
	public void logout(String locId) {
		SQLiteDatabase mydb = this.getWritableDatabase();
		System.out.println("DBBBB path" + DB_PATH + DESTDB_NAME + locId + ".db");
		context.deleteDatabase(DB_PATH + DESTDB_NAME + locId + ".db");
		mydb.close();
	}

}
