package com.honeywell.honeywellSLATE.deviceModes.simulation.util;

import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Flags;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
<p>The root class to maintain the predefined constants.
*/
public class BHoneywellUtil extends BObject {
	
	private static int BYTE_TYPE = 0;
	
	private static int FLOAT_TYPE = 1;
	
	private static int UNDEFINED = 100;
	
	public static float FL_INVALID = Float.NaN;
	
	public static double FL_VALID_LIMIT = 3.402823263E38;
	
	public static double FL_VALID_NULL = 3.402823466385289E38;
	
	public static float DEVICE_INVALID = Float.POSITIVE_INFINITY;
	
	public static final double COMP_EQ = 0.0;
	public static final double COMP_LT = 1.0;
	public static final double COMP_GT = 2.0;
	public static final double UNLIMITED = 0.0;
	public static final double VAV_FLOW_BAL = 1.0;
	public static final double ENDPT_LIMITED = 2.0;
	public static final double OCC_OCC = 0.0;
	public static final double OCC_UNOCC = 1.0;
	public static final double OCC_BYPASS = 2.0;
	public static final double OCC_STANDBY = 3.0;
	public static final double OCC_NUL = 255.0;
	public static final double OCC_NumberOfValidStates = 4.0;
	public static final double NORMAL_OVERRIDE = 0.0;
	public static final double BYPASS_ONLY_OVERRIDE = 1.0;
	public static final double OVERRIDE_DISABLED = 2.0;
	public static final double WMO_NumberOfOverrideTypes = 0.0;
	public static final double CMD_AUTO_MODE = 0.0;
	public static final double CMD_HEAT_MODE = 1.0;
	public static final double CMD_COOL_MODE = 2.0;
	public static final double CMD_OFF_MODE = 3.0;
	public static final double CMD_EMERG_HEAT_MODE = 4.0;
	public static final double CMD_NUL_MODE = 255.0;
	public static final double COOL_MODE = 0.0;
	public static final double REHEAT_MODE = 1.0;
	public static final double HEAT_MODE = 2.0;
	public static final double EMERG_HEAT = 3.0;
	public static final double OFF_MODE = 255.0;
	public static final double HVO_OFF = 0.0;
	public static final double HVO_POSITION = 1.0;
	public static final double HVO_FLOW_VALUE = 2.0;
	public static final double HVO_FLOW_PERCENT = 3.0;
	public static final double HVO_OPEN = 4.0;
	public static final double HVO_CLOSE = 5.0;
	public static final double HVO_MINIMUM = 6.0;
	public static final double HVO_MAXIMUM = 7.0;
	public static final double HVO_NUL = 255.0;
	public static final double SS_AUTO = 0.0;
	public static final double SS_COOL = 1.0;
	public static final double SS_HEAT = 2.0;
	public static final double SS_EMERG_HEAT = 3.0;
	public static final double SS_OFF = 255.0;
	public static final double CVAHU = 0.0;
	public static final double VAVBOX = 1.0;
	public static final double LL_STD = 0.0;
	public static final double LL_FOFO = 1.0;
	public static final double LL_RUNEQ = 2.0;
	public static final double OA_NET_WINS = 0.0;
	public static final double OA_LASTIN_WINS = 1.0;
	public static final double OA_CONF_ROOM = 0.0;
	public static final double OA_CLEAN_CREW = 1.0;
	public static final double OA_TENANT = 2.0;
	public static double OFFSET_LIMIT = 10.0;
	public static double TUNCOS_MESA = 10.0;
	public static double MAX_TUNCOS = 11520.0;
	public static final int FORWARD = 1;
	public static final int BACKWARD = -1;
	public static final int MAX_MINUTES = 1440;
	public static final double UI_INVALID = 65535.0;
	public static final int INVALID_DAY = 0;
	public static final int SUNDAY = 0;
	public static final int MONDAY = 1;
	public static final int TUESDAY = 2;
	public static final int WEDNESDAY = 3;
	public static final int THURSDAY = 4;
	public static final int FRIDAY = 5;
	public static final int SATURDAY = 6;
	public static final int HOLIDAY = 7;
	public static final int UNSPECIFIED = 255;
	public static final int INVALID_MONTH = 0;
	public static final int JANUARY = 1;
	public static final int FEBRUARY = 2;
	public static final int MARCH = 3;
	public static final int APRIL = 4;
	public static final int MAY = 5;
	public static final int JUNE = 6;
	public static final int JULY = 7;
	public static final int AUGUST = 8;
	public static final int SEPTEMBER = 9;
	public static final int OCTOBER = 10;
	public static final int NOVEMBER = 11;
	public static final int DECEMBER = 12;
	public static final int MAX_SCHED_EVENTS = 4;
	public static double SEC1 = 1.0;
	public static double SEC60 = 60.0;
	public static double LEDON = 100.0;
	public static double LEDOFF = 0.0;
	public static double MIN_DEBOUNCE = 2;
	public static double OVERRIDE_OFF_CNT = 10.0;
	public static double BYPASS_OCC_CNT = 20.0;
	public static double BYPASS_UNOCC_CNT = 30.0;
	public static double MAX_OVERRIDE_CNT = 100.0;

