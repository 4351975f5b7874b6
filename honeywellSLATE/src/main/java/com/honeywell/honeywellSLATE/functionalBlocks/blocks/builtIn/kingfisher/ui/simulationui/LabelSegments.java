package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui;

import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.tridium.kitpx.BBoundLabel;

import java.util.ArrayList;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.ui.BBorder;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.util.BBitSet;

/**
 * Helper class for the selectable label segments of the simulation panel
 **/
public class LabelSegments
{
  /**
   * Holds the list passed to setLabelSegments; the widget fields below are read from it by fixed
   * index.
   */
  ArrayList alLabelSegments;

  /**
   * lblOverride and lblRemaining are declared here but never assigned or used in this class.
   */
  BBoundLabel blblLeftRoom, blblLeftSetpoint, blblRightOutside, blblHumPercent, blblRightHumidity, blblMiddleRoom,
    blblMiddleTemperature, blblMiddleSetpoint, lblOverride, lblRemaining, blblPercentSym, blblLSlashS, blblCFM,
    blblInch, blblCM, blblPPM;

  BBorderPane bpHumPercentGroup;

  /**
   * The list must hold at least 17 entries, with a BBorderPane at index 3 and BBoundLabels at 0-2,
   * 4-6 and 9-16, or a cast or get fails. Entries 7 and 8 are skipped.
   */
  public void setLabelSegments( ArrayList alLabelSegments )
  {
    this.alLabelSegments = alLabelSegments;

    // set segments to widgets
    blblLeftRoom = (BBoundLabel) alLabelSegments.get( 0 );
    blblLeftSetpoint = (BBoundLabel) alLabelSegments.get( 1 );
    blblRightOutside = (BBoundLabel) alLabelSegments.get( 2 );
    // Index 3 is the humidity group pane, but bit 3 of the bit sets stands for the humidity label
    // and its percent label (list indexes 15 and 16).
    bpHumPercentGroup = (BBorderPane) alLabelSegments.get( 3 );
    blblMiddleRoom = (BBoundLabel) alLabelSegments.get( 4 );
    blblMiddleTemperature = (BBoundLabel) alLabelSegments.get( 5 );
    blblMiddleSetpoint = (BBoundLabel) alLabelSegments.get( 6 );
    blblPercentSym = (BBoundLabel) alLabelSegments.get( 9 );
    blblLSlashS = (BBoundLabel) alLabelSegments.get( 10 );
    blblCFM = (BBoundLabel) alLabelSegments.get( 11 );
    blblInch = (BBoundLabel) alLabelSegments.get( 12 );
    blblCM = (BBoundLabel) alLabelSegments.get( 13 );
    blblPPM = (BBoundLabel) alLabelSegments.get( 14 );
    blblRightHumidity = (BBoundLabel) alLabelSegments.get( 15 );
    blblHumPercent = (BBoundLabel) alLabelSegments.get( 16 );
  }

  /**
   * Shows all available labels with solid borders to enable user selection of labels
   */
  public void showLabelsToSelect()
  {
    // sets the label segments to be visible on panel
    setLabelSegmentStatus( true );

    // set solid borders around each label
    setLabelBorder();

    // disable all labels by coloring them olive drab
    disableLabel( blblLeftRoom );
    disableLabel( blblLeftSetpoint );
    disableLabel( blblRightOutside );
    disableLabel( blblRightHumidity );
    disableLabel( blblHumPercent );
    disableLabel( blblMiddleRoom );
    disableLabel( blblMiddleTemperature );
    disableLabel( blblMiddleSetpoint );
    disableLabel( blblPercentSym );
    disableLabel( blblLSlashS );
    disableLabel( blblCFM );
    disableLabel( blblInch );
    disableLabel( blblCM );
    disableLabel( blblPPM );

    // show all labels
    showAllLabels();
  }

  /**
   * Shows labels of the particular home screen on which the block displays its icon
   *
   * @param bbitsetHomeScreen - Particular bit set of the home screen on which block
   *                          displays its icon
   * @throws Exception
   */
  public void showSelectedHomeScreen( BBitSet bbitsetHomeScreen )
    throws Exception
  {
    setLabelSegmentStatus( true );
    showSelectedLabels( bbitsetHomeScreen );
  }

