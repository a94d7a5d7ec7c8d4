package com.brarorel.irisadditions.realtime;

/// Added to option widgets to handle realtime options.
public interface RealtimeWidget {
	/// Whether this widget's option is realtime.
	boolean irisAdditions$isRealtime();

	boolean irisAdditions$applyRealtime(boolean save);
}
