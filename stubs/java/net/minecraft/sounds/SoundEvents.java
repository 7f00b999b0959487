// Minecraft stand-in.
package net.minecraft.sounds;
public final class SoundEvents {
    public static final SoundEvent UI_BUTTON_CLICK = new SoundEvent("ui.button.click"), SOUL_ESCAPE = new SoundEvent("particle.soul_escape");
}
