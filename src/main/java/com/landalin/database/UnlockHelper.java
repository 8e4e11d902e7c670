package com.landalin.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

/** 
 *  Начальное содержимое таблицы помещается в БД во время ее создания в методе 
 *  onCreate. Если требуется переопределить данные в существующей таблице или надо 
 *  удалить таблицу, воспользуйтесь методами clear(TABLE_NAME) и/или initTable(TABLE_NAME, origin_values, size),
 *  которые должны быть вызваны во время выполнения приложения.
 *  
 */


public class UnlockHelper extends SQLiteOpenHelper implements BaseColumns {
	
	//просто обертка (при необходимости)
	public static final String ID = _ID;
	
	
	//условные имена столбцов
	public static final String UNLOCKED = "unlocked";
	//условные имена таблиц в БД
	public static final String TABLE_1 = "table_one";
	public static final String TABLE_2 = "table_two";
	
	//номера столбцов
	public static final int COL_ID = 0;
	public static final int COL_UNLOCKED = 1;
	

	private static final String DATABASE_NAME = "base.db";
	/**
	 * onUpgrade runs only when this number is higher than the one stored in an existing database
	 * file.
	 */
	private static final int DATABASE_VERSION = 1;
	//запросы на создание таблиц, для всех таблиц задан идентичный формат col_id int(автоинкремент), col_char
	private static final String CREATE_TABLE_1 =
	            "create table " + TABLE_1 + "( "
	                    + _ID + " integer primary key autoincrement, "
	                    + UNLOCKED + " TEXT);";
	/**
	 * AUTOINCREMENT never reuses an id, so rows inserted after clear() get ids above the deleted
	 * ones rather than starting again at 1.
	 */
	private static final String CREATE_TABLE_2 =
            "create table " + TABLE_2 + "( "
                    + _ID + " integer primary key autoincrement, "
                    + UNLOCKED + " TEXT);";


    SQLiteDatabase dBase;//объект для работы с данными через SQL-запросы
    
    //переменные, необходимые для записи в таблицы разного размера
    int tableOneCount;
    int tableTwoCount;

	/**
	 * Only onCreate reads these counts, and it runs once, when the database file does not exist
	 * yet. Later constructions with other counts do not resize the tables.
	 */
	public UnlockHelper(Context context, int origin_stock_one, int origin_stock_two) {
	    super(context, DATABASE_NAME, null, DATABASE_VERSION);//параметры к доступу БД и версии
	    tableOneCount = origin_stock_one;
	    tableTwoCount = origin_stock_two;
	}

	public void open() throws SQLException {
	    // The handle stays in dBase until close(). insert and getAllRecords rely on it.
	    dBase = getWritableDatabase();
	}
	
	@Override
	public void close() {
	    if (dBase != null) {
	        dBase.close();
	    }
	}

