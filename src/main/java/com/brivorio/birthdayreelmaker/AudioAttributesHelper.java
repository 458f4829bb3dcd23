/*
 * Static helper that passes a spatialization behavior value straight to an
 * AudioAttributes.Builder.
 */
package com.brivorio.birthdayreelmaker;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper {

    public static void setSpatializationBehavior(AudioAttributes.Builder builder, int spatializationBehavior) {
        builder.setSpatializationBehavior(spatializationBehavior);
    }
}
