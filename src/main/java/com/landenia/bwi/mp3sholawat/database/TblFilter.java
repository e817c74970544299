/*
 * Describes the filter table as one artist column that is also its primary key, so each name is
 * stored once. Rows fetched with getRows() hold that name at getIndex_artis(), position 0.
 */
package com.landenia.bwi.mp3sholawat.database;

public class TblFilter
{
	private static String table = "music_filter";
	
	private static String artis = "artis";

	private static String[] rows = {artis};
	
	private static int index_artis = 0;

	private static String create_tbl = "create table if not exists " + table + " (" +
                artis + " text primary key" +
            ")";
	
	public static String getTable()
	{
		return table;
	}

    public static int getIndex_artis()
    {
        return index_artis;
    }

    public static String getArtis()
    {
        return artis;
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
