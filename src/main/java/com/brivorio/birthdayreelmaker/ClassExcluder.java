/*
 * Decides for each class whether Gson should skip serializing it, deserializing it, or both, and
 * wraps any such class in an ExcludedAdapter. create tests the raw type once per direction and
 * returns null when neither direction is excluded. excludeClass applies the version rule, then the
 * inner-class rule, then the anonymous or local class rule. DEFAULT is a shared instance whose
 * fixed settings switch off the version and inner-class rules.
 */
package com.brivorio.birthdayreelmaker;

import com.google.gson.Gson;
import com.google.gson.annotations.Since;
import com.google.gson.annotations.Until;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ClassExcluder implements AdapterFactory, Cloneable {
    public static final ClassExcluder DEFAULT = new ClassExcluder();

    public final boolean serializeInnerClasses = true;
    public final List serializationStrategies = Collections.emptyList();
    public final List deserializationStrategies = Collections.emptyList();
    public final double version = -1.0d;
    public final int modifiers = 136;

    @Override // com.brivorio.birthdayreelmaker.AdapterFactory
    public final ValueAdapter create(Gson gson, TypeDescriptor typeDescriptor) {
        Class cls = typeDescriptor.rawType;
        boolean skipSerialize = excludeClass(cls, true);
        boolean skipDeserialize = excludeClass(cls, false);
        if (skipSerialize || skipDeserialize) {
            return new ExcludedAdapter(this, skipDeserialize, skipSerialize, gson, typeDescriptor);
        }
        return null;
    }

    public final boolean excludeClass(Class cls, boolean serialize) {
        // A version of -1.0 means none is set. When one is set, a class annotated @Since(2.0) is
        // excluded at version 1.5, and a class annotated @Until(2.0) is excluded at version 2.0 or
        // later.
        if (this.version != -1.0d) {
            Since since = (Since) cls.getAnnotation(Since.class);
            Until until = (Until) cls.getAnnotation(Until.class);
            double current = this.version;
            if ((since != null && !(current >= since.value())) || (until != null && !(current < until.value()))) {
                return true;
            }
        }
        // Because serializeInnerClasses is fixed at true, this rule never excludes anything.
        if (!this.serializeInnerClasses && cls.isMemberClass()) {
            if (!Modifier.isStatic(cls.getModifiers())) {
                return true;
            }
        }
        // Applies to deserialization only: non-static anonymous or local classes are excluded, and
        // enums are exempt.
        if (!serialize && !Enum.class.isAssignableFrom(cls)) {
            if (!Modifier.isStatic(cls.getModifiers()) && (cls.isAnonymousClass() || cls.isLocalClass())) {
                return true;
            }
        }
        Iterator iterator = (serialize ? this.serializationStrategies : this.deserializationStrategies).iterator();
        if (iterator.hasNext()) {
            FeatureFlags.checkElement(iterator.next());
            throw null;
        }
        return false;
    }

    @Override // java.lang.Object
    public final Object clone() {
        try {
            return (ClassExcluder) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
