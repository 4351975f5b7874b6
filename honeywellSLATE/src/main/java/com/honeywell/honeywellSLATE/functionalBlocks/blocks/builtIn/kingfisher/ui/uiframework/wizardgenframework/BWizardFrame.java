package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.wizardgenframework;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BFrame;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.enums.BScrollBarPolicy;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.pane.BSplitPane;

public abstract class BWizardFrame extends BFrame
{
  /**
   *Wizard buttons
   */
  public static BButton butNext;
  /**
   * These are shared by every instance and are reassigned each time createButtonPane runs. They
   * are null until the first frame is built.
   */
  public static BButton butPrevious;
  public static BButton butFinish;
  public static BButton butCancel;

  /**
   *Wizard button enable and disable masks
   */
  public static int NEXT_ENABLE=1;
  /**
   * Bit flags are OR-ed together to build a button mask. For example, 3 enables Next and Previous
   * and disables Finish. The cancel/reset button has no bit and always stays enabled.
   */
  public static int PREVIOUS_ENABLE=2;
  public static int FINISH_ENABLE=4;

  /**
   *Gets text from Lexicon 
   */
  protected final String getTextFromLexicon(String key)
  {
    return getLexicon().getText(key);
  }

  /**
   *Sets the widget for Left middle pane
   */
  public void setLeftMiddleWidget(BWidget widget)
  {
    //Set the content
    middleLeftBorder.setContent(widget);
    return ;
  }

  
  /**
   *Sets the border insets for a BBorderPane
   */
  private final void setBorder(BBorderPane pane,BInsets insets)
  {
    pane.setBorder(BBorder.solid);

    pane.setPadding(insets);
    return ;
  }

  /**
   *Sets the button masks
   */
  public void setButtonMask(int buttonMask)
  {
    // A bit that is absent from the mask disables that button. A mask of 0 disables Next, Previous
    // and Finish.
    butNext.setEnabled((buttonMask & NEXT_ENABLE) != 0);
    butPrevious.setEnabled((buttonMask & PREVIOUS_ENABLE) != 0);
    butFinish.setEnabled((buttonMask & FINISH_ENABLE) != 0);
    return ;
  }

  /**
   *Implemented by the classes extending the wizard
   */
  public abstract void reset();

  public abstract void next();

  public abstract void previous();

  public abstract void finish();

  public final void update(BWidget widget,int buttonMask,String desc)
  {
      // The description is set before the widget and mask are applied. A null desc throws before
      // the step content changes.
      setStepDescription(desc);
      update(widget,buttonMask);
  }


  public final void update(BWidget widget,int buttonMask)
  {
    // Step content always goes in the right middle pane. The left pane is set separately through
    // setLeftMiddleWidget.
    middleRightBorder.setContent(widget);
    setButtonMask(buttonMask);
    return ;
  }

 
  /**
   *Main frame pane
   */
  protected BEdgePane wizardPane;

  /**
   *Misc Insets
   */
  private BInsets middlePaneInsets;
  private BInsets middleChildInsets;

  /**
   *Grid pane for title and logo
   */
  private BGridPane titlePane;
  private BGridPane logoPane;

  /**
   *Different borders for Middle Pane and Title
   */
  public BBorderPane middlePane;
  public BBorderPane middleLeftBorder;
  public BBorderPane middleRightBorder;
  public BBorderPane buttonPane;
  public BBorderPane titleBorderPane;

  /**
   *Split pane for middle pane and titlepane
   */
  private BSplitPane middleSplitPane;
  private BSplitPane titleSplitPane;

  /**
   *Title label
   */
  private BLabel lbTitle;

  /**
   *Title logo
   */
  private BLabel lbLogo;

  /**
   *Description label
   */
  private BLabel lbDescription;

  /**
   *Button Pane
   */
  private BEdgePane scrollButtonPane;

  /**
   *Middle scroll pane
   */
  private BScrollPane middleLeftScroll;
  private BScrollPane middleRightScroll;

  /**
   *Text brushes
   */
  private BBrush titleBkBrush;
  private BBrush titleFrBrush;

