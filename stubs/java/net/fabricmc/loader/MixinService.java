// Stand-in for Fabric Loader's Mixin service: class bytes, global properties and a console logger for Mixin.
package net.fabricmc.loader;

import java.io.*;
import java.net.URL;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.MixinEnvironment.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class MixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    static IMixinTransformerFactory factory;
    static IConsumer<Phase> phases;
    static final ClassLoader CL = MixinService.class.getClassLoader();

    public String getName() { return "Stand-in"; }
    public boolean isValid() { return true; }
    public void offer(IMixinInternal i) { if (i instanceof IMixinTransformerFactory f) factory = f; super.offer(i); }
    public void wire(Phase p, IConsumer<Phase> c) { phases = c; super.wire(p, c); }
    public IClassProvider getClassProvider() { return this; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String n) { return CL.getResourceAsStream(n); }
    protected ILogger createLogger(String n) {
        return new LoggerAdapterConsole(n) {
            // Only WARN, ERROR and FATAL messages reach the console here; Fabric Loader passes
            // Mixin's messages at every level to its own logger.
            public void log(Level l, String m, Object... p) { if (l.compareTo(Level.WARN) <= 0) super.log(l, m, p); }
            public void log(Level l, String m, Throwable t) { if (l.compareTo(Level.WARN) <= 0) super.log(l, m, t); }
        };
    }
    public URL[] getClassPath() { return new URL[0]; }
    public Class<?> findClass(String n) throws ClassNotFoundException { return Class.forName(n, true, CL); }
    public Class<?> findClass(String n, boolean i) throws ClassNotFoundException { return Class.forName(n, i, CL); }
    public Class<?> findAgentClass(String n, boolean i) throws ClassNotFoundException { return Class.forName(n, i, CL); }
    public ClassNode getClassNode(String n) throws ClassNotFoundException, IOException { return getClassNode(n, true, 0); }
    public ClassNode getClassNode(String n, boolean t) throws ClassNotFoundException, IOException { return getClassNode(n, t, 0); }
    public ClassNode getClassNode(String n, boolean t, int f) throws ClassNotFoundException, IOException {
        try (InputStream in = getResourceAsStream(n.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(n);
            ClassNode c = new ClassNode();
            new ClassReader(in).accept(c, f);
            return c;
        }
    }

    public static class Properties implements IGlobalPropertyService {
        record Key(String name) implements IPropertyKey {}
        final Map<IPropertyKey, Object> map = new HashMap<>();
        public IPropertyKey resolveKey(String n) { return new Key(n); }
        @SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey k) { return (T) map.get(k); }
        public void setProperty(IPropertyKey k, Object v) { map.put(k, v); }
        @SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey k, T d) { return (T) map.getOrDefault(k, d); }
        public String getPropertyString(IPropertyKey k, String d) { Object v = map.get(k); return v == null ? d : v.toString(); }
    }
}
