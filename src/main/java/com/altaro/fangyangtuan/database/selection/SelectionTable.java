/*
 * Holds the selection table's column names and the SQL that creates and upgrades the table.
 * getCreateSql lays out an autoincrement _id and twenty-five data columns. The selection id,
 * dates, the read, reply, approval, opposition and collect counts, and one status are INT; prices,
 * discount and the sell and order counts are REAL; the rest are TEXT. getUpgradeSql adds the two
 * columns introduced at version 4, which getCreateSql already includes for fresh tables.
 */
package com.altaro.fangyangtuan.database.selection;

import com.altaro.fangyangtuan.utils.Logger;

import java.util.ArrayList;

public final class SelectionTable {

	final static String SELECTION_ID = "selection_id";
	final static String TITLE = "title";
	final static String SUB_TITLE = "sub_title";
	final static String IMAGE = "image";
	final static String TYPE = "type";
	final static String START_DATE = "start_date";
	final static String END_DATE = "end_date";
	final static String READ_NUM = "read_num";
	final static String REPLY_NUM = "reply_num";
	final static String REMARK = "remark";
	/**
	 * The stored column name is approvel_num, so raw SQL must use that text rather than the
	 * constant's spelling.
	 */
	final static String APPROVAL_NUM = "approvel_num";
	final static String OPPOSITION_NUM = "opposition_num";
	final static String COLLECT_NUM = "collect_num";
	final static String COLLECT_NUM_CANCEL = "collect_num_cancel";
	final static String PLATFORM = "platform";
	final static String SELL_NUM = "sell_num";
	/**
	 * COMMENT_NUM maps to the column order_num, which holds the item's order count.
	 */
	final static String COMMENT_NUM = "order_num";
	final static String OLD_PRICE = "old_price";
	final static String PLATFORM_STR = "platform_str";
	final static String NEW_PRICE = "new_price";
	final static String DISCOUNT = "discount";
	final static String ONE_STATUS = "one_status";
	
	final static String IS_TOP = "is_top";
	final static String SELLER_ID = "seller_id";
	final static String SELLER_NAME = "seller_name";
	
	
	public static final ArrayList getUpgradeSql(final int oldVersion, final int newVersion)
	{
		ArrayList<String> sqlList = new ArrayList<String>();
		
		// These run only when the target is exactly version 4. An upgrade from 3 to 4 yields both
		// ALTER statements, while one from 2 to 5 yields none.
		if (newVersion == 4 && oldVersion <= 3) {
			
			// ALTER TABLE appends these columns at the end, so their position differs from a
			// freshly created table; SelectionDao looks columns up by name, so the order does not
			// matter to it.
			sqlList.add("ALTER TABLE " + getTableName() + " ADD COLUMN " + PLATFORM_STR + " TEXT");
			
			sqlList.add("ALTER TABLE " + getTableName() + " ADD COLUMN " + SUB_TITLE + " TEXT");
			
		}
		
		Logger.log("SelectionTable", sqlList.toString());
		return sqlList;
	}
	
	public static final String getCreateSql()
	{
		StringBuilder str = new StringBuilder();
		str.append("CREATE TABLE IF NOT EXISTS ");
		str.append(getTableName());
		str.append(" ( _id INTEGER PRIMARY KEY autoincrement, ");
				
		str.append(SELECTION_ID);
		str.append(" INT ");
		str.append(" , ");
		
		str.append(TITLE);
		str.append(" TEXT ");
		str.append(" , ");
		
		str.append(SUB_TITLE);
		str.append(" TEXT ");
		str.append(" , ");
		
		str.append(IMAGE);
		str.append(" TEXT ");
		str.append(" , ");
		
		// The extra space only pads the SQL; whitespace before a column name has no effect.
		str.append(" ");
		str.append(TYPE);
		str.append(" TEXT");
		str.append(", ");
		
		str.append(START_DATE);
		str.append(" INT ");
		str.append(" , ");
		
		str.append(END_DATE);
		str.append(" INT ");
		str.append(" , ");

		str.append(READ_NUM);
		str.append(" INT ");
		str.append(" , ");
		
		str.append(REPLY_NUM);
		str.append(" INT ");
		str.append(" , ");
		
		str.append(REMARK);
		str.append(" TEXT ");
		str.append(" , ");
		
		str.append(APPROVAL_NUM);
		str.append(" INT ");
		str.append(" , ");
		
		str.append(OPPOSITION_NUM);
		str.append(" INT ");
		str.append(" , ");
		
		str.append(COLLECT_NUM);
		str.append(" INT ");
		str.append(" , ");
		
		str.append(COLLECT_NUM_CANCEL);
		str.append(" INT ");
		str.append(" , ");
		
		str.append(PLATFORM);
		str.append(" TEXT ");
		str.append(" , ");
		
		str.append(SELL_NUM);
		// These REAL columns store floating-point values, which matches the getDouble reads in
		// SelectionDao.
		str.append(" REAL ");
		str.append(" , ");
		
		str.append(COMMENT_NUM);
		str.append(" REAL ");
		str.append(" , ");
		
		str.append(OLD_PRICE);
		str.append(" REAL ");
		str.append(" , ");
		
		str.append(NEW_PRICE);
		str.append(" REAL ");
		str.append(" , ");
		
		str.append(DISCOUNT);
		str.append(" REAL ");
		str.append(" , ");
		
		str.append(ONE_STATUS);
		str.append(" INT ");
		str.append(" , ");
		
		str.append(IS_TOP);
		str.append(" TEXT ");
		str.append(" , ");
		
		str.append(SELLER_ID);
		str.append(" TEXT ");
		str.append(" , ");
		
		str.append(PLATFORM_STR);
		str.append(" TEXT ");
		str.append(" , ");
		
		// seller_name comes last and carries the closing parenthesis, so any new column must go
		// before it or the parenthesis must move.
		str.append(SELLER_NAME);
		str.append(" TEXT)");

		
		Logger.log("SelectionTable", str.toString());
		return str.toString();
	}
	
	public final static String getTableName()
	{
		return "table_selection";
	}

}
