package com.honeywell.honeywellSLATE.util;

import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.io.FileOutputStream;

import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BTextEditorPane;

/* 
 * 
 *  This class shows EULA UI Dialog and manages the decline/Accept the license.
 * 
 */
public class BEULADialog extends BDialog
{

  /**
   * BEULADialog has been inherited from the BDialog widget provided in 
   * Niagara Framework. This dialog is customized to display the license 
   * agreement to the user. It uses BTextEditorPane to display the document 
   * and provides a radio button to accept the license by the user.
   * 
   */
  private BButton btnOk;
  private BButton btnCancel;
  private BRadioButton bRadioDecline;
  private BRadioButton bRadioAccept;
  
  /**
   * licenseAgreed becomes true only after a stored acceptance is found, the check is turned off,
   * or the user confirms with OK and Accept. Cancel or OK with Decline sets it to false.
   */
  private boolean licenseAgreed;
  private FileOutputStream fOutStream;
  
  ISpyderDevice objDevice;
  
  public static boolean eulaCheckRequired = true;
  
  public static String TRUE_VALUE = "true";
  public static String FALSE_VALUE = "false";
  
  public BEULADialog()
  {
    reset();
  }
  
 /**
   * Creates a new EULA dialog. The dialog is shown once
   * createView(BComponent) decides that the license
   * still has to be accepted by the user.
   */
  public static BEULADialog getInstance(){
	  // Each call returns a fresh dialog and caches nothing, so every instance starts with
	  // licenseAgreed false and objDevice null.
	  return new BEULADialog();
  }
  
  /** 
   * 
   * This method will initiate the EULA dailog creation.
   * 
   */
  public void createView(BComponent component){
    
    // The user's home directory name, not a login account, identifies the user whose EULA status
    // is checked and stored.
    if(eulaCheckRequired){// eulaCheckRequired is true then Dialog will check whether License has been accepted by user or not.
    	// The user's home directory name is used as the user name for the EULA status.
    	
      boolean reloadOBJ = false;
      if(component != null){
    	BILibItem item = null;
    	if(component instanceof BILibItem){
      	  item = (BILibItem)component;
        }else{
      	  // A component that is not itself a BILibItem is assumed to have one as its parent. Any
      	  // other parent makes this cast throw ClassCastException, and a parentless component
      	  // passes null on to getRootLibItem.
      	  item = (BILibItem)component.getParent();
        }

        // get the root library item of the request, which may be the ISpyderDevice object
    	item = BUtilityClass.getRootLibItem(item);
        // item is dereferenced here, so getRootLibItem must not return null for a non-null
        // component.
        reloadOBJ = item.getLoaded();
        // objDevice is only set here and is never cleared between calls. A second createView on
        // the same instance can therefore reuse a device from an earlier component when the new
        // root is not an ISpyderDevice.
        if(item instanceof ISpyderDevice)
     	  objDevice =(ISpyderDevice)item;
      }
      
      // WB UI invokeWbUI()
      if(component == null || reloadOBJ || objDevice == null){
        invokeWbUI();
      }else if(isBrowser()){ // Browser UI
    	  invokeBrowserUI();
      }else{ // Station UI-->invokeStationUI()
    	  invokeStationUI();
      }
      
    }else{
      // With the check turned off, the license counts as agreed without any dialog or stored
      // status. Because eulaCheckRequired is static, this applies to every instance in the JVM.
      licenseAgreed = true;
    }
  }
  
  /**
   * Invokes the WB-UI: checks if the EULA status is set to true, then it will not display the EULA dialog, otherwise invokeUI()
   * is called to display the EULA Dialog.
   */
  public void invokeWbUI(){
    if(!checkWbLicenseAgreed())
      invokeUI();
    else{
      licenseAgreed = true;
    }
  }
  
  /**
   * Invokes the Browser-UI: checks if the device reports the EULA as accepted for this user, then it will not display the
   * EULA dialog and stores the status locally, otherwise invokeUI() is called to display the EULA Dialog.
   */
  public void invokeBrowserUI(){
	  // The EULA user name is the last path element of the Baja user home directory, the same
	  // value getPropertyValuesForUser returns at index 1. The device and local stores stay keyed
	  // consistently only while both derive the name this way.
	  BString userName = BString.make(Sys.getUserHome().getName()); 
	  //checks if the user has accepted EULA in previous session
	  if(objDevice.getEULAStatus(userName).getBoolean()){
		  licenseAgreed = true;
		  //set the status in file for same
		  setWbEULAStatus(TRUE_VALUE);
	  }else{
		  invokeUI();
	  }
  }
 
