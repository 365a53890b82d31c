/*
 * Gathers device details as strings: an MD5 hex of the external audio album names, the
 * non-loopback IPv4 addresses, the raw text of /proc/cpuinfo, the kernel battery status line and
 * the processor count. Each of these catches its own failures and returns an empty string or null
 * instead. Battery usage statistics come from the system battery service looked up when an
 * instance is built. getBatteryStats asks that service for a serialized snapshot and rebuilds a
 * BatteryStatsImpl from a Parcel; callers may cache the result in the shared static batteryStats
 * field.
 */
package cn.lorreren.android.sdk.entity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.ServiceManager;
import android.provider.MediaStore;

import cn.lorreren.android.sdk.helper.Logger2;

import com.android.internal.app.IBatteryStats;
import com.android.internal.os.BatteryStatsImpl;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Iterator;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * @description 收集电量信息
 */
public final class BatteryInfo {
	/**
	 * Looked up once per instance; null when no such service is registered, which getBatteryStats
	 * treats as having no statistics.
	 */
	private IBatteryStats batteryStatsService = IBatteryStats.Stub.asInterface(ServiceManager.getService("batteryinfo"));
	/**
	 * Shared by all instances; BatteryStatusTask fills it only while it is still null.
	 */
	public static BatteryStatsImpl batteryStats = null;
	
	/**
	 * Joins each album name plus ":" in artist-then-album order and hashes the result, so albums
	 * "A" and "B" give md5("A:B:"). With no albums or a null cursor, the empty string is still
	 * hashed; only an exception returns "".
	 */
	public static String getMusicHash(Context context) {
		String data = "";
		String[] mAlbumCols = new String[]{"_id", "artist", "album", "numsongs"};
		Uri mAlbumsuri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
		try {
			Cursor cursor = context.getContentResolver().query(mAlbumsuri,
				mAlbumCols, null, null, "artist, album");
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						String album = cursor.getString(cursor.getColumnIndex("album"));
						cursor.getInt(cursor.getColumnIndex("numsongs"));
						data += album + ":";
					} while (cursor.moveToNext());
				}
				cursor.close();
			}
			return md5(data);
		} catch (Exception e) {
			Logger2.d("DeviceGetter", "music hash error");
			if (Logger2.debug) e.printStackTrace();
		}
		return "";
	}
	
	private static String md5(String s) {
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();
			
			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			// Bytes are not zero-padded, so a byte 0x0a appends "a" rather than "0a", and the
			// result can be shorter than 32 characters.
			for (int i = 0; i < messageDigest.length; i++)
				hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 获取本机ip
	 */
	public static String getLocalIpAddress() {
	    String ipAddress = "";
	    try {
	        for (Iterator<NetworkInterface> i = Collections.list(
	        		NetworkInterface.getNetworkInterfaces()).iterator();
	        		i.hasNext();) {
	            NetworkInterface networkInterface = i.next();
	            for (Iterator<InetAddress> j = Collections.list(networkInterface.getInetAddresses()).iterator(); j.hasNext();) {
	                InetAddress inetAddress = j.next();
	                // Loopback addresses are skipped, and only IPv4 text forms are kept, so IPv6
	                // addresses never appear.
	                if (!inetAddress.isLoopbackAddress()) {
	                    String hostAddress = inetAddress.getHostAddress();
	                    if (InetAddressUtils.isIPv4Address(hostAddress)) {
	                    	ipAddress += hostAddress + ",";
	                    }
	                }
	            }
	        }
	        int length = ipAddress.length();
	        if (length > 0) {
	        	return ipAddress.substring(0, length - 1);
	        } else {
	        	return null;
	        }
	    } catch (SocketException e) {
	        if (Logger2.debug) {
	        	e.printStackTrace();
	        }
	    }
	    return null;
	}

	/**
	 * 获取cpu信息
	 */
	public static String getCpuInfo() {
		String str1 = "";
		try {
			// Runs cat as a child process and reads its output in 1024-byte chunks, decoding each
			// chunk separately with the default charset.
			String[] args = { "/system/bin/cat", "/proc/cpuinfo" };
			ProcessBuilder cmd = new ProcessBuilder(args);
			Process process = cmd.start();
			InputStream in = process.getInputStream();
			try {
				byte[] b = new byte[1024];
				int n;
				while ((n = in.read(b)) != -1) {
					String temp = new String(b, 0, n);
					str1 = str1 + temp;
				}
			} finally {
				// Runs even when reading fails; an IOException then returns whatever text was read
				// before it.
				in.close();
				process.destroy();
			}
		} catch (IOException e) {
			Logger2.d("DeviceGetter", "collect cpu info error");
			if (Logger2.debug) e.printStackTrace();
		}
		return str1;
	}

	/**
	 * The battery's status line from the kernel (/sys/class/power_supply/battery/status); "" where it can't be read.
	 */
	public static String getBatteryState() {
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/sys/class/power_supply/battery/status"));
			try {
				String line = reader.readLine();
				return line == null ? "" : line.trim();
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			Logger2.d("DeviceGetter", "battery state error");
			return "";
		}
	}

	/**
	 * The number of processors available to the app.
	 */
	public static String getCpuNumber(Context context) {
		return String.valueOf(Runtime.getRuntime().availableProcessors());
	}

	/**
	 * Returns null when the service is missing or when any step throws, whether an Exception or an
	 * Error.
	 */
	public final BatteryStatsImpl getBatteryStats() {
		BatteryStatsImpl stats = null;
		try {
			if (batteryStatsService != null) {
				// Android 15's IBatteryStats no longer declares getStatistics(); looked up at run time, its absence ends here.
				byte[] data = (byte[]) IBatteryStats.class.getMethod("getStatistics").invoke(batteryStatsService);
				Parcel parcel = Parcel.obtain();
				try {
					// The snapshot bytes are copied into the Parcel, which is rewound to the start
					// before the CREATOR reads it; it is recycled whether or not parsing succeeds.
					parcel.unmarshall(data, 0, data.length);
					parcel.setDataPosition(0);
					stats = BatteryStatsImpl.CREATOR.createFromParcel(parcel);
				} finally {
					parcel.recycle();
				}
				if (Build.VERSION.SDK_INT >= 10) {
					stats.distributeWorkLocked(0);
				}
				return stats;
			}
		} catch (Exception e) {
			Logger2.d("BatteryUtilsT", "BatteryUtils load error");
			if (Logger2.debug) e.printStackTrace();
		} catch (Error error) {
			Logger2.d("BatteryUtilsT", "BatteryUtils load error");
			if (Logger2.debug) error.printStackTrace();
		}
		return stats;
	}

}
