/*
 * Plain holder of binding fields, zero by default, with macAddr null until assigned.
 */
package com.honeywell.bacnetSLATE.dataSharing;

public class BindingInfo
{
   int  networkNo= 0; 
   int macLen=0;
   int [] macAddr;
   int objectID=0; 
   int propID=0 ;
   int priorityIndex=0 ;
   int svIndex=0; 

   BindingInfo()
   {
   }
}
