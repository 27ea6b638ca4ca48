/*
 * Process-wide crash logger. init stores the context, keeps the previous default handler and
 * installs this singleton as the default uncaught-exception handler. On a crash it starts a
 * LooperThread, gathers package version and Build field values into deviceInfo, and writes them
 * with the stack traces to crash_<timestamp>.log under external storage. The file goes in
 * rootDir/crashDir/PACKAGE_NAME and is written only when the card is mounted. It then kills the
 * process. init must have run before a crash, since mContext is used without a check.
 */
package com.lanteza.game.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.lanteza.game.constant.ApiUrls;
import com.lanteza.game.constant.DirConstants;
import com.lanteza.game.util.StorageUtil;
import com.rennotia.fixpatch.AntilazyLoad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/***
 * @Description :<br>
 *              CrashHandler异常捕获类：<br>
 *              实现UncaughtExceptionHandler接口，重写uncaughtException();<br>
 *              将异常日志保存到外部存储。
 ***/
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static CrashHandler instance = null;
	/**
	 * The handler that was installed before init. It is called only when handleException returns
	 * false.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context mContext = null;
	private Map<String, String> deviceInfo = new HashMap<String, String>();
	/**
	 * The pattern uses dashes and an underscore, with no colons or spaces, so the timestamp can
	 * sit inside a file name.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd_HH-mm-ss");

	private CrashHandler() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}

		return instance;
	}

	/***
	 * 处理异常信息
	 * 
	 * @param ex
	 * @return 成功捕捉日志返回ture；否则返回false
	 */
	private boolean handleException(Throwable ex) {
		// A null throwable returns false, which lets uncaughtException hand it to the previous
		// handler.
		if (ex == null) {
			return false;
		}

		// This thread prepares a Looper and loops on it. Nothing here ever quits that loop.
		new LooperThread(this).start();
		collectDeviceInfo(mContext);
		ex.printStackTrace();
		saveCrashLog(ex);

		return true;
	}

	/***
	 * 将设备信息和异常堆栈写入日志文件.
	 * 
	 * @param throwable
	 * @return 日志文件名，失败时返回null
	 */
	private String saveCrashLog(Throwable throwable) {
		// The method builds the text in order: first deviceInfo as "key = value" lines, then every
		// cause's trace, then the top-level trace. On any exception it logs and returns null. When
		// the card isn't mounted, nothing is written, but the file name is still returned.
		String fileName;
		try {
			StringBuffer sb = new StringBuffer();

			// 设备信息
			for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				sb.append(key + " = " + value + "\n");
			}

			// 异常信息
			StringWriter causeInfo = new StringWriter();
			// The loop prints each cause from the direct cause downward, so the causes come before
			// the main trace in the file.
			PrintWriter causeWriter = new PrintWriter(causeInfo);
			Throwable cause = throwable.getCause();
			while (cause != null) {
				cause.printStackTrace(causeWriter);
				cause = cause.getCause();
			}
			causeWriter.close();
			String causeText = causeInfo.toString();
			StringWriter info = new StringWriter();
			PrintWriter printWriter = new PrintWriter(info);
			throwable.printStackTrace(printWriter);

			sb.append(causeText + "\n" + info.toString());
			info.close();
			printWriter.close();

			fileName = "crash_" + dateFormat.format(new Date()) + ".log";
			if (StorageUtil.isSdCardMounted()) {
				String path = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ File.separator
						+ DirConstants.rootDir
						+ File.separator
						+ DirConstants.crashDir
						+ File.separator
						+ ApiUrls.PACKAGE_NAME;
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}

				FileOutputStream fos = new FileOutputStream(path
						+ File.separator + fileName);
				try {
					// getBytes() encodes with the platform default charset.
					fos.write(sb.toString().getBytes());
				} finally {
					fos.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("WLCrashHandler", "an error occured while writing log file...",
					e);
			fileName = null;
		}

		return fileName;
	}

	/***
	 * 收集设备参数信息.
	 * 
	 * @param context
	 */
	private void collectDeviceInfo(Context context) {
		// Entries accumulate in the shared deviceInfo map, and later calls overwrite keys of the
		// same name. A missing package is logged, and the Build fields are then skipped, because
		// they are read inside the same try block.
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// A missing versionName is stored as the text "null".
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				String sdkVersion = Build.VERSION.SDK_INT + "";
				// These three keys end with a full-width colon, unlike the Build field names added
				// below.
				deviceInfo.put("versionName：", versionName);
				deviceInfo.put("versionCode：", versionCode);
				deviceInfo.put("VERSION.SDK_INT：", sdkVersion);
			}

			// Reads each declared field of Build through reflection with a null receiver, so only
			// static fields yield values. A field that throws, including one holding null, is
			// printed and skipped, and the loop goes on.
			Field[] fields = Build.class.getDeclaredFields();
			for (Field field : fields) {
				field.setAccessible(true);
				String fieldName = field.getName();
				try {
					String fieldValue = field.get(null).toString();
					deviceInfo.put(fieldName, fieldValue);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("WLCrashHandler", "an error occured when collect package info",
					e);
			e.printStackTrace();

		}
	}

	public void init(Context context) {
		mContext = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns true for every non-null throwable, so the else branch runs for
		// those. The previous handler is reached only for a null throwable when one exists.
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			ActivityManager am = (ActivityManager) mContext
					.getSystemService(Context.ACTIVITY_SERVICE);
			// The code kills the app's background processes, then kills its own process by pid,
			// and calls System.exit(1) last.
			am.killBackgroundProcesses(mContext.getPackageName());
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}
}
