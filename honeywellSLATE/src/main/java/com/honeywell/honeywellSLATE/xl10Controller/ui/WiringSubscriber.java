package com.honeywell.honeywellSLATE.xl10Controller.ui;

import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.io.IOAddressDetails;
import com.honeywell.honeywellSLATE.points.BIOTerminal;
import com.honeywell.honeywellSLATE.points.IBITerminal;
import com.honeywell.honeywellSLATE.points.IBOTerminal;
import com.honeywell.honeywellSLATE.points.IMOTerminal;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.sys.BComponent;
import javax.baja.sys.BStruct;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;
import javax.baja.util.Array;

/**
 *
 * This class will serve as an action listener to all objects
 * that can cause an action event on the wiring diagram.
 *
 */
class WiringSubscriber extends WidgetSubscriber
{
  BWiringDiagram objOwner;
  ISpyderDevice   objDevice;
  int type;
  int [] arr;
  boolean bModified;

 /**
  * The actionPerformed method of the WidgetSubscriber class is overridden in
  * this class.
  * All the buttons and drop downs activity is aggregated on this function.
  * @param widgetEvent
  */
  public void actionPerformed(BWidgetEvent widgetEvent)//Assumes Reset/Save buttons are not part of the list.
  {
      BWidget btnChild = widgetEvent.getWidget();

      try
      {
         if( btnChild.getType().getTypeName().equalsIgnoreCase( "List" ) ) // list is changed...
         {
           BList lstItem = (BList) btnChild;
           (lstItem).setSelectedItem ( modifyListDropDown(lstItem) );
           // Save and Reset are only ever enabled here, never disabled. A change that is cancelled
           // leaves them as they were.
           if( !objOwner.btnSave.getEnabled() )
           {
              objOwner.btnSave.setEnabled( bModified );
              objOwner.btnReset.setEnabled( bModified );
           }
           if( !objOwner.isModified() && bModified == true)// once this code is called, diagram is modified
           {
              objOwner.setModified();
           }
         }
         else if ( btnChild== objOwner.btnSave )//Save Button is clicked...
         {
            objOwner.saveValue((BComponent)objDevice,null);
         }
         else if ( btnChild== objOwner.btnReset )//Reset Button is clicked...
         {
            int option = BDialog.confirm(objOwner,"Honeywell Spyder",objOwner.lexicon.getText("ResetConfirm"));
            // The check compares BDialog.confirm's result with 4, which the comment reads as yes.
            // The same number is used for every confirm in this class.
            if( option == 4 ) //4 is yes
            {
               // Reset reloads everything from the device component and discards all changes made
               // in the lists.
               objOwner.loadValue((BComponent)objDevice);//Fills up all the lists..dropdowns and the graphic !
            }
         }
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }

 /**
  * This method is called when any of the dropdown changes either by user action
  * or automatic interchange. It takes into consideration the list which has
  * been changed and recalculates the implied changes in other lists as well.
  */
  private final String modifyListDropDown(BList lstItem)
  {
     // Any path that ends without a change sets this back to false, so the Save and Reset buttons
     // and the modified flag stay untouched.
     bModified      = true;

     int iSelectedIndex     = -1;
     int iTempIndex         = -1;
     int iTotalNoOfItems    = 0;

     BIOTerminal terminal     = null;
     boolean bFloating        = false;          //Floating Output/Modulating output.
     String strCurrentName    =null;
     String strSelected       =null;
     String strCurrentNameFullFORMAT   = "";
     String strSelectedFullFORMAT      = "";
     String strShortName              = "--Unassigned--";
     String strReqdName               = "";     //base name of the current floating output
     String strSelectedBaseName       = "";     //base name of the selected floating output
     int    nSwapIndex                 = -1;
     boolean b1stFloatingComboClicked   =false;
     String strExt            ="";
     int iModiPin             =-1;
     int iSharedPin           =-1;
     boolean bAlreadyAssigned =false;

     // Snapshot of the pin names, indexed by pin. It is used to find the other half of a floating
     // pair and the pins that hold a given name.
     Array arrUsedPin       = new Array(objOwner.arrIONames);
     // The class is looked up through the Integer array type and its component type, so this
     // yields Integer.class. It is cached in the static field after the first call.
     Array arrUnUsedPin     = new Array(Integer.class);

     strSelected = lstItem.getSelectedItem().toString();
    //find the combo which is being changed.
    //Find out the index of combo changed.
     iTotalNoOfItems = objOwner.arrIOListDropDown.length;
     // iSelectedIndex stays -1 if lstItem is not in arrCompleteIOList. The array lookup just below
     // would then throw, and actionPerformed catches that.
     for(int i=0; i < iTotalNoOfItems; i++)
     {
           if(lstItem==objOwner.arrCompleteIOList[i])
           {
              iSelectedIndex = i;
           }
     }
    //Currently assigned name
     strCurrentName   = objOwner.arrIONames[iSelectedIndex];
    //New Selected Name
     iTempIndex   = getSelectedIOIndex(strSelected);
    //Incase name was not changed do nothing..return
    if(strCurrentName.equalsIgnoreCase(strSelected))
    {
       bModified  = false;
       return strCurrentName;
    }
    //Is current a floating I/O.
    if( objOwner.isOutputFloating( (BIOTerminal)searchForIOComponent(strCurrentName) ) )
    {
       //find the pin holding the other half of the floating pair.

       if( strCurrentName.endsWith("_OPEN") )
       {
           strReqdName  = strCurrentName.substring(0,strCurrentName.lastIndexOf("_OPEN"));
           nSwapIndex   = arrUsedPin.indexOf(strReqdName+"_CLOSE");
       }
       if( strCurrentName.endsWith("_CLOSE") )
       {
           strReqdName  = strCurrentName.substring(0,strCurrentName.lastIndexOf("_CLOSE"));
           nSwapIndex   = arrUsedPin.indexOf(strReqdName+"_OPEN");
       }
    }

   //Modification Test Part
    if(strSelected.equalsIgnoreCase(strShortName))
    {
       terminal = (BIOTerminal)searchForIOComponent(strCurrentName);
       //selected "unassigned" -- check if it is a fixed I/O.
       if(objOwner.ioModelInfo.isFixedIoType(terminal))
       {
           //no fixed io can be unassigned !
           BDialog.error(objOwner, "Honeywell Spyder", "Cannot Unassign a Fixed Input/Output");
           bModified  = false;
           return strCurrentName;
       }
       if(strCurrentName.equalsIgnoreCase(strShortName))
       {
         /* do nothing */
         bModified  = false;
         return strCurrentName;
       }
       // Unassigning asks only when the list has more than one entry. Otherwise the current name
       // is kept.
       if(lstItem.getItemCount()>1)
       {
         if(nSwapIndex!=-1)//it was part of a floating pair...
         {
            strReqdName = strCurrentName+" is part of a floating modulating output and both the pins will be\n";
            strReqdName += "unasssigned making it an unassigned output block. Continue?";
            if(4==BDialog.confirm(objOwner, "Honeywell Spyder",strReqdName))
            {
              unassignTerminal(iSelectedIndex);
              unassignTerminal(nSwapIndex);
              objOwner.arrIOListDropDown[nSwapIndex].setSelectedItem("--Unassigned--");
              objOwner.repaint();
              return strShortName;
            }
         }
         else if(4==BDialog.confirm(objOwner, "Honeywell Spyder","Do you wish to unassign this pin?"))
         {
            unassignTerminal(iSelectedIndex);
            return strShortName;
         }
         bModified  = false;
         return strCurrentName;
       }
       else
       {
           bModified  = false;
           return strCurrentName;
       }
    }
    strSelectedFullFORMAT = strSelected;
    strCurrentNameFullFORMAT = strCurrentName;
    bAlreadyAssigned = false;
    terminal = (BIOTerminal)searchForIOComponent(strSelected);
           //floating status of new selected
    bFloating =  objOwner.isOutputFloating(terminal);
    if(bFloating)
    {
       if(strSelected.endsWith("_OPEN") )
       {
           b1stFloatingComboClicked =true;
           strSelectedBaseName  = strSelected.substring(0,strSelected.lastIndexOf("_OPEN"));
       }
       if(strSelected.endsWith("_CLOSE"))
       {
           b1stFloatingComboClicked =false;
           strSelectedBaseName  = strSelected.substring(0,strSelected.lastIndexOf("_CLOSE"));
       }
    }
    //check whether the selected I/O is not yet assigned to any pin..
    if(terminal!=null)
      bAlreadyAssigned   = isUnassigned(strSelected);
    if(bAlreadyAssigned)
    {
       if(strCurrentName.equalsIgnoreCase(strShortName))//current pin is unassigned.
       {
         //if the new one is floating, its other half needs a free pin too.
          if(bFloating)
          {
             // The partner suffix is the opposite of the half that was picked. Picking _OPEN means
             // a pin must be found for _CLOSE.
             strExt = ( b1stFloatingComboClicked!=true ) ? "_OPEN" : "_CLOSE";
             // The selected pin is excluded so the partner half is not placed on the pin being
             // edited.
             arrUnUsedPin.add(new Integer(iSelectedIndex));
             iTempIndex = searchForUnassignedPin(strSelectedBaseName+strExt,arrUnUsedPin);
             arrUnUsedPin.clear();
             if(iTempIndex==-1)//none found
             {
                 BDialog.error(objOwner, "Honeywell Spyder", strSelectedBaseName+" requires 2 pins. Only 1 is available. Unable to assign.");
                 bModified  = false;
                 return strCurrentName;
             }
             assignTerminal(iTempIndex,
                            iTempIndex,
                            terminal,
                            strSelectedBaseName+strExt
                           );
             objOwner.arrIOListDropDown[iTempIndex].setSelectedItem(strSelectedBaseName+strExt);
             objOwner.repaint();
          }
              assignTerminal( iSelectedIndex,
                          iSelectedIndex,
                          terminal,
                          strSelectedFullFORMAT);
          return strSelectedFullFORMAT;
       }
       //else- both cur and newly selected are real
       if(bFloating)
       {
          strExt = ( b1stFloatingComboClicked!=true ) ? "_OPEN" : "_CLOSE";
          //search for a free pin to assign it..
          arrUnUsedPin.add(new Integer(iSelectedIndex));
          iModiPin = searchForUnassignedPin(strSelectedBaseName+strExt,arrUnUsedPin);
          arrUnUsedPin.clear();
          if(iModiPin==-1)//none found
          {
             BDialog.error(objOwner, "Honeywell Spyder", strSelectedBaseName+" requires 2 pins. Only 1 is available. Unable to assign.");
             bModified  = false;
             return strCurrentName;
          }
       }
       //add the pins already taken to the excluded array.
       arrUnUsedPin.add(new Integer(iModiPin));
       arrUnUsedPin.add(new Integer(iSelectedIndex));
       //look for a free pin that can take over the current I/O.
       iSharedPin = searchForUnassignedPin(strCurrentNameFullFORMAT,arrUnUsedPin);
       arrUnUsedPin.clear();
       if(iSharedPin==-1)//no free pin found
       {
         //Complete unassignment has to happen !!
          if(nSwapIndex!=-1)//is floating...
          {
            if(4==BDialog.confirm(objOwner, "Honeywell Spyder",strReqdName+" will be unassigned. Do you wish to continue?"))
            {
              unassignTerminal(iSelectedIndex);
              unassignTerminal(nSwapIndex);
              //update screen..
              objOwner.arrIOListDropDown[nSwapIndex].setSelectedItem("--Unassigned--");

              assignTerminal( iSelectedIndex,
                              iSelectedIndex,
                              terminal,
                              strSelectedFullFORMAT);
              if(bFloating&&iModiPin!=-1)//Floating Output I/O is selected.
              {
                 assignTerminal( iModiPin,
                                 iModiPin,
                                 terminal,
                                 strSelectedBaseName+strExt);
                 objOwner.arrIOListDropDown[iModiPin].setSelectedItem(strSelectedBaseName+strExt);
              }
              objOwner.repaint();
              return strSelectedFullFORMAT;
            }
            else//don't do anything
            {
              bModified  = false;
              return strCurrentNameFullFORMAT;
            }
          }
          if(4==BDialog.confirm(objOwner, "Honeywell Spyder",strCurrentNameFullFORMAT+" will be unassigned. Do you wish to continue?"))
          {
            unassignTerminal(iSelectedIndex);
            assignTerminal( iSelectedIndex,
                            iSelectedIndex,
                            terminal,
                            strSelectedFullFORMAT);
            if(bFloating&&iModiPin!=-1)//Floating Output I/O is selected.
            {
              assignTerminal( iModiPin,
                              iModiPin,
                              terminal,
                              strSelectedBaseName+strExt);
              objOwner.arrIOListDropDown[iModiPin].setSelectedItem(strSelectedBaseName+strExt);
            }
            objOwner.repaint();
            return strSelectedFullFORMAT;
          }
          bModified  = false;
          return strCurrentNameFullFORMAT;
       }
       //move the current I/O to the free pin found.
       assignTerminal( iSharedPin,
                       iSharedPin,
                       (BIOTerminal)searchForIOComponent(strCurrentNameFullFORMAT),
                       strCurrentNameFullFORMAT);
       objOwner.arrIOListDropDown[iSharedPin].setSelectedItem(strCurrentNameFullFORMAT);
       assignTerminal( iSelectedIndex,
                       iSelectedIndex,
                       terminal,
                       strSelectedFullFORMAT);
       if(bFloating&&iModiPin!=-1)//Floating Output I/O is selected.
       {
          assignTerminal( iModiPin,
                          iModiPin,
                          terminal,
                          strSelectedBaseName+strExt);
          objOwner.arrIOListDropDown[iModiPin].setSelectedItem(strSelectedBaseName+strExt);
       }
       objOwner.repaint();
       return strSelectedFullFORMAT;
    }
    //else - already assigned to another pin...
   //Simple replace...
   if (arrUsedPin.contains(strSelected))
      strShortName = strSelected;//this block may be in other list also.
   // Swap tries go from most to least preferred: the main lists, then the alternate lists, then
   // both again looking for unassigned pins. The first success ends the search.
   if(searchInList(objOwner.arrIOList, arrUsedPin, iSelectedIndex, strShortName, strCurrentNameFullFORMAT,strSelectedFullFORMAT))
     return strSelectedFullFORMAT;
   if(searchInList(objOwner.arrIOAlternateList,arrUsedPin, iSelectedIndex,strShortName, strCurrentNameFullFORMAT,strSelectedFullFORMAT))
     return strSelectedFullFORMAT;
   if(searchInList(objOwner.arrIOList, arrUsedPin, iSelectedIndex, "--Unassigned--", strCurrentNameFullFORMAT,strSelectedFullFORMAT))
     return strSelectedFullFORMAT;
   if(searchInList(objOwner.arrIOAlternateList,arrUsedPin, iSelectedIndex,"--Unassigned--", strCurrentNameFullFORMAT,strSelectedFullFORMAT))
     return strSelectedFullFORMAT;
 //PROMPT
   if(nSwapIndex!=-1)//Currently floating pair..to be broken...
   {
     if(4==BDialog.confirm(objOwner, "Honeywell Spyder",strReqdName+" will be unassigned. Do you wish to continue?"))
     {
       unassignTerminal(iSelectedIndex);
       unassignTerminal(nSwapIndex);
       unassignTerminal(iTempIndex);
       assignTerminal( iSelectedIndex,
                       iSelectedIndex,
                       terminal,
                       strSelectedFullFORMAT);
       //update screen..
       objOwner.arrIOListDropDown[iTempIndex].setSelectedItem("--Unassigned--");
       objOwner.arrIOListDropDown[nSwapIndex].setSelectedItem("--Unassigned--");
       objOwner.repaint();
       return strSelectedFullFORMAT;
     }
     else//don't do anything
     {
         bModified  = false;
         return strCurrentNameFullFORMAT;
     }
   }
   //else below.
   if(4==BDialog.confirm(objOwner, "Honeywell Spyder",strCurrentNameFullFORMAT+" will be unassigned. Do you wish to continue?"))
   {
     unassignTerminal(iSelectedIndex);
     // Besides the selected pin, the pin that held the selected name is cleared, so one I/O never
     // sits on two pins.
     unassignTerminal(iTempIndex);
     assignTerminal( iSelectedIndex,
                     iSelectedIndex,
                     terminal,
                     strSelectedFullFORMAT);
     objOwner.arrIOListDropDown[iTempIndex].setSelectedItem("--Unassigned--");
     objOwner.repaint();
     return strSelectedFullFORMAT;
   }
   else//don't do anything
   {
       bModified  = false;
       return strCurrentNameFullFORMAT;
   }
 }//end of MODIFYLISTDROPDOWN

 /**
  * This method is called from modifyListDropDown in case no two pins share the
  * same functionality. If such a case arises, we have to cyclically change the
  * lists which can be changed. This process is called swapping.
  */
  private final boolean searchInList(BList arrListToSearch[], Array arrUnUsedPin, int iSelectedIndex, String strShortName,String strCurrentNameFullFORMAT, String strSelectedFullFORMAT )
  {
    int iIndex          = -1;
    int iCurrentIndex   = -1;
    int iTempBusIndex   = -1;

    do
    {
       // The search starts one past the last hit, so each pin holding strShortName is tried once.
       // The loop ends when indexOf gives -1.
       iIndex                             = arrUnUsedPin.indexOf(strShortName, iCurrentIndex+1);
       if(iIndex==-1) break;
       iCurrentIndex                      = iIndex;
     // A pin qualifies only if its list offers the current name, so the I/O pushed off the
     // selected pin has somewhere to go.
     if(arrListToSearch[iCurrentIndex].getItemCount()>0&&
        (arrListToSearch[iCurrentIndex].indexOfItem(strCurrentNameFullFORMAT)!=-1)
       )
     {
        //move the first one to the end and second one to current.
        if(!strSelectedFullFORMAT.equalsIgnoreCase(strShortName))
        {
            iTempBusIndex       = iCurrentIndex;// block* containing a field of strShortName. -(1st)
            // The pin now holding the selected name is found by name from index 0, not from the
            // last hit.
            iCurrentIndex       = arrUnUsedPin.indexOf(strSelectedFullFORMAT,0);//get the index of new one.(2nd)
            if(iCurrentIndex==-1)
                return false;
            // There are two swaps: the matching pin's block goes to the selected pin, then the
            // block holding the selected name moves onto it. The selected pin ends with the new
            // name, and each displaced block moves one place along.
            swapIOBlocks(iTempBusIndex,iSelectedIndex);                  //1st move to the end.
            swapIOBlocks(iCurrentIndex,iSelectedIndex);                  //2nd to the current
        }
        else
            swapIOBlocks(iCurrentIndex,iSelectedIndex);//its same.
        return true;
     }
    }while(true);
    return false;
   }

 /**
  * This method is called from modifyListDropDown to assign the selected terminal
  * to the pin number passed as parameter. This method is generally called from the
  * swapIOBlocks method.
  */
   private final void assignTerminal(int nSelectedPinNo,int nSelectedIndex)
   {
       //no terminal to assign: the pin is only cleared
       if(objOwner.arrInputsAndOutputs[nSelectedIndex]==null)
       {
          // Masking with 7 keeps only the low three bits and clears the analog and in-use flags,
          // so a pin whose source slot is empty ends up free.
          objOwner.arrTerminals[nSelectedPinNo] &= 7;
          return;
       }
       // Old flags are cleared first so the OR below cannot leave an analog flag from the previous
       // terminal on this pin.
       objOwner.arrTerminals[nSelectedPinNo] &= 7;
     //Analog Input or Analog Output
       BITerminalAssignmentHandler terminalAssignmentHandler = getTerminalAssignmentHandler();
       IOAddressDetails ioAddressDetails =
           BUtilityClass.getIOAddressDetails(new int[]{nSelectedPinNo});
	   if( terminalAssignmentHandler.isAnalogInputAddress(ioAddressDetails) ||
	       terminalAssignmentHandler.isAnalogOutputAddress(ioAddressDetails))
	   {
	     if(objOwner.arrInputsAndOutputs[nSelectedIndex] instanceof IBITerminal ||
             objOwner.arrInputsAndOutputs[nSelectedIndex] instanceof IBOTerminal)
               objOwner.arrTerminals[nSelectedPinNo] |= 0xFFFFFFC0;   //Analog Input/Output
       }//terminal assignment is being done...
       // Bits 0xFFFFFF80 set everything from bit 7 up, so a pin in use reads negative as an int.
       // Bits 0 to 2 kept by the clears are never touched here.
       objOwner.arrTerminals[nSelectedPinNo] |= 0xFFFFFF80;        //In use..
   }
 /**
  * This method is called from modifyListDropDown to assign the selected terminal
  * to the pin number passed as parameter.
  */
  private final void assignTerminal(int iCurrentIndex,//terminal array index..
                                    int iSelectedIndex, //combo list index..
                                    BIOTerminal      o, //object
                                    String strName      //display name
                                   )
  {
      objOwner.arrIONames[iSelectedIndex]=strName;
      objOwner.arrInputsAndOutputs[iSelectedIndex]  = o;
      BITerminalAssignmentHandler terminalAssignmentHandler = getTerminalAssignmentHandler();
      IOAddressDetails ioAddressDetails =
          BUtilityClass.getIOAddressDetails(new int[]{iCurrentIndex});
      if( terminalAssignmentHandler.isAnalogInputAddress(ioAddressDetails) ||
	      terminalAssignmentHandler.isAnalogOutputAddress(ioAddressDetails) )
	  {
	     if(objOwner.arrInputsAndOutputs[iSelectedIndex] instanceof IBITerminal ||
                objOwner.arrInputsAndOutputs[iSelectedIndex] instanceof IBOTerminal)
               objOwner.arrTerminals[iCurrentIndex] |= 0xFFFFFFC0;   //Analog Input/Output
      }//terminal assignment is being done...
      objOwner.arrTerminals[iCurrentIndex] |= 0xFFFFFF80;        //In use..
  }

 /**
  * This method is called from modifyListDropDown to unassign the selected terminal
  * to the pin number passed as parameter.
  */
   private final void unassignTerminal(int iCurrentIndex)
   {
      objOwner.arrInputsAndOutputs[iCurrentIndex]  = null;
      objOwner.arrIONames[iCurrentIndex]="--Unassigned--";
      objOwner.arrTerminals[iCurrentIndex] &= 7;//All Unassigned
   }

 /**
  * This method is called from modifyListDropDown when the selected terminal
  * is to be swapped and assigned, basically a swapped in both the internally
  * maintained arrays and also in the actual instance of the component inorder
  * to persist the changes.
  */
   private final void swapIOBlocks(int iCurrentIndex,int iSelectedIndex)
   {
     // Flags are written from the slots as they are before the swap. The first call flags pin
     // iCurrentIndex from what is at iSelectedIndex, and the second call the other way round, so
     // this must run before the arrays below are swapped.
     assignTerminal(iCurrentIndex,iSelectedIndex);//pin flags for the terminal moving to iCurrentIndex
     assignTerminal(iSelectedIndex,iCurrentIndex);//pin flags for the terminal moving to iSelectedIndex
     // The dropdown of the other pin is set while arrIONames still holds the old value at
     // iSelectedIndex. That is the name that pin receives once the swap below is done.
     objOwner.arrIOListDropDown[iCurrentIndex].setSelectedItem(objOwner.arrIONames[iSelectedIndex]);
     objOwner.repaint();

    //SWAP NAMES
     String strTempName            = objOwner.arrIONames[iSelectedIndex];
     objOwner.arrIONames[iSelectedIndex]  = objOwner.arrIONames[iCurrentIndex];
     objOwner.arrIONames[iCurrentIndex]   = strTempName;
   //SWAP OBJECTS
     BStruct   objTemp        = objOwner.arrInputsAndOutputs[iSelectedIndex];
     objOwner.arrInputsAndOutputs[iSelectedIndex] = objOwner.arrInputsAndOutputs[iCurrentIndex];
     objOwner.arrInputsAndOutputs[iCurrentIndex]  = objTemp;
   }

 /**
  * This method is called when the reference for the
  * actual component is to be searched from the actual component itself, not
  * the graphic representation.
  */
  private final BStruct searchForIOComponent(String strComponentNameFullFORMAT)
  {
     BStruct found = null;
     BStruct[] objs = objOwner.getTerminalDetails().getListOfInputsAndOutputs();
     String strTemp = null;
     for(int i=0; i< objs.length; i++)
     {
       strTemp =objs[i].getDisplayName(null);
       //If Output Terminal is floating, do special processing.
       if((objs[i] instanceof IMOTerminal)&&objOwner.isOutputFloating((BIOTerminal)objs[i]))
       {
           //Incase of ModulatingOP. Names are slightly different in picture than in Object.
           if(strComponentNameFullFORMAT.equalsIgnoreCase(strTemp+"_CLOSE"))
           {
             return objs[i];
           }
           else if(strComponentNameFullFORMAT.equalsIgnoreCase(strTemp+"_OPEN"))
           {
             return objs[i];
           }
       }
       if(strComponentNameFullFORMAT.equalsIgnoreCase(strTemp))
       {
         return objs[i];
       }
     }
     // null is returned when no name matches. Callers then pass null into isOutputFloating and the
     // assign methods.
     return found;
  }

 /**
  * This method is called from modifyListDropDown when the curr. selected
  * terminal is to be searched by a name.
  */
  private final int getSelectedIOIndex(String strNameFullFORMAT)
  {
    Array   arrTemp   = new Array(objOwner.arrIONames);
    return arrTemp.indexOf(strNameFullFORMAT);
  }

 /**
  * Returns the first unassigned pin, not in the excluded array, whose main or
  * alternate list offers the given name; -1 if there is none.
  */
  private final int searchForUnassignedPin(String strName,Array arrUnUsedPin )
  {

    for(int i=0;i<objOwner.nNoOfPins;i++)
    {
     // Excluded pins are given as boxed Integers. Contains must compare equal values, so each pin
     // index is boxed the same way.
     if(arrUnUsedPin.contains(new Integer(i)))
        continue;
     BList searchdMainIO  = objOwner.arrIOList[i];
     BList searchdAlterIO = objOwner.arrIOAlternateList[i];
     // Only unassigned pins are used. The main list is checked before the alternate list, and the
     // lowest pin index wins.
     if(objOwner.arrIONames[i].equalsIgnoreCase("--Unassigned--"))
     {
       if (-1!=searchdMainIO.indexOfItem(strName))
          return i;
       if (-1!=searchdAlterIO.indexOfItem(strName))
          return i;
     }
    }
    return -1;
  }

 /**
  * This method is used to check whether the named I/O is not assigned to any pin.
  */
  private final boolean isUnassigned(String strName)
  {
    boolean  bString          = false;
    int      iIndex          = -1;
    iIndex  = getSelectedIOIndex(strName);
    if (-1==iIndex)
      bString   = true;
    return bString;
  }

  private final BITerminalAssignmentHandler getTerminalAssignmentHandler()
  {
    BITerminalAssignmentHandler termAssignHandler =
        BUtilityClass.getModelFactoryReference(objDevice.getControllerModel()).getTerminalAssignmentHandler();
    termAssignHandler.setContainer(objDevice);
	return termAssignHandler;
  }

  /**
   * A new subscriber starts as modified until the first dropdown change resets the flag.
   */
  private final void initDefaults(){bModified  = true;}
  public WiringSubscriber(){initDefaults();}
  public WiringSubscriber(BWiringDiagram objOwner, ISpyderDevice objDevice){initDefaults();this.objOwner  = objOwner;this.objDevice= objDevice;}
}
