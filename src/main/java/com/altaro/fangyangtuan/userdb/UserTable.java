package com.altaro.fangyangtuan.userdb;

import com.altaro.fangyangtuan.utils.Logger;

import java.util.ArrayList;

/**
 * The logged-in user: at most one row, written and read by UserDao. The columns carry the keys
 * of the login reply; SheepDetailBean holds them under renamed fields (memberId in pageIndex,
 * account in photo, userName in nickname, image in content, orderCount in status, consumeSum in
 * width, returnSum in height, token in imageUrl, loginId in likeCount).
 */
public final class UserTable {

	final static String MEMBER_ID = "member_id";
	final static String ACCOUNT = "account";
	final static String USER_NAME = "user_name";
	final static String IMAGE = "image";
	final static String ORDER_COUNT = "order_count";
	final static String CONSUME_SUM = "consume_sum";
	final static String RETURN_SUM = "return_sum";
	final static String TOKEN = "token";
	final static String LOGIN_ID = "login_id";

	/**
	 * This table has no upgrade steps, so the list is always empty.
	 */
	public static final ArrayList getUpgradeSql(int oldVersion, int newVersion){
		ArrayList sqlList = new ArrayList();

		Logger.log("UserTable", sqlList.toString());
		return sqlList;
	}

	public static final String getCreateSql()
	{
		StringBuilder str = new StringBuilder();
		str.append("CREATE TABLE IF NOT EXISTS ");
		str.append(getTableName());
		str.append(" ( _id INTEGER PRIMARY KEY autoincrement, ");

		str.append(MEMBER_ID);
		str.append(" INT , ");

		str.append(ACCOUNT);
		str.append(" TEXT , ");

		str.append(USER_NAME);
		str.append(" TEXT , ");

		str.append(IMAGE);
		str.append(" TEXT , ");

		str.append(ORDER_COUNT);
		str.append(" INT , ");

		str.append(CONSUME_SUM);
		str.append(" REAL , ");

		str.append(RETURN_SUM);
		str.append(" REAL , ");

		str.append(TOKEN);
		str.append(" TEXT , ");

		str.append(LOGIN_ID);
		str.append(" INT)");
		Logger.log("UserTable", str.toString());
		return str.toString();
	}

	public static final String getTableName()
	{
		return "table_user";
	}

}
