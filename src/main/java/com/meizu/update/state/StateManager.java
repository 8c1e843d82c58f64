/*
 * Keeps the process-wide update state and download percentage in static fields, both starting at
 * 0, and forwards changes to the listeners from StateCallbackKeeper. Every method is synchronized
 * on the class, so a report call notifies listeners and stores the new value under one lock; the
 * set methods only store.
 */
package com.meizu.update.state;

import com.meizu.update.component.StateListener;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class StateManager {

	private static int sCurrentUpdateState;

	private static int sCurrentDownLoadProgress;

	static {
		sCurrentUpdateState = 0;
		sCurrentDownLoadProgress = 0;
	}

	public static synchronized void setCurrentState(int state) {
		if (sCurrentUpdateState != state) {
			sCurrentUpdateState = state;
		}
	}

	public static synchronized int getCurrentState() {
		return sCurrentUpdateState;
	}

	/**
	 * Clamps to 0..100: -5 stores 0 and 150 stores 100; in-range values are stored as given.
	 */
	public static synchronized void setDownloadProgress(int downloadProgress) {
		if (downloadProgress < 0) {
			sCurrentDownLoadProgress = 0;
		} else if (downloadProgress > 100) {
			sCurrentDownLoadProgress = 100;
		} else if (downloadProgress != sCurrentDownLoadProgress) {
			sCurrentDownLoadProgress = downloadProgress;
		}
	}

	public static synchronized int getDownloadProgress() {
		return sCurrentDownLoadProgress;
	}

	/**
	 * Only a state different from the stored one reaches listeners, so repeated reports are
	 * dropped. Listeners run before the store, so a listener that reads getCurrentState on this
	 * thread still sees the old state; cleared weak references are skipped.
	 */
	public static synchronized void reportState(int state) {
		int tmpState = getCurrentState();
		if (state != tmpState) {
			// notify the weakly held listeners
			LinkedList<WeakReference<StateListener>> callbacks = StateCallbackKeeper.getStateListeners();
			if (callbacks != null) {
				for (int i = 0; i < callbacks.size(); i++) {
					StateListener stateListener = callbacks.get(i).get();
					if (stateListener != null) {
						stateListener.onStateChanged(state, false);
					}
				}
			}
			setCurrentState(state);
		}
	}

	/**
	 * Listeners receive progress as given, while setDownloadProgress stores it clamped to 0..100.
	 */
	public static synchronized void reportDownloadProgress(int progress) {
		int tmpProgress = getDownloadProgress();
		if (tmpProgress != progress) {
			// notify the weakly held listeners
			LinkedList<WeakReference<StateListener>> callbacks = StateCallbackKeeper.getStateListeners();
			if (callbacks != null) {
				for (int i = 0; i < callbacks.size(); i++) {
					StateListener stateListener = callbacks.get(i).get();
					if (stateListener != null) {
						stateListener.onPorgressChanged(progress);
					}
				}
			}
			setDownloadProgress(progress);
		}
	}
}
