/*
 * Table name, column names and CREATE statement for a local advertise image table, plus a content
 * URI whose authority is SdkConfig.basePackage. CONTENT_URI is built once, when the interface is
 * initialized, so basePackage must already be set by then; later changes to it do not reach the
 * URI.
 */
package com.torrizo.app.loansdklib.mode;

import android.net.Uri;
import android.provider.BaseColumns;

import com.torrizo.app.loansdklib.SdkConfig;

public interface AdvertiseImageColumns extends BaseColumns {
    /** 资源的URI **/
    public static Uri CONTENT_URI = Uri.parse("content://" + SdkConfig.basePackage
		+ "/advertise_image");
    
    public static final String TABLE_NAME = "AdvertiseImage";

    public static final String NAME = "name";
    public static final String IMAGE_URL = "image_url";
    public static final String LINK_URL = "link_url";
    public static final String LAST_TIME = "last_time";
    public static final String STATUS = "status";
    public static final String TYPE = "type";
    public static final String PIC_LOCAL_PATH = "pic_local_path";

    /**
     * Not a compile-time constant, so reading it initializes the interface and builds CONTENT_URI.
     * _id comes from BaseColumns as an autoincrement key; text columns default to an empty string,
     * and status and type default to 0.
     */
    public static final String CREATE_TABLE_SQL = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ")
            .append(TABLE_NAME).append("(").append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
            .append(NAME).append(" TEXT DEFAULT '', ").append(IMAGE_URL).append(" TEXT DEFAULT '', ")
            .append(LINK_URL).append(" TEXT DEFAULT '', ").append(LAST_TIME).append(" TEXT DEFAULT '', ")
            .append(STATUS).append(" INTEGER DEFAULT 0, ").append(TYPE).append(" INTEGER DEFAULT 0, ")
            .append(PIC_LOCAL_PATH).append(" TEXT DEFAULT '' )").toString();
}
