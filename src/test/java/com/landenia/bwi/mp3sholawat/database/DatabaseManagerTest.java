/*
 * Exercises DatabaseManager against a real SQLite file under Robolectric: upgrading an older
 * schema, adding, querying, updating and deleting rows in the music, favourite and filter tables,
 * raw SQL, and how each call reports failure. Every test makes its own manager and tearDown closes
 * it. The tests show that a repeated key is refused rather than overwriting the stored row, and
 * that failures come back as an empty list or false instead of an exception.
 */
package com.landenia.bwi.mp3sholawat.database;

import static com.landenia.bwi.mp3sholawat.MainActivityTest.tables;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest
{
    private final Context context = RuntimeEnvironment.getApplication();
    private DatabaseManager db;

    @After
    public void tearDown()
    {
        // A test that fails before creating its manager leaves db null, so the guard keeps
        // tearDown from hiding that failure behind a NullPointerException.
        if (db != null) db.close();
    }

    private ArrayList<ArrayList<Object>> songs(String where, String orderBy, String limit)
    {
        return db.ambilSemuaBaris(TblMusic.getTable(), TblMusic.getRows(), where, orderBy, limit);
    }

    private boolean addSong(String judul, String artis, String genre)
    {
        // Values are matched to TblMusic's column names by position: title, artist, genre.
        return db.insertRow(TblMusic.getTable(), TblMusic.getRows(), new String[]{judul, artis, genre});
    }

    @Test
    public void upgradeAddsMissingTablesAndKeepsRows()
    {
        // Builds a version-2 file holding only the music table before any manager opens it, so the
        // manager meets an older schema and must add the missing tables without touching the
        // existing row.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("sholawat"), null);
        old.execSQL("create table music (judul text primary key, artis text, genre text)");
        old.execSQL("insert into music values ('Lama', 'Hadad', 'Qasidah')");
        old.setVersion(2);
        old.close();

        db = new DatabaseManager(context);
        assertEquals(Arrays.asList("music", "music_fav", "music_filter"), tables(db));
        assertEquals(Arrays.asList("Lama", "Hadad", "Qasidah"), songs(null, null, null).get(0));
    }

    @Test
    public void songList()
    {
        db = new DatabaseManager(context);
        assertTrue(addSong("Ya Nabi", "Hadad", "Sholawat"));
        addSong("Ahmad", "Nissa", "Qasidah");
        addSong("Burdah", "Hadad", "Sholawat");
        // This second row titled Ya Nabi is refused, leaving three rows, and the stored Ya Nabi
        // keeps Hadad and Sholawat, as checked below.
        addSong("Ya Nabi", "Nissa", "Pop");
        assertEquals(3, songs(null, null, null).size());

        // Hadad has Ya Nabi and Burdah; sorting titles descending puts Ya Nabi first, and the
        // limit of 1 keeps only it.
        ArrayList<ArrayList<Object>> rows = songs(TblMusic.getArtis() + " = 'Hadad'", TblMusic.getJudul() + " desc", "1");
        assertEquals(1, rows.size());
        assertEquals("Ya Nabi", rows.get(0).get(TblMusic.getIndex_judul()));
        assertEquals("Hadad", rows.get(0).get(TblMusic.getIndex_artis()));
        assertEquals("Sholawat", rows.get(0).get(TblMusic.getIndex_genre()));

        assertTrue(db.updateRow(TblMusic.getTable(), new String[]{TblMusic.getGenre()}, new String[]{"Hadrah"}, TblMusic.getJudul() + " = 'Ahmad'"));
        assertEquals("Hadrah", songs(TblMusic.getJudul() + " = 'Ahmad'", null, null).get(0).get(TblMusic.getIndex_genre()));
        assertTrue(db.deleteRow(TblMusic.getTable(), TblMusic.getJudul() + " = 'Ahmad'"));
        assertEquals(2, songs(null, null, null).size());
    }

    @Test
    public void favourites()
    {
        db = new DatabaseManager(context);
        assertTrue(db.insertRow(TblFavorite.getTable(), TblFavorite.getRows(), new String[]{"Burdah", "Hadad", "Sholawat"}));
        // Refused like the duplicate song, so the favourite titled Burdah stays with Hadad.
        db.insertRow(TblFavorite.getTable(), TblFavorite.getRows(), new String[]{"Burdah", "Nissa", "Pop"});
        ArrayList<ArrayList<Object>> rows = db.ambilSemuaBaris(TblFavorite.getTable(), TblFavorite.getRows(), null, null, null);
        assertEquals(1, rows.size());
        assertEquals("Hadad", rows.get(0).get(TblFavorite.getIndex_artis()));
        assertTrue(db.deleteRow(TblFavorite.getTable(), TblFavorite.getJudul() + " = 'Burdah'"));
        assertTrue(db.ambilSemuaBaris(TblFavorite.getTable(), TblFavorite.getRows(), null, null, null).isEmpty());
    }

    @Test
    public void artistFilter()
    {
        db = new DatabaseManager(context);
        for (String artis : new String[]{"Hadad", "Nissa", "Hadad"})
        {
            db.insertRow(TblFilter.getTable(), TblFilter.getRows(), new String[]{artis});
        }
        // The repeated Hadad is refused, and ambilBaris returns the single column as a flat list,
        // here Hadad then Nissa.
        assertEquals(Arrays.asList("Hadad", "Nissa"), db.ambilBaris(TblFilter.getTable(), TblFilter.getRows(), null));
        assertTrue(db.emptyTable(TblFilter.getTable()));
        assertTrue(db.ambilSemuaBaris(TblFilter.getTable(), TblFilter.getRows(), null, null, null).isEmpty());
    }

    @Test
    public void executeQuery()
    {
        db = new DatabaseManager(context);
        assertTrue(db.executeQuery("insert into music (judul, artis) values ('Ahmad', 'Nissa')"));
        // penyanyi is not a column of music, so the statement fails, executeQuery returns false
        // and no Burdah row is added.
        assertFalse(db.executeQuery("insert into music (judul, penyanyi) values ('Burdah', 'Hadad')"));
        assertEquals(1, songs(null, null, null).size());
    }

    @Test
    public void failuresGiveEmptyFalseOrNothingStored()
    {
        db = new DatabaseManager(context);
        // lagu is not a table here, so reads return empty lists and the writes below store
        // nothing; the update and the delete that fail return false.
        assertTrue(db.ambilSemuaBaris("lagu", TblMusic.getRows(), null, null, null).isEmpty());
        assertTrue(db.ambilBaris("lagu", TblMusic.getRows(), null).isEmpty());
        db.insertRow("lagu", TblMusic.getRows(), new String[]{"Ahmad", "Nissa", "Pop"});
        db.insertRow(TblMusic.getTable(), new String[]{"penyanyi"}, new String[]{"Nissa"});
        assertTrue(songs(null, null, null).isEmpty());
        assertFalse(db.updateRow(TblMusic.getTable(), new String[]{"penyanyi"}, new String[]{"Nissa"}, null));
        assertFalse(db.deleteRow("lagu", null));
    }
}
