package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration;

import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BBitSet;

/**
 * BKFConfig
 *
 */
public class BKFConfig extends BComponent
  {
	/**
	 * Slot for the modified flags.
	 *
	 * 00: Homescreen modify flag
	 * 01: Setpoint
	 * 02: Offset
	 * 03: Others
	 * 04: Link Modified
	 * 05: Schedule Modified
	 */
	public static final Property modifiedFlag = newProperty(0, BBitSet.EMPTY, null);
	/**
	 * Get the modifiedFlag property.
	 * #see  #modifiedFlag
	 */
	public BBitSet getModifiedFlag() { return (BBitSet)get(modifiedFlag); }
	/**
	 * Set the modifiedFlag property.
	 * #see  #modifiedFlag
	 */
	public void setModifiedFlag(BBitSet v) { set(modifiedFlag, v, null); } 
	/**
	 * Slot for the categoryParameterConfig property.
	 */
	public static final Property categoryParameterConfig = newProperty(0, new BCategoryParameterConfig(), null);
	/**
	 * Get the categoryParameterConfig property.
	 * #see  #categoryParameterConfig
	 */
	public BCategoryParameterConfig getCategoryParameterConfig() { return (BCategoryParameterConfig)get(categoryParameterConfig); }
	/**
	 * Set the categoryParameterConfig property.
	 * #see  #categoryParameterConfig
	 */
	public void setCategoryParameterConfig(BCategoryParameterConfig v) { set(categoryParameterConfig, v, null); } 
	/**
	 * Slot for the fanCommandConfig property.
	 */
	public static final Property fanCommandConfig = newProperty(0, new BFanCommandConfig(), null);
	/**
	 * Get the fanCommandConfig property.
	 * #see  #fanCommandConfig
	 */
	public BFanCommandConfig getFanCommandConfig() { return (BFanCommandConfig)get(fanCommandConfig); }
	/**
	 * Set the fanCommandConfig property.
	 * #see  #fanCommandConfig
	 */
	public void setFanCommandConfig(BFanCommandConfig v) { set(fanCommandConfig, v, null); } 
	/**
	 * Slot for the generalSettingsConfig property.
	 */
	public static final Property generalSettingsConfig = newProperty(0, new BGeneralSettingsConfig(), null);
	/**
	 * Get the generalSettingsConfig property.
	 * #see  #generalSettingsConfig
	 */
	public BGeneralSettingsConfig getGeneralSettingsConfig() { return (BGeneralSettingsConfig)get(generalSettingsConfig); }
	/**
	 * Set the generalSettingsConfig property.
	 * #see  #generalSettingsConfig
	 */
	public void setGeneralSettingsConfig(BGeneralSettingsConfig v) { set(generalSettingsConfig, v, null); } 
	/**
	 * Slot for the homeScreenConfig property.
	 */
	public static final Property homeScreenConfig = newProperty(0, new BHomeScreenConfig(), null);
	/**
	 * Get the homeScreenConfig property.
	 * #see  #homeScreenConfig
	 */
	public BHomeScreenConfig getHomeScreenConfig() { return (BHomeScreenConfig)get(homeScreenConfig); }
	/**
	 * Set the homeScreenConfig property.
	 * #see  #homeScreenConfig
	 */
	public void setHomeScreenConfig(BHomeScreenConfig v) { set(homeScreenConfig, v, null); } 
	/**
	 * Slot for the occupancyOverrideConfig property.
	 */
	public static final Property occupancyOverrideConfig = newProperty(0, new BOccupancyOverrideConfig(), null);
	/**
	 * Get the occupancyOverrideConfig property.
	 * #see  #occupancyOverrideConfig
	 */
	public BOccupancyOverrideConfig getOccupancyOverrideConfig() { return (BOccupancyOverrideConfig)get(occupancyOverrideConfig); }
	/**
	 * Set the occupancyOverrideConfig property.
	 * #see  #occupancyOverrideConfig
	 */
	public void setOccupancyOverrideConfig(BOccupancyOverrideConfig v) { set(occupancyOverrideConfig, v, null); } 
	/**
	 * Slot for the sysStatusAndCommandConfig property.
	 */
	public static final Property sysStatusAndCommandConfig = newProperty(0, new BSysStatusAndCommandConfig(), null);
	/**
	 * Get the sysStatusAndCommandConfig property.
	 * #see  #sysStatusAndCommandConfig
	 */
	public BSysStatusAndCommandConfig getSysStatusAndCommandConfig() { return (BSysStatusAndCommandConfig)get(sysStatusAndCommandConfig); }
	/**
	 * Set the sysStatusAndCommandConfig property.
	 * #see  #sysStatusAndCommandConfig
	 */
	public void setSysStatusAndCommandConfig(BSysStatusAndCommandConfig v) { set(sysStatusAndCommandConfig, v, null); } 
	/**
	 * Slot for the passwordConfig property.
	 */
	public static final Property passwordConfig = newProperty(0, new BPasswordConfig(), null);
	/**
	 * Get the passwordConfig property.
	 * #see  #passwordConfig
	 */
	public BPasswordConfig getPasswordConfig() { return (BPasswordConfig)get(passwordConfig); }
	/**
	 * Set the passwordConfig property.
	 * #see  #passwordConfig
	 */
	public void setPasswordConfig(BPasswordConfig v) { set(passwordConfig, v, null); } 
	/**
	 * Slot for the scheduleConfig property.
	 */
	public static final Property scheduleConfig = newProperty(0, new BScheduleConfig(), null);
	/**
	 * Get the scheduleConfig property.
	 * #see  #scheduleConfig
	 */
	public BScheduleConfig getScheduleConfig() { return (BScheduleConfig)get(scheduleConfig); }
	/**
	 * Set the scheduleConfig property.
	 * #see  #scheduleConfig
	 */
	public void setScheduleConfig(BScheduleConfig v) { set(scheduleConfig, v, null); } 
	/**
	 * Slot for the previewDetailsConfig property.
	 */
	public static final Property previewDetailsConfig = newProperty(0, new BPreviewDetailsConfig(), null);
	/**
	 * Get the previewDetailsConfig property.
	 * #see  #previewDetailsConfig
	 */
	public BPreviewDetailsConfig getPreviewDetailsConfig() { return (BPreviewDetailsConfig)get(previewDetailsConfig); }
	/**
	 * Set the previewDetailsConfig property.
	 * #see  #previewDetailsConfig
	 */
	public void setPreviewDetailsConfig(BPreviewDetailsConfig v) { set(previewDetailsConfig, v, null); } 
	
	public static final Type TYPE;
	static
	{
		TYPE = Sys.loadType(BKFConfig.class);
	}
	public Type getType() { return TYPE; }

	
	/**
	 * This field is not a Niagara property, so it is neither saved nor copied with the component.
	 * It is set by every setXxxModified method except setKFLinkModified, and nothing shown ever
	 * clears it.
	 */
	private boolean isConfigChanged;
	
	/**
	 * Bit 0 of modifiedFlag marks a homescreen change. Each isXxx method below reads one bit at
	 * the index listed in the modifiedFlag comment.
	 */
	public boolean isHomeScreenFlagSet()
	{
		if((BUtilityClass.getBit(getModifiedFlag(), 0)))
			return true;
		return false;		
	}
	
	public boolean isSetPointFlagSet()
	{
		if((BUtilityClass.getBit(getModifiedFlag(), 1)))
			return true;
		return false;
	}
	
	public boolean isOffsetFlagSet()
	{
		if((BUtilityClass.getBit(getModifiedFlag(), 2)))
			return true;
		return false;
	}
	
	public boolean isOtherConfigurationModifiedFlagSet()
	{
		if((BUtilityClass.getBit(getModifiedFlag(), 3)))
			return true;
		return false;
	}
	
	public boolean isKFLinksModifiedFlagSet()
	{
		if((BUtilityClass.getBit(getModifiedFlag(), 4)))
			return true;
		return false;
	}
	public boolean isKFScheduleModified()
	{
		if(BUtilityClass.getBit(getModifiedFlag(), 5))
			return true;
		return false;
	}
	/**
	 * Bit 5 marks a schedule change. When value is true the parent is flagged first, so the parent
	 * must be a BILibItem or the cast throws.
	 */
	public void setKFScheduleModified(boolean value)
	{
		// A disabled flag is still written, so passing false clears that bit.
		if(getModifiedFlag() != null)
		{
			if(value)
			{
				((BILibItem)getParent()).setModifiedFlag(1);
			}
			
			setModifiedFlag(BUtilityClass.makeBitSet(getModifiedFlag(), 5, value));
			isConfigChanged = true;
		}		
	}
	
	/**
	 * This sets bit 2, the offset flag. The parent BILibItem is flagged only after the bit is
	 * written, and only when enable is true.
	 */
	public void setOffsetModified(boolean enable)
	{
		if(getModifiedFlag() != null)
		{
			setModifiedFlag(BUtilityClass.makeBitSet(getModifiedFlag(), 2, enable));
			isConfigChanged = true;
			if(enable)
			{
				((BILibItem)getParent()).setModifiedFlag(1);
			}
		}		
	}
	
	/**
	 * This sets bit 1, the setpoint flag, with the same order and parent rule as
	 * setOffsetModified.
	 */
	public void setSetPointModified(boolean enable)
	{
		if(getModifiedFlag() != null)
		{
			setModifiedFlag(BUtilityClass.makeBitSet(getModifiedFlag(), 1, enable));
			isConfigChanged = true;
			if(enable)
			{
				((BILibItem)getParent()).setModifiedFlag(1);
			}
		}		
	}
	
	/**
	 * This sets bit 0, the homescreen flag, with the same order and parent rule as
	 * setOffsetModified.
	 */
	public void setHomeScreenModified(boolean enable)
	{
		if(getModifiedFlag() != null)
		{
			setModifiedFlag(BUtilityClass.makeBitSet(getModifiedFlag(), 0, enable));	
			isConfigChanged = true;
			if(enable)
			{
				((BILibItem)getParent()).setModifiedFlag(1);
			}
		}
	}
	
	/**
	 * This sets bit 3, the other-configuration flag. Here the parent BILibItem is flagged before
	 * the bit is written.
	 */
	public void setOtherConfigurationModified(boolean enable)
	{
		if(getModifiedFlag() != null)
		{
			if(enable)
			{
				((BILibItem)getParent()).setModifiedFlag(1);
			}
			setModifiedFlag(BUtilityClass.makeBitSet(getModifiedFlag(), 3, enable));
			isConfigChanged = true;
		}
	}
	
	/**
	 * Bit 4 changes only the bit set. Neither the parent nor isConfigChanged is touched.
	 */
	public void setKFLinkModified(boolean enable)
	{
		if(getModifiedFlag() != null)
		{
			setModifiedFlag(BUtilityClass.makeBitSet(getModifiedFlag(), 4, enable));
		}
	}
	
	/**
	 * All six bits are cleared, but isConfigChanged keeps its current value.
	 */
	public void resetFlags()
	{
		setModifiedFlag(BBitSet.EMPTY);		
	}
	
	/**
	 * This reports whether any flag setter except setKFLinkModified has run on this instance since
	 * it was created. It stays true even after resetFlags.
	 */
	public boolean isConfigChanged()
	{
		return isConfigChanged;
	}

}