  /**
   *Pane backgrounds
   */
  private BBrush rightPaneBrush;
  private BBrush leftPaneBrush;

  
  /**
   * This constructor builds no panes, so calling any setter on an instance created this way fails
   * because the pane fields are null.
   */
  public BWizardFrame()
  {
  }

  /**
   *Create the title pane
   */
  protected BPane createTitlePane(String title)
  {
    //Create the title border pane
    titleBorderPane = new BBorderPane();
    titleBorderPane.setBorder(BBorder.none);
    titleBorderPane.setMargin(BInsets.make(0,0,0,0));
    titleBorderPane.setPadding(BInsets.make(0,0,0,10));
    //Create the title + logo split pane
    titleSplitPane = new BSplitPane(BOrientation.horizontal,0.00);
    titleSplitPane.setDividerWidth(0.00);
    titleSplitPane.setMoveableDivider(false);
    //Create title pane that would display title and short description
    titlePane = new BGridPane(1);
    titlePane.setHalign(BHalign.left);
    titlePane.setColorRows(true);
    titlePane.setRowGap(5);
    titlePane.setUniformRowHeight(true);
    titlePane.setColumnAlign(BHalign.left);
    //Create the title label
    lbTitle = new BLabel("",BFont.make("bold 16pt Tahoma"),BHalign.left);
    //Create a description label
    lbDescription = new BLabel("",BHalign.left);
    lbDescription.setValign(BValign.top);
    lbTitle.setValign(BValign.top);
    // This is skipped on null because setTitleText rejects null. The label then keeps its empty
    // text.
    if(title != null)
    {
      this.setTitleText(title);
    }
    //Add the 2 labels to the title panel
    titlePane.add("titleText",lbTitle);
    titlePane.add("descText",lbDescription);
    //Create a logo pane which displays the title logo
    logoPane = new BGridPane(1);
    logoPane.setHalign(BHalign.right);
    //Create a label for logo
    lbLogo = new BLabel(BImage.NULL);
    lbLogo.setHalign(BHalign.center);
    //Add the label to the logo pane
    logoPane.add("logoPane",lbLogo);
    //Set the title colors
    setTitleBkground(BBrush.makeSolid(BColor.make(71,100,174)));
    setTitleFrGround(BBrush.makeSolid(BColor.white));
    //Add the title and logo pane to the split pane
    titleSplitPane.setWidget2(logoPane);
    titleBorderPane.setContent(titlePane);
    BEdgePane edgePane = new BEdgePane();
    // The split pane holding the logo sits on top, and the title and description labels fill the
    // center.
    edgePane.setTop(new BBorderPane(titleSplitPane,BInsets.make(0,5,0,0)));
    edgePane.setCenter(titleBorderPane);
    return edgePane;
  }

  /**
   *Creates the left and right border split pane
   *and the two different scroll panes
   */
  protected BBorderPane createMiddlePane()
  {
    //Create a border pane for middle pane
    middlePane = new BBorderPane();
    //Initialize the insets 
    double gap = 0.0;
    // With gap 0.0 the middle pane has no padding, and the divider width below works out to 0.0 +
    // 5 = 5.
    middlePaneInsets=BInsets.make(gap);
    //set the middle pane insets
    middlePane.setPadding(middlePaneInsets);
    //Create a split pane for left and right  middle pane
    middleSplitPane = new BSplitPane(BOrientation.horizontal,25.0);
    // middleSplitPane must already exist here, because setPaneMovable dereferences it.
    this.setPaneMovable(true);
    middleSplitPane.setDividerWidth(gap + 5);
    //Create panes for left and right border pane
    middleLeftBorder = new BBorderPane();
    middleChildInsets=BInsets.make(10,10,10,10);
    this.setBorder(middleLeftBorder,middleChildInsets);
    middleRightBorder = new BBorderPane();
    this.setBorder(middleRightBorder,middleChildInsets);
    //Create the scroll panes for middlepane
    middleLeftScroll = new BScrollPane();
    middleRightScroll = new BScrollPane();
    // Both scroll panes must be created before this call, and both panes and middlePane must exist
    // before the background setters below.
    this.setScrollPolicy(BScrollBarPolicy.asNeeded);
    //Set the different brushes for different pane
    this.setLeftBkground(BBrush.makeSolid(BColor.make(191,198,217)));
    this.setRightBkground(BBrush.makeSolid(BColor.make(230,230,230)));
    //Add middle pane to the scroll pane
    middleLeftScroll.setContent(middleLeftBorder);
    middleRightScroll.setContent(middleRightBorder);
    //Add the scroll pane to the middle split pane
    middleSplitPane.setWidget1(middleLeftScroll);
    middleSplitPane.setWidget2(middleRightScroll);
    //Add the split pane to middlepane
    middlePane.setContent(middleSplitPane);
    // The left pane starts with an empty one-column grid until a subclass supplies its own widget.
    this.setLeftMiddleWidget(new BGridPane(1));
    return middlePane;
  }

