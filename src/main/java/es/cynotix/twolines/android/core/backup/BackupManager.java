package es.cynotix.twolines.android.core.backup;

public interface BackupManager {

	void startApp(OnFinishTaskListener onFinishTaskListener);

	interface OnFinishTaskListener {
		void onFinishTask(int resultCode);
	}
}
