/*
 * Abstract network object for values the controller publishes, adding GPU refresh and
 * throttling-interval properties to the base object. Its fields are output points or ords, and its
 * facet default is the output bean's senDelta. Bean settings are copied only from beans whose
 * internal type is xl10_nvo. During compilation it marks the descriptor as a host output after the
 * shared settings are filled.
 */
package com.honeywell.bacnetSLATE.networkInterface;

import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetNvConfigurationDescriptor;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;

import javax.baja.sys.BComplex;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BNetworkOutput extends BNetworkObject implements INetworkOutput  {

	/**
	 * Defaults are GPU refresh on, refresh time 0 and throttling interval 5. The base compilation
	 * step reads them through IGpuRefresh and INetworkThrottlingInterval when the concrete class
	 * implements those interfaces.
	 */
	public static final Property bGPURefresh = newProperty(0, true, null);

	public boolean getBGPURefresh() 
	{
		return getBoolean(bGPURefresh);
	}

	public void setBGPURefresh(boolean v) 
	{
		setBoolean(bGPURefresh, v, null);
	}

	public static final Property gpuRefreshTime = newProperty(0, 0, null);

	public int getGpuRefreshTime() 
	{
		return getInt(gpuRefreshTime);
	}

	public void setGpuRefreshTime(int v) 
	{
		setInt(gpuRefreshTime, v, null);
	}

	public static final Property networkThrottlingInterval = newProperty(0, 5, null);

	public int getNetworkThrottlingInterval() 
	{
		return getInt(networkThrottlingInterval);
	}

	public void setNetworkThrottlingInterval(int v) 
	{
		setInt(networkThrottlingInterval, v, null);
	}

	public static final Type TYPE = Sys.loadType(BNetworkOutput.class);

	public BNetworkOutput() {}

	public Type getType() {
		return TYPE;
	}
	
	public Property[] getFields() { return super.getFields("OutputPoint"); }
	
	protected String getValue( BIOPointInterface point )
	{
		// The point must be a BNetworkOutputBean; any other bean throws ClassCastException, which
		// mapObjectToPoint wraps.
		BNetworkOutputBean nwPoint = (BNetworkOutputBean) point;
		return String.valueOf(nwPoint.getSenDelta() );
	}
	
	public void setObjectSpecificProperties(BIOPointInterface point)
	{
		super.setObjectSpecificProperties(point);
		
		// BNetworkOutputBean sets xl10_nvo in its constructor, so its beans reach the copy below
		// unless their type was changed.
		if (point.getInternalTypeOfObject() != BXL10NextGenPointType.xl10_nvo)
			return;
		
		BNetworkOutputBean nwPoint = (BNetworkOutputBean) point;
		
		setBGPURefresh(nwPoint.getBGPURefresh());
		setGpuRefreshTime(nwPoint.getGpuRefreshTime());
		
		if( this instanceof ICovIncrement )
		{
		    ((ICovIncrement)this).setSenDelta( nwPoint.getSenDelta() );
		}
	}

    public void fillNvConfigStructureForCompilation(BBacnetNvConfigurationDescriptor nvConfig) {
        super.fillNvConfigStructureForCompilation(nvConfig);
        
        //Init to invalid. Essentially the opposite of init to valid
        nvConfig.setInitToInvalid(0.0f);
        
        //Output
        nvConfig.setIsHostOutput(1.0f);
    }
    
    public void started() throws Exception {
        super.started();
        BComplex parent = this.getParent();
        // Returns early when the parent macro asks to skip start-up work. Otherwise an icon slot
        // is added, but only if none exists yet.
        if (parent != null && parent instanceof BIMacro && ((BIMacro)parent).getSkipStarted()) {
            return;
        }
        
        if (this.get("icon") == null){
            this.add("icon", BIcon.make("module://honeywellSLATEtool/icons/nv_outputs_publish.png"));
        }
    }
}
