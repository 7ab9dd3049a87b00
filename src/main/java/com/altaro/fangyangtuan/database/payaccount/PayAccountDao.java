/*
 * Persists Account records in the pay account table, keyed by the platform id column. save updates
 * or inserts one account, and saveAll runs many saves inside one transaction. clear deletes every
 * row, and the two readers map rows back into Account objects, turning null columns into 0 or
 * null. All calls share the InfoStorage handle taken from the context given to the first
 * getInstance call.
 */
package com.altaro.fangyangtuan.database.payaccount;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.altaro.fangyangtuan.cache.InfoStorage;
import com.altaro.fangyangtuan.model.Account;

public class PayAccountDao
{
	private static PayAccountDao instance = null;
	private InfoStorage database = null;
	
	public PayAccountDao(Context context)
	{
		database = InfoStorage.getInstance(context);
	}
	
	public static PayAccountDao getInstance(Context context){
		if(instance == null){
			instance = new PayAccountDao(context);
		}
		return instance;
	}
	
	public void save(Account account){
		ContentValues cv = new ContentValues();
		cv.put(PayAccountTable.PLATID, account.getAccountId());
		cv.put(PayAccountTable.PLATFORM, account.getName());
		cv.put(PayAccountTable.PHONE, account.getPhone());

		// Matches on platform id alone, so if several rows hold that id the update rewrites all of
		// them and no insert follows.
		String where = PayAccountTable.PLATID + " = " + account.getAccountId();
		int effect = database.update(PayAccountTable.getTableName(), cv, where, null);
		if(effect <= 0)
		{
			database.insert(PayAccountTable.getTableName(), null, cv);
		}
	}
	
	public void clear(){
		database.delete(PayAccountTable.getTableName(),null,null);
	}
	
	public void saveAll(Account[] accounts){
		// A null or empty array opens no transaction and writes nothing.
		if(accounts != null && accounts.length > 0)
		{
			database.beginTransaction();
			
			for(Account account : accounts){
				save(account);
			}
			
			// Marking success before endTransaction makes all the saves commit together; each save
			// still does its own update-then-insert inside it.
			database.setTransactionSuccessful();
			database.endTransaction();
		}
	}
	
	public Account getByPlatform(String platform)
	{
		Account account = new Account();
		
		// sqlEscapeString wraps the value in single quotes and doubles any quote inside it. A null
		// platform becomes the text null through String.valueOf, so it matches only rows that
		// store that word.
		String where =PayAccountTable.PLATFORM + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(platform));
		Cursor cursor = database.query(PayAccountTable.getTableName(), where, null, null);
		// With no match, the freshly built Account is returned with its defaults, so callers get
		// an object rather than null.
		if(cursor.moveToFirst())
		{
			int platIdColumn = cursor.getColumnIndex(PayAccountTable.PLATID);
			int platColumn = cursor.getColumnIndex(PayAccountTable.PLATFORM);
			int phoneColumn=cursor.getColumnIndex(PayAccountTable.PHONE);
			
			int platId = (!cursor.isNull(platIdColumn)) ? cursor.getInt(platIdColumn) : 0;
			String platName = (!cursor.isNull(platColumn)) ? cursor.getString(platColumn) : null;
			String phone=(!cursor.isNull(phoneColumn)) ? cursor.getString(phoneColumn) : null;
	
			account.setAccountId(platId);
			account.setName(platName);
			account.setPhone(phone);
		}
		cursor.close();
		return account;
	}
	
	public Account[] getAll()
	{
		Account[] accounts = null;
		final String sql = "select * from " + PayAccountTable.getTableName();
		Cursor cursor = database.rawQuery(sql, null);
		if(cursor.moveToFirst())
		{
			// getCount sizes the array exactly, and the do-while fills indexes 0 to count minus
			// one, one per row in cursor order. An empty table skips this block and returns null.
			accounts = new Account[cursor.getCount()];
	
			int platIdColumn = cursor.getColumnIndex(PayAccountTable.PLATID);
			int platNameColumn = cursor.getColumnIndex(PayAccountTable.PLATFORM);
			int phoneColumn=cursor.getColumnIndex(PayAccountTable.PHONE);
			
			int index = 0;
			do
			{
				int platId = (!cursor.isNull(platIdColumn)) ? cursor.getInt(platIdColumn) : 0;
				String platName = (!cursor.isNull(platNameColumn)) ? cursor.getString(platNameColumn) : null;
				String phone=(!cursor.isNull(phoneColumn)) ?cursor.getString(phoneColumn):null;
				accounts[index] = new Account();
				accounts[index].setAccountId(platId);
				accounts[index].setName(platName);
				accounts[index].setPhone(phone);

				index++;
			}while(cursor.moveToNext());
		}
		cursor.close();
		return accounts;
	}
	
}
