/*
 * Stores FavouriteItem records in the selection table and reads them back. save maps twenty-five
 * item fields onto columns and updates or inserts on the pair of selection id and type, so one id
 * can hold one row per type. clear removes all rows, and getAll rebuilds every row as a
 * FavouriteItem. Unlike the account DAOs, getAll replaces null text with an empty string and null
 * numbers with zero. All work goes through the InfoStorage handle taken from the context of the
 * first getInstance call.
 */
package com.altaro.fangyangtuan.database.selection;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.altaro.fangyangtuan.cache.InfoStorage;
import com.altaro.fangyangtuan.model.FavouriteItem;

public class SelectionDao
{
	private static SelectionDao instance = null;
	private InfoStorage database = null;
	
	public SelectionDao(Context context)
	{
		database = InfoStorage.getInstance(context);
	}
	
	public static SelectionDao getInstance(Context context){
		if(instance == null){
			instance = new SelectionDao(context);
		}
		return instance;
	}
	
	public void save(FavouriteItem item)
	{
		ContentValues cv = new ContentValues();
		cv.put(SelectionTable.SELECTION_ID, item.getId());
		cv.put(SelectionTable.TITLE, item.getTitle());
		cv.put(SelectionTable.SUB_TITLE, item.getSubTitle());
		cv.put(SelectionTable.IMAGE, item.getPhoto());
		cv.put(SelectionTable.TYPE, item.getType());
		// Start and end dates go into INT columns and come back through getLong in getAll.
		cv.put(SelectionTable.START_DATE, item.getStartDate());
		cv.put(SelectionTable.END_DATE, item.getEndDate());
		cv.put(SelectionTable.READ_NUM, item.getReadNum());
		cv.put(SelectionTable.REPLY_NUM, item.getReplyNum());
		cv.put(SelectionTable.REMARK, item.getRemark());
		cv.put(SelectionTable.APPROVAL_NUM, item.getApprovalNum());
		cv.put(SelectionTable.OPPOSITION_NUM, item.getOppositionNum());
		cv.put(SelectionTable.COLLECT_NUM, item.getCollectNum());
		cv.put(SelectionTable.COLLECT_NUM_CANCEL, item.getCollectNumCancel());
		cv.put(SelectionTable.PLATFORM, item.getPlatform());
		cv.put(SelectionTable.SELL_NUM, item.getSellNum());
		// The order count is stored in the column named by COMMENT_NUM, whose text is order_num,
		// and getAll reads it back into setOrderNum.
		cv.put(SelectionTable.COMMENT_NUM, item.getOrderNum());
		cv.put(SelectionTable.OLD_PRICE, item.getOldPrice());
		cv.put(SelectionTable.NEW_PRICE, item.getNewPrice());
		cv.put(SelectionTable.DISCOUNT, item.getDiscount());
		cv.put(SelectionTable.ONE_STATUS, item.getOneStatus());
		cv.put(SelectionTable.IS_TOP, item.getIsTop());
		cv.put(SelectionTable.SELLER_ID, item.getSellerId());
		cv.put(SelectionTable.SELLER_NAME, item.getSellerName());
		cv.put(SelectionTable.PLATFORM_STR, item.getPlatformStr());
		
		// Matching on both id and type means saving an item under an existing id with a new type
		// inserts a second row instead of overwriting the first.
		String where = SelectionTable.SELECTION_ID + " = " +item.getId() +" AND " + SelectionTable.TYPE + " = " + item.getType();
		int effect = database.update(SelectionTable.getTableName(), cv, where, null);
		// Zero changed rows means no row has that id and type pair yet, so the item is inserted.
		// Otherwise every matching row is rewritten with all twenty-five values.
		if(effect <= 0)
		{
			database.insert(SelectionTable.getTableName(), null, cv);
		}
	}
	
	// 清空 
	public void clear(){
		// A null where clause deletes every row in the table.
		database.delete(SelectionTable.getTableName(), null, null);
	}
	
