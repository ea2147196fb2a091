/*
 * Keeps the app's SQLite file in its databases folder and reads and writes two tables in it.
 * createDataBase copies a prebuilt file of the same name from assets when none exists. Question
 * rows in truefalse are fetched at random by difficulty. Per-user records in UserObject are keyed
 * by the keys column. onCreate and onUpgrade create only UserObject, so the question queries
 * depend on the copied file. Writes go through getWritableDatabase; addUserObject and addQuestion
 * close the database after inserting, so the next call reopens it.
 */
package com.jaltatia.trueFalseFortin.quiz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.jaltatia.models.UserObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Folder path ending in '/'. It stays empty until the first constructor runs, so a path built
     * before that is just DB_NAME.
     */
    public static String DB_PATH = "";

    /**
     * Used both for the asset that is copied and for the file SQLiteOpenHelper opens at version 4.
     */
    public static String DB_NAME = "truefalsedb";

    private final Context mContext;

    /**
     * Set by openDataBase, onCreate and onUpgrade; close() closes it when non-null as well as the
     * helper's own connection.
     */
    private SQLiteDatabase mDataBase;

    private static String TAG = "DataBaseHelper";

    private static final String TABLE_TRUE_FALSE = "truefalse";

    private static final String KEY_ID = "id";

    private static final String KEY_QUESTION = "question";

    private static final String KEY_ANSWER = "answer";

    /**
     * Filled from QuizPojo.getCategory_name in addQuestion and matched against the difficulty
     * argument in getquestion and getcount.
     */
    private static final String KEY_DIFFICULTY = "difficulty";

    /**
     * The column order in the CREATE statements (keys, column1 to column5, daily_task, child_id,
     * ads_view_wallet) is what viewUserObject's positional indexes 0 to 8 rely on.
     */
    private static final String TABLE_USER_OBJECT = "UserObject";

    /**
     * Lookup column for update and delete. The table declares no primary key or unique rule, so
     * every row with a matching value is affected.
     */
    private static final String KEY = "keys";

    private static final String KEY_COLUMN1 = "column1";

    private static final String KEY_COLUMN2 = "column2";

    private static final String KEY_COLUMN3 = "column3";

    private static final String KEY_COLUMN4 = "column4";

    private static final String KEY_COLUMN5 = "column5";

    /**
     * Written from getDaily_task and read back with getLong at position 6.
     */
    private static final String KEY_DAILY_TASK = "daily_task";

    private static final String KEY_CHILD_ID = "child_id";

    private static final String KEY_ADS_VIEW_WALLET = "ads_view_wallet";

    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, 4);
        // DB_PATH is static and rewritten by every constructor, and all file paths below are built
        // from it, so a helper must be constructed before any file check, copy or open. It is the
        // app's databases folder, where SQLiteOpenHelper opens DB_NAME too.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        this.mContext = context;

    }

    /**
     * Acts only when no file exists at DB_PATH + DB_NAME. getReadableDatabase makes the helper
     * create the file, running onCreate, and close releases it. copyDataBase then replaces the
     * file's contents with the asset's bytes. A copy failure surfaces as an Error rather than the
     * declared IOException.
     */
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        // An existing file is left as it is, whatever its contents.
        if (dbExist) {

        } else {

            this.getReadableDatabase();
            this.close();
            try {

                copyDataBase();
                Log.e(TAG, "createDatabase database created");
            } catch (IOException mIOException) {
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    /**
     * Checks only that the file exists, not its contents or version.
     */
    private boolean checkDataBase() {
        File dbFile = new File(DB_PATH + DB_NAME);

        return dbFile.exists();
    }

    /**
     * Removes only the main file and ignores delete's boolean result; connections the helper holds
     * are not closed here.
     */
    public void deleteDatabase() {
        File dbFile = new File(DB_PATH + DB_NAME);
        dbFile.delete();
    }

    /**
     * Streams the asset in 1024-byte chunks until read returns -1; a 2,500-byte asset is written
     * as 1024 + 1024 + 452 bytes.
     */
    private void copyDataBase() throws IOException {
        InputStream mInput = mContext.getAssets().open(DB_NAME);

        String outFileName = DB_PATH + DB_NAME;

        // FileOutputStream truncates an existing file, so afterwards the file holds the asset
        // alone.
        OutputStream mOutput = new FileOutputStream(outFileName);
        byte[] mBuffer = new byte[1024];
        int mLength;
        while ((mLength = mInput.read(mBuffer)) > 0) {
            mOutput.write(mBuffer, 0, mLength);
        }
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }

    /**
     * Opens the file directly, outside the helper's own connection, and creates an empty database
     * if the file is missing; the handle is kept in mDataBase so close() can release it.
     */
    public boolean openDataBase() throws SQLException {
        String mPath = DB_PATH + DB_NAME;

        mDataBase = SQLiteDatabase.openDatabase(mPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return mDataBase != null;
    }

    /**
     * Closes both the direct connection from openDataBase and the helper's own.
     */
    public synchronized void close() {
        if (mDataBase != null)
            mDataBase.close();
        super.close();
    }

    /**
     * Runs when the helper makes a fresh file, including the one made inside createDataBase just
     * before the asset overwrites it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        this.mDataBase = db;

        final String CREATE_USER_OBJECT_TABLE = "CREATE TABLE " + TABLE_USER_OBJECT + " ( " +
                KEY + " TEXT, " +
                KEY_COLUMN1 + " TEXT, " +
                KEY_COLUMN2 + " TEXT, " +
                KEY_COLUMN3 + " TEXT, " +
                KEY_COLUMN4 + " TEXT, " +
                KEY_COLUMN5 + " TEXT, " +
                KEY_DAILY_TASK + " long, " +
                KEY_CHILD_ID + " TEXT, " +
                KEY_ADS_VIEW_WALLET + " integer);";
        this.mDataBase.execSQL(CREATE_USER_OBJECT_TABLE);


    }

    /**
     * SQLiteOpenHelper calls this when the file's stored version is below the 4 given in the
     * constructor, so on that path oldVersion < newVersion holds.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        this.mDataBase = db;
        if (oldVersion < newVersion) {

            final String CREATE_USER_OBJECT_TABLE = "CREATE TABLE " + TABLE_USER_OBJECT + " ( " +
                    KEY + " TEXT, " +
                    KEY_COLUMN1 + " TEXT, " +
                    KEY_COLUMN2 + " TEXT, " +
                    KEY_COLUMN3 + " TEXT, " +
                    KEY_COLUMN4 + " TEXT, " +
                    KEY_COLUMN5 + " TEXT, " +
                    KEY_DAILY_TASK + " long, " +
                    KEY_CHILD_ID + " TEXT, " +
                    KEY_ADS_VIEW_WALLET + " integer);";
            this.mDataBase.execSQL(CREATE_USER_OBJECT_TABLE);

            Log.e("UPGRADE", "true");

        } else {
            Log.e("UPGRADE", "false");

        }
    }


    /**
     * Overwrites every column of the rows whose keys equals userObject.getKey(); if none match,
     * nothing is written and no row is added. The connection stays open.
     */
    public void updateUserObject(UserObject userObject) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_CHILD_ID, userObject.getChild_id());
        values.put(KEY, userObject.getKey());
        values.put(KEY_COLUMN1, userObject.getColumn_1());
        values.put(KEY_COLUMN2, userObject.getColumn_2());
        values.put(KEY_COLUMN3, userObject.getColumn_3());
        values.put(KEY_COLUMN4, userObject.getColumn_4());
        values.put(KEY_COLUMN5, userObject.getColumn_5());
        values.put(KEY_DAILY_TASK, userObject.getDaily_task());
        values.put(KEY_ADS_VIEW_WALLET, userObject.getAds_view_wallet());
        // updating row
        db.update(TABLE_USER_OBJECT, values, KEY + " =? ",
                new String[]{userObject.getKey()});
    }

    /**
     * Changes only ads_view_wallet and leaves the other columns of matching rows as stored.
     */
    public void updateUserObjectAdsWallet(UserObject userObject) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ADS_VIEW_WALLET, userObject.getAds_view_wallet());
        // updating row
        db.update(TABLE_USER_OBJECT, values, KEY + " =? ",
                new String[]{userObject.getKey()});
    }

    /**
     * Inserts without checking for an existing key. Two calls with the same key give two rows,
     * which later updates and deletes then change together.
     */
    public void addUserObject(UserObject user) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_CHILD_ID, user.getChild_id());
        values.put(KEY, user.getKey());
        values.put(KEY_COLUMN1, user.getColumn_1());
        values.put(KEY_COLUMN2, user.getColumn_2());
        values.put(KEY_COLUMN3, user.getColumn_3());
        values.put(KEY_COLUMN4, user.getColumn_4());
        values.put(KEY_COLUMN5, user.getColumn_5());
        values.put(KEY_ADS_VIEW_WALLET, user.getAds_view_wallet());
        values.put(KEY_DAILY_TASK, user.getDaily_task());
        // Inserting Row
        db.insert(TABLE_USER_OBJECT, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Removes every row whose keys matches; a key with no rows deletes nothing.
     */
    public void deleteUserObject(UserObject userObject) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_USER_OBJECT, KEY + " =? ",
                new String[]{userObject.getKey()});
    }

    /**
     * Returns all rows in stored order, or an empty list when there are none. Cells are read by
     * position, so a change to the CREATE column order needs matching index changes here.
     */
    public ArrayList<UserObject> viewUserObject() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<UserObject> array_list = new ArrayList<UserObject>();
        Cursor cursor = db.query(TABLE_USER_OBJECT, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            UserObject userObject = new UserObject();
            userObject.setKey(cursor.getString(0));
            userObject.setColumn_1(cursor.getString(1));
            userObject.setColumn_2(cursor.getString(2));
            userObject.setColumn_3(cursor.getString(3));
            userObject.setColumn_4(cursor.getString(4));
            userObject.setColumn_5(cursor.getString(5));
            userObject.setDaily_task(cursor.getLong(6));
            userObject.setChild_id(cursor.getString(7));
            userObject.setAds_view_wallet(cursor.getInt(8));
            array_list.add(userObject);
        }
        cursor.close();
        return array_list;
    }


    /**
     * Stores the category name in the difficulty column, the value getquestion and getcount later
     * match on.
     */
    void addQuestion(QuizPojo question) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_QUESTION, question.get_question());
        values.put(KEY_ANSWER, question.get_answer());
        values.put(KEY_DIFFICULTY, question.getCategory_name());

        // Inserting Row
        db.insert("truefalse", null, values);
        db.close(); // Closing database connection
    }

    /**
     * Returns up to limit random rows of the given difficulty, in a different order on each call. Only
     * question and answer are copied; a difficulty with no rows gives an empty list.
     */
    public List<QuizPojo> getquestion(String difficulty, int limit) {
        List<QuizPojo> questionLinkedList = new ArrayList<>();
        // limit is appended as a number, while difficulty is passed as the bound argument for the
        // ? placeholder.
        String query = "SELECT * FROM truefalse where difficulty= ? ORDER BY RANDOM() LIMIT " + limit;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{difficulty});

        // moveToFirst is false on an empty result, so the do-while body runs only when at least
        // one row matched.
        if (cursor.moveToFirst()) {
            do {
                QuizPojo quizPojo = new QuizPojo();
                quizPojo.set_question(cursor.getString(cursor.getColumnIndexOrThrow("question")));
                quizPojo.set_answer(cursor.getString(cursor.getColumnIndexOrThrow("answer")));
                questionLinkedList.add(quizPojo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return questionLinkedList;
    }

    /**
     * Equals min(limit, matching rows); for example 25 matches with limit = 10 gives 10. A negative
     * limit removes the limit in SQLite.
     */
    public int getcount(String difficulty, int limit) {
        // Runs the same query as getquestion, so the count equals the number of rows getquestion
        // would return for the same arguments.
        String query = "SELECT * FROM truefalse where difficulty= ? ORDER BY RANDOM() LIMIT " + limit;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{difficulty});
        int count = cursor.getCount();
        cursor.close();
        return count;

    }

}
