/*
 * Names the pay account columns and builds the table's SQL: an autoincrement _id, an INT platform
 * id, a TEXT platform and a TEXT column whose name is payaccount, which the PHONE constant refers
 * to.
 */
package com.altaro.fangyangtuan.database.payaccount;

import com.altaro.fangyangtuan.utils.Logger;

import java.util.ArrayList;

public final class PayAccountTable {

	final static String PLATFORM = "platform";
	final static String PLATID = "platform_id";
	final static String PHONE="payaccount";
	
	/**
	 * Adds no statements, so any upgrade leaves this table as created; the empty list is only
	 * logged.
	 */
	public static final ArrayList getUpgradeSql(int oldVersion, int newVersion){
		ArrayList sqlList = new ArrayList();
		
		Logger.log("PayAccountTable", sqlList.toString());
		return sqlList;
	}
	
	public static final String getCreateSql()
	{
		StringBuilder str = new StringBuilder();
		str.append("CREATE TABLE IF NOT EXISTS ");
		str.append(getTableName());
		str.append(" ( _id INTEGER PRIMARY KEY autoincrement, ");
				
		str.append(PLATID);
		str.append(" INT ");
		str.append(" , ");
		
		str.append(PLATFORM);
		str.append(" TEXT ");
		str.append(" , ");
		
		str.append(PHONE);
		str.append(" TEXT)");
		
		Logger.log("PayAccountTable", str.toString());
		return str.toString();
	}
	
	public final static String getTableName()
	{
		return "table_payaccount";
	}

}
