/*
 * Names the return account columns and builds the SQL that creates and upgrades their table. The
 * create statement already contains the bankcode column, so only databases at version 2 or earlier
 * need the upgrade statements.
 */
package com.altaro.fangyangtuan.database.returnaccount;

import com.altaro.fangyangtuan.utils.Logger;

import java.util.ArrayList;

public final class ReturnAccountTable {

	final static String BANK_ID = "bank_id";
	final static String RETURNACCOUNT = "returnaccount";
	final static String NAME="name";
	final static String BANKNAME="bankname";
	final static String BANKCODE = "bankcode";
	final static String BANKTYPE = "banktype";
	
	public static final ArrayList getUpgradeSql(final int oldVersion, final int newVersion)
	{
		ArrayList<String> sqlList = new ArrayList<String>();
		// These run only when the upgrade lands exactly on version 3. For example, going from 2 to
		// 3 gives the ALTER and the DELETE, while going from 2 to 4 gives an empty list.
		if (newVersion == 3 && oldVersion <= 2) {
			sqlList.add("ALTER TABLE " + getTableName() + " ADD COLUMN " + BANKCODE + " TEXT");
			// Empties the table after the column is added, so rows saved before version 3 are
			// dropped rather than kept with a null bankcode.
			sqlList.add("DELETE FROM "+getTableName());
		}
		
		Logger.log("ReturnAccountTable", sqlList.toString());
		return sqlList;
	}
	
	public static final String getCreateSql()
	{
		StringBuilder str = new StringBuilder();
		str.append("CREATE TABLE IF NOT EXISTS ");
		str.append(getTableName());
		str.append(" ( _id INTEGER PRIMARY KEY autoincrement, ");
				
		str.append(BANK_ID);
		str.append(" INT ");
		str.append(" , ");
		
		str.append(RETURNACCOUNT);
		str.append(" TEXT ");
		str.append(" , ");
		
		str.append(NAME);
		str.append(" TEXT ");
		str.append(" , ");
		
		str.append(BANKNAME);
		str.append(" TEXT ");
		str.append(" , ");
		
		str.append(BANKCODE);
		str.append(" TEXT ");
		str.append(" , ");
		
		str.append(BANKTYPE);
		str.append(" TEXT)");
		Logger.log("ReturnAccountTable", str.toString());
		return str.toString();
	}
	
	public static final String getTableName()
	{
		return "table_returnaccount";
	}

}
