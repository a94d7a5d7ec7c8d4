/*
 * Marks a program that can report whether it draws models.
 */
package com.brarorel.irisadditions.distanthorizons;

public interface DHModelProgram {
    boolean irisAdditions$drawsModels();
}
