/*
 * Drives Calculator through Robolectric by clicking its keys and menu items, then checks the
 * field's text and cursor, the drawables on the keys, toasts, dialogs and started activities. Each
 * test gets a fresh activity from setUp, so state such as history and mode never carries over.
 * setPref writes a preference and then pauses and resumes the activity so that onResume reads the
 * new value.
 */
package elriria.android.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ImageButton;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
	
	private ActivityController<Calculator> controller;
	private Calculator calculator;
	private EditText editText;
	
	@Before
	public void setUp(){
		// setup() runs create, start and resume, so onResume has already parsed the default
		// preferences before any key is pressed.
		controller = Robolectric.buildActivity(Calculator.class).setup();
		calculator = controller.get();
		editText = calculator.findViewById(R.id.EditText);
	}
	
	/**
	 * Each click goes through Calculator.onClick, just as a tap would, in the order given.
	 */
	private void press(int... _ids){
		for(int id : _ids)
			calculator.findViewById(id).performClick();
	}
	
	/**
	 * Gives the resource id that the key's drawable was created from, so a test can tell which of
	 * showKeys' drawables a key shows.
	 */
	private int image(int _id){
		return shadowOf(((ImageButton)calculator.findViewById(_id)).getDrawable()).getCreatedFromResId();
	}
	
	@Test
	public void keysComputeFormulas(){
		// 2+3*4
		press(R.id.Button02, R.id.ButtonPlus, R.id.Button03, R.id.ButtonMult, R.id.Button04, R.id.ButtonEnter);
		assertEquals("14", editText.getText().toString());
		// With autoselect off by default, calculate leaves the cursor after the two characters of
		// the result.
		assertEquals(2, editText.getSelectionStart());
		
		// asin(0.5) in degrees
		press(R.id.ButtonAc, R.id.ButtonRD, R.id.Button2nd, R.id.ButtonSin, R.id.Button00, R.id.ButtonDot, R.id.Button05);
		assertEquals("asin(0.5", editText.getText().toString());
		assertEquals(R.drawable.asin, image(R.id.ButtonSin));
		// After one press, ButtonRD shows degrad, so asin now works in degrees; the bracket is
		// still open because none was typed.
		assertEquals(R.drawable.degrad, image(R.id.ButtonRD));
		press(R.id.ButtonBracket2, R.id.ButtonEnter);
		// Once the bracket is closed, the counts match and asin(0.5) in degrees gives 30.
		assertEquals("30", editText.getText().toString());
		
		// back to first functions: √(16)
		press(R.id.ButtonAc, R.id.Button2nd, R.id.ButtonSqrt, R.id.Button01, R.id.Button06, R.id.ButtonBracket2, R.id.ButtonEnter);
		assertEquals("4", editText.getText().toString());
		// A second press of 2nd brings the first functions back, so ButtonSqrt writes the root
		// sign and sin shows its own drawable again.
		assertEquals(R.drawable.sin, image(R.id.ButtonSin));
	}
	
	@Test
	public void editingKeys(){
		press(R.id.Button01, R.id.Button02, R.id.Button03, R.id.ButtonFg, R.id.ButtonFg, R.id.ButtonDel);
		// "123" becomes "23" because two left moves put the cursor after the 1, and Del removes
		// the character before it.
		assertEquals("23", editText.getText().toString());
		press(R.id.ButtonFg, R.id.ButtonDel, R.id.Button09, R.id.ButtonFd, R.id.ButtonFd, R.id.ButtonFd, R.id.Button07);
		// At position 0, Fg and Del do nothing; 9 gives "923" with the cursor at 1, and the third
		// Fd would pass the end, so it is ignored and 7 lands last.
		assertEquals("9237", editText.getText().toString());
		editText.setSelection(1, 3);
		press(R.id.ButtonPi);
		// insert replaces the selected "23" with π.
		assertEquals("9\u03C07", editText.getText().toString());
		press(R.id.ButtonAc);
		assertEquals("", editText.getText().toString());
	}
	
	@Test
	public void errorsKeepTheField(){
		press(R.id.ButtonBracket1, R.id.Button05, R.id.ButtonEnter);
		assertEquals(calculator.getString(R.string.bracketserror), ShadowToast.getTextOfLatestToast());
		// "(5" has one open bracket and no closing one, so calculate shows the toast before
		// computing and leaves the field as it is.
		assertEquals("(5", editText.getText().toString());
		
		press(R.id.ButtonAc, R.id.Button05, R.id.ButtonPlus, R.id.ButtonEnter);
		assertEquals(calculator.getString(R.string.incorrectformula), ShadowToast.getTextOfLatestToast());
		// "5+" passes the bracket count, but TelviVio flags it, so the toast changes and the
		// formula stays in the field.
		assertEquals("5+", editText.getText().toString());
	}
	
	/**
	 * Sets a preference as the settings screen would, and brings Calculator back to the front
	 */
	private void setPref(String _key, Object _value){
		// Booleans go through putBoolean; anything else is cast to String, the form that onResume
		// parses with Integer.parseInt.
		if(_value instanceof Boolean)
			PreferenceManager.getDefaultSharedPreferences(calculator).edit().putBoolean(_key, (Boolean)_value).commit();
		else
			PreferenceManager.getDefaultSharedPreferences(calculator).edit().putString(_key, (String)_value).commit();
		// Pausing and resuming runs onResume again, which reads every preference again and trims
		// the history.
		controller.pause().resume();
	}
	
	@Test
	public void settingsStartPrefs(){
		shadowOf(calculator).clickMenuItem(Calculator.MENU_SETTINGS);
		assertEquals(Prefs.class.getName(), shadowOf(calculator).getNextStartedActivity().getComponent().getClassName());
		Prefs prefs = Robolectric.buildActivity(Prefs.class).setup().get();
		// Prefs shows the value that setDefaultValues wrote from R.xml.prefs in
		// Calculator.onCreate.
		assertEquals("4", prefs.findPreference("decimalnumber").getSharedPreferences().getString("decimalnumber", null));
	}
	
	@Test
	public void history(){
		shadowOf(calculator).clickMenuItem(Calculator.MENU_HISTORY);
		// With an empty history, no dialog is built and only the toast shows.
		assertEquals(calculator.getString(R.string.historyerror), ShadowToast.getTextOfLatestToast());
		
		setPref("historysize", "5");
		// Six formulas, 1+1 to 6+1: each calculate adds at index 0 and trims to five, so 1+1 is
		// dropped.
		for(int i = 1; i <= 6; i++)
			press(R.id.ButtonAc, digitKey(i), R.id.ButtonPlus, R.id.Button01, R.id.ButtonEnter);
		press(R.id.ButtonAc, R.id.ButtonPlus, R.id.ButtonEnter); //an error adds nothing
		shadowOf(calculator).clickMenuItem(Calculator.MENU_HISTORY);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(5, dialog.getListView().getCount());
		// The newest formula comes first, and the oldest one kept, 2+1, is at index 4.
		assertEquals("6+1", dialog.getListView().getItemAtPosition(0));
		assertEquals("2+1", dialog.getListView().getItemAtPosition(4));
		shadowOf(dialog).clickOnItem(1);
		// Item 1 is the second newest, 5+1.
		assertEquals("5+1", editText.getText().toString());
	}
	
	/**
	 * Maps a digit from 0 to 6 to its key id.
	 */
	private int digitKey(int _digit){
		int[] keys = {R.id.Button00, R.id.Button01, R.id.Button02, R.id.Button03, R.id.Button04, R.id.Button05, R.id.Button06};
		return keys[_digit];
	}
	
	@Test
	public void logicMode(){
		shadowOf(calculator).clickMenuItem(Calculator.MENU_MODE);
		RoboMenu menu = new RoboMenu(calculator);
		calculator.onPrepareOptionsMenu(menu);
		assertEquals(calculator.getString(R.string.scientificmode), menu.findItem(Calculator.MENU_MODE).getTitle());
		// Logic mode starts in the decimal base, so ButtonE shows the selected drawable.
		assertEquals(R.drawable.decs, image(R.id.ButtonE));
		
		// hexadecimal: A&F|1
		press(R.id.ButtonFact, R.id.ButtonCos, R.id.ButtonAbc, R.id.ButtonPow, R.id.ButtonRD, R.id.Button01);
		// ButtonFact selects hex; ButtonCos and ButtonPow are the first and sixth hexa keys,
		// giving A and F; ButtonAbc writes & and ButtonRD writes |.
		assertEquals("A&F|1", editText.getText().toString());
		assertEquals(R.drawable.hexs, image(R.id.ButtonFact));
		assertEquals(R.drawable.dec, image(R.id.ButtonE));
		press(R.id.ButtonEnter);
		// In hex, A&F is A, and A|1 is B.
		assertEquals("B", editText.getText().toString());
		
		// binary: 101|10, the blank keys doing nothing
		press(R.id.ButtonAc, R.id.ButtonSqrt, R.id.Button01, R.id.Button00, R.id.Button01, R.id.ButtonRD, R.id.Button2nd,
				R.id.ButtonDot, R.id.Button01, R.id.Button00, R.id.ButtonEnter);
		// ButtonSqrt selects binary, and the blank 2nd and Dot keys are absorbed by logicKey, so
		// 101|10 gives 111.
		assertEquals("111", editText.getText().toString());
		
		shadowOf(calculator).clickMenuItem(Calculator.MENU_MODE);
		assertEquals(R.drawable.cos, image(R.id.ButtonCos));
		// In logic mode ButtonRD wrote | and never toggled rad, so it shows raddeg again.
		assertEquals(R.drawable.raddeg, image(R.id.ButtonRD));
		press(R.id.ButtonAc, R.id.ButtonE);
		// ButtonE is no longer a base key, so it writes e.
		assertEquals("e", editText.getText().toString());
	}
	
	@Test
	public void preferences(){
		setPref("decimalnumber", "2");
		setPref("textalign", "17");
		setPref("vibrate", true);
		setPref("autoselect", true);
		// The text alignment value reaches setGravity unchanged.
		assertEquals(17, editText.getGravity());
		
		press(R.id.Button01, R.id.ButtonDiv, R.id.Button03, R.id.ButtonEnter);
		// With two decimals, 1/3 gives 0.33.
		assertEquals("0.33", editText.getText().toString());
		assertTrue(shadowOf((Vibrator)calculator.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds() > 0);
		assertEquals(0, editText.getSelectionStart());
		// autoselect selects all four characters of the result.
		assertEquals(4, editText.getSelectionEnd());
		press(R.id.Button05);
		// The next key then replaces the whole result.
		assertEquals("5", editText.getText().toString());
	}
}
