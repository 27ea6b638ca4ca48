/*
 * Orders NameValuePair parameters by case-sensitive String.compareTo on their names, so "Sign"
 * sorts before "sign". Other argument types throw ClassCastException.
 */
package com.lanteza.game.net;

import java.util.Comparator;

import org.apache.http.NameValuePair;

/**
 * 将请求key按名称排序
 */
final class NameComparator implements Comparator {
	public int compareByName(NameValuePair lhs, NameValuePair rhs) {
		String name1 = lhs.getName();
		String name2 = rhs.getName();
		return name1.compareTo(name2);
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByName((NameValuePair)lhs, (NameValuePair)rhs);
	}
}
