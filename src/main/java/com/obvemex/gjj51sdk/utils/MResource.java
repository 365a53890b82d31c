/*
 * Looks up generated resource values by name through reflection on the R class in the context's
 * package. This lets code reference ids, layouts and styleables without compiling against that R.
 * Each lookup finds the nested class for a resource type, then reads the named static field.
 * Failures are printed and yield 0 or null, or an exception in the styleable helpers.
 */
package com.obvemex.gjj51sdk.utils;

import android.content.Context;

import java.lang.reflect.Field;

public class MResource {
	
	public static int getIdByName(Context context, String className, String name) {
		int id = 0;
		String packageName = context.getPackageName();
		Class r = null;
		try {
			r = Class.forName(packageName + ".R");
			Class[] classes = r.getClasses();
			Class desireType = null;
			for (int i = 0; i < classes.length; ++i) {
				// Takes the part after '$' of the nested class's binary name, e.g. "layout" from a
				// name ending in R$layout, and compares it with className.
				if (classes[i].getName().split("\\$")[1].equals(className)) {
					desireType = classes[i];
					break;
				}
			}
			if (desireType != null)
				id = desireType.getField(name).getInt(desireType);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		// Returns 0 when R, the type or the field is not found.
		return id;
	}

	public static int[] getIdsByName(Context context, String className, String name) {
		String packageName = context.getPackageName();
		Class r = null;
		int[] ids = null;
		try {
			r = Class.forName(packageName + ".R");
			Class[] classes = r.getClasses();
			Class desireType = null;
			for (int i = 0; i < classes.length; ++i) {
				if (classes[i].getName().split("\\$")[1].equals(className)) {
					desireType = classes[i];
					break;
				}
			}
			// Returns the field value only when it is an array; scalar fields and missing names
			// give null.
			if (desireType != null && desireType.getField(name).get(desireType) != null
				 && desireType.getField(name).get(desireType).getClass().isArray())
				ids = (int[])desireType.getField(name).get(desireType);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return ids;
	}

	private static Object getResourceValue(Context context, String key,
			String resourceType) {
		Object object = null;
		String className = context.getPackageName() + ".R";
		try {
			Class<?> clazz = Class.forName(className);
			for (Class<?> innerClazz : clazz.getClasses()) {
				if (innerClazz.getSimpleName().equals(resourceType)) {
					for (Field field : innerClazz.getFields()) {
						String nowInnerClazzKey = field.getName();
						if (nowInnerClazzKey.equals(key)) {
							System.out.println(nowInnerClazzKey);
							object = field.get(null);
							break;
						}
					}
					break;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
	public static int getStyleable(Context context, String name){
		// Unboxing throws NullPointerException when no such styleable exists, because
		// getResourceValue then returns null.
		int ret = (Integer)getResourceValue(context, name, "styleable");
		return ret;
	}
	public static int[] getStyleableArray(Context context, String name){
		// Also null when missing, and a field that is not an int array throws ClassCastException.
		int[] ret = (int[])getResourceValue(context, name, "styleable");
		return ret;
	}
}
