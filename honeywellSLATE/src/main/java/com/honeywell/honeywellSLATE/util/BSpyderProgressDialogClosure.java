/*
 * Holds one progress dialog reference, fixed once at construction.
 */
package com.honeywell.honeywellSLATE.util;

final class BSpyderProgressDialogClosure {

  final BSpyderProgressDialog dialog;

  BSpyderProgressDialogClosure(BSpyderProgressDialog dialog) {
    this.dialog = dialog;
  }
}
