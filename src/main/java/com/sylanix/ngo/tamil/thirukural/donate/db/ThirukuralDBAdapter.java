/*
 * Stores user tags in a SQLite table where each row pairs a tag name with a kural ID. The
 * constructor only prepares the open helper, so open must be called before any insert, delete or
 * query, and close releases the database. When the database is first created, the helper makes the
 * table and seeds three tags that all point to kural 100. A version change drops the table and
 * rebuilds it, so stored tags are replaced by the seed rows. Every lookup runs a query with the
 * same three-column projection and converts the cursor through one shared reader.
 */
package com.sylanix.ngo.tamil.thirukural.donate.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sylanix.ngo.tamil.thirukural.xml.donate.data.ThirukuralTag;

import java.util.ArrayList;
import java.util.List;

public class ThirukuralDBAdapter {

    private static String DATABASE_DB_NAME = "thirukural.donate.db";
    private static String DATABASE_TABLE_NAME = "favorites";
    private static int DATABASE_VERSION_NO = 1;
    private static String DATABASE_TAG_KEY_ID = "_id";
    private static String DATABASE_TAG_NAME_STRING = "tagname";
    /**
     * These column positions match the order of the projection used by every query here, with the
     * row ID at position 0.
     */
    private static int DATABASE_TAG_NAME_COLINDEX = 1;
    private static String DATABASE_KURAL_ID_STRING = "kuralid";
    private static int DATABASE_KURAL_ID_COLINDEX = 2;

    //Thirukural DATABASE related default queries
    private static final String DATABASE_CREATE_TABLE = "create table " + DATABASE_TABLE_NAME +
            " (" + DATABASE_TAG_KEY_ID + " integer primary key autoincrement, " + DATABASE_TAG_NAME_STRING + " text not null, " +
            DATABASE_KURAL_ID_STRING + " integer not null); INSERT INTO " + DATABASE_TABLE_NAME + " VALUES (NULL, 'Friendship', 100); " +
            "INSERT INTO " + DATABASE_TABLE_NAME + " VALUES (NULL, 'Love', 100); INSERT INTO " + DATABASE_TABLE_NAME + " VALUES (NULL, 'Leadership', 100);";

    private thirukuralDBHelper dbHelper;
    private SQLiteDatabase database;

    public ThirukuralDBAdapter(Context mContext) {
        dbHelper = new thirukuralDBHelper(mContext, DATABASE_DB_NAME, null,
                DATABASE_VERSION_NO);
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() throws SQLException {
        database.close();
    }

    public long addTag(ThirukuralTag thirukuralTag){
        ContentValues _contentValues = new ContentValues();
        _contentValues.put(DATABASE_TAG_NAME_STRING, thirukuralTag.getTagName());
        _contentValues.put(DATABASE_KURAL_ID_STRING, thirukuralTag.getKuralID());
        // Returns the new row ID from SQLiteDatabase.insert, or -1 when the insert fails.
        return database.insert(DATABASE_TABLE_NAME, null, _contentValues);
    }

    public boolean removeTag(long tagID){
        // True only if at least one row with that ID was deleted, so an unknown ID returns false.
        return database.delete(DATABASE_TABLE_NAME, DATABASE_TAG_KEY_ID+"="+tagID, null) > 0;
    }

    private List<ThirukuralTag> getTagsFromCursor(Cursor cursor){
        List<ThirukuralTag> _thirukuralTags = new ArrayList<ThirukuralTag>();
        // An empty result gives an empty list. The cursor is closed after reading, so callers must
        // not reuse it.
        if(cursor.moveToFirst()){
            do  {
                ThirukuralTag _currentTag = new ThirukuralTag(cursor.getLong(0));
                _currentTag.setTagName(cursor.getString(DATABASE_TAG_NAME_COLINDEX));
                _currentTag.setKuralID(cursor.getInt(DATABASE_KURAL_ID_COLINDEX));
                _thirukuralTags.add(_currentTag);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return _thirukuralTags;
    }

    public List<ThirukuralTag> getAllTags(){
        return getTagsFromCursor(getAllTagsInDatabase());
    }

    private Cursor getAllTagsInDatabase(){
        return database.query(DATABASE_TABLE_NAME, new String[] {DATABASE_TAG_KEY_ID, DATABASE_TAG_NAME_STRING, DATABASE_KURAL_ID_STRING},
                null, null, null, null, null);
    }

    public List<ThirukuralTag> getTagsByTagName(String tagName){
        return getTagsFromCursor(getTagsByTagNameInDatabase(tagName));
    }

    public List<ThirukuralTag> getTagsByKuralID(int kuralID){
        return getTagsFromCursor(getTagsByKuralIDInDatabase(kuralID));
    }

    private Cursor getTagsByTagNameInDatabase(String tagName){
        // The tag name is bound as a selection argument, so the match is an exact string
        // comparison.
        return database.query(DATABASE_TABLE_NAME, new String[]{DATABASE_TAG_KEY_ID,DATABASE_TAG_NAME_STRING, DATABASE_KURAL_ID_STRING},
              DATABASE_TAG_NAME_STRING+"=?", new String[]{String.valueOf(tagName)}, null, null, null);
    }

    private Cursor getTagsByKuralIDInDatabase(int kuralID){
        return database.query(DATABASE_TABLE_NAME, new String[]{DATABASE_TAG_KEY_ID,DATABASE_TAG_NAME_STRING, DATABASE_KURAL_ID_STRING},
                DATABASE_KURAL_ID_STRING+"="+kuralID, null, null, null, null);
    }

    /**
     * Runs the same query as getTagsByTagName and returns whole tag rows, from which callers read
     * the kural IDs.
     */
    public List<ThirukuralTag> getKuralIDsByTagName(String tagName){
        return getTagsFromCursor(getKuralIDsByTagNameInDatabase(tagName));
    }

    private Cursor getKuralIDsByTagNameInDatabase(String tagName){
        return database.query(DATABASE_TABLE_NAME, new String[]{DATABASE_TAG_KEY_ID,DATABASE_TAG_NAME_STRING, DATABASE_KURAL_ID_STRING},
                DATABASE_TAG_NAME_STRING+"=?", new String[]{String.valueOf(tagName)}, null, null, null);
    }

    private static class thirukuralDBHelper extends SQLiteOpenHelper{

        public thirukuralDBHelper(Context mContext, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(mContext, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            // execSQL runs only the first statement of a string, so each statement is run on its
            // own.
            for (String statement : DATABASE_CREATE_TABLE.split(";")) {
                // Splitting yields the create statement and the three insert statements. The final
                // semicolon adds no empty piece, because String.split drops trailing empty
                // strings.
                sqLiteDatabase.execSQL(statement);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            // User tags are lost with the table, and onCreate then recreates the table with only
            // the seed rows.
            sqLiteDatabase.execSQL("DROP TABLE  IF EXISTS " + DATABASE_TABLE_NAME);
            onCreate(sqLiteDatabase);
        }
    }
}
