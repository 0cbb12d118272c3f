/*
 * Immutable value that pairs a permission name with whether it was granted.
 */
package app.permission;

public class Permission2 {

    public final String name;

    public final boolean granted;

    public Permission2(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    /**
     * Two instances are equal only when both name and granted match, and hashCode mixes the same
     * two fields so equal objects hash alike. A null name makes hashCode throw
     * NullPointerException, and equals can throw too.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || Permission2.class != o.getClass()) {
            return false;
        }

        Permission2 that = (Permission2) o;

        if (granted != that.granted) {
            return false;
        }
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                '}';
    }
}