  /**
   * Invokes the Station-UI flow: first it checks if the license has been accepted by the user on the WB, if yes the status
   * is copied to the device. Otherwise the status stored on the device is checked and copied to the WB.
   * 
   * Else invokeUI() method will be called which shows the EULA Dialog.
   */
  public void invokeStationUI(){
	  BString userName = BString.make(Sys.getUserHome().getName());
	  //check if the license is accepted on wb
	  if(checkWbLicenseAgreed()){
		  objDevice.updateEULAStatus(userName);
		  licenseAgreed = true;
	  }else{		
		  //check if the license has been accepted on the device before
		  if(objDevice.getEULAStatus(userName).getBoolean()){
			  // An acceptance that only the device knows about is copied into the local Workbench
			  // store, so later Workbench-only checks also see it as accepted.
			  setWbEULAStatus(TRUE_VALUE);
			  licenseAgreed = true;
		  }else{
			  invokeUI();
		  }			  
	  }	
  }
  
  /**
   * 
   * To return the stored EULA status to the Dialog.
   * 
   * @return true/false
   */
  public boolean checkWbLicenseAgreed(){
	String[] userInfoArray = getPropertyValuesForUser(); 
	String bajaHomeDir = userInfoArray[0];
	String userName = userInfoArray[1];
	boolean licenseFlag = false;
	
	// A LocalizableRuntimeException while reading the status is reported in an error dialog and
	// treated as not accepted, so the caller goes on to show the EULA dialog. Other exception
	// types propagate to the caller.
	try{
	  licenseFlag = EULAUtil.getEULAStatus(bajaHomeDir,userName);
	}catch(LocalizableRuntimeException lre){
	  BDialog.error(getOwner(),"EULA Error", new BLabel(lre.getMessage()));
	}
	  
	return licenseFlag; 
  }
  
  /**
   * 
   *  This method shows the BTextEditorPane containing the EULA document. Using radio buttons the license
   *  agreement will be accepted/declined by the user.
   */
  public void invokeUI()
  {
    BLabel flowPane = new BLabel(BUtilityClass.lx.getText("BEULADialog.labelLicense"));
    // The last argument is false, and the pane shows the fixed EULA_TEXT at 20 rows by 75 columns.
    final BTextEditorPane txtFlowPane = new BTextEditorPane(EULA_TEXT,20,75,false);   //For customized Text Display
    ToggleCommandGroup tmdGroup = new ToggleCommandGroup();
    bRadioAccept = new BRadioButton(tmdGroup, BUtilityClass.lx.getText("BEULADialog.AcceptLic"));
    bRadioDecline = new BRadioButton(tmdGroup, BUtilityClass.lx.getText("BEULADialog.DeclineLic"));

    // Decline starts selected and OK starts disabled, so the user must actively choose Accept
    // before OK can be used.
    bRadioDecline.setSelected(true);
    
    BFlowPane bFlowPane = new BFlowPane();
    btnOk = new BButton("OK");
    btnCancel = new BButton(" Cancel");
    btnOk.setEnabled(false);
    bFlowPane.add("btnOk",btnOk);
    bFlowPane.add("btnCancel",btnCancel);
    bFlowPane.setAlign(BHalign.center);
    
    BGridPane bGridPane = new BGridPane(1);
    bGridPane.add("flowPane",flowPane);
    bGridPane.add("txtFlowPane",txtFlowPane);
    bGridPane.add("tmdGroup",bRadioAccept);
    bGridPane.add("tmdGroupb",bRadioDecline);
    bGridPane.add("bFlowPane",bFlowPane);

    setTitle(BUtilityClass.lx.getText("BEULADialog.title"));
    // Subscribers must be attached after btnOk, btnCancel and both radio buttons are created here.
    // Otherwise they would subscribe to fields that are null or left over from an earlier call.
    instantiateSubscribers();
    setScreenSizeToPreferredSize();
    setContent(bGridPane);
    // The dialog is modal, so open() blocks until close(). Callers can read getLicenseAgreed right
    // after createView returns.
    setModal(true);
    setResizable(false);
    setBoundsCenteredOnScreen();
    // Closing the window any way other than OK with Accept leaves licenseAgreed false, or whatever
    // earlier value it held.
    open();
  }

