/*
 * toRPN is a shunting-yard pass with two precedence levels and no parentheses. It collects
 * characters into number tokens and pops operators of equal or higher priority. evalRPN then runs
 * the tokens on a stack of doubles.
 */
package com.misatec.cs.biz.action;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 逆波兰表达式: evaluates a calculator expression of numbers and the operators + - and x X * ÷ /
 * (the last four bind tighter), turning it into reverse Polish notation first.
 */
public class ReversePolishNotation {

	/**
	 * The value of exp, e.g. "1+2x3" gives 7.0. A number may end in "." ("12." is 12).
	 */
	public static double evalExp(String exp) {
		return evalRPN(toRPN(exp));
	}

	private static boolean isOperator(char ch) {
		return ch == '+' || ch == '-' || ch == 'x' || ch == 'X' || ch == '*' || ch == '÷' || ch == '/';
	}

	private static int priority(char op) {
		// Anything that is not + or - gets 2, so all the multiply and divide signs share one
		// level.
		return (op == '+' || op == '-') ? 1 : 2;
	}

	private static List<String> toRPN(String exp) {
		List<String> output = new ArrayList<String>();
		Stack<Character> operators = new Stack<Character>();
		StringBuilder number = new StringBuilder();
		for (int i = 0; i < exp.length(); i++) {
			char ch = exp.charAt(i);
			if (isOperator(ch)) {
				if (number.length() > 0) {
					output.add(number.toString());
					number.setLength(0);
				}
				// Popping on equal priority keeps operators left-associative. For example, 8-3-2
				// becomes 8 3 - 2 - and gives 3, not 7.
				while (!operators.isEmpty() && priority(operators.peek()) >= priority(ch)) {
					output.add(String.valueOf(operators.pop()));
				}
				operators.push(ch);
			} else if (!Character.isWhitespace(ch)) {
				number.append(ch);
			}
		}
		if (number.length() > 0) {
			output.add(number.toString());
		}
		while (!operators.isEmpty()) {
			output.add(String.valueOf(operators.pop()));
		}
		return output;
	}

	private static double evalRPN(List<String> tokens) {
		Stack<Double> values = new Stack<Double>();
		for (String token : tokens) {
			// Number tokens never hold operator characters, so only operator tokens match this
			// test.
			if (token.length() == 1 && isOperator(token.charAt(0))) {
				// The right operand pops first. A leading sign, as in "-5", leaves one value, so
				// the second pop throws EmptyStackException.
				double right = values.pop();
				double left = values.pop();
				switch (token.charAt(0)) {
				case '+':
					values.push(left + right);
					break;
				case '-':
					values.push(left - right);
					break;
				case '÷':
				case '/':
					// Division follows double arithmetic, so dividing by zero gives Infinity or
					// NaN.
					values.push(left / right);
					break;
				default:
					values.push(left * right);
					break;
				}
			} else {
				values.push(Double.parseDouble(token));
			}
		}
		// An empty or all-whitespace expression gives 0.
		return values.isEmpty() ? 0 : values.pop();
	}
}
