// Stand-in for Fabric Loader: reads fabric.mod.json, boots Mixin, loads the lang file and runs the entrypoints.
package net.fabricmc.loader;

import com.google.gson.*;
import com.google.gson.reflect.TypeToken;
import java.io.*;
import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.*;
import net.bytebuddy.agent.ByteBuddyAgent;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Loader {
    private static final String[] SKIP = {"org/spongepowered/", "org/objectweb/", "java/", "jdk/", "sun/", "com/sun/",
            "com/google/", "net/bytebuddy/", "net/fabricmc/loader/", "org/junit/", "org/apache/maven/"};
    private static boolean booted;

    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        try {
            ClassLoader cl = Loader.class.getClassLoader();
            List<JsonObject> mods = new ArrayList<>();
            for (URL u : Collections.list(cl.getResources("fabric.mod.json"))) {
                try (Reader r = new InputStreamReader(u.openStream(), StandardCharsets.UTF_8)) { mods.add(JsonParser.parseReader(r).getAsJsonObject()); }
            }
            var inst = ByteBuddyAgent.install();
            MixinBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
            // Every mixins entry, string or object, is added, and an object's environment field is
            // never read; Fabric Loader skips configs meant for the other side.
            for (JsonObject m : mods) for (String c : strings(m, "mixins", "config")) Mixins.addConfiguration(c);
            MixinService.phases.accept(MixinEnvironment.Phase.DEFAULT);
            IMixinTransformer mixin = MixinService.factory.createTransformer();
            inst.addTransformer(new ClassFileTransformer() {
                public byte[] transform(ClassLoader l, String n, Class<?> c, ProtectionDomain d, byte[] b) {
                    if (l == null || n == null || c != null) return null;
                    for (String s : SKIP) if (n.startsWith(s)) return null;
                    try { return mixin.transformClassBytes(n.replace('/', '.'), n.replace('/', '.'), b); }
                    catch (Throwable t) { t.printStackTrace(); return null; }
                }
            });
            for (JsonObject m : mods) {
                InputStream in = cl.getResourceAsStream("assets/" + m.get("id").getAsString() + "/lang/en_us.json");
                if (in == null) continue;
                try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    Map<String, String> lang = new Gson().fromJson(r, new TypeToken<Map<String, String>>() {}.getType());
                    Class.forName("net.minecraft.locale.Language", true, cl).getMethod("register", Map.class).invoke(null, lang);
                }
            }
            run(mods, "main", "net.fabricmc.api.ModInitializer", "onInitialize");
            // Client entrypoints run right after the main ones in the same process, which Fabric
            // Loader does only on a client.
            run(mods, "client", "net.fabricmc.api.ClientModInitializer", "onInitializeClient");
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Boot failed", e.getCause());
        } catch (Exception e) {
            throw new IllegalStateException("Boot failed", e);
        }
    }

    private static void run(List<JsonObject> mods, String kind, String type, String method) throws Exception {
        ClassLoader cl = Loader.class.getClassLoader();
        var m = Class.forName(type, true, cl).getMethod(method);
        for (JsonObject mod : mods) {
            JsonObject e = mod.getAsJsonObject("entrypoints");
            // Each value is loaded as a class and built with its no-argument constructor; Fabric
            // Loader's default adapter also accepts field and method references.
            if (e != null) for (String c : strings(e, kind, "value")) m.invoke(Class.forName(c, true, cl).getConstructor().newInstance());
        }
    }

    private static List<String> strings(JsonObject o, String key, String field) {
        List<String> out = new ArrayList<>();
        JsonElement a = o.get(key);
        if (a != null) for (JsonElement e : a.getAsJsonArray()) out.add((e.isJsonObject() ? e.getAsJsonObject().get(field) : e).getAsString());
        return out;
    }

    public static void main(String[] args) throws Throwable {
        boot();
        try {
            Class.forName(args[0], true, Loader.class.getClassLoader()).getMethod("main", String[].class)
                    .invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
