/*
 * Formats a float as a four-character display string for the KF simulation, with '[' marking a
 * blank cell. fToa does the whole conversion: it turns NaN and very large input into dash strings,
 * scales the magnitude to hundredths with rounding, clamps it to what four cells can show, and
 * rounds again to the requested decimals. It then builds a sign and padding prefix, appends the
 * digits, pads to four cells, and can shift the text left or right. floatIsNumber is the NaN test
 * it uses first.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.simulation;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BFtoa extends BObject {
   /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
   
   @Override
   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BFtoa.class);
      

   
   /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

   public static boolean floatIsNumber(float fValue)
   {
      // Only NaN yields false; infinities count as numbers here, so fToa catches positive infinity
      // with its size test instead.
      if (!Float.isNaN(fValue))
         return true;
      return false;
   }

//   ----------------------------------------------------------------------------
//   fToa : Converts a float to a four character display buffer ('[' is a blank).
//   ----------------------------------------------------------------------------

   public static StringBuffer fToa(float fValue, int numberOfDigitsAfterDecimal, StringBuffer resultStringBuffer, int left_right_dashes)
   {
      // numberOfDigitsAfterDecimal picks 0, 1 or 2 implied decimals, and no point is ever written,
      // e.g. 1.5 with one decimal and no justification shows as "[[15". left_right_dashes 0
      // left-justifies, 1 right-justifies, and any other value keeps the built layout and allows
      // decimals. A new buffer is returned in every path except NaN or over-range input with a
      // decimals value outside 0 to 2, where the caller's buffer comes back unchanged, so callers
      // must use the return value.
      try
      {
         // Decimal digits are stored least significant first; for decimals 0 to 2 the clamps below
         // keep the value under 10000, so four slots suffice.
         short[] digits = {0, 0, 0, 0, 0};

         int i, j;

         boolean isNegative = false;                   //This flag is set to true if the float is negative           
         // NaN and values at or above this threshold get dashes instead of digits; with no
         // decimals the justification flag decides which side keeps the blank cell.
         if (!floatIsNumber(fValue) || fValue >= 2.139095E9F)
         {
            switch (numberOfDigitsAfterDecimal)
            {
               case 0:
                  if (left_right_dashes == 0)
                     resultStringBuffer =  new StringBuffer("---[");
                  else if (left_right_dashes == 1)
                     resultStringBuffer =  new StringBuffer("[---");
                  else//unknown value so fill all the spaces for 3 float digits with dashes
                     resultStringBuffer =  new StringBuffer("----");
                  break;
               case 1:
               case 2:
                  resultStringBuffer =  new StringBuffer("----");
                  break;
               default:
                  break;
            }
            return resultStringBuffer;
         }


         long number;                               //will hold value(int) of float case_1. XXX.YYY & case_2. XX.YY
         // Starts as all blanks; the digit step later compares against this exact text to tell
         // that no prefix was built.
         resultStringBuffer =  new StringBuffer("[[[["); //A default string to be used for results as an intermediateStringBuffer

         if (fValue < 0.0f)                         //Find the absolute value of fValue
         {
            isNegative = true;
            // From here only the magnitude is formatted, and the sign travels in isNegative.
            fValue *= -1.0f;
         }


         // Scales to thousandths, truncating, and then rounds to hundredths, e.g. a product of
         // 1235 drops the 5, leaves 123 and rounds up to 124.
         number = (long) (fValue * (float) 1000.0);  //Find a three place int e.g 9583

         int remainder = (int) (number % 10);       //Variable for rounding XXX.YYY to XXX.YY
         number = number / 10;
         if (remainder >= 5)
            number++;

         // Clamps in hundredths before the final rounding so the result fits four cells: with no
         // decimals the positive cap 999900 becomes 9999, and the negative cap 99900 becomes 999,
         // leaving one cell for '-'; the caps for one and two decimals likewise end at 9999 or
         // 999.
         if (left_right_dashes != 0 && left_right_dashes != 1)
         {
            if (isNegative)                            //Case of negative number
            {
               switch (numberOfDigitsAfterDecimal)
               {
                  case 0:
                     if (number > 99900)
                        number = 99900;
                     break;
                  case 1:
                     if (number > 9990)
                        number = 9990;
                     break;
                  case 2:
                     if (number > 999)
                        number = 999;
                     break;
                  default:
                     break;
               }
            }
            else
            {                                 //Positive number
               switch (numberOfDigitsAfterDecimal)
               {
                  case 0:
                     if (number > 999900)
                        number = 999900;
                     break;
                  case 1:
                     if (number > 99990)
                        number = 99990;
                     break;
                  case 2:
                     if (number > 9999)
                        number = 9999;
                     break;
                  default:
                     break;
               }
            }
         }
         else
         {
            // Justified output never shows decimals, and its caps are one digit smaller (99 when
            // negative, 999 when positive), which keeps a cell free to shift into.
            numberOfDigitsAfterDecimal = 0;
            if (isNegative)
            {
               if (number > 9900)
                  number = 9900;
            }
            else if (number > 99900)
               number = 99900;
         }

         // Rounds hundredths half-up to the requested precision, e.g. 12350 hundredths with no
         // decimals leaves remainder 50, so 123 becomes 124.
         switch (numberOfDigitsAfterDecimal)
         {
            case 0:                               //For numberOfDigitsAfterDecimal = 0, round XXX.YY to XXX
            {
               remainder = (int) (number % 100);
               number = number / 100;
               if (remainder >= 50)
                  number++;
               break;
            }
            case 1:                               //For numberOfDigitsAfterDecimal = 1, round XX.YY to XX.Y
            {
               remainder = (int) (number % 10);
               number = number / 10;
               if (remainder >= 5)
                  number++;
               break;
            }
            case 2:                               //For numberOfDigitsAfterDecimal = 2, nothing to round
               break;
            default:
               break;
         }


         // Any value that rounds to zero gets a fixed string with no sign, so a tiny negative
         // input shows as plain zero.
         if (number == 0)                           //For case: the number to display = 0
         {
            switch (numberOfDigitsAfterDecimal)
            {
               case 0:
                  if (left_right_dashes == 0)
                     resultStringBuffer =  new StringBuffer("0[[[");
                  else if (left_right_dashes == 1)
                     resultStringBuffer =  new StringBuffer("[[[0");
                  else
                     resultStringBuffer =  new StringBuffer("[[0[");
                  break;
               case 1:
                  resultStringBuffer =  new StringBuffer("[[00");
                  break;
               case 2:
                  resultStringBuffer =  new StringBuffer("[000");
                  break;
               default:
                  break;
            }

            return resultStringBuffer;
         }

         ///// Filling initial areas with blank spaces to display right justified//////////

         if (number < 10)      //For case: numbers < 10 & > 0
         {

            // Prefixes put the sign or a blank before the digits and add leading zeros for the
            // implied decimals, e.g. 5 with two decimals gets "[00" and ends as "[005", meaning
            // 0.05.
            switch (numberOfDigitsAfterDecimal)
            {
               case 0:
                  resultStringBuffer =  new StringBuffer("[");
                  if (isNegative)
                     resultStringBuffer.append('-');
                  else
                     resultStringBuffer.append('[');
                  break;
               case 1:
                  resultStringBuffer =  new StringBuffer("[");
                  if (isNegative)
                     resultStringBuffer.append('-');
                  else
                     resultStringBuffer.append('[');
                  resultStringBuffer.append('0');
                  break;
               case 2:
                  if (isNegative)
                     resultStringBuffer =  new StringBuffer("-");
                  else
                     resultStringBuffer =  new StringBuffer("[");
                  resultStringBuffer.append('0');
                  resultStringBuffer.append('0');
                  break;
               default:
                  break;
            }
         }
         else if (number >= 10 && number < 100)
         {

            switch (numberOfDigitsAfterDecimal)
            {
               // With no decimals, a two-digit value gets a single prefix cell, which gives three
               // characters; the padding step completes them, e.g. -12 becomes "-12[".
               case 0:
                  if (isNegative)
                     resultStringBuffer =  new StringBuffer("-");
                  else
                     resultStringBuffer =  new StringBuffer("[");
                  break;
               case 1:
                  resultStringBuffer =  new StringBuffer("[");
                  if (isNegative)
                     resultStringBuffer.append('-');
                  else
                     resultStringBuffer.append('[');
                  break;
               case 2:
                  if (isNegative)
                     resultStringBuffer =  new StringBuffer("-");
                  else
                     resultStringBuffer =  new StringBuffer("[");
                  resultStringBuffer.append('0');
                  break;
               default:
                  break;
            }
         }
         else if (number >= 100 && number < 1000)
         {
            // Three digits plus the sign or blank fill all four cells.
            if (isNegative)
               resultStringBuffer =  new StringBuffer("-");
            else
               resultStringBuffer =  new StringBuffer("[");
         }

         // Takes digits off the least significant end; the do-while stores one digit even for a
         // single-digit value.
         i = 0;
         do
         {
            remainder = (int) (number % 10);
            digits[i++] = (short) remainder;
            number = number / 10;
         }
         while (number > 0);

         // add remaining strings to the result string buffer;
         if ("[[[[".equals(resultStringBuffer.toString())) //If filler,avoid create new string
         {
            // No prefix was built (four-digit values, or decimals outside 0 to 2), so the digits
            // are written right-aligned over the blanks; j = 4 - i puts the most significant of
            // three digits at index 1.
            for (; i > 0; i--)
            {
               j = resultStringBuffer.length() - 1 - (i - 1);
               resultStringBuffer.replace(j, j + 1, Short.toString(digits[i - 1]));
            }
         }
         else
         {
            while (i > 0)
            {
               // Appends the digits most significant first, after the prefix.
               resultStringBuffer.append(Short.toString(digits[i - 1]));  //Build the resultStringBuffer
               i--;
            }
         }
        
         String returnString = resultStringBuffer.toString();

         // Pads to four cells by laying the built text over a blank buffer, e.g. "-12" becomes
         // "-12[".
         resultStringBuffer = new StringBuffer("[[[[");
         resultStringBuffer.replace(0, returnString.length(), returnString);
         
         if (left_right_dashes == 0)
         {
            // Left-justifies by counting leading blanks into j, copying the text left by j cells
            // and blanking the cells left behind; index 3 is blanked after any shift, e.g. "[-5["
            // becomes "-5[[".
            for (j = 0; resultStringBuffer.charAt(j) == '['; j++)
            {
            }

            if (j > 0)
            {
               for (i = 0; i < 3; i++)
               {
                  if (j < 4)
                     resultStringBuffer.setCharAt(i, resultStringBuffer.charAt(j));
                  else
                     resultStringBuffer.setCharAt(i, '[');
                  j++;
               }
               resultStringBuffer.setCharAt(3, '[');
            }
         }
         else if (left_right_dashes == 1)
         {
            // Right-justifies by finding the last non-blank in i and shifting everything one cell
            // right. One cell is enough because the prefixes here leave at most one trailing
            // blank, e.g. "[-5[" becomes "[[-5".
            for (i = 3; resultStringBuffer.charAt(i) == '['; i--)
            {
            }

            if (i < 3)
            {
               for (j = i + 1; i >= 0; i--, j--)
                  resultStringBuffer.setCharAt(j, resultStringBuffer.charAt(i));

               resultStringBuffer.setCharAt(0, '[');
            }
         }


      }
      catch (RuntimeException ex)
      {
         // Any runtime failure is logged only at trace level, and whatever buffer was current at
         // that point is returned.
         BUtilityClass.LOG.trace(ex.getMessage(), ex);
      }
      return resultStringBuffer;
   }
}
