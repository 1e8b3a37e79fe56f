/*
 * Creates the app's local SQLite file at version 1 with three tables: product rows keyed by a text
 * id, user rows with no key, and search record rows numbered by an autoincrement id that
 * LocalDataStore uses for ordering and deletion.
 */
package com.pridalor.yyt.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        super(context, "products.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The money column is declared with no type, so SQLite gives it no type affinity and keeps
        // each value as it was supplied.
        String createProducts = "create table if not exists product(id text primary key not null,sid text,title text not null,money,yunjiage text,zongrenshu text,canyurenshu text,shengyurenshu text,qishu text,thumb text,buy_no integer,checked_flag text)";
        db.execSQL(createProducts);
        String createUser = "create table if not exists user(uid text,key text,img text,coupon text,username text,money text,cash text,mobile text,pwd text)";
        db.execSQL(createUser);
        String createSearch = "create table if not exists record(id integer primary key autoincrement,content text not null)";
        db.execSQL(createSearch);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
