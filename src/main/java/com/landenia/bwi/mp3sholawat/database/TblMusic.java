/*
 * Describes the main music table, whose columns are the same as those of the favorites table. The
 * getRows() array is in the same order as the index constants, so DatabaseManager reads with it as
 * the projection return each value at its getIndex_ position.
 */
package com.landenia.bwi.mp3sholawat.database;

public class TblMusic
{
	private static String table = "music";
	
	private static String judul = "judul";
	private static String artis = "artis";
	private static String genre = "genre";

	private static String[] rows = {judul, artis, genre};
	
	private static int index_judul = 0;
	private static int index_artis = 1;
	private static int index_genre = 2;

	/**
	 * judul is the primary key, so two tracks with the same title cannot both be stored.
	 */
	private static String create_tbl = "create table if not exists " + table + " (" +
					judul + " text primary key, " +
					artis + " text, " +
					genre + " text" +
			")";
	
	public static String getTable()
	{
		return table;
	}

	public static int getIndex_judul()
    {
        return index_judul;
    }

    public static int getIndex_artis()
    {
        return index_artis;
    }

    public static int getIndex_genre()
    {
        return index_genre;
    }

    public static String getJudul()
    {
        return judul;
    }

    public static String getArtis()
    {
        return artis;
    }

    public static String getGenre()
    {
        return genre;
    }

    public static String[] getRows()
    {
        return rows;
    }

    public static String getCreate_tbl()
    {
        return create_tbl;
    }
}