  /**
   * 
   * This method returns array of String containing Baja Home Directory and Baja User Name respectively. 
   * 
   * @return String [] 
   */
  private final String[] getPropertyValuesForUser()
  {

    // Index 0 holds the Baja home path and index 1 the user name. checkWbLicenseAgreed and
    // setWbEULAStatus both rely on this order.
    String[] bajaHomeAndUser = new String[2];
    String userName = "";
    String bajaHomeDir = "";
    
    userName = Sys.getUserHome().getName();// gives you the Baja user name
    
    bajaHomeDir = Sys.getBajaHome().toString(); // gives you the Baja home directory
    
    bajaHomeAndUser[0] = bajaHomeDir;
    bajaHomeAndUser[1] = userName;

    return bajaHomeAndUser;
  }
  
  /**
   * 
   * Stores the given EULA status for the current Baja home and user.
   * 
   * @param value
   */
  private final void setWbEULAStatus(String value)
  {   
	String[] userInfoArray = getPropertyValuesForUser(); 
	String bajaHomeDir = userInfoArray[0];
	String userName = userInfoArray[1];
	EULAUtil.setEULAStatus(bajaHomeDir,userName,value);    
  }
   
  
  /**
   * 
   * This method returns true if the user home lies under a wbapplet directory, i.e. the session runs in a browser.
   * 
   */
  public boolean isBrowser()
  {
    boolean retVal = false;

    // The comparison is "> 0", not ">= 0", so a path that begins with "wbapplet" at index 0 is not
    // treated as a browser session.
    if(Sys.getUserHome().toString().indexOf("wbapplet") > 0)
    {
       retVal = true;
    }

    return retVal;
  }

    /**
     * Only clears fOutStream and objDevice. licenseAgreed is left at its default of false.
     */
    private final void reset()
    {
      fOutStream = null;
      objDevice = null;
    }
 
  /**
    * 
    *  Instantiate the Subscribers for OK ,Cancel and Accept(or Decline)
    *                                    Radio buttons.
    *
    */
  public void instantiateSubscribers()
  {
    /*
     *  invokes when the user clicks OK. If the radio button accept is 
     *  chosen, the EULA is stored as accepted, also on the device if 
     *  there is one, and the dialog is closed.
     */  
	  
    new WidgetSubscriber(){
      public final void actionPerformed(BWidgetEvent evt)
      {
        // OK is only enabled through the Accept mouse handler, but the selection is checked again
        // here. Choosing Decline keeps the dialog open and records no status.
        if(bRadioAccept.getSelected()) 
        {
        	
          // The Workbench status is written before the device is updated. When objDevice is null,
          // as on the Workbench path, only the local store is updated.
          setWbEULAStatus(TRUE_VALUE);
          if(objDevice != null)
            objDevice.updateEULAStatus(BString.make(Sys.getUserHome().getName()));
          licenseAgreed = true;
          close();
        } 
        else
        {
          licenseAgreed = false;
        }
      }
    }.subscribe(btnOk);


    new WidgetSubscriber(){
      public final void actionPerformed(BWidgetEvent evt)
      {
        licenseAgreed = false;
        close();
      }
    }.subscribe(btnCancel);

    
    /*
     *  invokes when the user selects Accept radio button and enables the OK button.
     *
     */
    new WidgetSubscriber(){
      // OK is enabled only from mousePressed. A selection change that does not come from a mouse
      // press on the radio button, such as from the keyboard, does not enable or disable OK.
      public final void mousePressed(BMouseEvent e)
      {
        btnOk.setEnabled(true);
      }
    }.subscribe(bRadioAccept);
    
    
    /*
     *  invokes when the user selects Decline radio button, this just disables 
     *  the OK button.
     *
     */
    new WidgetSubscriber(){
      public final void mousePressed(BMouseEvent e)
      {   
       btnOk.setEnabled(false);
      }
    }.subscribe(bRadioDecline);
  }