  /**
   *Create the wizard button pane which contains next,previous
   *finish and reset button
   */
  public BBorderPane createButtonPane()
  {
    //Initialize the objects
    butNext = new BButton(getTextFromLexicon("WizardFrame.Next"));
    butPrevious = new BButton(getTextFromLexicon("WizardFrame.Previous"));
    butFinish = new BButton(getTextFromLexicon("WizardFrame.Finish"));
    // The Reset lexicon text labels butCancel, and its action calls reset(), not a cancel
    // operation.
    butCancel = new BButton(getTextFromLexicon("WizardFrame.Reset"));
    //Create a flow panel for NEXT and PREVIOUS
    BFlowPane npFlow = new BFlowPane();
    npFlow.add("PreviousButton",butPrevious);
    npFlow.add("NextButton",butNext);
    //Create a grid pane for the previous/next
    //buttons and finish button
    BGridPane finishButtonGrid = new BGridPane(2);
    finishButtonGrid.setHalign(BHalign.right);
    finishButtonGrid.setColumnAlign(BHalign.right);
    finishButtonGrid.setColumnGap(30);
    finishButtonGrid.add("BackNextPane",npFlow);
    finishButtonGrid.add("FinsihButton",butFinish);
    BGridPane butCancelGrid = new BGridPane(1);
    butCancelGrid.add("reset",butCancel);
    butCancelGrid.setColumnAlign(BHalign.left);
    butCancelGrid.setHalign(BHalign.left);
    //Create a split pane
    BSplitPane buttonSplitPane = new BSplitPane(BOrientation.horizontal,30);
    buttonSplitPane.setMoveableDivider(false);
    buttonSplitPane.setWidget1(butCancelGrid);
    buttonSplitPane.setWidget2(finishButtonGrid);
    buttonPane = new BBorderPane();
    buttonPane.setPadding(BInsets.make(5,5,5,5));
    buttonPane.setBorder(BBorder.none);
    buttonPane.setContent(buttonSplitPane);
    return buttonPane;
  }

  /**
   *Set the scroll pads policy
   */
  public void setScrollPolicy(BScrollBarPolicy policy)
  {
    middleLeftScroll.setBorderPolicy(policy);
    middleRightScroll.setBorderPolicy(policy);
    return ;
  }

  /**
   *Allows the split pane to be moved
   */
  public void setPaneMovable(boolean bMovable)
  {
    middleSplitPane.setMoveableDivider(bMovable);                           
    return ;
  }

  /**
   *Set the position for divider
   */
  public void setPaneDividerPosition(double dpdivposition)
  {
    middleSplitPane.setDividerPosition(dpdivposition);
    return ;
  }
  
  /**
   *Gets the paint brush for left pane backgroung 
   */
  public BBrush getLeftBkground()
  {
    return this.leftPaneBrush;
  }

  /**
   *Gets the paint brush for right pane backgroung 
   */
  public BBrush getRightBkground()
  {
    return this.rightPaneBrush;
  }

