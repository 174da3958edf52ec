/*
 * Runs after Camera.getFluidInCamera returns and replaces a WATER or LAVA result with NONE when
 * the matching setting is on. Code that chooses fog by this value then treats the camera as out of
 * that fluid.
 */
package cydanor.cleanview.mixin;

import cydanor.cleanview.config.CleanViewConfig;

import net.minecraft.client.Camera;
import net.minecraft.world.level.material.FogType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Camera.class)
public class CameraMixin {

    @Inject(method = "getFluidInCamera", at = @At("RETURN"), cancellable = true)
    private void onGetFluidInCamera(CallbackInfoReturnable<FogType> cir) {

        CleanViewConfig config = CleanViewConfig.getInstance();
        FogType current = cir.getReturnValue();

        // Settings are read on every call, so a toggle takes effect on the next call; any other
        // fluid type is returned unchanged.
        if (current == FogType.WATER && config.isRemoveWaterFog()) {
            cir.setReturnValue(FogType.NONE);
        }
        else if (current == FogType.LAVA && config.isRemoveLavaFog()) {
            cir.setReturnValue(FogType.NONE);
        }
    }

}
