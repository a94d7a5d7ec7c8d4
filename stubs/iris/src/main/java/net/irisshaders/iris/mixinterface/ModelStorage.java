// Stand-in for Iris's ModelStorage: a submitted draw that keeps the entity state current at capture (called members only).
package net.irisshaders.iris.mixinterface;

public interface ModelStorage {
	/** Stores the currently rendered entity, block entity and item ids on this object. */
	void iris$capture();
}
