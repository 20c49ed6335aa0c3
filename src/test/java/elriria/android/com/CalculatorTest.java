package elriria.android.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.widget.EditText;
import android.widget.ImageButton;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
	
	private Calculator calculator;
	private EditText editText;
	
	@Before
	public void setUp(){
		calculator = Robolectric.buildActivity(Calculator.class).setup().get();
		editText = (EditText)calculator.findViewById(R.id.EditText);
	}
	
	private void press(int... _ids){
		for(int id : _ids)
			calculator.findViewById(id).performClick();
	}
	
	private int image(int _id){
		return shadowOf(((ImageButton)calculator.findViewById(_id)).getDrawable()).getCreatedFromResId();
	}
	
	@Test
	public void keysComputeFormulas(){
		// 2+3*4
		press(R.id.Button02, R.id.ButtonPlus, R.id.Button03, R.id.ButtonMult, R.id.Button04, R.id.ButtonEnter);
		assertEquals("14", editText.getText().toString());
		assertEquals(2, editText.getSelectionStart());
		
		// asin(0.5) in degrees
		press(R.id.ButtonAc, R.id.ButtonRD, R.id.Button2nd, R.id.ButtonSin, R.id.Button00, R.id.ButtonDot, R.id.Button05);
		assertEquals("asin(0.5", editText.getText().toString());
		assertEquals(R.drawable.asin, image(R.id.ButtonSin));
		assertEquals(R.drawable.degrad, image(R.id.ButtonRD));
		press(R.id.ButtonBracket2, R.id.ButtonEnter);
		assertEquals("30", editText.getText().toString());
		
		// back to first functions: √(16)
		press(R.id.ButtonAc, R.id.Button2nd, R.id.ButtonSqrt, R.id.Button01, R.id.Button06, R.id.ButtonBracket2, R.id.ButtonEnter);
		assertEquals("4", editText.getText().toString());
		assertEquals(R.drawable.sin, image(R.id.ButtonSin));
	}
	
	@Test
	public void editingKeys(){
		press(R.id.Button01, R.id.Button02, R.id.Button03, R.id.ButtonFg, R.id.ButtonFg, R.id.ButtonDel);
		assertEquals("23", editText.getText().toString());
		press(R.id.ButtonFg, R.id.ButtonDel, R.id.Button09, R.id.ButtonFd, R.id.ButtonFd, R.id.ButtonFd, R.id.Button07);
		assertEquals("9237", editText.getText().toString());
		editText.setSelection(1, 3);
		press(R.id.ButtonPi);
		assertEquals("9\u03C07", editText.getText().toString());
		press(R.id.ButtonAc);
		assertEquals("", editText.getText().toString());
	}
	
	@Test
	public void errorsKeepTheField(){
		press(R.id.ButtonBracket1, R.id.Button05, R.id.ButtonEnter);
		assertEquals(calculator.getString(R.string.bracketserror), ShadowToast.getTextOfLatestToast());
		assertEquals("(5", editText.getText().toString());
		
		press(R.id.ButtonAc, R.id.Button05, R.id.ButtonPlus, R.id.ButtonEnter);
		assertEquals(calculator.getString(R.string.incorrectformula), ShadowToast.getTextOfLatestToast());
		assertEquals("5+", editText.getText().toString());
	}
}