	/**
	 * 获取精选表所有数据
	 */
	public FavouriteItem[] getAll()
	{
		FavouriteItem[] items = null;
		final String sql = "select * from " + SelectionTable.getTableName();
		Cursor cursor = database.rawQuery(sql, null);
		// An empty table leaves items null, so this method returns null, not an empty array.
		if(cursor.moveToFirst())
		{
			// The array is sized from getCount, and the do-while below fills one slot per row in
			// cursor order, starting at index 0.
			items = new FavouriteItem[cursor.getCount()];
	
			// Column indexes are looked up by name once, before the loop, so reading does not
			// depend on the column order in the create SQL or on upgrade-added columns sitting at
			// the end.
			int selectionIdColumn = cursor.getColumnIndex(SelectionTable.SELECTION_ID);
			int titleColumn = cursor.getColumnIndex(SelectionTable.TITLE);
			int subTitleColumn = cursor.getColumnIndex(SelectionTable.SUB_TITLE);
			int imageColumn = cursor.getColumnIndex(SelectionTable.IMAGE);
			int typeColumn = cursor.getColumnIndex(SelectionTable.TYPE);
			int startDateColumn = cursor.getColumnIndex(SelectionTable.START_DATE);
			int endDateColumn = cursor.getColumnIndex(SelectionTable.END_DATE);
			int readNumColumn = cursor.getColumnIndex(SelectionTable.READ_NUM);
			int replyNumColumn = cursor.getColumnIndex(SelectionTable.REPLY_NUM);
			
			int remarkColumn = cursor.getColumnIndex(SelectionTable.REMARK);
			
			int approvelNumColumn = cursor.getColumnIndex(SelectionTable.APPROVAL_NUM);
			int oppositionNumColumn = cursor.getColumnIndex(SelectionTable.OPPOSITION_NUM);

			int collectionNumColumn = cursor.getColumnIndex(SelectionTable.COLLECT_NUM);
			int completingNumColumn = cursor.getColumnIndex(SelectionTable.COLLECT_NUM_CANCEL);

			int platformNumColumn = cursor.getColumnIndex(SelectionTable.PLATFORM);
			
			int sellNumColumn = cursor.getColumnIndex(SelectionTable.SELL_NUM);
			int commentNumColumn = cursor.getColumnIndex(SelectionTable.COMMENT_NUM);
			int oldPriceColumn = cursor.getColumnIndex(SelectionTable.OLD_PRICE);
			int newPriceColumn = cursor.getColumnIndex(SelectionTable.NEW_PRICE);
			int discountColumn = cursor.getColumnIndex(SelectionTable.DISCOUNT);
			int oneStatusColumn = cursor.getColumnIndex(SelectionTable.ONE_STATUS);
			
			int isTopColumn = cursor.getColumnIndex(SelectionTable.IS_TOP);
			
			int sellerIdColumn = cursor.getColumnIndex(SelectionTable.SELLER_ID);
			int sellerNameColumn = cursor.getColumnIndex(SelectionTable.SELLER_NAME);
			
			int platformStrColumn = cursor.getColumnIndex(SelectionTable.PLATFORM_STR);
			
			int index = 0;
			do
			{ 
				// Every field falls back when its column is null: text becomes an empty string,
				// and counts, dates and prices become zero. On an upgraded database, rows stored
				// before the version 4 columns were added hold null sub_title and platform_str, so
				// those fields read as empty.
				int selectionId = (!cursor.isNull(selectionIdColumn)) ? cursor.getInt(selectionIdColumn) : 0;
				String title = (!cursor.isNull(titleColumn)) ? cursor.getString(titleColumn) : "";
				String subTitle = (!cursor.isNull(subTitleColumn)) ? cursor.getString(subTitleColumn) : "";
				String image = (!cursor.isNull(imageColumn)) ? cursor.getString(imageColumn) : "";
				// The type comes back as a string from its TEXT column.
				String type = (!cursor.isNull(typeColumn)) ? cursor.getString(typeColumn) : "";
				long startDate = (!cursor.isNull(startDateColumn)) ? cursor.getLong(startDateColumn) : 0L;
				long endDate = (!cursor.isNull(endDateColumn)) ? cursor.getLong(endDateColumn) : 0L;
				int readNum = (!cursor.isNull(readNumColumn)) ? cursor.getInt(readNumColumn) : 0;
				
				String remark = (!cursor.isNull(remarkColumn)) ? cursor.getString(remarkColumn) : "";
				
				int replyNum = (!cursor.isNull(replyNumColumn)) ? cursor.getInt(replyNumColumn) : 0;
				int approvalNum = (!cursor.isNull(approvelNumColumn)) ? cursor.getInt(approvelNumColumn) : 0;
				int oppositionNum = (!cursor.isNull(oppositionNumColumn)) ? cursor.getInt(oppositionNumColumn) : 0;
				int collectNum = (!cursor.isNull(collectionNumColumn)) ? cursor.getInt(collectionNumColumn) : 0;
				int cancelNum = (!cursor.isNull(completingNumColumn)) ? cursor.getInt(completingNumColumn) : 0;
				
				String platformNum = (!cursor.isNull(platformNumColumn)) ? cursor.getString(platformNumColumn) : "";
				
				// The sell and order counts are stored in REAL columns and read back as doubles.
				double sellNum = (!cursor.isNull(sellNumColumn)) ? cursor.getDouble(sellNumColumn) : 0;
				double commentNum = (!cursor.isNull(commentNumColumn)) ? cursor.getDouble(commentNumColumn) : 0;
				// the old price is read and set on the item
				double oldPrice = (!cursor.isNull(oldPriceColumn)) ? cursor.getDouble(oldPriceColumn) : 0;
				double newPrice = (!cursor.isNull(newPriceColumn)) ? cursor.getDouble(newPriceColumn) : 0;
				double discount = (!cursor.isNull(discountColumn)) ? cursor.getDouble(discountColumn) : 0;
				int oneStatus = (!cursor.isNull(oneStatusColumn)) ? cursor.getInt(oneStatusColumn) : 0;
				
				// isTop comes back as text and defaults to an empty string, not to false or zero.
				String isTop = (!cursor.isNull(isTopColumn)) ? cursor.getString(isTopColumn) : "";
				
				String sellerId = (!cursor.isNull(sellerIdColumn)) ? cursor.getString(sellerIdColumn) : "";
				String sellerName = (!cursor.isNull(sellerNameColumn)) ? cursor.getString(sellerNameColumn) : "";
				String platformStr = (!cursor.isNull(platformStrColumn)) ? cursor.getString(platformStrColumn) : "";
				
				items[index] = new FavouriteItem();
				items[index].setId(selectionId);
				items[index].setTitle(title);
				items[index].setSubTitle(subTitle);
				items[index].setPhoto(image);
				items[index].setType(type);
				items[index].setStartDate(startDate);
				items[index].setEndDate(endDate);
				items[index].setReadNum(readNum);
				items[index].setRemark(remark);
				items[index].setReplyNum(replyNum);
				items[index].setApprovalNum(approvalNum);
				items[index].setOppositionNum(oppositionNum);
				items[index].setCollectNum(collectNum);
				items[index].setCollectNumCancel(cancelNum);
				items[index].setPlatform(platformNum);
				items[index].setSellNum(sellNum);
				// commentNum, read from order_num, is set as the order count, mirroring what save
				// writes.
				items[index].setOrderNum(commentNum);
				items[index].setOldPrice(oldPrice);
				items[index].setNewPrice(newPrice);
				items[index].setDiscount(discount);
				items[index].setOneStatus(oneStatus);
				items[index].setIsTop(isTop);
				
				items[index].setSellerId(sellerId);
				items[index].setSellerName(sellerName);
				
				items[index].setPlatformStr(platformStr);
				
				// index always equals the number of rows consumed so far, so it never passes the
				// array length set from getCount.
				index++;
			}while(cursor.moveToNext());
		}
		cursor.close();
		return items;
	}
	
}
