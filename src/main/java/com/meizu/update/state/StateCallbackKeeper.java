/*
 * Holds the process-wide list of weakly referenced state listeners that StateManager walks when
 * state or progress changes; the list may be null.
 */
package com.meizu.update.state;

import com.meizu.update.component.StateListener;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class StateCallbackKeeper {

	private static LinkedList<WeakReference<StateListener>> sListeners;

	public static synchronized LinkedList<WeakReference<StateListener>> getStateListeners() {
		return sListeners;
	}
	
}
