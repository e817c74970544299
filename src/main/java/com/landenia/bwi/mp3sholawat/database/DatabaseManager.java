/*
 * Opens one SQLite database and exposes generic string-based read and write helpers over it. On
 * first use the database is built by running the create statements from TblMusic, TblFavorite and
 * TblFilter. The constructor opens a single writable handle that every query method reuses, so
 * close() belongs after the last call. Reads return cell values as Strings in the order of the
 * requested columns. Writes catch any exception, print it and report failure as false instead of
 * throwing.
 */
package com.landenia.bwi.mp3sholawat.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DatabaseManager
{
    private DatabaseOpenHelper dbHelper;
    private SQLiteDatabase db;

    private static final String NAMA_DB = "sholawat";
    private static final int DB_VERSION = 3;

    /**
     * SQLiteOpenHelper compares DB_VERSION with the version stored in the database file to decide
     * whether onCreate or onUpgrade runs.
     */
    private static class DatabaseOpenHelper extends SQLiteOpenHelper
    {
        public DatabaseOpenHelper(Context context)
        {
            super(context, NAMA_DB, null, DB_VERSION);
        }

        //Dipanggil sekali ketika belum ada database dan dibutuhkan
        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase)
        {
            sqLiteDatabase.execSQL(TblMusic.getCreate_tbl());
            sqLiteDatabase.execSQL(TblFavorite.getCreate_tbl());
            sqLiteDatabase.execSQL(TblFilter.getCreate_tbl());
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
        {
            // An upgrade only reruns the create statements, and each of them uses "if not exists",
            // so existing tables and their rows stay as they are and only missing tables are
            // added.
            onCreate(sqLiteDatabase);
        }
    }

    // CONSTRUCTOR

    public DatabaseManager(Context context)
    {
        this.dbHelper = new DatabaseOpenHelper(context);
        // Opening here means creation or upgrade happens inside the constructor.
        this.db = dbHelper.getWritableDatabase();
    }

    public void close()
    {
        dbHelper.close();
    }

    // PUBLIC QUERIES

    public ArrayList<ArrayList<Object>> ambilSemuaBaris(String tbl, String[] kol, String where, String orderBy, String limit)
    {
        // Each row becomes a list of kol.length Strings read by column position, so kol must be
        // non-null and list the projected columns; where, orderBy and limit go straight into the
        // query with no bound arguments.
        ArrayList<ArrayList<Object>> data = new ArrayList<ArrayList<Object>>();
        Cursor cursor = null;
        try
        {
            cursor = db.query(tbl, kol, where, null, null, null, orderBy, limit);
            cursor.moveToFirst();
            // An empty result returns the empty list, and the finally block still closes the
            // cursor.
            if(cursor.isAfterLast()) return data;
            do
            {
                ArrayList<Object> row = new ArrayList<Object>();
                for(int i=0; i<kol.length; i++)
                {
                    row.add(cursor.getString(i));
                }
                data.add(row);
            } while (cursor.moveToNext());
        }
        catch(Exception e)
        {
            // After a failure, whatever rows were collected before it are returned.
            e.printStackTrace();
        }
        finally
        {
            if(cursor != null) cursor.close();
        }
        return data;
    }

    public ArrayList<Object> ambilBaris(String tbl, String[] kol, String where)
    {
        // Unlike ambilSemuaBaris, the values of every matching row are appended to one flat list,
        // so two matches of three columns give six entries, and no match gives an empty list.
        ArrayList<Object> data = new ArrayList<Object>();
        try
        {
            Cursor cursor = db.query(tbl, kol, where, null, null, null, null, null);
            cursor.moveToFirst();
            if(!cursor.isAfterLast())
            {
                do
                {
                    for(int i=0;i<kol.length;i++)
                    {
                        data.add(cursor.getString(i));
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return data;
    }

    public boolean insertRow(String tbl, String[] kols, String[] vals)
    {
        // vals is paired with kols by index and must be at least as long.
        ContentValues content = new ContentValues();
        for (int i = 0; i < kols.length; i++)
        {
            content.put(kols[i], vals[i]);
        }
        try
        {
            // True only means no exception was thrown: insert signals a constraint clash, such as
            // a repeated primary key, by returning -1, and that result is not checked.
            this.db.insert(tbl, null, content);
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    public boolean updateRow(String tbl, String[] kols, String[] vals, String where)
	{
		ContentValues content = new ContentValues();
        for (int i = 0; i < kols.length; i++)
		{
			content.put(kols[i], vals[i]);
		}
        try
        {
            // A null where updates every row, and true is returned even when no row matched.
            this.db.update(tbl, content, where, null);
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteRow(String tbl, String where)
    {
        try
        {
            this.db.delete(tbl, where, null);
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    public boolean emptyTable(String tbl)
    {
        try
        {
            // A null where clause deletes every row but keeps the table itself.
            this.db.delete(tbl, null, null);
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    public boolean executeQuery(String sql)
	{
		try
		{
			// Runs SQL that returns no rows, for statements the helper methods cannot express.
			this.db.execSQL(sql);
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
