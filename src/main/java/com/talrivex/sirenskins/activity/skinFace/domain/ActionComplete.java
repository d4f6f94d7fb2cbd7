/*
 * Single callback invoked to signal that an action has finished.
 */
package com.talrivex.sirenskins.activity.skinFace.domain;

public interface ActionComplete {
    void onActionComplete();
}
