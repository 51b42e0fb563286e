/*
 * Keeps an actor's chat and order messages in ReceptionChatRecordTable and reads them back as
 * MessageItem objects. Rows are written by saveRecords, paged by queryRecords and marked read by
 * markRead using the row _id. loadLastOrder hands ThreadHelper a task that reads the newest saved
 * order with queryLastOrder and then fetches remote orders to find the newer ones and store them.
 */
package com.dorvimex.yueding.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.dorvimex.yueding.database.DatabaseManager;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.thread.ThreadHelper;
import com.dorvimex.yueding.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ActorReceptionManager {
    /**
     * Returns up to range rows after skipping start rows of the newest-first result, or null when
     * the actor has no rows at all.
     */
    public static List<MessageItem> queryRecords(int actor, int start, int range) {
        DatabaseManager dm = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
        Cursor cursor = dm.query("ReceptionChatRecordTable", new String[]{"TYPE", "MSGDATA", "DT", "_id",
                        "ISORDER", "ORDERID", "ORDERTYPE ","KEY_ISREAD"}, "ACTOR_ID=" + actor,
                null, null, null, "DT desc");
        List<MessageItem> records = null;
        int count = cursor.getCount();
        if(count > 0) {
            records = new ArrayList<MessageItem>(count);
        }
        while (start > 0 && cursor.moveToNext()) {
            start--;
        }
        while (cursor.moveToNext() && range > 0) {
            range--;
            MessageItem item = null;
            int type = cursor.getInt(0);
            item = new MessageItem(type);
            item.setJson(cursor.getString(1));
            item.setTimestamp(cursor.getLong(2));
            // The status field receives the row _id, which is the value markRead expects as
            // chatId.
            item.setStatus(cursor.getInt(3));
            // Order fields are read only for rows whose ISORDER is positive; other rows keep
            // MessageItem's own defaults.
            if(cursor.getInt(4)>0){
                item.setSelected(true);
                item.setVideoId(cursor.getLong(5));
                item.setType(cursor.getInt(6));
                boolean isRead = cursor.getInt(7)>0;
                if(isRead){
                    item.setRead(true);
                }else{
                    item.setRead(false);
                }
            }

            // Inserting at index 0 reverses the newest-first cursor order. With DT values 50, 40,
            // 30, 20 and 10, start 1 and range 2 read 40 and then 30, and the method returns [30,
            // 40].
            records.add(0, item);
        }
        cursor.close();
        return records;
    }

    public static void loadLastOrder(long actor, long account,RecordCallback listener) {
        // The account is the id used both for the saved-order lookup and for the remote fetch.
        ThreadHelper.post(new LoadLastOrderRunnable(account, listener));
    }

    /**
     * Inserts one row per item and returns how many inserts gave a positive row id; a null list
     * logs a warning and returns 0.
     */
    public static int saveRecords(List<MessageItem> records) {
        int result = 0;
        DatabaseManager dm = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
        if (records == null) {
            Logger.w("ActorReceptionManager", "saveRecord() --> chatRecord为空");
        } else {
            for(MessageItem item : records) {
                ContentValues cv = new ContentValues();
                cv.put("ACTOR_ID", item.getId());
                cv.put("TYPE", item.getMsgType());
                cv.put("MSGDATA", item.getJson());
                // A zero timestamp is replaced with the current time, and the item itself is
                // updated as well.
                if(item.getTimestamp() == 0) {
                    item.setTimestamp(System.currentTimeMillis());
                }
                cv.put("DT", item.getTimestamp());
                // Order columns are written only for selected items; other items get ISORDER 0 and
                // leave the order columns unset.
                if(item.isSelected()){
                    cv.put("ISORDER",1);
                    cv.put("ORDERTYPE ",item.getType());
                    cv.put("ORDERID",item.getVideoId());
                    cv.put("KEY_ISREAD",item.isRead()?1:0);
                }else{
                    cv.put("ISORDER",0);
                }


                long returnId = dm.insert("ReceptionChatRecordTable", null, cv);
                if (returnId > 0l) {
                    result++;
                }
            }
        }
        return result;
    }

    //查询本地数据库中最近一条订单记录
    protected static MessageItem queryLastOrder(long account) {
        // Only rows with ISORDER 1 and a nonzero ORDERTYPE match. The loop reads only the first
        // row, the newest by DT, and the method returns null when no row matches.
        DatabaseManager dm = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
        Cursor cursor = dm.query("ReceptionChatRecordTable", new String[]{"MSGDATA", "DT", "_id", "ORDERID",
                        "ORDERTYPE ","KEY_ISREAD"}, "ACTOR_ID=" + account+" and ISORDER=1 and ORDERTYPE !=0" ,
                null, null, null, "DT desc");
        MessageItem msg = null;
        while(cursor.moveToNext()) {
             msg = new MessageItem(1);
            msg.setId(account);
            msg.setJson(cursor.getString(0));
            msg.setTimestamp(cursor.getLong(1));
            msg.setStatus(cursor.getInt(2));
            msg.setSelected(true);
            msg.setVideoId(cursor.getLong(3));
            msg.setType(cursor.getInt(4));
            if(cursor.getInt(5)>0){
                msg.setRead(true);
            }else{
                msg.setRead(false);
            }
            break;
        }
        cursor.close();
        return msg;
    }

    /**
     * Sets KEY_ISREAD to 1 on the row whose _id equals chatId, the value that queryRecords puts in
     * status, and returns true when at least one row changed.
     */
    public static boolean markRead(int chatId) {
        DatabaseManager dm = DatabaseManager.getInstance(MainApp.getInstance().getApplicationContext());
        ContentValues cv = new ContentValues();
        cv.put("KEY_ISREAD", 1);
        long result = dm.update("ReceptionChatRecordTable", cv, "_id=" + chatId, null);
        return result > 0l;
    }

    /**
     * Receives the new orders found by loadLastOrder, or an error message when the fetch fails.
     */
    public interface RecordCallback {
        void onRecords(List<MessageItem> records);
        void onFailure(String e);
    }
}
