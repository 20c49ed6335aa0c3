package elriria.android.com;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen, showing the preferences of R.xml.prefs
 */
public class Prefs extends PreferenceActivity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState){
		super.onCreate(_savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
	}
}
