/*
 * SQLiteOpenHelper at schema version 1. Its onCreate creates the User_info table, where account is
 * unique and not null and password is not null. onUpgrade does nothing, and the constructor takes
 * the file name as a parameter rather than from the static dbName field.
 */
package com.lanteza.game.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserDbHelper extends SQLiteOpenHelper {

	// 数据库名称
	public static String dbName;

	public UserDbHelper(Context context, String dbName) {

		super(context, dbName, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	    db.execSQL("create table if not exists User_info(id integer primary key autoincrement,account text not null,password text not null,username text,userid text,img text,tele text,token text,last_login_time text, unique(account));");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
