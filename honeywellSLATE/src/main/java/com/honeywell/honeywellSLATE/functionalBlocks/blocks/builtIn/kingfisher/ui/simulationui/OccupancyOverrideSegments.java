/*
 * Caches occupancy override widgets taken from a list by fixed positions, then shows or hides them
 * on the simulation panel. setOverrideSegments must run first, because both show methods work
 * through the fields it fills. showOccOverrideSegment draws the house, out-man, standby and in-man
 * segments with normal images and black text. showOccOverrideDisabledSegment draws the same
 * widgets with gray images and gray text, so whichever call runs last sets a widget's look.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui;

import com.tridium.kitpx.BBoundLabel;

import java.util.ArrayList;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BBorderPane;

/**
 * Helper class for occupancy override label segments
 */
public class OccupancyOverrideSegments
{
  /**
   * Positions of the widgets in the list passed to setOverrideSegments; the list must hold at
   * least 11 entries, since positions 7 to 10 are also read.
   */
  public static final int OCC_REMAINING_SEG = 0;
  public static final int OCC_OVERRIDE_SEG = 1;
  public static final int OCC_OVERRIDE_STANDBY_SEG = 2;
  public static final int OCC_UNOCC_OUT_MAN_SEG = 3;
  public static final int OCC_HOUSE_OCC_SEG = 4;
  public static final int OCC_IN_MAN_SEG = 5;
  public static final int OCC_OVERRIDE_KEY_SEG = 6;

  /**
   * Kept so showOccOverrideSegment can reach any entry by its position for segments it does not
   * handle by name, and for hiding.
   */
  ArrayList alOverrideSegments;

  BLabel lblRemaining, lblOverride, lblOccStandBy;

  BBorderPane bpUnOccOutManGroup, bpOccHouseGroup;

  BBoundLabel blblOccInManSym;

  BLabel lblMiddleKeyOverride;

  BBoundLabel blblOccHouseSym;

  BLabel lblOccupiedLabel;

  BBoundLabel blblOccOutManSym;

  BLabel lblOccUnOccLabel;

  public void setOverrideSegments( ArrayList alOverrideList )
  {
    this.alOverrideSegments = alOverrideList;

    // Each cast must match the widget type at that position or a ClassCastException is thrown; a
    // list shorter than 11 entries throws IndexOutOfBoundsException.
    lblRemaining = (BLabel) alOverrideSegments.get( OCC_REMAINING_SEG );
    lblOverride = (BLabel) alOverrideSegments.get( OCC_OVERRIDE_SEG );
    lblOccStandBy = (BLabel) alOverrideSegments.get( OCC_OVERRIDE_STANDBY_SEG );
    bpUnOccOutManGroup = (BBorderPane) alOverrideSegments.get( OCC_UNOCC_OUT_MAN_SEG );
    bpOccHouseGroup = (BBorderPane) alOverrideSegments.get( OCC_HOUSE_OCC_SEG );
    blblOccInManSym = (BBoundLabel) alOverrideSegments.get( OCC_IN_MAN_SEG );
    lblMiddleKeyOverride = (BLabel) alOverrideSegments.get( OCC_OVERRIDE_KEY_SEG );

    // Positions 7 to 10 hold the symbol and text widgets of the house and out-man groups and have
    // no named constants.
    blblOccHouseSym = (BBoundLabel) alOverrideSegments.get( 7 );
    lblOccupiedLabel = (BLabel) alOverrideSegments.get( 8 );
    blblOccOutManSym = (BBoundLabel) alOverrideSegments.get( 9 );
    lblOccUnOccLabel = (BLabel) alOverrideSegments.get( 10 );
  }

