/*
 * Opens the app's SQLite file through Android's open helper and hands schema work to five table
 * classes. A fresh install runs each table's create statement in a fixed order. A version bump
 * runs each table's upgrade statements for the old and new version pair. createTables is public
 * and static, so code holding only a database handle can rebuild tables without a helper instance.
 */
package com.altaro.fangyangtuan.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.altaro.fangyangtuan.database.config.ConfigTable;
import com.altaro.fangyangtuan.database.payaccount.PayAccountTable;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountTable;
import com.altaro.fangyangtuan.database.selection.SelectionTable;
import com.altaro.fangyangtuan.userdb.UserTable;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static String DB_NAME = "fangyangtuan.db";
	/**
	 * Raising this number makes the framework call onUpgrade with the stored version as
	 * oldVersion; for example, a device on 3 gets onUpgrade(db, 3, 4).
	 */
	private static int DB_VERSION = 4;

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		upgradeTables(db, oldVersion, newVersion);
	}

	/**
	 * 创建表
	 * 
	 * @param db
	 */
	public static void createTables(SQLiteDatabase db) {
		// Despite its name, this variable holds a full create statement. A null from a table class
		// means that table contributes nothing and is skipped.
		String tableName;
		tableName = ConfigTable.getCreateSql();
		if (tableName != null) {
			db.execSQL(tableName);
		}
		tableName = UserTable.getCreateSql();
		if (tableName != null) {
			db.execSQL(tableName);
		}
		tableName = PayAccountTable.getCreateSql();
		if (tableName != null) {
			db.execSQL(tableName);
		}
		tableName = ReturnAccountTable.getCreateSql();
		if (tableName != null) {
			db.execSQL(tableName);
		}
		tableName = SelectionTable.getCreateSql();
		if (tableName != null) {
			db.execSQL(tableName);
		}
	}

	/**
	 * 升级表
	 * 
	 * @param db
	 * @param oldVersion
	 * @param newVersion
	 */
	private static void upgradeTables(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// Each table class decides which statements apply to the oldVersion/newVersion pair. A
		// null or empty list means no change for that table, and statements run in list order.
		ArrayList<String> tableNames;
		int index;
		tableNames = ConfigTable.getUpgradeSql(oldVersion, newVersion);
		if (tableNames != null && tableNames.size() > 0) {
			for (index = 0; index < tableNames.size(); index++) {
				db.execSQL(tableNames.get(index));
			}
		}
		tableNames = UserTable.getUpgradeSql(oldVersion, newVersion);
		if (tableNames != null && tableNames.size() > 0) {
			for (index = 0; index < tableNames.size(); index++) {
				db.execSQL(tableNames.get(index));
			}
		}
		tableNames = PayAccountTable.getUpgradeSql(oldVersion, newVersion);
		if (tableNames != null && tableNames.size() > 0) {
			for (index = 0; index < tableNames.size(); index++) {
				db.execSQL(tableNames.get(index));
			}
		}
		tableNames = ReturnAccountTable.getUpgradeSql(oldVersion, newVersion);
		if (tableNames != null && tableNames.size() > 0) {
			for (index = 0; index < tableNames.size(); index++) {
				db.execSQL(tableNames.get(index));
			}
		}
		tableNames = SelectionTable.getUpgradeSql(oldVersion, newVersion);
		if (tableNames != null && tableNames.size() > 0) {
			for (index = 0; index < tableNames.size(); index++) {
				db.execSQL(tableNames.get(index));
			}
		}
	}
}
