package com.altaro.fangyangtuan.userdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.altaro.fangyangtuan.cache.InfoStorage;
import com.altaro.fangyangtuan.model.SheepDetailBean;

/**
 * Stores the logged-in user in the user table, reached through the shared InfoStorage. A stored
 * row means logged in; clearUser empties the table on logout or an expired token.
 */
public class UserDao
{
	private static UserDao instance = null;
	private InfoStorage database = null;

	public UserDao(Context context)
	{
		database = InfoStorage.getInstance(context);
	}

	/**
	 * Creates the instance on the first call only; the context passed on later calls is ignored.
	 */
	public static UserDao getInstance(Context context){
		if(instance == null){
			instance = new UserDao(context);
		}
		return instance;
	}

	/**
	 * Replaces the stored user with this one, so the table never holds more than one row.
	 */
	public void saveUser(SheepDetailBean user){
		ContentValues cv = new ContentValues();
		cv.put(UserTable.MEMBER_ID, user.getPageIndex());
		cv.put(UserTable.ACCOUNT, user.getPhoto());
		cv.put(UserTable.USER_NAME, user.getNickname());
		cv.put(UserTable.IMAGE, user.getContent());
		cv.put(UserTable.ORDER_COUNT, user.getStatus());
		cv.put(UserTable.CONSUME_SUM, user.getWidth());
		cv.put(UserTable.RETURN_SUM, user.getHeight());
		cv.put(UserTable.TOKEN, user.getImageUrl());
		cv.put(UserTable.LOGIN_ID, user.getLikeCount());

		database.beginTransaction();
		database.delete(UserTable.getTableName(), null, null);
		database.insert(UserTable.getTableName(), null, cv);
		database.setTransactionSuccessful();
		database.endTransaction();
	}

	/**
	 * Never returns null. With no stored user the bean keeps its defaults, so its memberId
	 * (getPageIndex) is 0.
	 */
	public SheepDetailBean loadUser()
	{
		SheepDetailBean user = new SheepDetailBean();
		Cursor cursor = database.query(UserTable.getTableName(), null, null, null);
		if(cursor.moveToFirst())
		{
			int memberIdColumn = cursor.getColumnIndex(UserTable.MEMBER_ID);
			int accountColumn = cursor.getColumnIndex(UserTable.ACCOUNT);
			int userNameColumn = cursor.getColumnIndex(UserTable.USER_NAME);
			int imageColumn = cursor.getColumnIndex(UserTable.IMAGE);
			int orderCountColumn = cursor.getColumnIndex(UserTable.ORDER_COUNT);
			int consumeSumColumn = cursor.getColumnIndex(UserTable.CONSUME_SUM);
			int returnSumColumn = cursor.getColumnIndex(UserTable.RETURN_SUM);
			int tokenColumn = cursor.getColumnIndex(UserTable.TOKEN);
			int loginIdColumn = cursor.getColumnIndex(UserTable.LOGIN_ID);

			user.setPageIndex(cursor.getInt(memberIdColumn));
			user.setPhoto(!cursor.isNull(accountColumn) ? cursor.getString(accountColumn) : null);
			user.setNickname(!cursor.isNull(userNameColumn) ? cursor.getString(userNameColumn) : null);
			user.setContent(!cursor.isNull(imageColumn) ? cursor.getString(imageColumn) : null);
			user.setStatus(cursor.getInt(orderCountColumn));
			user.setWidth(cursor.getFloat(consumeSumColumn));
			user.setHeight(cursor.getFloat(returnSumColumn));
			user.setImageUrl(!cursor.isNull(tokenColumn) ? cursor.getString(tokenColumn) : null);
			user.setLikeCount(cursor.getInt(loginIdColumn));
		}
		cursor.close();
		return user;
	}

	public void clearUser(){
		database.delete(UserTable.getTableName(), null, null);
	}

}
