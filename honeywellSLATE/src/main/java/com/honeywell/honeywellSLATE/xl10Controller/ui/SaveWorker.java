/*
 * A progress-dialog worker whose run and cancel steps both do nothing, so it performs no work.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui;

import com.honeywell.honeywellSLATE.util.BSpyderProgressDialog;

class SaveWorker extends BSpyderProgressDialog.Worker {
	@Override
	public void doRun() throws Exception {
	}

	@Override
	public void doCancel() throws Exception {
	}

	public SaveWorker() {
	}
}
