// Minecraft stand-in; value() stands for its Holder's.
package net.minecraft.sounds;
public record SoundEvent(String name) {
    public SoundEvent value() { return this; }
}
