package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.ArrayList;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BPen;
import javax.baja.gx.BPolygonGeom;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.shape.BPolygon;

/**
 * Eight-character display built from ten polygons per character; the flat segment list holds 80
 * entries, character k using indices 10*k to 10*k+9, and each bit string below sets those ten
 * segments in order.
 */
public class BAlphaNumericSegments extends BWidget {
	public static final Type TYPE = Sys.loadType(BAlphaNumericSegments.class);
	/**
	 * Each code is ten characters of '0' or '1'; character i of the string switches segment i of
	 * one character cell, so every code must stay exactly ten long.
	 */
	public static final String A = "1110111000";
	public static final String B = "1001111010";
	public static final String C = "1111000000";
	public static final String D = "1001110010";
	public static final String E = "1111001000";
	public static final String F = "1110001000";
	public static final String G = "1111000001";

	public static final String H = "0110111000";
	public static final String I = "1001000010";
	public static final String J = "0011110000";
	public static final String K = "0110011001";
	public static final String L = "0111000000";
	public static final String M = "1110110010";
	public static final String N = "1110110000";
	public static final String O = "1111110000";

	public static final String P = "1110011000";
	public static final String Q = "1111110001";
	public static final String R = "1110011001";
	public static final String S = "1101101000";
	public static final String T = "1000000010";
	public static final String U = "0111110000";
	public static final String V = "0110000100";
	public static final String W = "0111110010";
	public static final String X = "0000000110";
	public static final String Y = "0101111000";
	public static final String Z = "1001000100";

	/**
	 * Several codes repeat on purpose, for example O and N_0, S and N_5, N and n, so two inputs
	 * can render identically.
	 */
	public static final String N_0 = "1111110000";
	public static final String N_1 = "0000110000";
	public static final String N_2 = "1011011000";
	public static final String N_3 = "1001111000";
	public static final String N_4 = "0100111000";
	public static final String N_5 = "1101101000";
	public static final String N_6 = "1111101000";
	public static final String N_7 = "1000110000";
	public static final String N_8 = "1111111000";
	public static final String N_9 = "1101111000";

	// Symbols and lower-case letters
	public static final String DASH = "0000001000";
	public static final String FORWARD_SLASH = "0000000100";
	public static final String b = "0111101000";
	public static final String d = "0011111000";
	public static final String r = "0010001000";
	public static final String t = "0111001000";
	public static final String n = "1110110000";

	/**
	 * Geometry is read only by createAlphaNumSegment; changing these fields later has no effect
	 * until that method runs again.
	 */
	double dX, dY, xLen, yLen, dWidth, sGap, dCharSpace;
	/**
	 * Stays null until createAlphaNumSegment runs, so every show and hide method needs that call
	 * first.
	 */
	private ArrayList alAlphaNumSegments;

	public Type getType() {
		return TYPE;
	}

