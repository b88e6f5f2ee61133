// Stand-in for Minecraft 1.20.1: net.minecraft.client.animation.Keyframe.
package net.minecraft.client.animation;

import org.joml.Vector3f;

/** A value a channel reaches at a time (seconds), and how it is approached from the keyframe before. */
public record Keyframe(float timestamp, Vector3f target, AnimationChannel.Interpolation interpolation) {
}
