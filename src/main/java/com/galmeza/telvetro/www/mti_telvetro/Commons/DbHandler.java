package com.galmeza.telvetro.www.mti_telvetro.Commons;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * onCreate does nothing, so both the schema and the data come only from the copied asset
 * databases/telvetro.db.
 */
public class DbHandler extends SQLiteOpenHelper
{


    private final String TAG = "DB_HANDLER";
    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "telvetro";
    private static String DB_PATH = "";
    private static DbHandler instance = null;

    private Context context;

    /**
     * Lazy singleton holding the application context, so no Activity is kept alive. It is not
     * synchronized, so the first call should come from a single thread.
     */
    public static DbHandler getInstance(Context context){
        if (instance == null){
            instance = new DbHandler(context.getApplicationContext());
        }
        return instance;
    }
    public DbHandler(Context context){
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;

        DB_PATH = context.getDatabasePath(DB_NAME).getPath();
    }

    /******* LIFE CYCLES OF DATABASE *****/
    @Override public void onCreate(SQLiteDatabase db) {
        // Nothing to do, DB created in createDB method
    }

    /**
     * Any DB_VERSION bump replaces the whole file with the asset copy, discarding every row
     * written on the device.
     */
    @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        try { createDB(); } catch (IOException e){ e.printStackTrace(); }
    }

    public void createDB() throws IOException
    {
        // Either deletes the old file or has getReadableDatabase create the directory and an empty
        // file; copyDB then writes over DB_PATH.
        if (isDbExists(context)){
            context.deleteDatabase(DB_NAME);
        } else {
            // By calling this method an empty database will be created into the system
            this.getReadableDatabase();
        }

        // Copy failures escape as Error, not IOException, so a caller's catch(IOException) does
        // not catch them.
        try {copyDB();} catch (IOException e) { e.printStackTrace(); throw new Error("Error copying database");}

    }

    /***
     * Copies your DbHandler from your local assets-folder to the just created empty DbHandler in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring by given DbHandler stream.
     * */
    private void copyDB() throws IOException
    {
        // Open your local db as the input stream
        InputStream myInPut = context.getAssets().open("databases/"+DB_NAME+".db");
        try {
            // Open the empty d/b as the output stream (Path to just created empty db)
            OutputStream myOutPut = new FileOutputStream(DB_PATH);
            try {
                // Transfer by buffer
                byte[] buffer = new byte[1024];
                int length;

                // read returns -1 at end of stream; the > 0 test also stops on 0, which only a zero-length
                // buffer produces.
                while ((length = myInPut.read(buffer)) >  0){ myOutPut.write(buffer, 0, length); }

                // Close the streams
                myOutPut.flush();
            } finally {
                myOutPut.close();
            }
        } finally {
            myInPut.close();
        }
    }


    /***
     * Copies the app's database file to the external storage directory.
     * This is done by transferring by given database stream.
     * */
    public static void backupDB(Context context)
    {

        try
        {
            File internalDb = context.getDatabasePath(DB_NAME);
            FileInputStream myInput = new FileInputStream(internalDb);
            try {
                // The backup overwrites any earlier telvetro.db at the root of external storage.
                String backupDbPath = Environment.getExternalStorageDirectory() + "/" + DB_NAME + ".db";
                File file = new File(backupDbPath);
                if (file.exists()) {
                    file.delete();
                }
                OutputStream myOutPut = new FileOutputStream(backupDbPath);
                try {
                    // transfer bytes from the input-file to the output-file
                    byte[] buffer = new byte[1024];
                    int length;

                    while ((length = myInput.read(buffer)) > 0)
                    { myOutPut.write(buffer, 0, length); }

                    // Close input and output
                    myOutPut.flush();
                } finally {
                    myOutPut.close();
                }
            } finally {
                myInput.close();
            }

            // Toast requires a Looper thread, so call this method from the main thread.
            Toast.makeText(context, "Backup successful!", Toast.LENGTH_LONG).show();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            Toast.makeText(context, "Error occurred! View stack trace for more details!", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Checks only that the file exists, not its contents or schema version.
     */
    public static boolean isDbExists(Context context){

        File file = context.getDatabasePath(DB_NAME);
        return file.exists();
    }


}//END_CLASS
