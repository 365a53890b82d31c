/*
 * Forwards log messages to Android's Log only while the enabled flag is true, using the tag LIBLOG
 * when no tag is given. Most other methods are aliases: info, log, print, d and the tagged
 * variants go through debug, and warn goes through error, so they log at debug and error level
 * respectively.
 */
package com.lanmevel.library.gjj.utils;

import android.util.Log;

public class MyLog {

  /**
   * Evaluated once when the class is first loaded; if the library context is not yet set at that
   * moment, VersionUtils reports false and logging stays off unless this public field is
   * reassigned.
   */
  public static boolean enabled = VersionUtils.isDebuggable();

  public static void verbose(String tag, String log) {
    if (enabled) {
      Log.v(tag, log);
    }
  }
  public static void verbose(String log) {
    if (enabled) {
      Log.v("LIBLOG", log);
    }
  }
  public static void debug(String tag, String log) {
    if (enabled) {
      Log.d(tag, log);
    }
  }

  public static void debug(String log) {
    if (enabled) {
      Log.d("LIBLOG", log);
    }
  }

  public static void debugTagged(String tag, String log) {
    if (enabled) {
      Log.d(tag, log);
    }
  }

  public static void debugDefault(String log) {
    if (enabled) {
      Log.d("LIBLOG", log);
    }
  }
  public static void error(String tag, String log) {
    if (enabled) {
      Log.e(tag, log);
    }
  }

  public static void error(String log) {
    if (enabled) {
      Log.e("LIBLOG", log);
    }
  }

  public static void info(String tag, String log) {
    debug(tag, log);
  }

  public static void info(String log) {
    debug(log);
  }

  public static void infoWithTag(String tag, String log) {
    debug(tag, log);
  }

  public static void debugWithTag(String tag, String log) {
    debug(tag, log);
  }

  public static void d(String tag, String log) {
    debug(tag, log);
  }

  public static void log(String tag, String log) {
    debug(tag, log);
  }

  public static void log(String log) {
    debug(log);
  }

  public static void print(String log) {
    debug(log);
  }

  public static void printWithTag(String tag, String log) {
    debug(tag, log);
  }

  public static void warn(String tag, String log) {
    error(tag, log);
  }

}