  /**
   * Throws a LocalizableRuntimeException if the user hasn't accepted the
   * License Agreement. This must be called before any
   * functionality can be exercised in this widget.
   */
  public void checkLicenseAgreed()
  {
    // This is the gate callers use before other functionality runs. licenseAgreed stays false
    // until one of the createView or OK paths sets it, so it is false on a fresh instance.
    if(!licenseAgreed)
      throw new LocalizableRuntimeException("honeywellSLATEtool", BUtilityClass.lx.getText("EULA.LicenseNotAgreedErr"));
  }
  
  /**
   * Is the user allowed to run the UI AND interact with the station? If the
   * license has been agreed to then yes!
   * 
   * @return true If a user has agreed to the license, false otherwise.
   */
  public boolean getLicenseAgreed()
  {
    return licenseAgreed;
  }
  
  
// End User License Agreement text
  
private static final String EULA_TEXT =   
 "HONEYWELL SOFTWARE END USER LICENSE AGREEMENT"+ "\n\n"+
 "HONEYWELL IS WILLING TO PROVIDE A LIMITED LICENSE OF THE SOFTWARE TO YOU ONLY ON"+ "\n" +
 "THE CONDITION THAT YOU ACCEPT ALL OF THE TERMS IN THIS AGREEMENT. PLEASE READ"+ "\n" +
 "THE TERMS AND CONDITIONS OF THIS AGREEMENT CAREFULLY BEFORE CLICKING ON THE \"I"+ "\n" +
 "ACCEPT\" BUTTON. BY CLICKING ON THE \"I ACCEPT\" BUTTON YOU ACKNOWLEDGE THAT YOU"+ "\n" +
 "HAVE READ THIS AGREEMENT AND AGREE TO BE BOUND BY ITS TERMS AND CONDITIONS. BY"+ "\n" +
 "INSTALLING, COPYING, DOWNLOADING, ACCESSING, OR OTHERWISE USING THE SOFTWARE"+ "\n" +
 "YOU REPRESENT THAT YOU ARE ACTING ON BEHALF OF YOUR EMPLOYER (SUCH EMPLOYER"+ "\n" +
 "HEREINFTER REFERRED TO AS \u0093YOU\u0094 OR THE \u0093LICENSEE\u0094), AND ARE AUTHORIZED TO, AND"+ "\n" +
 "DO, ACCEPT THESE TERMS ON ITS BEHALF. THE ACCEPTANCE OF THIS AGREEMENT IS"+ "\n" +
 "REQUIRED FOR USE OF THE LICENSED SOFTWARE.  IF YOU DO NOT AGREE TO THE TERMS OF"+ "\n" +
 "THIS AGREEMENT: (A) DO NOT INSTALL, COPY, DOWLOAD, ACCESS, OTHERWISE USE THE"+ "\n" +
 "SOFTWARE; AND (B) RETURN THE COMPLETE UNUSED SOFTWARE AND ALL ACCOMPANYING"+ "\n" +
 "ITEMS AND PACKING WITHIN 30 DAYS OF PURCHASE FOR A FULL REFUND OF ANY AMOUNT"+ "\n" +
 "PAID FOR THE RETURNED SOFTWARE. "+ "\n\n"+
 "This End User License Agreement (\u0093Agreement\u0094) is a legal contract between Honeywell International Inc.,"+ "\n" +
 "acting through its Environmental and Combustion Controls business, having an office at 100 Sample"+ "\n" +
 "Road, Exampleton XX 00000 (\u0093Honeywell\u0094), and You.  The right to use the Software is granted"+ "\n" +
 "only on the condition that You agree to the following terms:"+ "\n\n"+
 "1. LICENSE GRANT"+ "\n" +
 "1.1 Subject to the terms and conditions herein, Honeywell grants, and You accept, a nonexclusive, non-"+ "\n" +
 "transferable, limited license to install, execute, and use the Software with the Designated System. All"+ "\n" +
 "such use of the Software shall be for your internal business purposes, at and for the benefit of the"+ "\n" +
 "Designated Facility only."+ "\n" +
 "1.2 The license granted in Section 1.1 above does not include the right to make copies of the Software."+ "\n\n"+
 "2. PROPERTY RIGHTS"+ "\n" +
 "The Software is highly confidential and proprietary to Honeywell or Honeywell's Software vendor(s) and"+ "\n" +
 "title thereto remains in Honeywell or Honeywell's Software vendor(s). All applicable rights in patents,"+ "\n" +
 "copyrights, trademarks and trade secrets in the Software are and will remain in Honeywell or Honeywell's"+ "\n" +
 "Software vendor(s). You shall not sell, lease transfer, publicly disclose or display or otherwise make"+ "\n" +
 "available the Software or copies thereof to others. You agree to secure and protect the Software in a"+ "\n" +
 "manner consistent with the maintenance of Honeywell's or Honeywell's Software vendor's rights therein."+ "\n" +
 "You shall not, and will not permit others, to modify, adapt, translate, reverse engineer, decompile,"+ "\n" +
 "disassemble or otherwise attempt to create derivate works or alter of the Software or discover its source"+ "\n" +
 "code.  The terms of this Section will survive termination or expiration of this Agreement. You understand"+ "\n" +
 "that violation of this provision may cause irreparable harm to Honeywell."+ "\n\n"+
 "3. TERM AND TERMINATION"+ "\n" +
 "3.1 This Agreement is effective upon first installation, downloading, access, or other use of the Software"+ "\n" +
 "and shall remain in effect until terminated."+ "\n" +
 "3.2 Honeywell may terminate this Agreement immediately if you fail to comply with any of terms and"+ "\n" +
 "conditions of this Agreement including, but not limited to, failing to pay any fees or charges when due."+ "\n" +
 "Termination of this Agreement by Honeywell shall, among other things, constitute termination of all"+ "\n" +
 "licenses granted hereunder."+ "\n" +
 "3.3 Within 5 days after the termination of this Agreement, unless the requirement is waived by Honeywell,"+ "\n" +
 "you will return to Honeywell the Software in the form provided by Honeywell and all copies."+ "\n\n"+
 "4. TRANSFER"+ "\n" +
 "You understand that reproduction of copies of the Software and/or transfer of the Software or any copy "+ "\n" +
 "thereof may be a serious crime, as well as subjecting You to damages and attorneys' fees. You may not"+ "\n" +
 "transfer the original or any copy of the Software to another person except with Honeywell's prior written"+ "\n" +
 "approval. Honeywell has the right to terminate the License, to trace serial numbers, and to take legal"+ "\n" +
 "action if these conditions are violated. This License Agreement may not be assigned by You."+ "\n\n"+
 "5. DISCLAIMER OF WARRANTY"+ "\n" +
 "THE SOFTWARE IS PROVIDED \"AS IS\" WITHOUT WARRANTY OF ANY KIND. FURTHER, HONEYWELL"+ "\n" +
 "DOES NOT WARRANT, GUARANTEE, OR MAKE ANY REPRESENTATIONS REGARDING THE USE, OR"+ "\n" +
 "THE RESULTS OF THE USE OF THE SOFTWARE IN TERMS OF CORRECTNESS, ACCURACY,"+ "\n" +
 "RELIABILITY OR OTHERWISE. THE ENTIRE RISK AS TO THE RESULTS AND PERFORMANCE OF THE"+ "\n" +
 "SOFTWARE IS ASSUMED BY YOU. IF THE SOFTWARE IS DEFECTIVE, YOU AND NOT HONEYWELL"+ "\n" +
 "ASSUMES THE ENTIRE COST OF ALL NECESSARY SERVICING, REPAIR OR CORRECTION."+ "\n" +
 "HONEYWELL AND ITS SOFTWARE VENDORS EXCLUDE ALL WARRANTIES INCLUDING IMPLIED"+ "\n" +
 "WARRANTIES OF MERCHANTABILITY AND FITNESS FOR A PARTICULAR PURPOSE."+ "\n\n"+
 "6. LIMITATION OF LIABILITY AND INDEMNIFICATION"+ "\n" +
 "6.1 Neither Honeywell nor anyone else who has been involved in the creation, production or delivery of"+ "\n" +
 "the Software shall be liable for any direct, indirect, consequential, or incidental damages (including"+ "\n" +
 "damages for loss of business profits, business interruption, loss of business information and the like)"+ "\n" +
 "arising out of training on the Software, nor the use of or inability to use such Software even if Honeywell"+ "\n" +
 "has been advised of the possibility of such damages.  In no event shall Honeywell will liable for any"+ "\n" +
 "amount in excess of the amounts paid by You for the Software."+ "\n" +
 "6.2 You hereby release Honeywell from any and all liability relating directly or indirectly, to Honeywell\u0092s"+ "\n" +
 "providing training on the Software, your entry of data using the Software, your error in writing or"+ "\n" +
 "modifying software programs using the Software, or any other act relating to or arising out use of the"+ "\n" +
 "Software. Further, You agree to indemnify and hold Honeywell harmless from and against any claim, loss"+ "\n" +
 "of damage, arising directly or indirectly out of your use of the Software or the use of the Software by"+ "\n" +
 "anyone while the Software is licensed to You. In the event the cause of any damage cannot be"+ "\n" +
 "determined, the damage will be presumed to be caused by your use of the Software and this paragraph"+ "\n" +
 "shall apply with respect to such damage."+ "\n\n"+
 "7. GENERAL"+ "\n" +
 "7.1 Honeywell shall have the right, upon reasonable notice during business hours, to audit your use of"+ "\n" +
 "the Software for purposes of evaluating your compliance with this Agreement"+ "\n" +
 "7.2 This License Agreement may be amended only by an instrument in writing executed by You and"+ "\n" +
 "Honeywell."+ "\n" +
 "7.3 You agree that no copy of the Software, nor any of its associated documentation, nor any other"+ "\n" +
 "information regarding such Software shall be transmitted into any country other than the country in which"+ "\n" +
 "the designated installation is located without the express written consent of Honeywell. Such written"+ "\n" +
 "consent must specify both the country from which the Software is to be moved and the country into"+ "\n" +
 "which the Software is to be moved."+ "\n" +
 "7.4 Software, including technical data, is subject to U.S. export control laws, including the U.S. Export"+ "\n" +
 "Administration Act and its associated regulations, and may be subject to export or import regulations in"+ "\n" +
 "other countries. You agree to comply strictly with all such regulations and acknowledge that you have the"+ "\n" +
 "responsibility to obtain such licenses to export, re-export, or import the Software. The Software may not"+ "\n" +
 "be used, sold, resold, sublicensed, diverted, transferred, reshipped, or otherwise exported or re-"+ "\n" +
 "exported: (i) in, into or through any country designated as a terrorist supporting country by the U.S."+ "\n" +
 "government or any of its agencies; (ii) in, into or through any country for which the U.S. has an embargo"+ "\n" +
 "or with which the U.S. or any of its agencies maintains comprehensive trade controls; (iii) to or by a"+ "\n" +
 "national or resident of the countries described in (i) or (ii); or (iv) to or by any party included in the"+ "\n" +
 "States Department of Commerce's Denied Persons List, Entity List or Unverified List; or the United"+ "\n" +
 "States Department of the Treasury's Specially Designated Nationals, Specially Designated Global"+ "\n" +
 "Terrorists, Specially Designated Narcotics Traffickers, or Specially Designated Terrorists List; or the"+ "\n" +
 "United States Department of State's Designated Foreign Terrorist Organizations or Debarred Persons"+ "\n" +
 "List; or is otherwise designated by the U.S. government, or any of its agencies, as a party with which it is"+ "\n" +
 "unlawful to do business."+ "\n" +
 "7.5 The Software is provided with restricted rights. With respect to any acquisition of the Software by or"+ "\n" +
 "for any unit or agency of the U.S. Government (\"Government\"), the Software shall be classified as"+ "\n" +
 "\"Commercial Computer Software,\" as that term is defined in the applicable provisions of the Federal"+ "\n" +
 "Acquisition Regulation (\"FAR\") and supplements thereto, including the Department of Defense (\u0093DoD\u0094)"+ "\n" +
 "FAR Supplement (\"DFARS\"). If the Software  is supplied for use by DoD, the Software is delivered"+ "\n" +
 "subject to the terms of this Agreement and either (i) in accordance with DFARS 252.227-7202-1(a) and"+ "\n" +
 "227.7202-3(a), or (ii) with restricted rights in accordance with DFARS 252.227 7013(c)(1)(ii), as applicable."+ "\n" +
 "If the Software  is supplied for use by a federal agency other than DoD, the Software  is restricted"+ "\n" +
 "computer software delivered subject to the terms of this Agreement and (i) FAR 12.212(a); (ii) FAR"+ "\n" +
 "52.227-19; or (iii) FAR 52.227-14 (ALT III), as applicable."+ "\n" +
 "7.6 The failure of either party to enforce at any time any of the provisions of this agreement shall not be"+ "\n" +
 "construed to be a continuing waiver of any provisions hereunder nor shall any such failure prejudice the"+ "\n" +
 "right of such party to take any action in the future to enforce any provisions hereunder."+ "\n" +
 "7.7 In the event any provision of this Agreement is determined to be illegal, invalid, or unenforceable, the"+ "\n" +
 "validity and enforceability of the remaining provisions of this Agreement will not be affected and, in lieu"+ "\n" +
 "of such illegal, invalid, or unenforceable provision, there will be added as part of this Agreement one or"+ "\n" +
 "more provisions as similar in terms as may be legal, valid and enforceable under applicable law."+ "\n" +
 "7.8 You acknowledge that any breach of your obligations hereunder with respect to the Software or the"+ "\n" +
 "confidential information of Honeywell will cause Honeywell irreparable injury for which it has no adequate"+ "\n" +
 "remedy at law. You further agree that Honeywell will be entitled to seek and obtain equitable relief,"+ "\n" +
 "including preliminary injunctions and temporary restraining orders, to prevent any unauthorized use of the"+ "\n" +
 "Software and confidential information, without posting of bond or other security, in addition to all other"+ "\n" +
 "remedies available to it under this Agreement or other applicable law."+ "\n" +
 "7.9 This Agreement will be governed by and interpreted in accordance with the laws of the State of"+ "\n" +
 "Minnesota without reference to conflict of laws principles.  If for any reason a court of competent"+ "\n" +
 "jurisdiction finds any provision of the Agreement to be unenforceable, that provision will be enforced to"+ "\n" +
 "the maximum extent possible to effectuate the intent of the parties, and the remainder of the Agreement"+ "\n" +
 "will continue in full force and effect.  This Agreement shall not be governed by the United Nations"+ "\n" +
 "Convention on Contracts for the International Sale of Goods, or by the Uniform Computer Information"+ "\n" +
 "Transactions Act (UCITA).  The parties agree that exclusive jurisdiction for any dispute arising out of or"+ "\n" +
 "relating to this Agreement lies within courts located in the State of Minnesota.  Notwithstanding the"+ "\n" +
 "foregoing, any judgment may be enforced in any United States or foreign court"+ "\n\n"+
 "8. DEFINITIONS"+ "\n" +
 "8.1 \u0093Designated Facility\u0094 means the particular building(s) owned or operated by you or authorized"+ "\n" +
 "Honeywell customers at the locations authorized by Honeywell for use with the Software."+ "\n" +
 "8.2 \u0093Designated System\u0094 means the equipment and/or computer hardware authorized by Honeywell for"+ "\n" +
 "use with the Software."+ "\n" +
 "8.3 \u0093Software\u0094 means the computer software in machine-readable, object code form only, owned and"+ "\n" +
 "distributed by Honeywell via CD ROM, the Internet, or other distribution mechanism, including any"+ "\n" +
 "Updates to such Software that may be provided by Honeywell to this Agreement."+ "\n" +
 "8.4 \u0093Updates\u0094 means any enhancement, upgrade, or modification to the Licensed Software that may be"+ "\n" +
 "provided by Honeywell under this Agreement but excluding any items licensed, marketed or distributed"+ "\n" +
 "by Honeywell as a separately-priced product.";
  
  // Niagara type registration.
  
  public Type getType() { return TYPE; }
  public static final Type TYPE;
  
  private static Class cachedClass;
  static
  {
    Class cls = cachedClass;
    if (cls == null)
      cls = cachedClass = classForName("[Lcom.honeywell.honeywellSLATE.util.BEULADialog;", false);
    
    TYPE = Sys.loadType(cls);
  }
  /**
   * When array is false the loaded class is replaced by its component type, so className must name
   * an array class. For a plain class name getComponentType returns null. A missing class is
   * rethrown as NoClassDefFoundError carrying the original message, so the failure surfaces as a
   * class-loading error during static init.
   */
  static Class classForName(String className, boolean array)
  {
    Class cls;
    try
    {
      cls = Class.forName(className);
      if (!array)
        cls = cls.getComponentType();
    }
    catch (ClassNotFoundException e)
    {
      String msg = e.getMessage();
      throw new NoClassDefFoundError(msg);
    }
    
    return cls;
    
  }
    
}
