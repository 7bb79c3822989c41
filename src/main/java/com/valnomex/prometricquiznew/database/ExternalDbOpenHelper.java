package com.valnomex.prometricquiznew.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valnomex.prometricquiznew.R;
import com.valnomex.prometricquiznew.model.Question;
import com.valnomex.prometricquiznew.model.StrongWeakModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves a prebuilt question database copied from assets on first use, plus the favorite and
 * customquesations tables created in onCreate.
 */
public class ExternalDbOpenHelper extends SQLiteOpenHelper {

	/**
	 * TABLE_NAME, DB_PATH and DB_NAME are static, so the most recent two-argument constructor sets
	 * them for every instance.
	 */
	private static String TABLE_NAME = "";
	// Table Columns names
	private static final String SNO = "Sno";
	private static final String QUESTION = "Question";
	private static final String OPTION_A = "Option_A";
	private static final String OPTION_B = "Option_B";
	private static final String OPTION_C = "Option_C";
	private static final String OPTION_D = "Option_D";
	private static final String ANSWER = "Answer";

	private static final String TABLE_FAVORITE = "favorite";
	private static final String FAVNO = "favno";

	private static final String TABLE_CUSTOM_QUESATIONS = "customquesations";
	private static final String QNO = "qno";
	private static final String STRONG = "strongq";
	private static final String WEAK = "weakq";

	// The folder of the application's databases.
	public static String DB_PATH;
	public static String DB_NAME;
	public SQLiteDatabase database;

	public final Context context;

	public SQLiteDatabase getDb() {
		return database;
	}

	public ExternalDbOpenHelper(Context context, String databaseName) {
		super(context, databaseName, null, 1);
		this.context = context;
		// The folder of the helper's own database file, so the copy lands where
		// getReadableDatabase opens it.
		DB_PATH = context.getDatabasePath(databaseName).getParent() + "/";
		Log.d("DB Path is:", DB_PATH);
		DB_NAME = databaseName;

		TABLE_NAME = context.getString(R.string.table_name);

		// Construction copies the asset if needed and opens it, so it does disk I/O and throws
		// Error when the copy fails.
		openDataBase();
	}

