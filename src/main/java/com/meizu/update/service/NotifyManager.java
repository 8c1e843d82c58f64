/*
 * Posts and updates the status-bar notifications for one update flow, tied to a running Service
 * and one UpdateInfo. Most notify methods build a fresh Notification.Builder, add the app icon and
 * the builder flags through the static helpers, turn it into a Notification with buildNotification
 * and post it. The update offer, installing, download-progress and status notices share id 100, so
 * each replaces the one before, while the finished notice uses id 101. The download builder is
 * kept between progress calls and cleared by stopForeground, which also ends the Service's
 * foreground state.
 */
package com.meizu.update.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.meizu.reflect.ReflectHelper;
import com.meizu.update.UpdateInfo;
import com.meizu.update.component.R;
import com.meizu.update.restart.AppRestartManager;
import com.meizu.update.usage.UpdateUsageCollector;
import com.meizu.update.util.MinSdkChecker;
import com.meizu.update.util.Utility;

public class NotifyManager {

	// reused for subsequent download progress updates
	private Notification.Builder mDownloadBuilder;

	private Service mService;
	private UpdateInfo mUpdateInfo;
	private NotificationManager mNm;

	/**
	 * Looks up the NotificationManager once; every post and cancel in this class goes through it.
	 */
	public NotifyManager(Service service, UpdateInfo info) {
		this.mService = service;
		this.mUpdateInfo = info;
		mNm = (NotificationManager) mService.getSystemService(Context.NOTIFICATION_SERVICE);		
	}

	/**
	 * Offers the update: the title comes from getUpdatePublicTitle and the body from the version
	 * description, and tapping opens the update info intent and cancels the notice. Posting on id
	 * 100 replaces any download or status notice, then the display is logged with the new version
	 * name and the installed app's version string.
	 */
	public void notifyUpdate() {
		String title = getUpdatePublicTitle(mUpdateInfo, mService);
		String desc = String.format(mService.getString(R.string.mzuc_notification_message_s), mUpdateInfo.mVersionDesc);

		Notification.Builder builder = new Notification.Builder(mService);
		builder.setTicker(title).setContentTitle(title).setContentText(desc).setContentIntent(getMainPendingIntent()).setAutoCancel(true);
		NotifyManager.setNotificationIcon(builder, getAppNotificationIcon());
		NotifyManager.setIntervalApp(builder);
		// big text style and actions only where supported
		if (MinSdkChecker.isSupportBigTextStyleAndAction()) {
			Notification.BigTextStyle bigStyle = new Notification.BigTextStyle();
			bigStyle.bigText(desc);
			bigStyle.setBigContentTitle(title);
			builder.setStyle(bigStyle);
			builder.setContentInfo(null);
			builder.addAction(0, mService.getString(R.string.mzuc_update_later), getUpdateLaterPendingIntent(false));// not silent
			builder.addAction(0, mService.getString(R.string.mzuc_update_immediately), getPushProcessPendingIntent());
		}

		Notification n = buildNotification(builder);
		mNm.notify(100, n);

		UpdateUsageCollector.getInstance(mService).onLog(UpdateUsageCollector.UpdateAction.UpdateDisplay_Notification, mUpdateInfo.mVersionName, Utility.getAppVersionString(mService, mService.getPackageName()));
	}

	/**
	 * Replaces id 100 with an ongoing notice whose time is fixed at 0; install progress is
	 * unknown, so the bar is indeterminate.
	 */
	public void notifyInstalling() {
		String title = getUpdateTitle(mUpdateInfo, mService);
		String desc = mService.getString(R.string.mzuc_installing);

		Notification.Builder builder = new Notification.Builder(mService);
		builder.setTicker(title).setContentTitle(title).setContentText(desc);
		builder.setOngoing(true).setWhen(0);
		NotifyManager.setNotificationIcon(builder, getAppNotificationIcon());
		NotifyManager.setIntervalApp(builder);
		NotifyManager.setProgressBarStype(mService, builder);
		// indeterminate
		builder.setProgress(100, 0, true);

		Notification n = buildNotification(builder);
		mNm.notify(100, n);

	}

	/**
	 * stopForeground runs first because it removes the foreground notice and cancels id 100;
	 * posting the failure afterwards on the same id keeps it visible.
	 */
	public void notifyDownloadFail() {
		stopForeground();
		notifyStatus(mService.getString(R.string.mzuc_download_fail), getDownloadErrorPendingIntent());
	}

	public void notifyInstallFail() {
		notifyStatus(mService.getString(R.string.mzuc_install_fail), getInstallErrorPendingIntent());
	}

