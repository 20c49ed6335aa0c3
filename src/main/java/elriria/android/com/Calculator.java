package elriria.android.com;

import telviVio.MathsFunc;
import telviVio.TelviVio;
import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
	
	private TelviVio telviVio 			= new TelviVio();
	private MathsFunc mathsFunc 		= new MathsFunc();
	private EditText editText;
	
	private boolean second 				= false; //true while the second functions are on
	
	// Keys whose text and drawable follow the 2nd state
	private final int[] secondKeys 		= {R.id.ButtonCos, R.id.ButtonSin, R.id.ButtonTan, R.id.ButtonLn, R.id.ButtonSqrt, R.id.ButtonPow};
	private final String[] firstTexts 	= {"cos(", "sin(", "tan(", "ln(", mathsFunc.SQRT_CHAR + "(", "^"};
	private final String[] secondTexts 	= {"acos(", "asin(", "atan(", "log(", mathsFunc.CUBERT_CHAR + "(", "e^"};
	private final int[] firstImages 	= {R.drawable.cos, R.drawable.sin, R.drawable.tan, R.drawable.ln, R.drawable.sqrt, R.drawable.pow};
	private final int[] secondImages 	= {R.drawable.acos, R.drawable.asin, R.drawable.atan, R.drawable.log, R.drawable.cubert, R.drawable.exp};
	
	private final int[] digitKeys 		= {R.id.Button00, R.id.Button01, R.id.Button02, R.id.Button03, R.id.Button04,
			R.id.Button05, R.id.Button06, R.id.Button07, R.id.Button08, R.id.Button09};
	
	
	@Override
	public void onCreate(Bundle _savedInstanceState){
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		PreferenceManager.setDefaultValues(this, R.xml.prefs, false);
		editText = (EditText)findViewById(R.id.EditText);
		
		// Every button of the table's rows listens to the activity
		ViewGroup table = (ViewGroup)findViewById(R.id.TableLayout01);
		for(int i = 0; i < table.getChildCount(); i++){
			ViewGroup row = (ViewGroup)table.getChildAt(i);
			for(int j = 0; j < row.getChildCount(); j++)
				row.getChildAt(j).setOnClickListener(this);
		}
	}
	
	
	public void onClick(View _view){
		int id = _view.getId();
		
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
		for(int i = 0; i < secondKeys.length; i++)
			setImage(secondKeys[i], second ? secondImages[i] : firstImages[i]);
		setImage(R.id.ButtonRD, telviVio.rad ? R.drawable.raddeg : R.drawable.degrad);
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
			int n = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("decimalnumber", null));
			result = telviVio.launchCalc(n);
		}catch(Exception e){ //an empty or broken formula throws
			telviVio.error = true;
			result = "";
		}
		
		if(telviVio.error){
			Toast.makeText(this, R.string.incorrectformula, Toast.LENGTH_SHORT).show();
			return;
		}
		
		editText.setText(result);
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