	/**
	 * Builds the ten segment polygons for each of the eight characters and returns them as one flat list.
	 */
	public ArrayList createAlphaNumSegment() {
		ArrayList alAlphaNumSegment = new ArrayList();
		BPolygon[] pA = new BPolygon[10];
		BPolygon[] pB = new BPolygon[10];
		BPolygon[] pC = new BPolygon[10];
		BPolygon[] pD = new BPolygon[10];
		BPolygon[] pE = new BPolygon[10];
		BPolygon[] pF = new BPolygon[10];
		BPolygon[] pG = new BPolygon[10];
		BPolygon[] pH = new BPolygon[10];
		alAlphaNumSegment.add(pA);
		alAlphaNumSegment.add(pB);
		alAlphaNumSegment.add(pC);
		alAlphaNumSegment.add(pD);
		alAlphaNumSegment.add(pE);
		alAlphaNumSegment.add(pF);
		alAlphaNumSegment.add(pG);
		alAlphaNumSegment.add(pH);

		BPen wp = BPen.make(1.0);
		BBrush dummy = BBrush.makeSolid(BColor.black);
		BBrush br1 = BBrush.makeSolid(BColor.black);

		// Only dTempX advances per character; all characters share the same top edge dY.
		double dTempX = dX, dTempY = dY;
		BPolygon pos0 = null, pos1 = null, pos2 = null, pos3 = null, pos4 = null, pos5 = null, pos6 = null, pos7 = null, pos8 = null, pos9 = null;

		// Segments must be stored in index order 0 to 9, because bit i of a code turns on
		// pTemp[i].
		for (int index = 0; index < alAlphaNumSegment.size(); index++) {
			BPolygon[] pTemp = (BPolygon[]) alAlphaNumSegment.get(index);
			double[] x = new double[7];
			double[] y = new double[7];

			// Seven-point top bar, inset by sGap at both ends and notched at its middle.
			x[0] = dTempX + sGap;
			y[0] = dTempY;
			x[1] = (dTempX + xLen) - sGap;
			y[1] = dTempY;
			x[2] = (dTempX + xLen) - (3 * dWidth / 2);
			y[2] = dTempY + dWidth;
			x[3] = (dTempX + (xLen / 2)) + (dWidth / 2);
			y[3] = dTempY + dWidth;
			x[4] = dTempX + xLen / 2;
			y[4] = dTempY + (dWidth / 2);
			x[5] = (dTempX + (xLen / 2)) - (dWidth / 2);
			y[5] = dTempY + dWidth;
			x[6] = dTempX + sGap + (3 * dWidth / 2);
			y[6] = dTempY + dWidth;
			BPolygonGeom g = BPolygonGeom.make(x, y);
			pos0 = new BPolygon(g, br1, dummy, wp);
			pTemp[0] = pos0;

			x = new double[5];
			y = new double[5];

			x[0] = dTempX;
			y[0] = dTempY;
			x[1] = dTempX;
			y[1] = (dTempY + (yLen / 2)) - sGap;
			x[2] = dTempX + dWidth / 3;
			y[2] = dTempY + yLen / 2;
			x[3] = dTempX + dWidth;
			y[3] = (dTempY + (yLen / 2)) - (3 * dWidth / 2);
			x[4] = dTempX + dWidth;
			y[4] = (dTempY + (3 * dWidth / 2));
			g = BPolygonGeom.make(x, y);
			pos1 = new BPolygon(g, br1, dummy, wp);
			pTemp[1] = pos1;

			x = new double[5];
			y = new double[5];
			x[0] = dTempX + (dWidth / 3);
			y[0] = dTempY + yLen / 2;
			x[1] = dTempX;
			y[1] = (dTempY + (yLen / 2)) + sGap;
			x[2] = dTempX;
			y[2] = dTempY + yLen;
			x[3] = dTempX + dWidth;
			y[3] = (dTempY + yLen) - (3 * dWidth / 2);
			x[4] = dTempX + dWidth;
			y[4] = (dTempY + (yLen / 2)) + (3 * dWidth / 2);
			g = BPolygonGeom.make(x, y);
			pos2 = new BPolygon(g, br1, dummy, wp);
			pTemp[2] = pos2;

			x = new double[7];
			y = new double[7];

			// Bottom bar mirrors the top bar about dTempY + yLen.
			x[0] = dTempX + sGap;
			y[0] = dTempY + yLen;
			x[1] = (dTempX + xLen) - sGap;
			y[1] = dTempY + yLen;
			x[2] = (dTempX + xLen) - (3 * dWidth / 2);
			y[2] = (dTempY + yLen) - dWidth;
			x[3] = (dTempX + (xLen / 2)) + (dWidth / 2);
			y[3] = (dTempY + yLen) - dWidth;
			x[4] = dTempX + xLen / 2;
			y[4] = (dTempY + yLen) - (dWidth / 2);
			x[5] = (dTempX + (xLen / 2)) - (dWidth / 2);
			y[5] = (dTempY + yLen) - dWidth;
			x[6] = dTempX + sGap + (3 * dWidth / 2);
			y[6] = (dTempY + yLen) - dWidth;
			g = BPolygonGeom.make(x, y);
			pos3 = new BPolygon(g, br1, dummy, wp);
			pTemp[3] = pos3;

			x = new double[5];
			y = new double[5];
			x[0] = dTempX + xLen - (dWidth / 3);
			y[0] = dTempY + yLen / 2;
			x[1] = dTempX + xLen;
			y[1] = (dTempY + (yLen / 2)) + sGap;
			x[2] = dTempX + xLen;
			y[2] = dTempY + yLen;
			x[3] = dTempX + xLen - dWidth;
			y[3] = (dTempY + yLen) - (3 * dWidth / 2);
			x[4] = dTempX + xLen - dWidth;
			y[4] = (dTempY + (yLen / 2)) + (3 * dWidth / 2);
			g = BPolygonGeom.make(x, y);
			pos4 = new BPolygon(g, br1, dummy, wp);
			pTemp[4] = pos4;

			x = new double[5];
			y = new double[5];

			x[0] = dTempX + xLen;
			y[0] = dTempY;
			x[1] = dTempX + xLen;
			y[1] = (dTempY + (yLen / 2)) - sGap;
			x[2] = dTempX + xLen - (dWidth / 3);
			y[2] = dTempY + yLen / 2;
			x[3] = dTempX + xLen - dWidth;
			y[3] = (dTempY + (yLen / 2)) - (3 * dWidth / 2);
			x[4] = dTempX + xLen - dWidth;
			y[4] = (dTempY + (3 * dWidth / 2));
			g = BPolygonGeom.make(x, y);
			pos5 = new BPolygon(g, br1, dummy, wp);
			pTemp[5] = pos5;

			// Six-point middle bar centred on dTempY + yLen / 2, about dWidth tall.
			x = new double[6];
			y = new double[6];

			x[0] = dTempX + dWidth / 2;
			y[0] = dTempY + yLen / 2;
			x[1] = dTempX + dWidth + dWidth / 2;
			y[1] = (dTempY + yLen / 2) - (dWidth / 2);
			x[2] = (dTempX + xLen) - dWidth - dWidth / 2;
			y[2] = (dTempY + yLen / 2) - (dWidth / 2);
			x[3] = dTempX + xLen - (dWidth / 2);
			y[3] = dTempY + yLen / 2;
			x[4] = (dTempX + xLen) - dWidth - dWidth / 2;
			y[4] = (dTempY + yLen / 2) + (dWidth / 2);
			x[5] = dTempX + dWidth + dWidth / 2;
			y[5] = (dTempY + yLen / 2) + (dWidth / 2);
			g = BPolygonGeom.make(x, y);
			pos6 = new BPolygon(g, br1, dummy, wp);
			pTemp[6] = pos6;

			// Diagonal running from the lower left corner up to the upper right corner.
			x = new double[8];
			y = new double[8];

			x[0] = dTempX + sGap;
			y[0] = (dTempY + yLen);
			x[1] = (dTempX + sGap) + dWidth;
			y[1] = (dTempY + yLen) - (2 * dWidth);
			x[2] = dTempX + xLen / 2;
			y[2] = dTempY + yLen / 2;
			x[3] = (dTempX + xLen / 2) + dWidth;
			y[3] = dTempY + yLen / 4;
			x[4] = dTempX + xLen - sGap;
			y[4] = dTempY;
			x[5] = (dTempX + xLen) - sGap - dWidth;
			y[5] = dTempY + yLen / 4;
			x[6] = dTempX + xLen / 2;
			y[6] = dTempY + yLen / 2;
			x[7] = (dTempX + sGap) + (2 * dWidth);
			y[7] = (dTempY + yLen) - (2 * dWidth);
			g = BPolygonGeom.make(x, y);
			pos7 = new BPolygon(g, br1, dummy, wp);
			pTemp[7] = pos7;

			x = new double[6];
			y = new double[6];

			// Vertical centre stroke between dTempY + dWidth and dTempY + yLen - dWidth.
			x[0] = dTempX + xLen / 2;
			y[0] = dTempY + dWidth;
			x[1] = (dTempX + xLen / 2) - (dWidth / 2);
			y[1] = dTempY + (2 * dWidth);
			x[2] = (dTempX + xLen / 2) - (dWidth / 2);
			y[2] = (dTempY + yLen) - (2 * dWidth);
			x[3] = dTempX + xLen / 2;
			y[3] = (dTempY + yLen) - dWidth;
			x[4] = (dTempX + xLen / 2) + (dWidth / 2);
			y[4] = (dTempY + yLen) - (2 * dWidth);
			x[5] = (dTempX + xLen / 2) + (dWidth / 2);
			y[5] = dTempY + (2 * dWidth);
			g = BPolygonGeom.make(x, y);
			pos8 = new BPolygon(g, br1, dummy, wp);
			pTemp[8] = pos8;

			// Short diagonal from the centre down to the lower right corner.
			x = new double[4];
			y = new double[4];

			x[0] = (dTempX + xLen) - sGap;
			y[0] = dTempY + yLen;
			x[1] = (dTempX + xLen / 2) + (2 * dWidth);
			y[1] = (dTempY + yLen) - (2 * dWidth);
			x[2] = dTempX + xLen / 2;
			y[2] = dTempY + yLen / 2;
			x[3] = (dTempX + xLen) - dWidth;
			y[3] = (dTempY + yLen) - (2 * dWidth);
			g = BPolygonGeom.make(x, y);
			pos9 = new BPolygon(g, br1, dummy, wp);
			pTemp[9] = pos9;
			alAlphaNumSegment.set(index, pTemp);

			// Next cell starts one character width plus dCharSpace to the right; with xLen 20 and
			// dCharSpace 5, cells start at dX, dX+25, dX+50 and so on.
			dTempX = dTempX + xLen + dCharSpace;
		}

		// Adding alphanumeric segments to the main array list
		alAlphaNumSegments = new ArrayList();
		for (int index = 0; index < alAlphaNumSegment.size(); index++) {
			for (int i = 0; i < ((BPolygon[]) alAlphaNumSegment.get(index)).length; i++) {
				alAlphaNumSegments.add(((BPolygon[]) alAlphaNumSegment.get(index))[i]);
			}
		}
		// A new list replaces the old one on every call, so polygons handed out earlier no longer
		// respond to show or hide.
		return (alAlphaNumSegments);

	}// End of the method 'createAlphaNumSegment'

