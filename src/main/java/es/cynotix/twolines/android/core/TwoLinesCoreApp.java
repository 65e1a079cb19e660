package es.cynotix.twolines.android.core;

import android.app.Application;

import es.cynotix.twolines.android.core.backup.BackupManager;

/** The core Application; each host's app fills the hooks. */
public abstract class TwoLinesCoreApp extends Application {

	public static boolean debug;

	private BackupManager backupManager;

	/** Created once and kept for the process. */
	public BackupManager getAppBackupManager() {
		if (backupManager == null) {
			backupManager = getBackupManager();
		}
		return backupManager;
	}

	protected abstract BackupManager getBackupManager();
	protected abstract int getWidgetTextViewId();
	protected abstract int getAppIconRes();
	protected abstract int getAppBigIconRes();
	protected abstract int getAboutTextRes();
	protected abstract int getAdMobIdRes();
	protected abstract int getAppNameRes();
	protected abstract int getGooglePlayHostAppURLRes();
	protected abstract int getHostAppProcessNameRes();
	protected abstract int getHostAppNameRes();
	protected abstract int getAppApiFolderRes();
	protected abstract int getPreviousPackageName();
	protected abstract int getPreviousAppName();
	protected abstract int getMillennialMediaId();
	protected abstract Class<?> getMainActivityClass();
	protected abstract int getInMobiId();
}
