/*
 * Keeps a catalogue of sound entries in one SQLite table and reads it back as Pojo lists. Rows go
 * in one at a time through addata, which inset calls once per entry to seed the fixed catalogue
 * with every favourite flag set to "0". addfavourite later rewrites that flag for rows matched by
 * display name, and getallfavouritedata returns the rows whose flag equals a given value.
 * checkDataBase probes the database file directly by its path, outside the helper.
 */
package com.daldenex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class Ringdata extends SQLiteOpenHelper {
    // All Static variables
    // Database Version

    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "android_api";

    // Songs table name
    private static final String TABLE_SONGS = "songs";

    // Songs table column names
    private static final String KEY_ID = "id";
    private static final String NAME = "name";
    private static final String CATAGORY = "category";
    private static final String FAVOURITE = "favourite";
    private static final String SHOWNAME = "showName";


    Context context;

    String columns[] = new String[]{KEY_ID, NAME, CATAGORY,FAVOURITE,SHOWNAME};


    /**
     * Only the name and version are recorded here; the file and table are created lazily on the
     * first getWritableDatabase or getReadableDatabase call, which is when onCreate runs.
     */
    public Ringdata(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because KEY_ID is declared INTEGER PRIMARY KEY, it aliases SQLite's rowid, so inserts
        // that omit it, as addata does, get the next id automatically and repeated seeding adds
        // new rows instead of failing.
        String CREATE_SONGS_TABLE = " CREATE TABLE " + TABLE_SONGS + "(" + KEY_ID + " INTEGER PRIMARY KEY," + NAME + " Date," + CATAGORY + " TEXT," + FAVOURITE + " TEXT," + SHOWNAME + " TEXT" + ")";
        db.execSQL(CREATE_SONGS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Runs only when DATABASE_VERSION is raised above the stored version; dropping and
        // recreating discards all rows and their favourite flags, and the seed entries are not
        // re-added here.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SONGS);
        onCreate(db);
    }
    /**
     * Inserts one row from the Pojo's four values, leaving id to SQLite, and returns the new row
     * id, or -1 when insert fails. The handle is closed after each call, so a caller inserting
     * many rows reopens it every time.
     */
    public long addata(Pojo pojo) {

        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // Insert the new row, returning the primary key value of the new row

        values.put(NAME, pojo.getRingpath());
        values.put(CATAGORY,pojo.getRingcat());
        values.put(FAVOURITE,pojo.getRingfav());
        values.put(SHOWNAME,pojo.getRingnm());


         long res=db.insert(TABLE_SONGS, null, values);
        db.close(); // Closing database connection
        Log.d("aaaa",""+res);
        return res;

    }
    /**
     * Sets favourite to fav on every row whose showName matches exactly; a name matching no row
     * changes nothing and goes unreported, since the update count is discarded. For example,
     * addfavourite("Bird", "1") makes the Bird entry appear in getallfavouritedata("1").
     */
    public void addfavourite(String showName,String fav) {

        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // Update the favourite flag of the row with the given show name

        values.put(FAVOURITE,fav);

        Log.d("aaaa",showName+"=="+fav);
        // Every row with that show name gets the new flag.
        db.update(TABLE_SONGS,values,SHOWNAME+" = ?",new String[]{showName});
    }

    /**
     * Reads every row, in whatever order SQLite returns without ORDER BY, into Pojos built from
     * name, category, favourite and showName. The id column is not read, so these come from the
     * four-argument constructor. An empty table yields an empty list, not null.
     */
    public ArrayList<Pojo> getalldata() {
        ArrayList<Pojo> mList = new ArrayList<>();
        // Gets the data repository in read mode
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM songs", null);

        // moveToFirst returns false on an empty result, which skips the do-while; without this
        // check the body would read from a cursor with no current row.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String ringpath = cursor.getString(cursor.getColumnIndex(NAME));
                String ringcat = cursor.getString(cursor.getColumnIndex(CATAGORY));
                String ringfav = cursor.getString(cursor.getColumnIndex(FAVOURITE));
                String ringnm = cursor.getString(cursor.getColumnIndex(SHOWNAME));
                mList.add(new Pojo(ringpath,ringcat,ringfav,ringnm));
            } while (cursor.moveToNext());

        }
        // The cursor is closed before the database so no open cursor is left on a closed handle.
        if (cursor != null) cursor.close();
        db.close();

        return mList;
    }
    /**
     * Same walk as getalldata but filtered on the favourite column, and it also reads id as the
     * fifth constructor argument. The match is an exact text comparison: pass "1" returns rows set
     * to "1" by addfavourite, and pass "0" returns seeded entries never changed.
     */
    public ArrayList<Pojo> getallfavouritedata(String pass) {
        ArrayList<Pojo> mList = new ArrayList<>();
        // Gets the data repository in read mode
        SQLiteDatabase db = this.getReadableDatabase();
        // pass is bound as a selection argument rather than concatenated into the SQL;
        // String.valueOf turns a null pass into the text "null", which matches only rows holding
        // that literal flag.
        Cursor cursor = db.rawQuery("SELECT * FROM songs WHERE favourite = ?", new String[]{String.valueOf(pass)});

        if (cursor != null && cursor.moveToFirst()) {
            do {
                // getString on the integer id column returns its text form, so an id of 7 becomes
                // "7".
                String ringid = cursor.getString(cursor.getColumnIndex(KEY_ID));
                String ringpath = cursor.getString(cursor.getColumnIndex(NAME));
                String ringcat = cursor.getString(cursor.getColumnIndex(CATAGORY));
                String ringfav = cursor.getString(cursor.getColumnIndex(FAVOURITE));
                String ringnm = cursor.getString(cursor.getColumnIndex(SHOWNAME));
                mList.add(new Pojo(ringpath,ringcat,ringfav,ringnm,ringid));
            } while (cursor.moveToNext());

        }
        if (cursor != null) cursor.close();
        db.close();

        Log.d("aaaa","size=" + mList.size());
        return mList;
    }
    /**
     * Absolute location of the file the helper creates under DATABASE_NAME for this package;
     * checkDataBase opens it by this path, so it has to agree with the package and DATABASE_NAME.
     */
    private static String DB_FULL_PATH = "/data/data/com.daldenex/databases/android_api";
    /**
     * Returns true when the file opens read-only and false when openDatabase throws
     * SQLiteException, for instance before onCreate has ever run. Opening this way neither creates
     * the file nor triggers onCreate.
     */
    public boolean checkDataBase() {
        SQLiteDatabase db = null;
        try{
            db = SQLiteDatabase.openDatabase(DB_FULL_PATH, null, SQLiteDatabase.OPEN_READONLY);
            db.close();
        } catch(SQLiteException e){
            //database does't exist yet.
        }
        // db stays null only when openDatabase threw; after a successful open it is still non-null
        // even though it was closed.
        return db != null ? true : false;
    }

    /**
     * Seeds the catalogue with one addata call per entry, each with category "1" and favourite
     * "0", in the argument order getalldata reads back: name, category, favourite, showName. Each
     * call opens and closes the database and gets its id from SQLite, so running this twice
     * duplicates every entry.
     */
    public void inset(){ addata(new Pojo("adventure","1","0","Adventure"));
		addata(new Pojo("dbird","1","0","3D Bird"));
		addata(new Pojo("dchord","1","0","3D Chord"));
		addata(new Pojo("ddrumsmix","1","0","3D Drums Mix"));
		addata(new Pojo("decho","1","0","3D Echo"));
		addata(new Pojo("dmosquito","1","0","3D Mosquito"));
		addata(new Pojo("dmusic","1","0","3D Music"));
		addata(new Pojo("dsms","1","0","3D SMS"));
		addata(new Pojo("dsoundeffect","1","0","3D Sound Effect"));
		addata(new Pojo("dsoundringtone","1","0","3D Sound Ringtone"));
		addata(new Pojo("airportbell","1","0","Airport Bell"));
		addata(new Pojo("alarm","1","0","Alarm"));
		addata(new Pojo("animalsmartin","1","0","Animals Martin"));
		addata(new Pojo("beach","1","0","Beach"));
		addata(new Pojo("beautifulsms","1","0","Beautiful SMS"));
		addata(new Pojo("beautifulsound","1","0","Beautiful Sound"));
		addata(new Pojo("bellsbells","1","0","Bells Bells"));
		addata(new Pojo("bestringtone","1","0","Best Ringtone"));
		addata(new Pojo("bird","1","0","Bird"));
		addata(new Pojo("black3d","1","0","Black 3D"));
		addata(new Pojo("cartoon","1","0","Cartoon"));
		addata(new Pojo("classical","1","0","Classical"));
		addata(new Pojo("closerringtone","1","0","Closer Ringtone"));
		addata(new Pojo("coin","1","0","Coin"));
		addata(new Pojo("coolcellsound","1","0","Cool Cell Sound"));
		addata(new Pojo("coolringtone","1","0","Cool Ringtone"));
		addata(new Pojo("cooltone","1","0","Cool Tone"));
		addata(new Pojo("countersound","1","0","Counter Sound"));
		addata(new Pojo("countryrock","1","0","Country Rock"));
		addata(new Pojo("cricket","1","0","Cricket"));
		addata(new Pojo("crisptone","1","0","Crisp Tone"));
		addata(new Pojo("crystalwater","1","0","Crystal Water"));
		addata(new Pojo("djpop","1","0","DJ Pop"));
		addata(new Pojo("djtoptone","1","0","Dj Top Tone"));
		addata(new Pojo("doorbell","1","0","Doorbell"));
		addata(new Pojo("earlymorning","1","0","Early Morning"));
		addata(new Pojo("echo","1","0","Echo"));
		addata(new Pojo("effects","1","0","Effects"));
		addata(new Pojo("enjoy","1","0","Enjoy"));
		addata(new Pojo("estornudo","1","0","Estornudo"));
		addata(new Pojo("fairydustsound","1","0","Fairydust Sound"));
		addata(new Pojo("gamelevel","1","0","Game Level"));
		addata(new Pojo("game","1","0","Game"));
		addata(new Pojo("glasspeach","1","0","Glass Peach"));
		addata(new Pojo("glasswatersound","1","0","Glass Water Sound"));
		addata(new Pojo("gongsound","1","0","Gong Sound"));
		addata(new Pojo("gun","1","0","Gun"));
		addata(new Pojo("helicopter","1","0","Helicopter"));
		addata(new Pojo("lasergun","1","0","Laser Gun"));
		addata(new Pojo("latin","1","0","Latin"));
		addata(new Pojo("lazer3dsound","1","0","Lazer 3D Sound"));
		addata(new Pojo("loudring","1","0","Loud Ring"));
		addata(new Pojo("loudtone","1","0","Loud Tone"));
		addata(new Pojo("loveme","1","0","Love Me"));
		addata(new Pojo("lovesound3d","1","0","Love Sound 3d"));
		addata(new Pojo("morningalarm","1","0","Morning Alarm"));
		addata(new Pojo("motorracing","1","0","Motor Racing"));
		addata(new Pojo("motorway","1","0","Motorway"));
		addata(new Pojo("mounir","1","0","Mounir"));
		addata(new Pojo("natureringtone","1","0","Nature Ringtone"));
		addata(new Pojo("niceringtone","1","0","Nice Ringtone"));
		addata(new Pojo("nokia","1","0","Nokia"));
		addata(new Pojo("notice","1","0","Notice"));
		addata(new Pojo("notify","1","0","Notify"));
		addata(new Pojo("openeralert","1","0","Opener Alert"));
		addata(new Pojo("overthehorizon","1","0","Over The Horizon"));
		addata(new Pojo("rainysound","1","0","Rainy Sound"));
		addata(new Pojo("reactive","1","0","Reactive"));
		addata(new Pojo("ring","1","0","Ring"));
		addata(new Pojo("ringing","1","0","Ringing"));
		addata(new Pojo("runningwater","1","0","Running Water"));
		addata(new Pojo("sodasmstone","1","0","Soda Sms Tone"));
		addata(new Pojo("softalert","1","0","Soft Alert"));
		addata(new Pojo("softringtone","1","0","Soft Ringtone"));
		addata(new Pojo("sound2017","1","0","Sound 2017"));
		addata(new Pojo("soundeffect","1","0","Sound Effect"));
		addata(new Pojo("spartans3d","1","0","Spartans 3d"));
		addata(new Pojo("spiderman","1","0","Spiderman"));
		addata(new Pojo("steamship","1","0","Steamship"));
		addata(new Pojo("superalarm","1","0","Super Alarm"));
		addata(new Pojo("supertoneever","1","0","Super Tone Ever"));
		addata(new Pojo("surround","1","0","Surround"));
		addata(new Pojo("tablabeatseffect","1","0","Tabla Beats Effect"));
		addata(new Pojo("tensesound","1","0","Tense Sound"));
		addata(new Pojo("thehorizon","1","0","The Horizon"));
		addata(new Pojo("thespectrein3d","1","0","The Spectre In 3D"));
		addata(new Pojo("toing","1","0","Toing"));
		addata(new Pojo("tokyodrift","1","0","Tokyo Drift"));
		addata(new Pojo("train3dsound","1","0","Train 3d Sound"));
		addata(new Pojo("train3d","1","0","Train 3D"));
		addata(new Pojo("trainrunning","1","0","Train Running"));
		addata(new Pojo("tubularbells","1","0","Tubular Bells"));
		addata(new Pojo("uper","1","0","Uper"));
		addata(new Pojo("vibrate","1","0","Vibrate"));
		addata(new Pojo("waterdrop","1","0","Water Drop")); }

}