	public ExternalDbOpenHelper(Context context) {
		// Passes the static DB_NAME, so it only names the right file after the two-argument
		// constructor has run; it does not open the database itself.
		super(context, DB_NAME, null, 1);
		this.context = context;

	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() {
		// The file counts as present only if it opens read-only; any open failure leads to a fresh
		// copy over it.
		boolean dbExist = checkDataBase();

		if (dbExist) {
			Log.i(this.getClass().toString(), "Database already exists");
		} else {
			// Opening through the helper creates the databases directory and an empty file;
			// closing it frees the file before the copy overwrites it, so tables onCreate makes
			// here do not survive.
			this.getReadableDatabase();
			this.close();
			try {
				copyDataBase();
			} catch (IOException e) {
				Log.e(this.getClass().toString(), "Copying error");
				// Raised as Error, so handlers that catch Exception will not stop it.
				throw new Error("Error copying database!");
			}
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each time
	 * you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {

		SQLiteDatabase checkDb = null;
		try {
			String myPath = DB_PATH + DB_NAME;
			checkDb = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLException e) {
			Log.e(this.getClass().toString(), "Error while checking db");
		}
		// Android doesn't like resource leaks, everything should
		// be
		// closed
		if (checkDb != null) {
			checkDb.close();
		}

		return checkDb != null;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 * */
	private void copyDataBase() throws IOException {

		InputStream myInput = context.getAssets().open(DB_NAME);
		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the
		// outputfile
		byte[] buffer = new byte[1024];
		int length;
		// Copies in 1024-byte chunks until read returns -1 at end of stream.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		// Close the streams
		myOutput.close();
		myInput.close();
	}

	public SQLiteDatabase openDataBase() throws SQLException {
		// Open the database

		// Opens the helper's own handle once and returns it after; the query methods take the
		// same handle again, so no second connection is left open.
		if (database == null) {
			createDataBase();
			database = this.getWritableDatabase();
		}
		return database;
	}

	@Override
	public synchronized void close() {
		if (database != null)
			database.close();

		super.close();

	}

	/**
	 * Retrieve from database : show all questions with options
	 * */
	public List<Question> getAllQuestions() {
		List<Question> questionList = new ArrayList<Question>();

		String selectQuery = "SELECT  * FROM " + TABLE_NAME;
		database = this.getReadableDatabase();
		Cursor cursor = database.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Question question = new Question();
				// Reads by position: 0 Sno, 1 Question, 2 to 5 options A to D, 6 Answer, 7
				// Chapter, 8 Explanation; reordering the table's columns breaks every reader here.
				question.setID(cursor.getInt(0));// Sno

				question.setQUESTION(cursor.getString(1));// Question
				question.setANSWER(cursor.getString(6));// answer
				question.setOPTA(cursor.getString(2));// OPTION_A
				question.setOPTB(cursor.getString(3));// OPTION_B
				question.setOPTC(cursor.getString(4));// OPTION_C
				question.setOPTD(cursor.getString(5));// OPTION_D
				question.setEXPLANATION(cursor.getString(8));// Explanation

				// Adding question to list
				questionList.add(question);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// return question list
		return questionList;
	}

	/**
	 * Retrieve from database : show questions at Selected
	 * 
	 * */

	public List<Question> getSelectedQuestions(List<Integer> sNoList) {
		List<Question> questionList = new ArrayList<Question>();
		Cursor cursor;
		database = this.getReadableDatabase();
		// One query per Sno keeps the order of sNoList; a Sno with no row is skipped, so the
		// result can be shorter than the input, and a repeated Sno is returned twice.
		for (int i = 0; i < sNoList.size(); i++) {
			String args[] = new String[] { String.valueOf(sNoList.get(i)) };
			Log.v("dev>>", ">>>>>" + String.valueOf(sNoList.get(i)));
			String selectQuery = "SELECT  * FROM " + TABLE_NAME
					+ " where Sno=?";
			cursor = database.rawQuery(selectQuery, args);
			Log.v("dev>>", ">>>>>111" + cursor.getCount());

			if (cursor.moveToFirst()) {
				Question question = new Question();
				question.setID(cursor.getInt(0));// Sno
				question.setQUESTION(cursor.getString(1));// Question
				question.setANSWER(cursor.getString(6));// answer
				question.setOPTA(cursor.getString(2));// OPTION_A
				question.setOPTB(cursor.getString(3));// OPTION_B
				question.setOPTC(cursor.getString(4));// OPTION_C
				question.setOPTD(cursor.getString(5));// OPTION_D
				Log.v("dev>>", ">>>>>" + cursor.getString(1));
				// Adding question to list
				questionList.add(question);
			}
			cursor.close();

		}

		return questionList;
	}

	/**
	 * Counting elements table in Database
	 * */
	public int rowcount() {
		int row = 0;
		String selectQuery = "SELECT  * FROM " + TABLE_NAME;

		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);
		row = cursor.getCount();
		cursor.close();

		return row;
	}

	/**
	 * Creating the tables
	 * */
	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_TABLE_FAVORITE = "CREATE TABLE " + TABLE_FAVORITE + "("
				+ FAVNO + " INTEGER PRIMARY KEY" + ")";
		db.execSQL(CREATE_TABLE_FAVORITE);

		String CREATE_TABLE_CUSTOM = "CREATE TABLE "
				+ TABLE_CUSTOM_QUESATIONS + "(" + QNO + " INTEGER PRIMARY KEY, "
				+ FAVNO + " TEXT, " + STRONG + " TEXT, " + WEAK + " TEXT" + ")";
		db.execSQL(CREATE_TABLE_CUSTOM);
		Log.v("dev??", "...... Created");
	}

	/**
	 * Drops and recreates only the two user tables, losing all saved flags; the question table is
	 * left as copied.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOM_QUESATIONS);
		// Create tables again
		onCreate(db);
	}

	/**
	 * Returns the Sno of each row whose Chapter equals chap.
	 */
	public List<Integer> getChapterQuestions(String chap) {
		List<Integer> sNoList = new ArrayList<Integer>();
		Cursor cursor;
		String args[] = new String[] { chap };

		database = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM " + TABLE_NAME
				+ "  where Chapter =?";
		cursor = database.rawQuery(selectQuery, args);
		database = this.getReadableDatabase();

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				sNoList.add(cursor.getInt(0));
			} while (cursor.moveToNext());
		}
		cursor.close();

		// return Sno list
		return sNoList;
	}

	public List<String> getChapterNames() {

		List<String> chNameList = new ArrayList<String>();

		String selectQuery = "SELECT * FROM " + TABLE_NAME;
		database = this.getReadableDatabase();
		Cursor cursor = database.rawQuery(selectQuery, null);

		database = this.getReadableDatabase();

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {

				// Keeps each chapter name once, in first-seen order.
				if (!chNameList.contains(cursor.getString(7))) {
					chNameList.add(cursor.getString(7));
				}

			} while (cursor.moveToNext());
		}
		cursor.close();