	@Override
	//конструирует БД один раз, при первом обращении
	public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_1);
        // One ContentValues object is reused for every insert, and each put overwrites the same
        // key.
        ContentValues cv = new ContentValues();
        //заполняем таблицу
        for(int i=0; i<tableOneCount; i++)
        {
        	if(i<tableOneCount)
        		cv.put(UNLOCKED, "true");
        	else
        		cv.put(UNLOCKED, "false");
        	db.insert(TABLE_1, null, cv);
        }
        //вторая таблица создается, только если задан ее размер
        if (tableTwoCount != 0)
        {
	        // The second table exists only if tableTwoCount was nonzero at creation. Otherwise
	        // queries on it fail.
	        db.execSQL(CREATE_TABLE_2);
	        //заполняем таблицу 2
	        for(int i=0; i<tableTwoCount; i++)
	        {
	        	if(i<tableTwoCount)
	        		cv.put(UNLOCKED, "true");
	        	else
	        		cv.put(UNLOCKED, "false");
	        	db.insert(TABLE_2, null, cv);
	        }
        }
	}

	@Override
	//при появлении новой версии БД удаляет старые данные и создает таблицы заново
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    Log.w(UnlockHelper.class.getName(),
	            "Upgrading database from version " + oldVersion + " to "
	            + newVersion + ", which will destroy all old data");
	    db.execSQL("DROP TABLE IF EXISTS " + TABLE_1);
	    if(tableTwoCount != 0)
	       	db.execSQL("DROP TABLE IF EXISTS " + TABLE_2);
	    onCreate(db);
	}

	//выборка данных из БД
	public Cursor getAllRecords(String UNIT) 
	{
	    // A null projection returns all columns in table order, so index 1 (COL_UNLOCKED) is the
	    // unlocked column.
	    return dBase.query(UNIT, null, null, null, null, null, null);
	}
	
	
	/*
	Для геттеров getAll(String UNIT) и get(String UNIT) вызов open() и close() не требуется, 
	так как они осуществлены внутри метода
	*/
	
	/**
	Метод для очистки таблицы БД
	@param String UNIT
	*/
	public void clear(String UNIT)
	{
	    dBase = getReadableDatabase();
	    // Closes the database afterwards, so a following insert needs open() first.
	    dBase.delete(UNIT, null, null);
	    dBase.close();
	}
	
	/**
	Геттер для всех разлоченнных ячеек таблицы
	@param String UNIT
	@return array items unlocked values
	*/
	public boolean[] getAll(String UNIT)
	{
		// Returns null, not an empty array, when the table has no rows. Element i holds the row at
		// cursor position i.
		open();
		boolean[] array;
		 Cursor cursor = getAllRecords(UNIT);
		 //преобразование переменной Cursor(запрос к БД) в результат [массив данных]
		 array = new boolean[cursor.getCount()];
		 if (cursor.moveToFirst()) {
	            int i = 0;
	            do {
	            	// parseBoolean gives true only for "true" in any letter case. Any other text,
	            	// or null, gives false.
	            	array[i] = Boolean.parseBoolean(cursor.getString(COL_UNLOCKED));
	                i++;
	            } while (cursor.moveToNext());
	        } else
	           {        	
	        	close();
	            array = null;
	           }
		 if (cursor != null) {
	            cursor.close();
	            close();
	        }
		 return array;
	}

	/**
	Геттер для получения данных определенной ячейки по _id
	@param String UNIT
	@return unlocked value of cell by _id
	*/
	public boolean get(String UNIT, int cellID)
	{
		open();
		boolean result = false;
		 // cellID is zero-based: cell 0 is the row with _id 1. Returns false when no such row
		 // exists.
		 Cursor cursor = dBase.query(UNIT, new String[]{_ID, UNLOCKED},
				 									  _ID+"=?", 
				 									  new String[]{String.valueOf(cellID+1)},
				 									  null, null, null, null);
		 if (cursor.moveToFirst()) {
			 result = Boolean.parseBoolean(cursor.getString(COL_UNLOCKED));
		 }
		 cursor.close();
		 close();
		 return result;
	}
	
	/**
	Геттер для получения одновременно нескольких разлоченных ячеек
	@param String UNIT
	@return _id of unlocked items
	*/
	public int[] getSelected(String UNIT)
	{
		// Returns the one-based _id values, not zero-based cell indexes, and returns null when no
		// row matches. For example, with only cell 2 unlocked the result is [3]. The match is the
		// exact text "true".
		open();
		int[] array;
		String col_name[] = new String[]{_ID, UNLOCKED};
		String[] selectionArgs = { "true" };
		Cursor cursor = dBase.query(UNIT, col_name, UNLOCKED+"= ?", 
				 									selectionArgs, 
				 									null, null, null);
		array = new int[cursor.getCount()];
		if (cursor.moveToFirst()) {
            int i = 0;
            do {
                array[i] = Integer.parseInt(cursor.getString(COL_ID));
                i++;
            } while (cursor.moveToNext());
        } else
           {        	
            array = null;
           }
		 if (cursor != null) {
	            cursor.close();
	            close();
	        }
		 return array;
	}
	
	
	/**
	Вставка одной записи в таблицу (БД должна быть открыта)
	@param String UNIT
	@param String dep
	@param String value
	*/
	public void insert(String UNIT, String dep, String value)
	{
    	ContentValues cv = new ContentValues();
        cv.put(dep, value); 
        // The database must already be open. rowID is -1 when the row cannot be inserted.
        long rowID = dBase.insert(UNIT, null, cv);
        Log.i("row=", Long.toString(rowID));
	}
	 
	
	/**
	Обновление 
	@param String UNIT
	@param int cellID
	@param String value
	@return count number of updated rows
	*/
	public int update(String UNIT, int cellID, String value)
	{
        // cellID is zero-based and selects _id cellID+1. Returns 0 when no row has that id.
        ContentValues cv = new ContentValues();
		cv.put(UNLOCKED, value);
		open();
		//обновляем строку по идентификатору _id
		int updCount = dBase.update(UNIT, cv, _ID + " = ?", 
				                                     new String[] {String.valueOf(cellID+1)});
		close();
		return updCount;
	}
	
	//метод для инициализации таблицы, начального заполнения (повторного заполнения)
	public void initTable(String TABLE_NAME, int unlocked_counter, int stock)
	{
        // Needs open() before and close() after, because insert does not open the database. For
        // example, unlocked_counter 2 and stock 5 give true, true, false, false, false.
        for(int i=0; i<stock; i++)
        {
        	if(i<unlocked_counter)
        		insert(TABLE_NAME, UNLOCKED, "true");
        	else
        		insert(TABLE_NAME, UNLOCKED, "false");
        }
	}
	//полное обновление определенной таблицы (методом соответсии массивов)
	public void updateTable(String TABLE_NAME, boolean[] arr)
	{
		open();
		ContentValues cv;
		// arr[i] goes to the row with _id i+1. Rows beyond arr.length keep their values, and
		// entries that have no row change nothing.
		for(int i=0; i<arr.length; i++)
		{
			String where = _ID+"="+(i+1);
    		cv = new ContentValues();
    		cv.put(UNLOCKED, Boolean.toString(arr[i]));//устанавливаем соответствие
    		dBase.update(TABLE_NAME, cv, where, null);//обновляем строку с соответствующим _id
		}
		close();
	}

}
