/*
 * Debounces calls through one static timestamp shared by all callers: a call within the interval
 * of the last accepted call counts as repeated, and repeated calls leave the timestamp unchanged.
 */
package com.vallalor.cloudmeeting.base.utils;

/**
 * 函数重复调用卫士
 */

public class RepeatCallGuard
{
	private static final int MIN_INTERVAL_MS = 200;
	public static long lastCallTime;

	public static boolean isRepeatedCall()
	{
		return isRepeatedCallWithin(MIN_INTERVAL_MS );
	}

	public static boolean isRepeatedCallWithin( long interval_ms )
	{
		long currentTime = System.currentTimeMillis();
		if( lastCallTime == 0 || Math.abs(currentTime - lastCallTime) > interval_ms )
		{
			lastCallTime = currentTime;
			return false ;
		}
		return true ;
	}
}
