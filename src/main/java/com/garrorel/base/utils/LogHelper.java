package com.garrorel.base.utils;

import android.util.Log;

/**
 * Logs any number of parts, joined by spaces, under the given tag.
 */
public final class LogHelper {

	private LogHelper() {
	}

	public static void i(String tag, Object... parts) {
		Log.i(tag, join(parts));
	}

	public static void d(String tag, Object... parts) {
		Log.d(tag, join(parts));
	}

	public static void w(String tag, Object... parts) {
		Log.w(tag, join(parts));
	}

	private static String join(Object... parts) {
		StringBuilder sb = new StringBuilder();
		for (Object part : parts) {
			if (sb.length() > 0)
				sb.append(' ');
			sb.append(part);
		}
		return sb.toString();
	}
}