	/**
	 * Drops the id 100 notice and posts the result on id 101, which clearNotify and the
	 * cancel(100) calls leave alone; clearFinishNotify removes it.
	 */
	public void notifyUpdateFinish() {
		mNm.cancel(100);

		Intent intent = AppRestartManager.getRestartIntent(mService);
		// Falls back to an empty Intent so PendingIntent.getActivity still has an intent to wrap.
		if (intent == null) {
			intent = new Intent();
		}

		PendingIntent pi = PendingIntent.getActivity(mService, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		String title = Utility.getApplicationName(mService);
		// The new version name fills the finish format string, so the body names the version just
		// installed.
		String desc = String.format(mService.getString(R.string.mzuc_update_finish_format), mUpdateInfo.mVersionName);

		Notification.Builder builder = new Notification.Builder(mService);
		builder.setTicker(title).setContentTitle(title).setContentText(desc).setAutoCancel(true).setWhen(System.currentTimeMillis());
		NotifyManager.setNotificationIcon(builder, getAppNotificationIcon());
		NotifyManager.setIntervalApp(builder);

		if (pi != null) {
			builder.setContentIntent(pi);
		}

		Notification n = buildNotification(builder);
		mNm.notify(101, n);
	}

	/**
	 * Reports the finished download on id 100; tapping sends the install request that carries
	 * path.
	 */
	public void notifyToInstall(String path) {
		PendingIntent intent = getInstallPendingIntent(path);
		// install
		notifyStatus(mService.getString(R.string.mzuc_download_finish_install), intent);
	}

	/**
	 * progress is a percentage for a bar with max 100; the formatted speed followed by "/s", plus
	 * mUpdateInfo.mSize, fills the description.
	 */
	public void notifyDownloadProgress(int progress, long speed) {
		String title = getUpdateTitle(mUpdateInfo, mService);
		String speedStr = Utility.FormatFileSizeEx(speed) + "/s";
		String desc = String.format(mService.getString(R.string.mzuc_download_progress_desc_s), speedStr, mUpdateInfo.mSize);

		// The first call builds the builder and makes the Service foreground with id 100; later
		// calls change only the text and the determinate bar and repost on the same id, so the
		// notice updates in place.
		if (mDownloadBuilder == null) {
			createDownloadBuilder(title, desc, progress);
			mService.startForeground(100, buildNotification(mDownloadBuilder));
		} else {
			mDownloadBuilder.setContentText(desc);
			mDownloadBuilder.setProgress(100, progress, false);
			mNm.notify(100, buildNotification(mDownloadBuilder));
		}
	}

	/**
	 * Tapping opens the downloading view; ongoing and a time of 0 keep the notice resident and
	 * unchanged in time while progress moves.
	 */
	private void createDownloadBuilder(String title, String desc, int progress) {
		Notification.Builder builder = new Notification.Builder(mService);
		builder.setTicker(title).setContentTitle(title).setContentText(desc).setContentIntent(getShowDownloadingPendingIntent());
		builder.setOngoing(true); // resident
		builder.setWhen(0).setProgress(100, progress, false);
		NotifyManager.setNotificationIcon(builder, getAppNotificationIcon());
		NotifyManager.setIntervalApp(builder);
		NotifyManager.setProgressBarStype(mService, builder);

		mDownloadBuilder = builder;
	}

	/**
	 * Ends the foreground state and removes id 100; the finish notice on 101 stays.
	 */
	public void clearNotify() {
		stopForeground();
		mNm.cancel(100);
	}

	/**
	 * Static so it works with any Context and no instance.
	 */
	public static void clearFinishNotify(Context context) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(101);
	}

	/**
	 * Status messages default to id 100, replacing whatever offer or progress notice was shown.
	 */
	private void notifyStatus(String desc, PendingIntent intent) {
		notifyStatus(desc, intent, 100);
	}

	/**
	 * Builds an auto-cancelling notice stamped with the current time; a null intent leaves the tap
	 * with no action.
	 */
	private void notifyStatus(String desc, PendingIntent intent, int notificationId) {
		String title = getUpdateTitle(mUpdateInfo, mService);
		Notification.Builder builder = new Notification.Builder(mService);
		builder.setTicker(title).setContentTitle(title).setContentText(desc).setAutoCancel(true).setWhen(System.currentTimeMillis());
		NotifyManager.setNotificationIcon(builder, getAppNotificationIcon());
		NotifyManager.setIntervalApp(builder);

		if (intent != null) {
			builder.setContentIntent(intent);
		}

		Notification n = buildNotification(builder);
		mNm.notify(notificationId, n);
	}

