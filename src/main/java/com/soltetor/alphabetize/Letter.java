/*
 * Represents a letter by its alphabet index 0 to 25 and its uppercase text, deriving either one
 * from the other; the static constants A to Z hold one object per letter.
 */
package com.soltetor.alphabetize;

public class Letter{
	
	public String charValue;
	public int numValue;
	
	/**
	 * There is no range check, so values outside 0 to 25 give characters outside the alphabet.
	 */
	public Letter(int numValue) {
		this.numValue = numValue;
		
		charValue = NumToText(numValue);
	}
	
	public Letter(String letter) {
		this.charValue = letter;
		
		numValue = TextToNum(letter);
	}
	
	/**
	 * Adds 97, the code of 'a', then uppercases, e.g. 2 gives "c" and then "C".
	 */
	public String NumToText(int x) {
		return String.valueOf((char) (x + 97)).toUpperCase();
	}
	
	/**
	 * Only the first character counts; lowercasing first makes "Q" and "q" both give 113 - 97 =
	 * 16.
	 */
	public int TextToNum(String x) {	
		return x.toLowerCase().charAt(0) - 97;
	}
	
	//Each letter
	public final static Letter A = new Letter(0);
	public final static Letter B = new Letter(1);
	public final static Letter C = new Letter(2);
	public final static Letter D = new Letter(3);
	public final static Letter E = new Letter(4);
	public final static Letter F = new Letter(5);
	public final static Letter G = new Letter(6);
	public final static Letter H = new Letter(7);
	public final static Letter I = new Letter(8);
	public final static Letter J = new Letter(9);
	public final static Letter K = new Letter(10);
	public final static Letter L = new Letter(11);
	public final static Letter M = new Letter(12);
	public final static Letter N = new Letter(13);
	public final static Letter O = new Letter(14);
	public final static Letter P = new Letter(15);
	public final static Letter Q = new Letter(16);
	public final static Letter R = new Letter(17);
	public final static Letter S = new Letter(18);
	public final static Letter T = new Letter(19);
	public final static Letter U = new Letter(20);
	public final static Letter V = new Letter(21);
	public final static Letter W = new Letter(22);
	public final static Letter X = new Letter(23);
	public final static Letter Y = new Letter(24);
	public final static Letter Z = new Letter(25);
	
}
