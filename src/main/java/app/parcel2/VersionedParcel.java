/*
 * Serializes v_2 values by reflection, through a companion class found beside the value's class.
 * writeVersionedParcelable writes that companion's name, then calls its static write(value,
 * VersionedParcel) with a sub-parcel. readVersionedParcelable reads the name back and calls the
 * named class's static read(VersionedParcel). findParcelizer, findWriter and findReader keep their
 * results in the three caches, keyed by class name, so a cached name skips the reflective lookup.
 * Several methods cast this to ParcelVersionedParcel, so instances must be of that subclass.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import h.ly_2;
import h.q0;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.parcel2.v_2;

public abstract class VersionedParcel {
    /**
     * readCache maps a companion class name to its read method, writeCache maps a value class name
     * to its write method, and classCache maps a value class name to its companion class.
     */
    public final ly_2 readCache;
    public final ly_2 writeCache;
    public final ly_2 classCache;

    public VersionedParcel(ly_2 readCache, ly_2 writeCache, ly_2 classCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.classCache = classCache;
    }

    public final Method findWriter(Class clazz) throws ClassNotFoundException, NoSuchMethodException {
        String name = clazz.getName();
        q0 cache = writeCache;
        Method method = (Method) cache.get(name);
        if (method == null) {
            Class parcelizer = findParcelizer(clazz);
            System.currentTimeMillis();
            // getDeclaredMethod matches parameter types exactly, so the companion's write must
            // declare the value's own class as its first parameter, not a supertype.
            method = parcelizer.getDeclaredMethod("write", clazz, VersionedParcel.class);
            cache.put(clazz.getName(), method);
        }
        return method;
    }

    public final void writeVersionedParcelable(v_2 value) {
        // A null value is stored as a null string, which readVersionedParcelable turns back into
        // null.
        if (value == null) {
            ((ParcelVersionedParcel) this).parcel.writeString(null);
            return;
        }
        Class clazz;
        try {
            clazz = findParcelizer(value.getClass());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(value.getClass().getSimpleName().concat(" does not have a Parcelizer"), e);
        }
        String name = clazz.getName();
        ((ParcelVersionedParcel) this).parcel.writeString(name);
        Object[] args = new Object[2];
        args[0] = value;
        // The sub-parcel is created after the name is written, so it starts at the value's own
        // data.
        ParcelVersionedParcel subParcel = createSubParcel();
        args[1] = subParcel;
        try {
            // The null receiver means write must be static.
            findWriter(value.getClass()).invoke(null, args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("VersionedParcel encountered IllegalAccessException", e);
        } catch (InvocationTargetException e) {
            // Runtime exceptions thrown inside write pass through unchanged; any other cause is
            // wrapped.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException("VersionedParcel encountered InvocationTargetException", e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("VersionedParcel encountered NoSuchMethodException", e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("VersionedParcel encountered ClassNotFoundException", e);
        }
        // Back-fills the size of the last field written by the sub-parcel.
        Parcel parcel = subParcel.parcel;
        // No header follows the last field the sub-parcel wrote, so its size placeholder is filled
        // here, the same way writeFieldHeader does it; without this step it would stay 0.
        int currentField = subParcel.currentField;
        if (currentField >= 0) {
            int offset = subParcel.fieldOffsets.get(currentField);
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(offset);
            parcel.writeInt(dataPosition - offset);
            parcel.setDataPosition(dataPosition);
        }
    }

    public abstract void writeFieldHeader(int fieldId);

    public final Parcelable readParcelable(Parcelable parcelable, int fieldId) {
        // When the field is absent, the passed value is returned as the default and nothing is
        // read.
        if (!matchesField(fieldId)) {
            return parcelable;
        }
        ParcelVersionedParcel versioned = (ParcelVersionedParcel) this;
        // Parcelable classes are resolved with this class's loader.
        ClassLoader classLoader = ParcelVersionedParcel.class.getClassLoader();
        return versioned.parcel.readParcelable(classLoader);
    }

    public final Class findParcelizer(Class clazz) throws ClassNotFoundException {
        String name = clazz.getName();
        q0 cache = classCache;
        Class parcelizer = (Class) cache.get(name);
        if (parcelizer == null) {
            // The companion is named after the value's package and simple name, so app.x.Foo gives
            // app.x.FooParcelizer. It is loaded without initialization, from the value's own class
            // loader.
            parcelizer = Class.forName(clazz.getPackage().getName() + "." + clazz.getSimpleName() + "Parcelizer",
                    false, clazz.getClassLoader());
            cache.put(clazz.getName(), parcelizer);
        }
        return parcelizer;
    }

    public final v_2 readVersionedParcelable() {
        String name = ((ParcelVersionedParcel) this).parcel.readString();
        if (name == null) {
            return null;
        }
        // The reader receives a sub-parcel starting just after the class name.
        Object[] args = {createSubParcel()};
        try {
            return (v_2) findReader(name).invoke(null, args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("VersionedParcel encountered IllegalAccessException", e);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException("VersionedParcel encountered InvocationTargetException", e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("VersionedParcel encountered NoSuchMethodException", e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("VersionedParcel encountered ClassNotFoundException", e);
        }
    }

    public abstract boolean matchesField(int fieldId);

    public final Method findReader(String name) throws ClassNotFoundException, NoSuchMethodException {
        q0 cache = readCache;
        Method method = (Method) cache.get(name);
        if (method == null) {
            System.currentTimeMillis();
            // Unlike findParcelizer, this loads the class with initialization and with
            // VersionedParcel's loader; read must be static and take exactly one VersionedParcel.
            method = Class.forName(name, true, VersionedParcel.class.getClassLoader()).getDeclaredMethod("read", VersionedParcel.class);
            cache.put(name, method);
        }
        return method;
    }

    public abstract ParcelVersionedParcel createSubParcel();
}