	public ArrayList getAlphanumericSegments() {
		return alAlphaNumSegments;
	}

	// **************Start of the Alphanunbers area******************//

	/**
	 * This method looks for each character one by one in the given string value and highlights the appropriate segments in the display. Limit is 8 characters and corresponding segements are highlighted till 8th character is ready.
	 *
	 * @param label
	 *            String value to be diplayed 0 1 2 3 4 5 6 7 takesUpto 8characters
	 */
	public void showLabelInAlphaNumSegments(String label) throws Exception {
		// Hiding runs before the null check, so even a null label clears the whole display before
		// the exception.
		hideAllAlphaNumericSegments();

		if (label == null) {

			throw new Exception("--- String value is null ---");
		}

		if ("".equals(label.trim())) {

			return;
		}

		// Upper-casing runs before lookup, so the lower-case codes b, d, n, r and t never take
		// effect here.
		label = label.toUpperCase();

		for (int index = 0; index < label.length(); index++) {
			// Only the first eight characters are shown; anything after that is dropped silently.
			if (8 <= index) {
				// cannot show more than 8 characters
				break;
			}

			String bitSet = null;
			bitSet = getAlphaNumBitSet(label.charAt(index));

			// Unknown characters leave their cell blank but still take up its position.
			if (null != bitSet) {
				int seg = 0;
				// seg is the first list index of the cell, which equals 10 * index.
				switch (index) {
					case 0:
						seg = 0;
						break;
					case 1:
						seg = 10;
						break;
					case 2:
						seg = 20;
						break;
					case 3:
						seg = 30;
						break;
					case 4:
						seg = 40;
						break;
					case 5:
						seg = 50;
						break;
					case 6:
						seg = 60;
						break;
					case 7:
						seg = 70;
						break;
					default:
						break;
				}
				updateAlphaNumericDisplay(bitSet, seg);

			}

		}// End of the for loop

	}// End of the method 'showLabelInAlphaNumSegments'

