/*
 * Holds back runnables submitted through postActive while the handler is paused, keeping them in
 * arrival order, and posts them all when resume is called.
 */
package com.garrorel.base.utils;

import android.os.Handler;

import java.util.Vector;

public class ActiveHandler extends Handler {
	
	final Vector<Runnable> runnablesQueueBuffer = new Vector<>();
	private boolean paused;

	public final void pause () {
		paused = true;
	}

	public final void resume () {
		paused = false;

		while (runnablesQueueBuffer.size() > 0) {
			Runnable r = runnablesQueueBuffer.elementAt(0);
			runnablesQueueBuffer.removeElementAt(0);
			post(r);
		}
	}
	
	public boolean postActive(Runnable r) {
		if (paused) {
			runnablesQueueBuffer.add(r);
			// False means the runnable was buffered, not posted.
			return false;
		}
		return super.post(r);
	}

}
