package telviVio;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns an infix formula string into a list of Items, builds a binary tree from that list and
 * evaluates it. The index field is shared by parsing and by the recursive tree building, so those
 * calls must not overlap.
 */
public class TelviVio {
	public final int MODE_LOGIC 		= 0;
	public final int MODE_SCIENTIFIC 	= 1;
	
	public final int BASE_DECIMAL 		= 0;
	public final int BASE_BINARY 		= 1;
	public final int BASE_HEXA 			= 2;
	
	private String formula 				= "";
	private List<Item> formulaList;
	private MathsFunc mathsFunc 		= new MathsFunc();
	private TreeNode root;
	private int index 					= 0;
	
	private String alternateResult 		= ""; //For using another resultString instead of the classical result (like fraction)
	
	public int mode 					= MODE_SCIENTIFIC;
	public int base 					= BASE_DECIMAL;
	
	public boolean rad 					= true;
	public boolean error 				= false;

	
	
	
	public TelviVio(){
		//nothing to do
	}
	
	
	public TelviVio(String _formula){
		setFormula(_formula);
	}
	
	
	public void setFormula(String _formula){
		formula = _formula;
	}
	
	
	/**
	 * This method is for parse the formula in the scientifique mode of the calculator
	 * @return true if success
	 */
	public boolean parseScientific(){
		// The formula must hold at least one character, because the do-while reads charAt(0)
		// before checking the length. Digits and dots collect into a number, while letters and the
		// PI, SQRT, CUBERT and FACT symbols collect into a name.
		String buffer 			= "";
		boolean isNumber 		= false;			//true if the buffer array is currently a number
		boolean isFunc 			= false; 			//true if the buffer is currently a function
		boolean negative 		= false;			//true if the next number will be negative
		
		formulaList 			= new ArrayList<Item>();
		index = 0;
		
		do{
			char c = formula.charAt(index);
			
			if((c >= '0' && c <= '9') || c == '.'){ //If c is a number or a dot
				
				// A digit right after a name ends that name, which becomes a constant.
				if(isFunc){
					Item it = new Item();
					it.negative = negative;
					addMult();
					it.setConstant(mathsFunc.getConstId(buffer));
					formulaList.add(it);
					buffer = "";
					negative = false;
					isFunc = false;
				}//end if
				
				buffer += c;
				isNumber = true;
			}else{
				if(isNumber){
					addMult();
					Item it = new Item();
					it.negative = negative;
					
					// Gives ".5" a leading zero, so it is stored as "0.5".
					if(buffer.charAt(0) == '.')
						buffer = "0" + buffer;
					
					it.setValue(buffer);
					formulaList.add(it);
					buffer = "";
					negative = false;
					isNumber = false;
				}//end if
				
				if((c >= 'a' && c <= 'z')|| c == mathsFunc.PI_CHAR || c == mathsFunc.SQRT_CHAR || c == mathsFunc.CUBERT_CHAR || c == mathsFunc.FACT_CHAR){ //If c is a letter or a function symbol
					buffer += c;
					isFunc = true;
				}else{ //If it's not a letter (Operator, funcs, ect)
					// Before '(' the name is kept, so the case below turns it into a function item
					// instead of a constant.
					if(c != '(' && isFunc){ //If the previous observed character was a letter (so a function)
						Item it = new Item();
						it.negative = negative;
						addMult();
						it.setConstant(mathsFunc.getConstId(buffer));
						formulaList.add(it);
						buffer = "";
						negative = false;
						isFunc = false;
					}//end if
					
					
					switch(c){
					case '^':
					case '*':
					case '/':
					case '+':
					case '\u230B':
						Item it = new Item();
						it.setOperator(String.valueOf(c));
						formulaList.add(it);
						break;
					
					// Subtraction is stored as "+" followed by a negated operand, so "5-3" becomes
					// 5, +, -3. Each '-' toggles the sign, so "--3" is 3 again. The "+" is added
					// only after a value or a closing bracket, so a leading or repeated minus only
					// changes the sign.
					case '-': 
						if(negative)
							negative = false;
						else
							negative = true;
						
						if(formulaList.size() > 0){
							if(formulaList.get(formulaList.size() - 1).isNumeric() ||
									(formulaList.get(formulaList.size() - 1).isBracket() && formulaList.get(formulaList.size() - 1).value.equals(")"))){
								Item it2 = new Item();
								it2.setOperator("+");
								formulaList.add(it2);
							}//end if
						}//end if
						
						break;
						
					// Falls through to the ')' case so both brackets share the item creation. A
					// '(' first adds an implicit "*", so 2(3) gives 2*(3).
					case '(':
						addMult();
					case ')':
						Item it3 = new Item();
						it3.negative = negative;
						if(isFunc){
							it3.setFunction(mathsFunc.getFuncId(buffer));
							buffer = "";
						}else{
							it3.setBracket(c);
						}
						formulaList.add(it3);
						negative = false;
						break;
					}//end switch
					
					isNumber = false;
					isFunc = false;
				}//end else
				
			}//end else
			
		}while(++index < formula.length());
		

		//End of the string
		if(buffer != ""){
			
			// The loop only flushes a buffer when the next character arrives, so a trailing number
			// or name is added here.
			Item it = new Item();
			it.negative = negative;
			addMult();
			if(isFunc)
				it.setConstant(mathsFunc.getConstId(buffer));
			else
				it.setValue(buffer);
			formulaList.add(it);
		}//end if
		
		return true;
	}
	
	
	
