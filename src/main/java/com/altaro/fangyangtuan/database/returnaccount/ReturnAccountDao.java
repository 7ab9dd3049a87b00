/*
 * Persists ReturnAccount records, keyed by bank id, in the return account table through the shared
 * InfoStorage handle. save updates or inserts one record with all six fields, and saveAll runs
 * many saves inside one transaction. clear and deleteByBankId remove rows, and getAll rebuilds
 * every row as a ReturnAccount. The first getInstance call fixes the context used for the
 * database.
 */
package com.altaro.fangyangtuan.database.returnaccount;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.altaro.fangyangtuan.cache.InfoStorage;
import com.altaro.fangyangtuan.model.ReturnAccount;

public class ReturnAccountDao
{
	private static ReturnAccountDao instance = null;
	private InfoStorage database = null;
	
	public ReturnAccountDao(Context context)
	{
		database = InfoStorage.getInstance(context);
	}
	
	public static ReturnAccountDao getInstance(Context context){
		if(instance == null){
			instance = new ReturnAccountDao(context);
		}
		return instance;
	}
	
	public void save(ReturnAccount returnAccount){
		ContentValues cv = new ContentValues();
		cv.put(ReturnAccountTable.BANK_ID, returnAccount.getBankId());
		cv.put(ReturnAccountTable.RETURNACCOUNT, returnAccount.getAccount());
		cv.put(ReturnAccountTable.NAME, returnAccount.getName());
		cv.put(ReturnAccountTable.BANKCODE, returnAccount.getBankCode());
		cv.put(ReturnAccountTable.BANKNAME, returnAccount.getBankName());
		cv.put(ReturnAccountTable.BANKTYPE, returnAccount.getBankType());

		// Matches on bank id only, so an existing row with that id has its other five columns
		// replaced. Zero changed rows means the id is new, and the record is then inserted.
		String where = ReturnAccountTable.BANK_ID + " = " + returnAccount.getBankId();
		int effect = database.update(ReturnAccountTable.getTableName(), cv, where, null);
		if(effect <= 0)
		{
			database.insert(ReturnAccountTable.getTableName(), null, cv);
		}
	}
	
	public void clear(){
		database.delete(ReturnAccountTable.getTableName(), null,null);
	}
	
	public void saveAll(ReturnAccount[] returnAccount){
		// Nothing happens for a null or empty array.
		if(returnAccount != null && returnAccount.length > 0)
		{
			database.beginTransaction();
			
			for(ReturnAccount account : returnAccount){
				save(account);
			}
			
			// Success is flagged before endTransaction so that all the saves commit as one.
			database.setTransactionSuccessful();
			database.endTransaction();
		}
	}
	
	public void deleteByBankId(int id)
	{
		// Removes every row with this bank id; an id that has no rows deletes nothing.
		String where =ReturnAccountTable.BANK_ID +"="+id;
		database.delete(ReturnAccountTable.getTableName(), where,null);
	}
	
	public ReturnAccount[] getAll()
	{
		ReturnAccount[] returnAccounts = null;
		final String sql = "select * from " + ReturnAccountTable.getTableName();
		Cursor cursor = database.rawQuery(sql, null);
		if(cursor.moveToFirst())
		{
			// The array length equals the row count, so each row lands in its own slot in cursor
			// order. An empty table returns null rather than an empty array.
			returnAccounts = new ReturnAccount[cursor.getCount()];
	
			int bankId = cursor.getColumnIndex(ReturnAccountTable.BANK_ID);
			int accountColumn = cursor.getColumnIndex(ReturnAccountTable.RETURNACCOUNT);
			int nameColumn=cursor.getColumnIndex(ReturnAccountTable.NAME);
			int bankNameColumn=cursor.getColumnIndex(ReturnAccountTable.BANKNAME);
			// bankCode and bankType hold column indexes, not values; the values themselves are
			// read per row inside the loop.
			int bankCode=cursor.getColumnIndex(ReturnAccountTable.BANKCODE);
			int bankType=cursor.getColumnIndex(ReturnAccountTable.BANKTYPE);
			
			int index = 0;
			do
			{
				// Null columns become 0 for the bank id and null for each text field.
				int bank_id = (!cursor.isNull(bankId)) ? cursor.getInt(bankId) : 0;
				String account = (!cursor.isNull(accountColumn)) ? cursor.getString(accountColumn) : null;
				String name=(!cursor.isNull(nameColumn)) ?cursor.getString(nameColumn):null;
				String bankName =(!cursor.isNull(bankNameColumn))?cursor.getString(bankNameColumn):null;
				String bankCodes =(!cursor.isNull(bankCode))? cursor.getString(bankCode):null;
				String code = (!cursor.isNull(bankType))? cursor.getString(bankType):null;
				
				returnAccounts[index] = new ReturnAccount();
				returnAccounts[index].setBankId(bank_id);
				returnAccounts[index].setAccount(account);
				returnAccounts[index].setName(name);
				returnAccounts[index].setBankName(bankName);
				returnAccounts[index].setBankCode(bankCodes);
				returnAccounts[index].setBankType(code);
				index++;
			}while(cursor.moveToNext());
		}
		cursor.close();
		return returnAccounts;
	}
}