	/**
	 * This method hides all the alphanumeric segments. will make all segments invisible.
	 */
	public void hideAllAlphaNumericSegments() {
		for (int i = 0; i < alAlphaNumSegments.size(); i++) {
			// setting the polygon segments to false
			((BWidget) alAlphaNumSegments.get(i)).setVisible(false);
		}
	}// End of the method 'hideAllAlphaNumericSegments'

	/**
	 * Clears cells 0 to 3, which are list indices 0 to 39.
	 */
	private final void hideLeftSideAlphaNumericSegments() {
		// Hides the left 4 digits(0 to 3 = 40)
		for (int index = 0; index < 40; index++) {
			((BWidget) alAlphaNumSegments.get(index)).setVisible(false); // setting the polygon segments to false
		}
	}// End of the method 'hideLeftSideAlphaNumericSegments'

	/**
	 * Clears cells 4 to 7, which are list indices 40 to 79.
	 */
	private final void hideRightSideAlphaNumericSegments() {
		// Hides the Right 4 digits(4 to 7 = 80)
		for (int jIndex = 40; jIndex < 80; jIndex++) {
			((BWidget) alAlphaNumSegments.get(jIndex)).setVisible(false); // setting the polygon segments to false
		}
	}// End of the method 'hideRightSideAlphaNumericSegments'