	public static final Type TYPE;
	  
	/**
	  <p>This is the method to get the type.
	*/
	public Type getType() { 
		return TYPE; 
	  }

	/**
	<p>This method will be used to get the float value as boolean from the
	analog input of points. Invalid values yield the given default.
	*/
	public static boolean getFValAsBoolean(BStatusNumeric lf, boolean def) {
		// A null input or an exception from reading it leaves the default in place, and the
		// exception is only logged at trace level.
		boolean result = def;
		try {
			double fvalue = lf.getValue();
			if (!BHoneywellUtil.isInvalid(fvalue))
				result = (fvalue != 0.0D);
		} catch (Exception e) {
			BUtilityClass.LOG.trace("Exception Thrown in getFValAsBoolean " + e.getMessage());
		}
		return result;
	}

	/**
	<p>This method will be used to limit the input to the given range.
	Invalid values are replaced by the given default.
	*/
	public static BStatusNumeric limitInput(BStatusNumeric value,
			double l_limit, double u_limit, double def) {
		// A new object is always returned and the input is never changed. Only the value is
		// copied, so the status of the input is not carried over. On an exception the result holds
		// whatever value had been set before it.
		BStatusNumeric limitedValue = new BStatusNumeric();
		try {
			limitedValue.setValue(value.getValue());
			// The invalid check comes first, so NaN is never compared against the limits. The
			// upper limit is tested before the lower one, so when the limits are reversed the
			// upper limit wins.
			if (BHoneywellUtil.isInvalid(limitedValue.getValue())) {
				limitedValue.setValue(def);
			} else if (limitedValue.getValue() > u_limit) {
				limitedValue.setValue(u_limit);
			} else if (limitedValue.getValue() < l_limit) {
				limitedValue.setValue(l_limit);
			}
		} catch (Exception e) {
			BUtilityClass.LOG.trace("Exception Thrown in limitInput "
					+ e.getMessage());
		}
		return limitedValue;
	}

	/**
	<p>This method interpolates linearly between (x0, y0) and (x1, y1),
	clamping to the end points when tfcorr is set.
	*/
	public static double xyline(double inp, double x0, double x1,
			double y0, double y1, boolean tfcorr) {
		// Equal x end points would divide by zero, so y0 is returned directly.
		if (x0 == x1) {
			return y0;
		}
		// Clamping works for either ordering of x0 and x1. Without tfcorr the line extrapolates;
		// for example, inp 15 on (0,0)-(10,100) gives 150.
		if (tfcorr) {
			if (x0 < x1) {
				if (inp <= x0)
					return y0;
				if (inp >= x1)
					return y1;
			} else {
				if (inp <= x1)
					return y1;
				if (inp >= x0)
					return y0;
			}
		}
		// For example, inp 5 on (0,0)-(10,100) gives 50.
		return y0 + (inp - x0) * (y1 - y0) / (x1 - x0);
	}

