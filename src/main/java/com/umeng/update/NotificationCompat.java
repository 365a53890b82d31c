/*
 * Builds a notification by writing each setting both to a legacy Notification object and, on API
 * 14 and later, to a Notification.Builder, so either form is ready for the platform in use. Each
 * setter returns this for chaining. The ongoing and auto-cancel flags are set or cleared bitwise
 * on the legacy object. Below API 14 the builder stays null, so every setter checks the level
 * before touching it.
 */
package com.umeng.update;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import java.lang.reflect.Field;

@TargetApi(11)
public class NotificationCompat {
	protected Context context;
	protected Notification.Builder builder;
	protected Notification notification;

	/**
	 * Keeps the application context, though the builder is created from the context passed in.
	 */
	public NotificationCompat(Context context) {
		notification = new Notification();
		this.context = context.getApplicationContext();
		if (Build.VERSION.SDK_INT >= 14)
			builder = new Notification.Builder(context);
	}

	@TargetApi(11)
	public void initActions() {
		int version = Build.VERSION.SDK_INT;
		// Below API 16 nothing changes. Any reflection failure, such as a missing field, is
		// swallowed and leaves the existing list in place.
		if (version < 16)
			return;
		// Replace the builder's action list with a new empty instance via reflection
		try {
			Field fieldActions = Notification.Builder.class
					.getDeclaredField("mActions");
			fieldActions.setAccessible(true);
			// A null list would throw on getClass and be swallowed by the catch. Otherwise the
			// list's runtime class must have a no-argument constructor.
			Object actionsValue = fieldActions.get(builder);
			fieldActions.set(builder, actionsValue.getClass().newInstance());
		} catch (Exception e) {

		}
	}

	public NotificationCompat setContentView(RemoteViews view) {
		int version = Build.VERSION.SDK_INT;
		// Only API 14 and 15 hand the view to the builder. Other levels rely on the legacy
		// contentView field alone.
		if (version < 16 && version >= 14) {
			builder.setContent(view);
		}

		notification.contentView = view;
		return this;
	}

	public NotificationCompat setContentIntent(PendingIntent contentIntent) {
		if (Build.VERSION.SDK_INT >= 14)
			builder.setContentIntent(contentIntent);
		notification.contentIntent = contentIntent;
		return this;
	}

	public NotificationCompat setOngoing(boolean ongoing) {
		if (Build.VERSION.SDK_INT >= 14)
			builder.setOngoing(ongoing);
		if (ongoing)
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
		else
			notification.flags &= ~Notification.FLAG_ONGOING_EVENT;
		return this;
	}

	public NotificationCompat setAutoCancel(boolean autoCancel) {

		if (Build.VERSION.SDK_INT >= 14)
			builder.setAutoCancel(autoCancel);
		if (autoCancel)
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
		else
			notification.flags &= ~Notification.FLAG_AUTO_CANCEL;
		return this;
	}

	public NotificationCompat setSmallIcon(int icon) {
		if (Build.VERSION.SDK_INT >= 14)
			builder.setSmallIcon(icon);
		notification.icon = icon;
		return this;
	}

	public NotificationCompat setTicker(CharSequence tickerText) {
		if (Build.VERSION.SDK_INT >= 14)
			builder.setTicker(tickerText);
		notification.tickerText = tickerText;
		return this;
	}

	public NotificationCompat setWhen(long timestamp) {
		if (Build.VERSION.SDK_INT >= 14)
			builder.setWhen(timestamp);
		notification.when = timestamp;
		return this;
	}
}
