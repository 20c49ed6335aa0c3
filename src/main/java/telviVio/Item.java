/*
 * Holds one token of a parsed formula: a number string, an operator, a bracket, a function or a
 * constant. Each setter fixes type together with value or func, and the is* tests read only type.
 */
package telviVio;

public class Item {
	
	public final int TYPE_UNDEFINED = -1;
	public final int TYPE_VALUE 	= 1;
	public final int TYPE_OPERATOR 	= 2;
	public final int TYPE_BRACKET 	= 3;
	public final int TYPE_FUNCTION 	= 4;
	public final int TYPE_CONSTANT 	= 5;
	
	public String value 			= ""; //number or operator or bracket
	public boolean negative 		= false; //to say is the number is negative or not
	/**
	 * Stays -1 unless setFunction or setConstant stores an id.
	 */
	public int func 				= -1; //If item is a function, func contains the type of function
	public int type 				= TYPE_UNDEFINED;
	
	public void setValue(String _value) {
		this.type = TYPE_VALUE;
		this.value = _value;
	}
	
	public void setOperator(String _operator) {
		this.type = TYPE_OPERATOR;
		this.value = _operator;
	}
	
	public void setBracket(char _bracket) {
		this.type = TYPE_BRACKET;
		this.value = String.valueOf(_bracket);
	}
	
	public void setFunction(int _func) {
		this.type = TYPE_FUNCTION;
		// The value "(" lets createSubTree open a sub-expression for a function, as it does for a
		// bracket.
		this.value = "(";
		this.func = _func;
	}
	
	public void setConstant(int _constant) {
		this.type = TYPE_CONSTANT;
		// Value is left as it was, empty for a fresh item.
		this.func = _constant;
	}
	
	public boolean isValue() {
		return this.type == TYPE_VALUE;
	}
	
	public boolean isOperator() {
		return this.type == TYPE_OPERATOR;
	}
	
	public boolean isFunc() {
		return this.type == TYPE_FUNCTION;
	}
	
	public boolean isBracket() {
		return this.type == TYPE_BRACKET;
	}
	
	public boolean isConstant() {
		return this.type == TYPE_CONSTANT;
	}
	
	/**
	 * Constants count as numbers, so parsing and tree building treat them like plain values.
	 */
	public boolean isNumeric() {
		return (this.type == TYPE_CONSTANT) || (this.type == TYPE_VALUE);
	}
}