	/**
	<p>This method computes a non-linear (cubic) response between
	sigmoid_x0 and sigmoid_x1, keeping the sign of the input.
	*/
	public static double Non_lin(double contraction, double max_contraction,
			double at_max_contraction, double sigmoid_x0, double sigmoid_x1,
			double sigmoid_y1, double sigmoid_handle) {
		double d_contraction = max_contraction;
		double result_percent_reached = 0.0;
		// With a positive handle, the difference from max_contraction is clamped to ±1 and scaled
		// by the handle. When the handle is not positive, max_contraction is used directly and
		// contraction is ignored.
		if (sigmoid_handle > 0.0) {
			d_contraction = d_contraction - contraction;
			if (d_contraction > 1.0)
				d_contraction = 1.0;
			if (d_contraction < -1.0)
				d_contraction = -1.0;
			d_contraction = max_contraction + sigmoid_handle * d_contraction;
		}
		double sigmoid_sign = 1.0;
		if (d_contraction < 0.0) {
			sigmoid_sign *= -1.0;
			d_contraction = -d_contraction;
		}
		double sigmoid_x_total = sigmoid_x1 - sigmoid_x0;
		double sigmoid_y_total = sigmoid_y1 - at_max_contraction;
		// Magnitudes at or below sigmoid_x0, or a zero-width span, give 0. For example, with x0 0,
		// x1 10, at_max 0, y1 100 and a magnitude of 5, the result is 100 × 0.5³ = 12.5.
		if (d_contraction > sigmoid_x0 && sigmoid_x_total != 0.0) {
			if (d_contraction >= sigmoid_x1) {
				result_percent_reached = sigmoid_sign * sigmoid_y1;
			} else {
				double x_percent = (d_contraction - sigmoid_x0)
						/ sigmoid_x_total;
				result_percent_reached = sigmoid_sign
						* (at_max_contraction + sigmoid_y_total * x_percent
								* x_percent * x_percent);
			}
		}
		return result_percent_reached;
	}

	/**
	<p>This method returns the double value of given property in the
	simulation code, or 0 when the input is null or not linked.
	*/
	public static double getDVal(BComponent component, Slot circmeValue) {
		double dVal = 0.0;
		boolean valueChanged = false;
		BFacets bFacets = circmeValue.getFacets();
		// When there is no PropType facet the type is 8, which leaves the raw value unchanged. A
		// facet that is not numeric throws NumberFormatException.
		int propertyType = 8;
		String propType = bFacets.gets("PropType", null);
		if (propType != null)
			propertyType = Integer.parseInt(propType);
		dVal = ((BStatusNumeric) component.get(circmeValue.asProperty()))
				.getValue();
		// Type 7 always keeps the raw value. Type 0 is zeroed when its status is null or the slot
		// is not linked. Types 1 and 2 behave the same, unless the slot carries the userDefined2
		// flag.
		if (propertyType == 7) {
			;
		} else if (propertyType == 0) {
			valueChanged = ((BStatusNumeric) component.get(circmeValue.getName()))
					.getStatus().isNull();
			if (valueChanged || !component.isLinkTarget(circmeValue))
				dVal = 0.0;
		} else if (propertyType == 1 || propertyType == 2) {
			if (Flags.isUserDefined2(component, circmeValue)) {
				;
			} else {
				valueChanged = ((BStatusNumeric) component.get(circmeValue
						.getName())).getStatus().isNull();
				if (valueChanged || !component.isLinkTarget(circmeValue))
					dVal = 0.0;
			}
		} else {
			;
		}
		return dVal;
	}

