package com.honeywell.honeywellSLATE.xl10Controller.controllerInfo;

/**
 * 
 * <B>
 *    <U>
 *      This class provides fixed size info
 *    </U>
 * </B>
 */
public class FixedSize
{

    private short nvoError = 0;

    private short nCIAlarmInhibit = 0;


    /**
     * @param str
     * @return size
     */
    public int getFixedSize(String str)
    {
        // Names match case-sensitively, so "nvoerror" gives 0.
        if(str.equals("NVOError"))
            return nvoError;
        else if(str.equals("NCIAlarmInhibit"))
            return nCIAlarmInhibit;
        return 0;
    }
	
	
	private final void initFields()
	{
		nvoError=0;
		nCIAlarmInhibit=0;
	}
	

    /**
     * The zeros set by initFields are replaced at once by the given values.
     */
    public FixedSize(short nv, short nc)
    {
    	initFields();
        this.nvoError = nv;
        this.nCIAlarmInhibit = nc;
    }
}
