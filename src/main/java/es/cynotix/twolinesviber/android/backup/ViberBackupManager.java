package es.cynotix.twolinesviber.android.backup;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import es.cynotix.twolines.android.core.asynctask.RunShellCommandTask;
import es.cynotix.twolines.android.core.backup.BackupManagerImpl;
import es.cynotix.twolines.android.core.preferences.Preferences;
import es.cynotix.twolinesviber.android.R;
import es.cynotix.twolinesviber.android.TwoLinesForViberApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Scanner;

/**
 * Reads the phone number Viber registered by copying its preferences file into the backup
 * directory, then backs up the active line under that number.
 */
public final class ViberBackupManager extends BackupManagerImpl {

	/**
	 * Phone number information is provided through a preferences file readed  
	 */
	private String registerPhonePrefencesFile;
	private String registerPhonePrefencesBackupFile;
	private Preferences preferences;
	private String newNumber;
	
	public ViberBackupManager (Context context) {
		super(context, context.getString(R.string.viber_private_data_folder), context.getString(R.string.viber_process));
		this.registerPhonePrefencesFile = context.getString(R.string.viber_preferences_value_phone_number_attribute);
		// The parser reads from this path, so it has to match where the copy command writes inside
		// the backup directory.
		this.registerPhonePrefencesBackupFile = context.getString(R.string.viber_preferences_value_phone_number_filename, getBackupDirectory());
		this.preferences = Preferences.getInstance(context);
	}

	@Override
	public void startApp(final OnFinishTaskListener onFinishTaskListener) {
		super.startApp(onFinishTaskListener);
		
		// Only this path reads the number; otherwise the value left by an earlier read is used, or
		// null if there was none.
		if(preferences.isAddNewLine()) {
			this.getViberNumberFromPrivatePreferences(new OnFinishTaskListener() {
				@Override
				public void onFinishTask(int resultCode) {
				    switch (resultCode) {
                        // -6 means no digits were found; the caller gets the code and no backup is
                        // made.
                        case -6:
                            if(TwoLinesForViberApp.debug) {
                                Log.d(getClass().getName(), "startApp No new number configured");
                            }
                            onFinishTaskListener.onFinishTask(resultCode);
                            break;
    
                        case 0:
                            createBackupActiveLine (newNumber, onFinishTaskListener);
                            break;
                    }
    				
				}
			});
		}else {
			createBackupActiveLine(newNumber, onFinishTaskListener);
		}
		
	}
	
    private void getViberNumberFromPrivatePreferences(final OnFinishTaskListener onFinishTaskListener) {
        // super.call() runs the copy first, so the copied file exists before it is parsed.
        new RunShellCommandTask(getCopyCommand(registerPhonePrefencesFile, getBackupDirectory())) {

            @Override
            public Integer call() throws Exception {
                super.call();
                
                // Stored in the field because startApp's callback reads it after onSuccess.
                newNumber = parseViberRegisterPhone();
                final int result;
                if(!TextUtils.isEmpty(newNumber)) {
                    result = 0;
                }else {
                    result = -6;
                }
                return result;
            }
            
            @Override
            protected void onSuccess(Integer result) throws Exception {
                super.onSuccess(result);
                
                switch (result) {
                case -6:
                    if(TwoLinesForViberApp.debug) {
                        Log.d(getClass().getName(), "getviberNumberFromPrivatePreferences No new number configured ");
                    }
                    break;

                case 0:
                    if(TwoLinesForViberApp.debug) {
                        Log.d(getClass().getName(), "getviberNumberFromPrivatePreferences OK ");
                    }
                    break;
                }
                // Always reached, with 0 or -6.
                onFinishTaskListener.onFinishTask(result);
            };
            
        }.execute();

        
    }

	/**
	 * Parse Viber Register Phone Number Preferences file
	 * 
	 * @return String with the new number to configure
	 */
	private String parseViberRegisterPhone() {
		String newNumber ="";
		FileInputStream fis = null;
		File prefrencesFile = null;
		// With no backup directory, the empty result leads to -6.
		if (getBackupDirectory() == null) {
			return newNumber;
		}
		try {
			prefrencesFile = new File(registerPhonePrefencesBackupFile);
			fis = new FileInputStream(prefrencesFile);
			
			// Only the text up to the first newline is used.
			Scanner scanner = new Scanner(fis, "UTF-8").useDelimiter("\\n");
			if(scanner.hasNext()) {
				String lineWithTheNewNumber = scanner.next();
				final int len = lineWithTheNewNumber.length();
				StringBuilder dest = new StringBuilder(len);
				// Keeps digits only, e.g. "+34 600-11" gives "3460011".
				for(int i = 0; i < len; i++) {
					final String currentChar = String.valueOf(lineWithTheNewNumber.charAt(i));
					if(TextUtils.isDigitsOnly(currentChar)) {
						dest.append(currentChar);
					}
					newNumber = dest.toString();
				}
			}
		} catch (FileNotFoundException e) {
			Log.e(getClass().getName(), "Error parsing viber prefs", e);
		}finally {
			try {
				if(fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				Log.e(getClass().getName(), "Error parsing viber prefs", e);
			}
			// The copy is deleted even when parsing fails, so a later read cannot pick up an old
			// file.
			if(prefrencesFile != null) prefrencesFile.delete();
		}
		
		return newNumber;
	}


}
