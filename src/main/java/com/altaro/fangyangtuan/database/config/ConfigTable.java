/*
 * Holds the config table's column names and its SQL: an autoincrement _id, an INT type column and
 * a TEXT content column. Each generated statement is logged before it is returned.
 */
package com.altaro.fangyangtuan.database.config;

import com.altaro.fangyangtuan.utils.Logger;

import java.util.ArrayList;

public final class ConfigTable {

	final static String CONFIG_TYPE = "config_type";
	final static String CONFIG_CONTENT = "config_content";
	
	/**
	 * Adds no statements, so every pair of versions yields an empty list.
	 */
	public static final ArrayList getUpgradeSql(int oldVersion, int newVersion){
		ArrayList sqlList = new ArrayList();
		
		Logger.log("ConfigInfoTable", sqlList.toString());
		return sqlList;
	}
	
	public static final String getCreateSql()
	{
		StringBuilder str = new StringBuilder();
		str.append("CREATE TABLE IF NOT EXISTS ");
		str.append(getTableName());
		str.append(" ( _id INTEGER PRIMARY KEY autoincrement, ");
				
		str.append(CONFIG_TYPE);
		str.append(" INT ");
		str.append(", ");
		
		str.append(CONFIG_CONTENT);
		str.append(" TEXT)");
		Logger.log("ConfigInfoTable", str.toString());
		return str.toString();
	}
	
	public static final String getTableName()
	{
		return "table_config";
	}

}