  /**
   * Hides every segment, then shows and blackens only those whose bit is set, with their borders
   * removed. Clear bits leave the segment hidden.
   */
  public void showSelectedLabelsWithoutBorder( BBitSet bbitset )
    throws NullPointerException
  {
    if( bbitset == null )
    {
      throw new NullPointerException( "--- BBitSet is null ---" );
    }

    setLabelSegmentStatus( false );
    // The humidity group pane is always shown so that a humidity label whose bit is set can
    // appear; setLabelSegmentStatus(false) has just hidden it.
    bpHumPercentGroup.setVisible( true );
    showSelectedLabelWithoutBorder( blblLeftRoom, bbitset, 0 );
    showSelectedLabelWithoutBorder( blblLeftSetpoint, bbitset, 1 );
    showSelectedLabelWithoutBorder( blblRightOutside, bbitset, 2 );
    // The humidity label and its percent label share bit 3, so they are always shown or hidden
    // together.
    showSelectedLabelWithoutBorder( blblRightHumidity, bbitset, 3 );
    showSelectedLabelWithoutBorder( blblHumPercent, bbitset, 3 );
    showSelectedLabelWithoutBorder( blblMiddleRoom, bbitset, 4 );
    showSelectedLabelWithoutBorder( blblMiddleTemperature, bbitset, 5 );
    showSelectedLabelWithoutBorder( blblMiddleSetpoint, bbitset, 6 );
    showSelectedLabelWithoutBorder( blblPercentSym, bbitset, 9 );
    showSelectedLabelWithoutBorder( blblLSlashS, bbitset, 10 );
    showSelectedLabelWithoutBorder( blblCFM, bbitset, 11 );
    showSelectedLabelWithoutBorder( blblInch, bbitset, 12 );
    showSelectedLabelWithoutBorder( blblCM, bbitset, 13 );
    showSelectedLabelWithoutBorder( blblPPM, bbitset, 14 );
  }

  /**
   * Shows the selected label segments from a particular home screen of Kingfisher.
   *
   * @param bbitset BBitSet that specifies the labels to be displayed on the simulation panel.
   * @throws NullPointerException Throws a <code>NullPointerException</code> if the <code>BBitSet</code> parameter
   *                              passed is <code>null</code>
   */
  public void showSelectedLabels( BBitSet bbitset )
    throws NullPointerException
  {
    if( bbitset == null )
    {
      throw new NullPointerException( "--- BBitSet is null ---" );
    }

    // show all label segments in panel
    setLabelSegmentStatus( true );

    // enables label selection status for every label segment in panel
    showSelectedLabel( blblLeftRoom, bbitset, 0 );
    showSelectedLabel( blblLeftSetpoint, bbitset, 1 );
    showSelectedLabel( blblRightOutside, bbitset, 2 );
    showSelectedLabel( blblRightHumidity, bbitset, 3 );
    showSelectedLabel( blblHumPercent, bbitset, 3 );
    showSelectedLabel( blblMiddleRoom, bbitset, 4 );
    showSelectedLabel( blblMiddleTemperature, bbitset, 5 );
    showSelectedLabel( blblMiddleSetpoint, bbitset, 6 );
    showSelectedLabel( blblPercentSym, bbitset, 9 );
    showSelectedLabel( blblLSlashS, bbitset, 10 );
    showSelectedLabel( blblCFM, bbitset, 11 );
    showSelectedLabel( blblInch, bbitset, 12 );
    showSelectedLabel( blblCM, bbitset, 13 );
    showSelectedLabel( blblPPM, bbitset, 14 );
  }

