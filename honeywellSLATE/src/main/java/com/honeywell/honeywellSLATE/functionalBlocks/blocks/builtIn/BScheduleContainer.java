/*
 * Hosts the schedule page and the holiday page of a schedule dialog and switches between them.
 * makeStaticReferences must run first to look up both pages by child name; reset, savePanes and
 * load then pass through to both pages. Static helpers place widgets into grids and fetch
 * localized text from the schedule menu's lexicon.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn;

import com.honeywell.honeywellSLATE.xl10Controller.ui.BAXContainer;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BGridPaneEx;
import com.honeywell.honeywellSLATE.xl10Controller.ui.StepContainerException;

import javax.baja.gx.BInsets;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BBorderPane;

public class BScheduleContainer extends BAXContainer
{
	//////////////////////////////////////////////////////////////////
	// Type
	//////////////////////////////////////////////////////////////////

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BScheduleContainer.class);
	private BSchedulePage schdPane;
	private BHolidayPage holPane;
	private BSchedule ScheduleBlock;

	private static final int leftLabelMargin = 2;
	public static final String schdPge="Schedule_Pane";
	public static final String hldPge="Holidays_Pane";
	public static final int leftMarginInsets = 0;
	public static final int topMarginInsets = 5;
	public static final int columnGap = 10;
	public static final int rowGap = 10;
	public static final BHalign HALIGN = BHalign.center;
	public static final BHalign labelHALIGN = BHalign.left;
	public static final BValign VALIGN = BValign.center;
	public static final BValign labelVALIGN = BValign.center;


	/**
	 * Resets the base container first, then gives each page the schedule block, the dialog and
	 * this container.
	 */
	public void reset(BScheduleDialog dialog)
	{
		super.reset();
		schdPane.reset(ScheduleBlock,dialog,this);
		holPane.reset(ScheduleBlock,dialog,this);
	}
	
	public void savePanes()
	{
		schdPane.save();
		holPane.save();
	}
	
	public void load(String str)throws StepContainerException{
		// Page names are compared with their localized text, ignoring case; the other page is
		// unloaded before the chosen one is loaded, and a name matching neither page changes
		// nothing.
		if (str.equalsIgnoreCase(getTextFromLexicon(schdPge)))
		{
			holPane.unload();
			schdPane.load();
		}
		else if(str.equalsIgnoreCase(getTextFromLexicon(hldPge)))
		{
			schdPane.unload();
			holPane.load();
		}
	}
	
	public void  makeStaticReferences(BWidget widget) {
		super.makeStaticReferences(widget);
		// The casts fail if the children named Schedule_Pane or Holidays_Pane are not a schedule
		// page and a holiday page.
		schdPane=(BSchedulePage)widget.get(schdPge);
		holPane=(BHolidayPage)widget.get(hldPge);
	}
	//Helper methods

	public static void addToGrid(int elemCount,int startColumn,int startRow,BGridPaneEx gridPane,BWidget[] kids,int elemIndex){
		// Places elemCount widgets from kids[elemIndex] onward along one row, each wrapped with a
		// left inset of 2: elemCount 3, startColumn 1 and elemIndex 4 put kids[4] to kids[6] into
		// columns 1 to 3.
		for(int column=startColumn,element=0; column<startColumn+elemCount;++column,++element){
			BBorderPane borderPane=new BBorderPane(kids[elemIndex+element],BInsets.make(0, 0, 0, leftLabelMargin));
			gridPane.setWidget(borderPane,column,startRow);
		}
	}
	
	public static void addToGrid(int elemCount,int startRow,BGridPaneEx gridPane,BWidget[] kids,int elemIndex){
		addToGrid(elemCount,0,startRow,gridPane, kids,elemIndex);
	}	
	
	public static void addToGridHorizontal(BGridPaneEx grid,int startRow,int kid,BWidget[] kids){
		// Sets one widget for each grid column, taken from kids[kid] onward, passing startRow and
		// the column index as the two position arguments.
		for(int i=0;i<grid.getColumnCount();++i)
			grid.setWidget(kids[kid+i],startRow,i);
	}
	
	public static String getTextFromLexicon(String key)
	{
		// Keys are prefixed, so Schedule_Pane is looked up as ScheduleContainer.Schedule_Pane.
		String lxKey="ScheduleContainer."+key;
		return BScheduleMenu.lx.getText(lxKey);
	}

	public BScheduleContainer(boolean readonly, String title,BSchedule tempSchedule)
	{
		super(readonly,title,BScheduleMenu.lx);
		ScheduleBlock=tempSchedule;
		
	}
}
