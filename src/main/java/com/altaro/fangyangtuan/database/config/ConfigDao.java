/*
 * Stores one text value per integer config type in the table that ConfigTable describes, using a
 * shared InfoStorage handle. saveConfig updates the row whose type matches and inserts only when
 * no row changed, and getConfig reads that row back. The first getInstance call creates the
 * instance, and its context is the one used for the database.
 */
package com.altaro.fangyangtuan.database.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.altaro.fangyangtuan.cache.InfoStorage;

public class ConfigDao
{
	private static ConfigDao instance = null;
	private InfoStorage database = null;
	
	public ConfigDao(Context context)
	{
		database = InfoStorage.getInstance(context);
	}
	
	public static ConfigDao getInstance(Context context){
		if(instance == null){
			instance = new ConfigDao(context);
		}
		return instance;
	}
	
	public void saveConfig(int type,String content){
		if(content != null)
		{
			ContentValues cv = new ContentValues();
			cv.put(ConfigTable.CONFIG_CONTENT, content);
			String where = ConfigTable.CONFIG_TYPE + "=" + type;
			// Updating first means a repeat save for the same type rewrites its row instead of
			// adding another; a null content skips the write entirely.
			int effect = database.update(ConfigTable.getTableName(), cv, where, null);
			if(effect <= 0)
			{
				cv.put(ConfigTable.CONFIG_TYPE,  type);
				database.insert(ConfigTable.getTableName(), null, cv);
			}
		}
	}
		
	public String getConfig(int type)
	{
		String config = null;
		String sql = "select " + ConfigTable.CONFIG_CONTENT + " from " + ConfigTable.getTableName()+ " where " + ConfigTable.CONFIG_TYPE + "=" + type ;
		Cursor cursor = database.rawQuery(sql, null);
		// Returns null when no row matches or its content is null; if several rows share the type,
		// only the first one is read.
		if(cursor.moveToFirst())
		{
			int configIndex = cursor.getColumnIndex(ConfigTable.CONFIG_CONTENT);
			if(!cursor.isNull(configIndex))
			{
				config = cursor.getString(configIndex);
			}
		}
		cursor.close();
		return config;
	}
	
}