  /**
   * Builds the bit set back from the label colours, using the same bit positions as
   * showSelectedLabels. Bits 7 and 8 are never touched.
   */
  public BBitSet getSelectedLabel()
  {
    // Starts from BBitSet.EMPTY and keeps the value returned by each call, so each bit is added to
    // the result of the previous call.
    BBitSet bitSet = BBitSet.EMPTY;

    bitSet = getSelectedLabel( blblLeftRoom, bitSet, 0 );
    bitSet = getSelectedLabel( blblLeftSetpoint, bitSet, 1 );
    bitSet = getSelectedLabel( blblRightOutside, bitSet, 2 );
    // The humidity label and its percent label both write bit 3, so the percent label's state,
    // written second, decides it. The mouse handlers keep the two in step.
    bitSet = getSelectedLabel( blblRightHumidity, bitSet, 3 );
    bitSet = getSelectedLabel( blblHumPercent, bitSet, 3 );
    bitSet = getSelectedLabel( blblMiddleRoom, bitSet, 4 );
    bitSet = getSelectedLabel( blblMiddleTemperature, bitSet, 5 );
    bitSet = getSelectedLabel( blblMiddleSetpoint, bitSet, 6 );
    bitSet = getSelectedLabel( blblPercentSym, bitSet, 9 );
    bitSet = getSelectedLabel( blblLSlashS, bitSet, 10 );
    bitSet = getSelectedLabel( blblCFM, bitSet, 11 );
    bitSet = getSelectedLabel( blblInch, bitSet, 12 );
    bitSet = getSelectedLabel( blblCM, bitSet, 13 );
    bitSet = getSelectedLabel( blblPPM, bitSet, 14 );

    return bitSet;
  }

  /**
   * Subscribes mouse handlers that toggle the selection of each label segment when it is pressed
   */
  public void initializeLabelsSubscribers()
  {
    new WidgetSubscriber()
    {
      public final void mousePressed( BMouseEvent event )
      {
        if( isLabelSelected( blblLeftRoom ) )
        {
          disableLabel( blblLeftRoom );
        }
        else
        {
          enableLabel( blblLeftRoom );
        }
      }
    }.subscribe( blblLeftRoom );

    new WidgetSubscriber()
    {
      public final void mousePressed( BMouseEvent event )
      {
        if( isLabelSelected( blblLeftSetpoint ) )
        {
          disableLabel( blblLeftSetpoint );
        }
        else
        {
          enableLabel( blblLeftSetpoint );
        }
      }
    }.subscribe( blblLeftSetpoint );

    new WidgetSubscriber()
    {
      public final void mousePressed( BMouseEvent event )
      {
        if( isLabelSelected( blblRightOutside ) )
        {
          disableLabel( blblRightOutside );
        }
        else
        {
          enableLabel( blblRightOutside );
        }
      }
    }.subscribe( blblRightOutside );

    // Pressing either humidity widget toggles both, so the pair keeps the same state and bit 3
    // stays consistent in getSelectedLabel.
    new WidgetSubscriber()
    {
      public final void mousePressed( BMouseEvent event )
      {
        if( isLabelSelected( blblRightHumidity ) )
        {
          disableLabel( blblRightHumidity );
        }
        else
        {
          enableLabel( blblRightHumidity );
        }

        // Each widget is toggled on its own state. If the two ever differ, they swap instead of
        // coming back into line.
        if( isLabelSelected( blblHumPercent ) )
        {
          disableLabel( blblHumPercent );
        }
        else
        {
          enableLabel( blblHumPercent );
        }
      }
    }.subscribe( blblRightHumidity );

    new WidgetSubscriber()
    {
      public final void mousePressed( BMouseEvent event )
      {
        if( isLabelSelected( blblHumPercent ) )
        {
          disableLabel( blblHumPercent );
        }
        else
        {
          enableLabel( blblHumPercent );
        }
        if( isLabelSelected( blblRightHumidity ) )
        {
          disableLabel( blblRightHumidity );
        }
        else
        {
          enableLabel( blblRightHumidity );
        }
      }
    }.subscribe( blblHumPercent );

    new WidgetSubscriber()
    {
      public final void mousePressed( BMouseEvent event )
      {
        if( isLabelSelected( blblMiddleRoom ) )
        {
          disableLabel( blblMiddleRoom );
        }
        else
        {
          enableLabel( blblMiddleRoom );
        }
      }
    }.subscribe( blblMiddleRoom );

    new WidgetSubscriber()
    {
      public final void mousePressed( BMouseEvent event )
      {
        if( isLabelSelected( blblMiddleTemperature ) )
        {
          disableLabel( blblMiddleTemperature );
        }
        else
        {
          enableLabel( blblMiddleTemperature );
        }
      }
    }.subscribe( blblMiddleTemperature );

    new WidgetSubscriber()
    {
      public final void mousePressed( BMouseEvent event )
      {
        if( isLabelSelected( blblMiddleSetpoint ) )
        {
          disableLabel( blblMiddleSetpoint );
        }
        else
        {
          enableLabel( blblMiddleSetpoint );
        }
      }
    }.subscribe( blblMiddleSetpoint );

    new WidgetSubscriber()
    {
      public final void mousePressed( BMouseEvent event )
      {
        if( isLabelSelected( blblPercentSym ) )
        {
          disableLabel( blblPercentSym );
        }
        else
        {
          enableLabel( blblPercentSym );
        }
      }
    }.subscribe( blblPercentSym );

    new WidgetSubscriber()
    {
      public final void mousePressed( BMouseEvent event )
      {
        if( isLabelSelected( blblLSlashS ) )
        {
          disableLabel( blblLSlashS );
        }
        else
        {
          enableLabel( blblLSlashS );
        }
      }
    }.subscribe( blblLSlashS );

    new WidgetSubscriber()
    {
      public final void mousePressed( BMouseEvent event )
      {
        if( isLabelSelected( blblCFM ) )
        {
          disableLabel( blblCFM );
        }
        else
        {
          enableLabel( blblCFM );
        }
      }
    }.subscribe( blblCFM );

    new WidgetSubscriber()
    {
      public final void mousePressed( BMouseEvent event )
      {
        if( isLabelSelected( blblInch ) )
        {
          disableLabel( blblInch );
        }
        else
        {
          enableLabel( blblInch );
        }
      }
    }.subscribe( blblInch );

    new WidgetSubscriber()
    {
      public final void mousePressed( BMouseEvent event )
      {
        if( isLabelSelected( blblCM ) )
        {
          disableLabel( blblCM );
        }
        else
        {
          enableLabel( blblCM );
        }
      }
    }.subscribe( blblCM );

    new WidgetSubscriber()
    {
      public final void mousePressed( BMouseEvent event )
      {
        if( isLabelSelected( blblPPM ) )
        {
          disableLabel( blblPPM );
        }
        else
        {
          enableLabel( blblPPM );
        }
      }
    }.subscribe( blblPPM );
  }

