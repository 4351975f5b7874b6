/*
 * Holds one I/O terminal as a Baja struct with a terminal number, defaulting to -1, and an I/O
 * classification, defaulting to Custom. getIOType maps the marker types IMITerminal, IBITerminal,
 * IMOTerminal and IBOTerminal to a category string. convertToCustomIO rewrites the slots named
 * sensorName, outputType and ioClassification, which are looked up by name and so must exist on
 * the concrete subclass. Every write in the conversion goes through the given Transaction.
 * ioCommonInfo is a static shared by all instances and is filled once when the class is
 * initialized.
 */
package com.honeywell.honeywellSLATE.points;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOClassficationEnum;
import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.IIOInfoInterface;
import com.honeywell.honeywellSLATE.io.IOCommonInfo;
import com.honeywell.honeywellSLATE.io.IOModelInfo;
import com.honeywell.honeywellSLATE.io.SpyderIOModels;

import javax.baja.sync.Transaction;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BStruct;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BIOTerminal
    extends BStruct
    implements Cloneable
{

    // /////////////////////////////////////////////
    // Property
    // /////////////////////////////////////////////

    /**
     * Slot for the int property {@code terminal1}.
     * 
     * @see com.honeywell.honeywellSLATE.points.BIOTerminal#getTerminal1
     * @see com.honeywell.honeywellSLATE.points.BIOTerminal#setTerminal1
     */
    public static final Property terminal1 = newProperty( 0, -1, null );

    /**
     * Get the {@code terminal1} property.
     * 
     * @see com.honeywell.honeywellSLATE.points.BIOTerminal#terminal1
     */
    public int getTerminal1()
    {
        return getInt( terminal1 );
    }

    /**
     * Set the {@code terminal1} property.
     * 
     * @see com.honeywell.honeywellSLATE.points.BIOTerminal#terminal1
     */
    public void setTerminal1(
                              int v )
    {
        setInt( terminal1, v, null );
    }

    /**
     * Slot for the {@code ioClassification} property.
     * 
     * @see com.honeywell.honeywellSLATE.points.BIOTerminal#getIoClassification
     * @see com.honeywell.honeywellSLATE.points.BIOTerminal#setIoClassification
     */
    public static final Property ioClassification = newProperty( Flags.USER_DEFINED_1,
                                                                  BIOClassficationEnum.Custom,
                                                                  null );

    /**
     * Get the {@code ioClassification} property.
     * 
     * @see com.honeywell.honeywellSLATE.points.BIOTerminal#ioClassification
     */
    public BIOClassficationEnum getIoClassification()
    {
        // The cast holds as long as the slot only ever receives BIOClassficationEnum values, as
        // the default, the setter and convertToCustomIO all supply.
        return (BIOClassficationEnum) get( ioClassification );
    }

    /**
     * Set the {@code ioClassification} property.
     * 
     * @see com.honeywell.honeywellSLATE.points.BIOTerminal#ioClassification
     */
    public void setIoClassification(
                                     BIOClassficationEnum v )
    {
        set( ioClassification, v, null );
    }

    // /////////////////////////////////////////////
    // Type
    // /////////////////////////////////////////////

    /**
     * Get the Type of the component object.
     */
    public Type getType()
    {
        return TYPE;
    }

    public static final Type TYPE;
    /**
     * Read by every instance during conversion, and assigned only in the static initializer below.
     */
    public static IOCommonInfo ioCommonInfo;

    static
    {
        TYPE = Sys.loadType( BIOTerminal.class );
        // Runs once at class initialization, so the singleton's common info must be ready before
        // any BIOTerminal is first used. An exception thrown here makes class initialization fail.
        ioCommonInfo = SpyderIOModels.getInstance().getIOCommonInfo();

    }

    public BIOTerminal()
    {

    }

    public BIOTerminal makeCopy()
    {
        BIOTerminal copy = null;
        try
        {
            // Relies on the Cloneable marker. If the clone throws CloneNotSupportedException the
            // exception is swallowed and null is returned, so callers must check for null.
            copy = (BIOTerminal) clone();
        }
        catch( CloneNotSupportedException e )
        {
            // a failed clone yields null
        }
        return copy;
    }

    public void convertToCustomIO(
                                   IIOInfoInterface spooler,
                                   IOModelInfo ioModelInfo,
                                   Transaction tx )
        throws Exception
    {
        // The branches are exclusive. A terminal that is both IMITerminal and IMOTerminal takes
        // only the input path.
        if( this instanceof IMITerminal )
        {

            String name = get( "sensorName" ).toString();

            // A null or empty sub-type leaves sensorName and ioClassification unchanged, so the
            // terminal keeps its current classification.
            String subType = ioCommonInfo.getModInputSubType( name );

            if( subType != null && subType.compareTo( "" ) != 0 )
            {
                String sensorType = ioCommonInfo.getSensorType( subType );

                // The sensor type string is turned into an int by BInteger.make and mapped back to
                // a sensor name. For example, if getSensorType returned "3", the name registered
                // for type 3 replaces the current one.
                String sensorName = ioCommonInfo.getModulatingInputInfo().getSensorNameByType(
                        BInteger.make( sensorType ).getInt() );

                set( getProperty( "sensorName" ), BString.make( sensorName ), tx );
                set( getProperty( "ioClassification" ), BIOClassficationEnum.Custom, tx );
            }

        }
        else if( this instanceof IMOTerminal )
        {
            // The spooler picks the default output type for this terminal. setOutputType throws if
            // that type is not a tag of the range, and because the throw comes first,
            // ioClassification then stays unchanged.
            String defaultOutputType = spooler.getDefaultOutputType( this );
            setOutputType( ioModelInfo, defaultOutputType, tx );
            set( getProperty( "ioClassification" ), BIOClassficationEnum.Custom, tx );
        }
    }

    private final void setOutputType(
                                IOModelInfo subPoint,
                                String moOutputType,
                                Transaction tx )
        throws Exception
    {
        // Collects the ModulatingOutput I/O names allowed for this model's ModulatingOutput
        // classifications, then builds the enum range from them through the shared objMOInfo.
        String[] subIOs = subPoint.getSupportedIONames( "ModulatingOutput",
                                                        subPoint.getIOClassfications( "ModulatingOutput" ) );

        BEnumRange range = BIOComponent.objMOInfo.getModulatingOutputEnumRange( subIOs );

        if( range.isTag( moOutputType ) )
        {
            // The ordinal is stored in outputType, not the tag. For example, with tags A=0 and B=1
            // and moOutputType "B", outputType becomes 1.
            int ord = range.tagToOrdinal( moOutputType );
            set( getProperty( "outputType" ), BInteger.make( ord ), tx );
        }
        else
        {
            throw new Exception( moOutputType + " does not match with " + range );
        }

    }

    public String getIOType()
    {
        // The checks run in a fixed order: modulating input, binary input, modulating output,
        // binary output. A terminal matching several types reports the first match, and a terminal
        // matching none returns null.
        if( this instanceof IMITerminal )
        {
            return "ModulatingInput";
        }
        else if( this instanceof IBITerminal )
        {
            return "BinaryInput";
        }
        else if( this instanceof IMOTerminal )
        {
            return "ModulatingOutput";
        }
        else if( this instanceof IBOTerminal )
        {
            return "BinaryOutput";
        }
        else
        {
            return null;
        }
    }
}
