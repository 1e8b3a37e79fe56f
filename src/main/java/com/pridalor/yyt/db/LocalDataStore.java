/*
 * Reads and writes the three tables DatabaseHelper creates: cart products, user profiles and
 * search records. Each method opens the database from the shared helper, runs one query or change,
 * and closes it before returning, so no handle is kept between calls. Writes return SQLite's
 * result: a row id (-1 on failure) for inserts, and a count of affected rows for updates and
 * deletes. User and product fields go into columns by a fixed pairing that the matching read
 * methods mirror.
 */
package com.pridalor.yyt.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pridalor.yyt.entity.IndexedText;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.base.BaseApplication;

import java.util.ArrayList;

public class LocalDataStore {
    private DatabaseHelper helper;

    public LocalDataStore(Context context) {
        helper = new DatabaseHelper(context);
    }

    /**
     * Removes every user row and returns how many were deleted.
     */
    public int deleteUsers() {
        SQLiteDatabase db = helper.getWritableDatabase();
        int res = db.delete("user", null, null);
        db.close();
        return res;
    }

    public int deleteRecord(IndexedText record) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // The record's index is placed straight into the where clause, so it must be an id read
        // back by queryRecords.
        int res = db.delete("record", "id=" + record.getIndex(), null);

        db.close();
        return res;
    }

    /**
     * Rewrites every profile field except uid in the row whose uid matches, and returns 0 when no
     * such row exists, in which case insertUser is needed instead. Columns pair with getters
     * exactly as in insertUser and queryUser, so a change to one pairing must be made in all
     * three.
     */
    public int updateUser(UserProfile user) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("key", user.getKey());
        cv.put("img", user.getEmail());
        cv.put("coupon", user.getBio());
        cv.put("username", user.getMobile());
        cv.put("money", user.getCompany());
        cv.put("cash", user.getJob());
        cv.put("mobile", user.getSignature());
        cv.put("pwd", user.getBirthday());
        int res = db.update("user", cv, "uid=?", new String[]{String.valueOf(user.getUserId())});
        
        db.close();
        return res;
    }

    public long insertProduct(Product product) {
        SQLiteDatabase db = helper.getWritableDatabase();
        long res;
        ContentValues cv = new ContentValues();
        cv.put("id", product.getId());
        cv.put("sid", product.getSid());
        cv.put("title", product.getTitle());
        cv.put("money", product.getMoney());
        cv.put("yunjiage", product.getOriginalPrice());
        cv.put("zongrenshu", product.getTotalCount());
        cv.put("canyurenshu", product.getJoinedCount());
        cv.put("shengyurenshu", product.getRemainCount());
        cv.put("qishu", product.getQishu());
        cv.put("thumb", product.getImageUrl());
        // buy_no and checked_flag are written as strings. A true flag is stored as "true", which
        // loadProducts turns back into true with Boolean.parseBoolean; any other stored text reads
        // back as false.
        cv.put("buy_no", String.valueOf(product.getBuyCount()));
        cv.put("checked_flag", String.valueOf(product.isChecked()));
        // id is the primary key, so inserting a product that is already stored fails and returns
        // -1 rather than replacing the row.
        res = db.insert("product", null, cv);

        db.close();
        return res;
    }

    /**
     * Appends a search text. content must not be null, because the column is not null; a null
     * makes insert return -1.
     */
    public long insertRecord(String content) {
        SQLiteDatabase db = helper.getWritableDatabase();
        long res;
        ContentValues cv = new ContentValues();
        cv.put("content", content);
        res = db.insert("record", null, cv);
        db.close();
        return res;
    }

    /**
     * Builds the cart list from every product row and also hands it to the application through
     * setCartItems before returning it. Returns an empty list when the table is empty, and null
     * only if the query gives no cursor, in which case the application is not updated.
     */
    public ArrayList<Product> loadProducts(BaseApplication app) {
        SQLiteDatabase db = helper.getReadableDatabase();
        ArrayList<Product> items = null;
        Cursor cursor = db.rawQuery("select * from product", null);
        if (cursor != null) {
            items = new ArrayList<Product>();
            while (cursor.moveToNext()) {
                Product product = new Product();
                product.setId(cursor.getString(cursor.getColumnIndex("id")));
                product.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                product.setSid(cursor.getString(cursor.getColumnIndex("sid")));
                product.setMoney(cursor.getString(cursor.getColumnIndex("money")));
                product.setTotalCount(cursor.getString(cursor.getColumnIndex("zongrenshu")));
                product.setJoinCount(cursor.getString(cursor.getColumnIndex("canyurenshu")));
                product.setRemainCount(cursor.getString(cursor.getColumnIndex("shengyurenshu")));
                product.setPeriod(cursor.getString(cursor.getColumnIndex("qishu")));
                product.setThumb(cursor.getString(cursor.getColumnIndex("thumb")));
                // buy_no was written as a string such as "3". The integer column affinity stores
                // it as 3, and getInt reads it back.
                product.setBuyCount(cursor.getInt(cursor.getColumnIndex("buy_no")));
                product.setChecked(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("checked_flag"))));
                items.add(product);
            }
            cursor.close();
            app.setCartItems(items);
        }
        db.close();
        return items;
    }

    public int updateBuyNo(Product product) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("buy_no", String.valueOf(product.getBuyCount()));
        // Changes only buy_no, in the row with the product's id, and returns 0 if that product was
        // never inserted.
        int res = db.update("product", cv, "id=?", new String[]{String.valueOf(product.getId())});
        
        db.close();
        return res;
    }

    public long insertUser(UserProfile user) {
        SQLiteDatabase db = helper.getWritableDatabase();
        long res;
        ContentValues cv = new ContentValues();
        cv.put("uid", user.getUserId());
        cv.put("key", user.getKey());
        cv.put("img", user.getEmail());
        cv.put("coupon", user.getBio());
        cv.put("username", user.getMobile());
        cv.put("money", user.getCompany());
        cv.put("cash", user.getJob());
        cv.put("mobile", user.getSignature());
        cv.put("pwd", user.getBirthday());
        res = db.insert("user", null, cv);
        
        db.close();
        return res;
    }

    /**
     * Returns null when the user table has no rows.
     */
    public UserProfile queryUser() {
        UserProfile user = null;

        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from user", null);
        if (cursor != null) {
            // The last stored row wins.
            while (cursor.moveToNext()) {
                user = new UserProfile();
                user.setUserId(cursor.getString(cursor.getColumnIndex("uid")));
                user.setKey(cursor.getString(cursor.getColumnIndex("key")));
                user.setEmail(cursor.getString(cursor.getColumnIndex("img")));
                user.setBio(cursor.getString(cursor.getColumnIndex("coupon")));
                user.setMobile(cursor.getString(cursor.getColumnIndex("username")));
                user.setCompany(cursor.getString(cursor.getColumnIndex("money")));
                user.setJob(cursor.getString(cursor.getColumnIndex("cash")));
                user.setSignature(cursor.getString(cursor.getColumnIndex("mobile")));
                user.setBirthday(cursor.getString(cursor.getColumnIndex("pwd")));
            }
            cursor.close();
        }
        db.close();
        return user;
    }

    public int updateRemainingCount(Product product) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // Only the remaining-count column is rewritten; the other columns keep their stored
        // values.
        cv.put("shengyurenshu", String.valueOf(product.getRemainCount()));
        int res = db.update("product", cv, "id=?", new String[]{String.valueOf(product.getId())});
        
        db.close();
        return res;
    }

    public ArrayList<IndexedText> queryRecords() {
        SQLiteDatabase db = helper.getReadableDatabase();
        ArrayList<IndexedText> items = null;
        // Newest first: ids grow with each insert, so ordering by descending id puts the latest
        // search at index 0.
        Cursor cursor = db.rawQuery("select * from record order by id desc", null);
        if (cursor != null) {
            items = new ArrayList<IndexedText>();
            // An empty table skips the loop and returns an empty list, not null.
            if (cursor.moveToFirst()) {
                do {
                    IndexedText record = new IndexedText();
                    record.setIndex(cursor.getInt(cursor.getColumnIndex("id")));
                    record.setText(cursor.getString(cursor.getColumnIndex("content")));
                    items.add(record);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } else {
            db.close();
        }
        return items;
    }

    public int deleteProduct(Product product) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int res = db.delete("product", "id=?", new String[]{String.valueOf(product.getId())});

        db.close();
        return res;
    }

    /**
     * Deletes the single row with the smallest id, which is the earliest search still stored. On
     * an empty table the subquery is null and nothing is deleted.
     */
    public void deleteOldestRecord() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("delete from record where id=(select min(id) from record)");
        db.close();
    }



}