		return chNameList;
	}

	public void addFavorite(int sno) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(FAVNO, sno);
		Log.v("dev", "......" + values);
		// favno is the primary key, so inserting an existing number returns -1 instead of adding a
		// row.
		long id = db.insert(TABLE_FAVORITE, null, values);
		Log.v("dev", "......id no is: " + id);
		db.close(); // Closing database connection

	}

	public List<Integer> getFavoriteQuestions() {
		List<Integer> returnList = new ArrayList<Integer>();

		String selectQuery = "SELECT  * FROM " + TABLE_FAVORITE;

		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);

		if ((cursor.getCount() > 0) && cursor.moveToFirst()) {
			do {
				returnList.add(cursor.getInt(0));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return returnList;
	}

	/**
	 * Inserting a Row in strong weak fev Database
	 * */
	public void customQuestions(StrongWeakModel swf) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(QNO, swf.getQno());
		values.put(FAVNO, String.valueOf(swf.isFavorite()));
		values.put(STRONG, String.valueOf(swf.isStrong()));
		values.put(WEAK, String.valueOf(swf.isWeak()));

		// Query for update
		String selectQuery = "SELECT * FROM " + TABLE_CUSTOM_QUESATIONS
				+ " where " + QNO + "=?";
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(swf.getQno()) });

		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				ContentValues contentValues = new ContentValues();
				contentValues.put(FAVNO, String.valueOf(swf.isFavorite()));
				contentValues.put(STRONG, String.valueOf(swf.isStrong()));
				contentValues.put(WEAK, String.valueOf(swf.isWeak()));
				db.update(TABLE_CUSTOM_QUESATIONS,
						contentValues, QNO + "=" + swf.getQno(), null);
			}

		} else {
			long id = db.insert(TABLE_CUSTOM_QUESATIONS, null, values);
			Log.v("dev??", "......" + id);
		}
		cursor.close();

		db.close(); // Closing database connection
	}
	
	/**
	 * Sets the favourite flag and always resets strong and weak to "false"; qno is added only for
	 * the insert, since the update finds the row by it.
	 */
	public void addFavoriteQues(int qno, String fav) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(FAVNO, fav);
		values.put(STRONG,"false");
		values.put(WEAK,"false");

		// Query for update
		String selectQuery = "SELECT * FROM " + TABLE_CUSTOM_QUESATIONS
				+ " where " + QNO + "=?";
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(qno) });

		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				
				db.update(TABLE_CUSTOM_QUESATIONS,
						values, QNO + "=" + qno, null);
			}

		} else {
			values.put(QNO, qno);
			db.insert(TABLE_CUSTOM_QUESATIONS, null, values);
		}
		cursor.close();

		Log.v("dev>>", ">>>>>>>   Updated" + qno+ ">>>"+values);

	}
	
	public boolean getFavoriteQues(int qno) {
		SQLiteDatabase db = this.getWritableDatabase();
		boolean returnVal=false;
		
		String selectQuery = "SELECT * FROM " + TABLE_CUSTOM_QUESATIONS
				+ " where " + QNO + "=?";
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(qno) });

		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				// Column 1 is favno; only "true", ignoring case, yields true, and a missing row
				// also returns false.
				returnVal=Boolean.valueOf(cursor.getString(1));
				Log.v("as",">>>>>"+returnVal);
				cursor.close();
				return returnVal;
			}

		}else{
			Log.v("as",">>>>>11false");
		}
		cursor.close();
		
		return false;
	}

	/**
	 * Reads favourites from customquesations, unlike getFavoriteQuestions, which reads the
	 * favorite table.
	 */
	public List<Integer> getFavoriteQuestion() {
		List<Integer> returnList = new ArrayList<Integer>();

		SQLiteDatabase db = this.getWritableDatabase();

		String selectQuery = "SELECT * FROM " + TABLE_CUSTOM_QUESATIONS
				+ " where " + FAVNO + "=?";
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { "true" });

		if ((cursor.getCount() > 0) && cursor.moveToFirst()) {
			do {

				returnList.add(cursor.getInt(0));
				Log.v("dev>>", ">>>>>" + cursor.getInt(0));

			} while (cursor.moveToNext());
		}
		cursor.close();

		return returnList;

	}

	public List<Integer> getStrongQuestions() {
		List<Integer> returnList = new ArrayList<Integer>();

		SQLiteDatabase db = this.getWritableDatabase();

		String selectQuery = "SELECT * FROM " + TABLE_CUSTOM_QUESATIONS
				+ " where " + STRONG + "=?";
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { "true" });

		if ((cursor.getCount() > 0) && cursor.moveToFirst()) {
			do {
				returnList.add(cursor.getInt(0));
				Log.v("dev>>", ">>>>>" + cursor.getInt(0));

			} while (cursor.moveToNext());
		}
		cursor.close();

		return returnList;

	}

	public List<Integer> getWeakQuestions() {
		List<Integer> returnList = new ArrayList<Integer>();

		String selectQuery = "SELECT * FROM " + TABLE_CUSTOM_QUESATIONS
				+ " where " + WEAK + "=?";
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { "true" });

		if ((cursor.getCount() > 0) && cursor.moveToFirst()) {
			do {

				returnList.add(cursor.getInt(0));
				Log.v("dev>>", ">>>>>" + cursor.getInt(0));

			} while (cursor.moveToNext());
		}
		cursor.close();

		return returnList;
	}

	/**
	 * field is put into the SQL as text, so it must be a column name such as favno, strongq or
	 * weakq; every "true" in that column becomes "false".
	 */
	public void updateCustomTable(String field) {
		SQLiteDatabase db = this.getWritableDatabase();
		String whereClause = field+" = ? ";
		String[] whereArgs = new String[]{"true"};
		ContentValues contentValues = new ContentValues();
		contentValues.put(field, "false");
		db.update(TABLE_CUSTOM_QUESATIONS,
				contentValues, whereClause, whereArgs);
		db.close();

	}

}