	/**
	 * This method is for parse the formula in the logic mode of the calculator
	 * @return true if success
	 */
	public boolean parseLogic(){
		// Works like parseScientific, but takes 0-9 and A-F as number digits and '|' and '&' as
		// operators. A digit not valid for the current base throws NumberFormatException only at
		// evaluation.
		String buffer = "";
		boolean isNumber = false;			//true if the buffer array is currently a number
		boolean isFunc = false; 			//true if the buffer is currently a function
		boolean negative = false;
		
		formulaList = new ArrayList<Item>();
		index = 0;
		
		do{
			
			char c = formula.charAt(index);
			
			if((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F')){ //If c is a number in hexa
				buffer += c;
				isNumber = true;
			}else{
				if(isNumber){
					addMult();
					Item it = new Item();
					
					it.setValue(buffer);
					it.negative = negative;
					formulaList.add(it);
					buffer = "";
					negative = false;
				}
				
				switch(c){
				case '+':
				case '*':
				case '/':
				case '|':
				case '&':
					Item it2 = new Item();
					it2.setOperator(String.valueOf(c));
					formulaList.add(it2);
					break;
				
				case '-': 
					if(negative)
						negative = false;
					else
						negative = true;
					
					if(formulaList.size() > 0){
						if(formulaList.get(formulaList.size() - 1).isNumeric() ||
								(formulaList.get(formulaList.size() - 1).isBracket() && formulaList.get(formulaList.size() - 1).value.equals(")"))){
							Item it3 = new Item();
							it3.setOperator("+");
							formulaList.add(it3);
						}//end if
					}//end if
					
					
					break;
					
				case '(':
					addMult();
				case ')':
					Item it3 = new Item();
					it3.negative = negative;
					if(isFunc){
						it3.setFunction(mathsFunc.getFuncId(buffer));
						buffer = "";
					}else{
						it3.setBracket(c);
					}
					formulaList.add(it3);
					negative = false;
					break;
				}//end switch
				
				isNumber = false;
				isFunc = false;
			}//end else
			
			
			
		}while(++index < formula.length());
		
		
		//End of the string
		if(buffer != ""){
			Item it = new Item();
			addMult();
			it.negative = negative;
			if(isFunc)
				it.setConstant(mathsFunc.getConstId(buffer));
			else
				it.setValue(buffer);
			formulaList.add(it);
		}//end if
		
		return true;
	}
	
	
	/**
	 * For add a multiplication operator in the formula if it is automatic (like 5(5+5) -> 5x(5+5))
	 */
	private void addMult(){
		//If previously it was a number or an enclosed bracket : so we put a multiplication 
		if(formulaList.size() > 0){
			// Inserts "*" only after a value, a constant or ")". After an operator or "(" nothing
			// is added.
			if(formulaList.get(formulaList.size() - 1).isNumeric() ||
					(formulaList.get(formulaList.size() - 1).isBracket() && formulaList.get(formulaList.size() - 1).value.equals(")"))){
				Item it = new Item();
				it.setOperator("*");
				formulaList.add(it);
			}//end if
		}//end if
	}
	
	
	/**
	 * Create the binary tree from the formula
	 */
	public void createTree(){
		index = 0;
		root = createSubTree();
	}
	
	
	/**
	 * Create a binary tree from the formula list. Use by createTree().
	 * @return TreeNode
	 */
	private TreeNode createSubTree(){
		// Builds the tree for one bracket level and returns at the matching ")" or at the end of
		// the list. A "+" moves what has been built so far down to the left child and continues in
		// a new right child, so it binds loosest. The operators "*", "/", "|", "&" and the
		// fraction sign take the very next item as their right operand at once, recursing when it
		// is a bracket or function. The trailing index++ then steps past that operand.
		TreeNode root = new TreeNode();
		TreeNode cursor = root;
		TreeNode tmp;
		
		while(index < formulaList.size()){
			
			Item item = formulaList.get(index);
			
			if(item.isNumeric()){
				cursor.item = item;
			}else if(item.isOperator()){
				if(item.value.equals("+") || item.value.equals("-")){
					tmp = new TreeNode();
					tmp.item		= cursor.item;
					tmp.leftNode 	= cursor.leftNode;
					tmp.rightNode	= cursor.rightNode;
					
					cursor.leftNode	= tmp;
					cursor.item		= item;
					
					cursor.rightNode = new TreeNode();
					cursor = cursor.rightNode;
				}else if(item.value.equals("*") || item.value.equals("/") || item.value.equals("|") 
						|| item.value.equals("&") || item.value.equals("\u230B")){
					tmp = new TreeNode();
					tmp.item		= cursor.item;
					tmp.leftNode 	= cursor.leftNode;
					tmp.rightNode	= cursor.rightNode;
					
					cursor.leftNode	= tmp;
					cursor.item		= item;
					
					index++;
					cursor.rightNode = new TreeNode();
					if(index == formulaList.size()) //a trailing operator leaves the empty node
						return root;
					if(formulaList.get(index).isNumeric())
						cursor.rightNode.item = formulaList.get(index);
					else{
						cursor.rightNode.item = formulaList.get(index);
						index++;
						cursor.rightNode.rightNode = createSubTree();
					}
				}else if(item.value.equals("^")){
					// After a number, bracket or function, "^" wraps it like "*". Otherwise the
					// cursor already holds an operator, so "^" takes that operator's right operand,
					// and 2*3^2 becomes 2*(3^2).
					if(cursor.item.isNumeric() || cursor.item.isBracket() || cursor.item.isFunc()){
						tmp = new TreeNode();
						tmp.item		= cursor.item;
						tmp.leftNode	= cursor.leftNode;
						tmp.rightNode	= cursor.rightNode;
						
						cursor.leftNode = tmp;
						cursor.item		= item;
						
						index++;
						cursor.rightNode = new TreeNode();
						if(index == formulaList.size())
							return root;
						if(formulaList.get(index).isNumeric())
							cursor.rightNode.item = formulaList.get(index);
						else{
							cursor.rightNode.item = formulaList.get(index);
							index++;
							cursor.rightNode.rightNode = createSubTree();
						}
					}else{
						tmp = new TreeNode();
						tmp.item		= cursor.rightNode.item;
						tmp.leftNode	= cursor.rightNode.leftNode;
						tmp.rightNode	= cursor.rightNode.rightNode;
						cursor.rightNode.leftNode = tmp;
						cursor.rightNode.item = item;
						
						index++;
						cursor.rightNode.rightNode = new TreeNode();
						if(index == formulaList.size())
							return root;
						if(formulaList.get(index).isNumeric()){
							cursor.rightNode.rightNode.item = formulaList.get(index);
						}else{
							cursor.rightNode.rightNode.item = formulaList.get(index);
							index++;
							cursor.rightNode.rightNode.rightNode = createSubTree();
						}
					}//end else 
				}//end elseif
			}else if(item.isBracket() || item.isFunc()){
				// A function item also carries the value "(", so it opens a sub-tree here like a
				// plain bracket, with its argument in the right child.
				if(item.value.equals("(")){
					cursor.item = item; 
					index++;
					cursor.rightNode = createSubTree();
				}else{
					return root;
				}
				
			}
			
			index++;
		
		}
		return root;
	}
	
	
	
	/**
	 * For calculate the expression entered with a tree inside without error
	 * @param n number of decimals kept in the result
	 * @return result
	 */
	public String launchCalc(int n){
		// A formula whose first item is an operator sets error instead of being evaluated. In
		// logic mode the result is returned from the base switch, and every other path returns an
		// empty string.
		error = false;	//reset the error flag
		String res;
		
		if(mode == MODE_SCIENTIFIC){
			
			res = "";
			alternateResult = "";
			
			parseScientific(); //parse formula
			
			if(!formulaList.get(0).isOperator()){ //If the first item isnt an operator
				
				for(int i = 0; i < formulaList.size(); i++){
					System.out.println(formulaList.get(i).value + " " + formulaList.get(i).negative);
				}
				createTree(); //create tree
				
				parcours(root);
				
				res = String.valueOf(round(calcTreeScientific(root), n)); //calculate result with the tree and round the result
			
			}else
				error = true;

			
			//Remove .0 of the result
			res = removeZero(res);
			
			// The fraction operator sets this during evaluation, and it replaces the numeric
			// result, which is 0 for that node.
			if(!alternateResult.equals("")) //If alternateResult isnt empty, replace the res
				res = alternateResult;
			
		}else{ //Mode Logic
			
			parseLogic(); //parse the formula
			
			if(formulaList.get(0).isOperator()) //If first item is an operator
				error = true;
			else{
				createTree(); //create tree
				
				int result = calcTreeLogic(root); //calculate result
				
				switch(base){
				case BASE_BINARY:
					// Negative results come out as 32-bit two's complement, so -1 gives thirty-two
					// 1s.
					res = Integer.toBinaryString(result);
					return res;
				case BASE_HEXA:
					// Upper case matches the A-F digits parseLogic accepts.
					res = Integer.toHexString(result).toUpperCase();
					return res;
				case BASE_DECIMAL:
					res = String.valueOf(result);
					return res;
					default:
						res = "";
						break;
				}
				
			}//end else
			
			res = "";
		}//end else
		
		return res;
		
	}
	
	
	//Calcul a double with the tree in scientific mode
	/**
	 * Calculate result in scientific mode
	 * @param c root of the tree to calculate
	 * @return result in double
	 */
	public double calcTreeScientific(TreeNode c){
		// An empty node, as left by the trailing operator in "5+", sets error and counts as 0. The
		// negative flag scales values, constants, brackets and functions, but not operator
		// results.
		if(c.item == null){
			error = true;
			return 0;
		}
		
		double mult = 1;
		if(c.item.negative)
			mult = -1;
		
		
		if(c.item.type == c.item.TYPE_VALUE){
			return Double.valueOf(c.item.value) * mult;
		}else if(c.item.type == c.item.TYPE_CONSTANT){
			return mathsFunc.getConstant(c.item.func) * mult;
		}else if(c.item.type == c.item.TYPE_OPERATOR){
			
			switch(c.item.value.charAt(0)){
			case '+':
				return calcTreeScientific(c.rightNode) + calcTreeScientific(c.leftNode);
			case '-':
				return calcTreeScientific(c.leftNode) + calcTreeScientific(c.rightNode);
			case '*':
				return calcTreeScientific(c.rightNode) * calcTreeScientific(c.leftNode);
			case '/':
				return calcTreeScientific(c.leftNode) / calcTreeScientific(c.rightNode);
			case '\u230B': //Fraction
				// Both operands are truncated to int. The text goes to alternateResult and the
				// node itself yields 0.
				alternateResult = mathsFunc.fraction((int)(calcTreeScientific(c.leftNode) * mult), 
						(int)calcTreeScientific(c.rightNode));
				return 0;
			case '^':
				return Math.pow(calcTreeScientific(c.leftNode), calcTreeScientific(c.rightNode));
			}
			
		}else if(c.item.type == c.item.TYPE_BRACKET){
			return calcTreeScientific(c.rightNode) * mult;
		}else if(c.item.type == c.item.TYPE_FUNCTION){
			return mathsFunc.calc(c.item.func, calcTreeScientific(c.rightNode), rad) * mult;
		}
		
		return 0;
	}
	
	
	
	/**
	 * Calculate result in logic mode
	 * @param c root of the tree to calculate
	 * @return result
	 */
	public int calcTreeLogic(TreeNode c){
		// Same structure as calcTreeScientific but with int arithmetic. Results wrap on overflow,
		// division truncates, and division by zero throws ArithmeticException.
		if(c.item == null){
			error = true;
			return 0;
		}
			
		int mult = 1;
		
		if(c.item.negative)
			mult = -1;
		
		if(c.item.type == c.item.TYPE_VALUE){
			switch(base){
			case BASE_HEXA:
				return Integer.parseInt(c.item.value, 16) * mult;
			case BASE_BINARY:
				return Integer.parseInt(c.item.value, 2) * mult;
			case BASE_DECIMAL:
				return Integer.valueOf(c.item.value) * mult;
			}
		}else if(c.item.type == c.item.TYPE_OPERATOR){
			switch(c.item.value.charAt(0)){
			case '+':
				return calcTreeLogic(c.rightNode) + calcTreeLogic(c.leftNode);
			case '-':
				return calcTreeLogic(c.leftNode) - calcTreeLogic(c.rightNode);
			case '*':
				return calcTreeLogic(c.rightNode) * calcTreeLogic(c.leftNode);
			case '/':
				return calcTreeLogic(c.leftNode) / calcTreeLogic(c.rightNode);
			case '&':
				return calcTreeLogic(c.leftNode) & calcTreeLogic(c.rightNode);
			case '|':
				return calcTreeLogic(c.leftNode) | calcTreeLogic(c.rightNode);
			}
			
		}else if(c.item.type == c.item.TYPE_BRACKET){
			return calcTreeLogic(c.rightNode) * mult;
		}
		
		return 0;
		
	}
	
	/**
	 * For round a number with n digits after the comma
	 * @param nb number to round
	 * @param n number of digits after the comma
	 * @return rounded number
	 */
	public double round(double nb, int n){
		// Rounds half up to n decimals, so 2.718 with n = 2 gives floor(271.8 + 0.5) / 100 = 2.72.
		// Binary floating point can make a value that looks like an exact half round down.
		double p = Math.pow(10, n);
		return (Math.floor((nb) * p + 0.5) / p);
	}
	
	/**
	 * For remove ".0" in a number so it's an integer
	 * @param str number as a string
	 * @return string without the ".0"
	 */
	public String removeZero(String str){
		// String.valueOf(5.0) is "5.0", so whole results are shown as "5".
		if(str.endsWith(".0")){
			str = str.substring(0, str.length() - 2);
		}
		return str;
	}
	
	
	
	/**
	 * Prints the tree in pre-order to standard output, writing FG or FD where the left or right
	 * child is missing.
	 */
	public void parcours(TreeNode r){
		System.out.println(r.item == null ? null : r.item.value); //the empty node of a trailing operator
		if(r.leftNode == null){
			System.out.println("FG");
		}else{
			parcours(r.leftNode);
		}
		
		if(r.rightNode == null){
			System.out.println("FD");
		}else{
			parcours(r.rightNode);
		}
	}

}
