/*
 * Orders UserInfo records by last login time, newest first, by comparing the time strings
 * lexicographically with the operands reversed. Null or blank times are replaced by the string
 * "1000000" and sort wherever that string falls.
 */
package com.lanteza.game.storage;

import android.text.TextUtils;

import com.lanteza.game.bean.UserInfo;

import java.util.Comparator;

class LoginTimeComparator implements Comparator {

	final UserInfoDao dao;

	LoginTimeComparator(UserInfoDao dao) {
		this.dao = dao;
	}

	/**
	 * 根据最后登录时间进行排序 降序
	 * @param first
	 * @param second
	 * @return
	 */
	public int compareLoginTime(UserInfo first, UserInfo second) {
		String maxTime="1000000";
		String firstTime=first.getLastLoginTime();
		// Spaces are stripped before the emptiness test, so a value made only of spaces also
		// counts as blank.
		if(first.getLastLoginTime()==null|| first.getLastLoginTime()!=null&&TextUtils.isEmpty(first.getLastLoginTime().replaceAll(" ",""))){
			firstTime=maxTime;
		}
		String secondTime=second.getLastLoginTime();
		if(second.getLastLoginTime()==null|| second.getLastLoginTime()!=null&&TextUtils.isEmpty(second.getLastLoginTime().replaceAll(" ",""))){
			secondTime=maxTime;
		}
		// Reversed operands give descending order: comparing first "20" with second "19" returns
		// "19".compareTo("20") < 0, so "20" sorts first.
		return secondTime.compareTo(firstTime);
	}

	@Override
	public int compare(Object o1, Object o2) {

		UserInfo v1 = (UserInfo)o1;
		UserInfo v2 = (UserInfo)o2;
		return this.compareLoginTime(v1, v2);
	}

}
