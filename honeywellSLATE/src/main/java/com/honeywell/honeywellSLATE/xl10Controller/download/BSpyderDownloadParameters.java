package com.honeywell.honeywellSLATE.xl10Controller.download;

import javax.baja.driver.loadable.BDownloadParameters;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class holds the download parameters. It extends
 * the BDownloadParameters class. Recursive and Full download
 * flags are the two parameters supported.
 */
public class BSpyderDownloadParameters extends BDownloadParameters {
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  /*@ $com.honeywell.honeywellSLATE.xl10Controller.download.BSpyderDownloadParameters(4257122300)1.0$ @*/
   /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    public static final Property fullDownload = newProperty(0, false, null);

    /**
     * The default is false, so a plain download sends only what has changed.
     */
    public boolean getFullDownload() { return getBoolean(fullDownload); }

    public void setFullDownload(boolean v) { setBoolean(fullDownload, v, null); }


    public static final Type TYPE = Sys.loadType(BSpyderDownloadParameters.class);

    /**
     * @return the <code>Type</code> from the type system
     *      using a fast look-up which avoids the Type.find() static method.
     * @see javax.baja.sys.Type#find() for more details.
     */
    public Type getType() { return TYPE; }



    //////////////////////////////////////////////////////////////////////////////
    // Constructors
    //////////////////////////////////////////////////////////////////////////////

    /** Constructs this instance with all default property values  */
    public BSpyderDownloadParameters() {}
    /**
     * @param dwParam Download parameter.
     */
    public BSpyderDownloadParameters(BDownloadParameters dwParam) {
        // Only the recursive flag is carried over from generic parameters. A full download is
        // never requested through this path.
        setRecursive(dwParam.getRecursive());
        setFullDownload(false);
    }

    public BSpyderDownloadParameters(boolean recursive,boolean fullDownload) {
        setRecursive(recursive);
        setFullDownload(fullDownload);
    }


}//end of class BSpyderDownloadParameters
