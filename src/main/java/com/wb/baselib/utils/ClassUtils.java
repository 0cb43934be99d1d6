/*
 * Reflection scan in two steps. getClassNames collects fully qualified names under the package
 * from each class path resource: directories through the recursive addFromDirectory, jars by entry
 * prefix. getObjectsWithInterface then loads each name, keeps the concrete implementations of
 * clazz and makes an instance of each.
 */
package com.wb.baselib.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Finds the classes of a package (and its sub-packages) that implement an interface, and makes
 * one instance of each. The classes are read from the class path (directories and jars) and taken
 * in the alphabetical order of their names, so the result is stable.
 */
public class ClassUtils {

    public static <T> List<T> getObjectsWithInterface(Context context, Class<T> clazz, String packagePrefix) {
        List<T> objects = new ArrayList<>();
        ClassLoader loader = context.getClassLoader();
        for (String className : getClassNames(loader, packagePrefix)) {
            try {
                // false loads the class without running its static initialisers; it is initialised
                // only if newInstance makes an instance.
                Class<?> cls = Class.forName(className, false, loader);
                // Interfaces and abstract classes that match clazz are passed over because they
                // cannot be instantiated.
                if (clazz.isAssignableFrom(cls) && !cls.isInterface() && !Modifier.isAbstract(cls.getModifiers())) {
                    objects.add(clazz.cast(cls.newInstance()));
                }
            } catch (Throwable e) {
                // a class that can't be loaded or made (no public no-arg constructor) is skipped
            }
        }
        return objects;
    }

    private static TreeSet<String> getClassNames(ClassLoader loader, String packageName) {
        TreeSet<String> names = new TreeSet<>();
        // Example: "com.a.b" becomes "com/a/b", the resource path the class loader looks up.
        String path = packageName.replace('.', '/');
        try {
            Enumeration<URL> urls = loader.getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    // File URLs percent-encode characters such as spaces, so the path is decoded
                    // before File can find the directory.
                    addFromDirectory(new File(URLDecoder.decode(url.getFile(), "UTF-8")), packageName, names);
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        // The trailing slash keeps "com/a/bc" from matching "com/a/b". Example:
                        // "com/a/b/c/D.class" becomes "com.a.b.c.D".
                        if (name.startsWith(path + "/") && name.endsWith(".class")) {
                            names.add(name.substring(0, name.length() - ".class".length()).replace('/', '.'));
                        }
                    }
                }
            }
        } catch (IOException e) {
            // An I/O failure stops the scan, and the names found so far are still returned.
            e.printStackTrace();
        }
        return names;
    }

    private static void addFromDirectory(File dir, String packageName, TreeSet<String> names) {
        File[] files = dir.listFiles();
        // listFiles gives null when the path is not a readable directory.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A subdirectory extends the package name; for example, directory c under com.a.b
                // is scanned as com.a.b.c.
                addFromDirectory(file, packageName + "." + file.getName(), names);
            } else if (file.getName().endsWith(".class")) {
                names.add(packageName + "." + file.getName().substring(0, file.getName().length() - ".class".length()));
            }
        }
    }
}