  /**
   * Removes label border
   *
   * @param bbl BBoundLabel widget whose border needs to be removed
   */
  private static final void removeLabelBorder( BBoundLabel bbl )
  {
    bbl.setBorder( BBorder.none );
  }

  /**
   * Shows a particular label without a border based on check box that is selected for it
   *
   * @param bbl    -> BBoundLabel widget whose visibility is based
   * @param bbi    - BBitSet containing the bits to check for visibility
   * @param bitpos - Position of the bit to be verified for visibility
   */
  private final void showSelectedLabelWithoutBorder( BBoundLabel bbl, BBitSet bbi, int bitpos )
  {
    // A clear bit changes nothing here. The caller has already hidden the label, so it stays
    // hidden.
    if( BUtilityClass.getBit( bbi, bitpos ) )
    {
      bbl.setVisible( true );
      enableLabel( bbl );
      removeLabelBorder( bbl );
    }
  }

  /**
   * Sets the visibility of the label segments to be displayed on the simulation panel.
   *
   * @param bVisibility Boolean value to set/unset label visibility.
   */
  private final void setLabelSegmentStatus( boolean bVisibility )
  {
    blblLeftRoom.setVisible( bVisibility );
    blblLeftSetpoint.setVisible( bVisibility );
    blblRightOutside.setVisible( bVisibility );
    blblRightHumidity.setVisible( bVisibility );
    bpHumPercentGroup.setVisible( bVisibility );
    blblHumPercent.setVisible( bVisibility );
    blblMiddleRoom.setVisible( bVisibility );
    blblMiddleTemperature.setVisible( bVisibility );
    blblMiddleSetpoint.setVisible( bVisibility );
    blblPercentSym.setVisible( bVisibility );
    blblLSlashS.setVisible( bVisibility );
    blblCFM.setVisible( bVisibility );
    blblInch.setVisible( bVisibility );
    blblCM.setVisible( bVisibility );
    blblPPM.setVisible( bVisibility );
  }