  /**
   * Shows or hides individual occupancy override label segments on simulation panel
   *
   * @param segment         -> LabelSegment number to show on panel
   *                        0 - Remaining label
   *                        1 - Override label
   *                        2 - Override standby label
   *                        3 - Unoccupied / Out man label
   *                        4 - Occupied house label
   *                        5 - In man symbol
   *                        6 - Key / Override label
   * @param bDisabledStatus true to show the segment, false to hide it
   */
  public void showOccOverrideSegment( int segment, boolean bDisabledStatus )
  {
    // Despite the parameter name, true shows the segment and false hides it. Segments not handled
    // by name, such as 0, 1 and 6, and every hide, go through the list position.
    if( bDisabledStatus )
    {
      // Resets the image and text color as well as the visibility, so a house group left gray by
      // the disabled method is drawn in black again.
      if( OCC_HOUSE_OCC_SEG == segment )
      {
        blblOccHouseSym.setImage( BImage.make( BOrd.make( BDisplaySegments.OCC_HOUSE_PATH ) ) );
        lblOccupiedLabel.setForeground( BBrush.makeSolid( BColor.black ) );
        bpOccHouseGroup.setVisible( true );
      }
      else if( OCC_UNOCC_OUT_MAN_SEG == segment )
      {
        // Showing unoccupied also shows the house group, so both groups get normal images and
        // black text.
        blblOccOutManSym.setImage( BImage.make( BOrd.make( BDisplaySegments.OCC_OUT_MAN_PATH ) ) );
        blblOccHouseSym.setImage( BImage.make( BOrd.make( BDisplaySegments.OCC_HOUSE_PATH ) ) );
        lblOccUnOccLabel.setForeground( BBrush.makeSolid( BColor.black ) );
        lblOccupiedLabel.setForeground( BBrush.makeSolid( BColor.black ) );
        bpOccHouseGroup.setVisible( true );
        bpUnOccOutManGroup.setVisible( true );
      }
      else if( OCC_OVERRIDE_STANDBY_SEG == segment )
      {
        lblOccStandBy.setForeground( BBrush.makeSolid( BColor.black ) );
        lblOccStandBy.setVisible( true );
      }
      else if( OCC_IN_MAN_SEG == segment )
      {
        blblOccInManSym.setImage( BImage.make( BOrd.make( BDisplaySegments.OCC_IN_MAN_PATH ) ) );
        blblOccInManSym.setVisible( true );
      }
      else
      {
        ( ( BWidget ) ( alOverrideSegments.get( segment ) ) ).setVisible( true );
      }
    }
    else
    {
      ( ( BWidget ) ( alOverrideSegments.get( segment ) ) ).setVisible( false );
    }
  }

  /**
   * Shows individual occupancy override label segments in gray on simulation panel, or hides them
   *
   * @param segment         -> LabelSegment number to show on panel
   *                        2 - Override standby label
   *                        3 - Unoccupied / Out man label
   *                        4 - Occupied house label
   *                        5 - In man symbol
   * @param bDisabledStatus true to show the segment, false to hide it
   */
  public void showOccOverrideDisabledSegment( int segment, boolean bDisabledStatus )
  {
    // Only segments 2 to 5 are handled here; any other value does nothing in either branch.
    if( bDisabledStatus )
    {
      if( OCC_HOUSE_OCC_SEG == segment )
      {
        // Uses the same widgets as showOccOverrideSegment but with gray images and gray text.
        blblOccHouseSym.setImage( BImage.make( BOrd.make( BDisplaySegments.OCC_HOUSE_PATH_GRAY ) ) );
        lblOccupiedLabel.setForeground( BBrush.makeSolid( BColor.gray ) );
        bpOccHouseGroup.setVisible( true );
      }
      else if( OCC_UNOCC_OUT_MAN_SEG == segment )
      {
        blblOccOutManSym.setImage( BImage.make( BOrd.make( BDisplaySegments.OCC_OUT_MAN_PATH_GRAY ) ) );
        blblOccHouseSym.setImage( BImage.make( BOrd.make( BDisplaySegments.OCC_HOUSE_PATH_GRAY ) ) );
        lblOccUnOccLabel.setForeground( BBrush.makeSolid( BColor.gray ) );
        lblOccupiedLabel.setForeground( BBrush.makeSolid( BColor.gray ) );
        bpOccHouseGroup.setVisible( true );
        bpUnOccOutManGroup.setVisible( true );
      }
      else if( OCC_OVERRIDE_STANDBY_SEG == segment )
      {
        lblOccStandBy.setForeground( BBrush.makeSolid( BColor.gray ) );
        lblOccStandBy.setVisible( true );
      }
      else if( OCC_IN_MAN_SEG == segment )
      {
        blblOccInManSym.setImage( BImage.make( BOrd.make( BDisplaySegments.OCC_IN_MAN_PATH_GRAY ) ) );
        blblOccInManSym.setVisible( true );
      }
    }
    else
    {
      if( OCC_HOUSE_OCC_SEG == segment )
      {
        // Hiding the house segment also hides the in-man symbol.
        blblOccInManSym.setVisible( false );
        bpOccHouseGroup.setVisible( false );
      }
      else if( OCC_UNOCC_OUT_MAN_SEG == segment )
      {
        // Hiding unoccupied hides the house group too, matching the show case that makes both
        // visible.
        bpUnOccOutManGroup.setVisible( false );
        bpOccHouseGroup.setVisible( false );
      }
      else if( OCC_OVERRIDE_STANDBY_SEG == segment )
      {
        lblOccStandBy.setVisible( false );
      }
      else if( OCC_IN_MAN_SEG == segment )
      {
        blblOccInManSym.setVisible( false );
      }
    }
  }
}
