package elriria.android.com;

import java.util.ArrayList;
import java.util.List;

import telviVio.MathsFunc;
import telviVio.TelviVio;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

/**
 * The calculator screen: each key of R.layout.main edits the formula, and Enter hands it to
 * TelviVio.
 */
public class Calculator extends Activity implements View.OnClickListener {
	
	public static final int MENU_SETTINGS 	= 0;
	public static final int MENU_HISTORY 	= 1;
	public static final int MENU_MODE 		= 2;
	
	private TelviVio telviVio 			= new TelviVio();
	private MathsFunc mathsFunc 		= new MathsFunc();
	private EditText editText;
	private List<String> history 		= new ArrayList<String>(); //formulas computed, the latest first
	
	private boolean second 				= false; //true while the second functions are on
	
	// Preferences, read in onResume
	private int decimalNumber;
	private int historySize;
	private boolean vibrate;
	private boolean autoSelect;
	
	// Keys whose text and drawable follow the 2nd state
	private final int[] secondKeys 		= {R.id.ButtonCos, R.id.ButtonSin, R.id.ButtonTan, R.id.ButtonLn, R.id.ButtonSqrt, R.id.ButtonPow};
	private final String[] firstTexts 	= {"cos(", "sin(", "tan(", "ln(", mathsFunc.SQRT_CHAR + "(", "^"};
	private final String[] secondTexts 	= {"acos(", "asin(", "atan(", "log(", mathsFunc.CUBERT_CHAR + "(", "e^"};
	private final int[] firstImages 	= {R.drawable.cos, R.drawable.sin, R.drawable.tan, R.drawable.ln, R.drawable.sqrt, R.drawable.pow};
	private final int[] secondImages 	= {R.drawable.acos, R.drawable.asin, R.drawable.atan, R.drawable.log, R.drawable.cubert, R.drawable.exp};
	
	private final int[] digitKeys 		= {R.id.Button00, R.id.Button01, R.id.Button02, R.id.Button03, R.id.Button04,
			R.id.Button05, R.id.Button06, R.id.Button07, R.id.Button08, R.id.Button09};
	
