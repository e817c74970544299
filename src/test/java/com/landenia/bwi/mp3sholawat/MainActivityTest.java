/*
 * Checks under Robolectric that the launcher intent starts MainActivity, and that starting it
 * leaves a version-3 database holding the three music tables; the table-listing helper is shared
 * with the database tests.
 */
package com.landenia.bwi.mp3sholawat;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.landenia.bwi.mp3sholawat.database.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /** The names of the tables in the database "sholawat", in order. */
    public static ArrayList<String> tables(DatabaseManager db)
    {
        ArrayList<String> names = new ArrayList<String>();
        // Reads SQLite's own catalogue and keeps only tables whose names begin with music, sorted
        // by name, so other tables in the file are left out; each result row holds just the name
        // column.
        for (ArrayList<Object> row : db.ambilSemuaBaris("sqlite_master", new String[]{"name"}, "type = 'table' and name like 'music%'", "name", null))
        {
            names.add((String) row.get(0));
        }
        return names;
    }

    @Test
    public void launcherStartsAndOpensDatabase()
    {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // setup() takes the activity through create, start and resume, so onCreate has built the
        // database file before it is opened below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Opens the file directly and read-only, bypassing DatabaseManager, to read the stored
        // schema version.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("sholawat").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(3, db.getVersion());
        db.close();
        DatabaseManager manager = new DatabaseManager(context);
        assertEquals(Arrays.asList("music", "music_fav", "music_filter"), tables(manager));
        manager.close();
        // Runs onDestroy, which closes the activity's own manager.
        controller.destroy();
    }
}