	/**
	<p>This method returns the double value of given property, or the
	invalid value when the input is null or not linked.
	*/
	public static double getDValInvalid(BComponent component, Slot circmeValue) {
		double dVal = 0.0;
		boolean valueChanged = false;
		BFacets bFacets = circmeValue.getFacets();
		int propertyType = 8;
		String propType = bFacets.gets("PropType", null);
		if (propType != null)
			propertyType = Integer.parseInt(propType);
		dVal = ((BStatusNumeric) component.get(circmeValue.asProperty()))
				.getValue();
		if (propertyType == 7) {
			;
		} else if (propertyType == 0) {
			valueChanged = ((BStatusNumeric) component.get(circmeValue.getName()))
					.getStatus().isNull();
			// This is the same rule as getDVal, except that the rejected inputs become NaN instead
			// of 0, so callers can tell them apart from a real zero.
			if (valueChanged || !component.isLinkTarget(circmeValue))
				dVal = FL_INVALID;
		} else if (propertyType == 1 || propertyType == 2) {
			if (Flags.isUserDefined2(component, circmeValue)) {
				;
			} else {
				valueChanged = ((BStatusNumeric) component.get(circmeValue
						.getName())).getStatus().isNull();
				if (valueChanged || !component.isLinkTarget(circmeValue))
					dVal = FL_INVALID;
			}
		} else {
			;
		}
		return dVal;
	}

	/**
	<p>This method will simply check for NULL input.Static value and Linked
	value both are considered as valid.
	*/
	public static boolean isValidInput(BComponent component, Slot circmeValue) {
		boolean result = false;
		BFacets bFacets = circmeValue.getFacets();
		int propertyType = 8;
		String propType = bFacets.gets("PropType", null);
		if (propType != null)
			propertyType = Integer.parseInt(propType);
		// Types 3 and 7 are always valid. Type 0 needs a link. Types 1 and 2 need a link or the
		// userDefined2 flag. Any other type, including the default 8, is invalid.
		if (propertyType == 3 || propertyType == 7) {
			result = true;
		} else if (propertyType == 0) {
			if (component.isLinkTarget(circmeValue))
				result = true;
		} else if (propertyType == 1 || propertyType == 2) {
			if (Flags.isUserDefined2(component, circmeValue)) {
				result = true;
			} else {
				if (component.isLinkTarget(circmeValue))
					result = true;
			}
		} else {
			;
		}
		return result;
	}

	/**
	<p>This method will be used to get the stage status.
	*/
	public static double getStageStatus(BStatusNumeric StageNum) {
		BStatusNumeric value = new BStatusNumeric();
		BStatusNumeric byte_num = new BStatusNumeric();
		BStatusNumeric bit_pos = new BStatusNumeric();
		BStatusNumeric mask = new BStatusNumeric();
		// The division is done in floating point and truncated only at the int casts below, so the
		// fractional part of the byte number is dropped there.
		byte_num.setValue(StageNum.getValue() / 8.0D);
		bit_pos.setValue(StageNum.getValue() % 8.0D);
		value.setValue(byte_num.getValue());
		// The value's bits are shifted right by bit_pos and masked to a single bit. For example, a
		// stage number of 20 gives byte_num 2.5, truncated to 2, and bit_pos 4, so the result is
		// (2 >> 4) & 1 = 0.
		mask.setValue(((int) value.getValue()) >> (int) bit_pos.getValue());
		mask.setValue(((int) mask.getValue()) & 1);
		return mask.getValue();
	}