  /**
   *Sets the paint brush for left pane backgroung with BBrush 
   */
  public void setLeftBkground(BBrush pLeftPaneBrush)
  {
    this.leftPaneBrush = pLeftPaneBrush;
    // A null brush is not checked here and is passed on as is.
    middleLeftScroll.setViewportBackground(this.leftPaneBrush);
    middleLeftBorder.setFill(this.leftPaneBrush);
    // The whole middle pane takes the left brush, so any exposed area outside the two scroll panes
    // shows the left color.
    middlePane.setFill(this.leftPaneBrush);
    return ;
  }
  
  /**
   *Sets the paint brush for right pane backgroung with BBrush 
   */
  public void setRightBkground(BBrush pRightPaneBrush)
  {
    this.rightPaneBrush = pRightPaneBrush;
    middleRightScroll.setViewportBackground(this.rightPaneBrush);
    middleRightBorder.setFill(this.rightPaneBrush);
    return ;
  }

  /**
   *Return the title text
   */
  public String getTitleText()
  {
    return lbTitle.getText();
  }
  
  /**
   *Sets the title text
   */
  public void setTitleText(String title)
  {
    if(title == null)
    {
      throw new NullPointerException("Title text cannot be null");
    }
    // The text is copied through a StringBuffer before it is set on the label.
    lbTitle.setText(new StringBuffer().append(title).toString());
    return ;
  }
  
  /**
   *Sets the title background paint brush
   */
  public void setTitleBkground(BBrush titleBkBrush)
  {
    // The brush is rejected before any field or widget changes, so a failed call leaves the
    // previous colors intact.
    if(titleBkBrush == null)
    {
      throw new NullPointerException("Title bkground cannot be null");
    }
    this.titleBkBrush = titleBkBrush;
    titleBorderPane.setFill(this.titleBkBrush);
    lbTitle.setBackground(this.titleBkBrush);
    lbDescription.setBackground(this.titleBkBrush);
    titlePane.setBandBrush(this.titleBkBrush);
    return ;
  }

  /**
   *Sets the title fr background brush
   */
  public void setTitleFrGround(BBrush titleFrBrush)
  {
    if(titleFrBrush == null)
    {
      throw new NullPointerException("Title frground cannot be null");
    }
    this.titleFrBrush = titleFrBrush;
    lbTitle.setForeground(this.titleFrBrush);
    lbDescription.setForeground(this.titleFrBrush);
    return ;
  }

  /**
   *Sets the logo 
   */
  public void setLogo(BImage logo)
  {
    // A null logo is mapped to BImage.NULL, which clears the image instead of throwing.
    if(logo == null)
    {
      this.lbLogo.setImage(BImage.NULL);
      return ;
    } 
    this.lbLogo.setImage(logo);
    return ;
  }
  
  /**
   *Set the step description
   */
  public void setStepDescription(String desc)
  {
    if(desc == null)
    {
      throw new NullPointerException("step description cannot be null");
    }
    // One leading space is added, so "Step 1" is displayed as " Step 1".
    this.lbDescription.setText(new StringBuffer()
                               .append(" ")
                               .append(desc).toString());
    return ;
  }

  public Type getType()
  {
    return TYPE;
  }
  /**
   * This is the Niagara type registration for the class, and getType returns it.
   */
  public static final Type TYPE = Sys.loadType(BWizardFrame.class);

  public BWizardFrame(String pTitle)
  {
    super(pTitle);
    //Create the wizard frame
    wizardPane = new BEdgePane(
                               this.createTitlePane(pTitle),
                               this.createButtonPane(),
                               null,
                               null,
                               this.createMiddlePane());
    this.setContent(wizardPane);
    //Create the widget subscriber for reset button
    (new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent event)
       {
         reset();
       }
    }
    ).subscribe(butCancel);
    //Create the widget subscriber for next button
    (new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent event)
       {
         next();
       }
    }
    ).subscribe(butNext);

    (new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent event)
      {
        finish();
      }
    }
    ).subscribe(butFinish);


    (new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent event)
      {
        previous();  
      }
    }
    ).subscribe(butPrevious);
  }
}
