/*
 * Keeps plugin files in app-private directories: a plugin zip in assets is unpacked into
 * keplerplugins, or staged update files are copied there from keplerpluginsTemp, with APK files
 * checked against MD5 values carried in their names. Validity checks read MidasSign.ini, whose
 * lines pair a file name with a key that APMidasRSATools decodes into an MD5, and compare that
 * with hashes computed from the files on disk. installPlugin uninstalls before unpacking, and each
 * installer uninstalls again on failure so partial copies are removed. Two static caches map
 * plugin names to files and APK paths to parsed PackageInfo, and release clears both. The static
 * libExtend counter is bumped by every uninstall and extraction, so getLibPath then points at a
 * new numbered lib directory.
 */
package com.quanora.kepler.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import com.quanora.kepler.plugin.comm.APLog;
import com.quanora.kepler.plugin.comm.APMidasRSATools;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * 插件安装帮助类。插件文件存放在App私有目录keplerplugins下，
 * 文件名形如：名字_版本名_版本号_md5.apk
 */
public class APPluginUtils {
	// 需要检查MD5
	static boolean isNeedCheckMD5;
	// 十六进制字符表
	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
	// 安装状态码
	private static final int INSTALL_SUCC = 0;// 安装成功
	/**
	 * Install methods return 0 on success or one of these negative codes; the local installers
	 * also use -1 for MD5 mismatches, not only for exceptions.
	 */
	private static final int INSTALL_ERR_SYSTEM = -1;// 系统异常
	/**
	 * Returned by installFromAssets when no asset in the root starts with ILoanPlugin and ends in
	 * .zip.
	 */
	private static final int INSTALL_ERR_LOSTZIPFILE = -2;// asset的压缩包异常
	/**
	 * Returned by installFromAssets when the computed MD5 of a .jar-named entry differs from the
	 * MD5 embedded in its name.
	 */
	private static final int INSTALL_ERR_MD5CHECKFAIL = -3;// 解析出来的文件MD5校验失败
	// 安装错误信息
	private static String installErrMsg;
	// lib文件夹扩展标识
	private static int libExtend = 0;
	// 内置插件名字
	public static final String iloanpluginName = "ILoanPlugin";
	/**
	 * 8192-byte buffer shared by the file copy loops and the MD5 hashing loops.
	 */
	private static final int BUFFER_LENGTH = 8 * 1024;

	/**
	 * 插件安装
	 */
	public static int installPlugin(Context mCtx) {

		int retCode = INSTALL_SUCC;
		// Old plugin, dex and lib files are removed first so they cannot mix with the freshly
		// unpacked set; unInstallPlugin also bumps libExtend.
		try {
			// 删除旧的插件
			unInstallPlugin(mCtx);

			// 从asset安装
			retCode = installFromAssets(mCtx);

		} catch (Exception e) {
			e.printStackTrace();
			installErrMsg = getExceptionInfo(e);
		}

		// 安装失败
		if (retCode != INSTALL_SUCC) {
			// 删除文件
			unInstallPlugin(mCtx);
		}

		// On a nonzero code the second unInstallPlugin call above has already removed whatever
		// installFromAssets managed to write.
		APLog.i("APPluginUtils", "installPlugin retCode:" + retCode);
		return retCode;
	}

