/*
 * Reads and writes saved accounts in the User_info table through UserDbHelper, encoding passwords
 * with DesCodec on write and decoding them on read. The constructor chooses the database: when
 * ApiUrls.useAltDatabase is set it uses lanteza_SY_ZF.db at the default location, otherwise
 * lanteza_SY.db through DatabaseContext. getAllUsers and getLatestUser both load every row and
 * sort the newest login first with LoginTimeComparator. saveUser replaces any row with the same
 * account. close releases and nulls the helper, so each instance serves one round of work, and
 * LoginManager creates a new one per use.
 */
package com.lanteza.game.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lanteza.game.bean.UserInfo;
import com.lanteza.game.constant.ApiUrls;
import com.lanteza.game.util.DesCodec;

import java.util.ArrayList;
import java.util.Collections;

public class UserInfoDao {

	private UserDbHelper dbHelper;

	public UserInfoDao(Context context) {
		if(ApiUrls.useAltDatabase){
        	// The static dbName is overwritten on every construction, so after several instances
        	// it holds the name chosen last.
        	UserDbHelper.dbName = "lanteza_SY_ZF.db";
        }else{
        	UserDbHelper.dbName = "lanteza_SY.db";
        	context = new DatabaseContext(context);
        }
		dbHelper = new UserDbHelper(context, UserDbHelper.dbName);
	}

	/**
	 * 获取所有用户信息并按照上次登录时间排序
	 */
	public ArrayList<UserInfo> getAllUsers() {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		ArrayList<UserInfo> users = new ArrayList<UserInfo>();
		// All rows and columns are read with no ORDER BY; ordering is done in Java afterwards.
		Cursor cursor = db.query("User_info", null, null, null, null, null,
				null);

		while (cursor.moveToNext()) {
			UserInfo userinfo = new UserInfo();
			userinfo.setUserId(cursor.getString(cursor.getColumnIndex("userid")));
            userinfo.setAccount(cursor.getString(cursor.getColumnIndex("account")));
            userinfo.setUserName(cursor.getString(cursor.getColumnIndex("username")));
            userinfo.setPassword(DesCodec.decode(cursor.getString(cursor.getColumnIndex("password"))));
            userinfo.setImg(cursor.getString(cursor.getColumnIndex("img")));
            userinfo.setTele(cursor.getString(cursor.getColumnIndex("tele")));
            userinfo.setToken(cursor.getString(cursor.getColumnIndex("token")));
            userinfo.setLastLoginTime(cursor.getString(cursor.getColumnIndex("last_login_time")));
            users.add(userinfo);
		}
		cursor.close();
		// Sorting is skipped for zero or one row, where order cannot change.
		if(users.size()>1){
			Collections.sort(users,new LoginTimeComparator(this));
		}
		return users;
	}

	/**
	 * 获取最后最近登录的用户信息
	 */
	public UserInfo getLatestUser() {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		ArrayList<UserInfo> users = new ArrayList<UserInfo>();
		Cursor cursor = db.query("User_info", null, null, null, null, null,
				null);

		while (cursor.moveToNext()) {
			UserInfo userinfo = new UserInfo();
			userinfo.setAccount(cursor.getString(cursor.getColumnIndex("account")));
			userinfo.setUserId(cursor.getString(cursor.getColumnIndex("userid")));
            userinfo.setUserName(cursor.getString(cursor.getColumnIndex("username")));
            userinfo.setPassword(DesCodec.decode(cursor.getString(cursor.getColumnIndex("password"))));
            userinfo.setImg(cursor.getString(cursor.getColumnIndex("img")));
            userinfo.setTele(cursor.getString(cursor.getColumnIndex("tele")));
            userinfo.setToken(cursor.getString(cursor.getColumnIndex("token")));
            userinfo.setLastLoginTime(cursor.getString(cursor.getColumnIndex("last_login_time")));
            users.add(userinfo);
		}
		cursor.close();
		// The sort puts the newest login at index 0, which is the row returned below.
		if(users.size()>1){
			Collections.sort(users,new LoginTimeComparator(this));
		}
		UserInfo userInfo;
		if(users.size()>0){
			try {
				// A copy is returned rather than the list element; if cloning is unsupported, the
				// UserInfo(UserInfo, boolean) constructor builds the copy instead.
				userInfo= (UserInfo) users.get(0).clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
				userInfo = new UserInfo(users.get(0),true);
			}
		}else{
			// An empty table yields a blank UserInfo, never null, so callers test its fields
			// instead of the reference.
			userInfo = new UserInfo();
		}
		return userInfo;
	}

	/**
	 * Close Database
	 */
	public void close() {
		SQLiteDatabase dbRead = dbHelper.getReadableDatabase();
		SQLiteDatabase dbWrite = dbHelper.getWritableDatabase();
		if(dbRead.isOpen()){
			dbRead.close();
		}
		if(dbWrite.isOpen()){
			dbWrite.close();
		}
		dbHelper.close();
		// After this, any method call on the same instance throws NullPointerException.
		dbHelper = null;
	}

	public void saveUser(UserInfo userInfo) {
		// A null record or an empty account is ignored silently, and nothing is written.
		if (null==userInfo||TextUtils.isEmpty(userInfo.getAccount())){
			return;
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
        // Deleting first turns the insert into a replace; without it the unique(account)
        // constraint would make insert fail for a known account, returning -1.
        db.delete("User_info", "account=?", new String[]{userInfo.getAccount()});
        values.put("account",userInfo.getAccount());
        values.put("userid", userInfo.getUserId());
        values.put("username",userInfo.getUserName());
        values.put("password", DesCodec.encode(userInfo.getPassword()));
        values.put("img",userInfo.getImg());
        values.put("tele",userInfo.getTele());
        values.put("token",userInfo.getToken());
        // The time string is stored as given; the newest-first order depends only on how these
        // strings compare lexicographically.
        values.put("last_login_time",userInfo.getLastLoginTime());
        db.insert("User_info", null, values);
        values.clear();
    }

    public void deleteUser(String account){
	    SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Deleting an account that is not stored removes no rows and raises no error.
        db.delete("User_info", "account=?", new String[]{account});
    }

}
