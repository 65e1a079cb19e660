package es.cynotix.twolinesviber.android.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import es.cynotix.twolines.android.core.TwoLinesCoreApp;
import es.cynotix.twolines.android.core.preferences.Preferences;
import es.cynotix.twolinesviber.android.R;

/** Sets add-new-line, starts the host through the app's backup manager and shows the outcome. */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Preferences preferences = Preferences.getInstance(this);
		CheckBox addNewLine = findViewById(R.id.add_new_line);
		addNewLine.setChecked(preferences.isAddNewLine());
		addNewLine.setOnCheckedChangeListener((view, checked) -> preferences.setAddNewLine(checked));

		TextView result = findViewById(R.id.result);
		Button startHost = findViewById(R.id.start_host);
		startHost.setText(getString(R.string.start_host, getString(R.string.host_app_name)));
		startHost.setOnClickListener(view -> ((TwoLinesCoreApp) getApplication()).getAppBackupManager()
				.startApp(resultCode -> result.setText(resultCode == 0 ? getString(R.string.line_backed_up)
						: resultCode == -6 ? getString(R.string.no_new_number)
						: getString(R.string.copy_failed, resultCode))));
	}
}