	/**
	 * 顺向校验插件有效文件 返回true，插件有效，返回false，插件无效 无效原因：系统认为的插件都不存在签名文件， 文件被篡改以及文件个数和签名文件个数找不齐
	 * 
	 * @param mCtx
	 * @return
	 */
	public static boolean isPluginValid(Context mCtx) {
		APLog.i("APPluginUtils", "isPluginValid");

		// Declared outside the try so the finally block can close the reader on every return path.
		BufferedReader br = null;
		File pluginPath = getPluginPath(mCtx);// 插件文件夹
		try {
			// count tallies plugin files whose MD5 matched the signature list; size is later set
			// to the number of distinct names in that list.
			int count = 0;
			int size = 0;
			// 签名文件校验
			File sigFile = new File(pluginPath.getCanonicalPath() + "/MidasSign.ini");// 签名文件
			// Without the signature file no plugin can be verified, so the directory counts as
			// invalid.
			if (!sigFile.exists()) {// 签名文件不存在
				APLog.i("APPluginUtils", "isPluginValid sig file is not found");
				return false;
			}

			Map<String, String> map = new HashMap<String, String>();
			String sline;
			FileReader frd = new FileReader(sigFile.getCanonicalPath());
			br = new BufferedReader(frd);
			APMidasRSATools mTools = new APMidasRSATools();
			// Each line has the form name:encodedKey; reading stops at the first empty line, so
			// any entries after a blank line are ignored.
			while ((sline = br.readLine()) != null) {
				APLog.i("APPluginUtils", "isPluginValid sline:" + sline);
				if (TextUtils.isEmpty(sline)) {
					break;
				}
				// A line with no colon yields a single element, so as[1] throws and the catch
				// below returns false.
				String as[] = sline.split("\\:");// 以:分割
				String name = as[0];
				String codekey = as[1];
				String media_md5 = mTools.deCodeKey(codekey);// MD5
				// Only the last 32 characters of the decoded key are kept, which is the length of
				// a hex MD5 digest.
				String md5 = media_md5.substring(media_md5.length() - 32);
				// 获取名字
				String[] nameTemp = name.split("\\_");
				// Keys are the text before the first underscore, e.g. MidasCore_1.0_5_ABC.apk is
				// stored as MidasCore; a second line with the same prefix overwrites the earlier
				// MD5.
				name = nameTemp[0];
				APLog.i("APPluginUtils", "isPluginValid name:" + name);
				APLog.i("APPluginUtils", "isPluginValid md5:" + md5);
				map.put(name, md5);// 文件名:md5
			}

			// 校验文件
			if (pluginPath != null) {
				File[] fileList = pluginPath.listFiles();
				for (int i = 0; i < fileList.length; i++) {
					File file = fileList[i];
					String fileName = file.getName();
					// The signature file is skipped here because it also begins with Midas and
					// would otherwise be looked up.
					if (fileName.startsWith("MidasSign")) {
						continue;
					}

					// Only files beginning with Midas are checked; others, such as the ILoanPlugin
					// package, are neither counted nor deleted.
					if (fileName.startsWith("Midas")) {
						// 获取文件信息
						String fileInfoTemp[] = fileName.split("\\_");
						// 获取文件名
						String fileName1 = fileInfoTemp[0];

						// 文件存在于名单列表中,并校验文件是否有效
						String savedMD5 = map.get(fileName1);
						APLog.i("APPluginUtils", "isPluginValid file:" + fileName
								+ " MD5:" + savedMD5);
						// A Midas file whose prefix is absent from the signature list is neither
						// counted nor deleted.
						if (!TextUtils.isEmpty(savedMD5)) {
							boolean b1 = checkFileMD5(file.getCanonicalPath(),
									savedMD5);
							if (!b1) {
								// A file failing its MD5 check is deleted from disk at once, so it
								// is gone before the caller acts on the result.
								file.delete();
							} else {
								count++;
							}
						}
					}
				}
			}

			APLog.i("APPluginUtils", "isPluginValid count:" + count);
			// 返回文件检验结果
			size = map.size();
			// Valid when every listed name matched, or when at least three files matched even if
			// the list is longer; e.g. 4 listed and 3 matching gives true, 4 listed and 2 matching
			// gives false.
			if ((count == size) || count >= 3) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			// Any parse or IO failure, including a malformed signature line, counts as invalid.
			e.printStackTrace();
			return false;
		} finally {
			try {
				// 释放BufferReader
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 卸载插件
	 */
	public static void unInstallPlugin(Context mCtx) {
		// Files go first, then both caches, then libExtend += 1, so the next getLibPath call names
		// keplerlib_<n+1> instead of the directory just deleted; the counter is a static field and
		// lives only as long as the loaded class.
		APLog.i("APPluginUtils", "unInstallPlugin");

		// 删除插件
		deletePlugin(mCtx);
		// 删除DEX目录
		deleteDex(mCtx);
		// 删除Lib目录
		deleteLibs(mCtx);

		// 释放对象
		release();
		// 释放缓存数
		APPluginStatic.release();
		// 切换到新的lib目录
		libExtend += 1;
	}

	/**
	 * 删除文件或目录
	 * 
	 * @param file
	 */
	public static void deleteFiles(File file) {
		// A null file is ignored.
		if (file == null) {
			return;
		} else {
			if (file.isDirectory()) {
				// Children are deleted one level deep before the directory itself, since
				// File.delete removes only empty directories.
				File[] pluginFileList = file.listFiles();
				for (int i = 0; i < pluginFileList.length; i++) {
					File childFile = pluginFileList[i];
					if (childFile != null) {
						if (childFile.exists()) {
							childFile.delete();
						}
					}
				}

				file.delete();
			} else {
				file.delete();
			}
		}
	}

	/**
	 * 删除插件更新目录文件
	 * 
	 * @param mCtx
	 */
	public static void deleteUpdatePlugin(Context mCtx) {
		// Clears keplerpluginsTemp, the staging directory read by isNeedUpdateFromLocal and the
		// no-argument installFromLocal.
		APLog.i("APPluginUtils", "deleteUpdatePlugin");

		File updatePluginPath = getPluginUpdatePath(mCtx);
		deleteFiles(updatePluginPath);
	}

	/**
	 * 删除插件目录文件
	 * 
	 * @param mCtx
	 */
	public static void deletePlugin(Context mCtx) {
		// Removes the keplerplugins directory together with its installed plugin files and
		// MidasSign.ini.
		APLog.i("APPluginUtils", "deletePlugin");

		// 删除插件
		File pluginPath = getPluginPath(mCtx);
		deleteFiles(pluginPath);
	}

	/**
	 * 删除DX
	 * 
	 * @param mCtx
	 */
	public static void deleteDex(Context mCtx) {
		// Removes keplersodex, the directory returned by getOptimizedDexPath.
		APLog.i("APPluginUtils", "deleteDex");

		// 删除DEX文件
		File dexFile = getOptimizedDexPath(mCtx);
		deleteFiles(dexFile);
	}

	/**
	 * 删除Lib运行库
	 * 
	 * @param mCtx
	 */
	public static void deleteLibs(Context mCtx) {
		// Deletes only the lib directory for the current libExtend value; lower-numbered lib
		// directories from earlier switches are not touched.
		APLog.i("APPluginUtils", "deleteLibs");

		// 删除Lib文件
		File libFile = getLibPath(mCtx);
		deleteFiles(libFile);
	}

	/**
	 * 释放对象
	 */
	public static void release() {
		// Both caches are keyed by names or paths whose files are removed or replaced by uninstall
		// and install, so uninstall and a successful staged install clear them.
		sInstallPathMap.clear();
		sPackageInfoMap.clear();
	}

	/**
	 * 判断(安装)插件是否已安装
	 * 
	 * @param mCtx
	 * @return
	 */
	public static boolean isPluginInstalled(Context mCtx) {
		// Installed means any file in the plugin directory starts with ILoanPlugin; the loop keeps
		// scanning after a match without changing the result.
		boolean isInstall = false;
		File pluginPath = getPluginPath(mCtx);
		if (pluginPath != null) {
			File[] fileList = pluginPath.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				File file = fileList[i];
				String fileName = file.getName();
				if (fileName.startsWith(iloanpluginName)) {
					isInstall = true;
				}
			}
		}

		return isInstall;
	}

	/**
	 * 判断asset目录下是否有插件安装包
	 * 
	 * @param mCtx
	 * @return
	 */
	public static boolean isAssetsHasPlugin(Context mCtx) {
		// True when getPluginNameFromAssets found a matching zip; a null or empty name means no
		// plugin package is bundled.
		String fileName = getPluginNameFromAssets(mCtx);
		if (TextUtils.isEmpty(fileName)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 判断是否需要从asset文件夹释放插件
	 * 
	 * @param mCtx
	 */
	public static boolean isNeedUpdateFromAssets(Context mCtx) {
		// 当前是否已安装
		boolean isInstall = isPluginInstalled(mCtx);
		// asset目录下插件的文件名
		String fileName = getPluginNameFromAssets(mCtx);

		APLog.i("APPluginUtils", "isNeedUpdateFromAssets isInstall:"
				+ isInstall + " fileName:" + fileName);

		// With nothing installed and a zip present in assets, the plugin directory is wiped and an
		// update is requested without comparing versions.
		if (!isInstall) {
			if (!TextUtils.isEmpty(fileName)) {
				// 卸载安装位置的插件
				unInstallPlugin(mCtx);
				return true;
			}
		}

		// 当前路径插件的版本号
		String pluginPath = "";
		try {
			// The installed version is read from the MidasCore APK, not from ILoanPlugin; if no
			// such file exists getInstallPath returns null, the call throws, the exception is
			// caught and pluginPath stays empty.
			pluginPath = getInstallPath(mCtx, "MidasCore").getCanonicalPath();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// VersionCode stays 0 when no core path was found, so any asset version above 0 wins the
		// comparison below.
		int VersionCode = 0;
		int assetVerCode = 0;
		// 比较版本号，解析失败时需要更新
		try {
			// 当前路径插件的版本号
			if (!TextUtils.isEmpty(pluginPath)) {
				// A core APK that cannot be parsed yields null here; the dereference throws and
				// the catch below requests an update.
				VersionCode = getPackageInfo(mCtx, pluginPath).versionCode;
			}

			// asset中的zip插件名格式为：名字_版本名_版本号_其他.zip
			// 1. 获取.zip位置
			int pos = fileName.lastIndexOf(".zip");
			APLog.i("APPluginUtils", "isNeedUpdateFromAssets lastIndexOf pos:"
					+ pos);
			// 2. 获取不带.zip文件名
			String noFixNameTemp = fileName.substring(0, pos);
			APLog.i("APPluginUtils", "isNeedUpdateFromAssets name:"
					+ noFixNameTemp);
			// Example: ILoanPlugin_1.2_12_x.zip loses .zip, splits on underscores into
			// ILoanPlugin, 1.2, 12 and x, and index 2 gives version code 12.
			String[] noFixNameTempAtArr = noFixNameTemp.split("\\_");
			// 3. 获取版本号
			assetVerCode = Integer.parseInt(noFixNameTempAtArr[2]);
		} catch (Exception e) {
			// Any parse failure, such as fewer than three underscore-separated parts or a
			// non-numeric version, is treated as needing an update.
			return true;
		}

		APLog.i("APPluginUtils", "isNeedUpdateFromAssets assetsVersionCode:"
				+ assetVerCode + " coreVersionCode:" + VersionCode);

		// Only a strictly newer asset triggers an update; e.g. asset 12 against core 11 returns
		// true, 12 against 12 returns false.
		if (assetVerCode > VersionCode) {
			return true;
		}

		return false;
	}

	/**
	 * 判断是否需要从本地释放更新插件 有效的标识： 1.包括一定的MidasPay_XX_版本号_开头的文件 2.包括一定的MidasCore_XX_版本号_开头的文件
	 * 3.插件包符合MD5的校验
	 * 
	 * @param mCtx
	 */
	public static boolean isNeedUpdateFromLocal(Context mCtx) {

		// Unlike isPluginValid, map keys here are whole file names, because each entry is matched
		// against an exact file name in keplerpluginsTemp.
		BufferedReader br = null;
		File pluginUpdatePath = getPluginUpdatePath(mCtx);
		try {
			// 签名文件校验
			File sigFile = new File(pluginUpdatePath.getCanonicalPath() + "/MidasSign.ini");// 签名文件
			if (!sigFile.exists()) {
				return false;
			}

			Map<String, String> map = new HashMap<String, String>();
			String sline;
			FileReader frd = new FileReader(sigFile.getCanonicalPath());
			br = new BufferedReader(frd);
			APMidasRSATools mTools = new APMidasRSATools();
			while ((sline = br.readLine()) != null) {
				APLog.i("APPluginUtils", "isNeedUpdateFromLocal sline:" + sline);
				// A blank line ends the list, as in isPluginValid.
				if (TextUtils.isEmpty(sline)) {
					break;
				}
				String as[] = sline.split("\\:");// 以:分割
				String name = as[0];
				String codekey = as[1];
				String media_md5 = mTools.deCodeKey(codekey);// MD5
				String md5 = media_md5.substring(media_md5.length() - 32);

				APLog.i("APPluginUtils", "isNeedUpdateFromLocal read file name:" + name);
				APLog.i("APPluginUtils", "isNeedUpdateFromLocal read file md5:" + md5);
				map.put(name, md5);
			}

			boolean isMidasPay = false;
			boolean isMidasCore = false;
			// Each listed file must exist in the update directory with a matching MD5; a single
			// missing or mismatched file rejects the whole update.
			for (Map.Entry<String, String> entry : map.entrySet()) {
				// 文件
				String fileNameKey = entry.getKey();
				String fileNameValue = entry.getValue();

				// 必须校验文件存在
				if (fileNameKey.startsWith("MidasPay")) {
					isMidasPay = true;
				}
				// 必须校验文件存在
				if (fileNameKey.startsWith("MidasCore")) {
					isMidasCore = true;
				}

				// 验证文件MD5
				boolean isValid = false;
				if (pluginUpdatePath != null) {
					File[] fileList = pluginUpdatePath.listFiles();
					for (int i = 0; i < fileList.length; i++) {
						File file = fileList[i];
						String updatefileName = file.getName();

						// Names compare ignoring case, so a listed MidasCore_x.apk matches
						// MIDASCORE_X.APK on disk.
						if (updatefileName.equalsIgnoreCase(fileNameKey)) {
							if (checkFileMD5(file.getCanonicalPath(),
									fileNameValue)) {
								isValid = true;
								break;
							}
						}
					}
				}

				APLog.i("APPluginUtils", "isNeedUpdateFromLocal List isValid:"
						+ isValid);

				// MD5校验失败，不升级
				if (!isValid) {
					return false;
				}
			}

			APLog.i("APPluginUtils", "isNeedUpdateFromLocal List isMidasPay:"
					+ isMidasPay);
			APLog.i("APPluginUtils", "isNeedUpdateFromLocal List isMidasCore:"
					+ isMidasCore);

			// Example: a list with verified MidasPay and MidasCore entries returns true; a list
			// holding only MidasCore, or an empty list, falls through to false.
			if (isMidasPay && isMidasCore) {// 必须包含支付以及核心
				return true;
			}
		} catch (Exception e) {
			// Errors are logged and fall through to the final false.
			e.printStackTrace();
		} finally {
			try {
				// 释放BufferReader
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	/**
	 * 判断asset文件夹下有无插件包，如果有返回插件包文件名
	 * 
	 * @param mCtx
	 * @return
	 */
	public static String getPluginNameFromAssets(Context mCtx) {
		String[] files = null;
		AssetManager mgr = mCtx.getAssets();
		try {
			// Only the asset root is listed, so a plugin zip inside an asset subfolder is not
			// found.
			files = mgr.list("");
		} catch (IOException e) {
			APLog.w("APPLuginUtils",
					"getPluginNameFromAssets e:" + e.getMessage());
		}

		// A failed listing leaves files null and returns null, the same result as no match.
		if (files == null) {
			return null;
		}

		String fileName = null;
		for (String assetFile : files) {
			APLog.i("APPluginUtils", "assetFile:" + assetFile);

			// The first matching name in listing order is returned; any further ILoanPlugin zips
			// are ignored.
			if (assetFile.startsWith(iloanpluginName)
					&& assetFile.endsWith(".zip")) {// 必须是ILoanPlugin前缀以及.zip后缀
				fileName = assetFile;
				break;
			}
		}

		APLog.i("APPluginUtils", "fileName:" + fileName);

		return fileName;
	}

	/**
	 * 获取插件内部libs并释放到指定路径
	 * 
	 * @param mCtx
	 */
	public static void extractMidasPluginsLibs(Context mCtx) {
		try {
			// The current lib directory is deleted and libExtend bumped before extracting, so
			// libraries land one number higher; e.g. keplerlib_2 is removed and keplerlib_3
			// receives the files.
			deleteLibs(mCtx);
			libExtend = libExtend + 1;
			// 获取Lib路径
			String libPathhar = getLibPath(mCtx).getCanonicalPath();
			// 释放所有插件底下的Libs
			File pluginPath = getPluginPath(mCtx);
			if (pluginPath != null) {
				// Every file in the plugin directory, including MidasSign.ini, is handed to
				// extractLibs; its return code is ignored, so a file that cannot be opened as a
				// zip does not stop the others.
				File[] fileList = pluginPath.listFiles();
				int size = fileList.length;
				for (int i = 0; i < size; i++) {
					File file = fileList[i];
					String jarpath = file.getCanonicalPath();
					// 释放库文件
					extractLibs(jarpath, libPathhar);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从资源中提取so库
	 * 
	 * @param dir
	 *            资源路径
	 * @param path
	 *            解压到哪个路径下
	 * @return
	 */
	public static int extractLibs(String dir, String path) {
		// Runs two passes over the zip: the first picks which ABI directory to use, the second
		// copies each library under that directory flat into path.
		ZipFile zipFile = null;
		// installErrMsg doubles as the error flag between the two passes, so it is reset before
		// any IO.
		installErrMsg = null;
		// A trailing separator is added so path + entry name forms a child path.
		if (!path.endsWith(File.separator)) {
			path = path + File.separator;
		}

		InputStream in = null;
		FileOutputStream out = null;
		String dirToExtract = null;
		int state;

		try {
			zipFile = new ZipFile(dir);
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				String name = entry.getName();
				// 获取 libs 中 与当前系统版本同名的目录
				if (name.endsWith(File.separator)) {// 文件夹作为过滤条件
					continue;
				}

				// lib名字
				if (name.contains("lib") || name.endsWith(".so")) {
					File file = new File(path + name);
					if (file == null) {
						continue;
					}
					// The ABI is the name of the entry's parent directory; for
					// lib/arm64-v8a/libfoo.so that is arm64-v8a.
					String abi_dir = file.getParentFile().getName();// so库的CPU处理器
					// 与当前系统匹配的同名cpu放到解压路径中
					if (abi_dir.equals(Build.CPU_ABI)) {
						// An exact match with the device's primary ABI wins and ends the scan at
						// once.
						dirToExtract = Build.CPU_ABI;
						break;
					} else if (abi_dir.equals("armeabi") || abi_dir
							.equals("armeabi-v7a")) {
						// 其他处理器使用armeabi或armeabi-v7a目录
						if (dirToExtract == null) {
							// armeabi or armeabi-v7a is kept only as a fallback, and only the
							// first one seen, so a later exact ABI match still overrides it.
							dirToExtract = abi_dir;
						}
						continue;
					}

					// 对非主流的处理器进行适配
					if (Build.CPU_ABI.equals("x86") && (abi_dir.equals("armeabi") || abi_dir.equals("armeabi-v7a"))) {
						dirToExtract = abi_dir;
						break;
					}

					if (Build.CPU_ABI.equals("mips") && (abi_dir.equals("armeabi") || abi_dir.equals("armeabi-v7a"))) {
						dirToExtract = abi_dir;
						break;
					}

				}
			}
			// The first pass counts as successful even when dirToExtract stayed null; the second
			// pass then finds no matching directory and copies nothing.
			state = INSTALL_SUCC;
		} catch (IOException e) {
			e.printStackTrace();
			installErrMsg = getExceptionInfo(e);
			state = INSTALL_ERR_SYSTEM;
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		APLog.i("APPluginUtils", "extractLibs end to dirToExtract:" + dirToExtract);

		try {
			// A failure in the first pass returns its error code without opening the zip again.
			if (installErrMsg != null) {
				return state;
			}

			zipFile = new ZipFile(dir);
			byte[] buffer = new byte[4096];
			// 遍历lib路径下的目录
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				String name = entry.getName();

				if (name.endsWith(File.separator)) {// 文件夹作为过滤条件
					continue;
				}

				// lib名字
				if (name.contains("lib") || name.endsWith(".so")) {
					// 获取so库的实体位置
					File file = new File(path + name);
					boolean doesExtract = false;
					// 遍历当前的so路径，以便遍历后尝试获取so库的父目录，判断so库的父目录和当前支持最高的 cpu是否一样
					while (file != null) {
						if (file.getName().equals(dirToExtract)) {
							doesExtract = true;
							break;
						}
						file = file.getParentFile();
					}

					if (!doesExtract) {
						continue;
					}

					// 释放库文件
					name = name.substring(name.lastIndexOf(File.separator) + 1);
					// The zip's directories are dropped and each library is written directly under
					// path, so lib/armeabi/libfoo.so becomes path/libfoo.so; two libraries with
					// the same file name overwrite each other.
					File outputFile = new File(path + name);
					outputFile.getParentFile().mkdirs();
					try {
						in = zipFile.getInputStream(entry);
						out = new FileOutputStream(outputFile);
						int cnt = 0;
						// Copies in 4096-byte chunks until read returns 0 or less.
						while ((cnt = in.read(buffer)) > 0) {
							out.write(buffer, 0, cnt);
						}
					} catch (IOException e) {
						e.printStackTrace();
						installErrMsg = getExceptionInfo(e);
						state = INSTALL_ERR_SYSTEM;
					} finally {
						if (out != null) {
							out.close();
						}
					}

					// 异常退出
					if (installErrMsg != null) {
						// The first failed library write ends the pass with INSTALL_ERR_SYSTEM and
						// the message saved above.
						return state;
					}
				}
			}
			state = INSTALL_SUCC;
		} catch (IOException e) {
			e.printStackTrace();
			installErrMsg = getExceptionInfo(e);
			state = INSTALL_ERR_SYSTEM;
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return state;
	}

	/**
	 * 获取MidasCore的版本名
	 * 
	 * @param mCtx
	 * @return
	 */
	public static String getMidasCoreVersionName(Context mCtx) {
		// Returns an empty string when no MidasCore file exists or its PackageInfo cannot be read.
		String version = "";
		// 获取插件包实例
		String pluginPath = "";
		File pluginFile = getPluginPath(mCtx);
		if (pluginFile != null) {
			File[] fileList = pluginFile.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				File file = fileList[i];
				// The first file in listing order whose name starts with MidasCore is used.
				if (file.getName().startsWith("MidasCore")) {
					try {
						pluginPath = file.getCanonicalPath();
					} catch (IOException e) {
						e.printStackTrace();
					}
					break;
				}
			}
		}

		// 获取插件的版本信息
		PackageInfo info = getPackageInfo(mCtx, pluginPath);
		if (info != null) {
			version = info.versionName;
		}

		return version;
	}

	/**
	 * 获取MidasCore的版本号
	 * 
	 * @param mCtx
	 * @return
	 */
	public static int getMidasCoreVersionCode(Context mCtx) {
		// Same lookup as getMidasCoreVersionName but returns versionCode, 0 when nothing can be
		// read.
		int versionCode = 0;
		// 获取插件包实例
		String pluginPath = "";
		File pluginFile = getPluginPath(mCtx);
		if (pluginFile != null) {
			File[] fileList = pluginFile.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				File file = fileList[i];
				if (file.getName().startsWith("MidasCore")) {
					try {
						pluginPath = file.getCanonicalPath();
					} catch (IOException e) {
						e.printStackTrace();
					}
					break;
				}
			}
		}

		// 获取插件的版本信息
		PackageInfo info = getPackageInfo(mCtx, pluginPath);
		if (info != null) {
			versionCode = info.versionCode;
		}

		return versionCode;
	}

	// 插件名称到安装文件的缓存
	private static Map<String, File> sInstallPathMap = new ConcurrentHashMap<String, File>();

	/**
	 * 根据插件名称获取插件的安装文件
	 * 
	 * @param mCtx
	 * @return 插件文件
	 */
	public static File getInstallPath(Context mCtx, String pluginname) {
		APLog.i("APPluginUtils", "APPluginUtils getInstallPath pluginName:" + pluginname + " sInstallPathMap:" + sInstallPathMap);
		if (!TextUtils.isEmpty(pluginname)) {
			// 获取当前插件对应的文件目录路径
			File tmpfile = sInstallPathMap.get(pluginname);
			APLog.i("APPluginUtils", "APPluginUtils getInstallPath installFile:" + tmpfile);
			// On a cache miss the directory is scanned and the first file starting with pluginname
			// is cached; a prefix such as Midas would match MidasCore or MidasPay, whichever is
			// listed first. A miss is not cached, so later calls scan again.
			if (tmpfile == null) {
				// 遍历插件安装目录下的文件
				File pluginPath = getPluginPath(mCtx);

				if (pluginPath != null) {
					File[] filelist = pluginPath.listFiles();
					APLog.i("APPluginUtils", "APPluginUtils getInstallPath fileList.length =" + filelist.length);
					for (int i = 0; i < filelist.length; i++) {
						File file = filelist[i];
						APLog.i("APPluginUtils", "APPluginUtils getInstallPath file:" + file.getName());
						// 遍历匹配当前的插件名字
						if (file.getName().startsWith(pluginname)) {
							APLog.i("APPluginUtils", "APPluginUtils getInstallPath true");
							// 找到了插件文件
							tmpfile = file;
							sInstallPathMap.put(pluginname, tmpfile);
							break;
						}
					}
				}
			}

			return tmpfile;
		} else {
			// An empty or null name returns null without touching the cache.
			return null;
		}
	}

	/**
	 * Returns the canonical path, or an empty string when the plugin is not found or its path
	 * cannot be resolved.
	 */
	public static String getInstallPathString(Context mCtx, String pluginname) {
		String installPath = "";
		try {
			File pathFile = getInstallPath(mCtx, pluginname);
			if (pathFile != null) {
				installPath = pathFile.getCanonicalPath();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return installPath;
	}

	/**
	 * 获取插件目录
	 * 
	 * @param mCtx
	 * @return
	 */
	public static File getPluginPath(Context mCtx) {
		// Context.getDir prefixes the name with app_ and creates the directory when it is missing.
		return mCtx.getDir("keplerplugins", Context.MODE_PRIVATE);
	}

	/**
	 * 获取插件更新目录
	 * 
	 * @param mCtx
	 * @return
	 */
	public static File getPluginUpdatePath(Context mCtx) {
		// Update files are staged here and only copied into keplerplugins by the no-argument
		// installFromLocal.
		return mCtx.getDir("keplerpluginsTemp", Context.MODE_PRIVATE);
	}

	/**
	 * 获取动态库的路径，
	 * 自己定义一个扩展，用以匹配静默升级的时候只替换增长目录即可
	 * 
	 * @return
	 */
	public static File getLibPath(Context mCtx) {
		// The name follows libExtend: keplerlib_0 when the class loads, keplerlib_1 after the
		// first uninstall or extraction, and so on.
		return mCtx.getDir("keplerlib_" + libExtend, Context.MODE_PRIVATE);
	}

	/**
	 * 获取保存优化后的DEX文件
	 * 
	 * @return
	 */
	public static File getOptimizedDexPath(Context mCtx) {
		// Directory for optimized dex output; cleared by deleteDex during uninstall.
		return mCtx.getDir("keplersodex", Context.MODE_PRIVATE);
	}

	/**
	 * PackageInfo cache keyed by APK path; ConcurrentHashMap rejects null keys and values, which
	 * is why only non-null parse results are stored.
	 */
	private static Map<String, PackageInfo> sPackageInfoMap = new ConcurrentHashMap<String, PackageInfo>();

	/**
	 * 获取指定apk的packageInfo
	 * 
	 * @param ctx
	 * @param apkFilePath
	 * @return
	 */
	public static PackageInfo getPackageInfo(Context ctx, String apkFilePath) {
		PackageManager pckMan = ctx.getPackageManager();
		// An empty path returns null before any cache lookup or parsing.
		if (TextUtils.isEmpty(apkFilePath)) {
			return null;
		}

		PackageInfo info = sPackageInfoMap.get(apkFilePath);
		if (info == null) {
			// Each path is parsed once until release clears the cache, so a file replaced at the
			// same path keeps its old PackageInfo until then.
			info = pckMan.getPackageArchiveInfo(apkFilePath, PackageManager.GET_META_DATA);
			if (info != null) {
				sPackageInfoMap.put(apkFilePath, info);
			}
		}

		return info;
	}

	/**
	 * 获取异常信息
	 * 
	 * @param ex
	 * @return
	 */
	public static String getExceptionInfo(Throwable ex) {
		// Unwraps to the root cause, so the returned text is the stack trace of that innermost
		// throwable only.
		while (ex.getCause() != null) {
			ex = ex.getCause();
		}

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw, true);
		ex.printStackTrace(pw);
		return sw.getBuffer().toString();

	}

	/**
	 * Copies each .apk and .ini from keplerpluginsTemp into keplerplugins, replacing installed
	 * files with the same name prefix, and checks each copied APK against the MD5 embedded in its
	 * name.
	 */
	public static int installFromLocal(Context mCtx) {
		int retCode = INSTALL_SUCC;
		BufferedOutputStream outFile = null;
		FileInputStream fileInput = null;

		try {
			// 遍历复制需要安装的文件到指定的安装目录，
			File PluginUpdatePath = getPluginUpdatePath(mCtx);
			File pluginPath = getPluginPath(mCtx);
			if (PluginUpdatePath != null) {
				File[] filelist = PluginUpdatePath.listFiles();
				for (int i = 0; i < filelist.length; i++) {
					File fileFirst = filelist[i];// 更新目录下的文件
					String srcfilename = fileFirst.getName();// 源文件名字
					APLog.i("APPluginUtils", "installFromLocal src fileName:" + srcfilename);

					// 文件名字需要符合
					if (srcfilename.endsWith(".apk") || srcfilename.endsWith(".ini")) {

						// 删除所有的旧版本文件以免重复
						String as[] = srcfilename.split("\\_");
						// The prefix before the first underscore identifies the plugin; e.g.
						// MidasCore_1.0_5_ABC.apk deletes every installed file starting with
						// MidasCore, while MidasSign.ini has no underscore, so its whole name is
						// the prefix.
						String name = as[0];
						APLog.i("APPluginUtils", "installFromLocal name:" + name);
						if (pluginPath != null) {
							File[] filelist1 = pluginPath.listFiles();
							for (int j = 0; j < filelist1.length; j++) {
								File tempfile = filelist1[j];
								String str = tempfile.getName();
								APLog.i("APPluginUtils", "installFromLocal destFileName:" + str);
								if (str.startsWith(name)) {
									tempfile.delete();
								}
							}
						}

						// The copy keeps its source name, so the MD5 part of the name stays
						// available for the check below.
						File destfileName = new File(pluginPath.getCanonicalPath() + File.separator + srcfilename);
						APLog.i("APPluginUtils", "installFromLocal destfileName:" + srcfilename);

						// 复制文件到插件安装目录
						try {
							outFile = new BufferedOutputStream(new FileOutputStream(destfileName));
							fileInput = new FileInputStream(fileFirst.getCanonicalPath());
							byte[] buffer = new byte[BUFFER_LENGTH];
							int num = 0;
							while ((num = fileInput.read(buffer)) != -1) {
								outFile.write(buffer, 0, num);
							}
							outFile.flush();
						} finally {
							// Both streams are closed after each file, and the same variables are
							// reused for the next one.
							if (fileInput != null) {
								try {
									fileInput.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}

							if (outFile != null) {
								try {
									outFile.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}

						// MD5校验
						if (srcfilename.endsWith(".apk")) {
							// The expected hash comes from the name, e.g. x_1.0_5_ABC123.apk gives
							// ABC123, which must equal the hex MD5 of the copy, ignoring case.
							String MD5 = getMD5FromPath(srcfilename);
							APLog.i("APPluginUtils", "installFromLocal MD5:" + MD5);
							if (!checkFileMD5(destfileName.getCanonicalPath(), MD5)) {// 文件必须通过MD5校验方能进行安装
								retCode = INSTALL_ERR_SYSTEM;
								// The first failing APK stops the loop; files already copied are
								// then removed by the uninstall below.
								break;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			installErrMsg = e.toString();
			retCode = INSTALL_ERR_SYSTEM;
		}

		// 安装失败
		if (retCode != INSTALL_SUCC) {
			// 删除文件
			unInstallPlugin(mCtx);
		} else {
			// 删除更新包
			deleteUpdatePlugin(mCtx);
			// 释放缓存
			release();
		}

		// Success clears the staging directory and both caches; failure wipes the installed plugin
		// set instead and leaves the staged files in place.
		APLog.i("APPluginUtils", "installFromLocal state:" + retCode);
		return retCode;
	}

	/**
	 * 从asset的插件压缩包中释放插件到插件目录，并对带MD5的文件进行校验
	 * 
	 * @param mCtx
	 * @return
	 */
	public static int installFromAssets(Context mCtx) {
		int retCode = INSTALL_SUCC;
		ZipInputStream zipInput = null;
		InputStream input = null;
		BufferedOutputStream outFile = null;

		// Unpacks each entry of the ILoanPlugin zip from assets into keplerplugins.
		String fileName = getPluginNameFromAssets(mCtx);
		APLog.i("APPluginUtils", "installPluginFromAssets sUnzipMidasPayFile:" + fileName);
		if (TextUtils.isEmpty(fileName)) {
			// A missing asset zip returns -2 before any stream is opened.
			return INSTALL_ERR_LOSTZIPFILE;
		}

		try {
			// 获取插件包实例
			input = mCtx.getAssets().open(fileName);
			zipInput = new ZipInputStream(input);
			// ZipInputStream reads sequentially; each entry's bytes are consumed by the copy loop
			// before getNextEntry moves on.
			ZipEntry zipEntry = zipInput.getNextEntry();
			String path = getPluginPath(mCtx).getAbsolutePath();
			while (zipEntry != null) {
				// 由于插件的名字等信息编码到可以jar信息中
				// 需要做好兼容：对读取到的jar信息进行处理，并生成对应的apk文件封装在缺省的安装目录
				// 获取正常的文件信息
				String name = zipEntry.getName();
				if (zipEntry.isDirectory()) {
					zipEntry = zipInput.getNextEntry();
					continue;
				}

				APLog.i("APPluginUtils", "installPluginFromAssets zipEntry.getName:" + name);
				String MD5 = "";
				String destfileName = "";
				boolean needCheckMD5 = false;
				// .jar entries carry name_versionName_versionCode_md5 in their name and are saved
				// as .apk; e.g. MidasCore_1.0_5_ABC.jar becomes MidasCore_1.0_5_ABC.apk with
				// expected MD5 ABC. Fewer than four underscore parts make nameTemp[3] throw, and
				// the install fails with -1.
				if (name.endsWith(".jar")) {// 兼容格式
					int pos = name.lastIndexOf(".jar");
					APLog.i("APPluginUtils", "installPluginFromAssets lastIndexOf pos:" + pos);
					// 1.获取不带.jar文件名字
					if (pos != -1) {
						name = name.substring(0, pos);
					}
					APLog.i("APPluginUtils", "installPluginFromAssets name:" + name);
					// 2.拆分文件名信息
					String[] nameTemp = name.split("\\_");
					String realname = nameTemp[0];// jar文件名字
					String versionName = nameTemp[1];// jar文件对应版本名字
					String versionCode = nameTemp[2];// jar文件对应版本号
					MD5 = nameTemp[3];// jar文件包带有的MD5，后面需要校验
					APLog.i("APPluginUtils", "installPluginFromAssets sourceName:" + realname);
					APLog.i("APPluginUtils", "installPluginFromAssets versionName:" + versionName);
					APLog.i("APPluginUtils", "installPluginFromAssets versionCode:" + versionCode);
					APLog.i("APPluginUtils", "installPluginFromAssets MD5:" + MD5);
					// Keeping the _md5 suffix in the .apk name lets getMD5FromPath recover the
					// expected hash later.
					destfileName = path + File.separator + name + ".apk";
					needCheckMD5 = true;
				} else {// 修复格式
					// Other entries, such as the signature file, are copied under their own name
					// with no MD5 check.
					needCheckMD5 = false;
					destfileName = path + File.separator + name;
				}

				File file = new File(destfileName);
				APLog.i("APPluginUtils", "installPluginFromAssets destFileName:" + destfileName);
				// 执行复制
				try {
					outFile = new BufferedOutputStream(new FileOutputStream(file));
					byte[] buffer = new byte[BUFFER_LENGTH];
					int num;
					// Reads only to the end of the current entry, not the whole zip.
					while ((num = zipInput.read(buffer)) != -1) {
						outFile.write(buffer, 0, num);
					}
					outFile.flush();
				} finally {
					if (outFile != null) {
						outFile.close();
					}
				}

				// 复制后进行校验，通过下一个；否则安装失败
				if (!checkFileMD5(file.getCanonicalPath(), MD5) && needCheckMD5) {
					// A mismatch stops the unpack with -3, and installPlugin then uninstalls what
					// was written; non-.jar entries are hashed too, but their result only counts
					// when needCheckMD5 is true.
					retCode = INSTALL_ERR_MD5CHECKFAIL;
					break;
				}

				zipEntry = zipInput.getNextEntry();
			}

		} catch (Exception e) {
			e.printStackTrace();
			installErrMsg = e.toString();
			retCode = INSTALL_ERR_SYSTEM;
		} finally {
			try {
				// The asset stream is closed before the zip stream that wraps it.
				if (input != null) {
					input.close();
				}

				if (zipInput != null) {
					zipInput.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return retCode;
	}

	/**
	 * 校验文件MD5值是否正确
	 * 
	 * @param srcFilePath
	 *            源文件绝对路径
	 * @param md5
	 *            源文件对应的md5值
	 * @return true-校验成功可以安装，false-不可以
	 */
	private static boolean checkFileMD5(String srcFilePath, String md5) {
		String sMD5 = "";
		InputStream fis = null;
		try {
			fis = new FileInputStream(srcFilePath);
			byte[] buffer = new byte[BUFFER_LENGTH];
			// Hashes the file in 8 KB chunks, so a large APK is never loaded whole into memory.
			MessageDigest md = MessageDigest.getInstance("MD5");
			int numRead = 0;
			while ((numRead = fis.read(buffer)) != -1) {
				md.update(buffer, 0, numRead);
			}
			fis.close();

			// toHexString yields uppercase hex, and the comparison below ignores case, so
			// lowercase expected values also pass.
			sMD5 = toHexString(md.digest());
		} catch (Exception e) {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			e.printStackTrace();
		}

		APLog.i("APPluginUtils", "checkFileMD5 sMD5:" + sMD5);
		APLog.i("APPluginUtils", "checkFileMD5 MD5:" + md5);

		if (sMD5.equalsIgnoreCase(md5)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 将字节流转换成十六进制字符串
	 * 
	 * @param b
	 * @return
	 */
	public static String toHexString(byte[] b) {
		// Two characters per byte, high nibble then low nibble; e.g. 0x3A gives 3 then A, and a
		// 16-byte MD5 digest gives 32 characters. Masking with 0xf0 before the shift drops sign
		// extension, so byte -1 yields FF.
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
			sb.append(HEX_DIGITS[b[i] & 0x0f]);
		}
		return sb.toString();
	}

	/**
	 * 将文件复制到指定目录，MD5不符时删除目标文件
	 * 
	 * @param mContext
	 *            上下文环境
	 * @param zipFilePath
	 *            源文件的绝对路径
	 * @param destDirPath
	 *            复制后的存放路径
	 * @param destFileName
	 *            目标文件名
	 * @param destFileMD5
	 *            目标文件对应的MD5值
	 */
	private static void copyFile(Context mContext, String zipFilePath, String destDirPath, String destFileName, String destFileMD5) {
		// Copies and hashes in one pass; the MD5 of what was written is compared in finally, and a
		// mismatch deletes the destination.
		InputStream in = null;
		FileOutputStream output = null;
		String outFileMD5 = "";
		File destFile = null;
		try {
			in = new FileInputStream(zipFilePath);
			MessageDigest md = MessageDigest.getInstance("MD5");
			File destDir = new File(destDirPath);
			if (!destDir.exists()) {
				destDir.mkdir();
			}
			// destDirPath must end with a separator, since destFileName is appended to it
			// directly.
			destFile = new File(destDirPath + destFileName);
			if (destFile.exists()) {
				return;
			}
			output = new FileOutputStream(destFile);
			byte[] buffer = new byte[BUFFER_LENGTH];
			int len = 0;
			while ((len = in.read(buffer)) != -1) {
				output.write(buffer, 0, len);
				md.update(buffer, 0, len);
			}
			outFileMD5 = toHexString(md.digest());
			output.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// A copy that throws never sets outFileMD5 from the digest, so it differs from a real
			// expected hash and the partial destination file is deleted.
			if ((outFileMD5.compareToIgnoreCase(destFileMD5) != 0) && (destFile != null)) {
				destFile.delete();
			}
		}
		return;
	}

	/**
	 * True when any file name in the plugin directory starts with pluginName, the same prefix rule
	 * getInstallPath uses.
	 */
	public static boolean isPluginInstalled(Context mContext, String pluginName) {
		boolean isInstall = false;

		// 遍历插件路径，获取插件的宿主、jar包列表
		File pluginPath = getPluginPath(mContext);
		if (pluginPath != null) {// 比较插件列别中是否存在固定插件
			// 获取插件列表
			File[] pluginPathFileList = pluginPath.listFiles();
			// 遍历插件列表
			for (int i = 0; i < pluginPathFileList.length; i++) {
				File file = pluginPathFileList[i];
				String fileName = file.getName();
				if (fileName.startsWith(pluginName)) {// 安装的插件中存在复位变量
					isInstall = true;
				}
			}
		}

		return isInstall;
	}

	/**
	 * 获取插件的MD5值
	 * 
	 * @param mContext
	 * @param name
	 * @return
	 */
	public static String getPluginMD5(Context mContext, String name) {
		// Returns the uppercase hex MD5 of the installed file found by getInstallPath, or an empty
		// string when the plugin is missing or cannot be read.
		String MD5 = "";
		Boolean isInstall = APPluginUtils.isPluginInstalled(mContext, name);
		APLog.i("APPluginUtils", "getPluginMD5 isInstall:" + isInstall + " pluginName:" + name);
		if (isInstall) {// 插件已安装
			String destfileName = "";
			try {
				// Both lookups use the prefix rule, so the file hashed is the first listed or
				// cached file starting with name.
				destfileName = APPluginUtils.getInstallPath(mContext, name).getCanonicalPath();
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (!TextUtils.isEmpty(destfileName)) {
				InputStream fis = null;
				try {
					fis = new FileInputStream(destfileName);
					byte[] buffer = new byte[BUFFER_LENGTH];
					MessageDigest md = MessageDigest.getInstance("MD5");
					int numRead = 0;
					while ((numRead = fis.read(buffer)) != -1) {
						md.update(buffer, 0, numRead);
					}
					fis.close();
					MD5 = toHexString(md.digest());
				} catch (Exception e) {
					if (fis != null) {
						try {
							fis.close();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
					e.printStackTrace();
				}
				APLog.i("APPluginUtils", "getPluginMD5 pluginMD5:" + MD5);
			}
		}

		return MD5;
	}

	/**
	 * Reads versionCode through the PackageInfo cache, so the value reflects the file as it was
	 * when first parsed since the last release.
	 */
	public static int getPluginVersion(Context mContext, String name) {
		int versionCode = 0;
		Boolean isInstall = APPluginUtils.isPluginInstalled(mContext, name);
		APLog.i("APPluginUtils", "getPluginVersions isInstall:" + isInstall + " pluginName:" + name);
		if (isInstall) {// 插件已安装
			// 获取插件路径
			String destfileName = "";
			try {
				destfileName = APPluginUtils.getInstallPath(mContext, name).getCanonicalPath();
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (!TextUtils.isEmpty(destfileName)) {
				PackageInfo info = APPluginUtils.getPackageInfo(mContext, destfileName);
				if (info != null) {
					versionCode = info.versionCode;
				}
			}
		}

		APLog.i("APPluginUtils", "getPluginVersions versionCode:" + versionCode);
		return versionCode;
	}

	/**
	 * Installs .apk files from any given directory instead of keplerpluginsTemp; .ini files are
	 * not copied, and the MD5 check runs only when isNeedCheckMD5 is set.
	 */
	public static int installFromLocal(Context mCtx, String srcFilePath) {
		int retCode = INSTALL_SUCC;
		BufferedOutputStream outFile = null;
		FileInputStream fileInput = null;

		try {
			// 遍历复制需要安装的文件到指定的安装目录
			File pluginPath = getPluginPath(mCtx);
			File directory = new File(srcFilePath);
			if (directory != null) {
				File[] filelist = directory.listFiles();
				for (int i = 0; i < filelist.length; i++) {
					File fileFirst = filelist[i];// 源目录下的文件
					String srcfilename = fileFirst.getName();// 源文件名字
					APLog.i("APPluginUtils", "installFromLocal src fileName:" + srcfilename);
					// 文件名字需要符合
					if (srcfilename.endsWith(".apk")) {
						// 删除所有的旧版本文件以免重复
						String as[] = srcfilename.split("\\_");
						String name = as[0];
						APLog.i("APPluginUtils", "installFromLocal name:" + name);
						if (pluginPath != null) {
							File[] filelist1 = pluginPath.listFiles();
							for (int j = 0; j < filelist1.length; j++) {
								File tempfile = filelist1[j];
								String str = tempfile.getName();
								APLog.i("APPluginUtils", "installFromLocal destFileName:" + str);
								if (str.startsWith(name)) {
									tempfile.delete();
								}
							}
						}
						File destfileName = new File(pluginPath.getCanonicalPath() + File.separator + srcfilename);
						APLog.i("APPluginUtils", "installFromLocal destfileName:" + srcfilename);
						// 复制文件到插件安装目录
						try {
							outFile = new BufferedOutputStream(new FileOutputStream(destfileName));
							fileInput = new FileInputStream(fileFirst.getCanonicalPath());
							byte[] buffer = new byte[BUFFER_LENGTH];
							int num = 0;
							while ((num = fileInput.read(buffer)) != -1) {
								outFile.write(buffer, 0, num);
							}
							outFile.flush();
						} finally {
							if (outFile != null) {
								try {
									outFile.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							if (fileInput != null) {
								try {
									fileInput.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
						// MD5校验
						if (srcfilename.endsWith(".apk")) {
							String MD5 = getMD5FromPath(srcfilename);
							APLog.i("APPluginUtils", "installFromLocal MD5:" + MD5);
							// isNeedCheckMD5 is a package-private static flag that defaults to
							// false, so code in this package must set it before the call to
							// enforce the check.
							if (isNeedCheckMD5) {
								if (!checkFileMD5(destfileName.getCanonicalPath(), MD5)) {// 文件必须通过MD5校验方能进行安装
									retCode = INSTALL_ERR_SYSTEM;
									break;
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			installErrMsg = e.toString();
			retCode = INSTALL_ERR_SYSTEM;
		}
		// 安装失败
		if (retCode != INSTALL_SUCC) {
			// 删除文件
			unInstallPlugin(mCtx);
		}
		// Unlike the no-argument variant, success neither clears a staging directory nor calls
		// release, so cached paths and PackageInfo survive the copy.
		APLog.i("APPluginUtils", "installFromLocal state:" + retCode);
		return retCode;
	}

	/**
	 * 解析已安装插件的PackageInfo并创建对应的ClassLoader
	 * 
	 * @param mContext
	 * @param pluginName
	 * @param sourceDir
	 * @return
	 */
	public static boolean installPlugins(Context mContext, String pluginName, String[] sourceDir) {
		// Requires a name; the plugin file must already be in the plugin directory, since its path
		// comes from getInstallPath.
		if (TextUtils.isEmpty(pluginName)) {
			APLog.e("APPLuginUtil", "plugin copy success,but pluginName can not be empty");
			return false;
		}
		String destfileName = "";
		try {
			// 获取插件的安装路径
			if (TextUtils.isEmpty(destfileName)) {// 检测当前是否存在，否则需要重新遍历安装路径
				// If no file matches, getInstallPath returns null and the dereference throws,
				// which the catch turns into false.
				destfileName = APPluginUtils.getInstallPath(mContext, pluginName).getCanonicalPath();
			}
			// Uses APPluginStatic's own PackageInfo cache, separate from sPackageInfoMap here, and
			// parses with APApkFileParser only on a miss; a failed parse is not cached.
			if (APPluginStatic.sPackageInfoMap.get(destfileName) == null) {// 不存在时需要重新解析
				PackageInfo info = APApkFileParser.getPackageInfo(mContext, destfileName, 1);
				if (info != null) {
					APPluginStatic.sPackageInfoMap.put(destfileName, info);
				} else {
					APLog.e("APPLuginUtil", "plugin packageInfo  parse fail");
					return false;
				}
			}
			// The class loader is requested only after PackageInfo exists for the path, so a
			// failed parse never reaches this call.
			APPluginStatic.getOrCreateClassLoaderByPath(mContext, sourceDir, pluginName, destfileName);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 获取插件MD5校验码
	 * 
	 * @param fileName
	 * @return
	 */
	public static String getMD5FromPath(String fileName) {
		// Takes the text between the last underscore and the last .apk; e.g.
		// MidasCore_1.0_5_ABC.apk gives ABC. A missing marker gives an empty result, and a .apk
		// placed before the last underscore makes substring throw, which is caught and also leaves
		// it empty.
		String MD5 = "";
		if (!TextUtils.isEmpty(fileName)) {
			// 标识文件对应的MD5校验
			int endpos = fileName.lastIndexOf(".apk");
			int startpos = fileName.lastIndexOf("_");// 回到md5起始位置
			APLog.i("APPluginUtils", "getMD5FromPath lastIndexOf startpos:" + startpos + " endpos:" + endpos);
			if (endpos == -1 || startpos == -1) {
				MD5 = "";
			} else {
				try {
					MD5 = fileName.substring(startpos + 1, endpos);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		APLog.i("APPluginUtils", "getMD5FromPath MD5:" + MD5);
		return MD5;
	}

}
