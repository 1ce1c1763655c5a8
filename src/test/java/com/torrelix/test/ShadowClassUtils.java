/*
 * Collects the fully qualified names of the classes directly inside one package by walking the JVM
 * class path: directory entries are listed, jar entries are scanned, and a jar manifest's
 * Class-Path adds more entries to the same walk. Robolectric's @Implements shadowing puts the
 * result in place of ClassUtils.getFileNameByPackageName.
 */
package com.torrelix.test;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of ARouter under Robolectric: on a device ARouter finds its generated route
 * classes by scanning the app's dex files; here they are found on the JVM class path.
 */
@Implements(value = ClassUtils.class, isInAndroidSdk = false)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        // A package such as a.b becomes the prefix a/b/, used both for the folder lookup and for
        // matching jar entry names.
        String path = packageName.replace('.', '/') + "/";
        Set<String> names = new HashSet<>();
        // This is a growable list rather than the split array because manifest entries are
        // appended during the walk; the index loop rereads size, so appended entries are visited
        // too.
        List<String> entries = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            entries.add(entry);
        }
        for (int i = 0; i < entries.size(); i++) {
            File file = new File(entries.get(i));
            if (file.isDirectory()) {
                // list() gives null where this entry has no such folder, which the loop condition
                // covers; subfolder names lack ".class" and are skipped.
                String[] classes = new File(file, path).list();
                for (int j = 0; classes != null && j < classes.length; j++) {
                    if (classes[j].endsWith(".class")) {
                        // Six is the length of ".class", so Foo.class in package p gives p.Foo.
                        names.add(packageName + "." + classes[j].substring(0, classes[j].length() - 6));
                    }
                }
            } else if (file.isFile()) {
                try (JarFile jar = new JarFile(file)) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String name = e.nextElement().getName();
                        // The indexOf check keeps direct members only: a further slash after the
                        // prefix means a subpackage.
                        if (name.startsWith(path) && name.endsWith(".class") && name.indexOf('/', path.length()) < 0) {
                            names.add(name.substring(0, name.length() - 6).replace('/', '.'));
                        }
                    }
                    // surefire's booter jar only lists the real class path in its manifest
                    String classPath = jar.getManifest() == null ? null
                            : jar.getManifest().getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
                    // Class-Path holds space-separated URLs relative to the jar's folder, so each
                    // is resolved against that folder's URI before being queued.
                    for (String url : classPath == null ? new String[0] : classPath.split(" ")) {
                        entries.add(new File(file.getParentFile().toURI().resolve(url)).getPath());
                    }
                }
            }
        }
        // A set, so a class found in two entries is listed once; an unknown package gives an empty
        // set.
        return names;
    }
}
