// Stand-in for Realm Java (io.realm, native, not usable here): RealmQuery, conditions on field
// paths ("staticData.instrumentID" follows links; a path through a list matches if any element
// does), joined with AND unless or() comes between; sort; findAll, findFirst, count.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private interface Condition {
        boolean test(Object value);
    }

    private final Realm realm;
    private final Class<E> clazz;
    /** Groups of AND-ed conditions; the groups are OR-ed. */
    private final List<List<Object[]>> groups = new ArrayList<>();
    private String sortField;
    private boolean sortAscending = true;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(new ArrayList<Object[]>());
    }

    private RealmQuery<E> add(String fieldPath, Condition condition) {
        groups.get(groups.size() - 1).add(new Object[]{fieldPath, condition});
        return this;
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<Object[]>());
        return this;
    }

    private static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a.equals(b);
    }

    private static String text(Object value, Case casing) {
        if (value == null) {
            return null;
        }
        String s = value.toString();
        return casing == Case.INSENSITIVE ? s.toLowerCase() : s;
    }

    public RealmQuery<E> equalTo(String fieldName, final Object value) {
        return add(fieldName, new Condition() {
            @Override
            public boolean test(Object v) {
                return same(v, value);
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, final String value, final Case casing) {
        return add(fieldName, new Condition() {
            @Override
            public boolean test(Object v) {
                String a = text(v, casing);
                String b = text(value, casing);
                return a == null ? b == null : a.equals(b);
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalTo(fieldName, (Object) value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equalTo(fieldName, (Object) value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equalTo(fieldName, (Object) value);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return equalTo(fieldName, (Object) value);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, final String[] values, final Case casing) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return add(fieldName, new Condition() {
            @Override
            public boolean test(Object v) {
                String a = text(v, casing);
                for (String value : values) {
                    String b = text(value, casing);
                    if (a == null ? b == null : a.equals(b)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public RealmQuery<E> in(String fieldName, final Object[] values) {
        return add(fieldName, new Condition() {
            @Override
            public boolean test(Object v) {
                for (Object value : values) {
                    if (same(v, value)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, final String value, final Case casing) {
        return add(fieldName, new Condition() {
            @Override
            public boolean test(Object v) {
                String a = text(v, casing);
                String b = text(value, casing);
                return a != null && b != null && a.contains(b);
            }
        });
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return beginsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String fieldName, final String value, final Case casing) {
        return add(fieldName, new Condition() {
            @Override
            public boolean test(Object v) {
                String a = text(v, casing);
                String b = text(value, casing);
                return a != null && b != null && a.startsWith(b);
            }
        });
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, new Condition() {
            @Override
            public boolean test(Object v) {
                return v == null;
            }
        });
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = fieldName;
        this.sortAscending = sortOrder != Sort.DESCENDING;
        return this;
    }

    /** Values of the path on this object: several when the path crosses a list. */
    private static void collect(Object target, String[] path, int index, List<Object> out) {
        if (index == path.length) {
            out.add(target);
            return;
        }
        if (target == null) {
            out.add(null);
            return;
        }
        if (target instanceof List) {
            for (Object item : (List<?>) target) {
                collect(item, path, index, out);
            }
            return;
        }
        Field field = null;
        for (Field f : RealmStore.fields(target.getClass())) {
            if (f.getName().equals(path[index])) {
                field = f;
                break;
            }
        }
        // Field names are checked only when an object is tested, so a wrong name on an empty table
        // gives no error; Realm rejects it as soon as the condition is added.
        if (field == null) {
            throw new IllegalArgumentException("Invalid query: field '" + path[index] + "' not found in class '"
                    + target.getClass().getSimpleName() + "'.");
        }
        try {
            collect(field.get(target), path, index + 1, out);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Object> values(Object target, String fieldPath) {
        List<Object> out = new ArrayList<>();
        collect(target, fieldPath.split("\\."), 0, out);
        return out;
    }

    private boolean matches(E object) {
        for (List<Object[]> group : groups) {
            boolean all = true;
            for (Object[] condition : group) {
                boolean any = false;
                for (Object v : values(object, (String) condition[0])) {
                    if (((Condition) condition[1]).test(v)) {
                        any = true;
                        break;
                    }
                }
                if (!any) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs over the stored instances with no open check, so it still works after the Realm is
     * closed; Realm throws IllegalStateException there.
     */
    private List<E> run() {
        List<E> found = new ArrayList<>();
        for (E object : realm.all(clazz)) {
            if (matches(object)) {
                found.add(object);
            }
        }
        if (sortField != null) {
            final String path = sortField;
            Collections.sort(found, new Comparator<E>() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public int compare(E a, E b) {
                    Object va = values(a, path).get(0);
                    Object vb = values(b, path).get(0);
                    int c;
                    if (va == null || vb == null) {
                        c = va == null ? (vb == null ? 0 : -1) : 1;
                    } else {
                        c = ((Comparable) va).compareTo(vb);
                    }
                    return sortAscending ? c : -c;
                }
            });
        }
        return found;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, run());
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return run().size();
    }
}
