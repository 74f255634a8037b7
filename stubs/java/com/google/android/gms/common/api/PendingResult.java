/* Stand-in for a Play services pending result: keeps its callback for a run or test to answer. */
package com.google.android.gms.common.api;

public class PendingResult<R> {
	public ResultCallback<R> callback;

	public void setResultCallback(ResultCallback<R> callback) {
		this.callback = callback;
	}
}
