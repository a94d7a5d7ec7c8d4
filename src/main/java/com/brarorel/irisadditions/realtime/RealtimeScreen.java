package com.brarorel.irisadditions.realtime;

import net.irisshaders.iris.gui.element.widget.AbstractElementWidget;

/**
 * Access to the widget drag handling of a screen.
 */
public interface RealtimeScreen {
    /**
     * Records the widget currently being dragged on this screen.
     */
    void irisAdditions$setDraggedButton(AbstractElementWidget<?> button);

    /**
     * Queues an action to run when the mouse button is next released.
     */
    void irisAdditions$runOnNextMouseRelease(Runnable action);
}
