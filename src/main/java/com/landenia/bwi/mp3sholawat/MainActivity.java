/*
 * Opens the app's database manager when the activity is created and closes it when the activity is
 * destroyed, so the database connection lives only as long as the activity does.
 */
package com.landenia.bwi.mp3sholawat;

import android.app.Activity;
import android.os.Bundle;

import com.landenia.bwi.mp3sholawat.database.DatabaseManager;

public class MainActivity extends Activity
{
    private DatabaseManager db;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Makes or upgrades the database "sholawat" on first start.
        db = new DatabaseManager(this);
    }

    @Override
    protected void onDestroy()
    {
        db.close();
        super.onDestroy();
    }
}
