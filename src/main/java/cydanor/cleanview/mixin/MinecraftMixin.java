/*
 * Hooks the end of the client's tick method, so the mod's per-tick work runs once per tick, after
 * the game's own work, with the running client passed in.
 */
package cydanor.cleanview.mixin;

import cydanor.cleanview.ClearViewMod;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Runs the mod's tick hook at the end of every client tick.
 */
@Mixin(Minecraft.class)
public class MinecraftMixin {

    @Inject(method = "tick", at = @At("TAIL"))
    private void onTick(CallbackInfo ci) {
        ClearViewMod.onClientTick(Minecraft.getInstance());
    }

}
