/*
 * Hooks the language lookup as it returns: when the answer equals the default passed in, so the
 * game had no text, and the mod's table holds the key, the mod's text is returned instead.
 */
package cydanor.cleanview.mixin;

import cydanor.cleanview.config.CleanViewTranslations;

import java.util.Objects;

import net.minecraft.client.resources.language.ClientLanguage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives the mod's English text for its own keys where the game has none and returned the default.
 */
@Mixin(ClientLanguage.class)
public class ClientLanguageMixin {

    @Inject(method = "getOrDefault", at = @At("RETURN"), cancellable = true)
    private void onGetOrDefault(String key, String defaultValue, CallbackInfoReturnable<String> cir) {

        String fallback = CleanViewTranslations.get(key);

        // Keys missing from the mod's table give null, so they keep the game's answer.
        if (fallback != null && Objects.equals(cir.getReturnValue(), defaultValue)) {
            cir.setReturnValue(fallback);
        }
    }

}
