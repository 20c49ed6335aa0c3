/*
 * Sends formulas straight to TelviVio through setFormula, then launchCalc with four decimals, and
 * checks the results as strings and the error flag on broken input. Each test reuses one instance,
 * so rad, mode and base stay as the test last set them.
 */
package telviVio;

import static org.junit.Assert.*;

import org.junit.Test;

public class TelviVioTest {
	
	private String calc(TelviVio _t, String _formula){
		_t.setFormula(_formula);
		return _t.launchCalc(4);
	}
	
	@Test
	public void scientificMode(){
		TelviVio t = new TelviVio();
		assertEquals("14", calc(t, "2+3*4"));
		assertEquals("20", calc(t, "(2+3)*4"));
		assertEquals("18", calc(t, "2*3^2"));
		assertEquals("2", calc(t, "5-3"));
		// A number before a bracket multiplies: 2(3) gives 6.
		assertEquals("6", calc(t, "2(3)"));
		assertEquals("2", calc(t, "\u221B(8)"));
		assertEquals("4", calc(t, "\u221A(16)"));
		assertEquals("24", calc(t, "!(4)"));
		assertEquals("-2", calc(t, "\u221B(-8)"));
		// 13! gives 6227020800, which comes back in exponent form.
		assertEquals("6.2270208E9", calc(t, "!(13)"));
		assertEquals("19", calc(t, "2*3^(1+1)+1"));
		assertEquals("36", calc(t, "!(3)^2"));
		assertEquals("3.1416", calc(t, "\u03C0"));
		assertEquals("0.5", calc(t, ".5"));
		t.rad = false;
		assertEquals("0.5", calc(t, "sin(30)"));
		assertEquals("30", calc(t, "asin(0.5)"));
		// Given the fraction sign, 7 and 2 give a mixed fraction, 3 and 1/2.
		assertEquals("3+1/2", calc(t, "7\u230B2"));
		assertFalse(t.error);
		for(String f : new String[]{"*5", "5+", "5*", "2*3^"}){
			calc(t, f);
			assertTrue(f, t.error);
		}
	}
	
	@Test
	public void logicMode(){
		TelviVio t = new TelviVio();
		t.mode = t.MODE_LOGIC;
		t.base = t.BASE_HEXA;
		assertEquals("A", calc(t, "A&F"));
		// F*2 is 30, which is 1E in hex.
		assertEquals("1E", calc(t, "F*2"));
		t.base = t.BASE_BINARY;
		assertEquals("111", calc(t, "101|10"));
		t.base = t.BASE_DECIMAL;
		// 12&6 is 1100 & 0110, which is 0100, so 4.
		assertEquals("4", calc(t, "12&6"));
		calc(t, "&5");
		assertTrue(t.error);
	}
}