	/**
	 * This method displays the left values in leftvalue segs
	 *
	 * @param leftValue
	 *            String
	 */
	public void showValuesInLeftPosition(String leftValue) throws Exception {
		// Only the left half is cleared, so whatever the right half shows is left as it is.
		hideLeftSideAlphaNumericSegments();

		if (leftValue == null) {

			throw new Exception("Left value is null");
		}
		// display the value in the left part
		showValueInSpecifiedPosition(leftValue, "left");

	}// End of the method 'showValuesInLeftPosition'

	/**
	 * This method displays the right values in rightvalue segs
	 *
	 * @param rightValue
	 *            String
	 */
	public void showValuesInRightPosition(String rightValue) throws Exception {
		hideRightSideAlphaNumericSegments();
		if (rightValue == null) {

			throw new Exception("Right value is null");
		}
		// display the value in the right part
		showValueInSpecifiedPosition(rightValue, "right");
	}// End of the method 'showValuesInRightPosition'

	/**
	 * showValueInSpecifiedPosition() will show the value in the specified position. example left or right
	 *
	 * @param value
	 *            String
	 * @param position
	 *            String
	 */
	private final void showValueInSpecifiedPosition(String value, String position) {
		// A blank or whitespace-only value leaves its half empty.
		if ("".equals(value.trim())) {
			if ("left".equalsIgnoreCase(position)) {
				hideLeftSideAlphaNumericSegments();
			} else {
				hideRightSideAlphaNumericSegments();
			}

			return;
		}

		// Anything Float.parseFloat accepts counts as a number, including a leading minus sign.
		boolean isNumber = true;
		try { // parseFloat succeeds only if the value is a number
			Float.parseFloat(value);
		} catch (NumberFormatException numberFormatException) {
			isNumber = false;
		}
		if (isNumber) { // the value is number
			if (!BUtilityClass.isDecimalValue(value)) { // not a decimal value

				// Whole numbers longer than three characters are capped to "999"; the minus sign
				// counts toward that length, so "-100" also becomes "999".
				if (3 < value.length()) { // values longer than 3 characters are shown as 999
					value = "999";
				}
			} else { // decimal value
				// Decimals are truncated to their integer part, for example "12.7" becomes "12";
				// an integer part longer than three characters becomes "999".
				if (3 < value.indexOf(".")) {
					value = "999";
				} else {
					value = value.substring(0, value.indexOf("."));
				}
			}
		} // end of if
		// Each half has room for four cells only; characters from index 4 on are dropped.
		for (int index = 0; index < value.length(); index++) {
			if (4 <= index) {
				break;
			}
			String bitSet = null;
			bitSet = getAlphaNumBitSet(value.charAt(index));
			if (null != bitSet) {
				int seg = 0;
				if ("left".equalsIgnoreCase(position)) { // condition for left
					switch (index) {
						case 0:
							seg = 0;
							break;
						case 1:
							seg = 10;
							break;
						case 2:
							seg = 20;
							break;
						case 3:
							seg = 30;
							break;
						default:
							break;
					}
				} else {// condition for right
					// Numbers on the right start at cell 5, leaving cell 4 blank, so three digits
					// fill cells 5 to 7, while text fills cells 4 to 7.
					switch (index) {
						case 0:
							if (isNumber) {
								seg = 50;
							} else {
								seg = 40;
							}
							break;
						case 1:
							if (isNumber) {
								seg = 60;
							} else {
								seg = 50;
							}
							break;
						case 2:
							if (isNumber) {
								seg = 70;
							} else {
								seg = 60;
							}
							break;
						case 3:
							// A fourth digit of a number has no right-side cell and falls back to
							// cell 0. Number lengths are capped earlier, so only values like
							// "1e10", which parse but are not capped, can reach this case.
							if (!isNumber) {
								seg = 70;
							}
							break;
						default:
							break;
					}
				}
				updateAlphaNumericDisplay(bitSet, seg);

			}// End of the if loop

		}// End of the for loop

	}// End of the method 'showValueInSpecifiedPosition'

