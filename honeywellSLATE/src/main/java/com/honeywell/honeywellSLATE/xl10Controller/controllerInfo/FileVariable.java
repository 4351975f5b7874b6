package com.honeywell.honeywellSLATE.xl10Controller.controllerInfo;

/**
 * 
 * <B>
 *    <U>
 *      This class provides the file information
 *    </U>
 * </B>
 */
public class FileVariable
{

    private short size;

    private short capacity;

    private short crc;

    private short offset;

    /**
     * @return size
     */
    public short getSize()
    {
        return this.size;
    }


    /**
     * @return capacity
     */
    public short getCapacity()
    {
        return this.capacity;
    }


    /**
     * @return crc
     */
    public short getCrc()
    {
        return this.crc;
    }


    /**
     * @return offset
     */
    public short getOffset()
    {
        return this.offset;
    }


    public FileVariable(short size, short capacity, short crc, short offset)
    {
        this.size = size;
        this.capacity = capacity;
        this.crc = crc;
        this.offset = offset;
    }    
}
