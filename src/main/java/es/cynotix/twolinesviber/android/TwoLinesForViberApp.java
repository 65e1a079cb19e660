package es.cynotix.twolinesviber.android;

import es.cynotix.twolines.android.core.TwoLinesCoreApp;
import es.cynotix.twolines.android.core.backup.BackupManager;
import es.cynotix.twolinesviber.android.activities.MainActivity;
import es.cynotix.twolinesviber.android.backup.ViberBackupManager;

/**
 * Supplies the Viber-specific resources and classes the core app asks for.
 */
public class TwoLinesForViberApp extends TwoLinesCoreApp {

	@Override
	protected BackupManager getBackupManager() {
		// Uses the application context, so the manager holds no activity.
		return new ViberBackupManager(this.getApplicationContext());
	}

	@Override
	protected int getWidgetTextViewId() {
		return R.id.widget_current_line;
	}
	
	@Override
	protected int getAppIconRes() {
		return R.drawable.ic_launcher;
	}
	
    @Override
    protected int getAppBigIconRes() {
        return R.drawable.ic_about;
    }
	@Override
	protected int getAboutTextRes() {
		return R.raw.about;
	}
	
	@Override
	protected int getAdMobIdRes() {
	    // 0 is never a valid Android resource id.
	    return 0;
	}

	@Override
	protected int getAppNameRes() {
		return R.string.app_name;
	}

	@Override
	protected int getGooglePlayHostAppURLRes() {
		return R.string.viber_play_url;
	}

	@Override
	protected int getHostAppProcessNameRes() {
		return R.string.viber_process;
	}

	@Override
	protected int getHostAppNameRes() {
		return R.string.host_app_name;
	}

	@Override
	protected int getAppApiFolderRes() {
		return R.string.viber_api;
	}

	/**
	 * Returns a string resource id, not the name itself.
	 */
	@Override
	protected int getPreviousPackageName() {
		return R.string.previous_package;
	}

	/**
	 * Returns a string resource id, not the name itself.
	 */
	@Override
	protected int getPreviousAppName() {
		return R.string.previous_name;
	}
	
    @Override
    protected int getMillennialMediaId() {
        return R.string.millennial_media_id;
    }

    @Override
    protected Class<?> getMainActivityClass() {
        return MainActivity.class;
    }	
    
    @Override
    protected int getInMobiId() {
        return 0;
    }
}