	/**
	 * This methods sets the alphanumeirc polygons visibility . and gets as input a bitset and position where to paint
	 */
	private final void updateAlphaNumericDisplay(String bitSet, int segPos) {
		// All ten segments of the cell are set, so zero bits actively hide segments that were lit
		// before; segPos must be at most 70 so that segPos + 9 stays within the 80 entries.
		for (int index = 0; index < bitSet.length(); index++) {
			if ('1' == bitSet.charAt(index)) {
				((BWidget) alAlphaNumSegments.get(segPos)).setVisible(true);
				segPos++;
			} else {
				((BWidget) alAlphaNumSegments.get(segPos)).setVisible(false);
				segPos++;
			}
		}
	}// End of the method 'updateAlphaNumericDisplay'

	/**
	 * This will return the bitset for the specific Alphabet, number or symbol, or null if there is none.
	 *
	 * @param c
	 *            is the Character A to Z, 0 to 9, b, d, n, r, t, - or /
	 */
	private final String getAlphaNumBitSet(char c) {
		String bitSet = null;
		switch (c) {
			case 'A':
				bitSet = A;
				break;
			case 'B':
				bitSet = B;
				break;
			case 'C':
				bitSet = C;
				break;
			case 'D':
				bitSet = D;
				break;
			case 'E':
				bitSet = E;
				break;
			case 'F':
				bitSet = F;
				break;
			case 'G':
				bitSet = G;
				break;

			case 'H':
				bitSet = H;
				break;
			case 'I':
				bitSet = I;
				break;
			case 'J':
				bitSet = J;
				break;
			case 'K':
				bitSet = K;
				break;
			case 'L':
				bitSet = L;
				break;
			case 'M':
				bitSet = M;
				break;
			case 'N':
				bitSet = N;
				break;
			case 'O':
				bitSet = O;
				break;
			case 'P':
				bitSet = P;
				break;
			case 'Q':
				bitSet = Q;
				break;
			case 'R':
				bitSet = R;
				break;
			case 'S':
				bitSet = S;
				break;
			case 'T':
				bitSet = T;
				break;
			case 'U':
				bitSet = U;
				break;
			case 'V':
				bitSet = V;
				break;
			case 'W':
				bitSet = W;
				break;
			case 'X':
				bitSet = X;
				break;
			case 'Y':
				bitSet = Y;
				break;
			case 'Z':
				bitSet = Z;
				break;
			case '0':
				bitSet = N_0;
				break;
			case '1':
				bitSet = N_1;
				break;
			case '2':
				bitSet = N_2;
				break;
			case '3':
				bitSet = N_3;
				break;
			case '4':
				bitSet = N_4;
				break;
			case '5':
				bitSet = N_5;
				break;
			case '6':
				bitSet = N_6;
				break;
			case '7':
				bitSet = N_7;
				break;
			case '8':
				bitSet = N_8;
				break;
			case '9':
				bitSet = N_9;
				break;

			// Lower-case letters and symbols
			case 'n':
				bitSet = n;
				break;
			case 'b':
				bitSet = b;
				break;
			case 'r':
				bitSet = r;
				break;
			case 'd':
				bitSet = d;
				break;
			case 't':
				bitSet = t;
				break;
			case '-':
				bitSet = DASH;
				break;
			case '/':
				bitSet = FORWARD_SLASH;
				break;
		}
		return bitSet;
	}// End of the method 'getAlphaNumBitSet'

	/**
	 * Leaves all geometry at 0.0, so the polygons built from it have no size.
	 */
	public BAlphaNumericSegments() {
	}

	public BAlphaNumericSegments(double dX, double dY, double xLen, double yLen, double dWidth, double sGap, double dCharSpace) {
		this.dX = dX;
		this.dY = dY;
		this.xLen = xLen;
		this.yLen = yLen;
		this.dWidth = dWidth;
		this.sGap = sGap;
		this.dCharSpace = dCharSpace;
	}

}// End of the class BAlphaNumericSegments.
