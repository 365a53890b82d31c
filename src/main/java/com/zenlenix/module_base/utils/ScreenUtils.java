package com.zenlenix.module_base.utils;

/**
 * @Description: 屏幕工具类
 */
public class ScreenUtils {

}
