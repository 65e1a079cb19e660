package es.cynotix.twolines.android.core.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's settings, in its shared preferences. */
public final class Preferences {

	private static final String ADD_NEW_LINE = "add_new_line";

	private static Preferences instance;

	private final SharedPreferences sharedPreferences;

	private Preferences(Context context) {
		this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static synchronized Preferences getInstance(Context context) {
		if (instance == null) {
			instance = new Preferences(context.getApplicationContext());
		}
		return instance;
	}

	public boolean isAddNewLine() {
		return sharedPreferences.getBoolean(ADD_NEW_LINE, false);
	}

	public void setAddNewLine(boolean addNewLine) {
		sharedPreferences.edit().putBoolean(ADD_NEW_LINE, addNewLine).apply();
	}
}
