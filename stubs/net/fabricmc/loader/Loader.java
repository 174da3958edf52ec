// Stand-in for the mod loader and the Mixin runtime: starts the client mods and runs their injected handlers.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.Minecraft;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class Loader {

    /** RETURN and TAIL handlers, keyed "targetClass.method". Cleared at each start. */
    private static final Map<String, List<Method>> HANDLERS = new HashMap<>();

    public static void start(File gameDir) throws Exception {
        HANDLERS.clear();
        JsonObject mod = read("fabric.mod.json");
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            JsonObject mixins = read(config.getAsString());
            for (JsonElement name : mixins.getAsJsonArray("client")) {
                register(Class.forName(mixins.get("package").getAsString() + "." + name.getAsString()));
            }
        }
        new Minecraft(gameDir);
        for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entry.getAsString()).getConstructor().newInstance())
                    .onInitializeClient();
        }
    }

    private static JsonObject read(String resource) throws IOException {
        try (InputStream in = Loader.class.getClassLoader().getResourceAsStream(resource)) {
            return new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
        }
    }

    /** @Mixin is kept only in the class file, so its targets are read with ASM. */
    @SuppressWarnings("unchecked")
    private static void register(Class<?> mixin) throws IOException {
        ClassNode node = new ClassNode();
        try (InputStream in = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        for (AnnotationNode annotation : node.invisibleAnnotations) {
            if (!annotation.desc.equals(Type.getDescriptor(Mixin.class))) continue;
            List<Type> targets = (List<Type>) annotation.values.get(annotation.values.indexOf("value") + 1);
            for (Method handler : mixin.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                if (inject == null) continue;
                handler.setAccessible(true);
                for (At at : inject.at()) {
                    // Only RETURN and TAIL handlers are kept, unlike Mixin, which also applies
                    // HEAD and other injection points; this stub skips those without error.
                    if (!at.value().equals("RETURN") && !at.value().equals("TAIL")) continue;
                    for (Type target : targets) {
                        for (String method : inject.method()) {
                            HANDLERS.computeIfAbsent(target.getClassName() + "." + method, k -> new ArrayList<>())
                                    .add(handler);
                        }
                    }
                }
            }
        }
    }

    /**
     * Called by a targeted game method as it returns: each handler gets the method's arguments and
     * a callback holding the value, and the method returns the value they leave.
     */
    public static <T> T returning(Class<?> owner, String method, T value, Object... args) {
        for (Method handler : HANDLERS.getOrDefault(owner.getName() + "." + method, List.of())) {
            CallbackInfoReturnable<T> callback = new CallbackInfoReturnable<>(
                    method, handler.getAnnotation(Inject.class).cancellable(), value);
            Object[] handlerArgs = Arrays.copyOf(args, args.length + 1);
            handlerArgs[args.length] = callback;
            try {
                // A new mixin object is built for each call, unlike Mixin, which merges the
                // handler into the target class so it runs on the target object itself.
                handler.invoke(handler.getDeclaringClass().getConstructor().newInstance(), handlerArgs);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            value = callback.getReturnValue();
        }
        return value;
    }
}
