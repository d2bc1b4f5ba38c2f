/*
 * Internal part of the LitePal stand-in (not a LitePal class): the SQLite database named in
 * assets/litepal.xml, whose mapped classes get one table each (lower-case simple class name, an
 * auto "id" key and one column per field), and the reflection mapping between fields and columns.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.Xml;

import org.litepal.LitePalApplication;
import org.litepal.annotation.Column;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LitePalDb {

    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static Helper helper;

    private LitePalDb() {
    }

    public static <T> List<T> find(Class<T> cls, String orderBy, String limit) {
        List<T> list = new ArrayList<>();
        try (Cursor c = db().query(table(cls), null, null, null, null, null, orderBy, limit)) {
            while (c.moveToNext()) {
                T o = newInstance(cls);
                for (Field f : fields(cls)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        Class<?> t = f.getType();
                        f.set(o, t == String.class ? c.getString(i) : t == int.class ? (Object) c.getInt(i)
                                : t == long.class ? (Object) c.getLong(i) : t == boolean.class ? (Object) (c.getInt(i) != 0)
                                : t == float.class ? (Object) c.getFloat(i) : (Object) c.getDouble(i));
                    }
                }
                ((LitePalSupport) o).baseObjId = c.getLong(c.getColumnIndexOrThrow("id"));
                list.add(o);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    public static int delete(Class<?> cls, String... conditions) {
        return db().delete(table(cls), where(conditions), args(conditions));
    }

    static boolean save(LitePalSupport o) {
        try {
            ContentValues cv = values(o, null);
            String t = table(o.getClass());
            if (o.baseObjId > 0 && db().update(t, cv, "id = ?", new String[]{String.valueOf(o.baseObjId)}) > 0) {
                return true;
            }
            long id = db().insert(t, "id", cv);
            if (id == -1) return false;
            o.baseObjId = id;
            return true;
        } catch (SQLException e) {
            Log.e("LitePal", "save failed", e);
            return false;
        }
    }

    static int updateAll(LitePalSupport o, String... conditions) {
        ContentValues cv = values(o, newInstance(o.getClass()));
        return cv.size() == 0 ? 0 : db().update(table(o.getClass()), cv, where(conditions), args(conditions));
    }

    /** Column values of o; with defaults given, only the fields whose values differ from it. */
    private static ContentValues values(Object o, Object defaults) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : fields(o.getClass())) {
                Object v = f.get(o);
                String n = f.getName();
                if (defaults != null && (v == null ? f.get(defaults) == null : v.equals(f.get(defaults)))) continue;
                if (v == null) cv.putNull(n);
                else if (v instanceof String) cv.put(n, (String) v);
                else if (v instanceof Boolean) cv.put(n, (Boolean) v ? 1 : 0);
                else if (v instanceof Float || v instanceof Double) cv.put(n, ((Number) v).doubleValue());
                else cv.put(n, ((Number) v).longValue());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return cv;
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String table(Class<?> cls) {
        return cls.getSimpleName().toLowerCase(Locale.ROOT);
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == long.class || t == boolean.class) return "INTEGER";
        if (t == float.class || t == double.class) return "REAL";
        return null; // other field types are not stored
    }

    /** Stored fields of a bean class and its superclasses below LitePalSupport. */
    private static List<Field> fields(Class<?> cls) {
        List<Field> list = FIELDS.get(cls);
        if (list != null) return list;
        list = new ArrayList<>();
        for (Class<?> k = cls; k != null && k != LitePalSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                Column col = f.getAnnotation(Column.class);
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || (col != null && col.ignore()) || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        FIELDS.put(cls, list);
        return list;
    }

    private static <T> T newInstance(Class<T> cls) {
        try {
            Constructor<T> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no default constructor: " + cls, e);
        }
    }

    /** The database of the running application (a new application, as in each test, gets its own helper). */
    private static synchronized SQLiteDatabase db() {
        Context ctx = LitePalApplication.getContext();
        if (ctx == null) throw new IllegalStateException("the application must extend LitePalApplication");
        if (helper == null || helper.context != ctx) helper = Helper.create(ctx);
        return helper.getWritableDatabase();
    }

    private static final class Helper extends SQLiteOpenHelper {
        final Context context;
        final List<Class<?>> classes;

        private Helper(Context ctx, String name, int version, List<Class<?>> classes) {
            super(ctx, name, null, version);
            this.context = ctx;
            this.classes = classes;
        }

        /** Reads assets/litepal.xml: dbname value, version value and the mapping classes. */
        static Helper create(Context ctx) {
            String name = null;
            int version = 1;
            List<Class<?>> classes = new ArrayList<>();
            try (InputStream in = ctx.getAssets().open("litepal.xml")) {
                XmlPullParser p = Xml.newPullParser();
                p.setInput(in, "UTF-8");
                for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                    if (e != XmlPullParser.START_TAG) continue;
                    String v = p.getAttributeValue(null, "value");
                    if ("dbname".equals(p.getName())) name = v.trim();
                    else if ("version".equals(p.getName())) version = Integer.parseInt(v.trim());
                    else if ("mapping".equals(p.getName()))
                        classes.add(Class.forName(p.getAttributeValue(null, "class").trim(), false, ctx.getClassLoader()));
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read assets/litepal.xml", e);
            }
            if (name == null) throw new IllegalStateException("assets/litepal.xml has no dbname");
            return new Helper(ctx, name.endsWith(".db") ? name : name + ".db", version, classes);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // tables are made in onOpen
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // new classes and fields are added in onOpen; nothing is dropped
        }

        /** Creates missing tables and adds columns for fields that have none yet. */
        @Override
        public void onOpen(SQLiteDatabase db) {
            for (Class<?> cls : classes) {
                String t = table(cls);
                db.execSQL("CREATE TABLE IF NOT EXISTS " + t + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
                Set<String> have = new HashSet<>();
                try (Cursor c = db.rawQuery("PRAGMA table_info(" + t + ")", null)) {
                    while (c.moveToNext()) have.add(c.getString(1).toLowerCase(Locale.ROOT));
                }
                for (Field f : fields(cls)) {
                    if (!have.contains(f.getName().toLowerCase(Locale.ROOT))) {
                        db.execSQL("ALTER TABLE " + t + " ADD COLUMN " + f.getName() + " " + sqlType(f.getType()));
                    }
                }
            }
        }
    }
}
