package com.brarorel.irisadditions.core.entityid;

import com.brarorel.irisadditions.core.Mods;
import com.brarorel.irisadditions.core.feature.Features;

import java.util.HashMap;
import java.util.Map;

/**
 * Which entity ids to backport for mod versions that lack them, registered by name.
 */
public final class EntityIdBackports {
	private final Map<String, Backport> byName = new HashMap<>();

	/** Registers an entity id to backport, ensuring it is the only one for that name. */
	public Backport add(String name) {
		Backport backport = new Backport();
		// putIfAbsent keeps the first registration, so a duplicate name throws instead of
		// replacing it.
		if (byName.putIfAbsent(name, backport) != null) {
			throw new IllegalStateException("Duplicate entity ID: " + name);
		}
		return backport;
	}

	/**
	 * Whether this entity id still needs to be backported: it is registered, the feature is on, and
	 * no listed mod version already provides it.
	 */
	public boolean isNeeded(String name) {
		Backport backport = byName.get(name);
		// A name that was never registered counts as not needed. The feature switch is read on
		// every call, while included is fixed when the backport is set up.
		return backport != null && !backport.included && Features.ENTITY_ID_BACKPORTS.isEnabled();
	}

	public static final class Backport {
		private boolean included;

		/**
		 * Marks the backport as unneeded once the given mod is loaded at, or after, the given version.
		 * Several calls combine: the backport is needed only as long as no listed mod+version is met.
		 */
		public Backport includedSince(String modId, String version) {
			// Because of the OR-assignment, once one mod and version is met the backport stays
			// included. The mod query runs right away, so this must be called after
			// Mods.setPlatform.
			included |= Mods.isModAtLeast(modId, version);
			return this;
		}
	}
}