	/**
	 * Both title helpers fill their format string with the app name and then the version name,
	 * differing only in the string resource.
	 */
	public static String getUpdatePublicTitle(UpdateInfo info, Context context) {
		String appName = Utility.getApplicationName(context);
		return String.format(context.getString(R.string.mzuc_update_title_s), appName, info.mVersionName);
	}

	public static String getUpdateTitle(UpdateInfo info, Context context) {
		String appName = Utility.getApplicationName(context);
		return String.format(context.getString(R.string.mzuc_update_msg_title_s), appName, info.mVersionName);
	}

	/**
	 * The result goes to setNotificationIcon, which skips the large icon when it is null.
	 */
	public Bitmap getAppNotificationIcon() {
		return Utility.getAppIcon(mService.getPackageName(), mService);
	}

	/**
	 * stopForeground(true) removes the foreground notice; the extra cancel(100) also clears a
	 * notice posted while not in the foreground, and resetting the builder makes the next progress
	 * call start over.
	 */
	private void stopForeground() {
		mService.stopForeground(true);
		mNm.cancel(100);
		mDownloadBuilder = null;
	}

	/**
	 * These getters each delegate to a static factory on MzUpdateComponentService, passing the
	 * Service and mUpdateInfo.
	 */
	public PendingIntent getMainPendingIntent() {
		return MzUpdateComponentService.getShowUpdateInfoPendingIntent(mService, mUpdateInfo);
	}

	public PendingIntent getUpdateLaterPendingIntent(boolean isSilent) {
		return MzUpdateComponentService.getUpdateLaterPendingIntent(mService, mUpdateInfo, isSilent);
	}

	public PendingIntent getPushProcessPendingIntent() {
		return MzUpdateComponentService.getRequestPushProcessPendingIntent(mService, mUpdateInfo);
	}

	public PendingIntent getDownloadErrorPendingIntent() {
		return MzUpdateComponentService.getDownloadErrorPendingIntent(mService, mUpdateInfo);
	}

	public PendingIntent getInstallErrorPendingIntent() {
		return MzUpdateComponentService.getInstallErrorPendingIntent(mService, mUpdateInfo);
	}

	public PendingIntent getShowDownloadingPendingIntent() {
		return MzUpdateComponentService.getShowDownloadingPendingIntent(mService, mUpdateInfo);
	}

	public PendingIntent getInstallPendingIntent(String path) {
		return MzUpdateComponentService.getRequestInstallPendingIntent(mService, mUpdateInfo, path);
	}

	/**
	 * The small icon is a fixed resource; the large icon is set only when a bitmap is supplied.
	 */
	public static final void setNotificationIcon(Notification.Builder builder, Bitmap icon) {
		builder.setSmallIcon(R.drawable.mzuc_stat_sys_update);

		if (icon != null) {
			builder.setLargeIcon(icon);
		}
	}

	// enables the Flyme circular progress bar via reflection
	public static final void setProgressBarStype(Context context, Notification.Builder builder) {
		// Any reflection failure is caught and printed, so the caller still posts the notification
		// without this setting.
		try {
			Object object = NotifyManager.getMeizuNotificationBuilder(builder);
			ReflectHelper.invoke(object, "setCircleProgressBar", new Class[] {
				boolean.class,
			}, new Object[] {
				true
			});
		} catch (Exception ignore) {
			ignore.printStackTrace();
		}
	}

	// marks the notification as a Flyme internal app via reflection
	public static final void setIntervalApp(Notification.Builder builder) {
		// As with setProgressBarStype, a failure is only printed and the builder is used
		// unchanged.
		try {
			Object object = NotifyManager.getMeizuNotificationBuilder(builder);
			ReflectHelper.invoke(object, "setInternalApp", new Class[] {
				int.class,
			}, new Object[] {
				1
			});
		} catch (Exception ignore) {
			ignore.printStackTrace();
		}
	}

	/**
	 * Reads the field by name from the builder's runtime class; any exception passes to the two
	 * callers, which catch it.
	 */
	private static final Object getMeizuNotificationBuilder(Notification.Builder builder) throws Exception {
		return ReflectHelper.getField(builder, builder.getClass(), "mFlymeNotificationBuilder");
	}

	/**
	 * Uses build() where the SDK check allows it, otherwise the older getNotification().
	 */
	public Notification buildNotification(Notification.Builder builder) {
		if (MinSdkChecker.isSupportNotificationBuild()) {
			return builder.build();
		} else {
			return builder.getNotification();
		}
	}

}
