package cn.evrorio.analysis.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The SDK's database: the track table of experiment metrics. One helper per process. */
public class AnalysisDbHelper extends SQLiteOpenHelper {

    private static AnalysisDbHelper instance;

    public static synchronized AnalysisDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AnalysisDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    private AnalysisDbHelper(Context context) {
        super(context, "testin_ab.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE track (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, value REAL, expId TEXT,"
                + " componentsKey TEXT, timestamp INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
