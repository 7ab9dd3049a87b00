/*
 * Wraps one writable SQLite handle from DatabaseHelper in a process-wide instance and exposes
 * query, raw query, insert, update, delete and transaction calls on it. Each data call catches any
 * exception. If the exception text mentions a missing table, the tables are created on the same
 * handle and the call is repeated with the same arguments; otherwise the call returns its failure
 * value. The handle is opened in the constructor, so the first getInstance call fixes the context
 * and performs the disk open.
 */
package com.altaro.fangyangtuan.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.altaro.fangyangtuan.utils.Logger;

/**
 * 数据库调用类
 *
 */
public class InfoStorage {
    /**
     * Shared instance, created lazily by getInstance; no locking guards its creation.
     */
    static InfoStorage instance = null;
    /**
     * 工具类对应的TAG
     */
    private String tag = "InfoStorage";

    /**
     * 数据库访问
     */
    private DatabaseHelper dbHelper = null;
    /**
     * 数据库工具
     */
    private SQLiteDatabase database = null;

    /**
     * 上下文环境
     */
    Context context = null;

    /**
     * 初始化实例对象
     *
     * @param context
     *            上下文环境
     */
    private InfoStorage(Context context) {
        this.dbHelper = new DatabaseHelper(context);
        // Opening here means an exception from opening the file surfaces from the first
        // getInstance call rather than from later data calls.
        this.database = this.dbHelper.getWritableDatabase();
        this.context = context;
    }

    /**
     * 获得实例对象
     *
     * @param context
     *            上下文环境
     * @return InfoStorage实例对象
     */
    public static InfoStorage getInstance(Context context) {
        // Later calls return the existing instance and ignore their context argument.
        if (instance == null) {
            instance = new InfoStorage(context);
        }
        return instance;
    }

    /**
     * 执行查询操作
     *
     * @param table
     *            表名
     * @param where
     *            查询条件
     * @param columns
     *            查询的列
     * @param sortOrder
     *            排序
     * @return cursor 查询结果游标
     */
    public Cursor query(String table, String where, String columns[],
                        String sortOrder) {
        // Stays null when the handle is null or the query fails for a reason other than a missing
        // table, so callers must check for null.
        Cursor cursor = null;
        try {
            if (this.database != null) {
                cursor = this.database.query(table, columns, where, null, null,
                        null, sortOrder);
            } else {
                Logger.log(this.tag, "query failed:  [" + table + "] "
                        + "mSQLiteDatabase == null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Once the tables are created, the same query is retried recursively. The retry goes
            // through the same catch, so its cursor, or null, is what this call returns.
            if (handleSqlException(e)) {
                cursor = query(table, where, columns, sortOrder);
            }
        }
        return cursor;
    }

    /**
     * 处理数据库No such table等异常 遇到该异常会重新创建数据库表并继续之前的任务
     *
     * @param e
     * @return 是否已重新创建数据库表
     */
    private boolean handleSqlException(Exception e) {
        // Detection works on the exception's text, so only messages containing the lowercase
        // phrase "no such table" lead to table creation.
        String illegalStates = e.toString();
        if (illegalStates != null && illegalStates.contains("no such table")) {
            DatabaseHelper.createTables(this.database);
            return true;
        }
        return false;
    }

    /**
     * 执行SQL查询
     *
     * @param sql
     *            执行查询的SQL语句
     * @return 执行结果的游标Cursor
     */
    public Cursor rawQuery(String sql, String[] selectArgs) {
        Cursor cursor = null;
        try {
            if (this.database != null) {
                cursor = this.database.rawQuery(sql, selectArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (handleSqlException(e)) {
                cursor = rawQuery(sql, selectArgs);
            }
        }
        return cursor;
    }

    /**
     * 执行数据库删除操作
     *
     * @param table
     *            表名
     * @param where
     *            条件语句
     * @return int 影响的行数
     */
    public int delete(String table, String where, String[] selectArgs) {
        // Returns -1 when the handle is null or the delete fails; otherwise returns the affected
        // row count.
        int result = -1;
        try {
            if (this.database != null) {
                result = this.database.delete(table, where, selectArgs);
            } else {
                Logger.log(this.tag, "delete failed: [" + table + "] "
                        + "mSQLiteDatabase == null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (handleSqlException(e)) {
                result = delete(table, where, selectArgs);
            }
        }
        return result;
    }

    /**
     * 插入数据库
     *
     * @param table
     *            表名
     * @param where
     *            空值列名
     * @param values
     *            插入数据库具体值
     * @return long 新插入行的ID
     */
    public long insert(String table, String where, ContentValues values) {
        // SQLiteDatabase.insert itself returns -1 on failure, so -1 covers both a failed insert
        // and a null handle.
        long result = -1;
        try {
            if (this.database != null) {
                // The second argument fills insert's nullColumnHack slot, not a WHERE clause.
                result = this.database.insert(table, where, values);
            } else {
                Logger.log(this.tag, "insert failed: [" + table + "] "
                        + "mSQLiteDatabase == null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (handleSqlException(e)) {
                result = insert(table, where, values);
            }
        }
        return result;
    }

    /**
     * 事务支持
     */
    public void beginTransaction() {
        // Calls go in the framework order: beginTransaction, the writes, setTransactionSuccessful,
        // then endTransaction. Ending without the successful flag rolls the writes back.
        if (this.database != null) {
            this.database.beginTransaction();
        }
    }

    /**
     * 事务结束
     */
    public void endTransaction() {
        if (this.database != null) {
            this.database.endTransaction();
        }
    }

    /**
     * 事务结束完成
     */
    public void setTransactionSuccessful() {
        // The inTransaction check turns this into a no-op when no transaction is open, instead of
        // the framework throwing IllegalStateException.
        if (this.database != null && this.database.inTransaction()) {
            this.database.setTransactionSuccessful();
        }
    }

    /**
     * 更新数据库
     *
     * @param table
     *            表名
     * @param cv
     *            更新数据的值
     * @param where
     *            更新条件
     * @return int 影响的行数
     */
    public int update(String table, ContentValues cv, String where,
                      String[] selectArgs) {
        // Uses the same -1 failure value and the same single retry on a missing table as delete.
        int result = -1;
        try {
            if (this.database != null) {
                result = this.database.update(table, cv, where, selectArgs);
            } else {
                Logger.log(this.tag, "update failed: [" + table + "] "
                        + "mSQLiteDatabase == null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (handleSqlException(e)) {
                result = update(table, cv, where, selectArgs);
            }
        }
        return result;
    }

    @Override
    protected final void finalize() {
        // Closes the shared handle when the garbage collector finalizes this instance.
        if (this.database != null) {
            this.database.close();
            this.database = null;
        }
    }
}