  /**
   * Shows a particular label based on check box that is selected for it
   *
   * @param bbl    -> BBoundLabel widget whose visibility is based
   * @param bbi    - BBitSet containing the bits to check for visibility
   * @param bitpos - Position of the bit to be verified for visibility
   */
  private final static void showSelectedLabel( BBoundLabel bbl, BBitSet bbi, int bitpos )
  {
    if( BUtilityClass.getBit( bbi, bitpos ) )
    {
      enableLabel( bbl );
    }
    else
    {
      disableLabel( bbl );
    }
  }

  /**
   * Returns a BBitSet representing the currently selected labels by reading the check box selection at that instance
   *
   * @param bbl    - BBoundLabel widget whose visibility is based
   * @param bbi    - BBitSet containing the bits to check for visibility
   * @param bitpos - Position of the bit to be verified for visibility
   * @return Returns a new BBitSet represented by the checkbox selected compiled together within the <code>BBitSet</code>
   */
  private final static BBitSet getSelectedLabel( BBoundLabel bbl, BBitSet bbi, int bitpos )
  {
    BBitSet bbiResult = bbi;
    if( isLabelSelected( bbl ) )
    {
      bbiResult = BUtilityClass.makeBitSet( bbiResult, bitpos, true );
    }
    else
    {
      bbiResult = BUtilityClass.makeBitSet( bbiResult, bitpos, false );
    }

    return bbiResult;
  }

  /**
   * Returns true if a label is selected on simulation panel
   *
   * @param bbl - BBoundLabel widget whose visibility is based
   * @return Boolean result
   */
  private final static boolean isLabelSelected( BBoundLabel bbl )
  {
    // Compares against the brush's string form "black", which is the form produced by
    // BBrush.makeSolid(BColor.black) in enableLabel.
    if( ( "black" ).equals( bbl.getForeground().toString() ) )
    {
      return true;
    }

    return false;
  }

  private final void showAllLabels()
  {
    blblLeftRoom.setVisible( true );
    blblLeftSetpoint.setVisible( true );
    blblRightOutside.setVisible( true );
    bpHumPercentGroup.setVisible( true );
    blblRightHumidity.setVisible( true );
    blblHumPercent.setVisible( true );
    blblMiddleRoom.setVisible( true );
    blblMiddleTemperature.setVisible( true );
    blblMiddleSetpoint.setVisible( true );
    blblPercentSym.setVisible( true );
    blblLSlashS.setVisible( true );
    blblCFM.setVisible( true );
    blblInch.setVisible( true );
    blblCM.setVisible( true );
    blblPPM.setVisible( true );
  }

  private final void setLabelBorder()
  {
    blblLeftRoom.setBorder( BBorder.solid );
    blblLeftSetpoint.setBorder( BBorder.solid );
    blblRightOutside.setBorder( BBorder.solid );
    blblRightHumidity.setBorder( BBorder.solid );
    blblHumPercent.setBorder( BBorder.solid );
    blblMiddleRoom.setBorder( BBorder.solid );
    blblMiddleTemperature.setBorder( BBorder.solid );
    blblMiddleSetpoint.setBorder( BBorder.solid );
    blblPercentSym.setBorder( BBorder.solid );
    blblLSlashS.setBorder( BBorder.solid );
    blblCFM.setBorder( BBorder.solid );
    blblInch.setBorder( BBorder.solid );
    blblCM.setBorder( BBorder.solid );
    blblPPM.setBorder( BBorder.solid );
  }

  /**
   * Sets color of label to oliveDrab to mark it as not selected
   *
   * @param bbl BBoundLabel to disable
   */
  private final static void disableLabel( BBoundLabel bbl )
  {
    bbl.setForeground( BBrush.makeSolid( BColor.oliveDrab ) );
  }

  /**
   * Sets color of label to black to mark it as selected
   *
   * @param bbl BBoundLabel to enable
   */
  private final static void enableLabel( BBoundLabel bbl )
  {
    bbl.setForeground( BBrush.makeSolid( BColor.black ) );
  }
}