	// Logic mode: the keys of the digits A to F, and those of the bases
	private final int[] hexaKeys 		= {R.id.ButtonCos, R.id.ButtonSin, R.id.ButtonTan, R.id.ButtonPi, R.id.ButtonLn, R.id.ButtonPow};
	private final int[] hexaImages 		= {R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e, R.drawable.f};
	private final int[] baseKeys 		= {R.id.ButtonSqrt, R.id.ButtonE, R.id.ButtonFact};
	private final int[] bases 			= {telviVio.BASE_BINARY, telviVio.BASE_DECIMAL, telviVio.BASE_HEXA};
	private final int[] baseImages 		= {R.drawable.bin, R.drawable.dec, R.drawable.hex};
	private final int[] selectedImages 	= {R.drawable.bins, R.drawable.decs, R.drawable.hexs};
	
	
	@Override
	public void onCreate(Bundle _savedInstanceState){
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		PreferenceManager.setDefaultValues(this, R.xml.prefs, false);
		editText = findViewById(R.id.EditText);
		
		// Every button of the table's rows listens to the activity
		ViewGroup table = findViewById(R.id.TableLayout01);
		for(int i = 0; i < table.getChildCount(); i++){
			ViewGroup row = (ViewGroup)table.getChildAt(i);
			for(int j = 0; j < row.getChildCount(); j++)
				row.getChildAt(j).setOnClickListener(this);
		}
	}
	
	
	@Override
	protected void onResume(){
		super.onResume();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		decimalNumber = Integer.parseInt(prefs.getString("decimalnumber", null));
		historySize = Integer.parseInt(prefs.getString("historysize", null));
		editText.setGravity(Integer.parseInt(prefs.getString("textalign", null)));
		vibrate = prefs.getBoolean("vibrate", false);
		autoSelect = prefs.getBoolean("autoselect", false);
		trimHistory();
	}
	
	
	@Override
	public boolean onPrepareOptionsMenu(Menu _menu){
		_menu.clear();
		_menu.add(0, MENU_SETTINGS, 0, R.string.settings).setIcon(R.drawable.prefs);
		_menu.add(0, MENU_HISTORY, 0, R.string.history).setIcon(R.drawable.view);
		if(telviVio.mode == telviVio.MODE_SCIENTIFIC)
			_menu.add(0, MENU_MODE, 0, R.string.logicmode).setIcon(R.drawable.logic);
		else
			_menu.add(0, MENU_MODE, 0, R.string.scientificmode).setIcon(R.drawable.scientif);
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem _item){
		switch(_item.getItemId()){
		case MENU_SETTINGS:
			startActivity(new Intent(this, Prefs.class));
			return true;
		case MENU_HISTORY:
			showHistory();
			return true;
		case MENU_MODE:
			telviVio.mode = (telviVio.mode == telviVio.MODE_SCIENTIFIC) ? telviVio.MODE_LOGIC : telviVio.MODE_SCIENTIFIC;
			showKeys();
			return true;
		}
		return super.onOptionsItemSelected(_item);
	}
	
	
	/**
	 * Lists the history in a dialog, and puts the formula chosen back in the field
	 */
	private void showHistory(){
		if(history.isEmpty()){
			Toast.makeText(this, R.string.historyerror, Toast.LENGTH_SHORT).show();
			return;
		}
		
		final String[] formulas = history.toArray(new String[0]);
		new AlertDialog.Builder(this).setTitle(R.string.history).setItems(formulas, new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface _dialog, int _which){
				editText.setText(formulas[_which]);
				editText.setSelection(formulas[_which].length());
			}
		}).show();
	}
	
	
	/**
	 * Drops the oldest formulas beyond historySize
	 */
	private void trimHistory(){
		while(history.size() > historySize)
			history.remove(history.size() - 1);
	}
	
	
	public void onClick(View _view){
		int id = _view.getId();
		
		if(vibrate)
			((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(30);
		
		if(telviVio.mode == telviVio.MODE_LOGIC && logicKey(id))
			return;
		
		switch(id){
		case R.id.ButtonFg:
			moveCursor(-1);
			break;
		case R.id.ButtonFd:
			moveCursor(1);
			break;
		case R.id.ButtonDel:
			int start = selectionStart();
			int end = selectionEnd();
			// Without a selection, the character before the cursor goes
			if(start == end && start > 0)
				start--;
			editText.getText().delete(start, end);
			break;
		case R.id.ButtonAc:
			editText.setText("");
			break;
		case R.id.Button2nd:
			second = !second;
			showKeys();
			break;
		case R.id.ButtonRD:
			telviVio.rad = !telviVio.rad;
			showKeys();
			break;
		case R.id.ButtonEnter:
			calculate();
			break;
		default:
			insert(keyText(id));
		}
	}
	
	
	/**
	 * Does what the keys that change in logic mode do there
	 * @param _id id of the key pressed
	 * @return true if the key was one of them
	 */
	private boolean logicKey(int _id){
		for(int i = 0; i < hexaKeys.length; i++){
			if(_id == hexaKeys[i]){
				insert(String.valueOf((char)('A' + i)));
				return true;
			}
		}
		for(int i = 0; i < baseKeys.length; i++){
			if(_id == baseKeys[i]){
				telviVio.base = bases[i];
				showKeys();
				return true;
			}
		}
		
		switch(_id){
		case R.id.ButtonAbc:
			insert("&");
			return true;
		case R.id.ButtonRD:
			insert("|");
			return true;
		case R.id.Button2nd:
		case R.id.ButtonDot:
			return true; //blank keys
		}
		return false;
	}
	
	
	/**
	 * @param _id id of a key that writes text
	 * @return the text the key writes in the formula
	 */
	private String keyText(int _id){
		for(int i = 0; i < secondKeys.length; i++){
			if(_id == secondKeys[i])
				return second ? secondTexts[i] : firstTexts[i];
		}
		for(int i = 0; i < digitKeys.length; i++){
			if(_id == digitKeys[i])
				return String.valueOf(i);
		}
		
		switch(_id){
		case R.id.ButtonDot:		return ".";
		case R.id.ButtonPlus:		return "+";
		case R.id.ButtonMinus:		return "-";
		case R.id.ButtonMult:		return "*";
		case R.id.ButtonDiv:		return "/";
		case R.id.ButtonBracket1:	return "(";
		case R.id.ButtonBracket2:	return ")";
		case R.id.ButtonPi:			return String.valueOf(mathsFunc.PI_CHAR);
		case R.id.ButtonE:			return "e";
		case R.id.ButtonFact:		return mathsFunc.FACT_CHAR + "("; //the engine reads ! as a function name
		case R.id.ButtonAbc:		return String.valueOf(mathsFunc.FRACTION_CHAR);
		}
		return "";
	}
	
	
	/**
	 * Shows on each key the drawable of its current function
	 */
	private void showKeys(){
		if(telviVio.mode == telviVio.MODE_LOGIC){
			for(int i = 0; i < hexaKeys.length; i++)
				setImage(hexaKeys[i], hexaImages[i]);
			for(int i = 0; i < baseKeys.length; i++)
				setImage(baseKeys[i], telviVio.base == bases[i] ? selectedImages[i] : baseImages[i]);
			setImage(R.id.ButtonAbc, R.drawable.and);
			setImage(R.id.ButtonRD, R.drawable.or);
			setImage(R.id.Button2nd, R.drawable.blank);
			setImage(R.id.ButtonDot, R.drawable.blank);
			return;
		}
		
		for(int i = 0; i < secondKeys.length; i++)
			setImage(secondKeys[i], second ? secondImages[i] : firstImages[i]);
		setImage(R.id.ButtonPi, R.drawable.pi);
		setImage(R.id.ButtonE, R.drawable.e);
		setImage(R.id.ButtonFact, R.drawable.fact);
		setImage(R.id.ButtonAbc, R.drawable.abc);
		setImage(R.id.ButtonRD, telviVio.rad ? R.drawable.raddeg : R.drawable.degrad);
		setImage(R.id.Button2nd, R.drawable.second);
		setImage(R.id.ButtonDot, R.drawable.dot);
	}
	
	
	private void setImage(int _id, int _drawable){
		((ImageButton)findViewById(_id)).setImageResource(_drawable);
	}
	
	
	/**
	 * Computes the formula of the field and shows its result in place of it
	 */
	private void calculate(){
		String formula = editText.getText().toString();
		
		if(count(formula, "(") != count(formula, ")")){
			Toast.makeText(this, R.string.bracketserror, Toast.LENGTH_SHORT).show();
			return;
		}
		
		String result;
		try{
			telviVio.setFormula(formula);
			result = telviVio.launchCalc(decimalNumber);
		}catch(Exception e){ //an empty or broken formula throws
			telviVio.error = true;
			result = "";
		}
		
		if(telviVio.error){
			Toast.makeText(this, R.string.incorrectformula, Toast.LENGTH_SHORT).show();
			return;
		}
		
		history.add(0, formula);
		trimHistory();
		editText.setText(result);
		// With autoselect, the next key replaces the result
		if(autoSelect)
			editText.selectAll();
		else
			editText.setSelection(result.length());
	}
	
	
	private int count(String _text, String _sign){
		return _text.length() - _text.replace(_sign, "").length();
	}
	
	
	/**
	 * Writes the text at the cursor, in place of any selection
	 */
	private void insert(String _text){
		editText.getText().replace(selectionStart(), selectionEnd(), _text);
	}
	
	
	/**
	 * Moves the cursor by _step places, no further than the ends of the field
	 */
	private void moveCursor(int _step){
		int position = selectionStart() + _step;
		if(position >= 0 && position <= editText.length())
			editText.setSelection(position);
	}
	
	
	private int selectionStart(){
		return Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
	}
	
	
	private int selectionEnd(){
		return Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
	}
}
