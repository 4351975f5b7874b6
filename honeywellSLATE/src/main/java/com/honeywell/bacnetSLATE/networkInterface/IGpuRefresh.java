/*
 * Reads and writes whether GPU refresh is enabled, and its refresh time, as getter and setter
 * pairs.
 */
package com.honeywell.bacnetSLATE.networkInterface;

public interface IGpuRefresh 
{
    public boolean getBGPURefresh();
    
    public void setBGPURefresh(boolean bFailDetectFlag);
  
    public int getGpuRefreshTime();
    public void setGpuRefreshTime(int bFailDetectTime);

}