	/**
	<p>This method will be used to set the stage status.
	*/
	public static void setStageStatus(BStatusNumeric StageNum,
			BStatusNumeric Status) {
		BStatusNumeric value = new BStatusNumeric();
		BStatusNumeric byte_num = new BStatusNumeric();
		BStatusNumeric bit_pos = new BStatusNumeric();
		BStatusNumeric userValue = new BStatusNumeric();
		BStatusNumeric mask = new BStatusNumeric();
		byte_num.setValue(StageNum.getValue() / 8.0D);
		bit_pos.setValue(StageNum.getValue() % 8.0D);
		value.setValue(byte_num.getValue());
		// The mask is a single bit at bit_pos, from 0 to 7 for non-negative stage numbers. For
		// example, stage 10 gives bit_pos 2 and a mask of 4.
		mask.setValue(1 << (int) bit_pos.getValue());
		if (Status.getValue() != 0.0) {
			userValue.setValue((int) value.getValue() | (int) mask.getValue());
		} else {
			userValue
					.setValue((int) value.getValue() & ~(int) mask.getValue());
		}
		// This writes the byte number with the bit changed back into StageNum, so the caller's
		// argument is changed in place. For example, stage 10 with a nonzero status becomes 1 | 4
		// = 5.
		StageNum.setValue(userValue.getValue());
	}

	/**
	<p>This method is used to check whether the value is invalid or not.
	Unparsable values are invalid.
	*/
	public static boolean isInvalid(String val) {
		try {
			// Strings that parse to NaN or Infinity are invalid, and so are strings that fail to
			// parse.
			return isInvalid(Float.parseFloat(val));
		} catch (NumberFormatException e) {
		}
		return true;
	}

	/**
	<p>This method is used to check whether the value is invalid or not.
	*/
	public static boolean isInvalid(String val, String s1) {
		// The second argument is never read.
		return isInvalid(val);
	}

	/**
	<p>This method is used to check whether the value is invalid or not.
	*/
	private static final boolean isInvalid(float val) {
		boolean result = false;
		// Only NaN and the two infinities count as invalid. Large finite values such as
		// FL_VALID_NULL pass as valid here.
		if (Float.isInfinite(val) || Float.isNaN(val)) {
			result = true;
		}
		return result;
	}

	/**
	<p>This method will return the invalid float string value.
	*/
	public static String getInvalidFloatStringValue() {
		return Float.toString(FL_INVALID);
	}

	/**
	<p>This method will return the Display invalid value.
	*/
	public static String getDisplayInvalidValue() {
		return new String("NaN");
	}

	/**
	<p>This method will be used to get the invalid value.
	*/
	public static float getInvalidValue(String s) {
		return FL_INVALID;
	}

	/**
	<p>This method is used to check whether the value is invalid or not.
	*/
	public static boolean isInvalid(double invalidCheck) {
		// Narrowing to float turns doubles above the float range into infinity, so they are
		// reported invalid. For example, 1e39 becomes infinite.
		return isInvalid((float) invalidCheck);
	}

	/**
	<p>This method will return the device invalid value for the given
	element type name.
	*/
	public static float getDeviceInvalidValue(String tag) throws Exception {
		// The name is matched in lower case against the element type range. A name missing from
		// the range fails on the cast or ordinal call, and the exception goes to the caller.
		int t_value = ((BCustomeElementType) BCustomeElementType.na.getRange().get(tag.toLowerCase())).getOrdinal();
		switch (t_value) {
		case 0:
		case 2:
		case 6:
		case 7:
		case 9:
		case 11:
		case 12:
		case 13:
			return 255.0F;
		case 1:
			return 127.0F;
		case 3:
			return 32767.0F;
		case 4:
			return 65535.0F;
		// Ordinals 5, 8 and 10, and any ordinal not listed, fall through to positive infinity.
		case 5:
		case 8:
		case 10:
		}
		return Float.POSITIVE_INFINITY;
	}

	/**
	<p>This method will check whether the IgnoreInvalidInput option is set.
	*/
	public static boolean isI3Selected(BComponent component) {
		boolean result = false;
		if (component.getSlot("IgnoreInvalidInput") != null)
			try {
				// The value is truncated to int, so for example 1.7 also counts as set. Only the
				// value 1 selects the option.
				if ((int) ((BStatusNumeric) component.get("IgnoreInvalidInput"))
						.getValue() == 1) {
					result = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		return result;
	}

	// Generated
	static {
		// The Niagara type is registered once, when the class is loaded.
		TYPE = Sys.loadType(BHoneywellUtil.class);
	}
}
